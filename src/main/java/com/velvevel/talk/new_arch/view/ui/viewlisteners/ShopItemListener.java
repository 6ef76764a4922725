/*
 * Callbacks for selecting or purchasing a ShopItem and for cancel, confirm and dismiss actions.
 */
package com.velvevel.talk.new_arch.view.ui.viewlisteners;

import com.velvevel.talk.new_arch.business.entity.shop.ShopItem;

public interface ShopItemListener {

    void onItemSelected(ShopItem shopItem);

    void onItemPurchased(ShopItem shopItem);

    void onCancel();

    void onConfirm();

    void onDismiss();
}

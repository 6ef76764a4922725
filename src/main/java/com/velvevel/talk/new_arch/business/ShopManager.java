/*
 * Declares shop operations in two styles. Void methods take input such as a shop id, alias, report
 * text or favorite flag and return nothing. Getters hand back LiveData, mostly wrapping lists or a
 * section in Resource, so callers observe results instead of receiving them directly. Reset and
 * setLoadingEnabled complete the set.
 */
package com.velvevel.talk.new_arch.business;

import androidx.lifecycle.LiveData;

import com.torlarex.pojolib.livedata.Resource;
import com.velvevel.talk.new_arch.business.entity.enums.SearchMode;
import com.velvevel.talk.new_arch.business.entity.shop.ShopItem;
import com.velvevel.talk.new_arch.business.entity.shop.ShopSection;

import java.util.List;

public interface ShopManager {
    void loadShops();
    void refreshShops();
    void addShop(String shopId, String alias);

    LiveData<Boolean> isLoading();
    LiveData<Resource<List<ShopItem>>> getShops();
    LiveData<Resource<ShopSection>> getShopDetail();

    void sendReport(final String subject, final String body, final String shopId);
    void updateStatus(final String merchantId, final String messageText, SearchMode searchMode);
    LiveData<Resource<List<ShopItem>>> getFavoriteShops();
    LiveData<Resource<List<ShopItem>>> getRecentShops();

    void setLoadingEnabled(boolean shouldHideLoading);

    void setFavorite(String identifier, String name, boolean isFavorite);

    void reset();
}

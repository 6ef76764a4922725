package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopOffer;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopOrder;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopSection;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums.ShopSortType;

import java.util.List;

/**
 * Shops, their details and cashbacks; see ShopDaoImpl for the statements.
 */
public abstract class ShopDao {
    public abstract long[] insertItems(List<ShopOffer> items);

    public abstract long[] insertGroups(List<ShopItem> groups);

    public abstract int update(ShopOrder order);

    public abstract int deleteBySortType(ShopSortType order);

    public abstract int deleteCashbacksByShopId(String shopId);

    public abstract LiveData<List<ShopOffer>> getItemsLiveData(ShopSortType order);

    public abstract String getSortName(ShopSortType order);

    public abstract LiveData<ShopSection> getDetailLiveData(String orderKey);

    /**
     * The value kept for the shops of the default list.
     */
    public String getDefaultSortName() {
        return getSortName(ShopSortType.DEFAULT);
    }
}

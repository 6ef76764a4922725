/*
 * Persists and observes shop sections and their ShopOffer items through the manager's shop store,
 * with items grouped by ShopSortType. Saving a section, saving a sort type's items and clearing a
 * sort type each have a private helper run through the ExecutorConfig DB executor. Section saves
 * and clears pass only a success listener, and item saves pass none. insertAll and saveAllForType
 * call the shop store on the calling thread. The getters return androidx LiveData for callers to
 * observe, or return the active shop id directly.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopSection;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopOffer;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums.ShopSortType;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;

import java.util.List;

public class ShopStore extends BaseStore
{
    public ShopStore(AssortedDataManager manager)
    {
        this.manager = manager;
    }

    private Boolean saveInternal(ShopSection section) throws Exception
    {
        return manager.getShopStore().saveShop(section);
    }

    /**
     * Runs on the calling thread, unlike saveAsync. The result of insertAll is not returned.
     */
    public void insertAll(List<ShopOffer> entities)
    {
        manager.getShopStore().insertShopItems(entities);
    }

    public void saveAsync(ShopSection section, GenericEntity<Boolean> onSaveSuccess)
    {
        // null is passed for the failure listener, so this method supplies no failure callback.
        ExecutorConfig.getInstance().execute(() -> saveInternal(section),
                ExecutorConfig.ExecutorType.DB, onSaveSuccess, null);
    }

    private Boolean saveAllForTypeInternal(ShopSortType sortType, List<ShopOffer> offers) throws Exception
    {
        return manager.getShopStore().saveShopItems(sortType, offers);
    }

    public void saveAllForTypeAsync(ShopSortType sortType, List<ShopOffer> offers)
    {
        ExecutorConfig.getInstance().execute(() -> saveAllForTypeInternal(sortType, offers),
                ExecutorConfig.ExecutorType.DB, null, null);
    }

    /**
     * Makes the same call as saveAllForTypeAsync but on the calling thread, and the Boolean from
     * saveShopItems is discarded.
     */
    public void saveAllForType(ShopSortType sortType, List<ShopOffer> offers)
    {
        manager.getShopStore().saveShopItems(sortType, offers);
    }

    private Boolean clearTypeInternal(ShopSortType sortType) throws Exception
    {
        return manager.getShopStore().deleteShopItems(sortType);
    }

    /**
     * As with saveAsync, only success is reported.
     */
    public void clearTypeAsync(ShopSortType sortType, GenericEntity<Boolean> onRemoveSuccess)
    {
        ExecutorConfig.getInstance().execute(() -> clearTypeInternal(sortType),
                ExecutorConfig.ExecutorType.DB, onRemoveSuccess, null);
    }

    /**
     * Returns the LiveData from observeShopItems, so the items for sortType reach observers rather
     * than being returned as a list here.
     */
    public LiveData<List<ShopOffer>> getLiveByType(ShopSortType sortType)
    {
        return manager.getShopStore().observeShopItems(sortType);
    }

    public String getSelectedId() {
        return manager.getShopStore().getActiveShopId();
    }

    public LiveData<ShopSection> getLiveById(String id) {
        return manager.getShopStore().observeShop(id);
    }
}

/*
 * Converts shop data both ways. Network ShopNO objects become a ShopOffer row through toShopEntity
 * and a stored details section through toShopDetailsEntity. On the way in, the account id is
 * filled into the redirect URL and ShopKeys builds a key from the shop id and the storage sort
 * type. Stored rows come back as business ShopItem and ShopSection objects through toShopModel and
 * toShopDetailsModel. The two switch helpers at the end translate the search mode between the
 * business and storage enums for both directions.
 */
package com.velvevel.talk.new_arch.repository.mapper;

import android.text.TextUtils;

import com.torlarex.pojolib.backendapi.shop.ShopNO;
import com.torlarex.pojolib.backendapi.shop.ShopSharingItemNO;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopKeys;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopOffer;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopOrder;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums.ShopSortType;
import com.velvevel.talk.new_arch.business.entity.enums.SearchMode;
import com.velvevel.talk.new_arch.business.entity.shop.ShopDiscount;
import com.velvevel.talk.new_arch.business.entity.shop.ShopFormatter;
import com.velvevel.talk.new_arch.business.entity.shop.ShopItem;
import com.velvevel.talk.new_arch.business.entity.shop.ShopSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static conversions between network objects (ShopNO), stored entities and business models. The
 * stored shop details are a storage ShopSection (the shop's ShopOrder plus one storage ShopItem
 * per cash back category); those two storage types are written with their package because the
 * business ShopSection and ShopItem are imported. Each
 * single-item method returns null for null input. List methods return null for null or empty input
 * and drop elements that map to null.
 */
@SuppressWarnings("unused")
public class ShopMapper
{
    /**
     * For rows made by toCashBackEntities, label gets the cash back category name, amount its
     * maximum amount, note its currency and percent its maximum percentage.
     */
    public static ShopDiscount toCashBackModel(com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem entity)
    {
        if(entity == null)
        {
            return null;
        }
        ShopDiscount valueToReturn = new ShopDiscount();
        valueToReturn.setLabel(entity.getTitle());
        valueToReturn.setAmount(entity.getPrice());
        valueToReturn.setNote(entity.getDescription());
        valueToReturn.setPercent(entity.getDiscount());

        return valueToReturn;
    }

    /**
     * If every element of a non-empty input is null, the result is an empty list, not null, unlike
     * toCashBackEntities; toShopDetailsModel checks for both cases.
     */
    public static List<ShopDiscount> toCashBackModels(List<com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem> entities)
    {
        if(entities == null || entities.isEmpty())
        {
            return null;
        }

        List<ShopDiscount> valueToReturn = new ArrayList<>();
        for(com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem entity : entities)
        {
            ShopDiscount shopDiscount = toCashBackModel(entity);
            if(shopDiscount != null)
            {
                valueToReturn.add(shopDiscount);
            }
        }

        return valueToReturn;
    }

    /**
     * The stored name fills both title and id. For rows built by toShopInfoEntity the name is the
     * shop id and ascending is true, so expanded is true. The query there is the redirect URL with
     * the account id already filled in.
     */
    public static ShopSection toShopInfoModel(ShopOrder entity)
    {
        if(entity == null)
        {
            return null;
        }

        ShopSection valueToReturn = new ShopSection();
        valueToReturn.setTitle(entity.getName());
        valueToReturn.setId(entity.getName());
        valueToReturn.setExpanded(entity.isAscending());
        valueToReturn.setSubtitle(entity.getQuery());

        return valueToReturn;
    }

    /**
     * A section without an order yields null even when it has items. The cash back list is
     * attached only when at least one item converts; otherwise items keep whatever value a new
     * ShopSection has.
     */
    public static ShopSection toShopDetailsModel(com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopSection entity)
    {
        if(entity == null || entity.getOrder() == null)
        {
            return null;
        }

        ShopSection valueToReturn = toShopInfoModel(entity.getOrder());
        List<ShopDiscount> cashBack = toCashBackModels(entity.getItems());
        if(cashBack != null && !cashBack.isEmpty())
        {
            valueToReturn.setItems(cashBack);
        }
    
        return valueToReturn;
    }

    /**
     * For a row written by toShopEntity, price receives the total cash back maximum amount,
     * discount its maximum percentage and enabled the premium flag.
     */
    public static ShopItem toShopModel(ShopOffer entity)
    {
        if(entity == null)
        {
            return null;
        }

        // Null when the sort type is null or unmapped, and that null then also goes into the key
        // built below.
        SearchMode type = toBusinessType(entity.getSortType());
        ShopItem valueToReturn = new ShopItem();

        // Entity members by the columns ShopDaoImpl reads them from: productName shops_id, linkUrl
        // shops_name, available shops_premium, category shops_logo_url, region shops_redirect_url.
        valueToReturn.setSubtitle(entity.getProductName());
        valueToReturn.setType(type);
        // Must follow setSubtitle and setType, because the key is built from the values they just
        // stored.
        valueToReturn.setCode(ShopFormatter.buildKey(valueToReturn.getSubtitle(), type));
        valueToReturn.setName(entity.getLinkUrl());
        valueToReturn.setEnabled(entity.getAvailable());
        valueToReturn.setImageUrl(entity.getLinkUrl());
        valueToReturn.setDescription(entity.getCategory());
        valueToReturn.setThumbnailUrl(entity.getRegion());
        valueToReturn.setPrice(entity.getMinPrice());
        valueToReturn.setDiscount(entity.getMaxPrice());
    
        return valueToReturn;
    }

    public static List<ShopItem> toShopModels(List<ShopOffer> entities)
    {
        if(entities == null || entities.isEmpty())
        {
            return null;
        }

        List<ShopItem> valueToReturn = new ArrayList<>();
        for(ShopOffer entity : entities)
        {
            ShopItem shopItem = toShopModel(entity);
            if(shopItem != null)
            {
                valueToReturn.add(shopItem);
            }
        }

        return valueToReturn;
    }

    /**
     * Keeps only entries with a non-empty key and a non-null value. For example, the entries A to
     * a value, an empty key to a value, and B to null give one item titled A. Item order follows
     * the iteration order of the returned map.
     */
    public static List<com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem> toCashBackEntities(ShopNO pojo, SearchMode type)
    {
        if(pojo == null || pojo.getAllCashBacks() == null || pojo.getAllCashBacks().isEmpty())
        {
            return null;
        }

        List<com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem> valueToReturn = new ArrayList<>();
        for(Map.Entry<String, ShopSharingItemNO> cashBack : pojo.getAllCashBacks().entrySet())
        {
            if(!TextUtils.isEmpty(cashBack.getKey()) && cashBack.getValue() != null)
            {
                com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem entity = new com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem();

                // Each item gets the same code as the ShopOrder that toShopInfoEntity builds for
                // this id and type, which ties the items to that order.
                entity.setCode(ShopKeys.keyFor(pojo.getId(), toStorageType(type)));
                entity.setTitle(cashBack.getKey());
                entity.setPrice(cashBack.getValue().getCashBackMaxAmount());
                entity.setDescription(cashBack.getValue().getCurrency());
                entity.setDiscount(cashBack.getValue().getCashBackMaxPercentage());

                valueToReturn.add(entity);
            }
        }

        // Null instead of an empty list, so toShopDetailsEntity leaves items unset.
        return valueToReturn.isEmpty() ? null : valueToReturn;
        
    }

    /**
     * Marks the order ascending and keeps the filled redirect URL as its query. The redirect URL
     * and accountId must be non-null, because fillAccountId calls methods on both.
     */
    public static ShopOrder toShopInfoEntity(ShopNO pojo, String accountId, SearchMode type)
    {
        if(pojo == null)
        {
            return null;
        }

        ShopOrder valueToReturn = new ShopOrder();

        valueToReturn.setName(pojo.getId());
        valueToReturn.setSortType(toStorageType(type));
        valueToReturn.setKey(ShopKeys.keyFor(pojo.getId(), toStorageType(type)));
        valueToReturn.setAscending(true);
        valueToReturn.setQuery(fillAccountId(pojo.getRedirectUrl(), accountId));

        return valueToReturn;
    }

    public static com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopSection toShopDetailsEntity(ShopNO pojo, String accountId, SearchMode type)
    {
        if(pojo == null)
        {
            return null;
        }

        ShopOrder info = toShopInfoEntity(pojo, accountId, type);
        if(info == null)
        {
            return null;
        }

        com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopSection valueToReturn = new com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopSection();
        valueToReturn.setOrder(info);

        // Set only when at least one cash back entry passed the filter in toCashBackEntities.
        List<com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem> cashBack = toCashBackEntities(pojo, type);
        if(cashBack != null)
        {
            valueToReturn.setItems(cashBack);
        }

        return valueToReturn;
    }

    /**
     * The caller's badge is stored as the image URL and isFeatured as the featured flag. As in
     * toShopInfoEntity, the redirect URL and accountId must be non-null.
     */
    public static ShopOffer toShopEntity(ShopNO pojo, String accountId, String badge, boolean isFeatured, SearchMode type)
    {
        if(pojo == null)
        {
            return null;
        }

        ShopSortType dbType = toStorageType(type);
        ShopOffer valueToReturn = new ShopOffer();

        // Entity members by the columns ShopDaoImpl writes them to: productCode shops_id_and_source
        // (the key), productName shops_id, imageUrl shops_country_code, linkUrl shops_name,
        // category shops_logo_url, region shops_redirect_url, notes shops_total_sharing_currency.
        valueToReturn.setProductName(pojo.getId());
        valueToReturn.setSortType(dbType);
        // Set after productName and sortType. It equals the key of the ShopOrder that
        // toShopInfoEntity builds for the same id and type.
        valueToReturn.setProductCode(ShopKeys.keyFor(valueToReturn.getProductName(), dbType));
        valueToReturn.setFeatured(isFeatured);
        valueToReturn.setImageUrl(badge);
        valueToReturn.setLinkUrl(pojo.getName());
        valueToReturn.setAvailable(pojo.isPremium());
        valueToReturn.setCategory(pojo.getLogoUrl());
        valueToReturn.setRegion(fillAccountId(pojo.getRedirectUrl(), accountId));

        // Without total sharing data, min price, max price and notes keep the values of a new
        // ShopOffer.
        if(pojo.getTotalSharing() != null)
        {
            valueToReturn.setMinPrice(pojo.getTotalSharing().getCashBackMaxAmount());
            valueToReturn.setMaxPrice(pojo.getTotalSharing().getCashBackMaxPercentage());
            valueToReturn.setNotes(pojo.getTotalSharing().getCurrency());
        }

        return valueToReturn;
    }

    /**
     * Applies the same accountId, badge, featured flag and type to every shop.
     */
    public static List<ShopOffer> toShopEntities(List<ShopNO> pojos, String accountId, String badge, boolean isFeatured, SearchMode type)
    {
        if(pojos == null || pojos.isEmpty())
        {
            return null;
        }

        List<ShopOffer> valueToReturn = new ArrayList<>();
        for(ShopNO specificItem : pojos)
        {
            ShopOffer item = toShopEntity(specificItem, accountId, badge, isFeatured, type);
            if(item != null)
            {
                valueToReturn.add(item);
            }
        }

        return valueToReturn;
    }

    /**
     * Replaces both placeholders literally. With accountId ab-12-cd, the text
     * p={wowAccountId}&q={wowAccountId32} becomes p=ab-12-cd&q=ab12cd. Neither placeholder
     * contains the other, so the order of the two steps does not change the result. A null url or
     * accountId throws NullPointerException.
     */
    public static String fillAccountId(String url, String accountId)
    {
        url = url.replace("{wowAccountId}", accountId);
        url = url.replace("{wowAccountId32}", accountId.replaceAll("-", ""));

        return url;
    }

    /**
     * DEFAULT and SEARCH map to the storage constants of the same name; null or any other value
     * gives null.
     */
    public static ShopSortType toStorageType(SearchMode type)
    {
        if(type == null)
        {
            return null;
        }

        switch(type)
        {
            case DEFAULT:
                return ShopSortType.DEFAULT;

            case SEARCH:
                return ShopSortType.SEARCH;

            default:
                return null;
        }
    }

    /**
     * Inverse of toStorageType, with null for null or unmapped values.
     */
    public static SearchMode toBusinessType(ShopSortType type)
    {
        if(type == null)
        {
            return null;
        }

        switch(type)
        {
            case DEFAULT:
                return SearchMode.DEFAULT;

            case SEARCH:
                return SearchMode.SEARCH;

            default:
                return null;
        }
    }
}

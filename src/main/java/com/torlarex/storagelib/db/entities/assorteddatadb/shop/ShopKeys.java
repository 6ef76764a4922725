/*
 * Joins a query and a sort type with an underscore: "shoes" and SEARCH give "shoes_SEARCH".
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.shop;

import com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums.ShopSortType;

public class ShopKeys {
    public static String keyFor(String query, ShopSortType sortType) {
        return query + "_" + sortType;
    }
}

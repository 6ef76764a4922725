/*
 * Stores ShopSortType as its constant name; empty, unknown or null text throws on read, and a null
 * value throws on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums.ShopSortType;

public class ShopItemTypeConverter {

    public static ShopSortType fromDbValue(String value) {
        return ShopSortType.valueOf(value);
    }

    public static String toDbValue(ShopSortType value) {
        return value.name();
    }
}

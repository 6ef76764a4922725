/*
 * Lists the two sort types carried by shop orders, offers and keys.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums;

public enum ShopSortType {
    DEFAULT,
    SEARCH
}

/*
 * Describes one shop ordering by key, name, sort type, ascending flag and query, with value
 * equality and hashing over all five fields.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.shop;

import com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums.ShopSortType;

import java.util.Objects;

public class ShopOrder {
    private String key;
    private String name;
    private ShopSortType sortType;

    private boolean ascending;
    private String query;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getQuery() {
        return query;
    }

    public ShopSortType getSortType() {
        return sortType;
    }

    public boolean isAscending() {
        return ascending;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopOrder shopOrder = (ShopOrder) o;
        // key and name are dereferenced directly, so this order needs both non-null, while a null
        // key or name on the other order just yields false; query is compared null-safely and
        // sortType by reference.
        return ascending == shopOrder.ascending && key.equals(shopOrder.key) && name.equals(shopOrder.name) && sortType == shopOrder.sortType && Objects.equals(query, shopOrder.query);
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal orders share a hash code.
        return Objects.hash(key, name, sortType, ascending, query);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSortType(ShopSortType sortType) {
        this.sortType = sortType;
    }
}

/*
 * Pairs a ShopOrder with its list of ShopItems, comparing and hashing by both.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.shop;

import java.util.List;
import java.util.Objects;

public class ShopSection {

    private ShopOrder order;
    private List<ShopItem> items;

    public List<ShopItem> getItems() {
        return items;
    }

    public ShopOrder getOrder() {
        return order;
    }

    public void setItems(List<ShopItem> items) {
        this.items = items;
    }

    public void setOrder(ShopOrder order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopSection that = (ShopSection) o;
        // List.equals matches items pairwise in order, so the same items in another order make
        // sections unequal; either part may be null, and two nulls match.
        return Objects.equals(order, that.order) && Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(order, items);
    }
}

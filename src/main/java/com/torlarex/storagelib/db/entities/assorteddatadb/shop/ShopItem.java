/*
 * Holds one shop item's id, code, title, price, discount and description as mutable fields behind
 * getters and setters. Equality and hashing are by value over every field but id, so two items
 * that differ only in id compare equal and collapse to one entry in a HashSet.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.shop;

import java.util.Objects;

public class ShopItem {

    /**
     * Primitive, so it reads 0 until setId runs; equals and hashCode ignore it.
     */
    private long id;
    private String code;
    private String title;
    private Float price;
    private Float discount;
    private String description;

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public Float getPrice() {
        return price;
    }

    public Float getDiscount() {
        return discount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a ShopItem.
        if (o == null || getClass() != o.getClass()) return false;
        ShopItem shopItem = (ShopItem) o;
        // Every field, code included, may be null.
        return Objects.equals(code, shopItem.code) && Objects.equals(title, shopItem.title) && Objects.equals(price, shopItem.price) && Objects.equals(discount, shopItem.discount) && Objects.equals(description, shopItem.description);
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // Covers the same five fields as equals, so equal items share a hash code.
        return Objects.hash(code, title, price, discount, description);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Carries one shop offer's product name, code and category, image and link URLs, featured and
 * availability flags, region, a minimum and maximum price, notes and a sort type. It is a plain
 * mutable bean with no constructor, validation or equality override, so offers compare by identity
 * and unset fields read as null, or false for featured.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.shop;

import com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums.ShopSortType;

public class ShopOffer {
    private ShopSortType sortType;
    private String productName;
    private String productCode;
    private String category;
    private String imageUrl;
    private String linkUrl;
    /**
     * Primitive, so it is false until set and cannot be unknown.
     */
    private boolean featured;
    /**
     * Boxed, so it can be null as well as true or false; unboxing a null value into a boolean
     * throws NullPointerException.
     */
    private Boolean available;
    private String region;
    /**
     * Both bounds may be null and are stored as given; nothing here compares minPrice with
     * maxPrice.
     */
    private Float minPrice;
    private Float maxPrice;
    private String notes;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getCategory() {
        return category;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Boolean getAvailable() {
        return available;
    }

    public String getRegion() {
        return region;
    }

    public ShopSortType getSortType() {
        return sortType;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public Float getMaxPrice() {
        return maxPrice;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSortType(ShopSortType sortType) {
        this.sortType = sortType;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(Float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}

/*
 * Plain data holder for one shop entry: name, subtitle, price, percentage discount, description,
 * two image URLs, enabled flag, SearchMode type, code and a selected flag.
 * ShopFormatter.formatItemDiscountText reads the price and, when the price is null, the discount.
 * equals and hashCode both cover the same eleven fields, so two items are equal only when every
 * field matches, and the pair stays consistent for hashed collections.
 */
package com.velvevel.talk.new_arch.business.entity.shop;

import com.velvevel.talk.new_arch.business.entity.enums.SearchMode;

import java.util.Objects;

public class ShopItem {
    private String name;
    private String subtitle;
    private Float price;
    private Float discount;
    private String description;
    private String thumbnailUrl;
    private String imageUrl;
    private Boolean enabled;
    private SearchMode type;
    private String code;
    private boolean selected;

    public String getSubtitle(){
        return subtitle;
    }

    public String getDescription(){
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Includes the selected flag, so calling setSelected changes equality: an item with selected
     * true is never equal to an otherwise identical copy with selected false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShopItem shopItem = (ShopItem) o;
        return selected == shopItem.selected
                && name.equals(shopItem.name)
                && subtitle.equals(shopItem.subtitle)
                && Objects.equals(imageUrl, shopItem.imageUrl)
                && type == shopItem.type
                && Objects.equals(enabled, shopItem.enabled)
                && Objects.equals(description, shopItem.description)
                && Objects.equals(thumbnailUrl, shopItem.thumbnailUrl)
                && Objects.equals(price, shopItem.price)
                && Objects.equals(discount, shopItem.discount)
                && Objects.equals(code, shopItem.code);
    }

    public Float getPrice() {
        return price;
    }

    public Float getDiscount() {
        return discount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Hashes the same eleven fields that equals compares, including selected. An item kept in a
     * HashSet or used as a HashMap key must not have setSelected or any setter called while stored
     * there, or lookups will miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                name,
                subtitle,
                imageUrl,
                type,
                selected,
                enabled,
                description,
                thumbnailUrl,
                price,
                discount,
                code
        );
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setType(SearchMode type) {
        this.type = type;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

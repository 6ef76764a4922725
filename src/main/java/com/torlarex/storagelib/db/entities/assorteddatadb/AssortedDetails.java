/*
 * Carries descriptive and attribution text for an item: category, brand, image address, campaign,
 * source, medium, caption, description, tagline, note and reason, plus a creation time and a rank.
 * All thirteen fields are plain mutable properties with no checks or links between them. Every one
 * starts as null, including the two numbers.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class AssortedDetails {

    /**
     * A boxed Long, so null can mean no time was recorded; this class fixes no unit for the value.
     */
    private Long createdAt;
    private String category;
    private String brand;
    /**
     * imageUrl is held as a plain string and is not parsed, so any text is accepted.
     */
    private String imageUrl;
    private String campaign;
    private String source;
    private String medium;
    private String caption;
    private String description;
    private String tagline;
    private String note;
    private String reason;
    /**
     * Boxed as Integer, so an unset rank is null rather than 0; unboxing the result of getRank
     * into an int while it is null throws NullPointerException.
     */
    private Integer rank;

    public Integer getRank() {
        return rank;
    }

    public String getReason() {
        return reason;
    }

    public String getNote() {
        return note;
    }

    public String getTagline() {
        return tagline;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getCaption() {
        return caption;
    }

    public String getMedium() {
        return medium;
    }

    public String getSource() {
        return source;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}

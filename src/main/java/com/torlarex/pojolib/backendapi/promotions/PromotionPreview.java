package com.torlarex.pojolib.backendapi.promotions;

/**
 * What the promotion list shows before the promotion is opened: title, subtitle and avatar.
 */
public class PromotionPreview {

    private String title;
    private String subtitle;
    private String avatarUrl;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}

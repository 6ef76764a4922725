/*
 * Holds one award entry's display data as a mutable bean: name, subtitle, description, several
 * text and image fields, a priority, progress and scale values, an expiry time and hidden and
 * claimed flags. NAME_ORDER orders entries by name with empty names first, and PRIORITY_ORDER
 * orders them by ascending priority through the package-level priorityOf helper. equals and
 * hashCode both cover all fourteen fields, so entries match by value. Setters store values without
 * checks.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.awards;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.Objects;

public class AwardInfo {
    private String name;
    private String subtitle;
    private String thumbnailUrl;
    private String description;

    private String tag;

    private String caption;

    private String footer;

    private String bannerUrl;

    private int priority;

    /**
     * progress and scale start at 0 explicitly, the same value a float field gets by default.
     */
    private float progress = 0;

    private float scale = 0;

    private long expiresAt;

    private boolean hidden;
    private boolean claimed;

    /**
     * Null or empty names sort first and tie with each other; the rest compare without regard to
     * case, so "b", null and "A" sort as null, "A", "b". A null entry passed in throws a
     * NullPointerException at getName.
     */
    public static final Comparator<AwardInfo> NAME_ORDER = new Comparator<AwardInfo>() {
        @Override
        public int compare(AwardInfo e1, AwardInfo e2) {
            boolean empty1 = TextUtils.isEmpty(e1.getName());
            boolean empty2 = TextUtils.isEmpty(e2.getName());
            if (empty1 && empty2) {
                return 0;
            }
            if (empty1) {
                return -1;
            }
            if (empty2) {
                return 1;
            }
            // Both names are known to be non-empty here.
            return e1.getName().compareToIgnoreCase(e2.getName());
        }
    };

    /**
     * Sorts by ascending priority: priorities 3 and 5 give 3 - 5 = -2, so the entry with 3 comes
     * first. Equal priorities give 0, and a stable sort such as Collections.sort then keeps those
     * entries in their existing order.
     */
    public static final Comparator<AwardInfo> PRIORITY_ORDER = new Comparator<AwardInfo>() {
        @Override
        public int compare(AwardInfo e1, AwardInfo e2) {
            return priorityOf(e1) - priorityOf(e2);
        }
    };

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and lets subclasses in. Strings use Objects.equals so two nulls
        // match, while the numbers and flags compare with ==.
        if (!(obj instanceof AwardInfo)) {
            return false;
        }
        AwardInfo other = (AwardInfo) obj;
        return Objects.equals(this.name, other.getName())
                && Objects.equals(this.subtitle, other.getSubtitle())
                && Objects.equals(this.thumbnailUrl, other.getThumbnailUrl())
                && Objects.equals(this.description, other.getDescription())
                && this.expiresAt == other.getExpiresAt()
                && this.progress == other.getProgress()
                && this.scale == other.getScale()
                && this.hidden == other.isHidden()
                && this.claimed == other.isClaimed()
                && this.priority == other.getPriority()
                && Objects.equals(this.bannerUrl, other.getBannerUrl())
                && Objects.equals(this.footer, other.getFooter())
                && Objects.equals(this.caption, other.getCaption())
                && Objects.equals(this.tag, other.getTag());
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public int hashCode() {
        // Builds the hash as result = 31 * result + fieldHash over the same fourteen fields equals
        // checks, with 0 for a null string. Boolean hashes are 1231 for true and 1237 for false,
        // and Float's hash comes from the value's bit pattern, so progress values of 0.5f and
        // 0.25f add different amounts.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((subtitle == null) ? 0 : subtitle.hashCode());
        result = prime * result + ((thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + Long.valueOf(expiresAt).hashCode();
        result = prime * result + Float.valueOf(progress).hashCode();
        result = prime * result + Float.valueOf(scale).hashCode();
        result = prime * result + Boolean.valueOf(hidden).hashCode();
        result = prime * result + Boolean.valueOf(claimed).hashCode();
        result = prime * result + priority;
        result = prime * result + ((bannerUrl == null) ? 0 : bannerUrl.hashCode());
        result = prime * result + ((footer == null) ? 0 : footer.hashCode());
        result = prime * result + ((caption == null) ? 0 : caption.hashCode());
        result = prime * result + ((tag == null) ? 0 : tag.hashCode());
        return result;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    /**
     * Package-private and static; reads the field directly rather than through getPriority, and
     * PRIORITY_ORDER calls it once for each side. Passing null throws a NullPointerException.
     */
    static int priorityOf(AwardInfo awardInfo) {
        return awardInfo.priority;
    }
}

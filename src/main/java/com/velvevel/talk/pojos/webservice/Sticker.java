/*
 * Describes a sticker sent in chat: either a pack sticker with ids and a local path, or a GIPHY
 * item with high and low renditions and a gif id. The constructor used sets the type. The type
 * decides which fields toParams puts into the event metadata and which url getUrl returns. Title
 * and text are extra fields set afterwards, and neither of them appears in the metadata.
 */
package com.velvevel.talk.pojos.webservice;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Sticker {

    private long stickerId;
    private long categoryId;
    private String thumbUrl;
    private String previewUrl;
    private String localPath;
    private String gifId;
    private String loUrl;
    private String hiUrl;
    private int loWidth;
    private int loHeight;
    private int hiWidth;
    private int hiHeight;
    private StickerType type;


    public long getCategoryId() {
        return categoryId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * Built from the category and sticker ids: category 3 and sticker 17 give sticker_3_17. GIPHY
     * items leave both ids at 0, so all of them share sticker_0_0.
     */
    public String getStickerKey() {
        return "sticker_" + categoryId + "_" + stickerId;
    }

    public long getStickerId() {
        return stickerId;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public StickerType getType() {
        return type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public enum StickerType {
        GIPHY,
        STICKER;

        @Override
        public String toString() {
            // Lowercased with the English locale so the result does not depend on the device
            // language; GIPHY becomes giphy.
            return super.toString().toLowerCase(Locale.ENGLISH);
        }
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public Sticker(long stickerId, long categoryId, String localPath) {
        this.stickerId = stickerId;
        this.categoryId = categoryId;
        this.localPath = localPath;
        this.type = StickerType.STICKER;
    }

    /**
     * Builds a new map on each call. GIPHY items send both id fields as 2147483647, the int
     * maximum, along with the urls, the sizes as decimal text, the type and the gif id; a null url
     * or gif id is stored as a null value. Pack stickers send only their two ids and the type.
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        if (type == StickerType.GIPHY) {
            params.put("st_id", 2147483647 + "");
            params.put("st_cat_id", 2147483647 + "");

            params.put("lo_url", loUrl);
            params.put("lo_width", loWidth + "");
            params.put("lo_height", loHeight + "");

            params.put("hi_url", hiUrl);
            params.put("hi_width", hiWidth + "");
            params.put("hi_height", hiHeight + "");

            params.put("type", "giphy");
            params.put("gif_id", gifId);
        } else {
            params.put("st_id", stickerId + "");
            params.put("st_cat_id", categoryId + "");

            params.put("type", "sticker");
        }

        return params;
    }

    /**
     * The GIPHY form: the sticker and category ids stay 0, and the local path, thumbnail and
     * preview urls stay null.
     */
    public Sticker(String hiUrl, int hiWidth, int hiHeight, String loUrl, int loWidth, int loHeight, String gifId) {
        this.hiUrl = hiUrl;
        this.hiWidth = hiWidth;
        this.hiHeight = hiHeight;

        this.loUrl = loUrl;
        this.loWidth = loWidth;
        this.loHeight = loHeight;
        this.gifId = gifId;
        this.type = StickerType.GIPHY;
    }

    /** Sticker.Type.STICKER / GIPHY: the same constants as StickerType. */
    public interface Type {
        StickerType GIPHY = StickerType.GIPHY;
        StickerType STICKER = StickerType.STICKER;
    }

    private String title;
    private String text;

    public long getId() {
        return stickerId;
    }

    /** Id of the sticker's pack (its category). */
    public long getPackId() {
        return categoryId;
    }

    /** Image url: the high-resolution rendition for GIPHY items, the preview (or thumbnail) otherwise. */
    public String getUrl() {
        if (type == StickerType.GIPHY) {
            return hiUrl;
        }
        // Pack stickers prefer the preview url and fall back to the thumbnail; with both null the
        // result is null.
        return previewUrl != null ? previewUrl : thumbUrl;
    }

    /** The metadata a sticker chat event carries (see toParams). */
    public Map<String, String> getContent() {
        return toParams();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

package com.velvevel.talk.pojos.ws;

import java.util.HashMap;
import java.util.Map;

/**
 * A GIF (or sticker) picked in the chat, with its full and reduced renditions; getContent() is
 * the metadata a sticker chat event carries.
 */
public class GifMessageData {

    public enum StickerType {
        STICKER,
        GIF
    }

    private final String url;
    private final int width;
    private final int height;
    private final String minUrl;
    private final int minWidth;
    private final int minHeight;
    private final String id;
    private String groupId;
    private StickerType type = StickerType.GIF;

    public GifMessageData(String url, int width, int height, String minUrl, int minWidth, int minHeight, String id) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.minUrl = minUrl;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.id = id;
    }

    /** Metadata in the keys of the sticker notification (hi_* full, lo_* reduced rendition). */
    public Map<String, String> getContent() {
        Map<String, String> params = new HashMap<>();
        params.put("st_id", String.valueOf(Integer.MAX_VALUE));
        params.put("st_cat_id", String.valueOf(Integer.MAX_VALUE));
        params.put("hi_url", url);
        params.put("hi_width", String.valueOf(width));
        params.put("hi_height", String.valueOf(height));
        params.put("lo_url", minUrl);
        params.put("lo_width", String.valueOf(minWidth));
        params.put("lo_height", String.valueOf(minHeight));
        params.put("type", type == StickerType.GIF ? "giphy" : "sticker");
        params.put("gif_id", id);
        return params;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public StickerType getType() {
        return type;
    }

    public void setType(StickerType type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

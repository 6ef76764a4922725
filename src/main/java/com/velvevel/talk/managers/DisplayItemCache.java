/*
 * Caches push messages by key, along with the width, height and TextPaint used to draw them.
 * Adding a known key refreshes the stored item's title and subtitle instead of replacing it. The
 * clear-by-tag and clear-by-kind methods blank text but keep the entries and mark them active.
 */
package com.velvevel.talk.managers;

import android.text.TextPaint;
import android.text.TextUtils;

import com.velvevel.talk.pojos.PushMessage;
import com.velvevel.talk.pojos.enums.HistoryItemField;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DisplayItemCache {

    /**
     * A concurrent map, so the clear loops can iterate while items are added without throwing.
     */
    private Map<String, PushMessage> items = new ConcurrentHashMap<>();
    public int width = 0;
    public int height = 0;
    public TextPaint textPaint;

    /**
     * Null items and empty keys are ignored. A new key stores the given object, while a known key
     * copies only title and subtitle onto the stored one, so the stored object stays the same.
     */
    public void addItem(PushMessage item) {
        if (item != null && !TextUtils.isEmpty(item.getKey())) {
            PushMessage currentItem = items.get(item.getKey());

            if (currentItem == null) {
                item.setActive(true);
                items.put(item.getKey(), item);
            } else {
                currentItem.setTitle(item.getTitle());
                currentItem.setSubtitle(item.getSubtitle());

                currentItem.setActive(true);
            }
        }
    }

    public void clearItems() {
        items.clear();
    }

    public int getWidth() {
        return width;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public int getHeight() {
        return height;
    }

    public Map<String, PushMessage> getItems() {
        return items;
    }

    /**
     * Entries stay in the map; matching ones lose title and subtitle, and messages without tags
     * are skipped.
     */
    public void clearItemsContaining(String tag) {
        for (Map.Entry<String, PushMessage> item : items.entrySet()) {
            PushMessage message = item.getValue();
            if (message.getTags() != null && message.getTags().contains(tag)) {
                message.setTitle(null);
                message.setSubtitle(null);
                message.setActive(true);
            }
        }
    }

    /**
     * Only the subtitle is cleared for this kind; the title is kept.
     */
    public void clearItemsOfType(HistoryItemField kind) {
        for (Map.Entry<String, PushMessage> item : items.entrySet()) {
            PushMessage message = item.getValue();
            if (message.getKind() == kind) {
                message.setSubtitle(null);

                message.setActive(true);
            }
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}

/*
 * Holds one cached bitmap with its key and a timestamp. The constructor sets only the key and
 * bitmap, so the timestamp stays 0 until setTimestamp is called.
 */
package com.velvevel.talk.cache;

import android.graphics.Bitmap;

public class CacheEntry {

    private String key;
    private Bitmap bitmap;
    private long timestamp;

    public CacheEntry(String key, Bitmap bitmap) {

        setKey(key);
        setBitmap(bitmap);
    }

    public Bitmap getBitmap() {

        return bitmap;
    }

    public long getTimestamp() {

        return timestamp;
    }

    public void setBitmap(Bitmap bitmap) {

        this.bitmap = bitmap;
    }

    public void setKey(String key) {

        this.key = key;
    }

    public void setTimestamp(long timestamp) {

        this.timestamp = timestamp;
    }
}

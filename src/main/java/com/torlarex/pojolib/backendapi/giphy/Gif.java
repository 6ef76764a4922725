/*
 * Parcelable holder for one GIF: an id plus a map of renditions keyed by name, of which only the
 * "fixed_width" and "original" entries are exposed. In a parcel the id comes first, then the entry
 * count, then each key followed by its GifEntity. The protected constructor reads them back in
 * exactly that order.
 */
package com.torlarex.pojolib.backendapi.giphy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * POJO for Gif
 */
@SuppressWarnings("unused")
public class Gif implements Parcelable {

    @SerializedName("id")
    private String id;

    private Map<String, GifEntity> gifs;

    public Gif() {}

    /**
     * Reading must mirror writeToParcel step for step; reordering either side corrupts every field
     * read after the change.
     */
    protected Gif(Parcel in) {
        this.id = in.readString();
        int originalsSize = in.readInt();
        this.gifs = new HashMap<>(originalsSize);
        for (int i = 0; i < originalsSize; i++) {
            String k = in.readString();
            GifEntity v = in.readParcelable(GifEntity.class.getClassLoader());
            this.gifs.put(k, v);
        }
    }

    /**
     * Returns null for an empty map or a missing key; getMin and getOriginal both route through
     * here.
     */
    private GifEntity getGifEntity(String key) {
        if (gifs.isEmpty()) {
            return null;
        }
        return gifs.get(key);
    }

    @Override
    public int describeContents() {return 0;}

    public String getId() {
        return id;
    }

    public GifEntity getMin() {
        return getGifEntity("fixed_width");
    }

    public GifEntity getOriginal() {
        return getGifEntity("original");
    }

    public void setGifs(Map<String, GifEntity> gifs) {
        this.gifs = gifs;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The count goes first so the reading constructor knows how many key/entity pairs follow.
        dest.writeInt(this.gifs.size());
        for (Map.Entry<String, GifEntity> entry : this.gifs.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public static final Creator<Gif> CREATOR = new Creator<Gif>() {
        @Override
        public Gif createFromParcel(Parcel source) {
            return new Gif(source);
        }

        @Override
        public Gif[] newArray(int size) {
            return new Gif[size];
        }
    };
}

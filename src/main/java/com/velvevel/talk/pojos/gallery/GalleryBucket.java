/*
 * Holds one gallery folder's metadata (id, name, path, date, thumbnail path and count) plus a list
 * of its files, and carries it across component boundaries as a Parcelable. The parcel holds only
 * the six scalar fields, in a fixed order. The files list and the visible flag are not written, so
 * subclasses append their own fields and a typed file list after calling the superclass write.
 * They read these back in the same order after the superclass Parcel constructor. NAME_COMPARATOR
 * orders buckets for display.
 */
package com.velvevel.talk.pojos.gallery;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;

public class GalleryBucket implements Parcelable {

    protected long id;
    protected String name;
    protected String path;
    /**
     * Starts empty rather than null, so subclass Parcel constructors can addAll into it. getFiles
     * returns this same live list, which callers fill.
     */
    protected ArrayList<GalleryFile> files = new ArrayList<>();
    protected String thumbnail;
    protected int count;
    protected long date;
    /**
     * Not parcelled, so a bucket rebuilt from a parcel keeps the initial true.
     */
    private boolean visible = true;

    public static final Comparator<GalleryBucket> NAME_COMPARATOR = new Comparator<GalleryBucket>() {
        @Override
        public int compare(GalleryBucket o1, GalleryBucket o2) {
            // Null and empty names count alike and sort first. For example "" comes before
            // "beach", and "Beach" ties with "beach" under the case-insensitive comparison below.
            boolean o1NameIsEmpty = TextUtils.isEmpty(o1.getName());
            boolean o2NameIsEmpty = TextUtils.isEmpty(o2.getName());
            if (o1NameIsEmpty && o2NameIsEmpty) {
                return 0;
            } else if (o1NameIsEmpty) {
                return -1;
            } else if (o2NameIsEmpty) {
                return 1;
            }

            return o1.getName().compareToIgnoreCase(o2.getName());
        }
    };

    public GalleryBucket() {
    }

    public GalleryBucket(long id, String name, String path, long date, String thumbnail, int count) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.date = date;
        this.thumbnail = thumbnail;
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<GalleryFile> getFiles() {
        return files;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getCount() {
        return count;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.date);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.count);
    }

    protected GalleryBucket(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.path = in.readString();
        this.date = in.readLong();
        this.thumbnail = in.readString();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<GalleryBucket> CREATOR = new Parcelable.Creator<GalleryBucket>() {
        @Override
        public GalleryBucket createFromParcel(Parcel source) {
            return new GalleryBucket(source);
        }

        @Override
        public GalleryBucket[] newArray(int size) {
            return new GalleryBucket[size];
        }
    };
}

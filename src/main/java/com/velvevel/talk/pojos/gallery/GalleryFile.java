/*
 * Describes one media file from the device gallery: ids, path, display name, content Uri, MIME
 * type, owning bucket, date and size. It travels between components as a Parcelable. writeToParcel
 * and the Parcel constructor share a fixed field order, which subclasses extend by appending their
 * fields after the superclass call. Two comparators give newest-first and smallest-first
 * orderings, and a static helper derives a file's folder from its path.
 */
package com.velvevel.talk.pojos.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Comparator;

public class GalleryFile implements Parcelable {

    private long id;
    private String path;
    private String displayName;
    private Uri uri;
    private String mimeType;
    protected long bucketId;
    protected String bucketName;
    private long date;
    private long size;
    private boolean visible = true;

    public GalleryFile() {
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Returns everything before the last slash; for example "/sdcard/DCIM/a.jpg" gives
     * "/sdcard/DCIM". Null or empty input gives null.
     */
    public static String getParentDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return path.substring(0, path.lastIndexOf("/"));
    }

    public static final Comparator<GalleryFile> DATE_DESC_COMPARATOR = new Comparator<GalleryFile>() {
        @Override
        public int compare(GalleryFile o1, GalleryFile o2) {
            // The arguments are swapped so that later dates sort first: dates 100 and 200 come out
            // in the order 200, 100.
            return Long.valueOf(o2.getDate()).compareTo(o1.getDate());
        }
    };
    public static final Comparator<GalleryFile> SIZE_COMPARATOR = new Comparator<GalleryFile>() {
        @Override
        public int compare(GalleryFile o1, GalleryFile o2) {
            // Ascending: sizes 500 and 20 come out in the order 20, 500.
            return Long.valueOf(o1.getSize()).compareTo(o2.getSize());
        }
    };

    public void setPath(String path) {
        this.path = path;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPath() {
        return path;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    /**
     * The last two parameters are date then size. Subclass constructors take them in a different
     * order and reorder them when calling this one.
     */
    public GalleryFile(long id, String path, String displayName, Uri uri, String mimeType, long bucketId, String bucketName, long date, long size) {
        this.id = id;
        this.path = path;
        this.displayName = displayName;
        this.uri = uri;
        this.mimeType = mimeType;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.date = date;
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, path, displayName, bucketId, bucketName, date, size, mimeType, then the
        // Uri string. The Parcel constructor below reads in the same order, and visible is not
        // written.
        dest.writeLong(this.id);
        dest.writeString(this.path);
        dest.writeString(this.displayName);
        dest.writeLong(this.bucketId);
        dest.writeString(this.bucketName);
        dest.writeLong(this.date);
        dest.writeLong(this.size);
        dest.writeString(this.mimeType);
        dest.writeString(this.uri != null ? this.uri.toString() : null);
    }

    protected GalleryFile(Parcel in) {
        this.id = in.readLong();
        this.path = in.readString();
        this.displayName = in.readString();
        this.bucketId = in.readLong();
        this.bucketName = in.readString();
        this.date = in.readLong();
        this.size = in.readLong();
        this.mimeType = in.readString();
        String uriString = in.readString();
        // A null string (written for a null Uri) or an empty one gives a null Uri instead of being
        // parsed.
        this.uri = TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
    }

    public static final Creator<GalleryFile> CREATOR = new Creator<GalleryFile>() {
        @Override
        public GalleryFile createFromParcel(Parcel source) {
            return new GalleryFile(source);
        }

        @Override
        public GalleryFile[] newArray(int size) {
            return new GalleryFile[size];
        }
    };

    /**
     * Returns the same value as getPath.
     */
    public String getFilePath() {
        return getPath();
    }

    /** Image decoded for the file's preview: the file itself (videos have no separate thumbnail file). */
    public String getThumbnailPath() {
        return getPath();
    }
}

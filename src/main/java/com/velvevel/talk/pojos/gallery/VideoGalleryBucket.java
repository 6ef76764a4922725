/*
 * Folder record for videos that adds a cover id, cover path and latest date to the base fields,
 * and parcels its file list as video files. The parcel order is the base fields, then the three
 * extra fields, then the typed list, and the Parcel constructor reads them back in the same order.
 */
package com.velvevel.talk.pojos.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoGalleryBucket extends GalleryBucket {

    private long coverId;
    private String coverPath;
    private long latestDate;

    public VideoGalleryBucket(){
    }

    public String getCoverPath() {
        return coverPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCoverId() {
        return coverId;
    }

    public VideoGalleryBucket(long id, String name, String path, long coverId, String coverPath, long latestDate, long date, String thumbnail, int count) {
        super(id, name, path, date, thumbnail, count);
        this.coverId = coverId;
        this.coverPath = coverPath;
        this.latestDate = latestDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.coverId);
        dest.writeString(this.coverPath);
        dest.writeLong(this.latestDate);
        // The reader rebuilds these elements with VideoGalleryFile.CREATOR, so the list is
        // expected to hold VideoGalleryFile objects.
        dest.writeTypedList(this.files);
    }

    /**
     * Private, so this constructor is reached only through CREATOR.
     */
    private VideoGalleryBucket(Parcel in) {
        super(in);
        this.coverId = in.readLong();
        this.coverPath = in.readString();
        this.latestDate = in.readLong();
        // The typed temporary list lets readTypedList build VideoGalleryFile objects before they
        // join the inherited base-typed list.
        ArrayList<VideoGalleryFile> parcelFiles = new ArrayList<>();
        in.readTypedList(parcelFiles, VideoGalleryFile.CREATOR);
        this.files.addAll(parcelFiles);
    }

    public static final Parcelable.Creator<VideoGalleryBucket> CREATOR = new Parcelable.Creator<VideoGalleryBucket>() {
        @Override
        public VideoGalleryBucket createFromParcel(Parcel source) {
            return new VideoGalleryBucket(source);
        }

        @Override
        public VideoGalleryBucket[] newArray(int size) {
            return new VideoGalleryBucket[size];
        }
    };
}

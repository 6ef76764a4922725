/*
 * Video file record with no fields beyond the base file, so its parcel layout is exactly the base
 * layout. CREATOR still rebuilds the video subtype, so lists read with it keep their class.
 */
package com.velvevel.talk.pojos.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoGalleryFile extends GalleryFile {

    public VideoGalleryFile(){
    }

    /**
     * Takes size before date and swaps them into the base constructor's date-then-size order.
     */
    public VideoGalleryFile(long id, String path, String displayName, Uri uri, String mimeType, long bucketId, String bucketName, long size, long date) {
        super(id, path, displayName, uri, mimeType, bucketId, bucketName, date, size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    private VideoGalleryFile(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<VideoGalleryFile> CREATOR = new Parcelable.Creator<VideoGalleryFile>() {
        @Override
        public VideoGalleryFile createFromParcel(Parcel source) {
            return new VideoGalleryFile(source);
        }

        @Override
        public VideoGalleryFile[] newArray(int size) {
            return new VideoGalleryFile[size];
        }
    };
}

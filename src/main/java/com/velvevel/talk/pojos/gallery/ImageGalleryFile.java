/*
 * Image file record that adds an orientation value to the base file fields and writes it to the
 * parcel after them.
 */
package com.velvevel.talk.pojos.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageGalleryFile extends GalleryFile {

    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ImageGalleryFile(){
        super();
    }

    /**
     * This parameter order (size, orientation, date) differs from the base constructor, which
     * takes date then size. Positional callers must follow this order.
     */
    public ImageGalleryFile(long id, String path, String displayName, Uri uri, String mimeType, long bucketId, String bucketName, long size, int orientation, long date) {
        super(id, path, displayName, uri, mimeType, bucketId, bucketName, date, size);
        this.orientation = orientation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.orientation);
    }

    /**
     * Private, so parcels reach this only through CREATOR. It reads the base fields first and then
     * orientation, matching writeToParcel.
     */
    private ImageGalleryFile(Parcel in) {
        super(in);
        this.orientation = in.readInt();
    }

    public static final Parcelable.Creator<ImageGalleryFile> CREATOR = new Parcelable.Creator<ImageGalleryFile>() {
        @Override
        public ImageGalleryFile createFromParcel(Parcel source) {
            return new ImageGalleryFile(source);
        }

        @Override
        public ImageGalleryFile[] newArray(int size) {
            return new ImageGalleryFile[size];
        }
    };
}

/*
 * Extends the folder record for images with a cover image (id and path), a latest date and an
 * image count, and parcels its file list as image files. The parcel layout is the base fields,
 * then these four fields, then the typed file list, and the Parcel constructor reads them back in
 * that order. getRotation opens the cover file and turns its EXIF orientation into the angle the
 * cover is rotated by.
 */
package com.velvevel.talk.pojos.gallery;

import android.media.ExifInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ImageGalleryBucket extends GalleryBucket {

    private long coverId;
    private String coverPath;
    private long latestDate;
    private int imageCount;

    public ImageGalleryBucket() {
    }

    public String getCoverPath() {
        return coverPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getImageCount() {
        return imageCount;
    }

    public ImageGalleryBucket(long id, String name, String path, long coverId, String coverPath, long latestDate, int imageCount, long date, String thumbnail, int count) {
        super(id, name, path, date, thumbnail, count);
        this.coverId = coverId;
        this.coverPath = coverPath;
        this.latestDate = latestDate;
        this.imageCount = imageCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.coverId);
        dest.writeString(this.coverPath);
        dest.writeLong(this.latestDate);
        dest.writeInt(this.imageCount);
        // The reader rebuilds these elements with ImageGalleryFile.CREATOR, so the list is
        // expected to hold ImageGalleryFile objects.
        dest.writeTypedList(this.files);
    }

    protected ImageGalleryBucket(Parcel in) {
        super(in);
        this.coverId = in.readLong();
        this.coverPath = in.readString();
        this.latestDate = in.readLong();
        this.imageCount = in.readInt();
        // Reading into a typed temporary list lets readTypedList build ImageGalleryFile objects.
        // They are then added to the inherited base-typed list.
        ArrayList<ImageGalleryFile> parcelFiles = new ArrayList<>();
        in.readTypedList(parcelFiles, ImageGalleryFile.CREATOR);
        this.files.addAll(parcelFiles);
    }

    public static final Parcelable.Creator<ImageGalleryBucket> CREATOR = new Parcelable.Creator<ImageGalleryBucket>() {
        @Override
        public ImageGalleryBucket createFromParcel(Parcel source) {
            return new ImageGalleryBucket(source);
        }

        @Override
        public ImageGalleryBucket[] newArray(int size) {
            return new ImageGalleryBucket[size];
        }
    };

    /** Rotation in degrees of the cover image, from its EXIF orientation (0 when unknown). */
    public int getRotation() {
        // With no cover path there is no file to read, so the result is 0.
        if (coverPath == null) {
            return 0;
        }
        try {
            // A missing tag defaults to normal, which the default branch maps to 0. Any other
            // value, including the mirrored orientations, also gives 0.
            int orientation = new ExifInterface(coverPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (java.io.IOException e) {
            // A cover file that cannot be read is reported as unrotated instead of passing the
            // exception to callers.
            return 0;
        }
    }
}

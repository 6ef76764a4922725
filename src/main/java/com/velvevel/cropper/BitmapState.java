package com.velvevel.cropper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap with the rotation (in degrees, a multiple of 90) it is shown with.
 */
class BitmapState {

    private Bitmap bitmap;
    private int rotation;

    BitmapState(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    int getRotation() {
        return rotation;
    }

    void setRotation(int rotation) {
        this.rotation = rotation % 360;
    }

    private boolean isOrientationChanged() {
        return (rotation / 90) % 2 != 0;
    }

    /** Width as shown, after the rotation. */
    int getImageWidth() {
        if (bitmap == null) {
            return 0;
        }
        return isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
    }

    /** Height as shown, after the rotation. */
    int getImageHeight() {
        if (bitmap == null) {
            return 0;
        }
        return isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
    }

    /**
     * Rotates the bitmap about its centre and moves the result back to the origin, so that it
     * covers (0, 0, getImageWidth(), getImageHeight()).
     */
    Matrix getMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null && rotation != 0) {
            int cx = bitmap.getWidth() / 2;
            int cy = bitmap.getHeight() / 2;
            matrix.preTranslate(-cx, -cy);
            matrix.postRotate(rotation);
            matrix.postTranslate(getImageWidth() / 2f, getImageHeight() / 2f);
        }
        return matrix;
    }
}

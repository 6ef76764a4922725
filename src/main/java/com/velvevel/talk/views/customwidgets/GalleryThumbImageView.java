/*
 * Image view that rotates its whole canvas by rotationDegrees before drawing its bitmap and normal
 * content, then restores the canvas.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that draws its content rotated by a set number of degrees around its center.
 */
public class GalleryThumbImageView extends ImageView {

    private float rotationDegrees;

    public GalleryThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int viewWidth = getWidth();

        canvas.save();
        // The pivot is half the width and half the padded height, using integer division, so a 101
        // by 61 view with no padding pivots at 50, 30.
        canvas.rotate(rotationDegrees, viewWidth / 2, viewHeight / 2);

        Bitmap bitmap = null;
        if (getDrawable() != null) {
            // Any non-null drawable must be a BitmapDrawable, or this cast fails.
            bitmap = (((BitmapDrawable) getDrawable())).getBitmap();
        }

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, viewWidth, viewHeight, null);
        }

        super.draw(canvas);

        canvas.restore();
    }

    public float getRotationDegrees() {
        return rotationDegrees;
    }

    public void setRotationDegrees(float rotationDegrees) {
        // Nothing calls invalidate here, so the new angle shows on the next draw.
        this.rotationDegrees = rotationDegrees;
    }
}

/*
 * Glide bitmap transformation that center-crops an image to a square, draws it as an anti-aliased
 * circle and can paint an overlay drawable on top. Glide calls transform to produce the pixels.
 * updateDiskCacheKey, equals and hashCode depend only on the overlay resource id, so instances
 * with the same overlay share cached results.
 */
package com.velvevel.talk.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CircleCropTransform extends BitmapTransformation {

    /**
     * Fixed identifier fed first into the disk cache key, which keeps this transformation's cached
     * output apart from that of other transformations.
     */
    private static final byte[] ID_BYTES =
            "com.torlarex.commons.glide.WoowGlideCircleTransform".getBytes(Charset.forName("UTF-8"));

    private Context context;
    /**
     * Drawable resource drawn over the circle; -1 means no overlay.
     */
    private int overlayResId;

    public CircleCropTransform(Context context, int overlayResId) {
        this.context = context;
        this.overlayResId = overlayResId;
    }

    private static Bitmap circleCrop(Context context, BitmapPool pool, Bitmap source, int overlayResId) {
        if (source == null) return null;

        // Takes the centred square of the shorter side; for example, a 200x100 source gives size
        // 100, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // Reuses a pooled bitmap of the target size and creates a new one when the pool returns
        // null.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps the square's pixels onto a circle centred in the square, with radius
        // size/2.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if( overlayResId != -1) {
            Drawable overlay = context.getResources().getDrawable(overlayResId);
            overlay.setBounds(0, 0, size, size);
            overlay.draw(canvas);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the overlay id as four big-endian bytes, so different overlays produce different
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(overlayResId).array());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool,
                       @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; each side of the output equals the source's shorter
        // side.
        return circleCrop(context, pool, toTransform, overlayResId);
    }

    /**
     * Instances with the same overlay are equal, matching the hash and the disk cache key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransform
                && ((CircleCropTransform) o).overlayResId == overlayResId;
    }

    @Override
    public int hashCode() {
        // Adds a fixed base to 31 times the overlay id, so instances that compare equal also hash
        // alike.
        return -1433708350 + 31 * overlayResId;
    }
}

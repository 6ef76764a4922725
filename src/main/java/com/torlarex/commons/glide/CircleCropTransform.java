/*
 * Glide bitmap transformation that center-crops an image to a square of its shorter side and
 * paints the square as an anti-aliased circle into a pooled or new ARGB_8888 bitmap. Unless
 * overlayResId is -1, it then draws that drawable resource over the whole square. The disk cache
 * key, equals and hashCode depend only on overlayResId, so instances with the same overlay share
 * cached results.
 */
package com.torlarex.commons.glide;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CircleCropTransform extends BitmapTransformation {

    /**
     * The disk cache key is this constant followed by overlayResId.
     */
    private static final byte[] KEY = "com.torlarex.commons.glide.WoowGlideCircleTransform".getBytes(Charset.forName("UTF-8"));
    private Context context;
    /**
     * -1 means no overlay; any other value is loaded as a drawable resource id.
     */
    private int overlayResId;

    public CircleCropTransform(Application context, int overlayResId) {
        this.context = context;
        this.overlayResId = overlayResId;
    }

    private static Bitmap createCircleBitmap(Context context, BitmapPool pool, Bitmap source, int overlayResId) {
        if (source == null) return null;

        int size = Math.min(source.getWidth(), source.getHeight());

        // These offsets center the crop: a 200x100 source gives size 100, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The circle touches all four edges; for size 100 it is centered at (50, 50) with radius
        // 50.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (overlayResId != -1) {
            Drawable d = context.getResources().getDrawable(overlayResId);
            // Drawn after the circle, so the overlay lies on top, stretched over the whole square.
            d.setBounds(0, 0, size, size);
            d.draw(canvas);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(KEY);
        // Appends overlayResId as four big-endian bytes, so each overlay gets its own cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(overlayResId).array());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output size comes from the source's shorter
        // side.
        return createCircleBitmap(context, pool, toTransform, overlayResId);
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal when they use the same overlay, and hashCode is derived from it.
        return o instanceof CircleCropTransform && ((CircleCropTransform) o).overlayResId == overlayResId;
    }

    @Override
    public int hashCode() {
        return -1433708350 + overlayResId * 31;
    }
}

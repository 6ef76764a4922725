/*
 * Glide bitmap transformation that creates a square bitmap of the source's shorter edge. It draws
 * a PolygonDrawable in the given color with the given progress over the whole square, then draws
 * the unscaled source on top from the top-left corner. The cache key includes progress and color,
 * so each pair of values is cached separately.
 */
package com.torlarex.commons.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.torlarex.commons.widgets.PolygonDrawable;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class ProgressTransform extends BitmapTransformation {

    float progress = 1;
    int color;

    public ProgressTransform(float progress, int color) {
        this.color = color;
        // Progress is clamped to 0..1: 1.4 becomes 1 and -0.2 becomes 0.
        if (progress < 0f) progress = 0f;
        if (progress > 1f) progress = 1f;
        this.progress = progress;
    }

    private Bitmap createProgressBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int size = Math.min(source.getWidth(), source.getHeight());

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        PolygonDrawable drawable = new PolygonDrawable(color);
        drawable.setProgress(progress);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);

        // Drawn second, so the source covers the polygon wherever it is opaque.
        canvas.drawBitmap(source, 0, 0, new Paint());

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((
                "com.torlarex.commons.glide.WoowGlideSetProgressTransform_"
                        + this.progress
                        + "_"
                        + this.color
        ).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createProgressBitmap(pool, toTransform);
    }

}

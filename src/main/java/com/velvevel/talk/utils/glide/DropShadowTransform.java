package com.velvevel.talk.utils.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.velvevel.talk.activities.WoowApplication;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Draws the given shadow drawable over the whole image area and the image on top of it, inset by
 * the drawable's padding so the shadow shows around the image.
 */
public class DropShadowTransform extends BitmapTransformation {

    private static final byte[] ID = "com.velvevel.talk.utils.glide.DropShadowTransform".getBytes();

    private final int shadowResId;

    public DropShadowTransform(int shadowResId) {
        this.shadowResId = shadowResId;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Drawable shadow = ContextCompat.getDrawable(WoowApplication.getAppContext(), shadowResId);
        if (shadow == null) {
            return toTransform;
        }
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        shadow.setBounds(0, 0, result.getWidth(), result.getHeight());
        shadow.draw(canvas);
        android.graphics.Rect padding = new android.graphics.Rect();
        shadow.getPadding(padding);
        android.graphics.Rect target = new android.graphics.Rect(padding.left, padding.top,
                result.getWidth() - padding.right, result.getHeight() - padding.bottom);
        canvas.drawBitmap(toTransform, null, target, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update(ByteBuffer.allocate(4).putInt(shadowResId).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DropShadowTransform && ((DropShadowTransform) o).shadowResId == shadowResId;
    }

    @Override
    public int hashCode() {
        return 31 * getClass().getName().hashCode() + shadowResId;
    }
}

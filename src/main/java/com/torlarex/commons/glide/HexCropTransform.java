/*
 * Glide bitmap transformation that scales the image to 73% of its shorter edge and paints it,
 * clipped to a regular hexagon, into the middle of a square bitmap of that edge. Nothing is drawn
 * outside the hexagon. The cache key is one fixed ID, so all instances share cached results.
 */
package com.torlarex.commons.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class HexCropTransform extends BitmapTransformation {

    private static final byte[] ID = "com.torlarex.commons.glide.WoowGlideHexCropTransform".getBytes();

    /**
     * Places hexSides vertices on a circle of radius hexMaxInnerRadius around the given center,
     * starting at a fixed angle and advancing 2π/hexSides per step; subtracting the negative step
     * raises the angle. The last point, where i equals hexSides, lands back on the start before
     * close.
     */
    private Path createHexPath(Integer hexSides, Float hexMaxInnerRadius, int hexWidthCenter, int hexHeightCenter) {
        Path hexPath = new Path();
        Double hexRotationPerSide = -(2 * Math.PI / hexSides);
        Double hexInitialRotation = -2.617993877991494;
        hexPath.moveTo(hexWidthCenter + Double.valueOf(hexMaxInnerRadius * Math.cos(hexInitialRotation)).floatValue(),
                hexHeightCenter + Double.valueOf(hexMaxInnerRadius * Math.sin(hexInitialRotation)).floatValue());
        for (int i = 1; i <= hexSides; i++) {
            float nextPointX = hexWidthCenter + Double.valueOf(hexMaxInnerRadius * Math.cos(hexInitialRotation - hexRotationPerSide * i)).floatValue();
            float nextPointY = hexHeightCenter + Double.valueOf(hexMaxInnerRadius * Math.sin(hexInitialRotation - hexRotationPerSide * i)).floatValue();
            hexPath.lineTo(nextPointX, nextPointY);
        }
        hexPath.close();
        return hexPath;
    }

    private Bitmap hexCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int minEdge = Math.min(source.getWidth(), source.getHeight());

        Bitmap result = pool.get(minEdge, minEdge, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        BitmapShader shader = new BitmapShader(
                Bitmap.createScaledBitmap(source, (int) (minEdge * 0.73f), (int) (minEdge * 0.73f), true),
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
        );
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        // For minEdge 100, the image is scaled to 73x73 and the hexagon has radius 36.5 around
        // (36, 36) after int truncation. The 13.5 translation centers it. The shader draws in the
        // translated coordinates, so the scaled image moves with the path.
        Path path = createHexPath(6, (0.365f * minEdge), (int) (0.365f * minEdge), (int) (0.365f * minEdge));
        canvas.translate(0.135f * minEdge, 0.135f * minEdge);
        canvas.drawPath(path, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

        messageDigest.update(ID);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        return hexCrop(pool, toTransform);
    }
}

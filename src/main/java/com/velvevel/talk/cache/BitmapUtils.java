/*
 * Static helpers that turn an image file or content Uri into a Bitmap ready to show.
 * decodeFileOrUri drives the flow: it opens the source, measures it with a bounds-only decode and
 * picks a power-of-two sample size through calculateInSampleSize. It then decodes and applies at
 * most one of the aspect crop, exact scale or square crop modes, followed by a circle or
 * rounded-corner mask and an optional blurBitmap pass. decodeFile and decodeUri are thin entry
 * points that fill in either the path or the uri. The other helpers build a gradient placeholder
 * and report a bitmap's allocated byte size.
 */
package com.velvevel.talk.cache;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Returns a blurred copy and leaves the input untouched; a radius below 1 gives null. Each
     * pixel becomes a triangle-weighted average of its neighbours within radius. A horizontal pass
     * writes into the red, green and blue arrays, and a vertical pass reads them back into pixels,
     * with edges clamped to the nearest row or column.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {

        Bitmap blurredBitmap = bitmap.copy(bitmap.getConfig(), true);

        if (radius < 1) {
            return null;
        }

        // stack blur over the red, green and blue channels; alpha is left as is
        int width = blurredBitmap.getWidth();
        int height = blurredBitmap.getHeight();
        int pixelCount = width * height;

        int[] pixels = new int[pixelCount];
        blurredBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int widthMax = width - 1;
        int heightMax = height - 1;
        // div is the window length; radius 4 gives 9 samples.
        int div = radius + radius + 1;

        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        int[] vmin = new int[Math.max(width, height)];

        // The weights run 1 up to radius+1 and back down to 1, so they sum to (radius+1) squared,
        // and dv maps every possible weighted sum to its average. For radius 4, divSum is 25 and
        // the largest sum, 255 * 25 = 6375, fits below dvLength 6400.
        int divSum = (div + 1) >> 1;
        divSum *= divSum;
        int dvLength = divSum * 256;
        int[] dv = new int[dvLength];
        for (int i = 0; i < dvLength; i++) {
            dv[i] = i / divSum;
        }

        // Ring buffer holding the RGB of the div samples currently in the window; stackPointer
        // marks the centre sample.
        int[][] stack = new int[div][3];
        int radiusPlusOne = radius + 1;

        int yi = 0;
        int yw = 0;

        // horizontal pass
        for (int y = 0; y < height; y++) {

            int rInSum = 0, gInSum = 0, bInSum = 0;
            int rOutSum = 0, gOutSum = 0, bOutSum = 0;
            int rSum = 0, gSum = 0, bSum = 0;

            // Primes the window for the row's first pixel: positions left of the image repeat
            // pixel 0, and positions past the right edge repeat the last pixel.
            for (int i = -radius; i <= radius; i++) {

                int pixel = pixels[yi + Math.min(widthMax, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0x00ff00) >> 8;
                sir[2] = pixel & 0x0000ff;

                // rbs is the triangle weight; radius 4 gives 1,2,3,4,5,4,3,2,1.
                int rbs = radiusPlusOne - Math.abs(i);
                rSum += sir[0] * rbs;
                gSum += sir[1] * rbs;
                bSum += sir[2] * rbs;

                // outSum holds the centre and left half, which leave the window as it slides;
                // inSum holds the right half, which is still coming in.
                if (i > 0) {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                } else {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }
            }

            int stackPointer = radius;

            for (int x = 0; x < width; x++) {

                // Emits the average, then slides the window one pixel right: the left half's sums
                // are removed and the incoming right-hand pixel is added.
                red[yi] = dv[rSum];
                green[yi] = dv[gSum];
                blue[yi] = dv[bSum];

                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;

                // The oldest slot of the ring is reused for the pixel entering on the right.
                int[] sir = stack[(stackPointer - radius + div) % div];

                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                // Clamped index of the entering pixel x+radius+1. It depends only on x, so it is
                // computed on the first row and reused for every later row.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, widthMax);
                }

                int pixel = pixels[yw + vmin[x]];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0x00ff00) >> 8;
                sir[2] = pixel & 0x0000ff;

                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];

                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;

                // Advances the centre; the new centre sample moves from the right half into the
                // left half.
                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer % div];

                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];

                yi++;
            }

            yw += width;
        }

        // vertical pass
        for (int x = 0; x < width; x++) {

            int rInSum = 0, gInSum = 0, bInSum = 0;
            int rOutSum = 0, gOutSum = 0, bOutSum = 0;
            int rSum = 0, gSum = 0, bSum = 0;

            // yp starts radius rows above the top, and Math.max clamps those rows to row 0.
            int yp = -radius * width;

            for (int i = -radius; i <= radius; i++) {

                int index = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = red[index];
                sir[1] = green[index];
                sir[2] = blue[index];

                int rbs = radiusPlusOne - Math.abs(i);
                rSum += red[index] * rbs;
                gSum += green[index] * rbs;
                bSum += blue[index] * rbs;

                if (i > 0) {
                    rInSum += sir[0];
                    gInSum += sir[1];
                    bInSum += sir[2];
                } else {
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }

                // yp stops at the last row once i reaches heightMax, so samples below the image
                // repeat the bottom row.
                if (i < heightMax) {
                    yp += width;
                }
            }

            int position = x;
            int stackPointer = radius;

            for (int y = 0; y < height; y++) {

                // Keeps the original alpha byte and replaces only the three colour bytes with the
                // averages.
                pixels[position] = (pixels[position] & ~0xffffff) | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];

                rSum -= rOutSum;
                gSum -= gOutSum;
                bSum -= bOutSum;

                int[] sir = stack[(stackPointer - radius + div) % div];

                rOutSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                // vmin is reused here for row offsets (clamped row times width); it is sized to
                // the larger dimension, so both passes fit.
                if (x == 0) {
                    vmin[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }

                int p = vmin[y] + x;
                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];

                rInSum += sir[0];
                gInSum += sir[1];
                bInSum += sir[2];

                rSum += rInSum;
                gSum += gInSum;
                bSum += bInSum;

                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer];

                rOutSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                rInSum -= sir[0];
                gInSum -= sir[1];
                bInSum -= sir[2];

                position += width;
            }
        }

        blurredBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurredBitmap;
    }

    /**
     * Doubles the sample size while one more halving would still leave both sides at least the
     * requested size, so the decoded image never falls below the request. Example: an 800x1000
     * image with 200x200 requested goes 1, 2, 4 and stops because 500/4 = 125 < 200, giving 4. An
     * image already within the request gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int SCALE = 1;

        final int heightDelta = options.outHeight;
        final int widthDelta = options.outWidth;
        int inSampleSize = SCALE;
        if(heightDelta > reqHeight || widthDelta > reqWidth) {
            while((heightDelta / 2) / inSampleSize >= reqHeight && (widthDelta / 2) / inSampleSize >= reqWidth) {

                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * A rectangle of the given size filled with a linear gradient of six colour stops. Only the
     * first two stops carry any opacity and the other four are fully transparent, so only the
     * leading part shows shading.
     */
    public static GradientDrawable createPlaceholderDrawable(int width, int height) {

        final GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setColors(new int[] {
            0x73717171, 0x4d717171, 0x00717171, 0x00717171, 0x00717171, 0x00717171});
        mDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setSize(width, height);
        return mDrawable;
    }

    public static Bitmap decodeFile(
            Context context,
            String path,
            int width,
            int height,
            boolean cropToAspect,
            boolean scale,
            boolean rounded,
            boolean circle,
            boolean blur,
            boolean crop) {

        return decodeFileOrUri(
                context,
                path,
                null,
                width,
                height,
                cropToAspect,
                scale,
                rounded,
                circle,
                blur,
                crop);
    }

    /**
     * Uses the uri when one is given and the path otherwise. Returns null when the source can't be
     * opened, the path is empty or missing, or decoding fails. It also returns null when a target
     * size is given but none of cropToAspect, scale or crop is set.
     */
    private static Bitmap decodeFileOrUri(
            Context context,
            String path,
            Uri uri,
            int width,
            int height,
            boolean cropToAspect,
            boolean scale,
            boolean rounded,
            boolean circle,
            boolean blur,
            boolean crop) {

        Bitmap source = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();

        ParcelFileDescriptor pfd = null;

        if (uri != null) {

            try {

                ContentResolver cr = context.getContentResolver();
                // The descriptor stays open through both decodes and is closed at the end.
                pfd = cr.openFileDescriptor(uri, "r");

            } catch (FileNotFoundException e) {

                e.printStackTrace();
                return null;
            }

        } else {

            if (TextUtils.isEmpty(path)) return null;

            File file = new File(path);

            if (!file.exists()) return null;
        }


        // No target size: a full-resolution decode from uri or path that skips the crop and scale
        // modes below; circle, rounded and blur still apply.
        if(height == 0 && width == 0) {

            source = pfd != null
                    ? BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor())
                    : BitmapFactory.decodeFile(path);

        } else {

            // The bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;

            if (pfd != null) {

                FileDescriptor fd = pfd.getFileDescriptor();
                BitmapFactory.decodeFileDescriptor(fd, null, options);

            } else {

                BitmapFactory.decodeFile(path, options);
            }

            // a missing dimension follows the image's aspect ratio
            if(height == 0 && options.outWidth != 0) {

                // Example: width 240 and height 0 with an 800x600 image gives height 0.75 * 240 =
                // 180.
                height = (int) (((float) options.outHeight / options.outWidth) * width);
            }

            if(width == 0 && options.outHeight != 0) {

                width = (int) (((float) options.outWidth / options.outHeight) * height);
            }

            // For 800x600 at 240x180 this yields 2, so the decode below returns 400x300.
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;

            if (pfd != null) {

                FileDescriptor fd = pfd.getFileDescriptor();
                source = BitmapFactory.decodeFileDescriptor(fd, null, options);

            } else {

                source = BitmapFactory.decodeFile(path, options);
            }

            // After a real decode, outWidth and outHeight describe the sampled bitmap, so the
            // crops below use its actual size. The modes are tried in the order cropToAspect,
            // scale, crop, and only the first one set applies.
            if(source != null && cropToAspect) {

                // Portrait images keep a centred square as wide as the image; 400x1000 gives a
                // 400x400 square starting at y 300.
                if(options.outHeight > options.outWidth) {

                    source =
                            Bitmap.createBitmap(
                                    source,
                                    0,
                                    (options.outHeight - options.outWidth) / 2,
                                    options.outWidth,
                                    options.outWidth);
                }
                else {

                    // Landscape images wider than 3:1 are cut to a centred 3:1 strip; narrower
                    // ones stay as decoded.
                    if(options.outWidth > options.outHeight * 3) {

                        source =
                                Bitmap.createBitmap(
                                        source,
                                        (options.outWidth - options.outHeight * 3) / 2,
                                        0,
                                        options.outHeight * 3,
                                        options.outHeight);

                    }
                }
            }
            else if(source != null && scale) {

                // Stretches to exactly width x height without filtering, ignoring the aspect
                // ratio.
                source = Bitmap.createScaledBitmap(source, width, height, false);

            }
            else if(source != null && crop) {

                // Centred square on the shorter side.
                if(options.outWidth > options.outHeight) {

                    source =
                            Bitmap.createBitmap(
                                    source,
                                    (options.outWidth - options.outHeight) / 2,
                                    0,
                                    options.outHeight,
                                    options.outHeight);

                } else {

                    source =
                            Bitmap.createBitmap(
                                    source,
                                    0,
                                    (options.outHeight - options.outWidth) / 2,
                                    options.outWidth,
                                    options.outWidth);
                }
            }
            else {

                source = null;
            }
        }

        Bitmap res = null;

        if (source != null) {

            res = source;

            // Circle takes precedence over rounded, and blur then runs on whichever bitmap
            // resulted.
            if(circle) {

                source = cropCircle(context, source, source.getWidth(), source.getHeight());
                res = source;
            }
            else if(rounded) {

                // roundCorners recycles the bitmap passed in, so source is replaced with its
                // output right away.
                source = roundCorners(context, source, source.getWidth(), source.getHeight());
                res = source;
            }

            if(blur) {

                // Blurs with a fixed radius of 4 into a new copy, which becomes the result.
                Bitmap blurry = blurBitmap(context, source, 4);
                res = blurry;
            }
        }

        try {

            // Reached on every path after the descriptor was opened, including a failed decode.
            if (pfd != null) pfd.close();

        } catch (IOException e) {

            e.printStackTrace();
        }

        return res;
    }

    public static Bitmap decodeUri(
            Context context,
            Uri uri,
            int width,
            int height,
            boolean cropToAspect,
            boolean scale,
            boolean rounded,
            boolean circle,
            boolean blur,
            boolean crop) {

        return decodeFileOrUri(
                context,
                null,
                uri,
                width,
                height,
                cropToAspect,
                scale,
                rounded,
                circle,
                blur,
                crop);
    }

    /**
     * Draws an opaque circle into a transparent ARGB_8888 bitmap of width x height, then draws the
     * input with SRC_IN so that only its pixels inside the circle remain. The circle is centred
     * with radius width/2, and the input is drawn unscaled at the origin.
     */
    public static Bitmap cropCircle(Context context, Bitmap bitmap, int width, int height) {

        Bitmap output = Bitmap.createBitmap(width,
            height,
            Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        int color = 0xff424242;
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle((float) (width / 2), (float) (height / 2), (float) (width / 2), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    /**
     * Paints the input through a clamped shader as a rounded rectangle into a new width x height
     * ARGB_8888 bitmap, then recycles the input, so callers must not use it afterwards. The corner
     * radius in pixels is 6 or 1 on medium density and 8 or 2 otherwise, using the larger value
     * when both sides exceed 100.
     */
    public static Bitmap roundCorners(Context context, Bitmap bitmap, int width, int height) {

        int dpi = (width > 100 && height > 100) ? 8 : 2;

        if(context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

            dpi = (width > 100 && height > 100) ? 6 : 1;
        }
        else if(context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH) {

            dpi = (width > 100 && height > 100) ? 8 : 2;
        }
        else if(context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_XHIGH) {

            dpi = (width > 100 && height > 100) ? 8 : 2;
        }

        Bitmap output = bitmap;
        BitmapShader shader;

        shader = new BitmapShader (bitmap,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        paint.setColor(0xFFFFFFFF);

        RectF rect = new RectF(0, 0, width, height);

        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawRoundRect(rect, dpi, dpi, paint);

        bitmap.recycle();

        return output;
    }

    /**
     * getAllocationByteCount reports the memory backing the bitmap, which can exceed its pixel
     * data when the buffer was reused; null counts as 0.
     */
    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap) {

        if(bitmap == null) return 0;

        return (int)bitmap.getAllocationByteCount();
    }

}

/*
 * Draws an image span from a Drawable held through a WeakReference, so the same Drawable object is
 * reused across draw and getSize calls until the garbage collector clears it and getDrawable is
 * asked again. getSize reserves the Drawable's bounds width and keeps the line height at the
 * text's own font metrics; draw then shifts the image vertically relative to those metrics.
 */
package com.velvevel.talk.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CachedDrawableSpan extends ImageSpan {

    private WeakReference<Drawable> drawableCache;

    public CachedDrawableSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    private Drawable getCachedDrawable() {

        // A null field means nothing was cached yet; a null referent means the cached Drawable was
        // collected.
        Drawable drawable = drawableCache != null ? drawableCache.get() : null;
        if (drawable == null) {

            drawable = getDrawable();
            drawableCache = new WeakReference<>(drawable);
        }

        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable drawable = getCachedDrawable();
        canvas.save();

        int imageHeight = drawable.getIntrinsicHeight();
        int fontHeight = paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
        // Integer division truncates; e.g. bottom 50, bounds bottom 40, image 40, font 30 gives 50
        // - 40 + 5 = 15.
        int transY = bottom - drawable.getBounds().bottom + (imageHeight - fontHeight) / 2;
        canvas.translate(x, transY);

        drawable.draw(canvas);
        // Restoring undoes the translation so later drawing on the canvas is not offset.
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getCachedDrawable();

        Rect rect = drawable.getBounds();
        // Copying the paint's metrics makes the line height follow the text rather than the image.
        if (fm != null) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }

        return rect.right;
    }
}

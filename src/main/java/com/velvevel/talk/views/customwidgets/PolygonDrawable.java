/*
 * Draws a six-sided outline whose stroke is revealed along the path as progress goes from 0 to 1.
 * While progress is below 1, a pale copy of the full outline is drawn as a track, and a small tip
 * shape is drawn near the top. All geometry (centre, scale, stroke width, polygon path, tip) is
 * rebuilt in onBoundsChange, so bounds must be set before draw runs. setProgress clamps the value
 * and asks the callback to redraw.
 */
package com.velvevel.talk.views.customwidgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public class PolygonDrawable extends Drawable {
    Path tipPath;

    CornerPathEffect cornerEffect;
    Paint strokePaint;
    Paint shadowPaint;
    Paint fillPaint;
    Paint backgroundPaint;

    PolygonPath polygonPath;

    private Integer width = 300;
    private Integer height = 450;

    /**
     * Derived from the default 300x450 size until onBoundsChange recomputes the size from the real
     * bounds.
     */
    private float centerX = width / 2;
    private float centerY = height / 2;

    private float scale = 1.0f;

    /**
     * Kept within 0 to 1 by setProgress. A value of 1 draws the finished outline with no track or
     * tip.
     */
    Float progress = 1.0f;

    private int blendedColor = 0xFFF1E9F4;
    private int color = 0xFFFF8201;
    private int highlightColor = 0xFFFFFFFF;
    /**
     * Alpha given to setAlpha. It is reapplied on every draw because draw resets the stroke color
     * each frame.
     */
    private int strokeAlpha = 255;

    public PolygonDrawable(int createdPolygonRes)
    {
        // The argument is used directly as an ARGB color.
        color = createdPolygonRes;

        // Mixes the color 80% toward white to produce the pale track and tip color.
        blendedColor = ColorUtils.blendARGB(color, highlightColor, 0.8f);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(34);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        cornerEffect = new CornerPathEffect(0f);
        strokePaint.setPathEffect(cornerEffect);

        shadowPaint = new Paint(strokePaint);
        shadowPaint.setColor(blendedColor);

        fillPaint = new Paint();
        fillPaint.setColor(blendedColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The tip built here uses the default size and is replaced once bounds are set.
        tipPath = createTipPath();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(highlightColor);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        // The polygon interior is first filled with the highlight color, beneath the outline.
        canvas.drawPath(polygonPath.path, backgroundPaint);

        if (progress < 1) {
            canvas.drawPath(polygonPath.path, shadowPaint);
        }

        strokePaint.setColor(polygonPath.color);
        // Scales the path color's own alpha by the drawable alpha. For example, 255 * 128 / 255
        // gives 128.
        strokePaint.setAlpha(Color.alpha(polygonPath.color) * strokeAlpha / 255);


        if (progress < 1.0f) {

            // The dash pattern has on, off, on and off intervals expressed as fractions of the
            // perimeter. At progress 0.5, dashStart is 0 and dashEnd is 0.166, so the first 0.166
            // of the path is blank and the stroke covers 0.166 to 0.666.
            Float dashStart = progress - 0.844f < 0 ? 0 : progress - 0.844f;
            Float dashEnd = 0.166f - dashStart;
            float[] dashPattern = new float[]{dashStart * polygonPath.length, dashEnd * polygonPath.length, progress * polygonPath.length, (1.0f - progress) * polygonPath.length};

            DashPathEffect dashEffect = new DashPathEffect(dashPattern, polygonPath.phase);
            // ComposePathEffect applies the corner effect first and then the dash effect to the
            // result.
            strokePaint.setPathEffect(new ComposePathEffect(dashEffect, cornerEffect));
        } else {
            strokePaint.setPathEffect(cornerEffect);
        }
        canvas.drawPath(polygonPath.path, strokePaint);

        // The tip is hidden only once the outline is almost complete.
        if (progress < 0.9930f) {
            canvas.drawPath(tipPath, fillPaint);
        }
    }


    private Path createTipPath() {
        Path tipPath = new Path();
        // Builds a small four-point shape just left of the top centre, scaled by height/450. It
        // depends on centerX and scale, so it is rebuilt whenever they change.
        tipPath.moveTo(centerX, 1);
        tipPath.lineTo(centerX, scale * 40);
        tipPath.lineTo(centerX - scale * 12, scale * 42);
        tipPath.lineTo(centerX - scale * 16, scale * 9);
        tipPath.close();

        return tipPath;
    }

    @Override
    public void setAlpha(int i) {
        strokeAlpha = i;
        strokePaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the outline stroke is filtered. The background, track and tip paints are
        // unaffected.
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);

        width = bounds.right - bounds.left;
        height = bounds.bottom - bounds.top;
        // The width and height are Integers, so the division truncates. For example, a width of
        // 301 gives a centreX of 150.
        centerX = width / 2;
        centerY = height / 2;
        scale = (height*1.0f)/450;
        tipPath = createTipPath();
        // The stroke is 7.5% of the height and the polygon radius is 45.3% of the height. At a
        // height of 450, this gives a stroke of about 33.75 and a radius of about 203.9.
        strokePaint.setStrokeWidth(0.075f*height);
        shadowPaint.setStrokeWidth(0.075f*height);
        polygonPath = new PolygonPath(6, color, 0.453f*height);

    }

    @Override
    public int getIntrinsicWidth() {
        // Reports the last bounds size, or 300x450 before any bounds are set.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public float getProgress() {
        return progress;
    }


    public void setProgress(float progress) {
        // Out-of-range values are clamped to 0 or 1 rather than rejected.
        if (progress > 1)
            progress = 1;
        if (progress < 0)
            progress = 0;

        this.progress = progress;

        if (getCallback() != null)
            getCallback().invalidateDrawable(this);
    }

    private class PolygonPath {
        PathMeasure pathMeasure = new PathMeasure();
        Path path;
        Float length;
        Integer color;
        Float phase;

        public PolygonPath(Integer sides, Integer color, Float radius) {
            this.color = color;
            this.path = buildPolygonPath(sides, radius);
            // The path is measured once here. Its length turns the progress fractions in draw into
            // dash lengths.
            this.pathMeasure.setPath(this.path, false);
            this.length = pathMeasure.getLength();
            this.phase = 0.0f;
        }

        private Path buildPolygonPath(final Integer sides, final Float radius) {
            final Path polygonPath = new Path();

            // Each step subtracts a negative angle, so vertex i lies 2π·i/sides past the start
            // angle. With 6 sides, the steps are 60 degrees.
            Double rotateAngleInRadians = 2 * Math.PI * (-1.0f) / sides;
            Double startAngleInRadians = -2.617993877991494;

            polygonPath.moveTo(centerX + Double.valueOf(radius * Math.cos(startAngleInRadians)).floatValue(), centerY + Double.valueOf(radius * Math.sin(startAngleInRadians)).floatValue());

            // The loop runs to i == sides, which returns to the starting vertex before close.
            for (int i = 1; i <= sides; i++) {
                polygonPath.lineTo(centerX + Double.valueOf(radius * Math.cos(startAngleInRadians - rotateAngleInRadians * i)).floatValue(), centerY + Double.valueOf(radius * Math.sin(startAngleInRadians - rotateAngleInRadians * i)).floatValue());
            }
            polygonPath.close();
            return polygonPath;
        }
    }
}

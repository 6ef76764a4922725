/*
 * Draws a six-sided outline whose colored stroke is revealed by a dash pattern driven by progress
 * from 0 to 1. The stroke sits over a white fill, and while progress is below 1 a light-tinted
 * full outline and a small tinted shape are also drawn. onBoundsChange sizes everything from the
 * bounds and creates the outline, so it must run before draw, which reads the outline directly.
 * setProgress clamps the value and asks the callback to redraw.
 */
package com.torlarex.commons.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

public class PolygonDrawable extends Drawable {

    /**
     * These give the intrinsic size until bounds arrive, and are replaced by the bounds size after
     * that.
     */
    private Integer width = 300;
    private Integer height = 450;

    private float centerX = width / 2;
    private float centerY = height / 2;

    private float scale = 1f;

    @Keep
    Float progress = 1f;

    PolygonOutline outline;

    private int baseColor = 0xfff1e9f4;
    private int highlightColor = 0xffffffff;

    private int color;
    private int strokeAlpha = 255;

    Paint strokePaint;

    Paint shadowPaint;
    CornerPathEffect cornerEffect;

    Paint fillPaint;
    Path polygonPath;

    Paint backgroundPaint;

    public PolygonDrawable(int color) {
        this.color = color;

        // Blends the color 80% of the way toward white; this tint overrides the field default and
        // colors both the shadow outline and the small shape.
        this.baseColor = ColorUtils.blendARGB(color, 0xffffffff, 0.8f);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(34);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);

        cornerEffect = new CornerPathEffect(0f);
        strokePaint.setPathEffect(cornerEffect);

        shadowPaint = new Paint(strokePaint);
        shadowPaint.setColor(baseColor);

        fillPaint = new Paint();
        fillPaint.setColor(baseColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        polygonPath = createPath();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(highlightColor);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private Path createPath() {
        Path polygon = new Path();

        // A small four-point shape left of the center line; at height 450, scale is 1, giving the
        // corners (cx, 1), (cx, 40), (cx − 12, 42) and (cx − 16, 9).
        polygon.moveTo(centerX, 1);
        polygon.lineTo(centerX, scale * 40);
        polygon.lineTo(centerX - scale * 12, scale * 42);
        polygon.lineTo(centerX - scale * 16, scale * 9);
        polygon.close();

        return polygon;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(outline.path, backgroundPaint);

        // The light full outline shows only while progress is below 1, underneath the partly drawn
        // colored stroke.
        if (progress < 1) {
            canvas.drawPath(outline.path, shadowPaint);
        }

        strokePaint.setColor(outline.sides);
        // setColor above resets alpha, so the drawable's alpha is applied again: a color alpha of
        // 255 with setAlpha(128) draws at 128.
        strokePaint.setAlpha(Color.alpha(outline.sides) * strokeAlpha / 255);

        if (progress < 1) {
            // Dash lengths are fractions of the outline length L, and the first two always sum to
            // 0.166. Progress 0.5 gives dash 0, gap 0.166L, dash 0.5L, so the stroke covers 0.166L
            // to 0.666L. Progress 0.9 gives dash 0.056L, gap 0.11L, then a dash running to the
            // path end.
            final float firstSideProgress = progress < .844f ? 0f : progress - .844f;
            final float secondSideProgress = 0.166f - firstSideProgress ;

            float[] intervals = new float[]{
                    firstSideProgress * outline.length,
                    secondSideProgress * outline.length,
                    progress * outline.length,
                    (1 - progress) * outline.length
            };

            PathEffect pathEffect =  new DashPathEffect(intervals, outline.startOffset);
            pathEffect = new ComposePathEffect(pathEffect, cornerEffect);
            strokePaint.setPathEffect(pathEffect);
        } else {
            strokePaint.setPathEffect(cornerEffect);
        }

        canvas.drawPath(outline.path, strokePaint);

        if (progress < .993f) {
            canvas.drawPath(polygonPath, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        strokeAlpha = alpha;
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);

        this.width = bounds.right - bounds.left;
        this.height = bounds.bottom - bounds.top;

        this.centerX = width / 2;
        this.centerY = height / 2;

        this.scale = height * 1f / 450;

        polygonPath = createPath();
        strokePaint.setStrokeWidth(height * 0.075f);
        shadowPaint.setStrokeWidth(height * 0.075f);

        // Vertices sit 0.453 × height from the center, about 203.9 at height 450; the outline is
        // rebuilt on each bounds change.
        outline = new PolygonOutline(6, color, height * 0.453f);
    }

    @Keep
    public void setProgress(float progress) {
        // Clamped to [0, 1]; invalidating through the callback makes the drawable redraw with the
        // new dash pattern.
        progress = progress > 1f ? 1f : progress;
        progress = progress < 0f ? 0f : progress;

        this.progress = progress;
        if (getCallback() != null) {
            getCallback().invalidateDrawable(this);
        }
    }

    @Keep
    public float getProgress() {
        return progress;
    }

    private float getCenterX(PolygonDrawable polygonDrawable) {
        return polygonDrawable.centerX;
    }

    private float getCenterY(PolygonDrawable polygonDrawable) {
        return polygonDrawable.centerY;
    }

    /**
     * Holds the hexagon path and its measured length, which draw uses to size the dash intervals;
     * startOffset stays 0 and serves as the dash phase.
     */
    private class PolygonOutline {

        Path path;
        PathMeasure measure = new PathMeasure();
        Float length;
        Integer sides;
        Float startOffset;

        public PolygonOutline(Integer n, Integer sides, Float strokeWidth) {
            this.sides = sides;
            path = buildPolygon(n, strokeWidth);

            measure.setPath(path, false);
            length = measure.getLength();
            startOffset = 0f;
        }

        private Path buildPolygon(Integer n, Float strokeWidth) {
            Path polygon = new Path();
            // Each vertex angle is startAngle + 2πi/n, so with n = 6 the vertices are 60° apart.
            // The parameter named strokeWidth is each vertex's distance from the center. Each side
            // of a regular hexagon equals that distance, so the length is 6 × 203.9 ≈ 1223 at
            // height 450.
            Double step = -Math.PI * 2 / n;

            // -5π/6
            Double startAngle = -2.617993877991494;

            polygon.moveTo(getCenterX(PolygonDrawable.this) + Double.valueOf(strokeWidth * Math.cos(startAngle)).floatValue(), getCenterY(PolygonDrawable.this) + Double.valueOf(strokeWidth * Math.sin(startAngle)).floatValue());

            for (int i = 1; i <= n; ++i) {
                polygon.lineTo(
                        getCenterX(PolygonDrawable.this) + Double.valueOf(strokeWidth * Math.cos(startAngle - step * i)).floatValue(),
                        getCenterY(PolygonDrawable.this) + Double.valueOf(strokeWidth * Math.sin(startAngle - step * i)).floatValue());
            }

            polygon.close();
            return polygon;
        }

    }

}

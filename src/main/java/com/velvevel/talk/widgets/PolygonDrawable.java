/*
 * Draws a hexagon whose filled outline is revealed by a dashed path effect as a progress value
 * moves through 0..1, plus a small four-point outline shape that shows until progress is nearly
 * complete. onBoundsChange must run before draw. It derives the center, the scale and the stroke
 * widths from the bounds, then rebuilds both paths, and the hexagon takes the center values read
 * at that moment. setProgress clamps the value and asks the callback to redraw. draw then layers
 * background, stroke track, dashed fill and outline in that order.
 */
package com.velvevel.talk.widgets;

import android.graphics.Canvas;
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

import androidx.annotation.Keep;

public class PolygonDrawable extends Drawable {

    /**
     * Handed to each new PolygonPath in onBoundsChange; draw takes the fill color from
     * shape.color, not from this field.
     */
    private int color;
    /**
     * Boxed size fields set from the bounds in onBoundsChange and returned as the intrinsic size.
     */
    private Integer width;
    private Integer height;

    private float centerX;
    private float centerY;
    /**
     * Equals height / 450, so createPath's coordinates are laid out for a 450-unit-tall box and
     * grow linearly; a height of 900 gives scale 2 and puts the second point at y = 80.
     */
    private float scale;

    Paint backgroundPaint;
    Paint outlinePaint;
    Paint fillPaint;
    Paint strokePaint;

    /**
     * Kept by the code shrinker together with its accessors; setProgress keeps the value within
     * 0..1.
     */
    @Keep
    Float progress;

    Path path;
    PolygonPath shape;

    CornerPathEffect cornerEffect;

    /**
     * Builds a closed four-point shape from (centerX, 1) down and to the left, with every offset
     * multiplied by scale; with height 450 and centerX 100 the points are (100,1), (100,40),
     * (88,42), (84,9).
     */
    private Path createPath() {

        Path createdPath = new Path();
        createdPath.moveTo(centerX, 1);
        createdPath.lineTo(centerX, scale * 40);
        createdPath.lineTo(centerX - (scale * 12), scale * 42);
        createdPath.lineTo(centerX - (scale * 16), scale * 9);
        createdPath.close();

        return createdPath;
    }

    @Override
    public void draw(Canvas canvas) {

        // The background goes first so that every later layer paints over it.
        canvas.drawPath(shape.path, backgroundPaint);

        // The stroke track under the fill is drawn only while the animation is unfinished.
        if (progress < 1) {
            canvas.drawPath(shape.path, strokePaint);
        }

        fillPaint.setColor(shape.color);

        if(progress < 1) {

            // devOffset stays 0 until progress passes 0.844, then grows with it and shortens
            // firstLength; progress 0.9 gives devOffset 0.056 and firstLength 0.11.
            float devOffset = progress < 0.844f ? 0 : progress - 0.844f;
            float firstLength = 0.166f - devOffset;

            // Intervals are fractions of the hexagon's perimeter, as on devOffset, off
            // firstLength, on progress, off 1 - progress; a perimeter of 600 at progress 0.5 gives
            // 0, 99.6, 300, 300.
            float dashLength[] = {
                    devOffset * shape.length, firstLength * shape.length,
                    progress * shape.length, (1 - progress) * shape.length
            };

            DashPathEffect devMxPathEffect = new DashPathEffect(dashLength, shape.offset);
            // ComposePathEffect applies the inner effect first, so corners are rounded and the
            // rounded path is then dashed.
            ComposePathEffect c = new ComposePathEffect(devMxPathEffect, cornerEffect);
            fillPaint.setPathEffect(c);
        } else {
            // At full progress there are no dashes, and the whole hexagon is drawn with rounded
            // corners.
            fillPaint.setPathEffect(cornerEffect);
        }

        canvas.drawPath(shape.path, fillPaint);

        // The small outline shape vanishes once progress reaches 0.993.
        if (progress < 0.993f) {
            canvas.drawPath(path, outlinePaint);
        }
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
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Keep
    public float getProgress() {
        return progress;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        width = bounds.right - bounds.left;
        height = bounds.bottom - bounds.top;

        // width is an Integer, so the division is integer division before the widening to float; a
        // width of 101 gives centerX 50.0.
        centerX = width / 2;
        centerY = height / 2;

        scale = (height * 1.0f)/450;

        path = createPath();

        // Both strokes are 7.5% of the height, for example 30 for a height of 400.
        fillPaint.setStrokeWidth(0.075f * height);
        strokePaint.setStrokeWidth(0.075f * height);

        // Must come after centerX and centerY are set, because buildPath reads them; the radius is
        // 0.453 of the height.
        shape = new PolygonPath(6, color, 0.453f * height);
    }

    /**
     * Only the fill paint takes the alpha; the background, stroke and outline paints keep their
     * own.
     */
    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Keep
    public void setProgress(float progress) {

        // Clamps into 0..1: 1.3 becomes 1.0 and -0.2 becomes 0.0.
        this.progress = progress > 1.0f ? 1.0f : progress;
        this.progress = this.progress < 0.0f ? 0.0f : this.progress;

        // Without an attached callback the new value is stored but nothing requests a redraw.
        if(getCallback() != null) {
            getCallback().invalidateDrawable(this);
        }
    }

    /**
     * A non-static inner class, so buildPath reads the drawable's current centerX and centerY; it
     * holds the closed polygon, its measured perimeter and the dash phase.
     */
    private class PolygonPath {

        PathMeasure pathMeasure;
        Path path;
        Integer color;
        Float length;
        Float offset;

        public PolygonPath(Integer sizes, Integer color, Float boundsLength) {

            pathMeasure = new PathMeasure();
            this.color = color;

            path = buildPath(sizes, boundsLength);

            pathMeasure.setPath(path, false);

            // The loop's last lineTo returns to the start vertex, so the measured length covers
            // every side once.
            length = pathMeasure.getLength();

            // A phase of 0 starts the dash pattern at the first vertex.
            offset = 0f;
        }

        private Path buildPath(Integer sizes, Float radius) {

            Path pathCreated = new Path();

            Double startingAngle = -2.617993877991494;
            // angle is negative, so subtracting angle * i steps forward by 2π / sizes per vertex;
            // for 6 sides, i = 6 lands back on the starting point.
            Double angle =  -2 * Math.PI / sizes;

            pathCreated.moveTo(
                    centerX + Double.valueOf(radius * Math.cos(startingAngle)).floatValue(),
                    centerY + Double.valueOf(radius * Math.sin(startingAngle)).floatValue());

            for (int i = 1; i <= sizes; i++) {
                pathCreated.lineTo(
                        centerX + Double.valueOf(radius * Math.cos(startingAngle - angle * i)).floatValue(),
                        centerY + Double.valueOf(radius * Math.sin(startingAngle - angle * i)).floatValue());
            }

            pathCreated.close();

            return pathCreated;
        }

    }
}

/*
 * Draws one filled, anti-aliased circle whose center and radius are set from outside. The radius
 * can be set or grown relative to its current size, and each draw uses the current values. The
 * setters do not invalidate the view, so callers must request a redraw themselves.
 */
package com.velvevel.talk.views.lockscreen.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.talk.R;

public class CircleView extends View {
    /**
     * Converts 28 dp to pixels with the system display density once, at class load. For example, a
     * density of 2.0 gives 56 px.
     */
    public static final float defaultRadius = 28 * Resources.getSystem().getDisplayMetrics().density;

    private Paint paint;
    private float radius;
    private float centerX;
    private float centerY;

    public CircleView(Context context) {
        super(context);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initPaint();
    }

    public void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.lockscreen_overlay_circle_color));
        paint.setAntiAlias(true);
        // The circle starts at the default size so it is visible before any setter runs. The
        // center stays at 0,0 until setCenter is called.
        radius = defaultRadius;
    }

    public void growRadius(float pixels) {
        radius += pixels;
    }
    public void setCircleRadius(float pixels) {
        radius = pixels;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    public float getCircleRadius() {
        return radius;
    }
}

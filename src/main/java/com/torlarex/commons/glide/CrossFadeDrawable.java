/*
 * Drawable that shows a start drawable until startTransition is called. Over the next 300 ms it
 * either blends that drawable into an end drawable by alpha (with setCrossFade(true)) or keeps it
 * unchanged. It then releases the start and shows only the end. Progress is read from uptime on
 * each draw, and each in-progress draw invalidates itself to get the next frame. Both children use
 * this drawable as their callback, so their invalidate and schedule requests pass up through it.
 */
package com.torlarex.commons.glide;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class CrossFadeDrawable extends Drawable implements Drawable.Callback {

    private Drawable startDrawable;
    private Drawable endDrawable;
    private float duration = 300.0f;
    private long startTime = 0;
    private boolean animating = false;
    private int alpha = 255;
    private boolean crossFade = false;

    /**
     * Both drawables must be non-null, since their callbacks are set here.
     */
    public CrossFadeDrawable(Drawable startDrawable, Drawable endDrawable) {
        this.startDrawable = startDrawable;
        this.endDrawable = endDrawable;
        this.startDrawable.setCallback(this);
        this.endDrawable.setCallback(this);
    }

    private float getTransitionProgress() {
        // Progress is 0 until startTransition records a time; after that it is elapsed time over
        // duration, capped at 1, so 150 ms in gives 0.5.
        if (startTime == 0) {
            return 0;
        }
        return Math.min(1.0f, (SystemClock.uptimeMillis() - startTime) / duration);
    }

    public void setCrossFade(boolean enabled) {
        this.crossFade = enabled;
    }

    public void startTransition() {
        this.animating = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // When idle, this draws the start before any transition and the end after one has
        // finished, because finishing sets startDrawable to null.
        if (!animating) {
            if (startDrawable != null) {
                startDrawable.draw(canvas);
            } else {
                endDrawable.draw(canvas);
            }
        } else {
            float progress = getTransitionProgress();
            if (progress >= 1) {
                // Detaching the callback stops the released drawable from invalidating this one.
                startDrawable.setCallback(null);
                startDrawable = null;
                animating = false;
                endDrawable.draw(canvas);
            } else {
                if (crossFade) {
                    // With alpha 255 and progress 0.5, desiredAlpha is 127, so the start is drawn
                    // at 128 and the end at 127. Both alphas are restored afterwards so setAlpha's
                    // value holds between frames.
                    int desiredAlpha = (int) (alpha * progress);
                    if (startDrawable != null) {
                        startDrawable.setAlpha(255 - desiredAlpha);
                        startDrawable.draw(canvas);
                        startDrawable.setAlpha(alpha);
                    }
                    endDrawable.setAlpha(desiredAlpha);
                    endDrawable.draw(canvas);
                    endDrawable.setAlpha(alpha);
                } else {
                    // Without cross-fade the start stays fully visible until the duration ends,
                    // and then the end replaces it at once.
                    if (startDrawable != null) {
                        startDrawable.draw(canvas);
                    } else {
                        endDrawable.draw(canvas);
                    }
                }

                // Requests the next frame; the loop stops once a draw sees progress 1.
                invalidateSelf();
            }
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getIntrinsicHeight() {
        // Size follows the start while idle and still present, otherwise the end.
        if (!animating && startDrawable != null) {
            return startDrawable.getIntrinsicHeight();
        }
        return endDrawable != null ? endDrawable.getIntrinsicHeight() : 0;
    }

    @Override
    public int getIntrinsicWidth() {
        if (!animating && startDrawable != null) {
            return startDrawable.getIntrinsicWidth();
        }
        return endDrawable != null ? endDrawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Both children get these bounds, so they cover the same area when blended.
        if (startDrawable != null) {
            startDrawable.setBounds(bounds);
        }
        if (endDrawable != null) {
            endDrawable.setBounds(bounds);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        // The stored alpha also caps the end drawable's fade-in.
        this.alpha = alpha;
        if (startDrawable != null) {
            startDrawable.setAlpha(alpha);
        }
        if (endDrawable != null) {
            endDrawable.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}

/*
 * Drawable that shows one drawable and, once started, moves to a second one over 300 ms, either by
 * blending their alphas or by swapping them at the end. startTransition records the start time.
 * Each draw then computes progress from the uptime clock and invalidates itself until progress
 * reaches 1, after which the outgoing drawable is dropped. The drawable registers as callback of
 * both children and forwards their invalidation and scheduling, so animated children keep
 * redrawing.
 */
package com.velvevel.talk.glide;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CrossFadeDrawable extends Drawable implements Drawable.Callback {

    /**
     * Outgoing drawable; set to null once a transition completes.
     */
    private Drawable fromDrawable;
    private Drawable toDrawable;
    /**
     * Length in milliseconds, held as a float so the progress division is not truncated.
     */
    private float duration = 300;
    /**
     * Zero means not started, which getProgress reports as zero progress.
     */
    private long startTime = 0;
    private boolean transitioning = false;
    private int alpha = 255;

    /**
     * When false, the outgoing drawable stays visible until the end and the switch happens in a
     * single frame.
     */
    private boolean crossFade = false;

    /**
     * Both arguments must be non-null, since setCallback is called on each.
     */
    public CrossFadeDrawable(Drawable fromDrawable, Drawable toDrawable ) {
        this.fromDrawable = fromDrawable;
        this.toDrawable = toDrawable;

        fromDrawable.setCallback(this);
        toDrawable.setCallback(this);
    }

    private float getProgress() {
        if(startTime == 0)
            return 0;
        // For example, 150 ms after the start, 150/300 gives 0.5; the result is capped at 1.
        return Math.min(1, (SystemClock.uptimeMillis() - startTime)/duration );
    }

    public void setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
    }

    public void startTransition() {
        transitioning = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if(!transitioning) {
            if(fromDrawable != null) {
                fromDrawable.draw(canvas);
            } else {
                toDrawable.draw(canvas);
            }
        } else {
            float progress = getProgress();

            // Detaches and drops the outgoing drawable, so from here on only the incoming one is
            // drawn.
            if( progress >= 1) {
                fromDrawable.setCallback(null);
                transitioning = false;
                fromDrawable = null;
                toDrawable.draw(canvas);
            } else {
                if (crossFade) {
                    // alpha of the incoming drawable at the current progress
                    int progressAlpha = (int) (alpha * progress);

                    if(fromDrawable != null) {
                        // At progress 0.5 with alpha 255, progressAlpha is 127, so the outgoing
                        // drawable is drawn at 128 and the incoming one at 127.
                        fromDrawable.setAlpha(255 - progressAlpha);
                        fromDrawable.draw(canvas);
                        // Restores the stored alpha so that later draws are not left faded.
                        fromDrawable.setAlpha(alpha);
                    }

                    toDrawable.setAlpha(progressAlpha);
                    toDrawable.draw(canvas);
                    toDrawable.setAlpha(alpha);
                } else {
                    if(fromDrawable != null) {
                        fromDrawable.draw(canvas);
                    } else {
                        toDrawable.draw(canvas);
                    }
                }
                // Requests the next frame, which keeps the animation running without outside
                // invalidation.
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
        // Before a transition, the outgoing drawable sets the size; during and after it, the
        // incoming one does.
        if(!transitioning && fromDrawable != null) {
            return fromDrawable.getIntrinsicHeight();
        }
        return toDrawable != null ? toDrawable.getIntrinsicHeight() : 0;
    }

    @Override
    public int getIntrinsicWidth() {
        if(!transitioning && fromDrawable != null) {
            return fromDrawable.getIntrinsicWidth();
        }
        return toDrawable != null ? toDrawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        if(fromDrawable != null) fromDrawable.setBounds(bounds);
        if(toDrawable != null ) toDrawable.setBounds(bounds);
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if(fromDrawable != null) fromDrawable.setAlpha(alpha);
        if(toDrawable != null) toDrawable.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}

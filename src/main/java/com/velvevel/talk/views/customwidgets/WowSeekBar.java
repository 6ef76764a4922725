/*
 * SeekBar whose progress can be raised with a short 50 ms count-up instead of a jump.
 */
package com.velvevel.talk.views.customwidgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class WowSeekBar extends SeekBar {
    ValueAnimator animator;
    public WowSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setProgressAnimated(int progress, boolean animate) {
        if(animate) {
            // With animate set, progress starting at 0 jumps straight to the value and a lower
            // value is ignored; only a rise from a nonzero value animates, e.g. 10 to 40 runs
            // through 11 to 40.
            if (getProgress() == 0) {
                super.setProgress(progress);
            } else if (getProgress() < progress) {

                animator = ValueAnimator.ofInt(getProgress() + 1, progress).setDuration(50);
                // A null interpolator gives linear steps.
                animator.setInterpolator(null);
                animator.removeAllUpdateListeners();
                animator.end();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) ((ValueAnimator) animation).getAnimatedValue();
                        // Values not above the current progress are skipped, so the bar never
                        // moves backward during the count-up.
                        if(value > getProgress()) {
                            WowSeekBar.super.setProgress(value);
                        }
                    }
                });
                animator.start();
            }
        }
        else {
            if(animator != null) {
                // Detaching listeners stops a running count-up from overriding the value set next.
                animator.removeAllUpdateListeners();
            }
            super.setProgress(progress);
        }
    }

}

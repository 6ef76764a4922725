/*
 * Animates a view's layout height: EXPAND grows it from 0 to the target height, while any other
 * mode shrinks it from the target to 0 and then hides it with GONE. The constructor already
 * changes the layout params and makes the view VISIBLE, before the animation starts.
 */
package com.velvevel.talk.views.customwidgets;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    private View targetView;
    private int targetHeight;
    private ViewGroup.LayoutParams layoutParams;
    private int mode;

    public static final int EXPAND = 0;

    public HeightAnimation(View targetView, int durationMillis, int mode) {
        setDuration(durationMillis);
        this.targetView = targetView;
        // The target defaults to the current height, which is 0 for a view not yet laid out; in
        // that case setTargetHeight must supply it before the animation runs.
        this.targetHeight = targetView.getHeight();
        this.layoutParams = targetView.getLayoutParams();
        this.mode = mode;

        if (mode == EXPAND) {
            setInterpolator(new AccelerateDecelerateInterpolator());
            // No requestLayout is made here, so the starting height applies on the view's next
            // layout pass.
            layoutParams.height = 0;
        } else {
            setInterpolator(new DecelerateInterpolator());
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }

        targetView.setVisibility(View.VISIBLE);


    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transform) {
        super.applyTransformation(interpolatedTime, transform);
        if (interpolatedTime < 1) {
            if (mode == EXPAND) {
                // With a target of 200 and an interpolated time of 0.25, expanding gives 50 and
                // collapsing gives 150.
                layoutParams.height = (int) (targetHeight * interpolatedTime);
            } else {
                layoutParams.height = (int) (targetHeight * (1 - interpolatedTime));
            }
            targetView.requestLayout();
        } else {
            // An expanded view returns to WRAP_CONTENT so later content resizes it. A collapsed
            // view becomes GONE and takes no space in the layout.
            if (mode == EXPAND) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                targetView.requestLayout();
            } else {
                targetView.setVisibility(View.GONE);
            }
        }
    }



}

/*
 * Layout manager for RecyclerViews that stops RecyclerView from running the predictive pre-layout
 * pass for item animations.
 */
package com.velvevel.talk.new_arch.business.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Behaves as a LinearLayoutManager, except that supportsPredictiveItemAnimations returns false for every instance.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    /**
     * This four-argument signature is the one RecyclerView looks for when a layout manager is
     * named in layout XML.
     */
    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

/*
 * Glide transition factory that skips animation for images served from the memory cache and
 * cross-fades every other load with CrossFadeTransition.
 */
package com.velvevel.talk.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class CrossFadeFactory implements TransitionFactory<Drawable> {

    /**
     * Wraps a new factory in DrawableTransitionOptions, ready to pass to a Glide request.
     */
    public static DrawableTransitionOptions crossFadeFactory() {
        return DrawableTransitionOptions.with(new CrossFadeFactory());
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        if( dataSource == DataSource.MEMORY_CACHE)
            return NoTransition.get();
        return new CrossFadeTransition();
    }
}

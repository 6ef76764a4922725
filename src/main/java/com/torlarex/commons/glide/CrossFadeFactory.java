/*
 * Glide TransitionFactory that shows images from the memory cache at once with NoTransition and
 * cross-fades images from any other data source with a new CrossFadeTransition. crossFadeFactory
 * wraps it in DrawableTransitionOptions for use on a request.
 */
package com.torlarex.commons.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class CrossFadeFactory implements TransitionFactory<Drawable> {
    public static DrawableTransitionOptions crossFadeFactory() {
        return DrawableTransitionOptions.with(new CrossFadeFactory());
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        }
        return new CrossFadeTransition();
    }
}

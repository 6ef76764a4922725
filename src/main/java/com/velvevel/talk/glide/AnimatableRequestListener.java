/*
 * Glide request listener that freezes animated GIFs: when a GifDrawable arrives, it hands the
 * target a BitmapDrawable of the first frame and consumes the event. Other drawables, and all
 * failures, fall through to Glide's normal handling.
 */
package com.velvevel.talk.glide;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AnimatableRequestListener implements RequestListener<Drawable> {

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, including the target's own failure
        // callback.
        return false;
    }

    /**
     * Animated GIFs are replaced on the target by a still of their first frame; returning true
     * stops Glide delivering the animation itself.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        boolean isFirstFrame = false;
        if (resource instanceof GifDrawable) {
            // Passing null as the transition shows the still at once, with no animation.
            target.onResourceReady(new BitmapDrawable(null, ((GifDrawable)resource).getFirstFrame()), null);
            isFirstFrame = true;
        }
        return isFirstFrame;
    }
}

package com.torlarex.commons.glide;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows animated images as a still first frame.
 */
public class DrawableRequestListener implements RequestListener<Drawable> {
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        boolean handled = false;
        // Only a GifDrawable is reduced to its first frame. The frame is set with no
        // transition.
        if (resource instanceof GifDrawable) {
            // show only the first frame of an animated image
            target.onResourceReady(
                    new BitmapDrawable(
                            null,
                            ((GifDrawable) resource).getFirstFrame()
                    ),
                    null
            );
            // Returning true tells Glide the target has already been handled, so the original
            // resource is not set.
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // False lets Glide go on with its normal failure handling.
        return false;
    }
}

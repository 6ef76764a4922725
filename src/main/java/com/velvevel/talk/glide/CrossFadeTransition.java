/*
 * Glide transition that installs a CrossFadeDrawable fading to the new drawable from the view's
 * current drawable, or from a transparent ColorDrawable when the view has none.
 */
package com.velvevel.talk.glide;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition<Drawable> {
    @Override
    public boolean transition(Drawable current, Transition.ViewAdapter viewAdapter) {
        Drawable previous = viewAdapter.getCurrentDrawable();
        if( previous == null) previous = new ColorDrawable(0);
        CrossFadeDrawable drawable = new CrossFadeDrawable(previous, current);
        drawable.setCrossFade(true);
        drawable.startTransition();
        viewAdapter.setDrawable(drawable);
        // True tells Glide that the drawable has already been set here.
        return true;
    }
}

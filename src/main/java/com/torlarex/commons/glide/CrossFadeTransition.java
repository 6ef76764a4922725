/*
 * Glide transition that sets on the view a started, alpha-blending CrossFadeDrawable from the
 * view's current drawable to the new one. It starts from a transparent ColorDrawable when the view
 * has none. Returning true tells Glide the drawable was already set.
 */
package com.torlarex.commons.glide;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition<Drawable> {
    @Override
    public boolean transition(Drawable current, Transition.ViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        if (previous == null) {
            previous = new ColorDrawable(0);
        }
        CrossFadeDrawable cfd = new CrossFadeDrawable(previous, current);
        cfd.setCrossFade(true);
        cfd.startTransition();
        adapter.setDrawable(cfd);
        return true;
    }
}

package com.velvevel.talk.utils.glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.torlarex.commons.glide.CrossFadeFactory;

/**
 * The transition of avatar images: a cross fade, except for images from the memory cache.
 */
public final class AvatarTransformation {

    private static final DrawableTransitionOptions INSTANCE = CrossFadeFactory.crossFadeFactory();

    private AvatarTransformation() {
    }

    public static DrawableTransitionOptions getInstance() {
        return INSTANCE;
    }

    public static DrawableTransitionOptions create() {
        return CrossFadeFactory.crossFadeFactory();
    }
}

package com.velvevel.talk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

/**
 * Loads a remote image into an ImageView and reports the outcome (see GifLoader).
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView, Priority priority,
                                 Runnable onSuccess, Runnable onFailure) {
        GifLoader.loadImageWithCallbacks(context, url, imageView, priority, onSuccess, onFailure);
    }
}

/*
 * Loads remote images into ImageViews through the Glide wrapper WowGlide, with LOW priority unless
 * a priority is given. The gif path shows a bundled background drawable as a thumbnail while the
 * URL loads, and applies a cache mode and an optional scale type. The callback path loads into a
 * custom target, sets the drawable itself, and reports success or failure through Runnables.
 */
package com.velvevel.talk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gif.GifSource;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.utils.glide.WowRequestBuilder;
import com.torlarex.commons.glide.CrossFadeFactory;

import java.lang.ref.WeakReference;

public class GifLoader {

    public enum ImageScaleType {
        CENTER_CROP,
        FIT_CENTER
    }

    /**
     * A success callback that receives the loaded drawable through setDrawable just before run is
     * called; subclasses override run and read the drawable field.
     */
    public static class DrawableRunnable implements Runnable {

        protected Drawable drawable;

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void run() {
        }
    }

    /**
     * Same as loadGifWithPriority with a null priority, which means LOW.
     */
    public static void loadGif(Context context, final GifSource gifSource, String url, final ImageView imageView, ImageScaleType imageScaleType, RequestListener<Drawable> listener) {
        loadGifWithPriority(context,gifSource,url,imageView,imageScaleType,listener,null);
    }

    /**
     * @param context
     * @param gifSource - GifSource of the gif
     * @param url - Url that points to the gif uri
     * @param imageView - ImageView
     * @param imageScaleType {@link ImageScaleType}
     * @param listener RequestListener. Can be null
     * @param priority {@link Priority} of the request, LOW when null.
     */
    public static void loadGifWithPriority(Context context, final GifSource gifSource, String url, final ImageView imageView, ImageScaleType imageScaleType, RequestListener<Drawable> listener,Priority priority) {
        // The placeholder comes from the app resources and is kept out of the disk cache.
        WowRequestBuilder<Drawable> placeHolderRequestBuilder = WowGlide.with(context)
                .load(R.drawable.gif_background)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);

        // When gifSource.isCache() is true, nothing is fetched from the network and the load fails
        // unless the data is already cached. DATA keeps the original downloaded bytes on disk.
        WowRequestBuilder<Drawable> requestBuilder = WowGlide.with(context)
                .load(url)
                .onlyRetrieveFromCache(gifSource.isCache())
                .transition(CrossFadeFactory.crossFadeFactory())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .listener(listener)
                .thumbnail(placeHolderRequestBuilder)
                .priority(priority==null ? Priority.LOW : priority);

        // With a null scale type, no transform is added and Glide uses its default handling for
        // the view.
        if (imageScaleType != null) {
            switch (imageScaleType) {
                case FIT_CENTER:
                    requestBuilder.fitCenter();
                    break;
                case CENTER_CROP:
                    requestBuilder.centerCrop();
                    break;
            }
        }

        requestBuilder.into(imageView);
    }

    public static void loadImageWithCallbacks(Context context, String url, final ImageView imageView,
                                              Priority priority, Runnable onSuccess,
                                              Runnable onFailure) {
        // Skips the disk cache and all animation, so each call fetches the image again unless
        // Glide's memory cache holds it.
        RequestBuilder<Drawable> requestBuilder = WowGlide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .dontAnimate()
                .priority(priority == null ? Priority.LOW : priority);

        // Holding the view weakly keeps a pending request from keeping the view reachable. If the
        // view is collected first, the result is dropped and onSuccess never runs.
        final WeakReference<ImageView> weakReference = new WeakReference<>(imageView);


        // The no-argument CustomTarget requests the image at its original size rather than at the
        // view's size.
        com.bumptech.glide.request.target.CustomTarget<Drawable> target = new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The drawable is set and onSuccess runs only while the view is still reachable.
                if (weakReference.get() != null) {
                    weakReference.get().setImageDrawable(resource);
                    if (onSuccess != null) {
                        if (onSuccess instanceof DrawableRunnable) {
                            ((DrawableRunnable) onSuccess).setDrawable(resource);
                        }
                        onSuccess.run();
                    }
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // onFailure runs whether or not the view is still reachable.
                if (onFailure != null) {
                    onFailure.run();
                }
            }
        };

        requestBuilder.into(target);
    }

    /** Same as loadImageWithCallbacks. */
    public static void loadImage(Context context, String url, ImageView imageView, Priority priority,
                                 Runnable onSuccess, Runnable onFailure) {
        loadImageWithCallbacks(context, url, imageView, priority, onSuccess, onFailure);
    }
}

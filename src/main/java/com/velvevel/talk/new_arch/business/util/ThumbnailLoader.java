/*
 * Loads small square bitmaps for thumbnails through Glide using the application context. The two
 * file loaders apply a circle crop, one delivering through a callback and one blocking until the
 * bitmap is ready. The resource loader also blocks. All three size the bitmap to 64 dp and skip
 * Glide's disk cache, so each call decodes from the source again.
 */
package com.velvevel.talk.new_arch.business.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvevel.talk.activities.WoowApplication;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ThumbnailLoader {
    public static void loadThumbnail(String path, ThumbnailCallback callback) {
        // 64 dp is converted to pixels and truncated: at density 2.0 this is 128 px, at 1.5 it is
        // 96 px.
        int targetSize = (int) (64 * WoowApplication.getInstance().getResources().getDisplayMetrics().density);

        // With no disk caching, a file that changed at the same path is read fresh on every call.
        Glide.with(WoowApplication.getInstance())
                .asBitmap()
                .load(new File(path))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.circleCropTransform())
                .into(new CustomTarget<Bitmap>(targetSize, targetSize) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The callback is optional; with null, the load still runs but the bitmap
                        // is dropped.
                        if (callback != null) {
                            callback.onThumbnailLoaded(resource);
                        }
                    }

                    // Nothing is held from the delivered bitmap, so there is nothing to release
                    // when the load is cleared.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    public static Bitmap loadThumbnailSync(String path) {
        int targetSize = (int) (64 * WoowApplication.getInstance().getResources().getDisplayMetrics().density);
        Bitmap bitmap = null;

        try {
            // get() blocks until the decode finishes, so this must not be called on the main
            // thread.
            bitmap = Glide.with(WoowApplication.getInstance())
                    .asBitmap()
                    .load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.circleCropTransform())
                    .submit(targetSize, targetSize)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        // Returns null when the load is interrupted or fails.
        return bitmap;
    }

    public static Bitmap loadResourceThumbnail(int resourceId) {
        int targetSize = (int) (64 * WoowApplication.getInstance().getResources().getDisplayMetrics().density);
        Bitmap bitmap = null;

        try {
            // Unlike the file loaders, no circleCropTransform() options are applied to resource loads.
            bitmap = Glide.with(WoowApplication.getInstance())
                    .asBitmap()
                    .load(resourceId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit(targetSize, targetSize)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            // Failures are printed and null is returned, as in the file loader.
            e.printStackTrace();
        }

        return bitmap;
    }

    public interface ThumbnailCallback {
        void onThumbnailLoaded(Bitmap thumbnail);
    }
}

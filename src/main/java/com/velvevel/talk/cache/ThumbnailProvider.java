/*
 * Supplies cloud-file thumbnails and other bitmaps through the one SmartBitmapCache each instance
 * holds. createThumbnailTask builds a background task that tries, in order, a large video
 * thumbnail, the finished file itself (from disk or, for images, from MediaStore) and finally a
 * small thumbnail file. The task sets its result on an ImageView only if that view's tag still
 * points at the same task. Cache keys are the receipt id, "thumb" plus the receipt id and
 * "thumb_large" plus the receipt id, and when a larger image loads, smaller entries for the same
 * receipt are evicted. The other methods read from or delegate to the cache, except
 * decodeResourceScaled, which decodes app resources without it.
 */
package com.velvevel.talk.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.mappers.MediaTypeMapper;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ScopedStorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ThumbnailProvider {

    private SmartBitmapCache cache;

    // Keeps created tasks strongly reachable until they start running or are cancelled.
    private final Set<CloudFileThumbTask> pendingTasks = Collections.synchronizedSet(new HashSet<CloudFileThumbTask>());

    public ThumbnailProvider() {
        this.cache = new SmartBitmapCache();
    }

    public void clearCache() {

        cache.clear();
    }

    public WeakReference<CloudFileThumbTask> createThumbnailTask(final Context context, final CloudFileEvent event, final WeakReference<ImageView> imageRef) {

        CloudFileThumbTask task = new CloudFileThumbTask() {

            @Override
            protected Bitmap doInBackground(Void... params) {

                // Once running, the task no longer needs the set to keep it alive.
                pendingTasks.remove(this);

                Bitmap bitmap = null;

                // 240 dp in pixels; at density 2 this is 480.
                int size = (int) (240 * context.getResources().getDisplayMetrics().density);

                // finished videos use the large gallery thumbnail, generated on demand if missing
                if (event.getStatus2() == CloudFileEvent.CloudEventStatus.FINISHED && event.getFileType() == FileType.VIDEO) {

                    bitmap = cache.loadAvatar(context,
                            "thumb_large" + event.getReceiptId(),
                            WoowApplication.getInstance().getFilesDir() + "/.thumbnails/gallery/video" + File.separator + FileUtils.buildFileName(event, true),
                            null,
                            size,
                            size,
                            false,
                            false,
                            true,
                            false,
                            false,
                            true);

                    if (bitmap == null) {

                        // The returned path is discarded, and the load below repeats with the same
                        // key and file.
                        FileUtils.getVideoThumbnailPath((context != null) ? context.getApplicationContext() : context, event, false, false);
                        bitmap = cache.loadAvatar(context,
                                "thumb_large" + event.getReceiptId(),
                                WoowApplication.getInstance().getFilesDir() + "/.thumbnails/gallery/video" + File.separator + FileUtils.buildFileName(event, true),
                                null,
                                size,
                                size,
                                false,
                                false,
                                true,
                                false,
                                false,
                                true);
                    }

                    if (bitmap != null) {

                        // A large thumbnail supersedes the plain and small entries for this
                        // receipt, so they are evicted and the remaining steps are skipped.
                        cache.removeBitmap(event.getReceiptId());
                        cache.removeBitmap("thumb" + event.getReceiptId());
                        return bitmap;
                    }
                }

                if (event.getStatus2() == CloudFileEvent.CloudEventStatus.FINISHED) {

                    // Before Android Q, or when the receipt is not in MediaStore, the file is read
                    // from app storage. Otherwise only images load, through their MediaStore Uri,
                    // and other types fall through to the small thumbnail.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !ScopedStorageUtils.existsInMediaStore(event.getReceiptId(), MediaTypeMapper.toMediaType(event.getFileType()))) {

                        bitmap = cache.loadAvatar(context,
                                event.getReceiptId(),
                                FileUtils.getStorageDir(event, false) + File.separator + FileUtils.buildFileName(event, false),
                                null,
                                size,
                                0,
                                true,
                                false,
                                true,
                                false,
                                false,
                                false);
                    } else {

                        if(event.getFileType() == FileType.IMAGE) {

                            Uri uri = ScopedStorageUtils.getMediaStoreUri(event.getReceiptId(), MediaTypeMapper.toMediaType(event.getFileType()));
                            bitmap = cache.loadAvatar(context,
                                    event.getReceiptId(),
                                    null,
                                    uri,
                                    size,
                                    0,
                                    true,
                                    false,
                                    true,
                                    false,
                                    false,
                                    false);
                        }
                    }
                }

                // Fallback to the small thumbnail under "thumb" plus the receipt id. If the full
                // file did load, that small entry is evicted instead.
                if (bitmap == null) {

                    bitmap = cache.loadAvatar(context,
                            "thumb" + event.getReceiptId(),
                            FileUtils.getStorageDir(event, true) + File.separator + FileUtils.buildFileName(event, true),
                            null,
                            size,
                            0,
                            true,
                            false,
                            true,
                            false,
                            true,
                            false);

                } else {

                    cache.removeBitmap("thumb" + event.getReceiptId());
                }

                return bitmap;
            }

            @Override
            public CloudFileEvent getEvent() {

                return event;
            }

            @Override
            protected void onCancelled(Bitmap bitmap) {

                // A cancelled task may never have started, so it is removed from the set here too.
                pendingTasks.remove(this);
                super.onCancelled(bitmap);
            }


            @Override
            protected void onPostExecute(Bitmap bitmap) {

                Bitmap res = bitmap;

                if (isCancelled()) res = null;

                if (imageRef != null) {

                    ImageView image = imageRef.get();

                    if (image != null && image.getTag() != null) {

                        try {

                            // The view's tag is expected to be a WeakReference to the task bound
                            // to that view; any other tag type throws, and the exception is caught
                            // below.
                            WeakReference<Object> tmpRef = (WeakReference<Object>) image.getTag();

                            // only the task still bound to this view may update it
                            if (tmpRef.get() == this) {

                                if (res != null) {

                                    image.setImageBitmap(res);
                                }


                                // Clearing the tag unbinds the view even when no bitmap came back.
                                image.setTag(null);
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                }
            }
        };


        // Callers receive only a weak reference, so this entry is the task's strong holder.
        pendingTasks.add(task);
        return new WeakReference<CloudFileThumbTask>(task);
    }

    public Bitmap getBitmap(Context context, String path) {

        return cache.loadFromFile(context, path);
    }

    public Bitmap getBitmapOfSize(Context context, String path, int reqSize) {

        return cache.loadThumbnail(context, path, reqSize);
    }

    public Bitmap getBitmapWithOptions(Context context,
                                       String path,
                                       boolean cropToAspect,
                                       boolean scale,
                                       int reqSize) {

        return cache.loadResource(context, path, cropToAspect, scale, reqSize);
    }

    public Bitmap getBitmapFromFile(Context context, String dir, String filename, int reqSize) {

        return cache.loadAvatarResource(context, dir, filename, reqSize);
    }

    public Bitmap decodeBitmap(Context context, String key, String path, int width, int height, boolean cropToAspect, boolean scale, boolean rounded, boolean circle, boolean blur, boolean preventCache) {

        return cache.loadAvatar(context, key, path, null, width, height, cropToAspect, scale, rounded, circle, blur, preventCache);
    }

    /**
     * Returns only the full-size cached entry and never decodes. For finished videos this is
     * thumb_large, and a hit also evicts the receipt-id and thumb entries; otherwise it is the
     * bare receipt-id key.
     */
    public Bitmap takeCachedThumbnail(Context context, CloudFileEvent event) {

        Bitmap image;

        if (event.getStatus2() == CloudFileEvent.CloudEventStatus.FINISHED && event.getFileType() == FileType.VIDEO) {

            image = cache.getCached("thumb_large" + event.getReceiptId());

            if (image != null) {

                cache.removeBitmap(event.getReceiptId());
                cache.removeBitmap("thumb" + event.getReceiptId());
            }

        } else {

            image = cache.getCached(event.getReceiptId());
        }

        return image;
    }

    /**
     * Looks only at thumbnail keys, never the bare receipt id: thumb_large then thumb for finished
     * videos, thumb otherwise. Nothing is evicted or decoded.
     */
    public Bitmap peekCachedThumbnail(Context context, CloudFileEvent event) {

        float density = context.getResources().getDisplayMetrics().density;

        Bitmap inMemory;

        if (event.getStatus2() == CloudFileEvent.CloudEventStatus.FINISHED && event.getFileType() == FileType.VIDEO) {

            inMemory = cache.getCached("thumb_large" + event.getReceiptId());

            if (inMemory == null) {
                inMemory = cache.getCached("thumb" + event.getReceiptId());
            }

        } else {

            inMemory = cache.getCached("thumb" + event.getReceiptId());
        }

        return inMemory;
    }

    /**
     * Checks the cache first; on a miss it asks the cache to load the path under the same key,
     * with zero width and height and every flag false.
     */
    public Bitmap getBitmapOrDecode(Context context, String key, String path) {

        Bitmap inMemory = cache.getCached(key);

        if (inMemory == null) {

            inMemory = cache.loadAvatar(context, key, path, null, 0, 0, false, false, false, false, false, false);
        }

        return inMemory;
    }

    /**
     * Two-pass decode: a bounds pass picks a power-of-two sample size, then the real decode runs,
     * then the result is scaled with filtering to exactly width x height.
     */
    public Bitmap decodeResourceScaled(Resources res, int resId, int width, int height) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;

        Bitmap thumbnail = BitmapFactory.decodeResource(res, resId, options);

        // A resId of 0 skips both steps and returns the decode result as it is.
        if (resId != 0) {

            if (thumbnail != null) {

                thumbnail = Bitmap.createScaledBitmap(thumbnail, width, height, true);

            } else {

                // not a bitmap resource: draw the drawable into a bitmap instead
                Drawable d = res.getDrawable(resId);
                thumbnail = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(thumbnail);
                // The drawable fills the whole target bitmap.
                d.setBounds(0, 0, c.getWidth(), c.getHeight());
                d.draw(c);
            }
        }

        return thumbnail;
    }

}

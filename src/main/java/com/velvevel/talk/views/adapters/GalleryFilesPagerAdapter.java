package com.velvevel.talk.views.adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.torlarex.commons.asynctask.TaskExecutor;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.gallery.VideoGalleryFile;
import com.velvevel.talk.pojos.views.gallery.GalleryFileQuery;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.views.gallery.GallerySwipeableFilesLayout;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Pager over a gallery query's files; each page decodes its own bitmap in the background, capped
 * at the device's maximum texture size.
 */
public class GalleryFilesPagerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<GalleryFile> files;
    private LayoutInflater inflater;
    private GallerySwipeableFilesLayout clickListener;
    private GallerySwipeableFilesLayout.SwipeListener listener;
    private int screenWidth;

    public GalleryFilesPagerAdapter(Context context, GalleryFileQuery query, GallerySwipeableFilesLayout clickListener, GallerySwipeableFilesLayout.SwipeListener listener) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.files = query.getGalleryFiles();
        this.clickListener = clickListener;
        this.listener = listener;
        // Despite the field name, this holds the maximum texture size, the limit that both image
        // dimensions are checked against in LoadImageTask.
        screenWidth = DeviceUtils.getMaxTextureSize();
    }

    /**
     * Tries 3 times to load the provided bitmap scaling by incremental factor sizes.
     */
    private Bitmap loadBitmapWithRetry(GalleryFile file, int sampleSize, int[] size) throws OutOfMemoryError {
        Bitmap result = null;
        // With sampleSize 3 the attempts decode at 3, 6 and 12. A null result from a non-memory
        // failure also moves on to the next, larger size.
        for (int counter = 0; counter < 3; counter++) {
            // first attempt uses the given sample size, later ones counter * sampleSize * 2
            int scaledSampleSize = counter == 0 ? sampleSize : counter * sampleSize * 2;
            try {
                result = decodeBitmap(file, scaledSampleSize, false, size);
            } catch (OutOfMemoryError oom) {
                // retried with a larger sample size
            }
            if (result != null) {
                // result is good, break loop
                break;
            }
        }
        // Null when all three attempts fail.
        return result;
    }

    /**
     * Load bitmap with inSampleSize / sampleSize and scale the resulting bitmap according to it if needed.
     */
    @TargetApi(29)
    private Bitmap decodeBitmap(GalleryFile file, int sampleSize, boolean forceOutOfMemory, int[] size) throws OutOfMemoryError {
        Bitmap bitmapFromFile = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With sampleSize 1 the image is decoded at full size and the rescale below is skipped.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        try {
            if (file instanceof VideoGalleryFile) {
                //SDK >= 29, Use content resolver to load thumbnail
                if (Build.VERSION.SDK_INT >= 29 && file.getUri() != null) {
                    // Videos on API 29+ get a 512x384 thumbnail from the content resolver. The
                    // sample size is not applied to this decode.
                    bitmapFromFile = activity.getContentResolver().loadThumbnail(file.getUri(), new Size(512, 384), null);
                } else {
                    // Older devices, or videos without a URI, decode from the bucket name path.
                    bitmapFromFile = BitmapFactory.decodeFile(file.getBucketName(), options);
                }
            } else {
                //SDK >= 29, Use content resolver to load image
                if (Build.VERSION.SDK_INT >= 29 && file.getUri() != null) {
                    try (ParcelFileDescriptor parcelFileDescriptor =
                                activity.getContentResolver().openFileDescriptor(file.getUri(), "r")) {
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmapFromFile = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Otherwise decode the image from its path
                    bitmapFromFile = BitmapFactory.decodeFile(file.getPath(), options);
                }
            }
        } catch (OutOfMemoryError e) {
            // Rethrown so loadBitmapWithRetry can try again with a larger sample size.
            throw e;
        } catch (Exception e) {
            // other failures leave the bitmap null
        }
        // The decoder rounds the sample size down to a power of 2, so a bitmap left larger than
        // the original size (read once by the caller; -1 when unreadable) divided by sampleSize
        // is scaled down to that size.
        if (bitmapFromFile != null && sampleSize != 1 && size != null && size[0] > 0
                && bitmapFromFile.getWidth() > size[0] / sampleSize) {
            Bitmap previousBitmap = bitmapFromFile;
            int newWidth = size[0] / sampleSize;
            int newHeight = size[1] / sampleSize;
            bitmapFromFile = Bitmap.createScaledBitmap(bitmapFromFile, newWidth, newHeight, true);
            // createScaledBitmap can return the same instance, which must not be recycled while it
            // is returned.
            if (bitmapFromFile != previousBitmap) {
                previousBitmap.recycle();
            }
        }
        if (forceOutOfMemory) {
            throw new OutOfMemoryError();
        }
        return bitmapFromFile;
    }

    /**
     * Reads only the dimensions, so no pixel memory is allocated. Returns null on an exception.
     * When the file cannot be decoded, both values are -1.
     */
    private int[] readImageSize(GalleryFile file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            if (file instanceof VideoGalleryFile) {
                BitmapFactory.decodeFile(file.getBucketName(), options);
            } else {
                BitmapFactory.decodeFile(file.getPath(), options);
            }
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Remove a view at the specified position from the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // remove the view
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    /**
     * Number of views on the gallery
     */
    @Override
    public int getCount() {
        // A query with no file list shows zero pages instead of failing.
        return files == null ? 0 : files.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new load starts every time a page is instantiated; swiping back to a page decodes its
        // bitmap again.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.item_gallery_fullscreen_file, container, false);
        final PhotoView imageView = imageLayout.findViewById(R.id.galleryImageView);
        final GalleryFile file = files.get(position);
        // Video pages show the progress bar, and tapping it hands the file to the swipe listener.
        if (file != null && file instanceof VideoGalleryFile) {
            final ProgressBar progress = imageLayout.findViewById(R.id.progress);
            progress.setVisibility(View.VISIBLE);
            progress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFileSelected(file);
                    }
                }
            });
        }
        // A weak reference lets a destroyed page's view be collected while its decode is still
        // running.
        LoadImageTask task = new LoadImageTask(file, new WeakReference<>(imageView));
        new TaskExecutor<>(task).execute(new Void[0]);
        ((ViewPager) container).addView(imageLayout);
        //Click on the image layout goes to the click listener in the GallerySwipeableFilesLayout
        imageLayout.setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
        // This layout is the page key: isViewFromObject compares against it and destroyItem
        // removes it.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (RelativeLayout) object;
    }

    /**
     * Loads the file's bitmap in the background, downscaled when it is larger than the maximum size.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        private WeakReference<PhotoView> photoViewRef;
        private GalleryFile file;

        public LoadImageTask(GalleryFile file, WeakReference<PhotoView> photoViewRef) {
            this.file = file;
            this.photoViewRef = photoViewRef;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap imageBitmap = null;
            int[] size = readImageSize(file);
            // 0 means the image fits within the limit, so it is loaded at full size.
            float scale = 0;
            if (size != null) {
                int imageWidth = size[0];
                int imageHeight = size[1];
                // The larger side sets the scale. Example: 8000 wide with a 4096 limit gives 1.95,
                // rounded up to sample size 2.
                if (imageWidth > screenWidth || imageHeight > screenWidth) {
                    scale = (float) Math.max(imageWidth, imageHeight) / screenWidth;
                }
                if (scale != 0) {
                    imageBitmap = loadBitmapWithRetry(file, (int) Math.ceil(scale), size);
                }
            }
            //if still null try loading at full size
            return imageBitmap != null ? imageBitmap : loadBitmapWithRetry(file, 1, size);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // If the page's view is already gone, the bitmap is not shown.
            if (photoViewRef != null && photoViewRef.get() != null && result != null) {
                PhotoView imageView = photoViewRef.get();
                imageView.setAlpha(0f);
                imageView.setImageBitmap(result);
                // Starts transparent and fades in over 250 ms.
                imageView.animate().alpha(1f).setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            }
        }
    }
}

/*
 * Shows gallery files as swipeable ViewPager pages, each with a zoomable PhotoView whose bitmap is
 * decoded off the main thread. instantiateItem inflates a page, adds a play control for videos and
 * starts a BitmapLoadTask. The task reads the file's pixel size, picks a sample factor so that
 * neither side exceeds the GL texture limit read at construction, and decodes with retries at
 * larger sample sizes when memory runs out. The result is faded into the page's view if that view
 * still exists. Videos are decoded from their thumbnail path, other files from their file path.
 */
package com.velvevel.talk.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.gallery.VideoGalleryFile;
import com.velvevel.talk.pojos.views.gallery.GalleryFileCollection;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.views.gallery.GallerySwipeableFilesLayout;
import com.torlarex.commons.asynctask.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Pager adapter
 */
public class GallerySwipeAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * The collection's list is held as returned, with no copy; a null list makes the pager show
     * zero pages.
     */
    private ArrayList<GalleryFile> images;
    private LayoutInflater inflater;
    private GallerySwipeableFilesLayout layout;
    /**
     * Read once in the constructor and used by every load to decide whether a file must be decoded
     * at reduced size.
     */
    private int maxGLTextureSize;
    private GallerySwipeableFilesLayout.SwipeListener viewListener;

    // constructor
    public GallerySwipeAdapter(Context context, GalleryFileCollection galleryFileCollection, GallerySwipeableFilesLayout layout,
                               GallerySwipeableFilesLayout.SwipeListener viewListener) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.images = galleryFileCollection.getGalleryFiles();
        this.layout = layout;
        this.viewListener = viewListener;
        maxGLTextureSize = ScreenUtils.getMaxTextureSize();
    }

    @Override
    public int getCount() {
        if (images == null)
            return 0;
        else {
            return this.images.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pages returned by instantiateItem are their own keys, so a page matches only itself;
        // its layout root must be a RelativeLayout for this cast and the one in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        /* This code insert an image into the ImageView */
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.activity_gallery_swipe_element, container, false);

        PhotoView imgDisplay = (PhotoView) viewLayout.findViewById(R.id.gallery_swipe_element_image);

        final GalleryFile galleryFile = images.get(position);
        if (galleryFile != null && galleryFile instanceof VideoGalleryFile) {

            // For a video, the play control is shown, and a tap passes the file to the listener
            // when one is set.
            ProgressBar btn = (ProgressBar) viewLayout.findViewById(R.id.gallery_file_ic_play_video);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewListener != null) {
                        viewListener.onFileSelected(galleryFile);
                    }
                }
            });
        }

        // The PhotoView is held weakly, so a page the pager has already removed is not kept alive
        // by the running task.
        new TaskExecutor<Void, Void, Bitmap>(new BitmapLoadTask(galleryFile, new WeakReference<PhotoView>(imgDisplay))).execute(new Void[0]);

        ((ViewPager) container).addView(viewLayout);
        // The same layout listener handles taps on the page background and on the image.
        viewLayout.setOnClickListener(layout);
        imgDisplay.setOnClickListener(layout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    /**
     * Decodes only the header (inJustDecodeBounds), so no pixels are allocated; returns width and
     * height, or null if decoding throws.
     */
    private int[] getImageBounds(GalleryFile galleryFile) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {

            if (galleryFile instanceof VideoGalleryFile) {
                BitmapFactory.decodeFile(galleryFile.getThumbnailPath(), options);
            } else {
                BitmapFactory.decodeFile(galleryFile.getFilePath(), options);
            }

        } catch (OutOfMemoryError | Exception e) {
            return null;
        }

        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Tries sample sizes factor, 2·factor and 4·factor in turn and stops at the first non-null
     * bitmap; with factor 2 that is 2, 4, 8. An OutOfMemoryError on one attempt moves on to the
     * next, and null is returned if all three fail.
     */
    private Bitmap getImageBitmap(GalleryFile galleryFile, int factor, int[] bounds) throws OutOfMemoryError {

        Bitmap bitmap = null;
        //start trying with minimum zoom required to read the file
        //retry up to 3 times with a larger sample size if decoding runs out of memory
        for (int i = 0; i < 3; i++) {

            int sampleSize;

            if (i == 0) {
                sampleSize = factor;
            } else {
                sampleSize = i * factor * 2;
            }
            try {
                bitmap = getImageBitmapDownscaled(galleryFile, sampleSize, false, bounds);
            } catch (OutOfMemoryError e) {
            }
            if (bitmap != null) {
                break;
            }
        }
        return bitmap;
    }

    private Bitmap getImageBitmapDownscaled(GalleryFile galleryFile, int sampleSize, boolean throwException, int[] bounds)
            throws OutOfMemoryError {

        // inSampleSize shrinks each side by about that factor while decoding, which cuts memory
        // before any bitmap exists.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = null;

        try {

            if (galleryFile instanceof VideoGalleryFile) {
                bitmap = BitmapFactory.decodeFile(galleryFile.getThumbnailPath(), options);
            } else {
                bitmap = BitmapFactory.decodeFile(galleryFile.getFilePath(), options);
            }

        } catch (OutOfMemoryError e) {
            // The error is rethrown so that getImageBitmap can retry with a larger sample size;
            // other decode failures leave the bitmap null.
            throw e;
        } catch (Exception e) {
        }

        // Sample size 1 keeps the decoded bitmap as is. Otherwise, if the decoder left it larger
        // than the original size (the bounds the caller read) divided by sampleSize, it is
        // scaled down to that size.
        if (bitmap != null && sampleSize != 1 && bounds != null && bitmap.getWidth() > bounds[0] / sampleSize) {
            // The decoder can settle on a smaller power-of-two sample than requested. Example: a
            // 5000×3000 file at sample 3 may come back 2500 wide, more than 5000/3 = 1666, so it
            // is rescaled to 1666×1000.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bounds[0] / sampleSize, bounds[1] / sampleSize, true);
            if (scaledBitmap != bitmap) {
                // The unscaled bitmap is recycled only when a new bitmap was actually made.
                bitmap.recycle();
                bitmap = scaledBitmap;
            }
        }

        if (throwException) {
            throw new OutOfMemoryError();
        }

        return bitmap;
    }

    public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {

        private GalleryFile galleryFile;
        private WeakReference<PhotoView> photoRef;

        public BitmapLoadTask(GalleryFile galleryFile, WeakReference<PhotoView> photoRef) {
            this.galleryFile = galleryFile;
            this.photoRef = photoRef;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return loadBitmap(params);
        }

        protected Bitmap loadBitmap(Void... params) {

            Bitmap imageBitmap = null;

            int[] bounds = getImageBounds(galleryFile);
            if (bounds != null) {

                int w = bounds[0];
                int h = bounds[1];

                // Stays 0 when both sides fit within the maximum GL texture size. Otherwise the
                // larger side sets the factor.
                float factor = 0;

                //check if in any dimension does not exceed OpenGLES requirements
                if (w > maxGLTextureSize || h > maxGLTextureSize) {
                    // Example: a 5000×3000 file with a 4096 limit gives 5000/4096 ≈ 1.22, and ceil
                    // gives a sample factor of 2.
                    factor = Math.max(w, h) / (float) maxGLTextureSize;
                }

                if (factor != 0) {
                    imageBitmap = getImageBitmap(galleryFile, (int) Math.ceil(factor), bounds);
                }
            }

            // Runs when no downscale was needed, the bounds were unreadable or the downscaled
            // attempts all failed; it then decodes at full size, or at 2 or 4 if memory runs out.
            if (imageBitmap == null) {
                imageBitmap = getImageBitmap(galleryFile, 1, bounds);
            }

            return imageBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showBitmap(result);
        }

        protected void showBitmap(Bitmap bitmap) {
            // Nothing is shown if the view was collected or decoding failed, so the page stays
            // blank.
            if (photoRef != null && photoRef.get() != null && bitmap != null) {
                final PhotoView imgView = photoRef.get();
                imgView.setAlpha(0f);
                imgView.setImageBitmap(bitmap);
                imgView.animate().alpha(1f).setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            }
        }
    }
}

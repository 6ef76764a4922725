/*
 * Static helpers for the image cropper: dp-to-pixel conversion, rotation read from EXIF data or
 * from the display, rotating and fitting bitmaps to a target size, and running a job on a
 * background thread behind a loading dialog. runWithProgressDialog hands the job to
 * ProgressRunnable. ProgressRunnable listens to the activity's lifecycle so the dialog follows
 * start, stop and destroy, and it dismisses the dialog through the given Handler when the job
 * ends. The bitmap helpers never recycle the bitmap passed in.
 */
package com.velvevel.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.velvevel.talk.views.LoadingDialog;

import java.io.Closeable;

public class CropUtils {

    /**
     * Does nothing for null and swallows any Throwable from close, including Errors, so it can sit
     * in a finally block without hiding an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and does not round; for example 10 dp at 480
     * dpi gives 10 * 3 = 30 px.
     */
    public static float dpToPx(float dp, Context context) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Treats the URI's path as a file path, so only file URIs can work; any failure, such as a
     * missing file, is printed and 0 is returned.
     */
    public static int getExifRotation(Uri imageUri) {
        int ang = 0;
        try {
            String filePath = imageUri.getPath();
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ang = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ang = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ang = 270;
                    break;
                // Mirrored orientations and a missing tag fall here and yield the
                // ORIENTATION_UNDEFINED constant rather than an angle.
                default:
                    ang = ExifInterface.ORIENTATION_UNDEFINED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ang;
    }

    /**
     * Any rotation value outside the four known constants falls back to 0 degrees.
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    /**
     * The output takes the rotated bounds, e.g. a 400x300 bitmap turned 90 degrees comes back
     * 300x400; filtering is on.
     */
    public static Bitmap rotateBitmap(Bitmap source, float rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The dialog is shown before the thread starts. The ProgressRunnable constructor registers the
     * lifecycle listener on the calling thread, before the job can begin.
     */
    public static void runWithProgressDialog(MonitoredActivity activity,
                                             String title, String message, Runnable job, Handler handler) {
        LoadingDialog dialog = LoadingDialog.showLoadingCancelable(activity, title, message, true, false);
        new Thread(new ProgressRunnable(activity, job, dialog, handler)).start();
    }

    /**
     * Returns a bitmap of exactly destWidth by destHeight. If scaling is allowed and the bitmap is
     * smaller than the target in either dimension, it is drawn unscaled and centered on a new
     * ARGB_8888 canvas, leaving transparent margins. Otherwise it is scaled to cover the target
     * and then center-cropped, and setScale overwrites the caller's matrix.
     */
    public static Bitmap scaleAndCropBitmap(Matrix m, Bitmap bitmap, int destWidth, int destHeight, boolean avoidScale) {
        // 1. Scale the image to avoid being smaller than dest dimensions
        // 1.1 Determine if only in one dimension the image is small
        int widthBleed = bitmap.getWidth() - destWidth;
        int heightBleed = bitmap.getHeight() - destHeight;
        Bitmap result = null;

        if (!avoidScale && (widthBleed < 0 || heightBleed < 0)) {
            result = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);

            // Example: a 100x300 bitmap into 200x200 gives bleeds of -100 and 100, so src is
            // (0,50)-(100,250), a 100x200 slice from the vertical middle. A negative bleed clamps
            // to 0 because the whole side is used.
            int srcX = Math.max(0, widthBleed / 2);
            int srcY = Math.max(0, heightBleed / 2);
            Rect src = new Rect(srcX, srcY, srcX + Math.min(destWidth, bitmap.getWidth()), srcY + Math.min(destHeight, bitmap.getHeight()));

            // In the same example the margins are 50 and 0, so dst is (50,0)-(150,200). src and
            // dst match in size, up to one pixel when the size difference is odd.
            int dstXMargin = (destWidth - src.width()) / 2;
            int dstYMargin = (destHeight - src.height()) / 2;

            Rect dst = new Rect(dstXMargin,
                    dstYMargin,
                    destWidth - dstXMargin,
                    destHeight - dstYMargin);

            c.drawBitmap(bitmap, src, dst, null);
        } else {
            float bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight(),
                    reqWidth = destWidth, reqHeight = destHeight;

            // Scale so that the bitmap covers the requested size, unless it is already close to it
            if (bitmapWidth / bitmapHeight > reqWidth / reqHeight) {
                float scaleFactor = reqHeight / bitmapHeight;
                // Factors from 0.9 up to 1 clear the matrix and keep the original bitmap; any
                // enlarging factor above 1 is applied.
                if (scaleFactor < 0.9f || scaleFactor > 1f) {
                    m.setScale(scaleFactor, scaleFactor);
                } else {
                    m = null;
                }
            } else {
                float scaleFactor = reqWidth / bitmapWidth;
                if (scaleFactor < 0.9f || scaleFactor > 1f) {
                    m.setScale(scaleFactor, scaleFactor);
                } else {
                    m = null;
                }
            }

            Bitmap scaled = bitmap;
            if (m != null) {
                scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }

            // 2. Crop the image to be centered and with same dimensions than requested
            int widthAfterScale = scaled.getWidth() - destWidth;
            int heightAfterScale = scaled.getHeight() - destHeight;
            if ( widthAfterScale < 0 ) {
                widthAfterScale = 0;
            }
            if ( heightAfterScale < 0 ) {
                heightAfterScale = 0;
            }
            result = Bitmap.createBitmap(scaled, widthAfterScale / 2, heightAfterScale / 2, destWidth, destHeight);
            // The crop may return the scaled bitmap itself, which must then stay usable
            if (scaled != bitmap && scaled != result) {
                scaled.recycle();
            }
        }
        return result;
    }

    /**
     * Keeps the dialog in step with the activity: shown on start, hidden on stop, dismissed on
     * destroy or after the job. dismissAction also unregisters the listener. Its window check
     * skips dismiss for a dialog that has no window.
     */
    private static class ProgressRunnable extends MonitoredActivity.LifeCycleAdapter implements Runnable {

        private final Runnable task;
        private final MonitoredActivity activity;
        private final LoadingDialog dialog;
        private final Handler handler;
        private final Runnable dismissAction = new Runnable() {
            public void run() {
                activity.removeLifeCycleListener(ProgressRunnable.this);
                if (dialog.getWindow() != null)
                    dialog.dismiss();
            }
        };

        public ProgressRunnable(MonitoredActivity activity, Runnable job, LoadingDialog progressDialog, Handler handler) {
            this.activity = activity;
            this.dialog = progressDialog;
            this.task = job;
            activity.addLifeCycleListener(this);
            this.handler = handler;
        }

        @Override
        public void onActivityStarted(MonitoredActivity activity) {
            dialog.show();
        }

        @Override
        public void onActivityStopped(MonitoredActivity activity) {
            dialog.hide();
        }

        @Override
        public void onActivityDestroyed(MonitoredActivity activity) {
            // Dismisses at once and removes any dismissal that run has already posted, so it does
            // not run a second time.
            dismissAction.run();
            handler.removeCallbacks(dismissAction);
        }

        public void run() {
            try {
                task.run();
            } finally {
                // Posting in finally means the dialog is also dismissed when the job throws.
                handler.post(dismissAction);
            }
        }
    }

}

package com.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One screenshot through the screen-capture (media projection) consent. The flow is: attach, prepare,
 * start getCaptureIntent() for a result, hand that result to onCaptureResult, and later
 * onCaptureSuccess writes the screen as directory/screenshot_&lt;fileName&gt;.jpg (the path
 * ScreenshotManager.getScreenshotPath looks up); release ends the projection.
 */
class ScreenshotCapture {
    private static final String TAG = "ScreenshotCapture";

    private final String directory;
    private final String fileName;
    private MediaProjectionManager projectionManager;
    private int width;
    private int height;
    private int densityDpi;
    private MediaProjection projection;
    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;

    ScreenshotCapture(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    void attach(Activity activity) {
        projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
    }

    /** Makes sure the directory for the file exists. */
    void prepare() {
        new File(directory).mkdirs();
    }

    Intent getCaptureIntent() {
        return projectionManager.createScreenCaptureIntent();
    }

    /** Starts mirroring the screen into an image buffer, with the consent the user gave. */
    void onCaptureResult(Activity activity, int resultCode, Intent data) {
        if (projectionManager == null || data == null || width <= 0 || height <= 0) {
            return;
        }
        try {
            projection = projectionManager.getMediaProjection(resultCode, data);
            if (projection == null) {
                return;
            }
            imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            virtualDisplay = projection.createVirtualDisplay("screenshot", width, height, densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
        } catch (RuntimeException e) {
            Log.e(TAG, "Screen capture could not start", e);
            release();
        }
    }

    /** Writes the current screen to the file. */
    void onCaptureSuccess() {
        if (imageReader == null) {
            return;
        }
        Image image = null;
        try {
            image = imageReader.acquireLatestImage();
            if (image == null) {
                return;
            }
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int pixelStride = plane.getPixelStride();
            int rowPadding = plane.getRowStride() - pixelStride * width;
            Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(buffer);
            Bitmap screen = Bitmap.createBitmap(padded, 0, 0, width, height);
            File file = new File(directory, "screenshot_" + fileName + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Screenshot could not be saved", e);
        } finally {
            if (image != null) {
                image.close();
            }
        }
    }

    void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }
}

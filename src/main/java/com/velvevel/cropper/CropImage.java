package com.velvevel.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velvevel.talk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user cut a part out of an image. Extras: "source-image-uri" (or "source-image-path"),
 * "target-image-path", "return-data", "scale", "use-face-detection", "show-guidelines",
 * "show-resize_indicators", "aspectX"/"aspectY", "outputX"/"outputY" and "circleCrop". On save the
 * crop (scaled to the output size when one is given) is written as JPEG to target-image-path and
 * the result carries "target-image-path"; with return-data, or without a target path, the bitmap
 * comes back in "data" instead.
 */
public class CropImage extends MonitoredActivity {

    private static final String TAG = "CropImage";
    /** Larger images are decoded at a power-of-two fraction of their size. */
    private static final int MAX_IMAGE_SIZE = 2048;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private CropImageView imageView;
    private Bitmap bitmap;
    private String targetImagePath;
    private boolean returnData;
    private boolean scale;
    private boolean useFaceDetection;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        targetImagePath = extras.getString("target-image-path");
        returnData = extras.getBoolean("return-data", false);
        scale = extras.getBoolean("scale", true);
        useFaceDetection = extras.getBoolean("use-face-detection", false);
        aspectX = extras.getInt("aspectX", 0);
        aspectY = extras.getInt("aspectY", 0);
        outputX = extras.getInt("outputX", 0);
        outputY = extras.getInt("outputY", 0);
        boolean circleCrop = extras.getString("circleCrop") != null;

        bitmap = loadBitmap(extras);
        if (bitmap == null) {
            Toast.makeText(this, R.string.generic_error, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        setContentView(buildLayout());
        Bitmap resizeIndicator = extras.getBoolean("show-resize_indicators", false)
                ? BitmapFactory.decodeResource(getResources(), R.drawable.img_crop_resize_indicator) : null;
        imageView.setCropOptions(aspectX, aspectY, circleCrop, extras.getBoolean("show-guidelines", false), resizeIndicator);
        imageView.setBitmap(bitmap, true);

        if (useFaceDetection) {
            final Bitmap source = bitmap;
            CropUtils.runWithProgressDialog(this, null, getString(R.string.common_please_wait), () -> {
                final RectF rect = findFaceRect(source);
                handler.post(() -> {
                    if (!isFinishing() && source == bitmap) {
                        imageView.setCropRect(rect != null ? rect : getDefaultRect(source));
                    }
                });
            }, handler);
        } else {
            imageView.setCropRect(getDefaultRect(bitmap));
        }
    }

    private LinearLayout buildLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        imageView = new CropImageView(this);
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.crop_cancel);
        cancelButton.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        ImageButton rotateButton = new ImageButton(this);
        rotateButton.setImageResource(R.drawable.sel_btn_crop_rotate);
        rotateButton.setOnClickListener(v -> rotateLeft());
        Button saveButton = new Button(this);
        saveButton.setText(android.R.string.ok);
        saveButton.setOnClickListener(v -> onSaveClicked());
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(rotateButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buttons.addView(saveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Decodes the source image, at most MAX_IMAGE_SIZE on its longer side, turned upright by its
     * EXIF orientation (readable for file paths only).
     */
    private Bitmap loadBitmap(Bundle extras) {
        Uri uri = null;
        String uriString = extras.getString("source-image-uri");
        String path = extras.getString("source-image-path");
        if (uriString != null) {
            uri = Uri.parse(uriString);
        } else if (path != null) {
            uri = Uri.fromFile(new File(path));
        }
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            CropUtils.closeQuietly(in);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / options.inSampleSize > MAX_IMAGE_SIZE
                    || bounds.outHeight / options.inSampleSize > MAX_IMAGE_SIZE) {
                options.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(uri);
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) {
                return null;
            }
            int rotation = CropUtils.getExifRotation(uri);
            if (rotation == 90 || rotation == 180 || rotation == 270) {
                Bitmap rotated = CropUtils.rotateBitmap(decoded, rotation);
                if (rotated != decoded) {
                    decoded.recycle();
                }
                decoded = rotated;
            }
            return decoded;
        } catch (Exception | OutOfMemoryError e) {
            Log.e(TAG, "Cannot load " + uri, e);
            return null;
        } finally {
            CropUtils.closeQuietly(in);
        }
    }

    /** A centred frame of four fifths of the image, with the requested aspect ratio. */
    private RectF getDefaultRect(Bitmap image) {
        float width = image.getWidth() * 4f / 5;
        float height = image.getHeight() * 4f / 5;
        if (aspectX > 0 && aspectY > 0) {
            if (width / height > (float) aspectX / aspectY) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        float left = (image.getWidth() - width) / 2;
        float top = (image.getHeight() - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }

    /**
     * Centres the frame on the face found in the image. Returns null when there is none, or when
     * there are several (the user is told so and picks one by moving the frame).
     */
    private RectF findFaceRect(Bitmap image) {
        // The detector wants an RGB_565 bitmap of even width; a small copy is enough and fast.
        float factor = Math.min(1f, 256f / Math.max(image.getWidth(), image.getHeight()));
        int width = Math.max(2, Math.round(image.getWidth() * factor) & ~1);
        int height = Math.max(1, Math.round(image.getHeight() * factor));
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true).copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[3];
        int count;
        try {
            count = new FaceDetector(width, height, faces.length).findFaces(small, faces);
        } catch (RuntimeException e) {
            Log.w(TAG, "Face detection failed", e);
            return null;
        } finally {
            small.recycle();
        }
        if (count > 1) {
            handler.post(() -> Toast.makeText(this, R.string.crop_multiple_faces_detected, Toast.LENGTH_SHORT).show());
        }
        if (count != 1) {
            return null;
        }
        PointF midPoint = new PointF();
        faces[0].getMidPoint(midPoint);
        float centerX = midPoint.x / factor;
        float centerY = midPoint.y / factor;
        // About two eye distances either side covers the whole face.
        float half = faces[0].eyesDistance() / factor * 2;
        float halfWidth = half;
        float halfHeight = half;
        if (aspectX > 0 && aspectY > 0) {
            if (aspectX > aspectY) {
                halfHeight = halfWidth * aspectY / aspectX;
            } else {
                halfWidth = halfHeight * aspectX / aspectY;
            }
        }
        halfWidth = Math.min(halfWidth, image.getWidth() / 2f);
        halfHeight = Math.min(halfHeight, image.getHeight() / 2f);
        RectF rect = new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        rect.offset(Math.max(0, -rect.left), Math.max(0, -rect.top));
        rect.offset(Math.min(0, image.getWidth() - rect.right), Math.min(0, image.getHeight() - rect.bottom));
        return rect;
    }

    private void rotateLeft() {
        if (saving) {
            return;
        }
        Bitmap rotated = CropUtils.rotateBitmap(bitmap, -90);
        bitmap = rotated;
        imageView.setBitmap(bitmap, true);
        imageView.setCropRect(getDefaultRect(bitmap));
    }

    private void onSaveClicked() {
        RectF frame = imageView.getCropRect();
        if (saving || frame == null) {
            return;
        }
        saving = true;
        Rect cropRect = new Rect();
        frame.round(cropRect);
        if (!cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || cropRect.isEmpty()) {
            saving = false;
            return;
        }
        final Bitmap source = bitmap;
        CropUtils.runWithProgressDialog(this, null, getString(R.string.crop_saving_image), () -> {
            Bitmap cropped = Bitmap.createBitmap(source, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            if (outputX > 0 && outputY > 0) {
                cropped = CropUtils.scaleAndCropBitmap(new Matrix(), cropped, outputX, outputY, !scale);
            }
            final Intent result = new Intent();
            boolean saved;
            if (returnData || targetImagePath == null) {
                result.putExtra("data", cropped);
                saved = true;
            } else {
                saved = writeJpeg(cropped, targetImagePath);
                if (saved) {
                    result.putExtra("target-image-path", targetImagePath);
                }
            }
            final boolean success = saved;
            handler.post(() -> {
                if (success) {
                    setResult(RESULT_OK, result);
                } else {
                    Toast.makeText(this, R.string.generic_error, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                }
                finish();
            });
        }, handler);
    }

    private static boolean writeJpeg(Bitmap image, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.e(TAG, "Cannot save the cropped image to " + path, e);
            return false;
        } finally {
            CropUtils.closeQuietly(out);
        }
    }
}

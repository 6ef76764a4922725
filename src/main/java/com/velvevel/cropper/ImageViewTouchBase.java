package com.velvevel.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

/**
 * Base class for Views containing an image.
 */
abstract class ImageViewTouchBase extends ImageView {
    
    /**
     * Fit-to-view transform for the current bitmap. It is rebuilt on every layout and display, so
     * it never holds user zoom or pan.
     */
    protected Matrix baseMatrix = new Matrix();
    
    /**
     * User zoom and pan. It is applied after baseMatrix, so a scale of 1 means the image exactly
     * fits the view.
     */
    protected Matrix suppMatrix = new Matrix();
    
    private final Matrix displayMatrix = new Matrix();
    
    /**
     * Scratch buffer shared by every getMatrixValue call. Its contents are only valid until the
     * next call.
     */
    private final float[] matrixValues = new float[9];
    protected final BitmapState bitmapState = new BitmapState(null);
    
    /**
     * Stays -1 until the first onLayout stores the real size.
     */
    int viewWidth = -1;
    
    int viewHeight = -1;
    
    int viewTop;
    
    int viewRight;
    
    int viewBottom;
    
    int viewLeft;
    
    float maxScale;
    
    protected Handler handler = new Handler();
    
    /**
     * Holds at most one deferred action. A later deferral replaces the earlier one.
     */
    private Runnable pendingLayoutAction = null;
    
    private BitmapRecycler recycleListener;
    
    public ImageViewTouchBase(Context context) {
        super(context);
        setupMatrixScaleType();
    }
    
    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupMatrixScaleType();
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewLeft = left;
        viewRight = right;
        viewTop = top;
        viewBottom = bottom;
        viewWidth = right - left;
        viewHeight = bottom - top;
        // The action is cleared before it runs, so a deferral made while it runs is not erased. It
        // runs after the size fields are set, because computeMaxScale reads them.
        Runnable r = pendingLayoutAction;
        if (r != null) {
            pendingLayoutAction = null;
            r.run();
        }
        // The fit is redone for the new size while suppMatrix keeps the user's zoom and pan.
        if (bitmapState.getBitmap() != null) {
            computeBaseMatrix(bitmapState, baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back first undoes any zoom and consumes the key. Only an unzoomed view lets the key
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK && getScale() > 1.0f) {
            zoomCentered(1.0f);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    
    /**
     * Set the image bitmap.
     *
     * @param bitmap
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmapWithRotation(bitmap, 0);
    }
    
    /**
     * Set the image bitmap with an initial rotation.
     *
     * @param bitmap
     * @param rotation initial rotation for the bitmap (in degrees)
     */
    private void setImageBitmapWithRotation(Bitmap bitmap, int rotation) {
        // Super must run first so that getDrawable returns the new drawable.
        super.setImageBitmap(bitmap);
        final Drawable d = getDrawable();
        if (d != null) {
            d.setDither(true);
        }
        final Bitmap old = bitmapState.getBitmap();
        bitmapState.setBitmap(bitmap);
        bitmapState.setRotation(rotation);
        // The old bitmap is handed off only after the new one is installed. Passing the same
        // bitmap again never recycles it.
        if (old != null && old != bitmap && recycleListener != null) {
            recycleListener.recycle(old);
        }
    }
    
    public void setBitmap(Bitmap bitmap, boolean reset) {
        displayBitmap(new BitmapState(bitmap), reset);
    }
    
    /**
     * Shows the bitmap, or defers it until the view has been laid out.
     */
    public void displayBitmap(final BitmapState bitmap, final boolean reset) {
        final int viewWidth = getWidth();
        // Before layout the width is 0 and no fit can be computed, so the call is replayed from
        // onLayout.
        if (viewWidth <= 0) {
            pendingLayoutAction = new Runnable() {
                public void run() {
                    displayBitmap(bitmap, reset);
                }
            };
            return;
        }
        if (bitmap.getBitmap() != null) {
            computeBaseMatrix(bitmap, baseMatrix);
            setImageBitmapWithRotation(bitmap.getBitmap(), bitmap.getRotation());
        } else {
            baseMatrix.reset();
            setImageBitmap(null);
        }
        // Without reset, the existing zoom and pan are applied on top of the new base fit.
        if (reset) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        // This must come after the bitmap is installed, because computeMaxScale reads bitmapState.
        maxScale = computeMaxScale();
    }
    
    /**
     * Centers the image in the requested directions, or pulls its edges to the view's edges.
     *
     * @param horizontal
     * @param vertical
     */
    protected void center(boolean horizontal, boolean vertical) {
        if (bitmapState.getBitmap() == null) {
            return;
        }
        final Matrix m = getImageViewMatrix();
        final RectF rect = new RectF(0, 0,
                bitmapState.getBitmap().getWidth(),
                bitmapState.getBitmap().getHeight());
        m.mapRect(rect);
        final float height = rect.height();
        final float width = rect.width();
        float deltaX = 0, deltaY = 0;
        if (vertical) {
            final int viewHeight = getHeight();
            // A smaller image is centred. A larger one has its edge pulled flush so no gap shows.
            // Example: view 1000 high, image 600 high with top at 100 gives deltaY = 200 - 100 =
            // 100.
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2f - rect.top;
            } else if (rect.top > 0f) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            final int viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2f - rect.left;
            } else if (rect.left > 0f) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        // The correction goes into suppMatrix, so it survives a later base recompute.
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }
    
    private void setupMatrixScaleType() {
        setScaleType(ScaleType.MATRIX);
    }
    
    /**
     * @param matrix the matrix to retrieve the value from
     * @param whichValue
     * @return the matrix value at the given index
     */
    protected float getMatrixValue(Matrix matrix, int whichValue) {
        // Index with the Matrix constants, for example Matrix.MSCALE_X.
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }
    
    protected float getMatrixScale(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * Get the current scale.
     */
    protected float getScale() {
        // Measures suppMatrix only, so 1 is the fitted size and not the bitmap's pixel size.
        return getMatrixScale(suppMatrix);
    }

    /**
     * Fits the bitmap into the view, scaled up at most twice, and centers it.
     */
    private void computeBaseMatrix(BitmapState bitmap, Matrix matrix) {
        final float viewWidth = getWidth();
        final float viewHeight = getHeight();
        final float bitmapWidth = bitmap.getImageWidth();
        final float bitmapHeight = bitmap.getImageHeight();
        bitmap.getRotation();
        matrix.reset();
        // Fit is capped at 2x enlargement. Example: view 1080x1920, bitmap 540x540 gives scale 2
        // and a vertical offset of (1920 - 1080) / 2 = 420.
        final float widthScale = Math.min(viewWidth / bitmapWidth, 2f);
        final float heightScale = Math.min(viewHeight / bitmapHeight, 2f);
        final float scale = Math.min(widthScale, heightScale);
        // The state's own matrix is applied before scaling and centring.
        matrix.postConcat(bitmap.getMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate(
                (viewWidth - (bitmapWidth * scale)) / 2f,
                (viewHeight - (bitmapHeight * scale)) / 2f);
    }
    
    /**
     * Combines the base and the supplementary matrix.
     */
    protected Matrix getImageViewMatrix() {
        // Returns one shared instance that the next call overwrites, so copy it before keeping it.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }
    
    /**
     * Example: image 4000x3000 in a 1000x1000 view gives max(4, 3) * 4 = 16.
     */
    protected float computeMaxScale() {
        return (bitmapState.getBitmap() == null) ? 1f :
                Math.max(
                        (float) bitmapState.getImageWidth() / (float) viewWidth,
                        (float) bitmapState.getImageHeight() / (float) viewHeight)
                        * 4f;
    }
    
    /**
     * Zoom to the specified scale around the given focal point.
     *
     * @param scale the new scale
     * @param centerX the focal point
     * @param centerY the focal point
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        // Only the upper bound is clamped.
        if (scale > maxScale) {
            scale = maxScale;
        }
        final float oldScale = getScale();
        // The scale is applied as a factor relative to the current one. Example: current 2, target
        // 3 gives a factor of 1.5.
        final float deltaScale = scale / oldScale;
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        // Re-centres after every step so zooming out leaves no empty band.
        center(true, true);
    }
    
    /**
     * Animated zoom to the specified scale around the given focal point.
     *
     * @param scale the new scale
     * @param centerX the focal point
     * @param centerY the focal point
     * @param durationMs the animation time, in milliseconds
     */
    protected void zoomToAnimated(
            float scale, final float centerX, final float centerY, final float durationMs) {
        // Linear ramp. Example: 1 to 3 over 300 ms reaches 2 at 150 ms.
        final float incrementPerMs = (scale - getScale()) / durationMs;
        final float oldScale = getScale();
        final long startTime = System.currentTimeMillis();
        handler.post(new Runnable() {
            public void run() {
                final long now = System.currentTimeMillis();
                final float currentMs =
                        Math.min(durationMs, now - startTime);
                final float target = oldScale + (incrementPerMs * currentMs);
                zoomTo(target, centerX, centerY);
                if (currentMs < durationMs) {
                    handler.post(this);
                }
            }
        });
    }
    
    /**
     * Zoom to the specified scale around the center of the view.
     *
     * @param scale
     */
    protected void zoomCentered(float scale) {
        // Focuses on the view centre, not on the image centre.
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        zoomTo(scale, cx, cy);
    }
    
    protected void postTranslate(float deltaX, float deltaY) {
        suppMatrix.postTranslate(deltaX, deltaY);
    }
    
    protected void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }
    
    /**
     * Callback invoked when a {@link Bitmap} is no longer being used.
     */
    public interface BitmapRecycler {
        
        /**
         * Called when a {@link Bitmap} is no longer being used.
         *
         * @param bitmap
         */
        void recycle(final Bitmap bitmap);
    }

}

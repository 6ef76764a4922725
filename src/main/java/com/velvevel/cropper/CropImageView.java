package com.velvevel.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Shows the image with a crop frame over it. The frame is kept in image coordinates; dragging inside
 * it moves it, dragging one of its edges resizes it (keeping the aspect ratio when one is set).
 */
class CropImageView extends ImageViewTouchBase {

    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_TOP = 2;
    private static final int EDGE_RIGHT = 4;
    private static final int EDGE_BOTTOM = 8;
    private static final int MOVE = 16;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint();
    private final float touchSlop;
    private final float minSize;

    private RectF cropRect;
    private int aspectX;
    private int aspectY;
    private boolean circle;
    private boolean showGuidelines;
    private Bitmap resizeIndicator;

    private int dragMode = EDGE_NONE;
    private float lastX;
    private float lastY;

    CropImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 20 * density;
        minSize = 25 * density;
        dimPaint.setColor(0x88000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        guidePaint.setColor(0x88FFFFFF);
        guidePaint.setStrokeWidth(density);
    }

    void setCropOptions(int aspectX, int aspectY, boolean circle, boolean showGuidelines, Bitmap resizeIndicator) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.circle = circle;
        this.showGuidelines = showGuidelines;
        this.resizeIndicator = resizeIndicator;
    }

    /** The frame in the coordinates of the shown image. */
    RectF getCropRect() {
        return cropRect;
    }

    void setCropRect(RectF rect) {
        cropRect = rect;
        invalidate();
    }

    private RectF getImageBounds() {
        return new RectF(0, 0, bitmapState.getImageWidth(), bitmapState.getImageHeight());
    }

    private RectF getFrameOnScreen() {
        RectF frame = new RectF(cropRect);
        getImageViewMatrix().mapRect(frame);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect == null || bitmapState.getBitmap() == null) {
            return;
        }
        RectF frame = getFrameOnScreen();

        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            outside.addOval(frame, Path.Direction.CCW);
        } else {
            outside.addRect(frame, Path.Direction.CCW);
        }
        canvas.drawPath(outside, dimPaint);

        if (showGuidelines) {
            float thirdWidth = frame.width() / 3;
            float thirdHeight = frame.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(frame.left + thirdWidth * i, frame.top, frame.left + thirdWidth * i, frame.bottom, guidePaint);
                canvas.drawLine(frame.left, frame.top + thirdHeight * i, frame.right, frame.top + thirdHeight * i, guidePaint);
            }
        }

        if (circle) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }

        if (resizeIndicator != null) {
            float halfWidth = resizeIndicator.getWidth() / 2f;
            float halfHeight = resizeIndicator.getHeight() / 2f;
            canvas.drawBitmap(resizeIndicator, frame.left - halfWidth, frame.centerY() - halfHeight, null);
            canvas.drawBitmap(resizeIndicator, frame.right - halfWidth, frame.centerY() - halfHeight, null);
            canvas.drawBitmap(resizeIndicator, frame.centerX() - halfWidth, frame.top - halfHeight, null);
            canvas.drawBitmap(resizeIndicator, frame.centerX() - halfWidth, frame.bottom - halfHeight, null);
        }
    }

    private int getHit(float x, float y) {
        RectF frame = getFrameOnScreen();
        boolean verticalCheck = y >= frame.top - touchSlop && y < frame.bottom + touchSlop;
        boolean horizontalCheck = x >= frame.left - touchSlop && x < frame.right + touchSlop;
        int hit = EDGE_NONE;
        if (Math.abs(frame.left - x) < touchSlop && verticalCheck) {
            hit |= EDGE_LEFT;
        }
        if (Math.abs(frame.right - x) < touchSlop && verticalCheck) {
            hit |= EDGE_RIGHT;
        }
        if (Math.abs(frame.top - y) < touchSlop && horizontalCheck) {
            hit |= EDGE_TOP;
        }
        if (Math.abs(frame.bottom - y) < touchSlop && horizontalCheck) {
            hit |= EDGE_BOTTOM;
        }
        if (hit == EDGE_NONE && frame.contains(x, y)) {
            hit = MOVE;
        }
        return hit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect == null || bitmapState.getBitmap() == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = getHit(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragMode != EDGE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != EDGE_NONE) {
                    // Screen distances become image distances through the current scale.
                    float scale = getMatrixScale(getImageViewMatrix());
                    float dx = (event.getX() - lastX) / scale;
                    float dy = (event.getY() - lastY) / scale;
                    lastX = event.getX();
                    lastY = event.getY();
                    if (dragMode == MOVE) {
                        moveBy(dx, dy);
                    } else {
                        growBy(dragMode, dx, dy, scale);
                    }
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragMode != EDGE_NONE;
                dragMode = EDGE_NONE;
                return wasDragging;
        }
        return false;
    }

    /** Moves the frame, stopping at the image's edges. */
    private void moveBy(float dx, float dy) {
        RectF bounds = getImageBounds();
        cropRect.offset(dx, dy);
        cropRect.offset(Math.max(0, bounds.left - cropRect.left), Math.max(0, bounds.top - cropRect.top));
        cropRect.offset(Math.min(0, bounds.right - cropRect.right), Math.min(0, bounds.bottom - cropRect.bottom));
    }

    /** Resizes the frame from the dragged edges, within the image and not below the minimum size. */
    private void growBy(int edges, float dx, float dy, float scale) {
        RectF bounds = getImageBounds();
        RectF rect = new RectF(cropRect);
        float min = minSize / scale;
        if ((edges & EDGE_LEFT) != 0) {
            rect.left = Math.min(Math.max(bounds.left, rect.left + dx), rect.right - min);
        }
        if ((edges & EDGE_RIGHT) != 0) {
            rect.right = Math.max(Math.min(bounds.right, rect.right + dx), rect.left + min);
        }
        if ((edges & EDGE_TOP) != 0) {
            rect.top = Math.min(Math.max(bounds.top, rect.top + dy), rect.bottom - min);
        }
        if ((edges & EDGE_BOTTOM) != 0) {
            rect.bottom = Math.max(Math.min(bounds.bottom, rect.bottom + dy), rect.top + min);
        }
        if (aspectX > 0 && aspectY > 0) {
            float ratio = (float) aspectX / aspectY;
            boolean horizontal = (edges & (EDGE_LEFT | EDGE_RIGHT)) != 0;
            float width = horizontal ? rect.width() : rect.height() * ratio;
            float height = width / ratio;
            // The size that fits the image wins; the frame keeps its centre on the other axis.
            if (width > bounds.width()) {
                width = bounds.width();
                height = width / ratio;
            }
            if (height > bounds.height()) {
                height = bounds.height();
                width = height * ratio;
            }
            float left = (edges & EDGE_LEFT) != 0 ? rect.right - width
                    : (edges & EDGE_RIGHT) != 0 ? rect.left : rect.centerX() - width / 2;
            float top = (edges & EDGE_TOP) != 0 ? rect.bottom - height
                    : (edges & EDGE_BOTTOM) != 0 ? rect.top : rect.centerY() - height / 2;
            rect.set(left, top, left + width, top + height);
            rect.offset(Math.max(0, bounds.left - rect.left), Math.max(0, bounds.top - rect.top));
            rect.offset(Math.min(0, bounds.right - rect.right), Math.min(0, bounds.bottom - rect.bottom));
        }
        cropRect.set(rect);
    }
}

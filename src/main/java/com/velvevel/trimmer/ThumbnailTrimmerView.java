/*
 * Draws a video trim control: a row of thumbnail images with a selection bar, two draggable
 * handles that bound the selection, and a draggable playback indicator above them. Positions are
 * integers from 0 to maxValue, and pixel x coordinates come from them through trackRect. onLayout
 * computes the rectangles, setProgressPos turns stored values into handle and indicator x
 * positions, and dispatchDraw paints overlays above the thumbnail child views. A touch drag moves
 * a handle in pixels, converts it back to values, then re-derives every x from those values, so
 * drawing snaps to whole positions while the listener is told of start, moves and end.
 */
package com.velvevel.trimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class ThumbnailTrimmerView extends BaseTrimmerView {
    /**
     * Codes returned by getTouchedItem and kept in dragging for the rest of a gesture;
     * DRAGGING_NONE means the touch hit nothing.
     */
    final private int DRAGGING_INDICATOR = 2;
    final private int DRAGGING_LEFT_HANDLE = 1;
    final private int DRAGGING_NONE = 0;
    final private int DRAGGING_RIGHT_HANDLE = 3;
    /**
     * Vertical pixel where the selection bar starts; the handles are centred on it and the
     * thumbnails end at it.
     */
    private int barTop;
    /**
     * Horizontal space kept free at each side of the track for the indicator and, when shown, the
     * value labels.
     */
    private int contentInset;
    private int dragging = DRAGGING_NONE;
    protected final ArrayList<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Selection start and end as positions in 0..maxValue; a right value of 0 is read as unset by
     * initRightProgress.
     */
    private int currentLeftValue = 0;
    private int currentRightValue = 0;
    /**
     * Left edges of the handle bitmaps. The left handle sits wholly left of the selection, so the
     * selection starts at leftHandleX plus its width, while the right handle starts at the
     * selection end.
     */
    private int leftHandleX = 0;
    private int rightHandleX = 0;
    private int leftHandleY = 0;
    private int rightHandleY = 0;
    private final Bitmap leftHandle = BitmapFactory.decodeResource(getResources(), 2131233196);
    private final Bitmap rightHandle = BitmapFactory.decodeResource(getResources(), 2131233193);
    protected Paint placeholderPaint;
    protected final Rect selectionRect;
    protected final Rect dimmedLeftRect;
    protected final Rect dimmedRightRect;
    protected final Paint dimmedPaint;
    protected Rect bitmapRect;
    protected LinearLayout videoContainer;
    protected LinearLayout.LayoutParams thumbnailContainerParams;
    protected final Rect indicatorRect;
    protected Paint indicatorPaint;
    private int selectionHeight;
    private int borderWidth;

    /**
     * onSelectionChanged fires on each move of a handle with position -1; onSelectionFinished
     * fires on release or cancel with the dragged handle's position. Both also pass the current
     * left and right positions.
     */
    public interface TrimmerListener extends BaseTrimmerView.BaseTrimmerListener {
        void onSelectionChanged(int handle, int position, int left, int right);

        void onSelectionFinished(int handle, int position, int left, int right);
    }

    public ThumbnailTrimmerView(Context context, TrimmerListener listener) {
        super(context, listener);

        context.getResources().getDisplayMetrics();
        this.indicatorGap = (int) getResources().getDimension(2131166397);

        this.placeholderPaint = new Paint();
        this.placeholderPaint.setColor(context.getResources().getColor(2131099989));
        this.selectionRect = new Rect();
        this.dimmedLeftRect = new Rect();
        this.dimmedRightRect = new Rect();
        this.dimmedPaint = new Paint();
        this.dimmedPaint.setColor(context.getResources().getColor(2131099939));
        this.bitmapRect = new Rect();
        this.videoContainer = new LinearLayout(context);
        this.videoContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams videoContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        this.videoContainer.setLayoutParams(videoContainerParams);
        this.addView(this.videoContainer);
        // MATCH_PARENT in both directions with weight 1, shared by every thumbnail slot so the
        // LinearLayout splits the width equally among them.
        this.thumbnailContainerParams = new LinearLayout.LayoutParams(-1, -1);
        this.thumbnailContainerParams.weight = 1.0f;
        this.indicatorRect = new Rect();
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setColor(context.getResources().getColor(2131099989));
        selectionHeight = (int) getResources().getDimension(2131166395);
        borderWidth = (int) getResources().getDimension(2131166398);
    }

    private void refreshLayout() {
        this.initRightProgress();
        this.setProgressPos();
        requestLayout();
        invalidate();
    }

    @Override
    public void setPositions(int min, int max, int left, int right) {
        // Skips the refresh when nothing changed, so repeated calls with the same values cause no
        // extra layout or redraw.
        if (((minValue != min ||
                maxValue != max) ||
                currentLeftValue != left) ||
                currentRightValue != right) {

            this.minValue = min;
            this.maxValue = max;
            this.currentLeftValue = left;
            this.currentRightValue = right;
            this.refreshLayout();
        }
    }

    /**
     * A right position of 0 is taken to mean "no end set yet" and becomes maxValue, so a fresh
     * view selects the whole range. When maxValue is 0 nothing changes.
     */
    private void initRightProgress() {
        if (this.maxValue > 0 && this.currentRightValue == 0) {
            this.currentRightValue = this.maxValue;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The placeholder fill is drawn before the children so thumbnails, once added, paint over
        // it; overlays come after super.dispatchDraw so they sit above the thumbnails.
        if (this.mBitmaps.size() <= 0) {
            canvas.drawRect(this.bitmapRect, this.placeholderPaint);
        }
        super.dispatchDraw(canvas);
        canvas.drawRect(trackRect, borderPaint);
        canvas.drawRect(this.selectionRect, this.dimmedPaint);
        canvas.drawRect(this.dimmedLeftRect, this.dimmedPaint);
        canvas.drawRect(this.dimmedRightRect, this.dimmedPaint);
        if (this.showText) {
            // Labels for minValue and maxValue are centred half a label width in from each padded
            // edge, inside the space contentInset reserves, and half a label height below barTop.
            canvas.drawText(this.formatValue(this.minValue), this.textBounds.width() / 2 + this.getPaddingLeft(), this.textBounds.height() / 2 + this.barTop, this.textPaint);
            canvas.drawText(this.formatValue(this.maxValue), getWidth() - this.getPaddingRight() - this.textBounds.width() / 2, this.textBounds.height() / 2 + this.barTop, this.textPaint);
        }

        if (this.showHandles) {
            canvas.drawBitmap(this.indicatorBitmap, this.indicatorX, this.indicatorY, null);
            canvas.drawRect(this.indicatorRect, this.indicatorPaint);
            canvas.drawBitmap(this.leftHandle, this.leftHandleX, this.leftHandleY, null);
            canvas.drawBitmap(this.rightHandle, this.rightHandleX, this.leftHandleY, null);
        }
    }

    public void addThumbnail(final Bitmap bitmap) {
        try {
            // The nth bitmap added goes into the nth ImageView slot created in onLayout; a bitmap
            // beyond the slot count is still stored.
            mBitmaps.add(bitmap);
            ((ImageView) videoContainer.getChildAt(mBitmaps.size() - 1)).setImageBitmap(mBitmaps.get(mBitmaps.size() - 1));
        } catch (Exception e) {
            // the matching thumbnail slot may not exist; the bitmap is kept regardless
        }
    }

    public Bitmap getFirstThumbnail() {
        if (this.mBitmaps.size() > 0) {
            return this.mBitmaps.get(0);
        }
        return null;
    }

    @Override
    public int getPreferredHeight() {
        // Height needed for the top and bottom padding, the indicator, the gap under it and the
        // lower half of the handle, which hangs below barTop.
        return vPadding * 2 + indicatorBitmap.getHeight() + indicatorGap + (this.leftHandle.getHeight() / 2);
    }

    public int getSupportedThumbnailsCount() {
        // Slot count is how many square thumbnails fit side by side: a 800 by 120 area gives
        // floor(6.67) = 6.
        return (int) Math.floor(((double) this.bitmapRect.width()) / this.bitmapRect.height());
    }

    public int getThumbnailWidth() {
        // Width each slot gets when the area is shared equally; with 800 pixels and 6 slots it is
        // round(133.3) = 133.
        return Math.round(((float) this.bitmapRect.width()) / getSupportedThumbnailsCount());
    }

    public ArrayList<Bitmap> getThumbnails() {
        // Returns the live list, so changes by a caller affect what dispatchDraw and
        // getFirstThumbnail see.
        return this.mBitmaps;
    }

    /**
     * Offset from the left handle's x to the selection start, used whenever that handle is
     * converted to a position.
     */
    private int getLeftHandleWidth() {
        return this.leftHandle.getWidth();
    }

    // the right handle starts exactly at the selection's right edge
    private int getRightHandleOffset() {
        return 0;
    }

    private void updateProgressFromIndicator() {
        // The indicator's centre (x plus half the bitmap width) is converted into a position and
        // stored in minValue, which setProgressPos then reads as the indicator position.
        this.minValue = this.xToPosition(this.indicatorX, this.indicatorBitmap.getWidth() / 2);
    }

    // Places the selection bar and the borders next to both handles.
    protected void updateSelectionRects() {
        // The bar spans from the left handle's right edge to the right handle's left edge; the two
        // border strips are borderWidth wide, lie just inside those edges and run the full
        // thumbnail height.
        this.selectionRect.set(this.leftHandleX + this.leftHandle.getWidth(), this.barTop, this.rightHandleX, this.barTop + selectionHeight);
        this.dimmedLeftRect.set(this.leftHandleX + this.leftHandle.getWidth(), this.bitmapRect.top, this.leftHandleX + this.leftHandle.getWidth() + borderWidth, this.bitmapRect.bottom);
        this.dimmedRightRect.set(this.rightHandleX - borderWidth, this.bitmapRect.top, this.rightHandleX, this.bitmapRect.bottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (this.showText || this.showHandles) {
            this.contentInset = this.hPadding + this.indicatorBitmap.getWidth();
            if (this.showText) {
                this.contentInset += this.textBounds.width();
            }
            // The handle is centred on barTop and its lower half must fit above vPadding; for a
            // 200 pixel tall view, vPadding 10 and a 60 pixel handle, barTop is 160 and the handle
            // top is 130.
            this.barTop = height - this.vPadding - (this.leftHandle.getHeight() / 2);
            this.indicatorY = this.barTop - this.indicatorBitmap.getHeight() - this.indicatorGap;
            this.leftHandleY = this.barTop - (this.leftHandle.getHeight() / 2);
            this.rightHandleY = this.leftHandleY;
            // Track and thumbnail area share the same left and right edges, both inset by padding
            // and contentInset; the thumbnails fill the space between the indicator and the bar.
            this.trackRect.left = this.getPaddingLeft() + this.contentInset;
            this.trackRect.top = this.barTop;
            this.trackRect.right = (width - this.getPaddingRight()) - this.contentInset;
            this.trackRect.bottom = this.barTop + selectionHeight;

            this.bitmapRect.left = this.getPaddingLeft() + this.contentInset;
            this.bitmapRect.top = this.indicatorY + this.indicatorBitmap.getHeight();
            this.bitmapRect.right = (width - this.getPaddingRight()) - this.contentInset;
            this.bitmapRect.bottom = this.barTop;
        } else {
            // With neither text nor handles the track and the thumbnails fill the whole view, and
            // contentInset and barTop keep whatever values they had.
            this.trackRect.left = 0;
            this.trackRect.top = 0;
            this.trackRect.right = width;
            this.trackRect.bottom = height;

            this.bitmapRect.left = 0;
            this.bitmapRect.top = 0;
            this.bitmapRect.right = width;
            this.bitmapRect.bottom = height;
        }
        // The indicator line is one pixel tall, lying just above barTop across the track width.
        this.indicatorRect.left = this.getPaddingLeft() + this.contentInset;
        this.indicatorRect.top = this.barTop - 1;
        this.indicatorRect.right = (width - this.getPaddingRight()) - this.contentInset;
        this.indicatorRect.bottom = this.barTop;
        this.updateSelectionRects();
        this.videoContainer.layout(this.bitmapRect.left, this.bitmapRect.top, this.bitmapRect.right, this.bitmapRect.bottom);
        // Every slot has weight 1, so a weight sum equal to the child count lets the slots fill
        // the container equally.
        this.videoContainer.setWeightSum((float) this.videoContainer.getChildCount());
        // Thumbnail slots are created only once, so their count comes from the first layout. Later
        // layouts keep the weight sum at that slot count.
        if (this.videoContainer.getChildCount() == 0) {
            this.videoContainer.setWeightSum((float) getSupportedThumbnailsCount());
            // The count is computed again on each pass through the loop from the bitmapRect just
            // set above.
            for (int i = 0; i < getSupportedThumbnailsCount(); i++) {
                ImageView emptyView = new ImageView(getContext());
                emptyView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                emptyView.setLayoutParams(this.thumbnailContainerParams);
                this.videoContainer.addView(emptyView);
                emptyView.requestLayout();
            }
        }
        // Positions depend on trackRect, so handle and indicator x values are re-derived after
        // every layout.
        this.refreshLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The thumbnail container and its slots are measured here so the slot ImageViews get sizes
        // before onLayout places them.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.showHandles) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true only when something was hit means a touch that misses every
                    // handle is not consumed, and Android then sends no further events of that
                    // gesture here.
                    this.dragging = this.getTouchedItem(x, y);
                    switch (this.dragging) {
                        case DRAGGING_INDICATOR:
                            this.mDragging = true;
                            // mDragStartX keeps the finger's offset inside the grabbed bitmap, so
                            // the item does not jump to put its edge under the finger.
                            this.mDragStartX = x - this.indicatorX;
                            break;
                        case DRAGGING_LEFT_HANDLE:
                            this.mDragging = true;
                            this.mDragStartX = x - this.leftHandleX;
                            break;
                        case DRAGGING_RIGHT_HANDLE:
                            this.mDragging = true;
                            this.mDragStartX = x - this.rightHandleX;
                            break;
                        default:
                            break;
                    }
                    if (this.mDragging) {
                        this.listener.notifyDragStarted();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.mDragging) {
                        // Bounds are read before either handle moves: the left handle may not pass
                        // the right handle's start and the right handle may not pass the left
                        // handle's end.
                        int leftHandleRightBound = this.leftHandleX + getLeftHandleWidth();
                        int rightHandleLeftBound = this.rightHandleX + getRightHandleOffset();
                        int position = -1;
                        switch (this.dragging) {
                            case DRAGGING_LEFT_HANDLE:
                                this.leftHandleX = x - this.mDragStartX;
                                if (this.leftHandleX > this.rightHandleX) {
                                    this.leftHandleX = this.rightHandleX;
                                }
                                // After clamping, leftHandleX plus its width lies between
                                // trackRect.left and the right handle's start, so the selection
                                // start never leaves the track or crosses the end.
                                this.leftHandleX = this.clampValue(this.leftHandleX, getLeftHandleWidth(), this.trackRect.left, rightHandleLeftBound);
                                this.updateSelectionRects();
                                this.updateProgressFromHandles();

                                ((TrimmerListener) this.listener).onSelectionChanged(DRAGGING_LEFT_HANDLE, -1, this.xToPosition(this.leftHandleX, getLeftHandleWidth()), this.xToPosition(this.rightHandleX, getRightHandleOffset()));
                                break;
                            case DRAGGING_INDICATOR:
                                // An indicator pushed outside the track is put back with its
                                // centre on the track edge.
                                this.indicatorX = x - this.mDragStartX;
                                if (this.indicatorX < this.trackRect.left) {
                                    this.indicatorX = this.trackRect.left - (this.indicatorBitmap.getWidth() / 2);
                                }
                                if (this.indicatorX > this.trackRect.right) {
                                    this.indicatorX = this.trackRect.right - (this.indicatorBitmap.getWidth() / 2);
                                }
                                position = this.xToPosition(this.indicatorX, this.indicatorBitmap.getWidth() / 2);
                                this.updateProgressFromIndicator();
                                break;
                            case DRAGGING_RIGHT_HANDLE:
                                this.rightHandleX = x - this.mDragStartX;
                                // Keeps the right handle's x between the left handle's end and
                                // trackRect.right, since its offset is 0.
                                this.rightHandleX = this.clampValue(this.rightHandleX, getRightHandleOffset(), leftHandleRightBound, this.trackRect.right);
                                this.updateSelectionRects();
                                this.updateProgressFromHandles();

                                ((TrimmerListener) this.listener).onSelectionChanged(DRAGGING_RIGHT_HANDLE, -1, this.xToPosition(this.leftHandleX, getLeftHandleWidth()), this.xToPosition(this.rightHandleX, getRightHandleOffset()));
                                break;
                        }
                        // Converting to positions and back through setProgressPos overwrites the
                        // pixel x values just set, snapping handles and indicator to whole
                        // positions.
                        this.updateProgressFromHandles();
                        this.setProgressPos();
                        if (position != -1) {
                            // Only an indicator drag sets position, so notifyHandleMoved is called
                            // only for the indicator.
                            this.listener.notifyHandleMoved(position);
                        }
                        this.invalidate();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // On release or cancel the dragged item's final position is reported, then
                    // drag state is cleared so the next ACTION_DOWN starts afresh.
                    if (this.mDragging) {
                        int value;
                        switch (this.dragging) {
                            case DRAGGING_LEFT_HANDLE:
                                value = this.xToPosition(this.leftHandleX, getLeftHandleWidth());
                                updateProgressFromHandles();
                                ((TrimmerListener) listener).onSelectionFinished(DRAGGING_LEFT_HANDLE, value, xToPosition(leftHandleX, getLeftHandleWidth()), xToPosition(rightHandleX, getRightHandleOffset()));
                                break;
                            case DRAGGING_INDICATOR:
                                value = this.xToPosition(this.indicatorX, this.indicatorBitmap.getWidth() / 2);
                                updateProgressFromIndicator();
                                listener.notifyDragEnded(value, xToPosition(leftHandleX, getLeftHandleWidth()), xToPosition(rightHandleX, getRightHandleOffset()));
                                break;
                            case DRAGGING_RIGHT_HANDLE:
                                value = this.xToPosition(this.rightHandleX, getRightHandleOffset());
                                updateProgressFromHandles();
                                ((TrimmerListener) listener).onSelectionFinished(DRAGGING_RIGHT_HANDLE, value, xToPosition(leftHandleX, getLeftHandleWidth()), xToPosition(rightHandleX, getRightHandleOffset()));
                                break;
                        }
                        this.mDragging = false;
                        this.dragging = DRAGGING_NONE;
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    private int getTouchedItem(float x, float y) {
        // Checked in the order left handle, right handle, indicator, so where hit boxes overlap
        // the earlier item wins.
        if (this.isTouchingHandle(x, y, this.leftHandleX, this.leftHandleY, this.leftHandle)) {
            return DRAGGING_LEFT_HANDLE;
        }
        if (this.isTouchingHandle(x, y, this.rightHandleX, this.rightHandleY, this.rightHandle)) {
            return DRAGGING_RIGHT_HANDLE;
        }
        if (this.isTouchingHandle(x, y, this.indicatorX, this.indicatorY, this.indicatorBitmap)) {
            return DRAGGING_INDICATOR;
        }
        return DRAGGING_NONE;
    }

    private boolean isTouchingHandle(float x, float y, int handleX, int handleY, Bitmap bitmap) {
        // The bitmap bounds are widened by handlePadding on every side; the comparisons are
        // strict, so a touch exactly on the widened edge does not count.
        handleX -= this.handlePadding;
        handleY -= this.handlePadding;
        int right = (bitmap.getWidth() + handleX) + (this.handlePadding * 2);
        int bottom = (bitmap.getHeight() + handleY) + (this.handlePadding * 2);
        return handleX < x && x < right && handleY < y && y < bottom;
    }

    private int clampValue(int position, int offset, int minVal, int maxVal) {
        // Clamps position so that position plus offset lies in minVal..maxVal; with offset 30, min
        // 100 and max 400, a position of 50 becomes 70.
        return Math.min(maxVal - offset, Math.max(minVal - offset, position));
    }

    private void updateProgressFromHandles() {
        this.currentLeftValue = xToPosition(this.leftHandleX, getLeftHandleWidth());
        this.currentRightValue = xToPosition(this.rightHandleX, getRightHandleOffset());
    }

    private int xToPosition(int x, int offset) {
        // Maps x plus offset along the track to 0..maxValue, clamped at both ends; with track left
        // 100, width 800, maxValue 1000, x 300 and offset 20 the result is round(220 * 1000 / 800)
        // = 275.
        int progressValue = (int) Math.round(((((double) x) + offset) - this.trackRect.left) * this.maxValue / this.trackRect.width());
        if (progressValue < 0) {
            progressValue = 0;
        }
        if (progressValue > this.maxValue) {
            return this.maxValue;
        }
        return progressValue;
    }

    private int positionToX(int value) {
        // Inverse of xToPosition without an offset: with track left 100, width 800 and maxValue
        // 1000, position 275 maps to 100 + 220 = 320.
        return this.trackRect.left + ((int) Math.round(((double) this.trackRect.width()) * value / this.maxValue));
    }

    private void setProgressPos() {
        // progressRect keeps the track's top and bottom; only its horizontal edges are set from
        // the selection start and the indicator position.
        this.progressRect.set(this.trackRect);
        if (this.maxValue > 0) {
            this.progressRect.left = this.positionToX(this.currentLeftValue);
            this.progressRect.right = this.positionToX(this.minValue);
            this.indicatorX = this.progressRect.right - (this.indicatorBitmap.getWidth() / 2);
            // The left handle sits wholly left of the selection start and the indicator is centred
            // on progressRect.right.
            this.leftHandleX = this.progressRect.left - getLeftHandleWidth();
            this.rightHandleX = this.positionToX(this.currentRightValue) - getRightHandleOffset();
            return;
        }
        // With maxValue 0 or less positionToX would divide by zero, so handles go to the track
        // ends and the indicator to the track start.
        this.progressRect.right = this.trackRect.left;
        this.indicatorX = this.progressRect.right - (this.indicatorBitmap.getWidth() / 2);
        this.leftHandleX = this.trackRect.left - getLeftHandleWidth();
        this.rightHandleX = this.trackRect.right - getRightHandleOffset();
    }
}

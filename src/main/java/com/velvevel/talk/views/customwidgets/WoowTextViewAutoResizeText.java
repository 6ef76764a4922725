package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Text View that auto resizes text to fit within the bounds of the View.
 */
public class WoowTextViewAutoResizeText extends RTLHandlingTextView {
    /**
     * Listener for text auto-resize events.
     */
    public static interface OnTextAutoResizedListener {
    }

    // Attributes
    private boolean needsResize = false;
    /**
     * Size in px, captured in the constructor and by both setTextSize overrides.
     * restoreOriginalSize returns to it, and 0 blocks resizing.
     */
    private float originalTextSize;
    private float maxTextSize = 0;
    /**
     * Floor in px for the shrinking loop.
     */
    private float minTextSize = 5;
    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0.0f;
    private boolean addEllipsis = true;

    public WoowTextViewAutoResizeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalTextSize = super.getTextSize();
    }

    private void setRawTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setLineSpacing(spacingAdd, spacingMultiplier);
    }

    /**
     * Set the text size of the text paint object and use a static layout to
     * render text off screen before measuring.
     */
    private float findFittingTextSize(int widthLimit, int heightLimit,
                                      CharSequence text) {
        // Works on a copy so measuring never changes the size the view draws with.
        TextPaint textPaint = new TextPaint(getPaint());

        // Start with the current text size and shrink it until the text fits
        // or the minimum text size is reached.
        float lowerTextSize = textPaint.getTextSize();
        int textHeight = measureTextHeight(text, textPaint, widthLimit,
                lowerTextSize);

        // Shrinks 1px per step. From 20px with minTextSize 5, that is at most 15 extra
        // measurements.
        while (textHeight > heightLimit) {
            if (lowerTextSize > minTextSize) {
                // The clamp lands exactly on the floor when the gap isn't whole, e.g. 5.5 becomes
                // 5.
                lowerTextSize = Math.max(lowerTextSize - 1.0f, minTextSize);
                textHeight = measureTextHeight(text, textPaint, widthLimit,
                        lowerTextSize);
                continue;
            } else {
                break;
            }
        }

        // The result never exceeds the starting size, and it may still overflow when even
        // minTextSize doesn't fit.
        return lowerTextSize;
    }

    /**
     * Returns the height in pixels of the specified text with the specified
     * width and text size.
     */
    private int measureTextHeight(CharSequence text, TextPaint textPaint,
                                  int textWidth, float textSize) {
        textPaint.setTextSize(textSize);
        // Uses the view's own spacing values so the measured height matches what is drawn.
        StaticLayout staticLayout = new StaticLayout(text, textPaint,
                textWidth, Layout.Alignment.ALIGN_NORMAL, spacingMultiplier,
                spacingAdd, true);
        return staticLayout.getHeight();
    }

    /**
     * @return the addEllipsis
     */
    public boolean getAddEllipsis() {
        return addEllipsis;
    }

    /**
     * @return the maxTextSize
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * @return the minTextSize
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Limits subtract compound padding, so space taken by compound drawables is excluded.
        if (changed || needsResize) {
			/* Re-autoresize only when the layout or the text changes */
            int widthLimit = (right - left) - getCompoundPaddingLeft()
                    - getCompoundPaddingRight();
            int heightLimit = (bottom - top) - getCompoundPaddingBottom()
                    - getCompoundPaddingTop();
            resizeText(widthLimit, heightLimit);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // This only marks the view. The actual resize happens in the next onLayout.
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        needsResize = true;

        // Going back to the original size first lets shorter text grow again, because fitting
        // starts from the current size.
        restoreOriginalSize();
    }

    /**
     * @param addEllipsis the addEllipsis to set
     */
    public void setAddEllipsis(boolean addEllipsis) {
        this.addEllipsis = addEllipsis;
    }

    public void setLineSpacing(float add, float multiplier) {
        super.setLineSpacing(add, multiplier);
        this.spacingMultiplier = multiplier;
        this.spacingAdd = add;
    }

    /**
     * @param maxTextSize
     *            the maxTextSize to set
     */
    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
        requestLayout();
        invalidate();
    }

    /**
     * @param minTextSize
     *            the minTextSize to set
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    public void setOnTextAutoResizedListener(OnTextAutoResizedListener onTextAutoResizedListener) {
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Before the first layout the width is 0, so resizeText returns early. onLayout then does
        // the work, because needsResize was set.
        autoResize();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        originalTextSize = super.getTextSize();
    }

    /**
     * Reset the text to the original size
     */
    public void restoreOriginalSize() {
        // Ignores a non-positive recorded size.
        if (originalTextSize > 0.0f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            maxTextSize = originalTextSize;
        }
    }

    /**
     * Resize the text size with default width and height
     */
    public void autoResize() {
        int height = getHeight() - getPaddingBottom() - getPaddingTop();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        resizeText(width, height);
    }

    /**
     * Resize the text size with specified width and height
     */
    public void resizeText(int widthLimit, int heightLimit) {
        CharSequence text = getText();
        // Do not resize if the view does not have dimensions or there is no
        // text or if the original text size has not been initialized
        if (text == null || text.length() == 0 || heightLimit <= 0
                || widthLimit <= 0 || originalTextSize == 0) {
            // An early return leaves needsResize as it was, so a pending resize is retried on the
            // next layout.
            return;
        }

        setRawTextSize(findFittingTextSize(widthLimit, heightLimit, text));

        // Reset force resize flag
        needsResize = false;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        originalTextSize = super.getTextSize();
    }
}

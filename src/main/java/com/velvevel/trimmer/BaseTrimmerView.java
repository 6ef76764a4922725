package com.velvevel.trimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import java.util.Locale;

/**
 * Base of the video trimmer bars: a track with a value range (minValue..maxValue, in milliseconds), a
 * progress indicator above it and the listener told about drags. Subclasses lay out and draw the
 * track and handle the touches.
 */
public abstract class BaseTrimmerView extends RelativeLayout {

    public interface BaseTrimmerListener {
        void notifyDragStarted();

        void notifyHandleMoved(int position);

        void notifyDragEnded(int position, int left, int right);
    }

    protected final BaseTrimmerListener listener;
    protected int minValue;
    protected int maxValue;
    protected final Rect trackRect = new Rect();
    protected final Rect progressRect = new Rect();
    protected final Rect textBounds = new Rect();
    protected final Paint borderPaint = new Paint();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Bitmap indicatorBitmap;
    protected int indicatorX;
    protected int indicatorY;
    protected int indicatorGap;
    protected int vPadding;
    protected int hPadding;
    protected int handlePadding;
    protected boolean showText = false;
    protected boolean showHandles = true;
    protected boolean mDragging;
    protected int mDragStartX;

    public BaseTrimmerView(Context context, BaseTrimmerListener listener) {
        super(context);
        this.listener = listener;
        // The track, selection and handles are drawn in dispatchDraw.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        this.indicatorBitmap = BitmapFactory.decodeResource(getResources(), 2131233197);
        this.vPadding = (int) (4 * density);
        this.hPadding = (int) (4 * density);
        this.handlePadding = (int) (12 * density);
        this.borderPaint.setColor(getResources().getColor(2131099989));
        this.textPaint.setColor(getResources().getColor(2131099989));
        this.textPaint.setTextSize(12 * density);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        String sample = formatValue(0);
        this.textPaint.getTextBounds(sample, 0, sample.length(), this.textBounds);
    }

    /** Sets the value range and the selection; all four values are in milliseconds. */
    public abstract void setPositions(int min, int max, int left, int right);

    public abstract int getPreferredHeight();

    /** A value in milliseconds as minutes and seconds, e.g. 83000 -> "1:23". */
    protected String formatValue(int value) {
        int seconds = value / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getPreferredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

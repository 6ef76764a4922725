package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the gallery screen (GallerySwipeableFilesLayout). Its pages are zoomable images, so:
 * a pinch that ends outside the pager makes ViewPager's intercept throw
 * IllegalArgumentException ("pointerIndex out of range"), which is swallowed here; and a single
 * tap anywhere on the page reaches the pager's OnClickListener (the layout toggles its bars),
 * which ViewPager alone never calls because the pages consume the touches.
 */
public class GalleryViewPager extends ViewPager {

    private final GestureDetector tapDetector;

    public GalleryViewPager(Context context) {
        this(context, null);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

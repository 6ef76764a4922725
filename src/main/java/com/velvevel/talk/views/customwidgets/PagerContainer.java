/*
 * Hosts a ViewPager as its first child and lets drags that start anywhere in this container scroll
 * it. Children are not clipped, so pages beside the pager can draw outside its bounds, and the
 * container redraws itself while the pager scrolls. Touches the pager did not take are moved so
 * the press lands at this container's center and are then forwarded to the pager. When enabled,
 * they are also nudged in the drag direction.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.velvevel.talk.R;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    boolean scrolling = false;

    // Used in onTouchEvent to shift forwarded touches in the direction of the drag.
    int deltaCorrection;
    int dragOffset = 0;
    Boolean enableDeltaCorrection = false;

    private Point center = new Point();
    private Point touchDown = new Point();

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerContainer);
        // The styleable's first attribute, false by default, turns on the drag-direction
        // correction in onTouchEvent.
        boolean shouldRespondToVertical = a.getBoolean(0, false);
        a.recycle();
        enableDeltaCorrection = shouldRespondToVertical;
        configure();
    }


    private void configure() {
        setClipChildren(false);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Invalidating while a scroll is active redraws the parts of neighbor pages that lie
        // outside the pager's bounds.
        if(scrolling) {
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrolling = state != ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageSelected(int position) {

    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            // A first child that is missing or is not a ViewPager makes the cast or the listener
            // call throw, which is reported as IllegalStateException.
            viewPager = (ViewPager) getChildAt(0);
            viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Center of this container, the point where every forwarded press is placed.
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //We capture any touches not already handled by the ViewPager
        // to implement scrolling from a touch outside the pager bounds.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown.x = (int) ev.getX();
            touchDown.y = (int) ev.getY();

            if (enableDeltaCorrection) {
                // The deltaCorrection factor is half of 13dp plus 1/25 of the view width
                deltaCorrection = (int) ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()) + getWidth() / 25)/2);
                dragOffset = 0; // Reset any previous corrections that may have remained on the variable
                Log.d("onTouchEvent", "deltaCorrection " + deltaCorrection);
            }
        }

        // Set once per gesture, on the first event whose x differs from the press: moving right
        // gives -deltaCorrection and moving left gives +deltaCorrection.
        if (enableDeltaCorrection && (dragOffset == 0) && (touchDown.x != (int) ev.getX())) {
            if(touchDown.x < (int) ev.getX()) {
                dragOffset = -deltaCorrection;
            } else {
                dragOffset = deltaCorrection;
            }
        }

        // Shifts by center minus press point, so a press at (100, 300) in a 1080x600 container
        // arrives at (540, 300); a negative dragOffset adds to x, moving the forwarded touch
        // further in the drag direction.
        ev.offsetLocation(center.x - touchDown.x - dragOffset, center.y - touchDown.y);
        return viewPager.dispatchTouchEvent(ev);
    }

}

/*
 * A ListView with a header image that stretches when the list is over-scrolled at its top by touch
 * and springs back when the finger lifts. It also shrinks the image as the header scrolls away and
 * moves the image at half the scroll speed. The image, header space, maximum header height, zoom
 * ratio and default height should be set before the first layout, because the first layout that
 * finds them fixes the minimum and maximum image heights and the resting header height once. The
 * scroll listener given to setOnScrollListener is only called through the forwarding listener that
 * setParallaxImageView installs.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

public class ParallaxScrollListView extends ListView {

    private ImageView parallaxImageView;

    /**
     * The listener the caller supplied. It is kept here because the view's own scroll listener is
     * used for the parallax offset.
     */
    private AbsListView.OnScrollListener onScrollListener;

    /**
     * A value of -1 means the size has not been captured yet. initSizes fills these in once, and
     * the resize logic keeps the image between them.
     */
    private int minImageHeight = -1;
    private int maxImageHeight = -1;

    private int defaultImageViewHeight = 0;
    /**
     * The resting height of the header space, which the release animation returns to. A value of
     * -1 means it has not been captured yet.
     */
    private int headerSpaceHeight = -1;

    /**
     * Caps how tall the header space can grow while the list is pulled past its top.
     */
    private int headerSpaceMaxHeight;

    private View headerSpace;

    /**
     * A factor above 1 lets the image stretch beyond its natural scaled height. Values of 1 or
     * less have no effect.
     */
    private double zoomRatio;

    public ParallaxScrollListView(Context context) {
        super(context);
        init(context);
    }

    public ParallaxScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParallaxScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public int getDefaultImageViewHeight() {
        return defaultImageViewHeight;
    }

    public void setDefaultImageViewHeight(int defaultImageViewHeight) {
        this.defaultImageViewHeight = defaultImageViewHeight;
    }

    public void init(Context context) {
        // Do nothing
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout, but initSizes only captures sizes the first time the image and
        // header space are present.
        initSizes(zoomRatio);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // When the handler returns true, the over-scroll is consumed and the default over-scroll
        // glow or bounce is skipped.
        if (!overScrollListener.onOverScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        return true;
    }

    private OverScrollListener overScrollListener = new OverScrollListener() {

        @Override
        public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // Resizing happens only for touch-driven over-scroll while the image is not taller
            // than its maximum. It assumes headerSpace has been set whenever an image is set.
            if (parallaxImageView != null && parallaxImageView.getHeight() <= maxImageHeight && isTouchEvent) {
                // when scrolling down
                if (deltaY < 0) {
                    // When pulling down, deltaY is negative and the image grows by half the drag.
                    // For example, a height of 300, deltaY of -40 and a maximum of 600 give 320.
                    // This branch still returns false, so the default over-scroll also runs.
                    if (parallaxImageView.getHeight() - deltaY / 2 >= minImageHeight) {
                        parallaxImageView.getLayoutParams().height = parallaxImageView.getHeight() - deltaY / 2 < maxImageHeight ? parallaxImageView.getHeight() - deltaY / 2 : maxImageHeight;
                        // The header space grows by the same half-step and is capped at
                        // headerSpaceMaxHeight.
                        headerSpace.getLayoutParams().height = Math.min(headerSpaceMaxHeight, headerSpace.getLayoutParams().height  - deltaY / 2);
                        parallaxImageView.requestLayout();
                        headerSpace.requestLayout();
                    }
                } else {
                    if (parallaxImageView.getHeight() > minImageHeight) {
                        // When pushing up, the image shrinks by the full deltaY down to the
                        // minimum. For example, 350 - 80 with a minimum of 300 gives 300. The
                        // event is then consumed so the list does not scroll until the image is
                        // back at its minimum.
                        parallaxImageView.getLayoutParams().height = parallaxImageView.getHeight() - deltaY > minImageHeight ? parallaxImageView.getHeight() - deltaY : minImageHeight;
                        headerSpace.getLayoutParams().height = Math.min(headerSpaceMaxHeight, headerSpace.getLayoutParams().height  - deltaY);
                        parallaxImageView.requestLayout();
                        headerSpace.requestLayout();

                        return true;
                    }
                }
            }

            return false;
        }
    };

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (parallaxImageView != null) {
            // The image's parent is the header row. When its top has scrolled above the padding,
            // the image shrinks by that overshoot, no lower than the minimum.
            final View lastChild = (View)parallaxImageView.getParent();
            if (lastChild.getTop() < getPaddingTop() && parallaxImageView.getHeight() > minImageHeight) {
                parallaxImageView.getLayoutParams().height = Math.max(parallaxImageView.getHeight() - (getPaddingTop() - lastChild.getTop()), minImageHeight);
                // Moves the header row back to the top so the list keeps shrinking the image
                // instead of scrolling the row away.
                lastChild.layout(lastChild.getLeft(), 0, lastChild.getRight(), lastChild.getHeight());
                headerSpace.getLayoutParams().height = parallaxImageView.getLayoutParams().height;
                parallaxImageView.requestLayout();
                headerSpace.requestLayout();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The touch is inspected first and then always passed to the normal ListView handling.
        touchListener.onTouch(ev);
        return super.onTouchEvent(ev);
    }

    private interface OverScrollListener {
        boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    private interface TouchListener {
        void onTouch(MotionEvent event);
    }

    private TouchListener touchListener = new TouchListener() {

        @Override
        public void onTouch(MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    // When the finger lifts with the image still stretched, the image animates
                    // back to its minimum height and the header space animates to its captured
                    // resting height, both over 300 ms.
                    if (parallaxImageView != null && minImageHeight < parallaxImageView.getHeight()) {
                        ResizeAnimation headerAnim = new ResizeAnimation(parallaxImageView, minImageHeight);
                        headerAnim.setDuration(300);
                        ResizeAnimation headerSpaceAnim = new ResizeAnimation(headerSpace, headerSpaceHeight);
                        headerSpaceAnim.setDuration(300);

                        parallaxImageView.startAnimation(headerAnim);
                        headerSpace.startAnimation(headerSpaceAnim);
                    }
                    break;
            }
        }
    };

    public void setParallaxImageView(ImageView imageView) {
        this.parallaxImageView = imageView;

        super.setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The offset is applied only while the header row (position 0) is the first
                // visible row. A child top of -100 moves the image to Y -50, so it travels at half
                // the list's speed.
                if (parallaxImageView != null && getFirstVisiblePosition() == 0) {

                    final View lastChild = getChildAt(0);
                    int offset = (lastChild == null) ? 0 : lastChild.getTop();

                    parallaxImageView.setY(offset * 0.5f);
                }

                // The caller's listener still receives every scroll callback after the parallax
                // step.
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });

    }

    private void initSizes(double zoomRatio) {
        // The minimum is the image's laid-out height, or defaultImageViewHeight if it has not been
        // measured yet. The image must have a drawable and a width by this point.
        if (minImageHeight == -1 && parallaxImageView != null) {
            minImageHeight = parallaxImageView.getHeight();

            if (minImageHeight <= 0) {
                minImageHeight = defaultImageViewHeight;
            }

            // The maximum is the drawable's height scaled to the view width, multiplied by the
            // zoom ratio. For example, a 1000x800 drawable in a 500-wide view gives a ratio of 2
            // and a height of 400, and a zoom of 1.5 raises that to 600.
            double drawableRatio = (double) parallaxImageView.getDrawable().getIntrinsicWidth() / parallaxImageView.getWidth();
            maxImageHeight = (int) ((parallaxImageView.getDrawable().getIntrinsicHeight() / drawableRatio) * (zoomRatio > 1 ? zoomRatio : 1));
        }

        if (headerSpaceHeight == -1 && headerSpace != null) {
            headerSpaceHeight = headerSpace.getHeight();

            if (headerSpaceHeight <= 0) {
                headerSpaceHeight = defaultImageViewHeight;
            }
        }
    }

    public void setZoomRatio(double zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public View getHeaderSpace() {
        return headerSpace;
    }

    public void setHeaderSpace(View headerSpace) {
        this.headerSpace = headerSpace;
    }

    public int getHeaderSpaceMaxHeight() {
        return headerSpaceMaxHeight;
    }

    public void setHeaderSpaceMaxHeight(int headerSpaceMaxHeight) {
        this.headerSpaceMaxHeight = headerSpaceMaxHeight;
    }

    public class ResizeAnimation extends Animation {
        int startHeight;
        int heightDelta;
        View target;
        int endHeight;

        protected ResizeAnimation(View target, int endHeight) {
            this.target = target;
            this.endHeight = endHeight;
            this.startHeight = target.getHeight();
            this.heightDelta = this.endHeight - this.startHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Interpolates from the starting height to endHeight. Going from 500 to 300 gives a
            // delta of -200, and at t = 0.5 the height is 300 + 100 = 400.
            int newHeight = (int) (endHeight - heightDelta*(1 - interpolatedTime));
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }
    }
}

package com.velvevel.talk.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Wraps the user provided view that will be recycled
 * This class can hold both sections header and regular item views
 *
 */
public class WrapperView extends ViewGroup {

    /** List item */
    View itemView;

    /** Optional header view. Is null if section is not starting with a header */
    View headerView;

    /** Offset of the item view from the top (header or divider height) */
    int itemOffset = 0;

    /** Optional section divider */
    Drawable divider;
    int dividerHeight;

    WrapperView(Context c) {
        super(c);
    }

    /** True if this WrapperView has a valid header View */
    public boolean hasHeader() {
        return headerView != null;
    }

    public View getItem() {
        return itemView;
    }

    public View getHeader() {
        return headerView;
    }

    /** Update this WrapperView.
     * @param item List view item
     * @param header The section header (or null if not available)
     * @param divider The list divider
     * @param dividerHeight The list divider height
     */
    void setContent(View item, View header, Drawable divider, int dividerHeight) {
        if (item == null) {
            throw new NullPointerException("List view item must not be null.");
        }
        // The item is swapped only when it is a different instance. It is first detached from any
        // other ViewGroup, because a View can have only one parent and addView would otherwise
        // throw.
        if (itemView != item) {
            removeView(itemView);
            itemView = item;
            ViewParent oldParent = item.getParent();
            if (oldParent != null && oldParent != this && oldParent instanceof ViewGroup) {
                ((ViewGroup)oldParent).removeView(item);
            }
            addView(item);
        }
        // A null header means the section has no header, and the divider is drawn at the top
        // instead.
        if (headerView != header) {
            if (headerView != null) {
                removeView(headerView);
            }
            headerView = header;
            if (header != null) {
                addView(header);
            }
        }
        // The divider height is stored only together with a new divider instance. invalidate()
        // redraws the divider strip.
        if (this.divider != divider) {
            this.divider = divider;
            this.dividerHeight = dividerHeight;
            invalidate();
        }
    }

    /**
     * Width is always the exact parent width. Height is the header height (or the divider height
     * when there is no header and the item is not GONE) plus the item height. Example: header 40 +
     * item 60 = 100.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int h = 0;
        // Measure Header
        if (headerView != null) {
            android.view.ViewGroup.LayoutParams params = headerView.getLayoutParams();
            // A header with a fixed positive height is measured to exactly that height. Otherwise
            // it is unconstrained and takes its own wanted height.
            if (params != null && params.height > 0) {
                headerView.measure(widthSpec, MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
            } else {
                headerView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            h += headerView.getMeasuredHeight();
        } else if (divider != null && itemView.getVisibility() != View.GONE) {
            h += dividerHeight;
        }

        android.view.ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // A GONE item is measured to zero height and adds nothing to h.
        if (itemView.getVisibility() == View.GONE) {
            itemView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        } else if (params != null && params.height >= 0) {
            itemView.measure(widthSpec, MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
            h += itemView.getMeasuredHeight();
        } else {
            itemView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h += itemView.getMeasuredHeight();
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed in this view's own coordinates, so layout starts at 0,0 rather than
        // at left/top.
        int l = 0;
        int t = 0;
        int r = getWidth();
        int b = getHeight();
        if (headerView != null) {
            int headerHeight = headerView.getMeasuredHeight();
            headerView.layout(l, t, r, headerHeight);
            // itemOffset records where the item starts below the header or divider.
            itemOffset = headerHeight;
            itemView.layout(l, headerHeight, r, b);
        } else if (divider != null) {
            // The divider bounds are set here so that dispatchDraw paints only the top strip of
            // dividerHeight.
            divider.setBounds(l, t, r, dividerHeight);
            itemOffset = dividerHeight;
            itemView.layout(l, dividerHeight, r, b);
        } else {
            itemOffset = 0;
            itemView.layout(l, t, r, b);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the divider is painted over them.
        super.dispatchDraw(canvas);
        // Only draw the divider if no header is present
        if (headerView == null) {
            if (divider != null && itemView.getVisibility() != View.GONE) {
                // Below API 11 the canvas is clipped to the divider strip before drawing.
                if (android.os.Build.VERSION.SDK_INT < 11) {
                    canvas.clipRect(0, 0, getWidth(), dividerHeight);
                }
                divider.draw(canvas);
            }
        }
    }
}

package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root view of a screen layout. Subclasses are the root tag of their layout XML and look up their
 * children by id in onFinishInflate. onAttached and onDetached follow the window attachment.
 */
public class BaseLayout extends RelativeLayout {

    public BaseLayout(Context context) {
        super(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        onDetached();
        super.onDetachedFromWindow();
    }

    public void onAttached() {
    }

    public void onDetached() {
    }
}

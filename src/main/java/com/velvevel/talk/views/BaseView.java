package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Root of the offer screens: a drawer layout whose subclasses look up their children by id in
 * onFinishInflate and open or close their side menu themselves.
 */
public class BaseView extends DrawerLayout {

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Root of the offer screens: a drawer layout with a main content container and a container for
 * the drawer items. Subclasses name both containers; they are looked up once inflation finishes.
 */
public abstract class BaseView extends DrawerLayout {

    protected ViewGroup mainContentContainer;
    protected ViewGroup drawerItemsContainer;

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract ViewGroup getMainContentContainer();

    protected abstract ViewGroup getDrawerItemsContainer();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainContentContainer = getMainContentContainer();
        drawerItemsContainer = getDrawerItemsContainer();
    }
}

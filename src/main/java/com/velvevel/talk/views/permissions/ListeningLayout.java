package com.velvevel.talk.views.permissions;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.views.BaseLayout;

/**
 * Screen layout that hands the user's answers to a view listener of type T, set by its activity.
 */
public abstract class ListeningLayout<T> extends BaseLayout {

    /**
     * Answers of a permission screen.
     */
    public interface PermissionListener {
        void onPermissionAccepted();

        void onPermissionDeclined();
    }

    public ListeningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getViewListener();

    public abstract void setViewListener(T viewListener);
}

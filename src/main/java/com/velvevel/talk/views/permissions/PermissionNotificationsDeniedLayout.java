/*
 * Stores one listener for the denied-notifications permission layout, overriding the generic
 * listening base layout's getter and setter with a plain field.
 */
package com.velvevel.talk.views.permissions;

import android.content.Context;
import android.util.AttributeSet;

public class PermissionNotificationsDeniedLayout extends ListeningLayout<ListeningLayout.PermissionListener> {

    /**
     * Remains null until setViewListener is called, and getViewListener returns it unchanged.
     */
    private ListeningLayout.PermissionListener viewListener;

    public PermissionNotificationsDeniedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListeningLayout.PermissionListener getViewListener() {
        return this.viewListener;
    }

    @Override
    public void setViewListener(ListeningLayout.PermissionListener viewListener) {
        this.viewListener = viewListener;
    }


}

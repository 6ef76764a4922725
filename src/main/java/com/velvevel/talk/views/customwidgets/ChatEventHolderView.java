/*
 * Relative layout used as the shared base for chat event views; it only forwards the inflation
 * constructor.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base class for chat event layouts.
 */
public class ChatEventHolderView extends RelativeLayout {
    public ChatEventHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

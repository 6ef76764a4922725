/*
 * FrameLayout built in code that starts with a single empty 1-by-1 pixel child View, added by its
 * constructor.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SpacerFrameLayout extends FrameLayout {
    public SpacerFrameLayout(Context context) {
        super(context);

        View view = new View(context);
        LayoutParams params = new LayoutParams(1, 1);

        view.setLayoutParams(params);

        addView(view);
    }
}

/*
 * Checked text view for selecting chat messages that takes whatever size its parent offers.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

public class ChatMessageSelectOverlay extends androidx.appcompat.widget.AppCompatCheckedTextView {
    public ChatMessageSelectOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The spec mode is ignored: a 300 by 120 spec measures to exactly 300 by 120, even under
        // AT_MOST. If either size is 0, normal content measuring applies.
        if (width > 0 && height > 0) {
            setMeasuredDimension(width,height);
        } else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}

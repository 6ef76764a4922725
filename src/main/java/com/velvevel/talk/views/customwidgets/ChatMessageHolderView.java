package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

public class ChatMessageHolderView extends ChatEventHolderView {
    public ChatMessageHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures normally first, then measures again with the resulting height as the upper bound.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The second pass is skipped when the first gives zero height, because AT_MOST 0 would
        // squeeze the children to nothing.
        if (getMeasuredHeight() > 0) {
            // Now use the calculated height as the view's real height
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);

            // Children are measured again against the height found in the first pass instead of
            // the incoming spec.
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

        }
    }
}

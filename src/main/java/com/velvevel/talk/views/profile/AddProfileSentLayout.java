/*
 * A profile layout variant that only hides the edit button and adds no actions of its own. Its
 * listener interface therefore declares nothing beyond the base ProfileListener.
 */
package com.velvevel.talk.views.profile;

import android.content.Context;
import android.util.AttributeSet;

public class AddProfileSentLayout extends ProfileLayout<AddProfileSentLayout.AddProfileSentViewListener> {

    private AddProfileSentViewListener listener;

    public AddProfileSentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Relies on super.onFinishInflate having bound editButton first.
        editButton.setVisibility(GONE);
    }

    @Override
    public AddProfileSentViewListener getViewListener() {
        return listener;
    }

    @Override
    public void setViewListener(AddProfileSentViewListener listener) {
        this.listener = listener;
    }

    public interface AddProfileSentViewListener extends ProfileLayout.ProfileListener {
    }
}

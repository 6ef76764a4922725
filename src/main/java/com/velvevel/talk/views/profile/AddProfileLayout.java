/*
 * A profile layout variant that offers an add action. The edit and more buttons are hidden, and a
 * tap on the add text calls onAddClick on the AddProfileViewListener.
 */
package com.velvevel.talk.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velvevel.talk.R;

public class AddProfileLayout extends ProfileLayout<AddProfileLayout.AddProfileViewListener> {

    private TextView addText;

    private AddProfileViewListener listener;

    public AddProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Hiding works only because super.onFinishInflate has already bound the inherited buttons.
        editButton.setVisibility(GONE);
        moreButton.setVisibility(GONE);

        addText = (TextView) findViewById(R.id.addText);
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched when the tap happens, so it must be set by the first
                // tap.
                getViewListener().onAddClick();
            }
        });

    }

    @Override
    public AddProfileViewListener getViewListener() {
        return listener;
    }

    @Override
    public void setViewListener(AddProfileViewListener listener) {
        this.listener = listener;
    }

    public interface AddProfileViewListener extends ProfileLayout.ProfileListener {
        void onAddClick();
    }
}

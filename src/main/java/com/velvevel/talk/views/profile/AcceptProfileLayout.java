/*
 * A profile layout variant with accept and reject actions. After the base inflation it hides the
 * edit button and wires the accept and reject text views to an AcceptProfileViewListener. The
 * ProfileLayout type parameter fixes that interface as this variant's listener type.
 */
package com.velvevel.talk.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velvevel.talk.R;

public class AcceptProfileLayout extends ProfileLayout<AcceptProfileLayout.AcceptProfileViewListener> {

    private TextView acceptText;
    private TextView rejectText;

    private AcceptProfileViewListener listener;

    public AcceptProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The superclass must inflate first so that the inherited editButton is bound before it is
        // hidden.
        super.onFinishInflate();

        editButton.setVisibility(GONE);

        acceptText = (TextView) findViewById(R.id.acceptText);
        acceptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched when the tap happens, so it can be set after inflation
                // but must be set before the first tap.
                getViewListener().onAcceptClick();
            }
        });

        rejectText = (TextView) findViewById(R.id.rejectText);
        rejectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewListener().onRejectClick();
            }
        });

    }

    @Override
    public AcceptProfileViewListener getViewListener() {
        return listener;
    }

    @Override
    public void setViewListener(AcceptProfileViewListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the accept and reject callbacks to the base profile callbacks.
     */
    public interface AcceptProfileViewListener extends ProfileLayout.ProfileListener {
        void onAcceptClick();
        void onRejectClick();
    }
}

package com.velvevel.talk.views.profile;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The user's own profile. The back button is handed to the listener; a header tap does nothing.
 */
public class MyProfileLayout extends ProfileLayout<MyProfileLayout.MyProfileListener> {

    private MyProfileListener listener;

    public MyProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        backButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
    }

    @Override
    public MyProfileListener getViewListener() {
        return listener;
    }

    @Override
    public void setViewListener(MyProfileListener listener) {
        this.listener = listener;
    }

    public interface MyProfileListener extends ProfileLayout.ProfileListener {
        void onBackClick();

        @Override
        default void onHeaderClick() {
        }
    }
}

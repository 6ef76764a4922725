package com.velvevel.talk.views.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.views.BaseLayout;

/**
 * First onboarding screen; its start button is handed to the listener set with setViewListener.
 */
public class StartOnboardingLayout extends BaseLayout implements View.OnClickListener {

    public interface StartOnboardingListener {
        void onStartClick();
    }

    private StartOnboardingListener viewListener;

    public StartOnboardingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.btn_start_onboarding).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are dropped.
        if (viewListener != null) {
            viewListener.onStartClick();
        }
    }

    public StartOnboardingListener getViewListener() {
        return viewListener;
    }

    public void setViewListener(StartOnboardingListener viewListener) {
        this.viewListener = viewListener;
    }
}

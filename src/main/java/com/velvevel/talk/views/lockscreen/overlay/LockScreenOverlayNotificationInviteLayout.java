package com.velvevel.talk.views.lockscreen.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The lock screen invite card: shows how many contacts the user has; a tap reports the invite.
 */
public class LockScreenOverlayNotificationInviteLayout extends TextView implements View.OnClickListener {

    private LockScreenOverlayLayout.MainViewListener mainViewListener;

    public LockScreenOverlayNotificationInviteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setMainViewListener(LockScreenOverlayLayout.MainViewListener mainViewListener) {
        this.mainViewListener = mainViewListener;
    }

    public void updateContactCount(int contactCount) {
        setText(String.valueOf(contactCount));
    }

    @Override
    public void onClick(View view) {
        if (mainViewListener != null) {
            mainViewListener.onInviteTap();
        }
    }
}

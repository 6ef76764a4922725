package com.velvevel.talk.views.lockscreen.overlay;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The lock screen card of the latest conversations.
 */
public class LockScreenOverlayNotificationLatestChatsLayout extends LockScreenOverlayNotificationChatsLayout {

    public LockScreenOverlayNotificationLatestChatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCardTap() {
        mainViewListener.onLatestChatsTap();
    }
}

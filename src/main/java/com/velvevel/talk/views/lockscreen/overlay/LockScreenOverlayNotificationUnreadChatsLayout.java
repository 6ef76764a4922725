package com.velvevel.talk.views.lockscreen.overlay;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The lock screen card of the unread conversations.
 */
public class LockScreenOverlayNotificationUnreadChatsLayout extends LockScreenOverlayNotificationChatsLayout {

    public LockScreenOverlayNotificationUnreadChatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCardTap() {
        mainViewListener.onUnreadChatsTap();
    }
}

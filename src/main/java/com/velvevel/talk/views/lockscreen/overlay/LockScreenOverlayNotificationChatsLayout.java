package com.velvevel.talk.views.lockscreen.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.talk.pojos.webservice.HistoryEntry;

import java.util.List;

/**
 * A lock screen notification card listing conversations, one row per conversation (its display
 * name). Tapping a row reports that chat; tapping elsewhere on the card reports the card.
 */
public abstract class LockScreenOverlayNotificationChatsLayout extends LinearLayout implements View.OnClickListener {

    protected LockScreenOverlayLayout.MainViewListener mainViewListener;

    public LockScreenOverlayNotificationChatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(this);
    }

    public void setMainViewListener(LockScreenOverlayLayout.MainViewListener mainViewListener) {
        this.mainViewListener = mainViewListener;
    }

    public void updateChats(List<HistoryEntry> chats) {
        removeAllViews();
        for (final HistoryEntry chat : chats) {
            TextView row = new TextView(getContext());
            row.setText(chat.getDisplayName(getContext()));
            row.setOnClickListener(v -> {
                if (mainViewListener != null) {
                    mainViewListener.onChatTap(chat.getConversationId());
                }
            });
            addView(row);
        }
    }

    @Override
    public void onClick(View view) {
        if (mainViewListener != null) {
            onCardTap();
        }
    }

    /** Reports a tap on the card itself to mainViewListener. */
    protected abstract void onCardTap();
}

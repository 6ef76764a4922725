/*
 * Shows the text of a ChatNotAvailableEvent in an emoji-capable text view; bindViews must run
 * before bind so that the text view exists.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.ChatNotAvailableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;

public class EmojiTextChatHolder extends BaseChatHolder {

    private WoowTextViewEmoji emojiText;

    public EmojiTextChatHolder(Context context, ChatEvent message, ChatLayout.ChatListener listener) {
        super(message, context, listener);
    }

    @Override
    public void bind(ChatEvent event, boolean hideAvatar, boolean hideHeader) {
        // Any other event type makes this cast throw a ClassCastException.
        ChatNotAvailableEvent notAvailableEvent = (ChatNotAvailableEvent)event;

        emojiText.setText(notAvailableEvent.getMessage());

        // The same listener is attached to the text view and its parent, so a short tap on either
        // can show the full ellipsized message as a toast; the parent must be a ViewGroup.
        View.OnTouchListener touchListener = createTouchListener(emojiText, notAvailableEvent);
        ((ViewGroup)emojiText.getParent()).setOnTouchListener(touchListener);
        emojiText.setOnTouchListener(touchListener);
    }

    public void bindViews(View root) {
        emojiText = root.findViewById(R.id.woow_text_view_emoji);
    }
}

/*
 * Shows a contact-request event as plain text built by ChatEventMessages. One touch listener from
 * createTouchListener is attached to both the text and its parent, so touches on either are
 * handled the same way.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.ChatEventMessages;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;

public class TextMessageHolder extends BaseChatHolder {

    private WoowTextViewEmoji messageText;

    public TextMessageHolder(Context context, ChatEvent chatEvent, ChatLayout.ChatListener listener) {
        super(chatEvent, context, listener);
    }

    @Override
    public void bind(ChatEvent chatEvent, boolean isSameAuthorNext, boolean isSameAuthorPrevious) {
        // The cast throws ClassCastException for any event that is not a ContactRequestEvent.
        ContactRequestEvent event = (ContactRequestEvent) chatEvent;

        messageText.setText(ChatEventMessages.buildEventText(context, event, ChatEventMessages.TextFormat.PLAIN_TEXT, null, null));

        View.OnTouchListener touchListener = createTouchListener(messageText, event);

        // The parent is cast to ViewGroup; a touch anywhere in it reaches the same listener as the
        // text.
        ViewGroup viewGroup = (ViewGroup) messageText.getParent();
        viewGroup.setOnTouchListener(touchListener);
        messageText.setOnTouchListener(touchListener);

    }

    public void findViews(View view) {
        this.messageText = view.findViewById(R.id.chatTextMessage);
        // A mask of 0 turns off automatic link detection, so URLs, emails or phone numbers in the
        // text are not made clickable.
        this.messageText.setAutoLinkMask(0);
        checkBox = view.findViewById(R.id.checkboxMessage);
    }
}

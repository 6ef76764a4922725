/*
 * Shows a participants-changed event as one plain text line built by ChatEventMessages. One touch
 * listener, made from the text view and the event, goes on both the text view and its parent, so
 * touches anywhere in that container are handled the same way. findViews must run before bind.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.ChatEventMessages;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;

public class ParticipantsChangedHolder extends BaseChatHolder {

    private WoowTextViewEmoji messageText;

    public ParticipantsChangedHolder(Context context, ChatEvent message, ChatLayout.ChatListener listener) {
        super(message, context, listener);
    }

    @Override
    public void bind(ChatEvent message, boolean ignoreDate, boolean center) {
        // The cast requires a ParticipantsChangeEvent; any other event type throws here.
        ParticipantsChangeEvent event = (ParticipantsChangeEvent) message;

        // The line is built as plain text, with no markup.
        messageText.setText(ChatEventMessages.buildEventText(context, event, ChatEventMessages.TextFormat.PLAIN_TEXT, null, null));

        View.OnTouchListener touchListener = createTouchListener(messageText, event);

        ((ViewGroup)messageText.getParent()).setOnTouchListener(touchListener);
        messageText.setOnTouchListener(touchListener);
    }

    public void findViews(View convertView) {
        messageText = (WoowTextViewEmoji) convertView.findViewById(R.id.chat_list_item_bottom_label_message);
        checkBox = (CheckedTextView)convertView.findViewById(R.id.select_event_checkbox);
    }

}

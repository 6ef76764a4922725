/*
 * Shows a conference rename event as plain text built by ChatEventMessages and attaches one touch
 * listener to both the message view and its parent. bindViews fills messageText and the base
 * checkBox, and it must run before bind uses them.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.ConferenceRenameEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.ChatEventMessages;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;

public class PlainTextHolder extends BaseChatHolder {

    public WoowTextViewEmoji messageText;

    public PlainTextHolder(Context context, ChatEvent chatEvent, ChatLayout.ChatListener chatListener) {
        super(chatEvent, context, chatListener);
    }

    @Override
    public void bind(ChatEvent chatEvent, boolean mustShowName, boolean mustShowAvatar) {
        ConferenceRenameEvent conferenceRenameEvent = (ConferenceRenameEvent) chatEvent;

        messageText.setText(ChatEventMessages.buildEventText(context, conferenceRenameEvent, ChatEventMessages.TextFormat.PLAIN_TEXT, null, null));
        // The same listener instance goes to the text and to its parent container, so touches on
        // the text or the space around it are handled alike; the parent is cast to ViewGroup.
        View.OnTouchListener onTouchListener = createTouchListener(messageText, conferenceRenameEvent);
        ((ViewGroup)messageText.getParent()).setOnTouchListener(onTouchListener);
        messageText.setOnTouchListener(onTouchListener);
    }

    public void bindViews(View rootView){
        this.messageText = (WoowTextViewEmoji)rootView.findViewById(R.id.chat_message_text);
        this.checkBox = (CheckedTextView)rootView.findViewById(R.id.chat_cloud_file_checkbox);
    }
}

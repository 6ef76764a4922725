/*
 * Shows a one-line notice naming the member who triggered a ConferenceIconEvent, followed by the
 * event_logo_change string; bindViews must run before bind so that nameText is set.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.Displayable;
import com.velvevel.talk.pojos.ws.chat.ConferenceIconEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.ChatEventMessages;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;

public class NameTextHolder extends BaseChatHolder {

    public WoowTextViewEmoji nameText;
    /**
     * This holder's own copy of the constructor's context, stored alongside the base class and
     * used by bind.
     */
    private Context context;

    public NameTextHolder(Context context, ChatEvent chatEvent, ChatLayout.ChatListener chatListener) {
        super(chatEvent, context, chatListener);
        this.context = context;
    }

    @Override
    public void bind(ChatEvent chatEvent, boolean mustShowName, boolean mustShowAvatar) {
        ConferenceIconEvent conferenceIconEvent = (ConferenceIconEvent) chatEvent;
        // The author is looked up from the event's receipt id and author bare JID; if no user is
        // found the name is empty, so the text starts with a space followed by the string.
        Displayable user_author = ChatEventMessages.loadUser(context, conferenceIconEvent.getReceiptId(), conferenceIconEvent.getAuthorBareJid(), null, true);
        String authorName = user_author == null ? "" : user_author.getNameToShow();
        nameText.setText(authorName + " " + context.getString(R.string.event_logo_change));
    }

    public void bindViews(View rootView){
        this.nameText = (WoowTextViewEmoji)rootView.findViewById(R.id.chat_message_text);
        this.checkBox = (CheckedTextView)rootView.findViewById(R.id.chat_cloud_file_checkbox);
    }
}

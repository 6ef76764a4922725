/*
 * Holds the views of one emoji chat row: findViews looks up the emoji text view and the selection
 * checkbox inside the inflated row, and bind receives the event for that row.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.ScreenshotEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;

public class EmojiTextHolder extends BaseChatHolder {

    public WoowTextViewEmoji messageText;

    public EmojiTextHolder(Context context, ChatEvent message, ChatLayout.ChatListener listener) {
        super(message, context, listener);
    }

    @Override
    public void bind(ChatEvent message, boolean ignoreDate, boolean center) {
        ScreenshotEvent event = (ScreenshotEvent) message;
    }

    /**
     * Must run before either field is read, since both stay null until these lookups by fixed
     * layout id in the given row view.
     */
    public void findViews(View convertView) {

        messageText = (WoowTextViewEmoji) convertView.findViewById(R.id.chat_list_item_message_text_emoji);
        checkBox = (CheckedTextView) convertView.findViewById(R.id.select_event_checkbox);
    }

}

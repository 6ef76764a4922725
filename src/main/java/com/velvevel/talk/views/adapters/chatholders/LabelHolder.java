/*
 * Shows a plain text label in a chat row. The holder carries no event, and callers set the text
 * through setLabel rather than through bind.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.views.ChatLayout;

public class LabelHolder extends BaseChatHolder {

    public TextView label;

    public LabelHolder(Context context, ChatLayout.ChatListener listener) {
        super(null, context, listener);
    }

    @Override
    public void bind(ChatEvent message, boolean ignoreDate, boolean center) {
    }

    public void findViews(View convertView) {
        label = (TextView) convertView.findViewById(R.id.chat_list_item_top_label_message);
    }

    /**
     * findViews must have run first, because label is null until then.
     */
    public void setLabel(String label) {
        this.label.setText(label);
    }

}

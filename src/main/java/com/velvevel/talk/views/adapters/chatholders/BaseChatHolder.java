/*
 * Base for the objects that bind one chat event to the views of a chat row. Subclasses find their
 * views (checkbox, the two reaction menus, action buttons) and implement bind; the helpers here
 * then show or hide the optional views, and the menu, checkbox and action-button helpers first
 * check that those views were found. message holds the event currently shown and is replaced
 * through setMessage when the holder is reused; profile and file-action clicks read or act on the
 * holder's state when they fire. User actions are reported back through the ChatListener.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.new_arch.business.handler.ReplyMessageRenderer;
import com.velvevel.talk.pojos.ws.chat.ChatNotAvailableEvent;
import com.velvevel.talk.pojos.ws.chat.EventHolder;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.ChatEventMessages;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public abstract class BaseChatHolder {

    protected ChatEvent message;
    protected Context context;
    protected ChatLayout.ChatListener listener;
    protected boolean hasSelection;
    /**
     * Filled by a subclass's view lookup; stays null when the subclass or its layout has no such
     * view, and the helpers below then skip it.
     */
    protected CheckedTextView checkBox;
    protected ViewGroup otherMenu;
    protected ViewGroup ownMenu;
    protected View actionButtonOne;
    protected View actionButtonTwo;

    public BaseChatHolder(ChatEvent message, Context context, ChatLayout.ChatListener listener) {
        this.context = context;
        this.listener = listener;
        this.message = message;
    }

    /**
     * Both menus are cleared so that a recycled row does not keep the menu of a previously bound
     * event; nothing happens unless canBind holds.
     */
    protected void hideMenus() {
        if(canBind()) {
            ownMenu.setVisibility(View.GONE);
            otherMenu.setVisibility(View.GONE);
        }
    }

    public ChatEvent getMessage() {
        return message;
    }

    protected View.OnTouchListener createTouchListener(final TextView textView, final ChatEvent event) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if(e.getAction() == MotionEvent.ACTION_DOWN) {
                    // The press time is kept in the view's tag so the release can measure how long
                    // the touch lasted.
                    textView.setTag(System.currentTimeMillis());
                }

                // A short tap on an ellipsized text shows the full text as a toast.
                if (e.getAction() == MotionEvent.ACTION_UP && textView.getTag() != null) {
                    // Only a WoowTextViewRegular can report ellipsis. Example: a press at 1000 ms
                    // and a release at 1300 ms gives 300 ms, below 500, so it counts as a short
                    // tap.
                    if (textView instanceof WoowTextViewRegular && ((WoowTextViewRegular) textView).isEllipsized() && System.currentTimeMillis() - (long) textView.getTag() < 500) {
                        String text;
                        // A ChatNotAvailableEvent carries its own message text; any other event is
                        // rendered as plain text by the shared formatter.
                        if (event instanceof ChatNotAvailableEvent) {
                            text = ((ChatNotAvailableEvent)event).getMessage();
                        } else {
                            text = ChatEventMessages.buildEventText(context, event, ChatEventMessages.TextFormat.PLAIN_TEXT, null, null);
                        }

                        if (!TextUtils.isEmpty(text)) {
                            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                // Returning false leaves the touch unconsumed, so normal click and long-click
                // handling still run.
                return false;
            }
        };
    }

    protected void bindReaction(ChatEvent chatEvent) {
        if(canBind() && chatEvent instanceof EventHolder) {

            // Only pending events get a reply menu; the menu on the author's side is made visible
            // and the other one is hidden.
            if(((EventHolder)chatEvent).isPending()) {
                ViewGroup toShow = chatEvent.isFromSelf() ? ownMenu : otherMenu;

                if (chatEvent.isFromSelf()) {
                    otherMenu.setVisibility(View.GONE);
                    ownMenu.setVisibility(View.VISIBLE);
                } else {
                    ownMenu.setVisibility(View.GONE);
                    otherMenu.setVisibility(View.VISIBLE);
                }

                // The wrapped event is rendered into the chosen menu together with the listener
                // that handles menu actions.
                ReplyMessageRenderer.INSTANCE.render(context, ((EventHolder) chatEvent).getEvent(), chatEvent.isFromSelf(), toShow, listener);
            }
        }
    }

    protected boolean canBind() {
        // A message and both menu views must exist before any menu helper touches them.
        return message != null && ownMenu != null && otherMenu != null;
    }

    public void setMessage(ChatEvent message) {
        this.message = message;
    }

    protected void bindProfileClick(View view, boolean isGroupConversation) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // message is read when the click happens, so after setMessage the click opens the
                // new author's profile.
                AppNavigation.openFriendProfile(context, message.getAuthorBareJid());
            }
        });
    }

    public void bindFileActions(boolean hasSelection, final int position) {

        if(actionButtonOne != null && actionButtonTwo != null) {

            // Buttons appear only when nothing is selected and the event is either not a cloud
            // file or a cloud file whose status is FINISHED; the cast is reached only for the
            // CLOUD_FILE type.
            if (!hasSelection && (message.getEventType() != ChatEvent.EventType.CLOUD_FILE || ((CloudFileEvent) message).getStatus2() == CloudFileEvent.CloudEventStatus.FINISHED)) {
                // Attach the listener to perform an action on this file.
                View.OnClickListener actionClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons share this listener, which reports the row position
                        // captured at bind time.
                        listener.onSelectionCountChanged(position);
                    }
                };

                actionButtonOne.setOnClickListener(actionClickListener);
                actionButtonTwo.setOnClickListener(actionClickListener);

                actionButtonOne.setVisibility(View.VISIBLE);
                actionButtonTwo.setVisibility(View.VISIBLE);
            } else {
                // Make sure to hide the button if there are any elements selected.
                actionButtonOne.setVisibility(View.GONE);
                actionButtonTwo.setVisibility(View.GONE);
            }
        }
    }

    public void bindCheckBox(boolean hasSelection, int position, final SelectableEvent selectable) {
        // Date separators and events not visible in chat never show a checkbox.
        if(selectable.getEvent().getEventType() == ChatEvent.EventType.DATE_SEPARATOR || !getMessage().isVisibleInChat()){
            if(checkBox != null) {
                checkBox.setVisibility(View.GONE);
            }

        } else if(checkBox != null) {
            if(hasSelection) {
                if (!selectable.isSelected()) {
                    // The background color shows whether this event is currently selected while
                    // selection mode is active.
                    checkBox.setBackgroundColor(context.getResources().getColor(R.color.not_selected_item));
                } else {
                    checkBox.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
                }

                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click hands the selectable wrapper back to the chat listener.
                        listener.onItemRetried(selectable);
                    }
                });
            }  else {
                checkBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Subclasses set up their views before this is called and use hideAvatar and hideHeader to
     * collapse repeated author details.
     */
    public abstract void bind(ChatEvent message, boolean hideAvatar, boolean hideHeader);

}

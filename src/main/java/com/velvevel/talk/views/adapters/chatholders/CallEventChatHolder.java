/*
 * Renders a call event row in one of two layouts: the shared incoming layout used for missed,
 * received and remotely answered calls, and the outgoing layout. bindViews must run first to fill
 * the public view fields from the row root. bind then turns the duration into an hh:mm:ss string,
 * decides whether the author's name is shown, picks the layout, icon, title and bubble according
 * to the call type, and finally may attach a profile click to the avatar. A call type outside the
 * four handled ones leaves both layouts as they were last set.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

public class CallEventChatHolder extends BaseChatHolder {

    public RelativeLayout missedCallLayout;
    public RelativeLayout outgoingCallLayout;
    public ImageView callIcon;
    public TextView callTitle;
    public TextView callDuration;
    public ImageView outgoingIcon;
    public TextView outgoingTitle;
    public TextView outgoingDuration;
    public TextView outgoingTime;
    public TextView callTime;
    public AvatarImageView callAvatar;
    public TextView callReason;
    public ViewGroup callBubble;

    public CallEventChatHolder(Context context, ChatEvent message, ChatLayout.ChatListener listener) {
        super(message, context, listener);
    }

    @Override
    public void bind(ChatEvent message, boolean hideAvatar, boolean hideHeader) {
        CallEvent callEvent = (CallEvent)message;

        String hours = null;
        long hoursL;
        String minutes = null;
        long minutesL;
        String seconds = null;
        long secondsL;

        // Duration is treated as seconds. Example: 3725 gives 1 h, 2 min, 5 s, shown as
        // "01:02:05"; a negative duration leaves hours null so the duration view is hidden.
        if(callEvent.getDuration() >= 0) {

            hoursL = callEvent.getDuration() / 3600;
            minutesL = callEvent.getDuration() % 3600 / 60;
            secondsL = callEvent.getDuration() % 60;

            hours = "" + hoursL;
            minutes = "" + minutesL;
            seconds = "" + secondsL;

            // Only values under 10 get a leading zero, so 100 hours or more prints as three or
            // more digits.
            if (hoursL < 10) {
                hours = "0" + hoursL;
            }

            if (minutesL < 10) {
                minutes = "0" + minutesL;
            }

            if (secondsL < 10) {
                seconds = "0" + secondsL;
            }
        }

        // The listener is asked about the author's id; only then can a non-own event show the
        // author's name, and hideHeader suppresses it for consecutive events.
        if(listener.onUrlHandled(callEvent.getAuthorBareJid())) {
            if (!callEvent.isFromSelf()) {
                if (hideHeader) {
                    callReason.setVisibility(View.GONE);
                } else {
                    callReason.setVisibility(View.VISIBLE);
                    callReason.setText(callEvent.getAuthorNameToShow());
                }
            } else {
                callReason.setVisibility(View.GONE);
            }
        } else {
            callReason.setVisibility(View.GONE);
        }

        if (callEvent.getCallType() == CallEvent.CallType.MISSED_CALL) {

            outgoingCallLayout.setVisibility(View.GONE);
            missedCallLayout.setVisibility(View.VISIBLE);

            // INVISIBLE keeps the avatar's space so bubbles stay aligned; the hidden-avatar case
            // also switches to the green bubble background.
            if(hideAvatar) {
                callAvatar.setVisibility(View.INVISIBLE);
                callBubble.setBackgroundResource(R.drawable.bubble_green_round_corners);
            } else {
                callAvatar.setVisibility(View.VISIBLE);
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(callEvent.getAuthorBareJid()).build();

                callAvatar.applyAvatarModel(textAvatar);

                callBubble.setBackgroundResource(R.drawable.bubble_white_round_corners);
            }
            callIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_missed_call));

            callTitle.setText(context.getResources().getString(R.string.missedcall));

            // Missed calls never show a duration.
            callDuration.setVisibility(View.GONE);

            callTime.setText(UiUtils.formatTime(context, callEvent.getTimestamp()));

        } else if (callEvent.getCallType() == CallEvent.CallType.RECEIVED_CALL) {

            outgoingCallLayout.setVisibility(View.GONE);
            missedCallLayout.setVisibility(View.VISIBLE);

            if(hideAvatar) {
                callAvatar.setVisibility(View.INVISIBLE);
                callBubble.setBackgroundResource(R.drawable.bubble_green_round_corners);
            } else {
                callAvatar.setVisibility(View.VISIBLE);
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(callEvent.getAuthorBareJid()).build();

                callAvatar.applyAvatarModel(textAvatar);
                callBubble.setBackgroundResource(R.drawable.bubble_white_round_corners);
            }

            callIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_received_call));

            callTitle.setText(context.getResources().getString(R.string.receivedcall));
            // Received calls show the duration only when it was non-negative.
            if (hours != null) {
                callDuration.setVisibility(View.VISIBLE);
                callDuration.setText(hours + ":" + minutes + ":" + seconds);
            }
            else {
                callDuration.setVisibility(View.GONE);
            }

            callTime.setText(UiUtils.formatTime(context, callEvent.getTimestamp()));
        }
        else if (callEvent.getCallType() == CallEvent.CallType.OUTGOING_CALL) {

            outgoingCallLayout.setVisibility(View.VISIBLE);
            missedCallLayout.setVisibility(View.GONE);

            if(hideAvatar) {
                // The outgoing bubble shape depends only on whether the avatar is hidden.
                outgoingCallLayout.setBackgroundResource(R.drawable.ic_hidden_bubble_out);
            } else {
                outgoingCallLayout.setBackgroundResource(R.drawable.ic_chat_bubble_out);
            }

            outgoingIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_outgoing_call));

            outgoingTitle.setText(context.getResources().getString(R.string.outgoingcall));

            if (hours != null) {
                outgoingDuration.setVisibility(View.VISIBLE);
                outgoingDuration.setText(hours + ":" + minutes + ":" + seconds);
            } else {
                outgoingDuration.setVisibility(View.GONE);
            }

            outgoingTime.setText(UiUtils.formatTime(context, callEvent.getTimestamp()));
        }
        else if (callEvent.getCallType() == CallEvent.CallType.REMOTELY_ANSWERED) {

            outgoingCallLayout.setVisibility(View.GONE);
            missedCallLayout.setVisibility(View.VISIBLE);

            if(hideAvatar) {
                callAvatar.setVisibility(View.INVISIBLE);
                callBubble.setBackgroundResource(R.drawable.bubble_green_round_corners);
            } else {
                callAvatar.setVisibility(View.VISIBLE);
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(callEvent.getAuthorBareJid()).build();

                callAvatar.applyAvatarModel(textAvatar);
                callBubble.setBackgroundResource(R.drawable.bubble_white_round_corners);
            }

            callIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_received_call));

            callTitle.setText(context.getResources().getString(R.string.receivedcall));

            callDuration.setVisibility(View.VISIBLE);
            // Remotely answered calls show the unanswered text instead of a duration; the
            // non-breaking space entities pad it, and Html.fromHtml turns them into spaces.
            callDuration.setText(Html.fromHtml(context.getResources().getString(R.string.unanswered) + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"));

            callTime.setText(UiUtils.formatTime(context, callEvent.getTimestamp()));
        }

        // The profile click is attached only when the avatar is visible and the listener does not
        // handle the author's id.
        if(callAvatar.getVisibility() == View.VISIBLE && !listener.onUrlHandled(callEvent.getAuthorBareJid())) {
            bindProfileClick(callAvatar, listener.onUrlHandled(callEvent.getAuthorBareJid()));
        }
    }

    public void bindViews(View root) {
        missedCallLayout = root.findViewById(R.id.call_missed_layout);
        outgoingCallLayout = root.findViewById(R.id.call_outgoing_layout);
        // The bubble view is cast to RelativeLayout, so the layout must declare it with that type.
        callBubble = (RelativeLayout) root.findViewById(R.id.call_bubble);
        callIcon = root.findViewById(R.id.call_icon);
        callTitle = root.findViewById(R.id.call_title);
        callDuration = root.findViewById(R.id.call_duration);
        outgoingIcon = root.findViewById(R.id.outgoing_call_icon);
        outgoingTitle = root.findViewById(R.id.outgoing_call_title);
        outgoingDuration = root.findViewById(R.id.outgoing_call_duration);
        outgoingTime = root.findViewById(R.id.outgoing_call_time);
        callTime = root.findViewById(R.id.call_time);
        callAvatar = root.findViewById(R.id.call_avatar_imageview);
        callReason = root.findViewById(R.id.call_reason);
        // Among the base class views only checkBox is filled here; the menus and action buttons
        // stay unset, so the base helpers that need them do nothing while they are null.
        checkBox = root.findViewById(R.id.file_item_checkbox);
    }
}

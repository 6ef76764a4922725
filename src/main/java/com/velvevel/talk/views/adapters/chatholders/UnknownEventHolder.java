/*
 * Renders a chat event of a type the app cannot display as a "not supported" notice, with a tap
 * target that opens the app update flow. bindViews must run first: it looks up the views and tags
 * the root view with this holder. bind then shows either the outgoing or the incoming layout and
 * fills its status, time, action and avatar. The sender-name line is set after the direction
 * branch and shows only for incoming messages in group chats.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.chat.UnknownChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

public class UnknownEventHolder extends BaseChatHolder {

	private AvatarImageView avatarView;
	private TextView outgoingTimeText;
	private TextView incomingTimeText;
	private TextView senderNameText;
	private TextView outgoingStatusText;
	private ImageView outgoingActionIcon;
	private TextView incomingStatusText;
	private ImageView incomingActionIcon;

	private RelativeLayout incomingLayout;
	private RelativeLayout avatarContainer;
	private RelativeLayout outgoingLayout;

	public UnknownEventHolder(Context context, ChatEvent chatEvent, ChatLayout.ChatListener listener) {
		super(chatEvent, context, listener);
	}

	@Override
	public void bind(ChatEvent chatEvent, boolean lastMessageFromSameUser, boolean showNewUserOnSameUser) {
		// This is a direct cast, so any other event type throws ClassCastException here.
		UnknownChatEvent unknownMessage = (UnknownChatEvent)chatEvent;

		// Outgoing notices always use the unconfirmed bubble backgrounds, in the grouped variant
		// when the previous message came from the same user.
		if(unknownMessage.isOutgoing()) {
			incomingLayout.setVisibility(View.GONE);
			outgoingLayout.setVisibility(View.VISIBLE);
			if(lastMessageFromSameUser) {
				outgoingLayout.setBackgroundResource(R.drawable.outgoing_message_bubble_grouped_unconfirmed);
			} else {
				outgoingLayout.setBackgroundResource(R.drawable.outgoing_message_bubble_unconfirmed);
			}
			// Stays empty if reading the profile throws TalkException; in that case the status
			// text starts with a space followed by the not-supported string.
			String firstName = "";
			try {
				// The user's own name is built from the session profile's first and last name,
				// with the "you" string passed as the third argument to buildName.
				firstName = TextFormatUtils.buildName(AppContainer.getInstance().getUserSession().getProfile().getFirstName(), AppContainer.getInstance().getUserSession().getProfile().getLastName(), context.getString(R.string.messaging_you));
			} catch (TalkException e) {
				e.printStackTrace();
			}
			outgoingStatusText.setText(firstName + " " + context.getResources().getString(R.string.messaging_customised_message_textnotsupported));
			outgoingTimeText.setText(UiUtils.formatTime(context, unknownMessage.getTimestamp()));
			// In both directions, the action icon calls DeviceUtils.openAppUpdate with the
			// holder's context.
			outgoingActionIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DeviceUtils.openAppUpdate(context);
				}
			});
		} else {
			incomingLayout.setVisibility(View.VISIBLE);
			outgoingLayout.setVisibility(View.GONE);
			// Incoming notices put the author's display name in front of the not-supported string.
			incomingStatusText.setText(unknownMessage.getAuthorNameToShow() + " " + context.getResources().getString(R.string.messaging_customised_message_textnotsupported));
			incomingTimeText.setText(UiUtils.formatTime(context, unknownMessage.getTimestamp()));
			incomingActionIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DeviceUtils.openAppUpdate(context);
				}
			});

			// Grouped incoming messages hide the avatar with INVISIBLE, which keeps its space in
			// the layout, and switch to the grouped background.
			if(lastMessageFromSameUser) {
				avatarView.setVisibility(View.INVISIBLE);
				avatarContainer.setBackgroundResource(R.drawable.incoming_message_bubble_grouped);
			} else {
				avatarView.setVisibility(View.VISIBLE);
				avatarContainer.setBackgroundResource(R.drawable.incoming_message_bubble);

				TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
						.setText(unknownMessage.getAvatarText())
						.build();

				avatarView.applyAvatarModel(textAvatar);
				bindProfileClick(avatarView, listener.isGroupChat(unknownMessage.getConversationId()));
			}
		}

		// The name shows only when the chat is a group, the message is incoming and
		// showNewUserOnSameUser is false; every other case hides it.
		if(listener.isGroupChat(unknownMessage.getConversationId())) {
			if(!unknownMessage.isOutgoing()) {
				if (showNewUserOnSameUser) {
					senderNameText.setVisibility(View.GONE);
				} else {
					senderNameText.setVisibility(View.VISIBLE);
					senderNameText.setText(unknownMessage.getAuthorNameToShow());
				}
			} else {
				senderNameText.setVisibility(View.GONE);
			}
		} else {
			senderNameText.setVisibility(View.GONE);
		}
	}

	/**
	 * Must be called before bind, which dereferences all of these fields. It also stores this
	 * holder as the view's tag so the holder can be retrieved from the view.
	 */
	public void bindViews(View view) {
		incomingLayout = (RelativeLayout) view.findViewById(R.id.mLayoutIncoming);
		avatarContainer = (RelativeLayout) view.findViewById(R.id.mLayoutAvatarContainer);
		outgoingLayout = (RelativeLayout) view.findViewById(R.id.mLayoutOutgoing);
		
		incomingTimeText = (TextView) view.findViewById(R.id.mTxtTimeMessageIncoming);
		outgoingTimeText = (TextView) view.findViewById(R.id.mTxtTimeMessageOutgoing);
		
		avatarView = (AvatarImageView) view.findViewById(R.id.mImgAvatarMessage);
		
		senderNameText = (TextView) view.findViewById(R.id.mTxtNameMessage);
		
		incomingStatusText = (TextView) view.findViewById(R.id.mTxtStatusMessageIncoming);
		outgoingStatusText = (TextView) view.findViewById(R.id.mTxtStatusMessageOutgoing);
		
		incomingActionIcon = (ImageView) view.findViewById(R.id.mImgIconMessageInIncoming);
		outgoingActionIcon = (ImageView) view.findViewById(R.id.mImgIconMessageInOutgoing);

		view.setTag(this);
	}
}

package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.api.datatypes.ITEM_TYPE;

/**
 * A typing/recording state sent to a conversation.
 */
public interface IChatStateNotificationMessage {
	void Release();
	ITEM_TYPE Type();
	IJid ConversationID();
	boolean SetConversationID( IJid jid );
	CHAT_STATE_NOTIFICATION ChatStateNotifications();
	void SetChatStateNotifications( CHAT_STATE_NOTIFICATION state );
}

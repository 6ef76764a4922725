package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.CONVERSATION_TYPE;

import java.util.ArrayList;

/**
 * One conversation of the conversation list, with its latest item and unread count.
 */
public interface IConversation {
	void Release();
	IJid Id();
	String Name();
	CONVERSATION_TYPE Type();
	IHistoryItem LastActivity();
	long UnreadCount();
	ArrayList<IParticipant> GetParticipants();
}

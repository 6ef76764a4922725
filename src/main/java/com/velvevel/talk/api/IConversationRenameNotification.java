package com.velvevel.talk.api;

/**
 * A new subject of a group conversation.
 */
public interface IConversationRenameNotification {
	void Release();
	String Id();
	IJid AuthorID();
	IJid ConversationID();
	IDateTime Timestamp();
	String Name();
}

package com.velvevel.talk.api;

/**
 * Hides one item of a conversation for the user.
 */
public interface IHideMessage {
	void Release();
	String Id();
	IJid ConversationID();
	IDateTime Timestamp();
}

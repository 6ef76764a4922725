package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;

/**
 * A history item telling that a contact request was answered.
 */
public interface IFriendRequestAcceptanceHistoryItem {
	void Release();
	String Id();
	IJid AuthorID();
	IJid ConversationID();
	IDateTime Timestamp();
	SUBSCRIPTION_TYPE Type();
}

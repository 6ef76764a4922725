package com.velvevel.talk.api;

/**
 * A request for one page of a conversation's history.
 */
public interface IHistoryRequest {
	void Release();
	String Id();
	boolean SetId( String id );
	IJid ConversationID();
}

/*
 * Declares a text message item: the common item fields, a MESSAGE_TYPE, plain and XHTML bodies,
 * and edit information.
 */
package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.MESSAGE_TYPE;

public interface IMessage {
	void Release();
	IJid AuthorID();
	IJid ConversationID();
	boolean SetConversationID( IJid jid );	
	IDateTime Timestamp();
	/**
	 * ModifiedTimestamp and Modified describe an edited message, alongside the original Timestamp.
	 */
	IDateTime ModifiedTimestamp();
	boolean Modified();
	MESSAGE_TYPE Type();
	String Body();
	boolean SetBody( String body );
	String XHTMLBody();
	boolean SetXHTMLBody( String xhtmlBody );
	String Id();
	boolean SetId( String id );
	IHistoryItem RepliedTo();
}

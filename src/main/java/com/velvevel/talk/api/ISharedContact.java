/*
 * Declares a shared contact item: the common chat item fields plus the IJid of the contact being
 * shared.
 */
package com.velvevel.talk.api;

public interface ISharedContact {
	void Release();
	IJid AuthorID();
	IJid ConversationID();
	boolean SetConversationID(IJid jid);
	IDateTime Timestamp();
	String Id();
	boolean SetId( String id );	
	IHistoryItem RepliedTo();
	IJid SharedContactID();
	boolean SetSharedContactID( IJid jid );
}

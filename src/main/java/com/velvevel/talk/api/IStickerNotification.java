/*
 * Declares a sticker item: the common item fields plus long category and sticker ids, a URL and
 * String metadata by key.
 */
package com.velvevel.talk.api;

public interface IStickerNotification {
	void Release();
	IJid AuthorID();
	IJid ConversationID();
	boolean SetConversationID(IJid jid);
	IDateTime Timestamp();
	String Id();
	boolean SetId( String id );
	IHistoryItem RepliedTo();
	
	long CategoryID();
	/**
	 * The long id setters return void, while the string setters return a boolean.
	 */
	void SetCategoryID( long categoryID );
	
	long StickerID();
	void SetStickerID( long stickerID );
	
	String Metadata( String key );
	boolean SetMetadata( String key, String value );
	
	String Url();
	boolean SetUrl( String url );
	
}

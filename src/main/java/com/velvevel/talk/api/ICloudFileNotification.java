/*
 * Declares a shared cloud file entry in a conversation: the fields common to chat items (author,
 * conversation, timestamp, id and the item it replies to) plus file metadata such as MIME type,
 * URLs, name, size, hash, dimensions and duration.
 */
package com.velvevel.talk.api;

public interface ICloudFileNotification {
	void Release();
	IJid AuthorID();
	IJid ConversationID();
	boolean SetConversationID(IJid jid);
	IDateTime Timestamp();
	String Id();
	boolean SetId( String id );
	IHistoryItem RepliedTo();
	
	String MimeType();
	boolean SetMimeType( String mimeType );
	String Url();
	boolean SetUrl( String url );
	String ThumbnailUrl();
	boolean SetThumbnailUrl( String thumbnailUrl );
	String Name();
	boolean SetName( String name );
	/**
	 * The numeric properties (size, width, height, duration) have setters that return void, while
	 * the string properties have setters that return a boolean.
	 */
	long Size();
	void SetSize( long size );
	String Hash();
	boolean SetHash( String hash );
	long Width();
	void SetWidth( long width );
	long Height();
	void SetHeight( long height );
	long Duration();
	void SetDuration( long duration );
}

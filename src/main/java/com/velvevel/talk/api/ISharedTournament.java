/*
 * Declares a shared tournament item: the common item fields plus a tournament id, a name, an icon
 * URL, an expiration time and String metadata looked up by key.
 */
package com.velvevel.talk.api;

public interface ISharedTournament {
	void Release();
	IJid AuthorID();
	IJid ConversationID();
	boolean SetConversationID(IJid jid);
	IDateTime Timestamp();
	String Id();
	boolean SetId( String id );	
	IHistoryItem RepliedTo();
	
	boolean SetTournamentID( String tournamentId );
	String TournamentID();
	
	boolean SetName( String name );
	String Name();
	
	String Metadata( String key );
	boolean SetMetadata( String key, String value );
	
	String IconUrl();
	boolean SetIconUrl( String iconUrl );
	
	IDateTime ExpirationTimestamp();
	boolean SetExpirationTimestamp( IDateTime expirationTimestamp );
	/**
	 * The expiration can be set either from an IDateTime or from a raw long.
	 */
	boolean SetExpirationTimestampMSec( long expirationTimestampMSec );	
}

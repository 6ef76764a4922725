/*
 * Declares a geolocation item: the common chat item fields plus a latitude and a longitude, stored
 * as doubles.
 */
package com.velvevel.talk.api;

public interface IGeoLocation {
	void Release();
	IJid AuthorID();
	IJid ConversationID();
	boolean SetConversationID(IJid jid);
	IDateTime Timestamp();
	String Id();
	boolean SetId( String id );	
	IHistoryItem RepliedTo();
	double Latitude();
	boolean SetLatitude( double latitude );
	double Longitude();
	boolean SetLongitude( double longitude );
}

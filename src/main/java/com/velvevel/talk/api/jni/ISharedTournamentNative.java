/*
 * Static JNI bindings for a native shared-tournament item reached through a long handle. Name,
 * icon URL, tournament ID, expiration and key-value metadata can each be read and set, and every
 * setter returns a boolean result.
 */
package com.velvevel.talk.api.jni;

public class ISharedTournamentNative {
	private ISharedTournamentNative() {
	}

	public static native long AuthorID(long handle);
	public static native long ConversationID(long handle);
	public static native long ExpirationTimestamp(long handle);
	public static native String IconUrl(long handle);	
	public static native String Id(long handle);
	public static native String Metadata(long handle, String key);
	public static native String Name(long handle);
	public static native void Release(long handle);
	public static native long RepliedTo(long handle);
	public static native boolean SetConversationID(long handle, 
			long conversationID);
	/**
	 * Expiration can be set through SetExpirationTimestamp or SetExpirationTimestampMSec, and
	 * there is one reader, ExpirationTimestamp. Both setters take a long, so the caller must keep
	 * the unit each one expects straight.
	 */
	public static native boolean SetExpirationTimestamp(long handle, 
			long exprationTimestamp);
	public static native boolean SetExpirationTimestampMSec(long handle, 
			long expTimestampMsec);
	public static native boolean SetIconUrl(long handle, String iconUrl);
	public static native boolean SetId(long handle, String id);
	public static native boolean SetMetadata(long handle, String key, 
			String value);
	public static native boolean SetName(long handle, String name);
	public static native boolean SetTournamentID(long handle, 
			String tournamentID);
	public static native long Timestamp(long handle);
	public static native String TournamentID(long handle);
}

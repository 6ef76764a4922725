/*
 * Static JNI bindings for a native chat message reached through a long handle. They read and write
 * the id, the plain and XHTML bodies and the conversation, and they report author, timestamps,
 * edit state and an int type; setters return a boolean result.
 */
package com.velvevel.talk.api.jni;

public class IMessageNative {
	private IMessageNative() {
	}

	public static native long AuthorID(long handle);
	public static native String Body(long handle);
	public static native long ConversationID(long handle);
	public static native String Id(long handle);
	/**
	 * Edit state is reported through Modified and ModifiedTimestamp, separately from Timestamp.
	 */
	public static native boolean Modified(long handle);
	public static native long ModifiedTimestamp(long handle);
	public static native void Release(long handle);
	public static native long RepliedTo(long handle);
	public static native boolean SetBody(long handle, String body);
	public static native boolean SetConversationID(long handle, 
			long conversationID);
	public static native boolean SetId(long handle, String id);
	public static native boolean SetXHTMLBody(long handle, String xhtmlBody);
	public static native long Timestamp(long handle);
	public static native int Type(long handle);
	public static native String XHTMLBody(long handle);	
}

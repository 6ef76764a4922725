/*
 * Static JNI bindings that read and write a native geolocation item through its long handle.
 * Latitude and longitude travel as doubles, and every setter returns a boolean result from native
 * code.
 */
package com.velvevel.talk.api.jni;

public class IGeoLocationNative {
	/**
	 * The private constructor keeps this holder of static natives from being instantiated.
	 */
	private IGeoLocationNative() {
	}
	
	public static native long AuthorID(long handle);
	public static native long ConversationID(long handle);
	public static native String Id(long handle);
	public static native double Latitude(long handle);
	public static native double Longitude(long handle);
	public static native void Release(long handle);
	public static native long RepliedTo(long handle);
	public static native boolean SetConversationID(long handle, 
			long conversationID);
	public static native boolean SetId(long handle, String id);
	public static native boolean SetLatitude(long handle, double latitude);
	public static native boolean SetLongitude(long handle, double longitude);
	public static native long Timestamp(long handle);	
}

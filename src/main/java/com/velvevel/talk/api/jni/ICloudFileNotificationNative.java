/*
 * Static JNI bindings for a native cloud-file notification object. Every method takes the object's
 * handle as a plain long and forwards the call to native code, which reads or writes fields such
 * as size, dimensions, URLs, MIME type and hash.
 */
package com.velvevel.talk.api.jni;

public class ICloudFileNotificationNative {
	/**
	 * The private constructor keeps the class from being instantiated, since it only groups static
	 * native methods.
	 */
	private ICloudFileNotificationNative() {
	}

	public static native long AuthorID(long handle);
	public static native long ConversationID(long handle);
	public static native long Duration(long handle);
	public static native String Hash(long handle);
	public static native long Height(long handle);
	public static native String Id(long handle);
	public static native String MimeType(long handle);
	public static native String Name(long handle);
	public static native void Release(long handle);
	public static native long RepliedTo(long handle);
	/**
	 * The string and conversation setters return a boolean result from native code. SetDuration,
	 * SetSize, SetHeight and SetWidth return void, so no outcome of those writes reaches Java.
	 */
	public static native boolean SetConversationID(long handle, 
			long conversationID);
	public static native void SetDuration(long handle, long duration);
	public static native boolean SetHash(long handle, String hash);
	public static native void SetHeight(long handle, long height);
	public static native boolean SetId(long handle, String id);
	public static native boolean SetMimeType(long handle, String mimeType);
	public static native boolean SetName(long handle, String name);
	public static native void SetSize(long handle, long size);
	public static native boolean SetThumbnailUrl(long handle, 
			String thumbnailUrl);
	public static native boolean SetUrl(long handle, String url);
	public static native void SetWidth(long handle, long width);
	public static native long Size(long handle);
	public static native String ThumbnailUrl(long handle);
	public static native long Timestamp(long handle);
	public static native String Url(long handle);
	public static native long Width(long handle);
}

/*
 * Static JNI bindings for a native sticker notification reached through a long handle. Category
 * and sticker IDs, the URL, the conversation and String metadata by key can be read and written.
 */
package com.velvevel.talk.api.jni;

public class IStickerNotificationNative {

	private IStickerNotificationNative() {
	}

	public static native long AuthorID(long handle);
	public static native long CategoryID(long handle);
	public static native long ConversationID(long handle);
	public static native String Id(long handle);
	public static native String Metadata(long handle, String key);
	public static native void Release(long handle);
	public static native long RepliedTo(long handle);
	/**
	 * SetCategoryID and SetStickerID return void, unlike the boolean-returning String and
	 * conversation setters, so their outcome is not reported to Java.
	 */
	public static native void SetCategoryID(long handle, long categoryID);
	public static native boolean SetConversationID(long handle, 
			long conversationID);
	public static native boolean SetId(long handle, String id);
	public static native boolean SetMetadata(long handle, String key,
			String value);
	public static native void SetStickerID(long handle, long stickerID);
	public static native boolean SetUrl(long handle, String url);
	public static native long StickerID(long handle);
	public static native long Timestamp(long handle);
	public static native String Url(long handle);
}

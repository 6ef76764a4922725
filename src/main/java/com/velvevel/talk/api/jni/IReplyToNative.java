/*
 * Static JNI bindings for a native reply object. The handle gives its shared fields and an int
 * Type, and each To method returns a long handle for one concrete kind chosen by the caller.
 */
package com.velvevel.talk.api.jni;

public class IReplyToNative {
	private IReplyToNative() {
	}

	public static native long AuthorID(long handle);
	public static native long ConversationID(long handle);
	public static native String Id(long handle);
	public static native void Release(long handle);
	public static native long RepliedTo(long handle);
	public static native long Timestamp(long handle);
	public static native long ToICloudFileNotification(long handle);
	public static native long ToIGeoLocation(long handle);
	public static native long ToIMessage(long handle);
	public static native long ToISharedContact(long handle);
	public static native long ToISharedTournament(long handle);
	public static native long ToIStickerNotification(long handle);
	public static native int Type(long handle);
}

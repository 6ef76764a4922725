/*
 * Static JNI bindings that read and write a native shared-contact item through its long handle.
 * The shared contact is identified by a long ID, and every setter returns a boolean result from
 * native code.
 */
package com.velvevel.talk.api.jni;

public class ISharedContactNative{
	private ISharedContactNative() {
	}

	public static native long AuthorID(long handle);
	public static native long ConversationID(long handle);
	public static native String Id(long handle);
	public static native void Release(long handle);
	public static native long RepliedTo(long handle);
	public static native boolean SetConversationID(long handle, 
			long conversationID);
	public static native boolean SetId(long handle, String id);
	public static native boolean SetSharedContactID(long handle, 
			long sharedContactID);
	public static native long SharedContactID(long handle);
	public static native long Timestamp(long handle);
}

package com.velvevel.talk.api.jni;

public class IFileTransferHistoryItemNative {
	private IFileTransferHistoryItemNative() {
	}

	public static native long AuthorID(long handle);
	public static native long ConversationID(long handle);
	public static native String Id(long handle);
	public static native String Name(long handle);
	public static native long Size(long handle);
	public static native long Timestamp(long handle);
}

/*
 * Static JNI bindings for a native history item. The shared fields are read through the handle,
 * Type returns an int kind, and each To method returns a long handle for the item as one concrete
 * kind.
 */
package com.velvevel.talk.api.jni;

public class IHistoryItemNative {
	private IHistoryItemNative() {
	}

	public static native long AuthorID(long handle);
	public static native long ConversationID(long handle);
	public static native String Id(long handle);
	public static native String LocalMetadata(long handle);
	public static native void Release(long handle);
	public static native long RepliedTo(long handle);
	
	public static native long Timestamp(long handle);
	/**
	 * Java does not check that the To method called matches the item's Type. The result is
	 * whatever long the native side returns for that conversion.
	 */
	public static native long ToICloudFileNotification(long handle);
	public static native long ToIConversationParticipantsChangeNotification(long handle);
	public static native long ToIConversationRenameNotification(long handle);
	public static native long ToIFileTransferHistoryItem(long handle);
	public static native long ToIFriendRequestAcceptanceHistoryItem(long handle);
	public static native long ToIGeoLocation(long handle);
	public static native long ToIMessage(long handle);
	public static native long ToISharedContact(long handle);
	public static native long ToISharedTournament(long handle);
	public static native long ToIStickerNotification(long handle);
	public static native int Type(long handle);	
}

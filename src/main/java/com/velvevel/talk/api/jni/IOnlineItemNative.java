/*
 * Static JNI bindings for a native online item. The shared fields are read through its handle,
 * Type returns an int kind, and the To methods return handles for the item as one concrete kind.
 */
package com.velvevel.talk.api.jni;

public class IOnlineItemNative {
	private IOnlineItemNative() {
	}

	public static native long AuthorID(long handle);
	public static native long ConversationID(long handle);
	public static native String Id(long handle);
	public static native void Release(long handle);
	public static native long RepliedTo(long handle);
	public static native long Timestamp(long handle);
	public static native long ToIChatStateNotificationMessage(long handle);
	public static native long ToICloudFileNotification(long handle);
	public static native long ToIConversationParticipantsChangeNotification(long handle);
	public static native long ToIConversationRenameNotification(long handle);
	public static native long ToIFileTransferHistoryItem(long handle);
	public static native long ToIFriendRequestAcceptanceHistoryItem(long handle);
	public static native long ToIGeoLocation(long handle);
	/**
	 * ToIHideMessages is the only To method that returns a long array, so one item can yield
	 * several hide-message handles. Every other To method returns a single long.
	 */
	public static native long[] ToIHideMessages(long handle);
	public static native long ToIMessage(long handle);
	public static native long ToISeen(long handle);
	public static native long ToISharedContact(long handle);
	public static native long ToISharedTournament(long handle);
	public static native long ToIStickerNotification(long handle);
	public static native int Type(long handle);	
}

/*
 * Exposes a native online chat item to Java by forwarding each accessor to static
 * IOnlineItemNative calls with the handle pThis inherited from BaseImpl. Results that are
 * themselves native objects come back as long handles, and the matching Impl class's
 * CreateInstance wraps each one. The To... methods view the same item as one of several concrete
 * item kinds. Type() gives the ITEM_TYPE a caller can check first to pick the right view.
 * Instances are built only through CreateInstance, which rejects a zero handle.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.api.jni.IOnlineItemNative;

/**
 * Java wrapper around a native online item.
 */
public class OnlineItemImpl extends BaseImpl implements IOnlineItem{

	/**
	 * Private so that construction goes through CreateInstance, which filters out a zero handle
	 * before BaseImpl stores it.
	 */
	private OnlineItemImpl(long nativeHandle, boolean wrappedHandle) {
		super(nativeHandle, wrappedHandle);
	}

	/**
	 * Single-argument factory that passes false for wrappedHandle, so it shares the zero check of
	 * the two-argument overload.
	 */
	public static OnlineItemImpl CreateInstance(long nativeHandle) {
		return CreateInstance(nativeHandle, false);
	}

	@Override
	public com.velvevel.talk.api.IJid AuthorID() {
		// The native call returns a handle for the author's jid, and JidImpl.CreateInstance wraps
		// it; ConversationID below works the same way.
		return JidImpl.CreateInstance(IOnlineItemNative.AuthorID(pThis));
	}

	@Override
	public com.velvevel.talk.api.IJid ConversationID() {
		return JidImpl.CreateInstance(IOnlineItemNative.ConversationID(pThis));
	}

	@Override
	public java.lang.String Id() {
		// Strings cross the JNI boundary directly, so no wrapper is involved.
		return IOnlineItemNative.Id(pThis);
	}

	@Override
	protected void NativeRelease(long nativeReference) {
		// Uses the reference passed in rather than pThis, so the release targets exactly the
		// handle BaseImpl hands over.
		IOnlineItemNative.Release(nativeReference);
	}

	@Override
	public com.velvevel.talk.api.IHistoryItem RepliedTo() {
		// The replied-to item comes back as a generic history item handle, which HistoryItemImpl
		// wraps.
		return HistoryItemImpl.CreateInstance(IOnlineItemNative.RepliedTo(pThis));
	}

	@Override
	public com.velvevel.talk.api.IDateTime Timestamp() {
		return DateTimeImpl.CreateInstance(IOnlineItemNative.Timestamp(pThis));
	}

	@Override
	public com.velvevel.talk.api.IChatStateNotificationMessage ToIChatStateNotificationMessage() {
		// Each To... method asks the native side for this same item viewed as one specific kind;
		// Type() tells which view applies.
		return ChatStateNotificationMessageImpl.CreateInstance(IOnlineItemNative.ToIChatStateNotificationMessage(pThis));
	}

	@Override
	public com.velvevel.talk.api.ICloudFileNotification ToICloudFileNotification() {
		return CloudFileNotificationImpl.CreateInstance(IOnlineItemNative.ToICloudFileNotification(pThis));
	}

	@Override
	public com.velvevel.talk.api.IConversationParticipantsChangeNotification ToIConversationParticipantsChangeNotification() {
		return ConversationParticipantsChangeNotificationImpl.CreateInstance(IOnlineItemNative.ToIConversationParticipantsChangeNotification(pThis));
	}

	@Override
	public com.velvevel.talk.api.IConversationRenameNotification ToIConversationRenameNotification() {
		return ConversationRenameNotificationImpl.CreateInstance(IOnlineItemNative.ToIConversationRenameNotification(pThis));
	}

	@Override
	public com.velvevel.talk.api.IFileTransferHistoryItem ToIFileTransferHistoryItem() {
		return FileTransferHistoryItemImpl.CreateInstance(IOnlineItemNative.ToIFileTransferHistoryItem(pThis));
	}

	@Override
	public com.velvevel.talk.api.IFriendRequestAcceptanceHistoryItem ToIFriendRequestAcceptanceHistoryItem() {
		return FriendRequestAcceptanceHistoryItemImpl.CreateInstance(IOnlineItemNative.ToIFriendRequestAcceptanceHistoryItem(pThis));
	}

	@Override
	public com.velvevel.talk.api.IGeoLocation ToIGeoLocation() {
		return GeoLocationImpl.CreateInstance(IOnlineItemNative.ToIGeoLocation(pThis));
	}

	@Override
	public java.util.ArrayList<com.velvevel.talk.api.IHideMessage> ToIHideMessages() {
		// A fresh list is built on every call, so adding or removing entries does not touch the
		// native item.
		java.util.ArrayList<com.velvevel.talk.api.IHideMessage> hideMessages = new java.util.ArrayList<com.velvevel.talk.api.IHideMessage>();

		// The native call yields one handle per hide message, so an empty array gives an empty
		// list.
		long[] result = IOnlineItemNative.ToIHideMessages(pThis);
		for (long nativeHandle : result) {
			// Each handle is wrapped in native order, so list positions match the array.
			com.velvevel.talk.api.IHideMessage iHideMessage = HideMessageImpl.CreateInstance(nativeHandle);

			hideMessages.add(iHideMessage);
		}

		return hideMessages;
	}

	@Override
	public com.velvevel.talk.api.IMessage ToIMessage() {
		return MessageImpl.CreateInstance(IOnlineItemNative.ToIMessage(pThis));
	}

	@Override
	public com.velvevel.talk.api.ISeen ToISeen() {
		return SeenImpl.CreateInstance(IOnlineItemNative.ToISeen(pThis));
	}

	@Override
	public com.velvevel.talk.api.ISharedContact ToISharedContact() {
		// SharedContactImpl.CreateInstance returns null when the native side hands back 0.
		return SharedContactImpl.CreateInstance(IOnlineItemNative.ToISharedContact(pThis));
	}
	
	@Override
	public com.velvevel.talk.api.ISharedTournament ToISharedTournament() {
		// SharedTournamentImpl.CreateInstance returns null for a zero handle, so callers must
		// check the result.
		return SharedTournamentImpl.CreateInstance(IOnlineItemNative.ToISharedTournament(pThis));
	}


	@Override
	public com.velvevel.talk.api.IStickerNotification ToIStickerNotification() {
		// StickerNotificationImpl.CreateInstance likewise turns a zero handle into null.
		return StickerNotificationImpl.CreateInstance(IOnlineItemNative.ToIStickerNotification(pThis));
	}

	@Override
	public com.velvevel.talk.api.datatypes.ITEM_TYPE Type() {
		// The native int code is mapped to an ITEM_TYPE constant through the enum's get lookup.
		return com.velvevel.talk.api.datatypes.ITEM_TYPE.get(IOnlineItemNative.Type(pThis));
	}

	/**
	 * Returns null for handle 0, so callers of every factory that delegates here must handle null.
	 */
	public static OnlineItemImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
		if (nativeHandle == 0)
			return null;

		return new OnlineItemImpl(nativeHandle, wrappedHandle);
	}



}

/*
 * Wraps a native history item handle as an IHistoryItem, the common view of a chat-history entry.
 * The shared fields (author, conversation, id, local metadata, reply target and timestamp) are
 * read through IHistoryItemNative on every call. Type reports the entry's kind as an ITEM_TYPE.
 * Each ToI method asks the native side for a handle of a specific kind and wraps it in the
 * matching Impl class, so a caller can check Type before choosing which conversion to call.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.ICloudFileNotification;
import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IConversationRenameNotification;
import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IFileTransferHistoryItem;
import com.velvevel.talk.api.IFriendRequestAcceptanceHistoryItem;
import com.velvevel.talk.api.IGeoLocation;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMessage;
import com.velvevel.talk.api.ISharedContact;
import com.velvevel.talk.api.ISharedTournament;
import com.velvevel.talk.api.IStickerNotification;
import com.velvevel.talk.api.datatypes.ITEM_TYPE;
import com.velvevel.talk.api.jni.IHistoryItemNative;

public class HistoryItemImpl extends BaseImpl implements IHistoryItem {

	private HistoryItemImpl(long pThis, boolean bReferenced) {
		super(pThis, bReferenced);
	}
	
	/**
	 * Defaults bReferenced to false and applies the same zero-handle check as the two-argument
	 * factory.
	 */
	public static HistoryItemImpl CreateInstance(long pThis) {
		return CreateInstance(pThis, false);
	}

	@Override
	public IJid AuthorID() {
		return JidImpl.CreateInstance(IHistoryItemNative.AuthorID(pThis));
	}

	@Override
	public IJid ConversationID() {
		return JidImpl.CreateInstance(IHistoryItemNative.ConversationID(pThis));
	}

	@Override
	public String Id() {
		return IHistoryItemNative.Id(pThis);
	}

	@Override
	public String LocalMetadata() {
		return IHistoryItemNative.LocalMetadata(pThis);
	}

	@Override
	protected void NativeRelease(long pThis) {
		// Releases through IHistoryItemNative, using the handle that the caller passes in.
		IHistoryItemNative.Release(pThis);
	}

	@Override
	public IHistoryItem RepliedTo() {
		// Goes back through this class's own factory, so each call moves one step along a reply
		// chain, and a zero handle ends the chain with null.
		return HistoryItemImpl.CreateInstance(IHistoryItemNative.RepliedTo(pThis));
	}

	@Override
	public IDateTime Timestamp() {
		return DateTimeImpl.CreateInstance(IHistoryItemNative.Timestamp(pThis));
	}

	/**
	 * Each ToI method is a separate native conversion followed by a wrap. This object stays a
	 * plain IHistoryItem wrapper, and the result is an object of another Impl class built around
	 * the returned handle.
	 */
	@Override
	public ICloudFileNotification ToICloudFileNotification() {
		return CloudFileNotificationImpl.CreateInstance(IHistoryItemNative.ToICloudFileNotification(pThis));
	}

	@Override
	public IConversationParticipantsChangeNotification ToIConversationParticipantsChangeNotification() {
		return ConversationParticipantsChangeNotificationImpl.CreateInstance(IHistoryItemNative.ToIConversationParticipantsChangeNotification(pThis));
	}

	@Override
	public IConversationRenameNotification ToIConversationRenameNotification() {
		return ConversationRenameNotificationImpl.CreateInstance(IHistoryItemNative.ToIConversationRenameNotification(pThis));
	}

	@Override
	public IFileTransferHistoryItem ToIFileTransferHistoryItem() {
		// FileTransferHistoryItemImpl.CreateInstance maps a zero handle to null, so a null here
		// means the native conversion returned zero; GeoLocationImpl's factory below behaves the
		// same way.
		return FileTransferHistoryItemImpl.CreateInstance(IHistoryItemNative.ToIFileTransferHistoryItem(pThis));
	}

	@Override
	public IFriendRequestAcceptanceHistoryItem ToIFriendRequestAcceptanceHistoryItem() {
		return FriendRequestAcceptanceHistoryItemImpl.CreateInstance(IHistoryItemNative.ToIFriendRequestAcceptanceHistoryItem(pThis));
	}

	@Override
	public IGeoLocation ToIGeoLocation() {
		return GeoLocationImpl.CreateInstance(IHistoryItemNative.ToIGeoLocation(pThis));
	}

	@Override
	public IMessage ToIMessage() {
		return MessageImpl.CreateInstance(IHistoryItemNative.ToIMessage(pThis));
	}

	@Override
	public ISharedContact ToISharedContact() {
		return SharedContactImpl.CreateInstance(IHistoryItemNative.ToISharedContact(pThis));
	}

	@Override
	public ISharedTournament ToISharedTournament() {
		return SharedTournamentImpl.CreateInstance(IHistoryItemNative.ToISharedTournament(pThis));
	}

	@Override
	public IStickerNotification ToIStickerNotification() {
		return StickerNotificationImpl.CreateInstance(IHistoryItemNative.ToIStickerNotification(pThis));
	}

	@Override
	public ITEM_TYPE Type() {
		// ITEM_TYPE.get maps the native type code to the enum.
		return ITEM_TYPE.get(IHistoryItemNative.Type(pThis));
	}
	
	/**
	 * Zero stands for no native object, so null is returned instead of a wrapper. RepliedTo
	 * depends on this check to end a chain, and bReferenced is handed to BaseImpl unchanged.
	 */
	public static HistoryItemImpl CreateInstance(long pThis, boolean bReferenced) {
		if (pThis == 0) {
			return null;
		}
		
		return new HistoryItemImpl(pThis, bReferenced);
	}
}

/*
 * Exposes a native item that a reply points to, forwarding each read to IReplyToNative with the
 * handle pThis from BaseImpl. Object results are native handles, each wrapped by the matching Impl
 * factory. Type() reports the ITEM_TYPE a caller uses to pick among the To... views. The class has
 * no setters and offers fewer views than OnlineItemImpl.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.jni.IReplyToNative;

/**
* Java wrapper around a native item referenced by a reply.
**/
public class ReplyToImpl extends BaseImpl implements com.velvevel.talk.api.IReplyTo{


	/**
	 * Private; CreateInstance is the only way in, and it screens out a zero handle.
	 */
	private ReplyToImpl(long nativeHandle, boolean wrappedHandle) {
		super(nativeHandle, wrappedHandle);
	}
	
	public static ReplyToImpl CreateInstance(long nativeHandle) {
		return CreateInstance(nativeHandle, false);
	}

	@Override
	public com.velvevel.talk.api.IJid AuthorID() {
		// JidImpl wraps the author jid handle returned by the native side.
		return JidImpl.CreateInstance(IReplyToNative.AuthorID(pThis));
	}

	@Override
	public com.velvevel.talk.api.IJid ConversationID() {
		return JidImpl.CreateInstance(IReplyToNative.ConversationID(pThis));
	}

	@Override
	public java.lang.String Id() {
		return IReplyToNative.Id(pThis);
	}

	@Override
	protected void NativeRelease(long nativeReference) {
		// Releases the reference BaseImpl supplies, not pThis.
		IReplyToNative.Release(nativeReference);
	}

	@Override
	public com.velvevel.talk.api.IHistoryItem RepliedTo() {
		// The reply target itself comes back as a generic history item handle.
		return HistoryItemImpl.CreateInstance(IReplyToNative.RepliedTo(pThis));
	}

	@Override
	public com.velvevel.talk.api.IDateTime Timestamp() {
		return DateTimeImpl.CreateInstance(IReplyToNative.Timestamp(pThis));
	}

	@Override
	public com.velvevel.talk.api.ICloudFileNotification ToICloudFileNotification() {
		// Each To... call asks the native side for this item as one specific kind; checking Type()
		// first shows which view fits.
		return CloudFileNotificationImpl.CreateInstance(IReplyToNative.ToICloudFileNotification(pThis));
	}

	@Override
	public com.velvevel.talk.api.IGeoLocation ToIGeoLocation() {
		return GeoLocationImpl.CreateInstance(IReplyToNative.ToIGeoLocation(pThis));
	}

	@Override
	public com.velvevel.talk.api.IMessage ToIMessage() {
		return MessageImpl.CreateInstance(IReplyToNative.ToIMessage(pThis));
	}

	@Override
	public com.velvevel.talk.api.ISharedContact ToISharedContact() {
		// Returns null if the native side gives handle 0, because SharedContactImpl.CreateInstance
		// checks for it.
		return SharedContactImpl.CreateInstance(IReplyToNative.ToISharedContact(pThis));
	}
	
	@Override
	public com.velvevel.talk.api.ISharedTournament ToISharedTournament() {
		return SharedTournamentImpl.CreateInstance(IReplyToNative.ToISharedTournament(pThis));
	}
	
	@Override
	public com.velvevel.talk.api.IStickerNotification ToIStickerNotification() {
		return StickerNotificationImpl.CreateInstance(IReplyToNative.ToIStickerNotification(pThis));
	}

	@Override
	public com.velvevel.talk.api.datatypes.ITEM_TYPE Type() {
		// Maps the native int code through ITEM_TYPE.get.
		return com.velvevel.talk.api.datatypes.ITEM_TYPE.get(IReplyToNative.Type(pThis));
	}


	/**
	 * A zero handle gives null rather than a wrapper around nothing.
	 */
	public static ReplyToImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
		if (nativeHandle == 0)
			return null;
		
		return new ReplyToImpl(nativeHandle, wrappedHandle);
	}
	
	


}

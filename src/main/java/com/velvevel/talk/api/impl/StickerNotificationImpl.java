/*
 * Wraps a native sticker notification, forwarding each property to IStickerNotificationNative with
 * the handle pThis from BaseImpl. The sticker and category IDs cross as plain longs, and jids go
 * down through TypeCast.ToNative. Returned handles are wrapped by JidImpl, DateTimeImpl or
 * HistoryItemImpl. The long-valued setters return nothing, while the string and jid setters report
 * the native boolean result.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.jni.IStickerNotificationNative;
import com.velvevel.talk.api.utils.TypeCast;

/**
* Java wrapper around a native sticker notification.
*/
public class StickerNotificationImpl extends BaseImpl implements com.velvevel.talk.api.IStickerNotification {

	/**
	 * Private; CreateInstance screens out zero handles.
	 */
	private StickerNotificationImpl(long nativeHandle, boolean wrappedHandle) {
		super(nativeHandle, wrappedHandle);
	}

	public static StickerNotificationImpl CreateInstance(long nativeHandle) {
		return CreateInstance(nativeHandle, false);
	}

	@Override
	public com.velvevel.talk.api.IJid AuthorID() {
		return JidImpl.CreateInstance(IStickerNotificationNative.AuthorID(pThis));
	}

	@Override
	public long CategoryID() {
		// Category and sticker IDs are longs read straight from native code, with no wrapper.
		return IStickerNotificationNative.CategoryID(pThis);
	}

	@Override
	public com.velvevel.talk.api.IJid ConversationID() {
		return JidImpl.CreateInstance(IStickerNotificationNative.ConversationID(pThis));
	}

	@Override
	public java.lang.String Id() {
		return IStickerNotificationNative.Id(pThis);
	}

	@Override
	public java.lang.String Metadata(java.lang.String key) {
		// The key goes to native code unchanged.
		return IStickerNotificationNative.Metadata(pThis, key);
	}

	@Override
	protected void NativeRelease(long nativeReference) {
		IStickerNotificationNative.Release(nativeReference);
	}

	@Override
	public com.velvevel.talk.api.IHistoryItem RepliedTo() {
		return HistoryItemImpl.CreateInstance(IStickerNotificationNative.RepliedTo(pThis));
	}

	@Override
	public void SetCategoryID(long id) {
		// Void setter, so no success result reaches the caller, unlike SetConversationID.
		IStickerNotificationNative.SetCategoryID(pThis, id);
	}

	@Override
	public boolean SetConversationID(com.velvevel.talk.api.IJid conversationId) {
		// The jid is converted by TypeCast.ToNative, and the result reports whether the native
		// call succeeded.
		return IStickerNotificationNative.SetConversationID(pThis, TypeCast.ToNative(conversationId));
	}

	@Override
	public boolean SetId(java.lang.String id) {
		return IStickerNotificationNative.SetId(pThis, id);
	}

	@Override
	public boolean SetMetadata(java.lang.String key, java.lang.String value) {
		return IStickerNotificationNative.SetMetadata(pThis, key, value);
	}

	@Override
	public void SetStickerID(long id) {
		// Also void; StickerID() reads the value back.
		IStickerNotificationNative.SetStickerID(pThis, id);
	}

	@Override
	public boolean SetUrl(java.lang.String url) {
		return IStickerNotificationNative.SetUrl(pThis, url);
	}

	@Override
	public long StickerID() {
		return IStickerNotificationNative.StickerID(pThis);
	}

	@Override
	public com.velvevel.talk.api.IDateTime Timestamp() {
		return DateTimeImpl.CreateInstance(IStickerNotificationNative.Timestamp(pThis));
	}

	@Override
	public java.lang.String Url() {
		return IStickerNotificationNative.Url(pThis);
	}

	/**
	 * Returns null for handle 0, the same guard every factory in these files uses.
	 */
	public static StickerNotificationImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
		if (nativeHandle == 0)
			return null;

		return new StickerNotificationImpl(nativeHandle, wrappedHandle);
	}

}

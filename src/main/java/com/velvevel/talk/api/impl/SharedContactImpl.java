/*
 * Wraps a native shared-contact item, with every call using the handle pThis kept by BaseImpl.
 * Getters return native values directly or wrap returned handles. Setters pass Java objects down
 * through TypeCast.ToNative and report the native boolean result.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.ISharedContact;
import com.velvevel.talk.api.jni.ISharedContactNative;
import com.velvevel.talk.api.utils.TypeCast;

public class SharedContactImpl extends BaseImpl implements ISharedContact {

	/**
	 * Private; instances come only from CreateInstance.
	 */
	private SharedContactImpl(long nativeHandle, boolean wrappedHandle) {
		super(nativeHandle, wrappedHandle);
	}

	public static SharedContactImpl CreateInstance(long nativeHandle) {
		return CreateInstance(nativeHandle, false);
	}

	@Override
	public IJid AuthorID() {
		// The native side returns the author jid as a handle, which JidImpl wraps.
		return JidImpl.CreateInstance(ISharedContactNative.AuthorID(pThis));
	}

	@Override
	public IJid ConversationID() {
		return JidImpl.CreateInstance(ISharedContactNative.ConversationID(pThis));
	}

	@Override
	public java.lang.String Id() {
		return ISharedContactNative.Id(pThis);
	}

	@Override
	protected void NativeRelease(long nativeReference) {
		ISharedContactNative.Release(pThis);
	}

	@Override
	public IHistoryItem RepliedTo() {
		return HistoryItemImpl.CreateInstance(ISharedContactNative.RepliedTo(pThis));
	}

	@Override
	public boolean SetConversationID(IJid iJid) {
		// TypeCast.ToNative turns the IJid into the form the JNI call takes; the boolean result
		// comes straight from the native call.
		return ISharedContactNative.SetConversationID(pThis, TypeCast.ToNative(iJid));
	}

	@Override
	public boolean SetId(java.lang.String id) {
		return ISharedContactNative.SetId(pThis, id);
	}

	@Override
	public boolean SetSharedContactID(IJid iJid) {
		// Sets the shared contact's jid, which SharedContactID reads back through the native side.
		return ISharedContactNative.SetSharedContactID(pThis, TypeCast.ToNative(iJid));
	}

	@Override
	public IJid SharedContactID() {
		return JidImpl.CreateInstance(ISharedContactNative.SharedContactID(pThis));
	}

	@Override
	public IDateTime Timestamp() {
		return DateTimeImpl.CreateInstance(ISharedContactNative.Timestamp(pThis));
	}

	/**
	 * Returns null for handle 0; the one-argument overload delegates here with false.
	 */
	public static SharedContactImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
		if (nativeHandle == 0)
			return null;

		return new SharedContactImpl(nativeHandle, wrappedHandle);
	}

}

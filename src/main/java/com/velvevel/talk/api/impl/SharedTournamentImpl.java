/*
 * Wraps a native shared-tournament item, forwarding each property read and write to
 * ISharedTournamentNative with the handle pThis from BaseImpl. Jids and date-times go down through
 * TypeCast.ToNative and come back as handles that JidImpl or DateTimeImpl wraps. Strings and longs
 * cross the boundary directly. Every setter returns the native call's boolean result. Metadata and
 * SetMetadata both take a string key that is passed through unchanged.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.ISharedTournament;
import com.velvevel.talk.api.jni.ISharedTournamentNative;
import com.velvevel.talk.api.utils.TypeCast;

public class SharedTournamentImpl extends BaseImpl implements ISharedTournament {

	private SharedTournamentImpl(long nativeHandle, boolean wrappedHandle) {
		super(nativeHandle, wrappedHandle);
	}

	public static SharedTournamentImpl CreateInstance(long nativeHandle) {
		return CreateInstance(nativeHandle, false);
	}

	@Override
	public IJid AuthorID() {
		return JidImpl.CreateInstance(ISharedTournamentNative.AuthorID(pThis));
	}

	@Override
	public IJid ConversationID() {
		return JidImpl.CreateInstance(ISharedTournamentNative.ConversationID(pThis));
	}

	@Override
	public IDateTime ExpirationTimestamp() {
		// The expiry comes back as a date-time handle, which DateTimeImpl wraps.
		return DateTimeImpl.CreateInstance(ISharedTournamentNative.ExpirationTimestamp(pThis));
	}

	@Override
	public java.lang.String IconUrl() {
		return ISharedTournamentNative.IconUrl(pThis);
	}

	@Override
	public java.lang.String Id() {
		return ISharedTournamentNative.Id(pThis);
	}

	@Override
	public java.lang.String Metadata(java.lang.String key) {
		// The key is handed to native code as is, with no check on the Java side.
		return ISharedTournamentNative.Metadata(pThis, key);
	}

	@Override
	public java.lang.String Name() {
		return ISharedTournamentNative.Name(pThis);
	}

	@Override
	protected void NativeRelease(long nativeReference) {
		ISharedTournamentNative.Release(nativeReference);
	}

	@Override
	public IHistoryItem RepliedTo() {
		return HistoryItemImpl.CreateInstance(ISharedTournamentNative.RepliedTo(pThis));
	}

	@Override
	public boolean SetConversationID(IJid iJid) {
		// The jid is converted with TypeCast.ToNative before it crosses JNI.
		return ISharedTournamentNative.SetConversationID(pThis, TypeCast.ToNative(iJid));
	}

	@Override
	public boolean SetExpirationTimestamp(IDateTime dateTime) {
		// One of two ways to set the expiry: this one takes an IDateTime converted by
		// TypeCast.ToNative, while SetExpirationTimestampMSec takes a raw millisecond count.
		return ISharedTournamentNative.SetExpirationTimestamp(pThis, TypeCast.ToNative(dateTime));
	}

	@Override
	public boolean SetExpirationTimestampMSec(long mSec) {
		// The millisecond value is passed unchanged, with no conversion on the Java side.
		return ISharedTournamentNative.SetExpirationTimestampMSec(pThis, mSec);
	}

	@Override
	public boolean SetIconUrl(java.lang.String url) {
		return ISharedTournamentNative.SetIconUrl(pThis, url);
	}

	@Override
	public boolean SetId(java.lang.String id) {
		return ISharedTournamentNative.SetId(pThis, id);
	}

	@Override
	public boolean SetMetadata(java.lang.String metadataKey, java.lang.String value) {
		return ISharedTournamentNative.SetMetadata(pThis, metadataKey, value);
	}

	@Override
	public boolean SetName(java.lang.String name) {
		return ISharedTournamentNative.SetName(pThis, name);
	}

	@Override
	public boolean SetTournamentID(java.lang.String name) {
		// Despite the parameter name, the value is passed as the tournament ID.
		return ISharedTournamentNative.SetTournamentID(pThis, name);
	}

	@Override
	public IDateTime Timestamp() {
		return DateTimeImpl.CreateInstance(ISharedTournamentNative.Timestamp(pThis));
	}

	@Override
	public String TournamentID() {
		return ISharedTournamentNative.TournamentID(pThis);
	}

	/**
	 * A zero handle yields null; the one-argument overload delegates here with false.
	 */
	public static SharedTournamentImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
		if (nativeHandle == 0)
			return null;

		return new SharedTournamentImpl(nativeHandle, wrappedHandle);
	}

}

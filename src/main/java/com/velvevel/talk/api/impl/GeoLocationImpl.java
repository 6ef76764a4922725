/*
 * Exposes a native geolocation history item as an IGeoLocation. Getters read author, conversation,
 * id, latitude, longitude, reply target and timestamp from the native handle, and setters send id,
 * conversation and coordinates back, returning the native call's boolean result unchanged.
 * Returned jid, date and history-item handles are wrapped by the matching Impl factories. No value
 * is kept in Java, so every getter goes to the native side.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IGeoLocation;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.jni.IGeoLocationNative;
import com.velvevel.talk.api.utils.TypeCast;

public class GeoLocationImpl extends BaseImpl implements IGeoLocation {

	private GeoLocationImpl(long pThis, boolean bReferenced) {
		super(pThis, bReferenced);
	}
	
	/**
	 * Uses bReferenced false, the same default as the other wrappers' one-argument factories.
	 */
	public static GeoLocationImpl CreateInstance(long pThis) {
		return CreateInstance(pThis, false);
	}

	@Override
	public IJid AuthorID() {
		return JidImpl.CreateInstance(IGeoLocationNative.AuthorID(pThis));
	}

	@Override
	public IJid ConversationID() {
		return JidImpl.CreateInstance(IGeoLocationNative.ConversationID(pThis));
	}

	@Override
	public String Id() {
		return IGeoLocationNative.Id(pThis);
	}

	@Override
	public double Latitude() {
		return IGeoLocationNative.Latitude(pThis);
	}

	@Override
	public double Longitude() {
		return IGeoLocationNative.Longitude(pThis);
	}

	@Override
	protected void NativeRelease(long pThis) {
		IGeoLocationNative.Release(this.pThis);
	}

	@Override
	public IHistoryItem RepliedTo() {
		// The handle is wrapped by HistoryItemImpl.CreateInstance, which returns null when the
		// native side gives zero, so a missing reply target reaches the caller as null.
		return HistoryItemImpl.CreateInstance(IGeoLocationNative.RepliedTo(pThis));
	}

	@Override
	public boolean SetConversationID(IJid iJid) {
		// TypeCast.ToNative turns the Java jid into the value the native setter takes, and the
		// boolean result is passed straight back.
		return IGeoLocationNative.SetConversationID(pThis, TypeCast.ToNative(iJid));
	}

	@Override
	public boolean SetId(String id) {
		return IGeoLocationNative.SetId(pThis, id);
	}

	@Override
	public boolean SetLatitude(double latitude) {
		return IGeoLocationNative.SetLatitude(pThis, latitude);
	}

	@Override
	public boolean SetLongitude(double longitude) {
		return IGeoLocationNative.SetLongitude(pThis, longitude);
	}

	@Override
	public IDateTime Timestamp() {
		return DateTimeImpl.CreateInstance(IGeoLocationNative.Timestamp(pThis));
	}
	
	/**
	 * A zero handle returns null; HistoryItemImpl.ToIGeoLocation relies on this to report a zero
	 * conversion result as null.
	 */
	public static GeoLocationImpl CreateInstance(long pThis, boolean bReferenced) {
		if (pThis == 0) {
			return null;
		}
		
		return new GeoLocationImpl(pThis, bReferenced);
	}
}

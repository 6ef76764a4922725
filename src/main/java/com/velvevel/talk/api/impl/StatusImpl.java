/*
 * Wraps a native presence status, forwarding reads and writes to IStatusNative with the handle
 * pThis from BaseImpl. Client capabilities travel as a long bitmask, which Capabilities decodes
 * into an EnumSet and SetCapabilities rebuilds. The show state crosses as its enum code. The
 * one-argument SetShow delegates with general set to true.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.api.jni.IStatusNative;

import java.util.EnumSet;

public class StatusImpl extends BaseImpl implements IStatus {

	private StatusImpl(long nativeHandle, boolean wrappedHandle) {
		super(nativeHandle, wrappedHandle);
	}

	public static StatusImpl CreateInstance(long nativeHandle) {
		return CreateInstance(nativeHandle, false);
	}

	@Override
	public boolean Available() {
		return IStatusNative.Available(pThis);
	}

	@Override
	public EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> Capabilities() {
		// The mask is a long here, unlike the int used for the privacy stanza flags.
		long nativeFlags = IStatusNative.Capabilities(pThis);

		EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> flags = EnumSet.noneOf(CONTACT_CLIENT_CAPABILITIES_FLAGS.class);

		// Decode the native bitmask into the set of flags it contains
		for (CONTACT_CLIENT_CAPABILITIES_FLAGS item : EnumSet.allOf(CONTACT_CLIENT_CAPABILITIES_FLAGS.class)) {
			// A flag counts only if all its bits are set; e.g. with flag values 1, 2 and 8, a mask
			// of 9 gives the flags valued 1 and 8.
			if ((item.getValue() & nativeFlags) == item.getValue()) {
				flags.add(item);
			}
		}

		return flags;
	}

	@Override
	public int CapabilityVersion(CONTACT_CLIENT_CAPABILITIES_FLAGS capability) {
		// Only the capability's code is passed down, so a null capability throws
		// NullPointerException.
		return IStatusNative.CapabilityVersion(pThis, capability.getValue());
	}

	@Override
	public IJid Jid() {
		return JidImpl.CreateInstance(IStatusNative.Jid(pThis));
	}

	@Override
	public IDateTime LastOnMobile() {
		return DateTimeImpl.CreateInstance(IStatusNative.LastOnMobile(pThis));
	}

	@Override
	protected void NativeRelease(long nativeReference) {
		IStatusNative.Release(nativeReference);
	}

	@Override
	public void SetCapabilities(EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> flags) {
		// An empty set gives 0, clearing every capability bit on the native side.
		long nativeFlags = 0;

		for (CONTACT_CLIENT_CAPABILITIES_FLAGS flag : flags) {
			// e.g. flags valued 2 and 8 combine into 10.
			nativeFlags |= flag.getValue();
		}

		IStatusNative.SetCapabilities(pThis, nativeFlags);
	}

	@Override
	public void SetShow(STATUS_SHOW_TYPE show) {
		// Defaults general to true and hands off to the two-argument overload, so both paths reach
		// the same native call.
		SetShow(show, true);
	}

	@Override
	public boolean SetStatus(java.lang.String status) {
		return IStatusNative.SetStatus(pThis, status);
	}

	@Override
	public STATUS_SHOW_TYPE Show() {
		// STATUS_SHOW_TYPE.get maps the native show code back to an enum constant.
		return STATUS_SHOW_TYPE.get(IStatusNative.Show(pThis));
	}

	@Override
	public java.lang.String Status() {
		return IStatusNative.Status(pThis);
	}

	@Override
	public IDateTime Timestamp() {
		return DateTimeImpl.CreateInstance(IStatusNative.Timestamp(pThis));
	}

	@Override
	public java.lang.String Version() {
		return IStatusNative.Version(pThis);
	}

	public static StatusImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
		if (nativeHandle == 0)
			return null;

		return new StatusImpl(nativeHandle, wrappedHandle);
	}

	@Override
	public void SetShow(STATUS_SHOW_TYPE show, boolean general) {
		// Sends the show's code and the general flag in one native call; a null show throws
		// NullPointerException.
		IStatusNative.SetShow(pThis, show.getValue(), general);
	}

}

/*
 * Wraps a native privacy-list rule, routing each getter and setter through IPrivacyNative with the
 * BaseImpl handle pThis. Enum properties cross the boundary as their getValue() codes. The stanza
 * flags travel as one int bitmask, which ItemStanzaFlags decodes and SetItemStanzaFlags encodes in
 * matching ways.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IPrivacyListItem;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_ACTION;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_STANZAS_FLAGS;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_TYPE;
import com.velvevel.talk.api.jni.IPrivacyNative;

import java.util.EnumSet;

public class PrivacyListItemImpl extends BaseImpl implements IPrivacyListItem {

	private PrivacyListItemImpl(long nativeHandle, boolean wrappedHandle) {
		super(nativeHandle, wrappedHandle);
	}

	public static PrivacyListItemImpl CreateInstance(long nativeHandle) {
		return CreateInstance(nativeHandle, false);
	}

	@Override
	public PRIVACY_ITEM_ACTION ItemAction() {
		// PRIVACY_ITEM_ACTION.get turns the native action code back into an enum constant.
		return PRIVACY_ITEM_ACTION.get(IPrivacyNative.IPrivacyListItem_ItemAction(pThis));
	}

	@Override
	public long ItemOrder() {
		return IPrivacyNative.IPrivacyListItem_ItemOrder(pThis);
	}

	@Override
	public EnumSet<PRIVACY_ITEM_STANZAS_FLAGS> ItemStanzaFlags() {
		int nativeFlags = IPrivacyNative.IPrivacyListItem_ItemStanzaFlags(pThis);

		EnumSet<PRIVACY_ITEM_STANZAS_FLAGS> flags = EnumSet.noneOf(PRIVACY_ITEM_STANZAS_FLAGS.class);

		// Decode the native bitmask into the set of flags it contains
		for (PRIVACY_ITEM_STANZAS_FLAGS item : EnumSet.allOf(PRIVACY_ITEM_STANZAS_FLAGS.class)) {
			// A flag is kept only when all of its bits are set in the mask; e.g. with flag values
			// 1, 2 and 4, a mask of 5 yields the flags valued 1 and 4. A flag valued 0 would pass
			// for any mask.
			if ((item.getValue() & nativeFlags) == item.getValue()) {
				flags.add(item);
			}
		}

		return flags;
	}

	@Override
	public PRIVACY_ITEM_TYPE ItemType() {
		return PRIVACY_ITEM_TYPE.get(IPrivacyNative.IPrivacyListItem_ItemType(pThis));
	}

	@Override
	public java.lang.String ItemValue() {
		return IPrivacyNative.IPrivacyListItem_ItemValue(pThis);
	}

	@Override
	protected void NativeRelease(long nativeReference) {
		IPrivacyNative.IPrivacyListItem_Release(nativeReference);
	}

	@Override
	public void SetItemAction(PRIVACY_ITEM_ACTION action) {
		// A null action throws NullPointerException before any native call is made.
		IPrivacyNative.IPrivacyListItem_SetItemAction(pThis, action.getValue());
	}

	@Override
	public void SetItemOrder(long order) {
		IPrivacyNative.IPrivacyListItem_SetItemOrder(pThis, order);
	}

	@Override
	public void SetItemStanzaFlags(EnumSet<PRIVACY_ITEM_STANZAS_FLAGS> flags) {
		// Starts at 0, so an empty set clears every stanza flag on the native item.
		int nativeFlags = 0;

		for (PRIVACY_ITEM_STANZAS_FLAGS flag : flags) {
			// OR-ing the values is the inverse of the decode in ItemStanzaFlags; e.g. flags valued
			// 1 and 4 give 5.
			nativeFlags |= flag.getValue();
		}

		IPrivacyNative.IPrivacyListItem_SetItemStanzaFlags(pThis, nativeFlags);
	}

	@Override
	public void SetItemType(PRIVACY_ITEM_TYPE type) {
		IPrivacyNative.IPrivacyListItem_SetItemType(pThis, type.getValue());
	}

	@Override
	public boolean SetItemValue(java.lang.String value) {
		// Unlike the void setters above, this one returns the native call's boolean result.
		return IPrivacyNative.IPrivacyListItem_SetItemValue(pThis, value);
	}

	/**
	 * Returns null for a zero handle; the single-argument overload delegates here with
	 * wrappedHandle false.
	 */
	public static PrivacyListItemImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
		if (nativeHandle == 0)
			return null;

		return new PrivacyListItemImpl(nativeHandle, wrappedHandle);
	}

}

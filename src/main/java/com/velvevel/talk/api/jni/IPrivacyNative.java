package com.velvevel.talk.api.jni;

/**
 * Natives of both privacy types: IPrivacyList_ methods take a list handle, IPrivacyListItem_
 * methods an item handle.
 */
public class IPrivacyNative {
	private IPrivacyNative() {
	}

	public static native boolean IPrivacyList_Add(long handle, long item);
	public static native void IPrivacyList_Clear(long handle);
	public static native long IPrivacyList_GetAt(long handle, long index);
	public static native long IPrivacyList_GetCount(long handle);
	public static native String IPrivacyList_Name(long handle);
	public static native void IPrivacyList_Release(long handle);
	public static native boolean IPrivacyList_RemoveAt(long handle, long index);
	public static native boolean IPrivacyList_SetName(long handle, String name);

	public static native int IPrivacyListItem_ItemAction(long handle);
	public static native long IPrivacyListItem_ItemOrder(long handle);
	public static native int IPrivacyListItem_ItemStanzaFlags(long handle);
	public static native int IPrivacyListItem_ItemType(long handle);
	public static native String IPrivacyListItem_ItemValue(long handle);
	public static native void IPrivacyListItem_Release(long handle);
	public static native void IPrivacyListItem_SetItemAction(long handle, int action);
	public static native void IPrivacyListItem_SetItemOrder(long handle, long order);
	public static native void IPrivacyListItem_SetItemStanzaFlags(long handle, int flags);
	public static native void IPrivacyListItem_SetItemType(long handle, int type);
	public static native boolean IPrivacyListItem_SetItemValue(long handle, String value);
}

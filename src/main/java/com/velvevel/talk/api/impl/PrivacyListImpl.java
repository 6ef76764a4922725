/*
 * Thin wrapper over a native privacy list: each method forwards to a native function with the
 * stored handle, and items read from the list are wrapped before being returned.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IPrivacyList;
import com.velvevel.talk.api.IPrivacyListItem;
import com.velvevel.talk.api.jni.IPrivacyNative;
import com.velvevel.talk.api.utils.TypeCast;

public class PrivacyListImpl extends BaseImpl implements IPrivacyList {

    /**
     * Private, so instances come only from CreateInstance, which rejects zero handles.
     */
    private PrivacyListImpl(long nativeHandle, boolean delete) {
        super(nativeHandle, delete);
    }

    public static PrivacyListImpl CreateInstance(long nativeHandle) {
        // The one-argument form passes false as the owner flag.
        return CreateInstance(nativeHandle, false);
    }

    public static PrivacyListImpl CreateInstance(long nativeHandle, boolean owner) {
        PrivacyListImpl instance = null;

        // A zero handle yields null instead of a wrapper, so callers must check the result.
        if (nativeHandle != 0) {
            instance = new PrivacyListImpl(nativeHandle, owner);
        }

        return instance;
    }

    @Override
    public boolean Add(IPrivacyListItem item) {
        // The item is converted to its native form before being added; the boolean result comes
        // straight from the native call.
        return IPrivacyNative.IPrivacyList_Add(pThis, TypeCast.ToNative(item));
    }

    @Override
    public void Clear() {
        IPrivacyNative.IPrivacyList_Clear(pThis);
    }

    @Override
    public IPrivacyListItem GetAt(long index) {
        return PrivacyListItemImpl.CreateInstance(IPrivacyNative.IPrivacyList_GetAt(pThis, index));
    }

    @Override
    public long GetCount() {
        return IPrivacyNative.IPrivacyList_GetCount(pThis);
    }

    @Override
    public String Name() {
        return IPrivacyNative.IPrivacyList_Name(pThis);
    }

    @Override
    protected void NativeRelease(long handle) {
        IPrivacyNative.IPrivacyList_Release(pThis);
    }

    @Override
    public boolean RemoveAt(long index) {
        return IPrivacyNative.IPrivacyList_RemoveAt(pThis, index);
    }

    @Override
    public boolean SetName(String value) {
        return IPrivacyNative.IPrivacyList_SetName(pThis, value);
    }
}

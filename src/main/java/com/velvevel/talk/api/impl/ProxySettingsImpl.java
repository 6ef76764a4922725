package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IProxySettings;

/**
 * The IProxySettings values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class ProxySettingsImpl implements IProxySettings {

    public static ProxySettingsImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static ProxySettingsImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new ProxySettingsImpl();
    }

    @Override
    public void Release() {
    }
}

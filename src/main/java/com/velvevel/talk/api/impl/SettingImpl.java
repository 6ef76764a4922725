package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.api.datatypes.SETTING_TYPE;

/**
 * The ISetting values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class SettingImpl implements ISetting {

    SETTING_TYPE type;
    boolean toBool;
    IDateTime toIDateTime;
    IJid applicableTo;

    public static SettingImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static SettingImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new SettingImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public SETTING_TYPE Type() {
        return type;
    }

    @Override
    public boolean ToBool() {
        return toBool;
    }

    @Override
    public IDateTime ToIDateTime() {
        return toIDateTime;
    }

    @Override
    public IJid ApplicableTo() {
        return applicableTo;
    }
}

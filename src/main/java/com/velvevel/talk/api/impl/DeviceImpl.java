package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDevice;

/**
 * The IDevice values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class DeviceImpl implements IDevice {

    String id;
    String name;
    boolean isFrontCamera;

    public static DeviceImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static DeviceImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new DeviceImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public String GetId() {
        return id;
    }

    @Override
    public String GetName() {
        return name;
    }

    @Override
    public boolean IsFrontCamera() {
        return isFrontCamera;
    }
}

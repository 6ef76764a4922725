package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IFollowup;

/**
 * The IFollowup values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class FollowupImpl implements IFollowup {

    public static FollowupImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static FollowupImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new FollowupImpl();
    }

    @Override
    public void Release() {
    }
}

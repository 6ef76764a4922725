package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.datatypes.MUC_STATUS_AFFILIATION;

/**
 * The IParticipant values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class ParticipantImpl implements IParticipant {

    IJid id;
    MUC_STATUS_AFFILIATION affiliation;

    public static ParticipantImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static ParticipantImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new ParticipantImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public IJid Id() {
        return id;
    }

    @Override
    public MUC_STATUS_AFFILIATION Affiliation() {
        return affiliation;
    }
}

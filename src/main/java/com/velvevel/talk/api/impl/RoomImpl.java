package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.IRoom;

import java.util.ArrayList;

/**
 * The IRoom values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class RoomImpl implements IRoom {

    IJid id;
    String name;
    IDateTime lastModified;
    ArrayList<IParticipant> participants;

    public static RoomImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static RoomImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new RoomImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public IJid Id() {
        return id;
    }

    @Override
    public String Name() {
        return name;
    }

    @Override
    public IDateTime LastModified() {
        return lastModified;
    }

    @Override
    public ArrayList<IParticipant> GetParticipants() {
        return participants;
    }
}

package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IHideMessage;
import com.velvevel.talk.api.IJid;

/**
 * The IHideMessage values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class HideMessageImpl implements IHideMessage {

    String id;
    IJid conversationID;
    IDateTime timestamp;

    public static HideMessageImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static HideMessageImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new HideMessageImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public String Id() {
        return id;
    }

    @Override
    public IJid ConversationID() {
        return conversationID;
    }

    @Override
    public IDateTime Timestamp() {
        return timestamp;
    }
}

package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IHistoryRequest;
import com.velvevel.talk.api.IJid;

/**
 * The IHistoryRequest values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class HistoryRequestImpl implements IHistoryRequest {

    String id;
    IJid conversationID;

    public static HistoryRequestImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static HistoryRequestImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new HistoryRequestImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public String Id() {
        return id;
    }

    @Override
    public boolean SetId(String id) {
        this.id = id;
        return true;
    }

    @Override
    public IJid ConversationID() {
        return conversationID;
    }
}

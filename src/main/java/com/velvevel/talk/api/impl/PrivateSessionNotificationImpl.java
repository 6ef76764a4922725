package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IPrivateSessionNotification;
import com.velvevel.talk.api.datatypes.PRIVATE_SESSION_NOTIF_STATUS_TYPE;
import com.velvevel.talk.api.datatypes.PRIVATE_SESSION_OPERATION_TYPE;

/**
 * The IPrivateSessionNotification values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class PrivateSessionNotificationImpl implements IPrivateSessionNotification {

    String id;
    IJid authorID;
    IJid conversationID;
    IJid privatePeerID;
    IDateTime timestamp;
    PRIVATE_SESSION_OPERATION_TYPE type;
    PRIVATE_SESSION_NOTIF_STATUS_TYPE status;

    public static PrivateSessionNotificationImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static PrivateSessionNotificationImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new PrivateSessionNotificationImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public String Id() {
        return id;
    }

    @Override
    public IJid AuthorID() {
        return authorID;
    }

    @Override
    public IJid ConversationID() {
        return conversationID;
    }

    @Override
    public boolean SetConversationID(IJid jid) {
        this.conversationID = jid;
        return true;
    }

    @Override
    public IJid PrivatePeerID() {
        return privatePeerID;
    }

    @Override
    public IDateTime Timestamp() {
        return timestamp;
    }

    @Override
    public PRIVATE_SESSION_OPERATION_TYPE Type() {
        return type;
    }

    @Override
    public void SetType(PRIVATE_SESSION_OPERATION_TYPE type) {
        this.type = type;
    }

    @Override
    public PRIVATE_SESSION_NOTIF_STATUS_TYPE Status() {
        return status;
    }
}

package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IChatStateNotificationMessage;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.api.datatypes.ITEM_TYPE;

/**
 * The IChatStateNotificationMessage values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class ChatStateNotificationMessageImpl implements IChatStateNotificationMessage {

    ITEM_TYPE type;
    IJid conversationID;
    CHAT_STATE_NOTIFICATION chatStateNotifications;

    public static ChatStateNotificationMessageImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static ChatStateNotificationMessageImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new ChatStateNotificationMessageImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public ITEM_TYPE Type() {
        return type;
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
    public CHAT_STATE_NOTIFICATION ChatStateNotifications() {
        return chatStateNotifications;
    }

    @Override
    public void SetChatStateNotifications(CHAT_STATE_NOTIFICATION state) {
        this.chatStateNotifications = state;
    }
}

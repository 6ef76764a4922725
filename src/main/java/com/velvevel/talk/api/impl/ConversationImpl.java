package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IConversation;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.datatypes.CONVERSATION_TYPE;

import java.util.ArrayList;

/**
 * The IConversation values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class ConversationImpl implements IConversation {

    IJid id;
    String name;
    CONVERSATION_TYPE type;
    IHistoryItem lastActivity;
    long unreadCount;
    ArrayList<IParticipant> participants;

    public static ConversationImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static ConversationImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new ConversationImpl();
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
    public CONVERSATION_TYPE Type() {
        return type;
    }

    @Override
    public IHistoryItem LastActivity() {
        return lastActivity;
    }

    @Override
    public long UnreadCount() {
        return unreadCount;
    }

    @Override
    public ArrayList<IParticipant> GetParticipants() {
        return participants;
    }
}

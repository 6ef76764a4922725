package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IParticipant;

import java.util.ArrayList;

/**
 * The IConversationParticipantsChangeNotification values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class ConversationParticipantsChangeNotificationImpl implements IConversationParticipantsChangeNotification {

    String id;
    IJid authorID;
    IJid conversationID;
    IDateTime timestamp;
    ArrayList<IParticipant> affectedParticipants;

    public static ConversationParticipantsChangeNotificationImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static ConversationParticipantsChangeNotificationImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new ConversationParticipantsChangeNotificationImpl();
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
    public IDateTime Timestamp() {
        return timestamp;
    }

    @Override
    public ArrayList<IParticipant> AffectedParticipants() {
        return affectedParticipants;
    }
}

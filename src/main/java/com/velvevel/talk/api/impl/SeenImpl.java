package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.ISeen;
import com.velvevel.talk.api.ISeenAuthor;

import java.util.ArrayList;

/**
 * The ISeen values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class SeenImpl implements ISeen {

    IJid authorID;
    IJid conversationID;
    IDateTime timestamp;
    ArrayList<ISeenAuthor> seenBy;

    public static SeenImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static SeenImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new SeenImpl();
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
    public ArrayList<ISeenAuthor> SeenBy() {
        return seenBy;
    }
}

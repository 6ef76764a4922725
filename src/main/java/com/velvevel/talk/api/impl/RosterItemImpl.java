package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;

/**
 * The IRosterItem values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class RosterItemImpl implements IRosterItem {

    IJid jid;
    String group;
    ROSTER_ITEM_SUBSCRIPTION_STATE subscriptionState;
    boolean pending;
    boolean groupchatItem;
    IDateTime timestamp;

    public static RosterItemImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static RosterItemImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new RosterItemImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public IJid Jid() {
        return jid;
    }

    @Override
    public boolean SetJid(IJid jid) {
        this.jid = jid;
        return true;
    }

    @Override
    public String Group() {
        return group;
    }

    @Override
    public boolean SetGroup(String group) {
        this.group = group;
        return true;
    }

    @Override
    public ROSTER_ITEM_SUBSCRIPTION_STATE SubscriptionState() {
        return subscriptionState;
    }

    @Override
    public void SetSubscriptionState(ROSTER_ITEM_SUBSCRIPTION_STATE state) {
        this.subscriptionState = state;
    }

    @Override
    public boolean Pending() {
        return pending;
    }

    @Override
    public boolean GroupchatItem() {
        return groupchatItem;
    }

    @Override
    public IDateTime Timestamp() {
        return timestamp;
    }
}

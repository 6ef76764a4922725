package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.ISubscription;
import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;

/**
 * The ISubscription values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly.
 */
public class SubscriptionImpl implements ISubscription {

    IJid jid;
    SUBSCRIPTION_TYPE subscriptionType;
    String message;
    IDateTime timestamp;

    public static SubscriptionImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static SubscriptionImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new SubscriptionImpl();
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
    public SUBSCRIPTION_TYPE SubscriptionType() {
        return subscriptionType;
    }

    @Override
    public void SetSubscriptionType(SUBSCRIPTION_TYPE type) {
        this.subscriptionType = type;
    }

    @Override
    public String Message() {
        return message;
    }

    @Override
    public void SetMessage(String message) {
        this.message = message;
    }

    @Override
    public IDateTime Timestamp() {
        return timestamp;
    }
}

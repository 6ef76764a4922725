package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.R;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.ISubscription;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.views.OptionsDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The pending contact requests (incoming presence subscriptions), kept by bare jid in arrival
 * order. A request is answered through the chat API: accepting sends SUBSCRIBED, declining
 * UNSUBSCRIBED, and either way the request leaves the list and ROSTER_CHANGED is broadcast.
 */
public class SubscriptionManager {

    private final LinkedHashMap<String, InvitationRequest> invitations = new LinkedHashMap<>();

    public synchronized List<InvitationRequest> getInvitations() {
        return new ArrayList<>(invitations.values());
    }

    public synchronized InvitationRequest getInvitation(String jid) {
        return jid == null ? null : invitations.get(toBareJid(jid));
    }

    public synchronized int getInvitationCount() {
        return invitations.size();
    }

    /**
     * A SUBSCRIBE keeps the request until it is answered; any other type ends it.
     */
    public void applySubscription(Context context, ISubscription subscription, InvitationRequest request) {
        synchronized (this) {
            if (subscription.SubscriptionType() == SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBE) {
                invitations.put(request.getId(), request);
            } else {
                invitations.remove(request.getId());
            }
        }
        context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
    }

    /**
     * Drops the requests of contacts that became mutual contacts or were blocked meanwhile.
     */
    public synchronized void reload() {
        ContactManager contacts = AppContainer.getInstance().getContactManager();
        if (contacts == null) {
            return;
        }
        Iterator<String> iterator = invitations.keySet().iterator();
        while (iterator.hasNext()) {
            String jid = iterator.next();
            if (contacts.isMutualContact(jid) || contacts.isBlocked(jid)) {
                iterator.remove();
            }
        }
    }

    /**
     * Asks the contact to accept us, with the message as the request's text.
     */
    public boolean sendContactRequest(String jid, String message) {
        IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
        if (api == null) {
            return false;
        }
        IJid to = api.GetFactory().CreateIJid(jid);
        ISubscription subscription = api.GetFactory().CreateISubscription();
        subscription.SetJid(to);
        subscription.SetSubscriptionType(SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBE);
        subscription.SetMessage(message);
        boolean sent = api.SendSubscription(subscription);
        subscription.Release();
        to.Release();
        return sent;
    }

    public boolean acceptRequest(Context context, InvitationRequest request) {
        return answer(context, request, SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBED);
    }

    /**
     * With block set, the contact is also put on the blocked list.
     */
    public boolean declineRequest(Context context, InvitationRequest request, boolean block) {
        boolean sent = answer(context, request, SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_UNSUBSCRIBED);
        if (block) {
            AppContainer.getInstance().getContactManager().addToBlockedList(request.getId());
        }
        return sent;
    }

    /**
     * Lets the user decline the request, or decline it and block the contact.
     */
    public static void showRequestOptions(final Context context, final InvitationRequest request) {
        new OptionsDialog.Builder(context, request.getNameToShow())
                .addItem(context.getString(R.string.action_reject),
                        () -> AppContainer.getInstance().getSubscriptionManager().declineRequest(context, request, false))
                .addItem(context.getString(R.string.gen_block),
                        () -> AppContainer.getInstance().getSubscriptionManager().declineRequest(context, request, true))
                .build()
                .show();
    }

    private boolean answer(Context context, InvitationRequest request, SUBSCRIPTION_TYPE type) {
        boolean sent = false;
        IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
        if (api != null) {
            IJid jid = api.GetFactory().CreateIJid(request.getId());
            ISubscription subscription = api.GetFactory().CreateISubscription();
            subscription.SetJid(jid);
            subscription.SetSubscriptionType(type);
            sent = api.SendSubscription(subscription);
            subscription.Release();
            jid.Release();
        }

        synchronized (this) {
            invitations.remove(request.getId());
        }
        context.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
        return sent;
    }

    private static String toBareJid(String jid) {
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }
}

package com.velvevel.talk.managers;

import android.content.Context;

import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IWoowTalk;

import java.util.ArrayList;

/**
 * Asks the chat server for a contact's presence; the answer arrives as a status notification.
 */
public final class PresenceManager {

    private PresenceManager() {
    }

    /** Does nothing without the chat API or while not connected. */
    public static void requestPresence(Context context, String jid) {
        IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
        if (api == null || jid == null || !AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            return;
        }
        IJid iJid = api.GetFactory().CreateIJid();
        iJid.SetJidStr(jid);
        ArrayList<IJid> jids = new ArrayList<>();
        jids.add(iJid);
        api.RequestContactPresence(jids);
        iJid.Release();
    }
}

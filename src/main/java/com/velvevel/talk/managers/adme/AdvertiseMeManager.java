package com.velvevel.talk.managers.adme;

import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;

/**
 * Switches the account's advertise-me status and tells the screens that show it.
 */
public class AdvertiseMeManager {

    /** Throws when no account is signed in; the status stays as it was. */
    public void updateStatus(Context context, String status) throws TalkException {
        AppContainer.getInstance().getUserSession().getAdMeSettings().setStatus(status);
        context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED"));
    }
}

/*
 * Sends each account with a non-empty username to the contact manager's searchAccount, then
 * broadcasts ROSTER_CHANGED once. A null or empty result returns before any broadcast.
 */
package com.velvevel.talk.ws.netliblisteners;

import android.content.Intent;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.SearchAccountsResponse;
import com.torlarex.pojolib.backendapi.account.SearchAccount;

public class RosterListener implements SuccessCallback<SearchAccountsResponse> {

    @Override
    public void onSuccess(SearchAccountsResponse response) {

        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            return;
        }

        for (SearchAccount account : response.getData()) {
            // Accounts with an empty username are skipped, yet the broadcast below is still sent
            // even if every account was skipped.
            if (!account.getUsername().equals("")) {
                AppContainer.getInstance().getContactManager().searchAccount(account);
            }
        }

        WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
    }
}

/*
 * Converts successful earnings data into a view, stores it through the earnings manager, and the
 * first time marks the earnings tab as synced and persists that state. A null response or null
 * data instead clears the ws manager's pending requests.
 */
package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.userlog.UserLogEarningsView;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.UserLogEarningsResponse;

public class EarningsListener implements SuccessCallback<UserLogEarningsResponse> {
    @Override
    public void onSuccess(UserLogEarningsResponse response) {

        if (response != null && response.getData() != null) {

            AppContainer.getInstance().getEarningsManager().storeEarnings(UserLogEarningsView.fromEarnings(response.getData()), true, WoowApplication.getAppContext());

            // The flag only ever changes from false to true here, so its state is saved once, not
            // on every later success.
            if(!AppContainer.getInstance().getWsManager().isEarningsTabSynced()) {
                AppContainer.getInstance().getWsManager().setEarningsTabSynced(true);
                AppContainer.getInstance().getWsManager().saveEarningsTabState();
            }
        } else {
            AppContainer.getInstance().getWsManager().clearPendingRequests();
        }
    }
}

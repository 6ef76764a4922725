package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.WoowManager;
import com.velvevel.talk.pojos.ws.userlog.UserLogEarningsView;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.UserLogEarningsResponse;

/**
 * Stores earnings on success; a null response or null data counts as failure.
 */
public class EarningsListener implements SuccessCallback<UserLogEarningsResponse> {
    @Override
    public void onSuccess(UserLogEarningsResponse response) {

        if (response != null && response.getData() != null) {

            WoowManager.getInstance().getContactsManager().setEarnings(UserLogEarningsView.fromEarnings(response.getData()), true, WoowApplication.getAppContext());

            // The initialized flag is persisted only on the first success.
            if(!WoowManager.getInstance().getDomainManager().isEarningsInitialized()) {
                WoowManager.getInstance().getDomainManager().setEarningsInitialized(true);
                WoowManager.getInstance().getDomainManager().saveEarningsInitialized();
            }

            // The loading flag is cleared only on this branch; the failure branch leaves it to
            // onEarningsFailed.
            WoowManager.getInstance().getContactsManager().setEarningsLoading(false);
        } else {
            WoowManager.getInstance().getDomainManager().onEarningsFailed();
        }
    }
}

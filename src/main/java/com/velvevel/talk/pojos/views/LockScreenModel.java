package com.velvevel.talk.pojos.views;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.PersonalInfo;

/**
 * State of the lock screen settings screen: whether the lock screen is on ("ON"/"OFF").
 */
public class LockScreenModel extends UpdateNotifier<LockScreenModel> {

    private String status = PersonalInfo.getDefaultLockScreenStatus();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status, boolean notify) {
        this.status = status;
        if (notify) {
            dispatchUpdate();
        }
    }

    /** Reads the status from the account settings (the default without a session) and redraws. */
    public void reloadStatus() {
        String value;
        try {
            value = AppContainer.getInstance().getUserSession().getAccountSettings().getLockScreenStatus();
        } catch (TalkException e) {
            value = PersonalInfo.getDefaultLockScreenStatus();
        }
        setStatus(value, true);
    }
}

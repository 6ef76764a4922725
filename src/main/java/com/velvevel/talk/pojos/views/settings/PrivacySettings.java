/*
 * Holds seven visibility choices, each an AccountPrivacyType, as a self-typed UpdateNotifier with
 * a getter and a setter for each. A setter stores the new value and calls the inherited
 * dispatchUpdate only when its first trailing argument is true, so the getters already return the
 * new value when the dispatch happens. Several values can be set silently, with true passed only
 * to the last setter, to dispatch once.
 */
package com.velvevel.talk.pojos.views.settings;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacyType;

public class PrivacySettings extends UpdateNotifier<PrivacySettings> {

    /**
     * Each field is null until its setter runs, so every getter can return null and callers must
     * handle that case.
     */
    private AccountPrivacyType profileVisibility,
                               lastSeenVisibility,
                               searchVisibility,
                               statusVisibility,
                               photoVisibility,
                               aboutVisibility,
                               onlineVisibility;

    /**
     * Getters only read their field; none of them dispatches or changes state.
     */
    public AccountPrivacyType getProfileVisibility() {
        return profileVisibility;
    }

    public AccountPrivacyType getLastSeenVisibility() {
        return lastSeenVisibility;
    }

    public AccountPrivacyType getAboutVisibility() {
        return aboutVisibility;
    }

    public AccountPrivacyType getSearchVisibility() {
        return searchVisibility;
    }

    public AccountPrivacyType getStatusVisibility() {
        return statusVisibility;
    }

    public AccountPrivacyType getPhotoVisibility() {
        return photoVisibility;
    }

    public AccountPrivacyType getOnlineVisibility() {
        return onlineVisibility;
    }

    /**
     * Example: setProfileVisibility(type) only stores; setProfileVisibility(type, true) stores and
     * then dispatches; setProfileVisibility(type, false, true) does not dispatch because only
     * index 0 is read. A null type is stored like any other value.
     */
    public void setProfileVisibility(AccountPrivacyType profileVisibility, boolean... fireUpdate){
        this.profileVisibility = profileVisibility;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setLastSeenVisibility(AccountPrivacyType lastSeenVisibility, boolean... fireUpdate){
        this.lastSeenVisibility = lastSeenVisibility;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setAboutVisibility(AccountPrivacyType aboutVisibility, boolean... fireUpdate){
        this.aboutVisibility = aboutVisibility;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setSearchVisibility(AccountPrivacyType searchVisibility, boolean... fireUpdate){
        this.searchVisibility = searchVisibility;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setStatusVisibility(AccountPrivacyType statusVisibility, boolean... fireUpdate){
        this.statusVisibility = statusVisibility;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setPhotoVisibility(AccountPrivacyType photoVisibility, boolean... fireUpdate){
        this.photoVisibility = photoVisibility;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setOnlineVisibility(AccountPrivacyType onlineVisibility, boolean... fireUpdate){
        this.onlineVisibility = onlineVisibility;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

}

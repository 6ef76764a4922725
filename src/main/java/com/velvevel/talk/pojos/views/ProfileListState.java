/*
 * Keeps the list of profile holders a view shows and tells listeners of changes through the
 * UpdateNotifier base: setProfiles notifies only when asked, while refresh always does.
 */
package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.ws.userprofiles.ProfileHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileListState extends UpdateNotifier<ProfileListState> {
    private List<ProfileHolder> profiles = new ArrayList<>();

    /**
     * Returns the stored list itself, so callers who change it in place should call refresh for
     * listeners to see it.
     */
    public List<ProfileHolder> getProfiles() {
        return this.profiles;
    }

    public void refresh() {
        this.dispatchUpdate();
    }

    public void setProfiles(List<ProfileHolder> v, boolean... notify) {
        this.profiles = v;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }
}

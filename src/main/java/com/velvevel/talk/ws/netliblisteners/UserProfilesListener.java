/*
 * Maps each returned UserProfile to the app profile type and hands every registered task a
 * WoowProfilesResponse with the status code and mapped list, running each in turn. Unlike
 * ProfilesListener, an empty list returns before any task runs, and no headers, sync flags or
 * timestamps are involved.
 */
package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.pojos.interfaces.ResponseTask;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class UserProfilesListener implements SuccessCallback<com.torlarex.networklib.pojos.responses.UserProfilesResponse> {

    /**
     * May be null; the profiles are then mapped but handed to no task.
     */
    private List<ResponseTask<WoowProfilesResponse>> listeners;

    public UserProfilesListener(List<ResponseTask<WoowProfilesResponse>> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onSuccess(com.torlarex.networklib.pojos.responses.UserProfilesResponse response) {

        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            return;
        }

        ArrayList<WoowUserProfile> profiles = new ArrayList<>();

        for (UserProfile<PhoneNumber> item : response.getData()) {
            profiles.add(WoowProfileMapper.toWoowProfile(item));
        }

        if (listeners != null) {
            for (ResponseTask<WoowProfilesResponse> listener : listeners) {
                // Each task gets a new wrapper, but all share the same list, so changes by one
                // task are visible to the next.
                listener.setResponse(new WoowProfilesResponse(response.getStatusCode(), profiles));
                listener.run();
            }
        }
    }

    /**
     * Uses the constructor without headers, so tasks receive only the status code and the mapped
     * list.
     */
    public static class WoowProfilesResponse extends DataResponse<List<WoowUserProfile>> {
        public WoowProfilesResponse(int statusCode, List<WoowUserProfile> data) {
            super(statusCode, data);
        }
    }
}

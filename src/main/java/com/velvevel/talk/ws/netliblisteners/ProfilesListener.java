/*
 * Maps each returned UserProfile to the app profile type and hands every registered task a
 * ProfilesWithTimestampResponse with the status code, headers and mapped list, running each in
 * turn. It then marks the full roster as synced once. If an X-Timestamp header is present and the
 * stored user-log timestamp is still 0, it seeds that timestamp with the header value minus 60000.
 * Any exception is printed and swallowed, which skips the steps after it.
 */
package com.velvevel.talk.ws.netliblisteners;

import android.text.TextUtils;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.interfaces.ResponseTask;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.UserProfilesWithHeadersResponse;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProfilesListener implements SuccessCallback<UserProfilesWithHeadersResponse> {

    /**
     * May be null; then only the sync state and timestamp are updated.
     */
    private List<ResponseTask<ProfilesWithTimestampResponse>> listeners;

    public ProfilesListener(List<ResponseTask<ProfilesWithTimestampResponse>> listeners) {
        this.listeners = listeners;
    }

	@Override
	public void onSuccess(UserProfilesWithHeadersResponse response) {

        if (response == null || response.getData() == null) {
            return;
        }

        try {

            ArrayList<WoowUserProfile> profiles = new ArrayList<>();
            for (UserProfile<PhoneNumber> item : response.getData()) {
                profiles.add(WoowProfileMapper.toWoowProfile(item));
            }

            if (listeners != null) {
                for (ResponseTask<ProfilesWithTimestampResponse> listener : listeners) {
                    // Each task gets its own wrapper, but all share one profiles list, so a task
                    // that changes it changes what later tasks see.
                    listener.setResponse(new ProfilesWithTimestampResponse(response.getStatusCode(), response.getHeaders(), profiles));
                    listener.run();
                }
            }

            // Set even when the data list is empty, since only null data returns early.
            if (!AppContainer.getInstance().getWsManager().isFullRosterSynced()) {
                AppContainer.getInstance().getWsManager().setFullRosterSynced(true);
                AppContainer.getInstance().getWsManager().saveFullRosterState();
            }

            if (response.getHeaders() == null) {
                return;
            }

            String timestamp = response.getHeaders().get("X-Timestamp");

            // A missing or empty header leaves the user-log timestamp untouched.
            if (TextUtils.isEmpty(timestamp)) {
                return;
            }

            // A non-numeric header throws NumberFormatException, which the catch below prints.
            long searchTime = Long.valueOf(timestamp);

            // Seeds only while the value is 0, so later responses never overwrite it; a header of
            // 500000 stores 440000.
            if (AppContainer.getInstance().getWsManager().getUserLogTimestamp() == 0) {
                AppContainer.getInstance().getWsManager().setUserLogTimestamp(searchTime - 60000);
                AppContainer.getInstance().getWsManager().saveUserLogState();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * Wraps the mapped list with the status code and headers so that tasks receive it as a
     * DataResponse.
     */
    public static class ProfilesWithTimestampResponse extends DataResponse<List<WoowUserProfile>> {
        public ProfilesWithTimestampResponse(int statusCode, Map<String, String> headers, List<WoowUserProfile> data) {
            super(statusCode, headers, data);
        }
    }
}

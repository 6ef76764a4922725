package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.pojolib.backendapi.mwn.MWNNotificationStatus;

import java.util.List;

/**
 * Counts the account's notifications of the given types and sources that have the given status.
 */
public class MWNNewNotificationsCountRequestBody extends BaseRequestBody {

    private String accountId;
    private List<String> typeNames;
    private List<String> eventSources;
    private MWNNotificationStatus status;

    public MWNNewNotificationsCountRequestBody(String accountId, List<String> typeNames, List<String> eventSources,
                                               MWNNotificationStatus status) {
        this.accountId = accountId;
        this.typeNames = typeNames;
        this.eventSources = eventSources;
        this.status = status;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}

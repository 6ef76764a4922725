package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.pojolib.backendapi.mwn.MWNNotificationStatus;

import java.util.List;

/**
 * One page of the account's notifications of the given types and sources. A null status asks for
 * every status.
 */
public class MWNGetNotificationsRequestBody extends BaseRequestBody {

    private String accountId;
    private List<String> typeNames;
    private List<String> eventSources;
    private MWNNotificationStatus status;
    private int pageNumber;
    private int pageLength;

    public MWNGetNotificationsRequestBody(String accountId, List<String> typeNames, List<String> eventSources,
                                          MWNNotificationStatus status, int pageNumber, int pageLength) {
        this.accountId = accountId;
        this.typeNames = typeNames;
        this.eventSources = eventSources;
        this.status = status;
        this.pageNumber = pageNumber;
        this.pageLength = pageLength;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}

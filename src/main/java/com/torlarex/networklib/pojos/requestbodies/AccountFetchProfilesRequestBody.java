package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

import java.util.List;

/**
 * The account ids whose profiles are fetched. Field names are the JSON keys Gson writes.
 */
public class AccountFetchProfilesRequestBody extends BaseRequestBody {

    private List<String> accountIds;

    public AccountFetchProfilesRequestBody(List<String> accountIds) {
        this.accountIds = accountIds;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}

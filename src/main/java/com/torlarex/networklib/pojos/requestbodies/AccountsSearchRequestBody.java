package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

/**
 * One page of a free-text account search: the first result index, the page size and the query.
 */
public class AccountsSearchRequestBody extends BaseRequestBody {

    private int offset;
    private int limit;
    private String query;

    public AccountsSearchRequestBody(int offset, int limit, String query) {
        this.offset = offset;
        this.limit = limit;
        this.query = query;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}

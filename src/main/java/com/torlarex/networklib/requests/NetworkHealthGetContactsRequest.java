/*
 * Fetches a list from the level1 activity path with a GET. It wraps the parsed NetworkItem list,
 * the status code and the response headers in a NetworkItemListResponse. parseBody reads the JSON
 * array through a TypeToken so each element becomes a NetworkItem, and createResponse then
 * assembles the wrapper.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.NetworkItemListResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;

import java.lang.reflect.Type;
import java.util.List;

public class NetworkHealthGetContactsRequest extends TypedRequest<NetworkItemListResponse, List<NetworkItem>> {

    public NetworkHealthGetContactsRequest(ResponseHandler<NetworkItemListResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // Read from the BackendApi singleton at construction, so the base URL stays fixed for the
        // lifetime of this request.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/user/level1/activity",
                null,
                null,
                "NetworkHealthGetContactsRequest",
                responseHandler,
                errorResponseCallback);
    }

    @Override
    public List<NetworkItem> parseBody(String jsonBody) throws JsonParseException {
        // Without the TypeToken, Gson would not know the list's element type and would not create
        // NetworkItem objects.
        Type listType = new TypeToken<List<NetworkItem>>() {
        }.getType();
        return new Gson().fromJson(jsonBody, listType);
    }

    @Override
    public NetworkItemListResponse createResponse(NetworkResponse networkResponse, List<NetworkItem> parsedBody) {
        return new NetworkItemListResponse(networkResponse.statusCode, networkResponse.headers, parsedBody);
    }
}

/*
 * Posts account setting flags to the settings path and reports only a status. It adds debug
 * logging around the base class: the constructor logs the serialized body and the URL, and
 * parseNetworkResponse logs the status code and then delegates unchanged.
 */
package com.torlarex.networklib.requests;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.AccountFlagUpdateRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

public class AccountFlagUpdateRequest extends SimpleStatusRequest {

    public AccountFlagUpdateRequest(AccountFlagUpdateRequestBody body, ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(Request.Method.POST, BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/account/settings", body, "AccountFlagUpdateRequest", responseHandler, errorResponseCallback);
        // body must not be null, because serializeToJson is called on it here.
        Log.d(tag, "AccountFlagUpdateRequest body :" + body.serializeToJson() + ", url: " + BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/account/settings");
    }

    /**
     * Declared below the constructor, but set before the constructor body runs, because instance
     * field initializers execute right after super().
     */
    private final String tag = AccountFlagUpdateRequest.class.getSimpleName();

    @Override
    protected Response<StringMapResponse> parseNetworkResponse(NetworkResponse networkResponse) {
        // A null response is logged as "null" instead of being dereferenced; the result still
        // comes from the base class.
        Log.d(tag, "AccountFlagUpdateRequest response: " + (networkResponse != null ? networkResponse.statusCode : "null"));

        return super.parseNetworkResponse(networkResponse);
    }
}

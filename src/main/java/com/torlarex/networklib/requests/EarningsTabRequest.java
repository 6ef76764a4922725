/*
 * Fetches combined earnings with a GET and parses the reply into a UserLogEarnings parameterised
 * by EarningsSource. TypedRequest passes the body text to parseBody, then hands the parsed value
 * and the network response to createResponse, which keeps only the status code. The caller may
 * also pass a success callback.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogEarningsResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.earnings.EarningsSource;
import com.torlarex.pojolib.backendapi.userlog.UserLogEarnings;

public class EarningsTabRequest extends TypedRequest<UserLogEarningsResponse, UserLogEarnings<EarningsSource>> {

    public EarningsTabRequest(ResponseHandler<UserLogEarningsResponse> responseHandler,
                              ErrorResponseCallback<EmptyResponse> errorResponseCallback,
                              SuccessCallback<UserLogEarningsResponse> successCallback) {
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/fivetabs/combined-earnings",
                null,
                null,
                "GetEarningsTabRequest",
                responseHandler,
                errorResponseCallback,
                successCallback);
    }

    @Override
    public UserLogEarnings<EarningsSource> parseBody(String responseBody) throws JsonParseException {
        // The full nested generic type is captured so that values of the type parameter are built
        // as EarningsSource objects rather than generic maps.
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<UserLogEarnings<EarningsSource>>() {
        }.getType();
        // An empty body yields null, which goes unchanged into the response.
        return new Gson().fromJson(responseBody, type);
    }

    @Override
    public UserLogEarningsResponse createResponse(NetworkResponse networkResponse, UserLogEarnings<EarningsSource> body) {
        return new UserLogEarningsResponse(networkResponse.statusCode,
                body);
    }
}

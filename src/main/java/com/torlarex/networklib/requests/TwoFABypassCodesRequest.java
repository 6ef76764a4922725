/*
 * Calls the bypass-codes authentication endpoint with an HTTP method the caller chooses and parses
 * whatever body comes back into TwoFABypassCodes. TypedRequest runs parseBody and then
 * createResponse, which pairs the codes with the status code.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.TwoFABypassCodesResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.TwoFABypassCodes;

import org.json.JSONException;

public class TwoFABypassCodesRequest extends TypedRequest<TwoFABypassCodesResponse, TwoFABypassCodes> {

    public TwoFABypassCodesRequest(int method,
                                   ResponseHandler<TwoFABypassCodesResponse> responseHandler,
                                   ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The same URL is used for every method value. The int goes straight to the Volley
        // request, so it should be one of Request.Method's constants.
        super(method,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/authentication/bypass-codes",
                null,
                null,
                "TwoFABypassCodesRequest",
                responseHandler,
                errorResponseCallback,
                null);
    }

    @Override
    public TwoFABypassCodes parseBody(String responseBody) throws JsonParseException, JSONException {
        // The reply to any chosen method is parsed as TwoFABypassCodes. An empty body yields null.
        return new Gson().fromJson(responseBody, TwoFABypassCodes.class);
    }

    @Override
    public TwoFABypassCodesResponse createResponse(NetworkResponse networkResponse, TwoFABypassCodes body) {
        return new TwoFABypassCodesResponse(networkResponse.statusCode,
                body);
    }
}

/*
 * Reads the current auto donation status with a bodiless GET and maps the JSON reply onto
 * AutoDonationStatus. The constructor fixes the URL when the request is built, parseBody turns the
 * text into the typed object, and createResponse pairs it with the HTTP status code.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.AutoDonationStatusResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationStatus;

public class AutoDonationStatusRequest extends TypedRequest<AutoDonationStatusResponse, AutoDonationStatus> {

    public AutoDonationStatusRequest(ResponseHandler<AutoDonationStatusResponse> responseHandler,
                                      ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(
                Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/do-good/status",
                null,
                null,
                "AutoDonationGetStatusRequest",
                responseHandler,
                errorResponseCallback,
                null
        );
    }

    @Override
    public AutoDonationStatus parseBody(String responseBody) throws JsonParseException {
        // Uses plain Gson reflection mapping, so AutoDonationStatus field names must match the
        // JSON keys. Malformed JSON surfaces as a JsonParseException subclass.
        return new Gson().fromJson(responseBody, AutoDonationStatus.class);
    }

    @Override
    public AutoDonationStatusResponse createResponse(NetworkResponse response, AutoDonationStatus body) {
        // Only the status code of the NetworkResponse is kept, and the headers are dropped.
        return new AutoDonationStatusResponse(response.statusCode, body);
    }
}

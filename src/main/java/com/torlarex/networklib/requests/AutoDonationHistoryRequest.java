/*
 * Requests the auto donation history with a POST that carries an AutoDonationHistoryRequestBody,
 * then maps the JSON reply onto AutoDonationHistory with Gson. parseBody yields the typed object,
 * and createResponse wraps it with the HTTP status code for the handler.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.AutoDonationHistoryRequestBody;
import com.torlarex.networklib.pojos.responses.AutoDonationHistoryResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationHistory;

public class AutoDonationHistoryRequest extends TypedRequest<AutoDonationHistoryResponse, AutoDonationHistory> {

    public AutoDonationHistoryRequest(AutoDonationHistoryRequestBody body,
                                      ResponseHandler<AutoDonationHistoryResponse> responseHandler,
                                      ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // Unlike the status request, this is a POST that passes a body. The remaining null
        // arguments match those of the other TypedRequest subclasses.
        super(
                Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/do-good/history",
                body,
                null,
                "AutoDonationGetHistoryRequest",
                responseHandler,
                errorResponseCallback,
                null
        );
    }

    @Override
    public AutoDonationHistory parseBody(String responseBody) throws JsonParseException {
        // A fresh Gson with default reflection mapping is built on each call. Fields missing from
        // the JSON keep their Java defaults.
        return new Gson().fromJson(responseBody, AutoDonationHistory.class);
    }

    @Override
    public AutoDonationHistoryResponse createResponse(NetworkResponse response, AutoDonationHistory body) {
        return new AutoDonationHistoryResponse(response.statusCode, body);
    }
}

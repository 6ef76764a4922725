/*
 * Posts a confirmation body to the deep link confirm path and parses either outcome. A success
 * body becomes ConfirmEmail, wrapped with the status code in ConfirmEmailResponse. An error body
 * is read as a list of RegistrationAccountError and turned into a
 * RegistrationAccountErrorListResponse by ErrorResponseFactory, the same error handling
 * CreateAccountRequest uses. The class supplies both parsers, and the generic base picks which one
 * a reply goes through.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.ConfirmEmailRequestBody;
import com.torlarex.networklib.pojos.responses.ConfirmEmailResponse;
import com.torlarex.networklib.pojos.responses.RegistrationAccountErrorListResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.errors.RegistrationAccountError;
import com.torlarex.pojolib.backendapi.registration.ConfirmEmail;

import java.util.List;

/**
 * POST
 * Can return an error in the body
 */
public class ConfirmEmailRequest extends SerializedBodyListenerRequest<ConfirmEmailResponse, ConfirmEmail, RegistrationAccountErrorListResponse, List<RegistrationAccountError>> {

    public ConfirmEmailRequest(ConfirmEmailRequestBody body, ResponseHandler<ConfirmEmailResponse> responseHandler, ErrorResponseCallback<RegistrationAccountErrorListResponse> errorCallback) {
        // Only a response handler and an error callback are passed; unlike
        // AccountFetchProfilesRequest, no success callback is given.
        super(Request.Method.POST,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/deeplinks/confirm",
                body,
                null,
                "ConfirmEmailRequest",
                responseHandler,
                errorCallback);
    }

    @Override
    public List<RegistrationAccountError> parseErrorBody(String jsonBody) throws JsonParseException {
        // The TypeToken keeps the element type, so each item of the JSON array becomes a
        // RegistrationAccountError. A JSON object where an array is expected makes Gson throw.
        return new Gson().fromJson(jsonBody, new TypeToken<List<RegistrationAccountError>>() {
        }.getType());
    }

    @Override
    public RegistrationAccountErrorListResponse createErrorResponse(VolleyError volleyError, List<RegistrationAccountError> parsedError) {
        // Delegates entirely to ErrorResponseFactory, passing both the raw VolleyError and the
        // parsed list.
        return ErrorResponseFactory.toRegistrationResponse(volleyError, parsedError);
    }

    @Override
    public ConfirmEmail parseBody(String jsonBody) throws JsonParseException {
        return new Gson().fromJson(jsonBody, ConfirmEmail.class);
    }

    @Override
    public ConfirmEmailResponse createResponse(NetworkResponse networkResponse, ConfirmEmail parsedBody) {
        return new ConfirmEmailResponse(networkResponse.statusCode, parsedBody);
    }
}

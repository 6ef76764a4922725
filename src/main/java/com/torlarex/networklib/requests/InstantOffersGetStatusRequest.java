/*
 * Reads the offerwall restrictions with a bodyless GET and decodes both outcomes with Gson. On
 * success, parseBody logs the raw body with android Log.v under tag ailatest and maps it to
 * InstantOffersStatus, which createResponse wraps with the status code. On failure, parseErrorBody
 * maps the error body to RestrictionsError, and createErrorResponse passes it with the VolleyError
 * to ErrorResponseFactory. As a result, the error callback receives a RestrictionsErrorResponse
 * rather than an EmptyResponse.
 */
package com.torlarex.networklib.requests;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.InstantOffersStatusResponse;
import com.torlarex.networklib.pojos.responses.RestrictionsErrorResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.errors.RestrictionsError;
import com.torlarex.pojolib.backendapi.offerwall.InstantOffersStatus;

import org.json.JSONException;

public class InstantOffersGetStatusRequest extends SerializedBodyListenerRequest<InstantOffersStatusResponse, InstantOffersStatus, RestrictionsErrorResponse, RestrictionsError> {

    public InstantOffersGetStatusRequest(
                                  ResponseHandler<InstantOffersStatusResponse> handler,
                                  ErrorResponseCallback<RestrictionsErrorResponse> errorCallback) {
        // getRequestName is static so it can be called inside the super(...) arguments.
        super(Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/offerwall/restrictions",
                null,
                null,
                getRequestName(),
                handler,
                errorCallback,
                null);
    }

    @Override
    public RestrictionsError parseErrorBody(String responseBody) throws JsonParseException, JSONException {
        // An empty error body makes Gson return null, so createErrorResponse may receive a null
        // RestrictionsError.
        return new Gson().fromJson(responseBody, RestrictionsError.class);
    }

    @Override
    public RestrictionsErrorResponse createErrorResponse(VolleyError error, RestrictionsError errorObject) {
        return ErrorResponseFactory.toRestrictionsResponse(error, errorObject);
    }

    @Override
    public InstantOffersStatus parseBody(String responseBody) throws JsonParseException {
        // The body is logged before parsing, so bodies that then fail to parse still appear in
        // logcat.
        Log.v("ailatest", responseBody);
        return new Gson().fromJson(responseBody, InstantOffersStatus.class);
    }

    @Override
    public InstantOffersStatusResponse createResponse(NetworkResponse response, InstantOffersStatus body) {
        return new InstantOffersStatusResponse(response.statusCode, body);
    }

    public static String getRequestName() {
        return InstantOffersGetStatusRequest.class.getSimpleName();
    }
}

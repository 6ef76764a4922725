/*
 * Sends a request with the caller's HTTP method and optional BaseRequestBody, then reads the reply
 * as a PhoneValidationStatus using Gson. The parsed status is wrapped with the HTTP status code
 * into a PhoneValidationStatusResponse. Error replies are not parsed and become a generic
 * EmptyResponse built from the VolleyError.
 */
package com.torlarex.networklib.requests.base;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.PhoneValidationStatusResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.phonevalidation.PhoneValidationStatus;

public abstract class PhoneValidationRequest
        extends SerializedBodyListenerRequest<PhoneValidationStatusResponse, PhoneValidationStatus, EmptyResponse, Void>
{
    public PhoneValidationRequest(int method, String url, BaseRequestBody body, String tag,
                                  ResponseHandler<PhoneValidationStatusResponse> responseHandler,
                                  ErrorResponseCallback<EmptyResponse> errorCallback)
    {
        // The params string is fixed to null, so callers control only the method, URL, body, tag
        // and the two callbacks.
        super(method, url, body, null, tag, responseHandler,
                errorCallback, null);
    }

    @Override
    public Void parseErrorBody(String jsonBody) throws JsonParseException
    {
        return null;
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError error, Void responseBody)
    {
        return ErrorResponseFactory.toGenericErrorResponse(error);
    }

    @Override
    public PhoneValidationStatus parseBody(String jsonBody) throws JsonParseException
    {
        // Gson maps the JSON fields onto PhoneValidationStatus. Malformed input raises
        // JsonSyntaxException, which is a subclass of JsonParseException.
        return new Gson().fromJson(jsonBody, PhoneValidationStatus.class);
    }

    @Override
    public PhoneValidationStatusResponse createResponse(NetworkResponse response, PhoneValidationStatus responseBody)
    {
        // The response headers are not carried into the result.
        return new PhoneValidationStatusResponse(response.statusCode, responseBody);
    }
}

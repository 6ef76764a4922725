/*
 * Status-only request whose errors are reduced to a generic EmptyResponse without reading the
 * error body. It fixes StatusRequest's error types to EmptyResponse and Void. The two constructors
 * pass straight through, either with or without a success callback. Success handling is inherited
 * from StatusRequest, which reports only the status code and headers.
 */
package com.torlarex.networklib.requests.base;

import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.utils.ErrorResponseFactory;

public abstract class SimpleStatusRequest
        extends StatusRequest<EmptyResponse, Void>
{
    public <R extends BaseRequestBody> SimpleStatusRequest(int method, String url, R body, String tag,
                                                           ResponseHandler<StringMapResponse> responseHandler,
                                                           ErrorResponseCallback<EmptyResponse> errorCallback)
    {
        // This variant registers no success callback; results reach the caller only through the
        // response handler.
        super(method, url, body, tag, responseHandler, errorCallback);
    }

    public <R extends BaseRequestBody> SimpleStatusRequest(int method, String url, R body, String tag,
                                                           ResponseHandler<StringMapResponse> responseHandler,
                                                           ErrorResponseCallback<EmptyResponse> errorCallback,
                                                           SuccessCallback<StringMapResponse> successCallback)
    {
        super(method, url, body, tag, responseHandler, errorCallback, successCallback);
    }

    @Override
    public Void parseErrorBody(String jsonBody) throws JsonParseException
    {
        // The error body is not read, so createErrorResponse always gets null as responseBody.
        return null;
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError error, Void responseBody)
    {
        // Every failure maps to the same generic EmptyResponse, derived from the VolleyError
        // alone.
        return ErrorResponseFactory.toGenericErrorResponse(error);
    }
}

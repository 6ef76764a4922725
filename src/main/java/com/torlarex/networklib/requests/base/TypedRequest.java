/*
 * Base for requests that send a serialized body and expect a typed DataResponse, using generic
 * error handling. Error bodies are not parsed, and each failure becomes an EmptyResponse built
 * from the VolleyError. The two constructors pass the method, URL, body, params, tag and callbacks
 * straight to the superclass, and only one of them adds a success callback. Unlike BodyRequest, it
 * takes no cache flag.
 */
package com.torlarex.networklib.requests.base;

import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;

public abstract class TypedRequest<T extends DataResponse<S>, S>
        extends SerializedBodyListenerRequest<T, S, EmptyResponse, Void>
{
    public <R extends BaseRequestBody> TypedRequest(int method, String url, R body, String params, String tag,
                                                     ResponseHandler<T> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback)
    {
        // This variant registers no success callback, so results reach the caller only through the
        // response handler.
        super(method, url, body, params, tag, responseHandler,
                errorCallback);
    }

    public <R extends BaseRequestBody> TypedRequest(int method, String url, R body, String params, String tag,
                                                     ResponseHandler<T> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback,
                                                     SuccessCallback<T> successCallback)
    {
        super(method, url, body, params, tag, responseHandler,
                errorCallback, successCallback);
    }

    @Override
    public Void parseErrorBody(String jsonBody) throws JsonParseException
    {
        // The error body is discarded; returning null means createErrorResponse always receives a
        // null responseBody.
        return null;
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError error, Void responseBody)
    {
        // The error response is derived solely from the VolleyError, so every error looks the same
        // to the callback apart from what ErrorResponseFactory extracts.
        return ErrorResponseFactory.toGenericErrorResponse(error);
    }
}

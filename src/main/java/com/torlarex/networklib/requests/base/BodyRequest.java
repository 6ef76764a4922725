/*
 * Base for requests that send a serialized request body and expect a typed DataResponse, with
 * every error reduced to a generic EmptyResponse. All three constructors reach the serializing
 * superclass with the method, URL, body, params, tag, cache flag and callbacks. One of them also
 * installs a success callback, and another forwards a cancelableOnStop flag. On the error side,
 * parseErrorBody discards the body and createErrorResponse works from the VolleyError alone.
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
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;

public abstract class BodyRequest<T extends DataResponse<S>, S>
        extends SerializedBodyRequest<T, S, EmptyResponse, Void>
{
    public <R extends BaseRequestBody> BodyRequest(int method, String url, R body, String params, String tag, boolean shouldCache,
                                                   ResponseHandler<T> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback)
    {
        super(method, url, body, params, tag, shouldCache, responseHandler, errorCallback);
    }

    public <R extends BaseRequestBody> BodyRequest(int method, String url, R body, String params, String tag, boolean cacheResponse,
                                                   ResponseHandler<T> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback, SuccessCallback<T> successCallback)
    {
        this(method, url, body, params, tag, cacheResponse, responseHandler, errorCallback);
        // This assignment overwrites whatever the chained constructor left in responseListener, so
        // passing a null successCallback leaves no success listener.
        this.responseListener = successCallback;
    }

    public <R extends BaseRequestBody> BodyRequest(int method, String url, R body, String params, String tag, boolean shouldCache,
                                                   ResponseHandler<T> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback, boolean cancelableOnStop)
    {
        super(method, url, body, params, tag, shouldCache, responseHandler, errorCallback, cancelableOnStop);
    }

    @Override
    public Void parseErrorBody(String jsonBody) throws JsonParseException
    {
        // The error body is never parsed, so createErrorResponse always receives null as
        // responseBody.
        return null;
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError error, Void responseBody)
    {
        // The error response is built from the VolleyError alone, because responseBody is always
        // null here.
        return ErrorResponseFactory.toGenericErrorResponse(error);
    }
}

package com.torlarex.networklib.requests.base.baseabstract;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torlarex.networklib.BackendApiUtils;
import com.torlarex.networklib.pojos.ApiVolleyError;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseParser;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.ResponseParser;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.networklib.requestlisteners.converters.ErrorConverter;
import com.torlarex.networklib.requestlisteners.converters.SuccessConverter;

import ralrevan.LocalizedRequest;

/**
 * Like SerializedBodyRequest but built on LocalizedRequest, with no caching flag, retry or
 * cancelOnStop. The same rule applies: the body must already be serialized to JSON.
 */
public abstract class SerializedBodyListenerRequest<T extends DataResponse<S>, S, E extends ErrorCarryingResponse<O>, O> extends LocalizedRequest<T> implements ResponseParser<T, S>, ErrorResponseParser<E, O> {

    protected SuccessCallback<T> responseListener;

    /**
     *
     * @param method Request HTTP method
     * @param url Request URL
     * @param tag Request Tag
     * @param cacheKey Request Cache Key
     * @param responseHandler Success response callback
     * @param errorCallback Error response callback
     * @param body Request body to be attached. Expects {@link BaseRequestBody#getJsonString()} to be non-empty
     */
    public <R extends BaseRequestBody> SerializedBodyListenerRequest(int method, String url, R body, String tag, String cacheKey, ResponseHandler<T> responseHandler, ErrorResponseCallback<E> errorCallback){
        // A null body is passed on as a null string and skips the check below.
        super(method, url, body == null ? null : body.getJsonString(), tag, cacheKey, new SuccessConverter<>(responseHandler), new ErrorConverter<>(errorCallback));
        // A non-null body whose JSON string is null or empty is rejected before the request can be
        // queued.
        if(body != null && TextUtils.isEmpty(body.getJsonString())){
            throw new IllegalArgumentException("Request body is not serialized to JSON. Must use BackendApi.helper.serializeRequestBody() prior to adding the request to queue.");
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        // Only plain success counts here, not not-modified, and retry is always false.
        // responseListener is null unless the second constructor was used.
        return BackendApiUtils.parseNetworkResponse(this, responseListener, networkResponse, getTag().toString(), BackendApiUtils.isSuccess(networkResponse.statusCode), isCanceled(), false);
    }

    @Override
    protected ApiVolleyError parseNetworkError(VolleyError volleyError) {
        // Falls back to "UNKNOWN_REQUEST_TAG" when getTag() returns null.
        return BackendApiUtils.parseErrorResponse(this, volleyError, getTag() != null ? getTag().toString() : "UNKNOWN_REQUEST_TAG");
    }

    /**
     *
     * @param method Request HTTP method
     * @param url Request URL
     * @param tag Request Tag
     * @param cacheKey Request Cache Key
     * @param responseHandler Success response callback
     * @param errorCallback Error response callback
     * @param body Request body to be attached. Expects {@link BaseRequestBody#getJsonString()} to be non-empty
     * @param responseListener Success callback passed on when parsing the network response
     */
    public <R extends BaseRequestBody> SerializedBodyListenerRequest(int method, String url, R body, String tag, String cacheKey, ResponseHandler<T> responseHandler, ErrorResponseCallback<E> errorCallback, SuccessCallback<T> responseListener){
        // The body check runs inside the delegated constructor, so an unserialized body throws
        // before the listener is stored.
        this(method, url, body, tag, cacheKey, responseHandler, errorCallback);
        this.responseListener = responseListener;
    }

}

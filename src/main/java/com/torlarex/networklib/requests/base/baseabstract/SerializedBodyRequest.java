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

import ralrevan.CustomVolleyError;
import ralrevan.SecuredLocalizedRequest;

/**
 * Base for requests whose body is a serialized BaseRequestBody. Success parsing uses
 * ResponseParser and error parsing uses ErrorResponseParser. Both go through BackendApiUtils, with
 * this request passed in.
 */
public abstract class SerializedBodyRequest<T extends DataResponse<S>, S, E extends ErrorCarryingResponse<O>, O> extends SecuredLocalizedRequest<T> implements ResponseParser<T, S>, ErrorResponseParser<E, O> {

    protected SuccessCallback<T> responseListener;
    protected boolean retry;
    protected boolean cancelOnStop;

    /**
     *
     * @param method Request HTTP method
     * @param url Request URL
     * @param body Request body to be attached. Expects {@link BaseRequestBody#getJsonString()} to be non-empty
     * @param tag Request Tag
     * @param cacheKey Request Cache Key
     * @param shouldCache Signal whether the request should be cached
     * @param responseHandler Success response callback
     * @param errorCallback Error response callback
     */
    public <R extends BaseRequestBody> SerializedBodyRequest(int method, String url, R body, String tag, String cacheKey, boolean shouldCache, ResponseHandler<T> responseHandler, ErrorResponseCallback<E> errorCallback){
        // The body has to be read here because super() must run first. A null body is passed on as
        // a null string, so only a non-null body is checked below.
        super(method, url, body == null ? null : body.getJsonString(), tag, cacheKey,shouldCache, new SuccessConverter<>(responseHandler), new ErrorConverter<>(errorCallback));
        // Defaults to false, so cancel() goes straight to the superclass.
        cancelOnStop = false;
        // TextUtils.isEmpty treats null and "" alike. Throwing here means a body that was never
        // serialized fails at construction, not when the request is sent.
        if(body != null && TextUtils.isEmpty(body.getJsonString())){
            throw new IllegalArgumentException("Request body is not serialized to JSON. Must use BackendApi.helper.serializeRequestBody() prior to adding the request to queue.");
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        // Both success and not-modified status codes count as success here.
        // SerializedBodyListenerRequest accepts plain success only. The retry field is forwarded
        // as it stands.
        return BackendApiUtils.parseNetworkResponse(this, responseListener, networkResponse, getTag().toString(), BackendApiUtils.isSuccessOrNotModified(networkResponse.statusCode), isCanceled(), retry);
    }

    @Override
    protected ApiVolleyError parseNetworkError(VolleyError volleyError) {
        // Falls back to the literal "UNKNOWN_REQUEST_TAG" when getTag() returns null.
        return BackendApiUtils.parseErrorResponse(this, volleyError, getTag() != null ? getTag().toString() : "UNKNOWN_REQUEST_TAG");
    }

    /**
     * When cancelOnStop is set, reports a {@link CustomVolleyError} through getErrorListener() before delegating to the superclass.
     */
    @Override
    public void cancel() {
        // The error is reported only when both conditions hold. super.cancel() runs in every case,
        // always after the report.
        if(cancelOnStop && getErrorListener() != null){
            getErrorListener().onErrorResponse(new CustomVolleyError());
        }
        super.cancel();
    }

    /**
     *
     * @param method Request HTTP method
     * @param url Request URL
     * @param body Request body to be attached. Expects {@link BaseRequestBody#getJsonString()} to be non-empty
     * @param tag Request Tag
     * @param cacheKey Request Cache Key
     * @param shouldCache Signal whether the request should be cached
     * @param responseHandler Success response callback
     * @param errorCallback Error response callback
     * @param cancelOnStop Whether cancel() reports a CustomVolleyError before delegating to the superclass
     */
    public <R extends BaseRequestBody> SerializedBodyRequest(int method, String url, R body, String tag, String cacheKey, boolean shouldCache, ResponseHandler<T> responseHandler, ErrorResponseCallback<E> errorCallback, boolean cancelOnStop){
        super(method, url, body == null ? null : body.getJsonString(), tag, cacheKey,shouldCache, new SuccessConverter<>(responseHandler), new ErrorConverter<>(errorCallback));
        // Same as the first constructor, except cancelOnStop comes from the caller instead of
        // defaulting to false.
        this.cancelOnStop = cancelOnStop;
        if(body != null && TextUtils.isEmpty(body.getJsonString())){
            throw new IllegalArgumentException("Request body is not serialized to JSON. Must use BackendApi.helper.serializeRequestBody() prior to adding the request to queue.");
        }
    }

}

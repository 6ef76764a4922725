package com.torlarex.networklib.requests.base.baseabstract;

import com.android.volley.VolleyError;
import com.torlarex.networklib.BackendApiUtils;
import com.torlarex.networklib.pojos.ApiVolleyError;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseParser;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.networklib.requestlisteners.converters.ErrorConverter;
import com.torlarex.networklib.requestlisteners.converters.SuccessConverter;

import ralrevan.SecuredPayloadRequest;

/**
 * Base for requests whose body is a raw byte array handed to SecuredPayloadRequest. Unlike the
 * serialized-body bases, it does not implement ResponseParser and does not check the body. Only
 * error parsing is overridden here.
 */
public abstract class ByteBodyRequest<T extends DataResponse, E extends ErrorCarryingResponse<O>, O> extends SecuredPayloadRequest<T> implements ErrorResponseParser<E, O> {

    protected SuccessCallback<T> responseListener;

    /**
     *
     * @param method Request HTTP method
     * @param url Request URL
     * @param tag Request Tag
     * @param body Byte array representing the Payload body of the Request
     * @param responseHandler Success response callback
     * @param errorCallback Error response callback
     */
    public ByteBodyRequest(int method, String url, String tag, byte[] body, ResponseHandler<T> responseHandler, ErrorResponseCallback<E> errorCallback, boolean shouldCache){
        // The converters are built as raw types, so their type arguments are not checked at
        // compile time.
        super(method, url, tag, body, new SuccessConverter(responseHandler), new ErrorConverter(errorCallback), shouldCache);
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
     * @param body Byte array representing the Payload body of the Request
     * @param responseHandler Success response callback
     * @param errorCallback Error response callback
     * @param responseListener Additional success callback
     */
    public ByteBodyRequest(int method, String url, String tag, byte[] body, ResponseHandler<T> responseHandler,  ErrorResponseCallback<E> errorCallback, SuccessCallback<T> responseListener, boolean shouldCache){
        // Delegates first and then stores the listener. With the other constructor,
        // responseListener stays null.
        this(method, url, tag, body, responseHandler, errorCallback, shouldCache);
        this.responseListener = responseListener;
    }

}

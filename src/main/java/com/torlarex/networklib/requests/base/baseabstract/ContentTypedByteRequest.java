/*
 * Abstract base for a multipart upload request that takes the library's own callback types and a
 * raw byte body with its content type. The constructor wraps responseHandler in a SuccessConverter
 * and errorCallback in an ErrorConverter before handing them to MultipartUpload, and stores the
 * extra listener, body and content type in fields for subclasses. Network errors go through
 * BackendApiUtils.parseErrorResponse, with this request passed as its own ErrorResponseParser.
 */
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

import ralrevan.MultipartUpload;

public abstract class ContentTypedByteRequest<T extends DataResponse, E extends ErrorCarryingResponse<O>, O> extends MultipartUpload<T> implements ErrorResponseParser<E, O> {

    /**
     * Only stored here and never passed to the superclass, so a subclass must invoke it itself.
     */
    protected SuccessCallback<T> responseListener;
    /**
     * Only the array reference is stored, so any later change to the caller's array shows up here.
     */
    protected byte[] body;
    protected String contentType;

    public ContentTypedByteRequest(int method, String url, String tag, byte[] body, String contentType, ResponseHandler<T> responseHandler, ErrorResponseCallback<E> errorCallback, SuccessCallback<T> responseListener) {
        // Unlike the other base requests, MultipartUpload takes the tag last, after both
        // listeners.
        super(method, url, new SuccessConverter<>(responseHandler), new ErrorConverter<>(errorCallback), tag);
        this.responseListener = responseListener;
        this.body = body;
        this.contentType = contentType;
    }

    @Override
    protected ApiVolleyError parseNetworkError(VolleyError volleyError) {
        // Falls back to "UNKNOWN_REQUEST_TAG" when getTag() returns null.
        return BackendApiUtils.parseErrorResponse(this, volleyError, getTag() != null ? getTag().toString() : "UNKNOWN_REQUEST_TAG");
    }

}

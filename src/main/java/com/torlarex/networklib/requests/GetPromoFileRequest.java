/*
 * Downloads a file from a given URL with a GET and reports it through handlers typed for
 * ByteArrayResponse. The class's own generic types give the error side EmptyResponse and no parsed
 * error body. No error callback is passed, and error bodies are ignored: parseErrorBody returns
 * null, and createErrorResponse builds a generic response from the VolleyError alone.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.PolicyRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;

import ralrevan.RetryPolicyFactory;

/**
 * Asset file downloading request
 */
public class GetPromoFileRequest extends PolicyRequest<EmptyResponse, Void> {

    /**
     * url is passed through unchanged, with no API base URL prefix, so callers supply the full
     * address.
     */
    public GetPromoFileRequest(String url, ResponseHandler<ByteArrayResponse> responseHandler,
                               SuccessCallback<ByteArrayResponse> successCallback) {
        super(
                Request.Method.GET,
                url,
                "GetPromoFileRequest", // tag
                RetryPolicyFactory.RetryType.WOW_NO_RETRY_ON_AUTH_FAILURE,  // retryPolicyType
                responseHandler,
                null, // errorCallback
                successCallback
        );
    }

    @Override
    public Void parseErrorBody(String jsonBody) throws JsonParseException {
        // ignore
        return null;
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError volleyError, Void parsedError) {
        return ErrorResponseFactory.toGenericErrorResponse(volleyError);
    }
}

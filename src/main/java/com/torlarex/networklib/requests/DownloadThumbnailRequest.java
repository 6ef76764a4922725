package com.torlarex.networklib.requests;

import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.PolicyRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;

import ralrevan.RetryPolicyFactory.RetryType;

/**
 * Downloads a thumbnail from an absolute URL given by the caller, not from the backend base URL.
 */
public class DownloadThumbnailRequest extends PolicyRequest<EmptyResponse, Void> {

    /**
     * @brief Create the request for downloading a thumbnail.
     *
     * @param requestUrl The url where the image is located.
     * @param responseHandler A listener for the results of the request.
     * @param successCallback A listener for a successful download.
     */
    public DownloadThumbnailRequest(String requestUrl,
                                ResponseHandler<ByteArrayResponse> responseHandler,
                                SuccessCallback<ByteArrayResponse> successCallback) {
        // Uses retry type WOW_NO_RETRY_ON_AUTH_FAILURE and passes null as the error callback.
        super(Method.GET,
                requestUrl,
                "DownloadThumbnailRequest",
                RetryType.WOW_NO_RETRY_ON_AUTH_FAILURE,
                responseHandler,
                null,
                successCallback);
    }

    @Override
    public Void parseErrorBody(String body) throws JsonParseException {
        // The error body is not parsed
        return null;
    }

    /**
     * parseErrorBody always returns null, so the error response is built from the Volley error
     * alone.
     */
    @Override
    public EmptyResponse createErrorResponse(VolleyError volleyError, Void parsedErrorBody) {
        return ErrorResponseFactory.toGenericErrorResponse(volleyError);
    }

}

/*
 * Downloads a charity cover file by id with a GET that asks for octet-stream bytes, through
 * PolicyRequest with the retry setting WOW_DEFAULT_RETRY_COUNT. Success goes to the
 * ByteArrayResponse handler and success callback. On failure no body is parsed, and the error
 * response is built from the VolleyError alone.
 */
package com.torlarex.networklib.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.PolicyRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;

import java.util.Map;

import ralrevan.RequestManager;
import ralrevan.RetryPolicyFactory;

public class CharityCoverFileRequest extends PolicyRequest<EmptyResponse, Void> {

    public CharityCoverFileRequest(String fileId,
                                   ResponseHandler<ByteArrayResponse> responseHandler,
                                   SuccessCallback<ByteArrayResponse> successCallback) {

        // The fileId is appended to the path as given, without encoding, so it must already be
        // valid in a URL path. The error callback slot receives null.
        super(
                Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/account/charities/file/" + fileId,
                "GetCharityCoverFileRequest",
                RetryPolicyFactory.RetryType.WOW_DEFAULT_RETRY_COUNT,
                responseHandler,
                null,
                successCallback
        );
    }

    @Override
    public Void parseErrorBody(String responseBody) throws JsonParseException {
        // Returning null means the error body is never read; the Void type leaves nothing to
        // parse.
        return null;
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError error, Void body) {
        return ErrorResponseFactory.toGenericErrorResponse(error);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map from the base class is changed in place, so it must be mutable. The Accept entry
        // is set before RequestManager.addHeaders runs.
        Map<String, String> headers = super.getHeaders();
        headers.put("Accept", "application/octet-stream");
        RequestManager.addHeaders(headers);
        return headers;
    }
}

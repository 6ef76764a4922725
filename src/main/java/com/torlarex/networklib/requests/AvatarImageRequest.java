/*
 * Fetches raw avatar image bytes from a URL the caller supplies and reports them through
 * DataRequest to a ByteArrayResponse handler. The static helpers build the two avatar URL forms
 * and a cache key from an avatar id. The error body is never parsed, and createErrorResponse
 * always builds a generic error from the Volley error.
 */
package com.torlarex.networklib.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.DataRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;

import java.util.Map;

public class AvatarImageRequest extends DataRequest<EmptyResponse, Void> {

    public AvatarImageRequest(String url, String tag, ResponseHandler<ByteArrayResponse> responseHandler,
                              ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(Request.Method.GET,
                url,
                tag,
                responseHandler,
                errorResponseCallback,
                null);
        // This is set after super() returns, so any code in the DataRequest constructor sees the
        // flag's default value and not true.
        skipAuthCheck = true;
    }

    /**
     * The key depends only on the id, so both URL forms for one avatar share it. For example, id
     * abc gives AvatarGetImageRequest_abc.
     */
    public static String cacheKeyFor(String avatarId) {
        return "AvatarGetImageRequest_" + avatarId;
    }

    /**
     * The id goes into the path verbatim, so id 42 gives the base URL plus
     * /v3/avatar/get-avatar/42. A null id becomes the text null.
     */
    public static String avatarUrl(String avatarId) {
        return BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/avatar/get-avatar/%1$s", avatarId);
    }

    public static String avatarUrlWithDefault(String avatarId) {
        return BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/avatar/get-avatar-with-default/%1$s", avatarId);
    }

    /**
     * Returning null means createErrorResponse always receives null as its second argument.
     */
    @Override
    public Void parseErrorBody(String errorBody) throws JsonParseException {
        return null;
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError error, Void volleyError) {
        return ErrorResponseFactory.toGenericErrorResponse(error);
    }

    /**
     * Map.put replaces any Accept value the base headers already hold, so the request asks for an
     * image type.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> newHeaders = super.getHeaders();
        newHeaders.put("Accept", "image/*");
        return newHeaders;
    }

}

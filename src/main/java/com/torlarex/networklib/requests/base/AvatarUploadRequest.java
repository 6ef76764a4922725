/*
 * Uploads a byte array as a multipart POST and reports success as a response carrying only the
 * status code and headers. The constructor fixes the method to POST. When the reply arrives,
 * parseNetworkResponse accepts it only if the status check passes and an ETag header is present;
 * it then fires the success callback and returns a result that Volley does not cache.
 * getFileParams wraps the inherited content type and body as the single file part, and getHeaders
 * supplies a fresh header map. Errors carry no parsed body and become a generic EmptyResponse.
 */
package com.torlarex.networklib.requests.base;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApiUtils;
import com.torlarex.networklib.NetworkManager;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.baseabstract.ContentTypedByteRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.logging.LogLevel;

import java.util.HashMap;
import java.util.Map;

import ralrevan.CustomVolleyError;
import ralrevan.MultipartUpload;
import ralrevan.RequestManager;

public abstract class AvatarUploadRequest extends ContentTypedByteRequest<StringMapResponse, EmptyResponse, Void>
{
    public AvatarUploadRequest(String url, String tag, String contentType, byte[] bitmapData,
                               ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback,
                               SuccessCallback<StringMapResponse> successCallback)
    {
        super(Method.POST, url, tag, bitmapData, contentType, responseHandler, errorCallback, successCallback);
    }

    @Override
    protected Response<StringMapResponse> parseNetworkResponse(NetworkResponse response)
    {
        NetworkManager.getInstance().logMessage(LogLevel.D, getTag().toString(), "Response status code: " + response.statusCode);

        // A passing status is not enough on its own. TextUtils.isEmpty is true for a missing
        // (null) or zero-length ETag, so a passing status with no ETag still falls to the
        // ServerError branch.
        if (BackendApiUtils.isSuccess(response.statusCode) && !TextUtils.isEmpty(response.headers.get("ETag")))
        {
            // This is checked only after the status test, so a canceled upload yields an error
            // instead of calling the success callback.
            if (isCanceled())
            {
                return Response.error(new CustomVolleyError());
            }
            StringMapResponse successResponse = new StringMapResponse(response.statusCode, response.headers);

            if (responseListener != null)
            {
                // The success callback runs during parsing, before the result is returned to
                // Volley.
                responseListener.onSuccess(successResponse);
            }

            // Passing a null cache entry means Volley stores nothing for this upload.
            return Response.success(successResponse, null);
        }
        else
        {
            return Response.error(new ServerError(response));
        }
    }

    @Override
    protected Map<String, MultipartUpload<StringMapResponse>.FilePart> getFileParams() throws AuthFailureError
    {
        Map<String, MultipartUpload<StringMapResponse>.FilePart> fileParams = new HashMap<>();
        // The part is registered under the form field name "avatarFile". The map is new on each
        // call, so it always holds exactly this one part.
        fileParams.put("avatarFile",
                new MultipartUpload.FilePart(contentType, body));
        return fileParams;
    }

    @Override
    public Void parseErrorBody(String jsonBody) throws JsonParseException
    {
        return null;
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError error, Void responseBody)
    {
        return ErrorResponseFactory.toGenericErrorResponse(error);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        // This starts from an empty map rather than the superclass headers, so only the entries
        // RequestManager.addHeaders puts in are sent.
        Map<String, String> headers = new HashMap<>();
        RequestManager.addHeaders(headers);

        return headers;
    }
}

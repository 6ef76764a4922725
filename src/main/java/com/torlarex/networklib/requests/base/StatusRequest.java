/*
 * Sends an optional serialized body and judges the reply by status code alone, returning a
 * StringMapResponse of the status and headers. parseNetworkResponse does all the work. It checks
 * the status, returns an error if the request was canceled, fires the success callback and returns
 * an uncached result. The response data is never parsed, and the error response types are left to
 * subclasses through E and O.
 */
package com.torlarex.networklib.requests.base;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApiUtils;
import com.torlarex.networklib.NetworkManager;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.pojolib.logging.LogLevel;

import ralrevan.CustomVolleyError;

public abstract class StatusRequest<E extends ErrorCarryingResponse<O>, O>
        extends SerializedBodyListenerRequest<StringMapResponse, Void, E, O>
{
    public <R extends BaseRequestBody> StatusRequest(int method, String url, R body, String tag,
                                                      ResponseHandler<StringMapResponse> responseHandler,
                                                      ErrorResponseCallback<E> errorCallback)
    {
        // The params string is always null for status requests, while the body may be any
        // BaseRequestBody or null.
        super(method, url, body, null, tag, responseHandler,
                errorCallback);
    }

    public <R extends BaseRequestBody> StatusRequest(int method, String url, R body, String tag,
                                                      ResponseHandler<StringMapResponse> responseHandler,
                                                      ErrorResponseCallback<E> errorCallback,
                                                      SuccessCallback<StringMapResponse> successCallback)
    {
        super(method, url, body, null, tag, responseHandler,
                errorCallback, successCallback);
    }

    @Override
    protected Response<StringMapResponse> parseNetworkResponse(NetworkResponse response)
    {
        NetworkManager.getInstance().logMessage(LogLevel.D, getTag().toString(), "Response status code: " + response.statusCode);

        // Only the status code decides the outcome. response.data is never read, so an empty reply
        // body still counts as success.
        if (BackendApiUtils.isSuccess(response.statusCode))
        {
            // A canceled request returns CustomVolleyError instead of reaching the success
            // callback.
            if (isCanceled())
            {
                return Response.error(new CustomVolleyError());
            }
            StringMapResponse successResponse = new StringMapResponse(response.statusCode, response.headers);

            if (responseListener != null)
            {
                // The success callback fires during parsing, before the result is handed back to
                // Volley.
                responseListener.onSuccess(successResponse);
            }

            // The null cache entry means the result is not stored in Volley's cache.
            return Response.success(successResponse, null);
        }
        else
        {
            return Response.error(new ServerError(response));
        }
    }

    @Override
    public Void parseBody(String jsonBody) throws JsonParseException
    {
        // This returns null because parseNetworkResponse above builds the result from the status
        // and headers without parsing any body.
        return null;
    }

    @Override
    public StringMapResponse createResponse(NetworkResponse response, Void responseBody)
    {
        // This returns null for the same reason: the StringMapResponse is created directly in
        // parseNetworkResponse, not through this method.
        return null;
    }
}

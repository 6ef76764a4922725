/*
 * Fetches raw bytes and returns them as a ByteArrayResponse holding the status code, headers and
 * data, cached according to the reply's cache headers. parseNetworkResponse accepts the reply only
 * if the status check passes and the data is not null. It honors cancellation unless skipAuthCheck
 * is set, then fires the success callback and returns the result. Any other reply becomes a
 * ServerError carrying the network response.
 */
package com.torlarex.networklib.requests.base;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.torlarex.networklib.BackendApiUtils;
import com.torlarex.networklib.NetworkManager;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.networklib.requests.base.baseabstract.ByteBodyRequest;
import com.torlarex.pojolib.logging.LogLevel;

import ralrevan.CustomVolleyError;

public abstract class DataRequest<E extends ErrorCarryingResponse<O>, O>
        extends ByteBodyRequest<ByteArrayResponse, E, O>
{
    // when true, the response is delivered even if the request has been canceled
    protected boolean skipAuthCheck;

    public DataRequest(int method, String url, String tag, ResponseHandler<ByteArrayResponse> responseHandler,
                         ErrorResponseCallback<E> errorCallback, SuccessCallback<ByteArrayResponse> successCallback)
    {
        super(method, url, tag, null, responseHandler, errorCallback, successCallback, false);
    }

    @Override
    protected Response<ByteArrayResponse> parseNetworkResponse(NetworkResponse response)
    {
        NetworkManager.getInstance().logMessage(LogLevel.D, getTag().toString(), "Response status code: " + response.statusCode);
        // A null data array fails this test even when the status passes, so a reply with no bytes
        // is never delivered as a success.
        if (BackendApiUtils.isSuccessOrNotModified(response.statusCode) && response.data != null)
        {
            // skipAuthCheck starts false, as any boolean field does, so a canceled request returns
            // CustomVolleyError. A subclass that sets it to true still gets the bytes and the
            // success callback after cancellation.
            if (isCanceled() && !skipAuthCheck)
            {
                return Response.error(new CustomVolleyError());
            }
            ByteArrayResponse successResponse = new ByteArrayResponse(response.statusCode, response.headers, response.data);

            if (responseListener != null)
            {
                // This runs during parsing, before the result is returned to Volley.
                responseListener.onSuccess(successResponse);
            }

            // Unlike the other requests here, a cache entry is built from the response headers, so
            // Volley may later serve this result from its cache.
            return Response.success(successResponse, HttpHeaderParser.parseCacheHeaders(response));
        }
        else
        {
            return Response.error(new ServerError(response));
        }
    }
}

/*
 * Fetches raw bytes with a caller-chosen HTTP method and retry type, returning a ByteArrayResponse
 * that holds the status code and data. parseNetworkResponse accepts the reply only when the status
 * check passes and the data is not null. It returns an error if the request was canceled;
 * otherwise it fires the success callback and returns an uncached result. Unlike DataRequest,
 * cancellation here is always honored and the response headers are not kept.
 */
package com.torlarex.networklib.requests.base;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.torlarex.networklib.NetworkManager;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.networklib.requests.base.baseabstract.ByteBodyListenerRequest;
import com.torlarex.networklib.BackendApiUtils;
import com.torlarex.pojolib.logging.LogLevel;

import ralrevan.CustomVolleyError;
import ralrevan.RetryPolicyFactory;

public abstract class PolicyRequest<E extends ErrorCarryingResponse<O>, O>
        extends ByteBodyListenerRequest<ByteArrayResponse, E, O>
{
    public PolicyRequest(int method, String url, String tag, RetryPolicyFactory.RetryType retryType,
                         ResponseHandler<ByteArrayResponse> responseHandler, ErrorResponseCallback<E> errorCallback,
                         SuccessCallback<ByteArrayResponse> successCallback)
    {
        super(method, url, tag, null, responseHandler, errorCallback, successCallback);
        // The retry policy is set after super so that the factory receives the constructed
        // request; the caller's retryType selects the kind of policy.
        setRetryPolicy(new RetryPolicyFactory().createRetryPolicy(retryType, this));
    }

    @Override
    protected Response<ByteArrayResponse> parseNetworkResponse(NetworkResponse response)
    {
        NetworkManager.getInstance().logMessage(LogLevel.D, getTag().toString(), "Response status code: " + response.statusCode);
        if (BackendApiUtils.isSuccess(response.statusCode) && response.data != null)
        {
            // There is no override flag here, so a canceled request always ends in
            // CustomVolleyError instead of reaching the success callback.
            if (isCanceled())
            {
                return Response.error(new CustomVolleyError());
            }
            // This constructor takes no headers, so the response headers are dropped.
            ByteArrayResponse successResponse = new ByteArrayResponse(response.statusCode, response.data);

            if (responseListener != null)
            {
                responseListener.onSuccess(successResponse);
            }

            // The null cache entry means Volley caches nothing for this request.
            return Response.success(successResponse, null);
        }
        else
        {
            return Response.error(new ServerError(response));
        }
    }
}

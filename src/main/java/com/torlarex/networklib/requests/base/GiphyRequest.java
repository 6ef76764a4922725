/*
 * Issues a GET for a Giphy result and turns the JSON reply into a GiphyResultResponse tagged with
 * the offset it was requested at. The superclass performs the fetch and calls parseBody and
 * createResponse. Those methods deserialize the body through GiphyGifDeserializer and wrap it with
 * the status code and the stored offset. Retries use a policy taken from RetryPolicyFactory, and
 * errors yield a generic EmptyResponse with no parsed body.
 */
package com.torlarex.networklib.requests.base;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.GiphyResultResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.giphy.GiphyResult;
import com.torlarex.pojolib.deserializers.GiphyGifDeserializer;

import ralrevan.RetryPolicyFactory;

public abstract class GiphyRequest extends SerializedBodyListenerRequest<GiphyResultResponse, GiphyResult, EmptyResponse, Void>
{
    /**
     * The offset is kept only so that createResponse can copy it into the response, which lets the
     * receiver tell which offset the result belongs to.
     */
    private int offset;

    public GiphyRequest(String url, int offset, String tag, ResponseHandler<GiphyResultResponse> responseHandler,
                         ErrorResponseCallback<EmptyResponse> errorCallback)
    {
        super(Method.GET, url, null, null, tag, responseHandler,
                errorCallback, null);
        this.offset = offset;

        // The retry policy is set after super returns, because the factory is handed this fully
        // constructed request.
        setRetryPolicy(new RetryPolicyFactory().
                createRetryPolicy(RetryPolicyFactory.RetryType.WOW_NO_RETRY_ON_AUTH_FAILURE, this));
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
    public GiphyResult parseBody(String jsonBody) throws JsonParseException
    {
        // Parsing is delegated to GiphyGifDeserializer, and a JsonParseException it throws passes
        // out of parseBody.
        return GiphyGifDeserializer.parseGiphyResult(jsonBody);
    }

    @Override
    public GiphyResultResponse createResponse(NetworkResponse response, GiphyResult responseBody)
    {
        return new GiphyResultResponse(response.statusCode, responseBody, offset);
    }
}

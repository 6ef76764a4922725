/*
 * GETs a network size from a caller-supplied URL and maps the JSON reply onto NetworkSize with
 * Gson, wrapping the result with the status code. Error replies are not parsed; each one becomes a
 * generic EmptyResponse built from the VolleyError.
 */
package com.torlarex.networklib.requests.base;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.NetworkSizeResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.NetworkSize;

public abstract class NetworkSizeRequest extends SerializedBodyListenerRequest<NetworkSizeResponse, NetworkSize, EmptyResponse, Void>
{
    public NetworkSizeRequest(String url, String tag, ResponseHandler<NetworkSizeResponse> responseHandler,
                              ErrorResponseCallback<EmptyResponse> errorCallback)
    {
        super(Method.GET, url, null, null, tag, responseHandler,
                errorCallback, null);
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
    public NetworkSize parseBody(String jsonBody) throws JsonParseException
    {
        // A new Gson instance is created on each call, using Gson's default mapping of JSON field
        // names onto NetworkSize fields. Malformed JSON raises a JsonParseException.
        return new Gson().fromJson(jsonBody, NetworkSize.class);
    }

    @Override
    public NetworkSizeResponse createResponse(NetworkResponse response, NetworkSize responseBody)
    {
        // Only the status code and the parsed body are kept; the response headers are dropped.
        return new NetworkSizeResponse(response.statusCode, responseBody);
    }
}

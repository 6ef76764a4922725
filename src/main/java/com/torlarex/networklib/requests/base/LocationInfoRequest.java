/*
 * GETs location info from a fixed path under the configured backend base URL and returns it as a
 * LocationInfoResponse. The JSON body is parsed through LocationInfo.fromJson and then wrapped
 * with the status code and response headers. Error replies are not parsed and become a generic
 * EmptyResponse.
 */
package com.torlarex.networklib.requests.base;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.LocationInfoResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.LocationInfo;

public abstract class LocationInfoRequest extends SerializedBodyListenerRequest<LocationInfoResponse, LocationInfo, EmptyResponse, Void>
{
    public LocationInfoRequest(String tag, ResponseHandler<LocationInfoResponse> responseHandler,
                               ErrorResponseCallback<EmptyResponse> errorCallback)
    {
        // The URL is assembled once, from the config as it stands at construction. A base-URL
        // change made later does not affect a request that has already been built.
        super(Method.GET, BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/location/info", null,
                null, tag, responseHandler, errorCallback);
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
    public LocationInfo parseBody(String jsonBody) throws JsonParseException
    {
        // Parsing is left to LocationInfo.fromJson, and any JsonParseException it throws
        // propagates out of parseBody.
        return LocationInfo.fromJson(jsonBody);
    }

    @Override
    public LocationInfoResponse createResponse(NetworkResponse response, LocationInfo responseBody)
    {
        // Unlike the network-size and phone-validation responses, this one keeps the response
        // headers alongside the parsed body.
        return new LocationInfoResponse(response.statusCode, response.headers,
                                        responseBody);
    }
}

/*
 * Fetches the ad waterfall configuration list with a GET that sends no body, and turns the JSON
 * reply into a list of AdWaterfallConfigDTO. The constructor fixes the method and URL, parseBody
 * converts the raw text, and createResponse pairs that list with the HTTP status code for the
 * response handler.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.AdWaterfallConfigsResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.adsconfig.AdWaterfallConfigDTO;
import com.torlarex.pojolib.backendapi.adsconfig.AdWaterfallsConfigConverter;

import java.util.List;

public class AdWaterfallsConfigRequest extends TypedRequest<AdWaterfallConfigsResponse, List<AdWaterfallConfigDTO>> {

    public AdWaterfallsConfigRequest(ResponseHandler<AdWaterfallConfigsResponse> responseHandler,
                                     ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The URL is the configured base URL plus a fixed path, read from BackendApi when the
        // request is constructed, so a later base URL change does not reach a request that already
        // exists.
        super(
                Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/ads/waterfall/android",
                null,
                null,
                "GetAdWaterfallsConfigRequest",
                responseHandler,
                errorResponseCallback,
                null
        );
    }

    @Override
    public List<AdWaterfallConfigDTO> parseBody(String responseBody) throws JsonParseException {
        // All parsing is left to AdWaterfallsConfigConverter, and a JsonParseException it throws
        // passes straight out of this method.
        return AdWaterfallsConfigConverter.toAdWaterfallsConfigDTO(responseBody);
    }

    @Override
    public AdWaterfallConfigsResponse createResponse(NetworkResponse response, List<AdWaterfallConfigDTO> body) {
        return new AdWaterfallConfigsResponse(response.statusCode, body);
    }
}

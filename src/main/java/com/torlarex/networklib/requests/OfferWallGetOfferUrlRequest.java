/*
 * Requests the URL of one offerwall offer with a GET whose query carries a request id and an offer
 * id. It wraps the parsed OfferWallOfferUrlResponse, with the status code, in an
 * OfferWallOfferUrlResult, and sends no body and no success callback.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OfferWallOfferUrlResult;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOfferUrlResponse;

public class OfferWallGetOfferUrlRequest extends TypedRequest<OfferWallOfferUrlResult, OfferWallOfferUrlResponse> {

    public OfferWallGetOfferUrlRequest(String requestId, String offerId, ResponseHandler<OfferWallOfferUrlResult> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // For requestId "r1" and offerId "o2" the address ends in
        // "/v3/offerwall/offer/?request_id=r1&offer_id=o2"; both values go in unencoded.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + String.format("/v3/offerwall/offer/?request_id=%1$s&offer_id=%2$s", requestId, offerId),
                null,
                null,
                "OfferWallGetOfferUrlRequest",
                responseHandler,
                errorResponseCallback,
                null);
    }

    @Override
    public OfferWallOfferUrlResponse parseBody(String jsonBody) throws JsonParseException {
        // Gson fills the result from the JSON object; malformed text throws JsonSyntaxException.
        return new Gson().fromJson(jsonBody, OfferWallOfferUrlResponse.class);
    }

    @Override
    public OfferWallOfferUrlResult createResponse(NetworkResponse networkResponse, OfferWallOfferUrlResponse parsedBody) {
        return new OfferWallOfferUrlResult(networkResponse.statusCode, parsedBody);
    }
}

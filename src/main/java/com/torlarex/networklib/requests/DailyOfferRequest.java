/*
 * Posts an offer-wall request body and reads one daily offer back. parseBody hands the JSON to the
 * OfferWallOfferDeserializer registered for the OfferWallOffer type, and createResponse wraps the
 * result with the HTTP status for the response handler.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.OfferWallOffersRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.FyberOfferWallOfferResult;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffer;
import com.torlarex.pojolib.deserializers.OfferWallOfferDeserializer;

public class DailyOfferRequest extends TypedRequest<FyberOfferWallOfferResult, FyberOfferWallOffer> {

    public DailyOfferRequest(OfferWallOffersRequestBody requestBody,
                             ResponseHandler<FyberOfferWallOfferResult> responseHandler,
                             ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(Request.Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/offerwall/daily-offer",
                requestBody,
                null,
                "GetDailyOfferRequest",
                responseHandler,
                errorResponseCallback,
                null);
    }

    @Override
    public FyberOfferWallOffer parseBody(String responseBody) throws JsonParseException {
        // The adapter is registered for OfferWallOffer, the same type later passed to fromJson, so
        // Gson calls the custom deserializer instead of reflective field mapping.
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<OfferWallOffer>() {
        }.getType();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(type, new OfferWallOfferDeserializer());
        // A new Gson is built on every call. The generic result is cast to this method's declared
        // return type, so the deserializer must produce that subtype or a ClassCastException is
        // thrown here.
        return gsonBuilder.create().fromJson(responseBody, type);
    }

    @Override
    public FyberOfferWallOfferResult createResponse(NetworkResponse networkResponse, FyberOfferWallOffer body) {
        return new FyberOfferWallOfferResult(networkResponse.statusCode,
                body);
    }
}

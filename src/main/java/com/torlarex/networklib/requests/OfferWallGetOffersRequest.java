/*
 * Posts an OfferWallOffersRequestBody to /v3/offerwall/offers and turns the JSON reply into an
 * OfferWallOffersResponse. createResponse wraps that payload with the HTTP status code in an
 * OfferWallOffersResult, the type the response handler is parameterized with. parseBody registers
 * OfferWallOffersDeserializer for the top-level OfferWallOffersResponse type and asks Gson for
 * that type, so the deserializer rather than reflection builds the whole object.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.OfferWallOffersRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OfferWallOffersResult;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffersResponse;
import com.torlarex.pojolib.deserializers.OfferWallOffersDeserializer;

import java.lang.reflect.Type;

public class OfferWallGetOffersRequest extends TypedRequest<OfferWallOffersResult, OfferWallOffersResponse> {

    /**
     * @brief Create the request for getting a listings of offers from the offer wall
     * @param requestBody Body of the request
     * @param responseHandler A listener for the results of the request
     * @param errorResponseCallback A listener for an error while getting the listing of offers
     */
    public OfferWallGetOffersRequest(OfferWallOffersRequestBody requestBody,
                                     ResponseHandler<OfferWallOffersResult> responseHandler,
                                     ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The request body goes third, a null fourth, and the success callback is explicitly null.
        super(Method.POST,
                String.format("%1$s/v3/offerwall/offers", BackendApi.getInstance().getConfig().getBaseUrl()),
                requestBody,
                null,
                "OfferWallGetOffersRequest",
                responseHandler,
                errorResponseCallback,
                null /*successCallback*/);
    }

    @Override
    public OfferWallOffersResponse parseBody(String body) throws JsonParseException {
        // OfferWallOffersResponse is not generic, so this TypeToken yields the same Type as
        // OfferWallOffersResponse.class.
        Type listType = new TypeToken<OfferWallOffersResponse>() {}.getType();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Because the adapter is registered for the root type, fromJson with that type hands the
        // root JSON value straight to the deserializer.
        gsonBuilder.registerTypeAdapter(listType, new OfferWallOffersDeserializer());

        return gsonBuilder.create().fromJson(body, listType);
    }

    @Override
    public OfferWallOffersResult createResponse(NetworkResponse networkResponse,
                                              OfferWallOffersResponse parsedResponse) {
        return new OfferWallOffersResult(networkResponse.statusCode, parsedResponse);
    }

}

/*
 * Fetches one shop's details by its hash with a bodiless GET and maps the JSON reply onto ShopNO
 * with plain Gson. createResponse keeps only the status code.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.ShopNOResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.shop.ShopNO;

public class ShopDetailsRequest extends BodyRequest<ShopNOResponse, ShopNO> {

    public ShopDetailsRequest(String shopHash,
                              ResponseHandler<ShopNOResponse> responseHandler,
                              ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // shopHash goes into the path without encoding. For shopHash a1b2 the URL ends in
        // /v3/shops/shop/a1b2, and a null hash becomes the text null.
        super(
                Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/shops/shop/%1$s", shopHash),
                null,
                null,
                "ShopGetShopDetailsRequest",
                true,
                responseHandler,
                errorResponseCallback
        );
    }

    @Override
    public ShopNO parseBody(String responseBody) throws JsonParseException {
        // Uses default Gson reflection, so JSON keys must match ShopNO field names, and unknown
        // keys are ignored.
        return new Gson().fromJson(responseBody, ShopNO.class);
    }

    @Override
    public ShopNOResponse createResponse(NetworkResponse response, ShopNO body) {
        return new ShopNOResponse(response.statusCode, body);
    }
}

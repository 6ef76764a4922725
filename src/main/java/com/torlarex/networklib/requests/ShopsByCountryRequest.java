/*
 * Lists the shops of one country, page by page, with a bodiless GET. It maps the JSON onto
 * ShopGetShopsResult, the same result type the search request uses, and the response keeps only
 * the status code.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.ShopGetShopsResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.shop.ShopGetShopsResult;

/**
 * Extends BodyRequest and passes the true flag, like CountryListRequest and ShopDetailsRequest.
 * The search request, which shares this result type, extends TypedRequest instead.
 */
public class ShopsByCountryRequest extends BodyRequest<ShopGetShopsResponse, ShopGetShopsResult> {

    public ShopsByCountryRequest(String countryCode,
                                   int page,
                                   int pageSize,
                                   ResponseHandler<ShopGetShopsResponse> responseHandler,
                                   ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // countryCode is upper-cased, so it must not be null, and it goes into the path without
        // encoding. For example, countryCode se, page 2 and pageSize 50 give
        // /v3/shops/countries/SE?page=2&pageSize=50.
        super(
                Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/shops/countries/%1$s?page=%2$s&pageSize=%3$s", countryCode.toUpperCase(),page,pageSize),
                null,
                null,
                "ShopGetShopsRequest",
                true,
                responseHandler,
                errorResponseCallback
        );
    }

    @Override
    public ShopGetShopsResult parseBody(String responseBody) throws JsonParseException {
        return new Gson().fromJson(responseBody, ShopGetShopsResult.class);
    }

    @Override
    public ShopGetShopsResponse createResponse(NetworkResponse response, ShopGetShopsResult body) {
        return new ShopGetShopsResponse(response.statusCode, body);
    }
}

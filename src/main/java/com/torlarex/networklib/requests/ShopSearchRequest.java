/*
 * Searches shops by free-text address within one country, one page at a time, with a bodiless GET
 * whose query carries all four inputs. It maps the JSON onto ShopGetShopsResult, and the response
 * keeps only the status code.
 */
package com.torlarex.networklib.requests;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.ShopGetShopsResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.shop.ShopGetShopsResult;

public class ShopSearchRequest extends TypedRequest<ShopGetShopsResponse, ShopGetShopsResult> {

    public ShopSearchRequest(String address,
                             String countryCode,
                             int page,
                             int pageSize,
                              ResponseHandler<ShopGetShopsResponse> responseHandler,
                             ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // Only the address is percent-encoded; countryCode is upper-cased, so it must not be null;
        // the ints are written in decimal. For example, address Main St 5, countryCode de, page 0
        // and pageSize 20 give ?q=Main%20St%205&country=DE&page=0&pageSize=20.
        super(
                Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/shops/search?q=%1$s&country=%2$s&page=%3$s&pageSize=%4$s",Uri.encode(address),countryCode.toUpperCase(),page,pageSize),
                null,
                null,
                "ShopSearchRequest",
                responseHandler,
                errorResponseCallback
        );
    }

    @Override
    public ShopGetShopsResult parseBody(String responseBody) throws JsonParseException {
        // Plain Gson mapping into the same result type that ShopsByCountryRequest parses.
        return new Gson().fromJson(responseBody, ShopGetShopsResult.class);
    }

    @Override
    public ShopGetShopsResponse createResponse(NetworkResponse response, ShopGetShopsResult body) {
        return new ShopGetShopsResponse(response.statusCode, body);
    }
}

/*
 * Fetches the country list with a GET and parses it through CountryListDeserializer, keeping the
 * response headers alongside the status code. The method and URL come from public static helpers,
 * and parsing is also exposed statically. This lets other code build or parse the same call
 * without a request instance.
 */
package com.torlarex.networklib.requests;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.CountryListResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.country.CountryList;
import com.torlarex.pojolib.deserializers.CountryListDeserializer;

public class CountryListRequest extends BodyRequest<CountryListResponse, CountryList> {

    public static int getHttpMethod() {
        return Method.GET;
    }

    public static String buildUrl() {
        return BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/location/countries";
    }

    public CountryListRequest(ResponseHandler<CountryListResponse> responseHandler,
                              ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The constructor takes its method and URL from the two static helpers, so they stay
        // identical to what outside callers compute from the same helpers.
        super(
                getHttpMethod(),
                buildUrl(),
                null,
                null,
                "GetCountryListRequest",
                true,
                responseHandler,
                errorResponseCallback
        );
    }

    @Override
    public CountryList parseBody(String responseBody) throws JsonParseException {
        return parseCountryList(responseBody);
    }

    @Override
    public CountryListResponse createResponse(NetworkResponse response, CountryList body) {
        return new CountryListResponse(response.statusCode, response.headers, body);
    }

    public static CountryList parseCountryList(String responseBody) {
        // TextUtils.isEmpty is true for both null and zero-length text. An empty reply therefore
        // yields a null CountryList instead of reaching the deserializer.
        if(TextUtils.isEmpty(responseBody)) {
            return null;
        }
        return CountryListDeserializer.parseCountryList(responseBody);
    }
}

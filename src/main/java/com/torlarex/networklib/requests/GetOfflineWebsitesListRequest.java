/*
 * Downloads the list of offline websites with a GET and wraps the parsed list, with the status
 * code, in an OfflineWebsiteListResponse. The URL is taken whole from the config instead of being
 * built from the API base URL. The JSON parsing lives in a static method that parseBody calls, so
 * the same conversion can be used without building a request.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OfflineWebsiteListResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.OfflineWebsite;

import java.lang.reflect.Type;
import java.util.List;

public class GetOfflineWebsitesListRequest extends TypedRequest<OfflineWebsiteListResponse, List<OfflineWebsite>> {

    public GetOfflineWebsitesListRequest(ResponseHandler<OfflineWebsiteListResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // getOfflineWebsitesUrl supplies the full address; no path is appended.
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getOfflineWebsitesUrl(),
                null,
                null,
                "GetOfflineWebsitesListRequest",
                responseHandler,
                errorResponseCallback);
    }

    /**
     * Expects a JSON array: each element becomes an OfflineWebsite, an empty array gives an empty
     * list, and a null string gives null.
     */
    public static List<OfflineWebsite> parseOfflineWebsites(final String jsonBody) {
        Type listType = new TypeToken<List<OfflineWebsite>>() {
        }.getType();
        return new Gson().fromJson(jsonBody, listType);
    }

    @Override
    public List<OfflineWebsite> parseBody(String jsonBody) throws JsonParseException {
        return parseOfflineWebsites(jsonBody);
    }

    @Override
    public OfflineWebsiteListResponse createResponse(NetworkResponse networkResponse, List<OfflineWebsite> parsedBody) {
        return new OfflineWebsiteListResponse(networkResponse.statusCode, parsedBody);
    }
}

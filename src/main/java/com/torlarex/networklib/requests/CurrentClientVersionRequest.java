/*
 * Fetches the current client version list with a GET and parses the JSON array in the reply into
 * ClientVersion objects. TypedRequest calls parseBody on the body text and then createResponse,
 * which wraps the list with the HTTP status for the response handler. No success callback is
 * passed.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.ClientVersionListResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.clientversion.ClientVersion;

import java.util.List;

public class CurrentClientVersionRequest extends TypedRequest<ClientVersionListResponse, List<ClientVersion>> {

    public CurrentClientVersionRequest(ResponseHandler<ClientVersionListResponse> responseHandler,
                                       ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/user/client/current/version",
                null,
                null,
                "GetCurrentClientVersionRequest",
                responseHandler,
                errorResponseCallback,
                null);
    }

    @Override
    public List<ClientVersion> parseBody(String responseBody) throws JsonParseException {
        // The TypeToken carries the element type. A bare List would leave Gson building generic
        // maps instead of ClientVersion objects.
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<ClientVersion>>() {
        }.getType();
        // There is no null guard here, so an empty body gives a null list to createResponse.
        return new Gson().fromJson(responseBody, type);
    }

    @Override
    public ClientVersionListResponse createResponse(NetworkResponse networkResponse, List<ClientVersion> body) {
        return new ClientVersionListResponse(networkResponse.statusCode,
                body);
    }
}

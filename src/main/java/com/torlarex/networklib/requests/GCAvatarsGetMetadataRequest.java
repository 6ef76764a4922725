/*
 * Loads room avatar metadata with a bodyless GET. parseBody reads the body as a flat JSON object
 * of string to string and stores it in a GCAvatarsMetadata. createResponse pairs that object with
 * the status code for the handler and success callback. A nested object or array as a value makes
 * Gson throw JsonParseException out of parseBody.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.GCAvatarsMetadataResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.gcavatar.GCAvatarsMetadata;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GCAvatarsGetMetadataRequest extends TypedRequest<GCAvatarsMetadataResponse, GCAvatarsMetadata> {

    public GCAvatarsGetMetadataRequest(
                                  ResponseHandler<GCAvatarsMetadataResponse> handler,
                                  ErrorResponseCallback<EmptyResponse> errorCallback,
                                  SuccessCallback<GCAvatarsMetadataResponse> successCallback) {
        super(Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/avatar/room/metadata",
                null,
                null,
                GCAvatarsGetMetadataRequest.class.getSimpleName(), handler, errorCallback, successCallback);
    }

    @Override
    public GCAvatarsMetadata parseBody(String responseBody) throws JsonParseException {
        Type t = new TypeToken<Map<String, String>>() {}.getType();
        Gson gson = new GsonBuilder().create();
        // For a body such as {"r1":"abc"} this yields a one-entry map from r1 to abc. Numeric
        // values are read as their text form.
        Map<String, String> map = gson.fromJson(responseBody, t);
        if (map == null) {
            // an empty body parses to null, fall back to an empty map
            map = new HashMap<String, String>();
        }

        // Because of the fallback above, setGcAvatarsMetadata always receives a non-null map,
        // which is empty when the body was empty.
        GCAvatarsMetadata avatarsMetadata = new GCAvatarsMetadata();
        avatarsMetadata.setGcAvatarsMetadata(map);

        return avatarsMetadata;
    }

    @Override
    public GCAvatarsMetadataResponse createResponse(NetworkResponse response, GCAvatarsMetadata body) {
        // Only the status code and the wrapped metadata go into the response; headers are not
        // kept.
        return new GCAvatarsMetadataResponse(response.statusCode, body);
    }
}

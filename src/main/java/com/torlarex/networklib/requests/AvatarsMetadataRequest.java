/*
 * Requests the user's avatar metadata with a GET and turns the JSON object in the reply into an
 * AvatarsMetadata that holds a string-to-string map. TypedRequest drives the flow: parseBody
 * converts the body text, then createResponse pairs the result with the HTTP status for the
 * response handler. The caller may also supply a success callback.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.AvatarsMetadataResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.avatar.AvatarsMetadata;

import java.util.HashMap;
import java.util.Map;

public class AvatarsMetadataRequest extends TypedRequest<AvatarsMetadataResponse, AvatarsMetadata> {

    public AvatarsMetadataRequest(ResponseHandler<AvatarsMetadataResponse> responseHandler,
                                  ErrorResponseCallback<EmptyResponse> errorResponseCallback,
                                  SuccessCallback<AvatarsMetadataResponse> successCallback) {
        // This is a GET with a null request body; the tag and the three callbacks pass straight
        // through to TypedRequest.
        super(Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/avatar/user/metadata",
                null,
                null,
                "AvatarsGetMetadataRequest",
                responseHandler,
                errorResponseCallback,
                successCallback);
    }

    @Override
    public AvatarsMetadata parseBody(String responseBody) throws JsonParseException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        // The anonymous TypeToken subclass keeps the Map<String, String> type that erasure would
        // otherwise drop, so Gson builds a map of strings. For example, {"a":"x"} maps key a to x.
        Map<String, String> avatars = gson.fromJson(responseBody, new TypeToken<Map<String, String>>() {
        }.getType());
        // Gson returns null for an empty body or a JSON null. This guard means the holder always
        // receives a map, which is empty in those cases.
        if (avatars == null)
            avatars = new HashMap<>();
        AvatarsMetadata avatarsMetadata = new AvatarsMetadata();
        avatarsMetadata.setAvatarsMetadata(avatars);
        return avatarsMetadata;
    }

    @Override
    public AvatarsMetadataResponse createResponse(NetworkResponse networkResponse, AvatarsMetadata body) {
        return new AvatarsMetadataResponse(networkResponse.statusCode,
                body);
    }
}

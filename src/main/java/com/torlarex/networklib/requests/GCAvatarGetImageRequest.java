/*
 * Fetches a room's avatar images as a JSON object keyed by string and returns them in a
 * GCAvatarImagesResponse, together with the status code and headers. The constructor takes an
 * already built URL and request name, and the static helpers getImageUrl and getImageRequestName
 * produce values of that shape from a room id. BodyRequest runs the exchange and calls parseBody
 * and then createResponse on success.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.GCAvatarImagesResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.gcavatar.GCAvatarImage;

import java.util.Map;

public class GCAvatarGetImageRequest extends BodyRequest<GCAvatarImagesResponse, Map<String, GCAvatarImage>> {

    public GCAvatarGetImageRequest(String roomIdUrl,
                                   String roomIdRequest,
                                   ResponseHandler<GCAvatarImagesResponse> handler,
                                   ErrorResponseCallback<EmptyResponse> errorCallback) {
        super(Method.GET,
                roomIdUrl,
                null,
                null,
                roomIdRequest,
                false,
                handler,
                errorCallback,

                null);
        // This is assigned after super(...) because Java allows no statement before the superclass
        // constructor call.
        retry = true;
    }

    @Override
    public Map<String, GCAvatarImage> parseBody(String responseBody) throws JsonParseException {
        // The TypeToken keeps the Map<String, GCAvatarImage> value type, so each JSON value is
        // built as a GCAvatarImage. An empty body gives a null map.
        return new Gson().fromJson(responseBody, new TypeToken<Map<String, GCAvatarImage>>() {}.getType());
    }

    @Override
    public GCAvatarImagesResponse createResponse(NetworkResponse response, Map<String, GCAvatarImage> body) {
        // Unlike most typed requests here, this one keeps the response headers alongside the
        // status and the parsed map.
        return new GCAvatarImagesResponse(response.statusCode, response.headers, body);
    }

    public static String getImageRequestName(String roomId) {
        // For room id r7 this returns GCAvatarGetImageRequest_r7, so requests for different rooms
        // carry different names.
        return GCAvatarGetImageRequest.class.getSimpleName() + '_' + roomId;
    }

    public static String getImageUrl(String roomId) {
        return BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/avatar/room/%1$s", roomId);
    }
}

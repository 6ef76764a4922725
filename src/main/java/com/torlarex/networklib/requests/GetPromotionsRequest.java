/*
 * Posts a GetPromotionsRequestBody to /v3/account/user/promotions and converts the returned JSON
 * array into a list of UserLogPromotion objects. parseBody uses a Gson configured with
 * PromotionLanguagesDeserializer, so PromotionLanguages values inside each promotion are read by
 * that deserializer rather than by reflection. createResponse then pairs the list with the HTTP
 * status code in a UserLogPromotionListResponse.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.GetPromotionsRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogPromotionListResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.promotions.PromotionLanguages;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;
import com.torlarex.pojolib.deserializers.PromotionLanguagesDeserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GetPromotionsRequest extends TypedRequest<UserLogPromotionListResponse,
                                                         List<UserLogPromotion>> {

    /**
     * @brief Create the request for getting a list of promotions from the backend
     *
     * @param requestBody Body of the request
     * @param responseHandler A listener for the results of the request
     * @param errorResponseCallback A listener for an error while getting promotions from the backend
     */
    public GetPromotionsRequest(GetPromotionsRequestBody requestBody,
                                ResponseHandler<UserLogPromotionListResponse> responseHandler,
                                ErrorResponseCallback<EmptyResponse> errorResponseCallback) {

        // The request body object goes in the third argument and a null fills the fourth
        // TypedRequest parameter; no success callback is passed.
        super(Method.POST,
              String.format("%1$s/v3/account/user/promotions",
              BackendApi.getInstance().getConfig().getBaseUrl()),
              requestBody,
              null,
              "GetPromotionsRequest",
              responseHandler,
              errorResponseCallback);
    }

    @Override
    public List<UserLogPromotion> parseBody(String body) throws JsonParseException, JSONException {
        // Naming ArrayList makes Gson instantiate an ArrayList directly, and the TypeToken
        // preserves the UserLogPromotion element type.
        Type listType = new TypeToken<ArrayList<UserLogPromotion>>(){}.getType();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter applies to every PromotionLanguages value Gson meets during this parse, at
        // any nesting depth inside the promotions.
        gsonBuilder.registerTypeAdapter(PromotionLanguages.class, new PromotionLanguagesDeserializer());
        // A new Gson is built per call; a JSON null body yields a null list, and malformed JSON
        // throws JsonSyntaxException.
        return gsonBuilder.create().fromJson(body, listType);
    }

    @Override
    public UserLogPromotionListResponse createResponse(NetworkResponse networkResponse,
                                                     List<UserLogPromotion> parsedResponse) {
        return new UserLogPromotionListResponse(networkResponse.statusCode, parsedResponse);
    }
}

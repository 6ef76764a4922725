/*
 * Loads the client configuration with a bodiless GET and deserializes the JSON into ClientConfig.
 * It uses a Gson instance that has a custom deserializer for OfferWallOfferTypesConfig.
 * createResponse pairs the parsed object with the HTTP status code.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.ClientConfigResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.config.ClientConfig;
import com.torlarex.pojolib.backendapi.config.OfferWallOfferTypesConfig;
import com.torlarex.pojolib.deserializers.OfferWallOfferTypesConfigDeserializer;

public class ClientConfigRequest extends TypedRequest<ClientConfigResponse, ClientConfig> {

    public ClientConfigRequest(ResponseHandler<ClientConfigResponse> responseHandler,
                               ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(
                Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/client/configuration",
                null,
                null,
                "GetClientConfigRequest",
                responseHandler,
                errorResponseCallback,
                null
        );
    }

    @Override
    public ClientConfig parseBody(String responseBody) throws JsonParseException {
        // A new builder and Gson are made on every parse. Registering the adapter for
        // OfferWallOfferTypesConfig means every value of exactly that type inside the ClientConfig
        // tree is handed to OfferWallOfferTypesConfigDeserializer. All other fields use Gson's
        // reflection mapping.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(OfferWallOfferTypesConfig.class, new OfferWallOfferTypesConfigDeserializer());
        Gson gson = gsonBuilder.create();
        return gson.fromJson(responseBody, ClientConfig.class);
    }

    @Override
    public ClientConfigResponse createResponse(NetworkResponse response, ClientConfig body) {
        return new ClientConfigResponse(response.statusCode, body);
    }

}

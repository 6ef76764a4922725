/*
 * Tells the backend that an offerwall was opened for a provider and type, using a GET that carries
 * both as query parameters. The reply is decoded into TransactionIdResponse. TypedRequest calls
 * parseBody and then createResponse, which wraps the result with the HTTP status in an
 * OfferTransactionResponse for the handler; failures reach the error callback as EmptyResponse.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OfferTransactionResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.offerwall.TransactionIdResponse;

public class InstantOffersNotifyOpenedRequest extends TypedRequest<OfferTransactionResponse, TransactionIdResponse> {

    public InstantOffersNotifyOpenedRequest(String providerId,
                                            String type,
                                            ResponseHandler<OfferTransactionResponse> responseHandler,
                                            ErrorResponseCallback<EmptyResponse> errorCallback) {
        // Both values are inserted as given by String.format, so provider p1 and type t give
        // .../callback?provider=p1&type=t, and a null value becomes the text null.
        super(Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/offerwall/client/offerwall/callback?provider=%1$s&type=%2$s", providerId, type),
                null,
                null,
                InstantOffersNotifyOpenedRequest.class.getSimpleName(),
                responseHandler,
                errorCallback);
    }

    @Override
    public TransactionIdResponse parseBody(String responseBody) throws JsonParseException {
        // An empty body makes Gson return null, so OfferTransactionResponse can carry a null
        // transaction object.
        return new Gson().fromJson(responseBody, TransactionIdResponse.class);
    }

    @Override
    public OfferTransactionResponse createResponse(NetworkResponse response, TransactionIdResponse body) {
        return new OfferTransactionResponse(response.statusCode, body);
    }
}

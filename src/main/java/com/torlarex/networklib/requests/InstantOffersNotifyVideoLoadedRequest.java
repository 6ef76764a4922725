/*
 * Reports that an offerwall video loaded for a provider and decodes the reply into
 * TransactionIdResponse. The constructor builds its URL through the static getUrl, which picks one
 * of two query templates depending on withSecondTimer. TypedRequest then runs the GET and calls
 * parseBody and createResponse to build the OfferTransactionResponse for the handler.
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

import org.json.JSONException;

public class InstantOffersNotifyVideoLoadedRequest extends TypedRequest<OfferTransactionResponse, TransactionIdResponse> {

    public InstantOffersNotifyVideoLoadedRequest(String providerId,
                                                 boolean withSecondTimer,
                                                 ResponseHandler<OfferTransactionResponse> responseHandler,
                                                 ErrorResponseCallback<EmptyResponse> errorCallback) {
        // getUrl is static because instance methods cannot be called in the arguments of
        // super(...).
        super(Method.GET,
              getUrl(providerId, withSecondTimer),
              null,
              null,
              InstantOffersNotifyVideoLoadedRequest.class.getSimpleName(),
              responseHandler,
              errorCallback,
              null);
    }

    @Override
    public TransactionIdResponse parseBody(String responseBody) throws JsonParseException, JSONException {
        // The parsing is the same as in InstantOffersNotifyOpenedRequest, so both callbacks must
        // return the TransactionIdResponse JSON shape.
        return new Gson().fromJson(responseBody, TransactionIdResponse.class);
    }

    @Override
    public OfferTransactionResponse createResponse(NetworkResponse response, TransactionIdResponse body) {
        return new OfferTransactionResponse(response.statusCode, body);
    }

    /**
     * For providerId p1 with withSecondTimer true, this gives the base URL plus
     * /v3/offerwall/client/video/callback?secondaryTimer=true&provider=p1. With false, the
     * secondaryTimer parameter is left out entirely rather than sent as false.
     */
    private static String getUrl(String providerId, boolean withSecondTimer) {
        String url;
        if(withSecondTimer) {
            url = "/v3/offerwall/client/video/callback?secondaryTimer=true&provider=%1$s";
        } else {
            url = "/v3/offerwall/client/video/callback?provider=%1$s";
        }
        return BackendApi.getInstance().getConfig().getBaseUrl() + String.format(url, providerId);
    }
}

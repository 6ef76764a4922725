/*
 * Fetches the earnings balance with a GET to /v3/earnings/balance. It parses the JSON into
 * EarningsBalance and wraps it with the HTTP status code in an EarningsBalanceResponse. The
 * constructor hands TypedRequest an explicit null success callback, while parseBody and
 * createResponse supply the conversion steps.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EarningsBalanceResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.earnings.EarningsBalance;

public class EarningsGetBalanceRequest extends TypedRequest<EarningsBalanceResponse,
                                                            EarningsBalance> {

    /**
     * @brief Constructor
     *
     * @param handler for receiving responses from the backend
     * @param errorResponseCallback for receiving errors from the backend
     */
    public EarningsGetBalanceRequest(final ResponseHandler<EarningsBalanceResponse> handler,
                                     final ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // Apart from the base, which comes from BackendApi's config at construction time, the URL
        // is fixed and carries no parameters.
        super(Method.GET,
                String.format("%1$s/v3/earnings/balance", BackendApi.getInstance().getConfig().getBaseUrl()),
                null,
                null,
                "EarningsGetBalanceRequest",
                handler,
                errorResponseCallback,
                null /*successCallback*/);
    }

    @Override
    public EarningsBalance parseBody(String body) throws JsonParseException
    {
        // Default Gson binding; a body that is not valid JSON makes this throw
        // JsonSyntaxException.
        return new Gson().fromJson(body, EarningsBalance.class);
    }

    @Override
    public EarningsBalanceResponse createResponse(NetworkResponse networkResponse, EarningsBalance parsedResponse)
    {
        // Only the status code is taken from networkResponse.
        return new EarningsBalanceResponse(networkResponse.statusCode, parsedResponse);
    }

}

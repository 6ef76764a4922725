/*
 * Checks the collectable daily reward status with a GET to /v3/earnings/collectable/status and
 * maps the JSON into UbiDailyReward. parseBody uses a default Gson instance, and createResponse
 * wraps the object with the HTTP status code in a UbiDailyRewardResponse.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UbiDailyRewardResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.ubi.UbiDailyReward;

public class UbiGetDailyRewardRequest extends BodyRequest<UbiDailyRewardResponse, UbiDailyReward> {

    /**
     * @brief Constructor
     *
     * @param responseHandler a listener for the results of the request
     * @param errorResponseCallback a listener for an error while getting the daily reward from the backend
     */
    public UbiGetDailyRewardRequest(final ResponseHandler<UbiDailyRewardResponse> responseHandler,
                                    final ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The tag string is UbiGetUbiDailyReward rather than the class name; the false fills the
        // same BodyRequest slot as in AccountGetMyAccountRequest.
        super(Method.GET,
                String.format("%1$s/v3/earnings/collectable/status",
                        BackendApi.getInstance().getConfig().getBaseUrl()),
                null,
                null,
                "UbiGetUbiDailyReward",
                false,
                responseHandler,
                errorResponseCallback);
    }

    @Override
    public UbiDailyReward parseBody(String body) throws JsonParseException {
        // Fields not present in the JSON are left unset by Gson; malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(body, UbiDailyReward.class);
    }

    @Override
    public UbiDailyRewardResponse createResponse(NetworkResponse networkResponse, UbiDailyReward parsedResponse) {
        // Response headers are not kept; only the status code is copied from networkResponse.
        return new UbiDailyRewardResponse(networkResponse.statusCode, parsedResponse);
    }

}

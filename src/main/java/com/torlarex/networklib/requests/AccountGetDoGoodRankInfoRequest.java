/*
 * Requests the rank statistics of a given account with a GET and wraps the parsed DoGoodRankInfo
 * with the status code. Its request name includes the account id through requestNameFor. Requests
 * for different accounts therefore carry different names, while two requests for the same account
 * share one name.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.DoGoodRankInfoResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;

public class AccountGetDoGoodRankInfoRequest extends BodyRequest<DoGoodRankInfoResponse, DoGoodRankInfo> {

    public AccountGetDoGoodRankInfoRequest(String accountId, ResponseHandler<DoGoodRankInfoResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // Both the URL and the name embed accountId: for "42" the path is
        // "/v3/account/profile/stats/42" and the name is "AccountGetDoGoodRankInfoRequest42".
        super(Request.Method.GET,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + String.format("/v3/account/profile/stats/%1$s", accountId),
                null,
                null,
                requestNameFor(accountId),
                false,
                responseHandler,
                errorResponseCallback,
                null
        );
    }

    /**
     * Public and static, so code outside this class can compute the same name the constructor uses
     * without holding an instance.
     */
    public static String requestNameFor(String accountId) {
        return String.format("AccountGetDoGoodRankInfoRequest%1$s", accountId);
    }

    @Override
    public DoGoodRankInfo parseBody(String jsonBody) throws JsonParseException {
        return new Gson().fromJson(jsonBody, DoGoodRankInfo.class);
    }

    @Override
    public DoGoodRankInfoResponse createResponse(NetworkResponse networkResponse, DoGoodRankInfo parsedBody) {
        return new DoGoodRankInfoResponse(networkResponse.statusCode, parsedBody);
    }
}

/*
 * Reads the account's privacy settings with a GET to /v3/account/my-profile/privacy and returns
 * them as AccountPrivacySettings inside an AccountPrivacySettingsResponse. parseBody maps the JSON
 * body with a plain Gson instance, and createResponse attaches the HTTP status code.
 * AccountPrivacySettingsUpdateRequest writes the same path with PUT.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.AccountPrivacySettingsResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.BodyRequest;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacySettings;

public class AccountPrivacySettingsGetRequest extends BodyRequest<AccountPrivacySettingsResponse,
AccountPrivacySettings> {

    /**
     * @brief Constructor
     *
     * @param responseHandler a listener for the results of the request
     * @param errorResponseCallback a listener for an error while getting the user's privacy settings from the backend
     */
    public AccountPrivacySettingsGetRequest(final ResponseHandler<AccountPrivacySettingsResponse> responseHandler,
                                            final ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The success callback is passed explicitly as null, so only the response handler and
        // error callback are supplied; the false and the two leading nulls go to BodyRequest
        // parameters.
        super(Method.GET,
                String.format("%1$s/v3/account/my-profile/privacy",
                BackendApi.getInstance().getConfig().getBaseUrl()),
                null,
                null,
                "AccountPrivacySettingsGetRequest",
                false,
                responseHandler,
                errorResponseCallback,
                null /*successCallback*/);
    }

    @Override
    public AccountPrivacySettings parseBody(String body) throws JsonParseException {
        // No custom adapters are registered, so every field of AccountPrivacySettings is filled by
        // Gson's default reflection binding.
        return new Gson().fromJson(body, AccountPrivacySettings.class);
    }

    @Override
    public AccountPrivacySettingsResponse createResponse(NetworkResponse networkResponse, AccountPrivacySettings parsedResponse) {
        return new AccountPrivacySettingsResponse(networkResponse.statusCode, parsedResponse);
    }

}

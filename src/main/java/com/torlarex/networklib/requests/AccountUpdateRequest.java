/*
 * Posts an AccountUpdateRequestBody to the update-account endpoint and, when the request fails,
 * turns the error body into a typed list of AccountUpdateError. StatusRequest carries the
 * exchange, and this class supplies the URL and the two error hooks. parseErrorBody converts the
 * raw error text, and createErrorResponse pairs the result with the VolleyError through
 * ErrorResponseFactory so the error callback gets an AccountUpdateErrorsResponse.
 */
package com.torlarex.networklib.requests;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.AccountUpdateRequestBody;
import com.torlarex.networklib.pojos.responses.AccountUpdateErrorsResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.StatusRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.errors.AccountUpdateError;

import java.util.List;

public class AccountUpdateRequest extends StatusRequest<AccountUpdateErrorsResponse, List<AccountUpdateError>> {

    public AccountUpdateRequest(AccountUpdateRequestBody body, ResponseHandler<StringMapResponse> handler, ErrorResponseCallback<AccountUpdateErrorsResponse> errorCallback) {
        super(Method.POST,
              BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/account/registration/update-account",
              body,
              AccountUpdateRequest.class.getSimpleName(),
              handler,
              errorCallback);
    }

    @Override
    public List<AccountUpdateError> parseErrorBody(String updateErrors) throws JsonParseException {
        // The anonymous TypeToken subclass keeps the generic List<AccountUpdateError> type at
        // runtime, so Gson builds AccountUpdateError elements rather than generic maps. Malformed
        // JSON comes out of this method as JsonParseException.
        return new Gson().fromJson(updateErrors, new TypeToken<List<AccountUpdateError>>() {}.getType());
    }

    @Override
    public AccountUpdateErrorsResponse createErrorResponse(VolleyError error, List<AccountUpdateError>  updateErrors) {
        // Both the network error and the parsed list, which may be null for an empty body, go to
        // ErrorResponseFactory, and that builds the object handed to the error callback.
        return ErrorResponseFactory.toAccountUpdateResponse(error, updateErrors);
    }
}

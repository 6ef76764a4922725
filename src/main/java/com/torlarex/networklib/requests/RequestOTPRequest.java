/*
 * Asks the backend to start a one-time-password flow by posting RequestOTPRequestBody to the otp
 * endpoint and decoding the reply into OTPStatus. TypedRequest runs the exchange and calls
 * parseBody and then createResponse, so the handler receives the status code paired with that
 * object. Failures reach the error callback as EmptyResponse.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.RequestOTPRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OTPStatusResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.OTPStatus;

public class RequestOTPRequest extends TypedRequest<OTPStatusResponse, OTPStatus> {

    public RequestOTPRequest(RequestOTPRequestBody body,
                             ResponseHandler<OTPStatusResponse> responseHandler,
                             ErrorResponseCallback<EmptyResponse> errorCallback) {
        super(Method.POST,
              BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/authentication/otp",
              body,
              null,
              RequestOTPRequest.class.getSimpleName(),
              responseHandler,
              errorCallback);

    }

    @Override
    public OTPStatus parseBody(String responseBody) throws JsonParseException {
        // An empty body makes Gson return null, so OTPStatusResponse may carry a null status
        // object. Unknown JSON keys are ignored.
        return new Gson().fromJson(responseBody, OTPStatus.class);
    }

    @Override
    public OTPStatusResponse createResponse(NetworkResponse response, OTPStatus body) {
        return new OTPStatusResponse(response.statusCode, body);
    }
}

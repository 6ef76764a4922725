/*
 * Fetches a captcha sized by the caller and maps the JSON reply onto Captcha. The three int
 * arguments become query parameters, and parseBody and createResponse then turn the reply into a
 * CaptchaResponse carrying the status code.
 */
package com.torlarex.networklib.requests;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.CaptchaResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.base.TypedRequest;
import com.torlarex.pojolib.backendapi.registration.Captcha;

import org.json.JSONException;

public class CaptchaRequest extends TypedRequest<CaptchaResponse, Captcha> {

    public CaptchaRequest(int width,
                          int height,
                          int fontSize,
                          ResponseHandler<CaptchaResponse> responseHandler,
                          ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The positional format specifiers write each int in decimal. For example, width 200,
        // height 80 and fontSize 32 give
        // /v3/authentication/captcha?width=200&height=80&fontSize=32 after the base URL.
        super(
                Method.GET,
                BackendApi.getInstance().getConfig().getBaseUrl() + String.format("/v3/authentication/captcha?width=%1$s&height=%2$s&fontSize=%3$s", width, height, fontSize),
                null,
                null,
                "GetCaptchaRequest",
                responseHandler,
                errorResponseCallback
        );
    }

    @Override
    public Captcha parseBody(String responseBody) throws JsonParseException, JSONException {
        return new Gson().fromJson(responseBody, Captcha.class);
    }

    @Override
    public CaptchaResponse createResponse(NetworkResponse response, Captcha body) {
        return new CaptchaResponse(response.statusCode, body);
    }
}

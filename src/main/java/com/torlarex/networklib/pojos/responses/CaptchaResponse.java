/*
 * Pairs a Captcha payload with the status code of the request that returned it; headers stay null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.registration.Captcha;

public class CaptchaResponse extends DataResponse<Captcha> {
    public CaptchaResponse(int statusCode, Captcha captcha) {
        super(statusCode, captcha);
    }
}

/*
 * Pairs a ConfirmEmail payload with the status code of the request that returned it; headers are
 * left null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.registration.ConfirmEmail;

public class ConfirmEmailResponse extends DataResponse<ConfirmEmail> {
    public ConfirmEmailResponse(int statusCode, ConfirmEmail confirmEmail) {
        super(statusCode, confirmEmail);
    }
}

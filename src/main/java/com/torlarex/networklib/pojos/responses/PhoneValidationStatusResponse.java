/*
 * Pairs a PhoneValidationStatus payload with the status code of the request that returned it; the
 * headers field is left null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.phonevalidation.PhoneValidationStatus;

public class PhoneValidationStatusResponse extends DataResponse<PhoneValidationStatus> {
    public PhoneValidationStatusResponse(int statusCode, PhoneValidationStatus validationStatus) {
        super(statusCode, validationStatus);
    }
}

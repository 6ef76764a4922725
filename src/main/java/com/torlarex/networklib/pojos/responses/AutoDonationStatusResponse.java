/*
 * Binds DataResponse to AutoDonationStatus, forwarding the status code and status object through
 * the two-argument superclass constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationStatus;

public class AutoDonationStatusResponse extends DataResponse<AutoDonationStatus> {
    public AutoDonationStatusResponse(int statusCode, AutoDonationStatus data) {
        super(statusCode, data);
    }
}

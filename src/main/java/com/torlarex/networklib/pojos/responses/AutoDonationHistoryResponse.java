/*
 * Binds DataResponse to AutoDonationHistory; the constructor forwards the status code and the
 * history object, with no headers argument.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationHistory;

public class AutoDonationHistoryResponse extends DataResponse<AutoDonationHistory> {
    public AutoDonationHistoryResponse(int statusCode, AutoDonationHistory data) {
        super(statusCode, data);
    }
}

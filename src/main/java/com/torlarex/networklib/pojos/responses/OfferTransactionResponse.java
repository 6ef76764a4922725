/*
 * A typed DataResponse whose payload is a TransactionIdResponse; the constructor forwards the
 * status code and that object unchanged.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.offerwall.TransactionIdResponse;

public class OfferTransactionResponse extends DataResponse<TransactionIdResponse> {
    public OfferTransactionResponse(int statusCode, TransactionIdResponse data) {
        super(statusCode, data);
    }
}

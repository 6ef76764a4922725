package com.torlarex.pojolib.backendapi.offerwall;

/**
 * The transaction id the backend assigned to an opened offer.
 */
public class TransactionIdResponse {

    private String txId;

    public String getTxId() {
        return txId;
    }
}

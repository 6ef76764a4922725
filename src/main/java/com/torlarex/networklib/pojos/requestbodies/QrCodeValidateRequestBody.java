/*
 * Wraps one receipt hash for a QR code validation request and serializes it with Gson, so the JSON
 * carries a single receiptHash key.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

public class QrCodeValidateRequestBody extends BaseRequestBody {
    private String receiptHash;

    /**
     * Leaves receiptHash null, which Gson omits, giving an empty JSON object.
     */
    public QrCodeValidateRequestBody() {
    }

    public QrCodeValidateRequestBody(String receiptHash) {
        this.receiptHash = receiptHash;
    }

    public String getReceiptHash() {
        return receiptHash;
    }

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void setReceiptHash(String receiptHash) {
        this.receiptHash = receiptHash;
    }
}

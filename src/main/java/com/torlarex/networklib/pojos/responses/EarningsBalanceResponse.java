/*
 * Pairs the parsed EarningsBalance payload with the request's status code; the headers field is
 * left null here.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.earnings.EarningsBalance;

public class EarningsBalanceResponse extends DataResponse<EarningsBalance> {
    public EarningsBalanceResponse(int statusCode, EarningsBalance earningsBalance) {
        super(statusCode, earningsBalance);
    }
}

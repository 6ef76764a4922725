/*
 * Wraps the status code and AccountBalance payload of an account balance reply, passing both to
 * the DataResponse constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.account.AccountBalance;

public class AccountBalanceResponse extends DataResponse<AccountBalance> {
    public AccountBalanceResponse(int statusCode, AccountBalance data) {
        super(statusCode, data);
    }
}

/*
 * A typed DataResponse whose payload is an ExtendedAccount holding a UserProfile parameterized by
 * PhoneNumber; the constructor forwards the status code and the account unchanged.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.ExtendedAccount;
import com.torlarex.pojolib.backendapi.account.UserProfile;

public class ExtendedAccountResponse extends DataResponse<ExtendedAccount<UserProfile<PhoneNumber>>> {
    public ExtendedAccountResponse(int statusCode, ExtendedAccount<UserProfile<PhoneNumber>> data) {
        super(statusCode, data);
    }
}

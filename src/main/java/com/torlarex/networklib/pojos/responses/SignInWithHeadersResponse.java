/*
 * Carries a sign-in result together with its status code and headers. The payload is a
 * SignInResponse parameterized twice: once with the extended account type directly, and once with
 * a SignInAccount wrapping that same type. The constructor forwards all three arguments to the
 * DataResponse constructor that accepts headers.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.SignInAccount;
import com.torlarex.pojolib.backendapi.account.ExtendedAccount;
import com.torlarex.pojolib.backendapi.account.SignInResponse;
import com.torlarex.pojolib.backendapi.account.UserProfile;

import java.util.Map;

public class SignInWithHeadersResponse extends DataResponse<SignInResponse<ExtendedAccount<UserProfile<PhoneNumber>>, SignInAccount<ExtendedAccount<UserProfile<PhoneNumber>>>>> {
    public SignInWithHeadersResponse(int statusCode, Map<String, String> headers, SignInResponse<ExtendedAccount<UserProfile<PhoneNumber>>, SignInAccount<ExtendedAccount<UserProfile<PhoneNumber>>>> data) {
        super(statusCode, headers, data);
    }
}

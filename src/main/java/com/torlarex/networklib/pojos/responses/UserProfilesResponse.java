/*
 * A typed DataResponse holding a list of UserProfile objects parameterized by PhoneNumber,
 * forwarded with the status code to the superclass without headers.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.UserProfile;

import java.util.List;

public class UserProfilesResponse extends DataResponse<List<UserProfile<PhoneNumber>>> {
    public UserProfilesResponse(int statusCode, List<UserProfile<PhoneNumber>> data) {
        super(statusCode, data);
    }
}

/*
 * Has the same payload as UserProfilesResponse, a list of UserProfile parameterized by
 * PhoneNumber, but is built through the DataResponse constructor that also takes the response
 * header map.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.UserProfile;

import java.util.List;
import java.util.Map;

public class UserProfilesWithHeadersResponse extends DataResponse<List<UserProfile<PhoneNumber>>> {
    public UserProfilesWithHeadersResponse(int statusCode, Map<String, String> headers, List<UserProfile<PhoneNumber>> data) {
        super(statusCode, headers, data);
    }
}

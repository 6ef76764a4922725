/*
 * Sends a user profile with phone number as the entire JSON body of an account update.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.UserProfile;

public class AccountUpdateRequestBody extends BaseRequestBody {

    private UserProfile<PhoneNumber> userProfile;

    public AccountUpdateRequestBody(UserProfile<PhoneNumber> updateBody) {
        userProfile = updateBody;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {

        // A null profile returns a Java null here, not Gson's "null" text.
        if (userProfile == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.toJson(userProfile);
    }

}

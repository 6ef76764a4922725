/*
 * Carries the user profile snapshot of a user log entry, read from the JSON key jsonContent,
 * beside the operation type inherited from UserLogDetail; the profile's type parameter is fixed to
 * PhoneNumber, so Gson builds that type from the field's declared generic type.
 */
package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.UserProfile;

public class UserLogDetailUserProfile extends UserLogDetail {

    // region Data members

    @SerializedName("jsonContent")
    private UserProfile<PhoneNumber> userProfile;

    // endregion


    // region Getters

    public UserProfile<PhoneNumber> getUserProfile() {
        return userProfile;
    }

    // endregion


    // region Setters

    public void setUserProfile(UserProfile<PhoneNumber> userProfile) {
        this.userProfile = userProfile;
    }

    // endregion

}

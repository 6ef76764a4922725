/*
 * Holds the privacy settings for an account update and sends them as the entire request body. The
 * no-argument constructor leaves the settings null until setPrivacySettings is called.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacySettings;

public class AccountPrivacySettingsUpdateRequestBody extends BaseRequestBody {

    private AccountPrivacySettings privacySettings;

    public AccountPrivacySettingsUpdateRequestBody() {}

    public AccountPrivacySettingsUpdateRequestBody(AccountPrivacySettings privacySettingUpdate) {
        this.privacySettings = privacySettingUpdate;
    }


    // GETTERS

    public AccountPrivacySettings getPrivacySettings() {
        return privacySettings;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        // The settings object becomes the top-level JSON with no wrapper key. If the field is
        // still null, Gson.toJson returns the text "null" rather than a Java null.
        Gson gson = new Gson();
        return gson.toJson(privacySettings);
    }


    // SETTERS

    public void setPrivacySettings(AccountPrivacySettings privacySettings) {
        this.privacySettings = privacySettings;
    }

}

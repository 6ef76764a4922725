/*
 * Pairs a status code with AccountPrivacySettings data; the constructor only forwards both to
 * DataResponse and adds no fields of its own.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacySettings;

public class AccountPrivacySettingsResponse extends DataResponse<AccountPrivacySettings> {
    public AccountPrivacySettingsResponse(int statusCode, AccountPrivacySettings data) {
        super(statusCode, data);
    }
}

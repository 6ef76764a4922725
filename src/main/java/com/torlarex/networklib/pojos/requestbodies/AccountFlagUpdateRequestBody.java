/*
 * Builds the body for an account flag update, holding a single flag object that an external
 * serializer turns into JSON.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.annotations.SerializedName;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.pojolib.backendapi.account.flags.base.AccountFlagForUpdate;
import com.torlarex.pojolib.serializers.BooleanToStringSerializer;

public class AccountFlagUpdateRequestBody extends BaseRequestBody {

    /**
     * Under Gson naming rules, the flag is written under the key settings rather than the field
     * name.
     */
    @SerializedName("settings")
    private AccountFlagForUpdate accountFlag;

    public AccountFlagUpdateRequestBody(AccountFlagForUpdate accountFlag) {
        this.accountFlag = accountFlag;
    }

    // GETTERS

    public AccountFlagForUpdate getAccountFlag() {
        return accountFlag;
    }

    // BaseRequestBody

    @Override
    public String serializeToJson() {
        // Serialization is handed to BooleanToStringSerializer with this whole object, so the
        // settings key wraps the flag instead of the flag standing alone.
        return BooleanToStringSerializer.toJsonString(this);
    }

    // SETTERS

    public void setAccountFlag(AccountFlagForUpdate accountFlag) {
        this.accountFlag = accountFlag;
    }

}

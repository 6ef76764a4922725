/*
 * Login methods, each carrying the string getWsLoginType returns, e.g. OTP gives
 * "oneTimePassword".
 */
package com.velvevel.talk.pojos.enums;

public enum LoginType {
    USERNAME("username"),
    EMAIL("email"),
    PHONE_NUMBER("phoneNumber"),
    OTP("oneTimePassword"),
    BYPASS_CODE("bypassCode");

    private String wsLoginType;

    LoginType(String wsLoginType) {
        this.wsLoginType = wsLoginType;
    }

    public String getWsLoginType() {
        return wsLoginType;
    }
}

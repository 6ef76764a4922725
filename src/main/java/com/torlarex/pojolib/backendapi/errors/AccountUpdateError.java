/*
 * Gson model for an account-update failure, pairing an error type with the field it concerns; the
 * nested enums map JSON names to constants.
 */
package com.torlarex.pojolib.backendapi.errors;

import com.google.gson.annotations.SerializedName;

public class AccountUpdateError {

    @SerializedName("error")
    private AccountUpdateErrorType errorType;

    @SerializedName("field")
    private AccountUpdateErrorField field;

    public AccountUpdateErrorType getErrorType() {
        return errorType;
    }

    public AccountUpdateErrorField getField() {
        return field;
    }

    public void setErrorType(AccountUpdateErrorType errorType) {
        this.errorType = errorType;
    }

    public void setField(AccountUpdateErrorField field) {
        this.field = field;
    }

    /**
     * Gson maps the JSON value age to AGE.
     */
    public enum AccountUpdateErrorField {
        @SerializedName("age")
        AGE
    }


    /**
     * Gson maps the JSON value AgeInvalidException to AGE_INVALID.
     */
    public enum AccountUpdateErrorType {
        @SerializedName("AgeInvalidException")
        AGE_INVALID
    }
}

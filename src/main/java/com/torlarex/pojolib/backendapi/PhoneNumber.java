package com.torlarex.pojolib.backendapi;

import com.torlarex.pojolib.backendapi.enums.PhoneType;

/**
 * One phone number of a user profile, with its type and whether it was validated.
 */
public class PhoneNumber implements Cloneable {

    protected String number;
    protected PhoneType type;
    protected boolean validated;

    public PhoneNumber() {
    }

    public String getNumber() {
        return number;
    }

    public PhoneType getType() {
        return type;
    }

    public boolean getValidated() {
        return validated;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(PhoneType type) {
        this.type = type;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /**
     * A shallow field copy, or null if cloning fails.
     */
    @Override
    public PhoneNumber clone() {
        try {
            return (PhoneNumber) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}

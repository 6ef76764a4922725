/*
 * Plain holder for a phone validation state: the last number used, which validation method is
 * available, whether validation is done, and a wait time, with one getter and one setter for each.
 */
package com.torlarex.pojolib.backendapi.phonevalidation;

public class PhoneValidationStatus {

    private String lastUsedPhoneNumber;
    private PhoneValidationMethod availableValidationMethod;
    /**
     * As primitives, isValidated and timeToWait read as false and 0 until set, while the number
     * and the method start as null.
     */
    private boolean isValidated;
    private int timeToWait;

    public PhoneValidationMethod getAvailableValidationMethod() {
        return availableValidationMethod;
    }

    public String getLastUsedPhoneNumber() {
        return lastUsedPhoneNumber;
    }

    public int getTimeToWait() {
        return timeToWait;
    }

    public boolean isValidated() {
        return isValidated;
    }

    public void setAvailableValidationMethod(PhoneValidationMethod availableValidationMethod) {
        this.availableValidationMethod = availableValidationMethod;
    }

    public void setLastUsedPhoneNumber(String lastUsedPhoneNumber) {
        this.lastUsedPhoneNumber = lastUsedPhoneNumber;
    }

    public void setTimeToWait(int timeToWait) {
        this.timeToWait = timeToWait;
    }

    public void setValidated(boolean validated) {
        isValidated = validated;
    }
}

/*
 * Holds the outcome of a phone validation check: the last phone number used, whether it is
 * validated, which validation method is available, and a wait time, all set together in the
 * constructor and each changeable through its setter.
 */
package com.velvevel.talk.pojos.ws;

public class PhoneValidationStatus {

    private String lastUsedPhoneNumber;

    private boolean isValidated;

    private String availableValidationMethod;

    /**
     * Stored as given; the class sets no unit or range for it.
     */
    private int timeToWait;

    public PhoneValidationStatus(String lastUsedPhoneNumber, boolean isValidated, String availableValidationMethod, int timeToWait) {
        this.lastUsedPhoneNumber = lastUsedPhoneNumber;
        this.isValidated = isValidated;
        this.availableValidationMethod = availableValidationMethod;
        this.timeToWait = timeToWait;
    }

    public String getLastUsedPhoneNumber() {
        return lastUsedPhoneNumber;
    }

    public void setLastUsedPhoneNumber(String lastUsedPhoneNumber) {
        this.lastUsedPhoneNumber = lastUsedPhoneNumber;
    }

    public boolean isValidated() {
        return isValidated;
    }

    public void setValidated(boolean validated) {
        isValidated = validated;
    }

    public String getAvailableValidationMethod() {
        return availableValidationMethod;
    }

    public void setAvailableValidationMethod(String availableValidationMethod) {
        this.availableValidationMethod = availableValidationMethod;
    }

    public int getTimeToWait() {
        return timeToWait;
    }

    public void setTimeToWait(int timeToWait) {
        this.timeToWait = timeToWait;
    }

}

/*
 * Carries a child's email address to be confirmed together with a parent username; both are set
 * and read through plain accessors with no checks, so either may be null.
 */
package com.torlarex.pojolib.backendapi.registration;

public class ConfirmEmail {

    /** Email for validation */
    private String childEmail;

    private String parentUsername;

    public String getChildEmail() {
        return childEmail;
    }

    public String getParentUsername() {
        return parentUsername;
    }

    public void setChildEmail(String childEmail) {
        this.childEmail = childEmail;
    }

    public void setParentUsername(String parentUsername) {
        this.parentUsername = parentUsername;
    }
}

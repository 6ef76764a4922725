package com.torlarex.networklib.pojos.requestbodies;

/**
 * The new account sent inside {@link CreateAccountRequestBody}. The timezone is the UTC offset in
 * minutes, e.g. "+120".
 */
public class AccountInfo {

    private String email;
    private String parentUsername;
    private String password;
    private String timezone;
    private String username;

    public AccountInfo() {}


    // SETTERS

    public void setEmail(String email) {
        this.email = email;
    }

    public void setParentUsername(String parentUsername) {
        this.parentUsername = parentUsername;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}

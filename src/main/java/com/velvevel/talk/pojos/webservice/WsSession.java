package com.velvevel.talk.pojos.webservice;

/**
 * The web-service login session: the credentials the user signed in with and the two-factor
 * code of a pending sign-in.
 */
public class WsSession {

    private String username;
    private String password;
    private String countryIsoCode;
    private String name;
    private String authCode;

    public WsSession() {
    }

    /**
     * The web-service user name (the node of the user's JID).
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public void setCountryIsoCode(String countryIsoCode) {
        this.countryIsoCode = countryIsoCode;
    }

    /**
     * The identifier the user typed: phone number, e-mail or user name.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The two-factor code of the sign-in in progress; null once signed in.
     */
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /** The account's user name (the identifier when no typed one is kept). */
    public String getId() {
        return getUsername();
    }
}

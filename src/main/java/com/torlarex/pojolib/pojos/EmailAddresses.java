package com.torlarex.pojolib.pojos;

/**
 * Converts between a bare username and its chat address "username@chat.example".
 */
public class EmailAddresses {

    private static final String WOOW_DOMAIN = "@chat.example";

    /**
     * @return the address with the chat domain appended, or null for null
     */
    public static String appendWoowDomain(String username) {
        if (username == null) {
            return null;
        }
        return username + WOOW_DOMAIN;
    }

    /**
     * @return the part before the first "@", the input itself when it has no "@", or null for null
     */
    public static String stripDomain(String address) {
        if (address == null) {
            return null;
        }
        int at = address.indexOf('@');
        return at < 0 ? address : address.substring(0, at);
    }
}

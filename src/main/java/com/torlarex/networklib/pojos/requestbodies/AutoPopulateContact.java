package com.torlarex.networklib.pojos.requestbodies;

import java.util.List;

/**
 * One address book entry of {@link AutoPopulateContactsRequestBody}: the display name, the raw
 * phone numbers and the account usernames matched to them.
 */
public class AutoPopulateContact {

    private String name;
    private List<String> phoneNumbers;
    private List<String> usernames;

    public AutoPopulateContact(String name, List<String> phoneNumbers, List<String> usernames) {
        this.name = name;
        this.phoneNumbers = phoneNumbers;
        this.usernames = usernames;
    }

}

package com.torlarex.pojolib.backendapi.userlog;

import java.util.List;

/**
 * One charity of the charities list: its account id, name, logo id and cover file ids.
 */
public class UserLogCharityListItem {

    // region Data members

    private String accountId;

    private String name;

    private String logoId;

    private List<String> coverFiles;

    // endregion


    // region Getters

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getLogoId() {
        return logoId;
    }

    public List<String> getCoverFiles() {
        return coverFiles;
    }

    // endregion
}

package com.torlarex.pojolib.backendapi;

import java.util.List;

/**
 * The second-factor bypass codes of the account, split into unused and used ones.
 */
public class TwoFABypassCodes {

    private List<String> newCodes;
    private List<String> usedCodes;

    public List<String> getNewCodes() {
        return newCodes;
    }

    public List<String> getUsedCodes() {
        return usedCodes;
    }
}

package com.torlarex.pojolib.backendapi.earnings;

import com.torlarex.pojolib.backendapi.account.EarningsDeltaFeaturedSource;

/**
 * The earnings balance and the latest delta, both as decimal strings, with the featured source of
 * the delta.
 */
public class EarningsBalance {

    private String balance;
    private String delta;
    private EarningsDeltaFeaturedSource earningsDeltaFeaturedSource;

    public String getBalance() {
        return balance;
    }

    public String getDelta() {
        return delta;
    }

    public EarningsDeltaFeaturedSource getEarningsDeltaFeaturedSource() {
        return earningsDeltaFeaturedSource;
    }
}

/*
 * Carries four account balance values exactly as received, each with a plain getter and setter and
 * no parsing, validation or arithmetic. The wallet currency is kept in its own field, apart from
 * the wallet amount.
 */
package com.torlarex.pojolib.backendapi.account;

/**
 * Current account balance.
 */
public class AccountBalance {

    /**
     * Amounts are strings, so callers must parse them before comparing or summing them, and a
     * field never set stays null.
     */
    private String currentEarningsBalance;
    private String onHoldEarningsBalance;
    private String walletBalance;
    private String walletBalanceCurrency;

    public String getCurrentEarningsBalance() {
        return currentEarningsBalance;
    }

    /**
     * Earnings which are still on hold.
     *
     * @return the on-hold earnings balance
     */
    public String getOnHoldEarningsBalance() {
        return onHoldEarningsBalance;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getWalletBalanceCurrency() {
        return walletBalanceCurrency;
    }

    public void setCurrentEarningsBalance(String currentEarningsBalance) {
        this.currentEarningsBalance = currentEarningsBalance;
    }

    public void setOnHoldEarningsBalance(String onHoldEarningsBalance) {
        this.onHoldEarningsBalance = onHoldEarningsBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setWalletBalanceCurrency(String walletBalanceCurrency) {
        this.walletBalanceCurrency = walletBalanceCurrency;
    }
}

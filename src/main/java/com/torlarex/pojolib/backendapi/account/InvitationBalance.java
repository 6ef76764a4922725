package com.torlarex.pojolib.backendapi.account;

/**
 * User invitation balance.
 */
public class InvitationBalance {

    private String accountId;
    private AccountType accountType;
    /**
     * Primitive counts read as 0 when absent. Nothing here ties available, sentNumber or
     * respondedNumber to maxNumber, or keeps them non-negative.
     */
    private int available;
    private int maxNumber;
    private int respondedNumber;
    private int sentNumber;

    /** Unique ID as defined by backend server. */
    public String getAccountId() {
        return accountId;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    /** Number of invitations available on balance. */
    public int getAvailable() {
        return available;
    }

    /** Maximum number of invitations on balance.*/
    public int getMaxNumber() {
        return maxNumber;
    }

    /** Number of responded invitations. */
    public int getRespondedNumber() {
        return respondedNumber;
    }

    /** Number of sent invitations. */
    public int getSentNumber() {
        return sentNumber;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setRespondedNumber(int respondedNumber) {
        this.respondedNumber = respondedNumber;
    }

    public void setSentNumber(int sentNumber) {
        this.sentNumber = sentNumber;
    }
}

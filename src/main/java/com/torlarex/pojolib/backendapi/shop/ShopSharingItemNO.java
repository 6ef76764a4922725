/*
 * Holds a cash-back offer's maximum amount, maximum percentage and currency; all three are
 * nullable, so an offer may carry only an amount, only a percentage, or neither.
 */
package com.torlarex.pojolib.backendapi.shop;

public class ShopSharingItemNO {

    public Float getCashBackMaxAmount() {
        return cashBackMaxAmount;
    }

    public Float getCashBackMaxPercentage() {
        return cashBackMaxPercentage;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCashBackMaxAmount(Float cashBackMaxAmount) {
        this.cashBackMaxAmount = cashBackMaxAmount;
    }

    public void setCashBackMaxPercentage(Float cashBackMaxPercentage) {
        this.cashBackMaxPercentage = cashBackMaxPercentage;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Boxed Float, so null means unset rather than zero.
     */
    private Float cashBackMaxAmount; 
    private Float cashBackMaxPercentage;

    /** Currency in which the cash back is shared. */
    private String currency;

}

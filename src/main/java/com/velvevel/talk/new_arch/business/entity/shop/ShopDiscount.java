/*
 * Holds a discount as either a fixed amount or a percentage, each nullable.
 * ShopFormatter.formatDiscountText shows the amount when it is non-null and falls back to the
 * percentage only when the amount is null.
 */
package com.velvevel.talk.new_arch.business.entity.shop;

public class ShopDiscount {
    private String label;
    private Float amount;
    private Float percent;
    private String note;

    public String getLabel(){
        return label;
    }

    public Float getAmount(){
        return amount;
    }

    public Float getPercent(){
        return percent;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setPercent(Float percent) {
        this.percent = percent;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

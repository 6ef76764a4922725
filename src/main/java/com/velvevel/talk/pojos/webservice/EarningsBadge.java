/*
 * One earnings source read from summary XML, with its amount kept as text.
 */
package com.velvevel.talk.pojos.webservice;

import java.math.BigDecimal;

public class EarningsBadge {

    private String name;
    private String id;
    private String value;
    private long badgeExpire;

    public long getBadgeExpire() {
        return badgeExpire;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Parses the text on each call; null or non-numeric text is caught and yields zero, so "abc"
     * gives 0 while "3.50" gives 3.50.
     */
    public BigDecimal getValue() {
        try {
            BigDecimal value = new BigDecimal(this.value);
            return value;
        }
        catch (Exception e)
        {
            return new BigDecimal(0);
        }
    }

    public void setBadgeExpire(long badgeExpire) {
        this.badgeExpire = badgeExpire;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Groups one Award2 with a list of AwardInfo entries; setItems keeps the caller's list itself, and
 * award is also reachable directly within the package.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.awards;

import java.util.List;

public class AwardSection {
    Award2 award;

    private List<AwardInfo> items;

    public Award2 getAward() {
        return award;
    }

    public void setAward(Award2 award) {
        this.award = award;
    }

    public List<AwardInfo> getItems() {
        return items;
    }

    public void setItems(List<AwardInfo> items) {
        this.items = items;
    }
}

/*
 * Pairs a list of RecentSearchDSO items with one AssortedRecord. getEntries and setEntries work on
 * the list field named records, while getRecord and setRecord work on the single field named
 * entries.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

import java.util.List;

public class AssortedGroup {

    private List<RecentSearchDSO> records;
    private AssortedRecord entries;

    public List<RecentSearchDSO> getEntries() {
        return records;
    }

    public AssortedRecord getRecord() {
        return entries;
    }

    public void setEntries(List<RecentSearchDSO> records) {
        this.records = records;
    }

    public void setRecord(AssortedRecord entries) {
        this.entries = entries;
    }

}

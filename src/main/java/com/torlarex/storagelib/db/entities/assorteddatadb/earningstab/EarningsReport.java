/*
 * Groups a list of EarningsDetail rows with one EarningsSummary. Both start null and are stored
 * and returned by reference, so a caller that edits the returned list changes the report itself.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.earningstab;

import java.util.List;

public class EarningsReport
{
    private List<EarningsDetail> entries;

    private EarningsSummary summary;

    public List<EarningsDetail> getEntries(){
        return entries;
    }
    public EarningsSummary getSummary(){
        return summary;
    }
    public void setEntries(List<EarningsDetail> entries){
        this.entries = entries;
    }
    public void setSummary(EarningsSummary summary){
        this.summary = summary;
    }
}

/*
 * Groups one account's scores and ranks: an ID plus do-good, country and region objects, each
 * matched to nested JSON by its annotated key. Instances come from Gson through the empty
 * constructor, from the four-argument constructor, or from clone.
 */
package com.torlarex.pojolib.backendapi.account;

import com.google.gson.annotations.SerializedName;

//
// JSON shape:
// {
//    "do_good": {
//        "highscore": ...,
//        "daily_streak": ...
//    },
//    "account_id": "...",
//    "country": {
//        "best_rank": ...,
//        "location": "...",
//        "current_rank": ...
//    },
//    "region":
//	  	{
//        	"best_rank": ...,
//        	"location": "..."
//	  	}
// }
//
public class DoGoodRankInfo implements Cloneable {

    @SerializedName("account_id")
    private String accountId;
    @SerializedName("do_good")
    private DoGoodObject doGoodObject;
    @SerializedName("country")
    private CountryRankObject countryRankObject;
    @SerializedName("region")
    private RegionRankObject regionRankObject;


    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public DoGoodRankInfo() {

    }

    public String getAccountId() {
        return accountId;
    }

    public CountryRankObject getCountryRankObject() {
        return countryRankObject;
    }

    public DoGoodObject getDoGoodObject() {
        return doGoodObject;
    }

    public RegionRankObject getRegionRankObject() {
        return regionRankObject;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCountryRankObject(CountryRankObject countryRankObject) {
        this.countryRankObject = countryRankObject;
    }

    public void setDoGoodObject(DoGoodObject doGoodObject) {
        this.doGoodObject = doGoodObject;
    }

    public void setRegionRankObject(RegionRankObject regionRankObject) {
        this.regionRankObject = regionRankObject;
    }

    public DoGoodRankInfo(String accountId, DoGoodObject doGoodObject, CountryRankObject countryRankObject,
            RegionRankObject regionRankObject) {
        this.accountId = accountId;
        this.doGoodObject = doGoodObject;
        this.countryRankObject = countryRankObject;
        this.regionRankObject = regionRankObject;
    }

    /**
     * Shallow copy: both instances then share the same nested DoGoodObject, CountryRankObject and
     * RegionRankObject, so mutating one of those shows through both. Swapping one of them via a
     * setter here affects only one instance. Because the class implements Cloneable, super.clone
     * does not throw.
     */
    @Override
    public DoGoodRankInfo clone() throws CloneNotSupportedException {
        return (DoGoodRankInfo) super.clone();
    }
}

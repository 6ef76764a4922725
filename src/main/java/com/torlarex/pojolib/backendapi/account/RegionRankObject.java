/*
 * Maps a region ranking from JSON with only best rank and location; unlike CountryRankObject it
 * has no current rank, and an absent best_rank key leaves the Integer null.
 */
package com.torlarex.pojolib.backendapi.account;

import com.google.gson.annotations.SerializedName;

public class RegionRankObject {


    @SerializedName("best_rank")
    private Integer bestRank;
    @SerializedName("location")
    private String location;

    public RegionRankObject() {
    }

    public Integer getBestRank() {
        return bestRank;
    }

    public String getLocation() {
        return location;
    }

    public void setBestRank(Integer bestRank) {
        this.bestRank = bestRank;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public RegionRankObject(Integer bestRank, String location) {
		super();
		this.bestRank = bestRank;
		this.location = location;
	}

}

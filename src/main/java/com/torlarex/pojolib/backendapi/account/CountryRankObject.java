/*
 * Maps a country ranking read through Gson annotations: best rank, location and current rank, each
 * under a snake_case JSON key.
 */
package com.torlarex.pojolib.backendapi.account;

import com.google.gson.annotations.SerializedName;

public class CountryRankObject {
    /**
     * Ranks are Integer rather than int, so a key missing from the JSON stays null instead of
     * looking like rank 0.
     */
    @SerializedName("best_rank")
    private Integer bestRank;
    @SerializedName("location")
    private String location;
	@SerializedName("current_rank")
	private Integer currentRank;

    public CountryRankObject() {
    }

    public Integer getBestRank() {
        return bestRank;
    }

	public Integer getCurrentRank(){
		return currentRank;
	}
    public String getLocation() {
        return location;
    }

    public void setBestRank(Integer bestRank) {
        this.bestRank = bestRank;
    }

	public void  setCurrentRank(Integer currentRank){
		this.currentRank = currentRank;
	}
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Fills all three fields, with the argument order matching the declaration order.
	 */
	public CountryRankObject(Integer bestRank, String location, Integer currentRank) {
		super();
		this.bestRank = bestRank;
		this.location = location;
		this.currentRank = currentRank;
	}
}

/*
 * Gson target for the API response, mapping the JSON "data" array to a list of Gif objects exposed
 * through a getter.
 */
package com.torlarex.pojolib.backendapi.giphy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO for Giphy Api result
 */
@SuppressWarnings("unused")
public class GiphyResult {

    @SerializedName("data")
    private List<Gif> data;

    public List<Gif> getData() {
        return data;
    }
}

package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

import java.util.List;

/**
 * The keys of the uploaded files to delete in one call.
 */
public class S3BatchFileDeleteRequestBody extends BaseRequestBody {

    private List<String> keys;

    public S3BatchFileDeleteRequestBody(List<String> keys) {
        this.keys = keys;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}

/*
 * Parent of the request bodies, each of which defines serializeToJson.
 */
package com.torlarex.networklib.pojos.requestbodies.base;

public abstract class BaseRequestBody {
    /**
     * The transient modifier keeps this field out of the Gson output of subclasses.
     */
    private transient String jsonString;

    public BaseRequestBody() {
    }

    public String getJsonString() {
        return jsonString;
    }

    public abstract String serializeToJson();

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
}

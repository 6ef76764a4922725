/*
 * Describes one contact made with a network item. NetworkItemsContactedRequestBody collects these
 * records into its list and serializes that list to JSON with Gson.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItemContactMethod;

public class NetworkItemContacted {

    /**
     * The username is written under the JSON key childUsername.
     */
    @SerializedName("childUsername")
    private String userName;

    /**
     * The contact method is written under the JSON key method.
     */
    @SerializedName("method")
    private NetworkItemContactMethod contactMethod;

    /**
     * Because this is a primitive long, Gson always writes it, and it is 0 when it was never set.
     */
    private long timestamp;

    public NetworkItemContacted() {}

    public NetworkItemContacted(String userName, NetworkItemContactMethod contactMethod, long timestamp) {
        this.userName = userName;
        this.contactMethod = contactMethod;
        this.timestamp = timestamp;
    }


    // GETTERS

    public NetworkItemContactMethod getContactMethod() {
        return contactMethod;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserName() {
        return userName;
    }


    // SETTERS

    public void setContactMethod(NetworkItemContactMethod contactMethod) {
        this.contactMethod = contactMethod;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}

package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The payload list is created on the first add. Until then it is null and Gson omits it.
 */
public class MarkAsSpamRequestBody extends BaseRequestBody {

    /**
     * Sent under the keys "messages" and "username" rather than the field names.
     */
    @SerializedName(value = "messages")
    private List<MarkAsSpamPayloadItem> payloadItems;

    @SerializedName("username")
    private String userName;

    private void createPayloadItemsListIfNeeded() {
        if (payloadItems == null) {
            payloadItems = new ArrayList<>();
        }
    }


    // PUBLIC METHODS

    /**
     * This will append a payload item to the {@link MarkAsSpamRequestBody} which
     * will be sent to the backend. A null item is ignored.
     * @param item to add
     */
    public void addPayloadItem(MarkAsSpamPayloadItem item) {
        if (item == null) {
            return;
        }

        createPayloadItemsListIfNeeded();
        payloadItems.add(item);
    }


    // GETTERS

    public List<MarkAsSpamPayloadItem> getPayloadItems() {
        // Returns the field's own list, or null before any item is added.
        return payloadItems;
    }

    public String getUserName() {
        return userName;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    // SETTERS

    public void setPayloadItems(List<MarkAsSpamPayloadItem> payloadItems) {
        // Keeps the given list as is, so later addPayloadItem calls append to the caller's list.
        this.payloadItems = payloadItems;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}

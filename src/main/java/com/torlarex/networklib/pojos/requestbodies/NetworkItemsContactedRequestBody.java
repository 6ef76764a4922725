package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is created on the first add and stays null until then.
 */
public class NetworkItemsContactedRequestBody extends BaseRequestBody {

    private List<NetworkItemContacted> contactedNetworkItems;

    private void createContactedItemsListSelectionIfNeeded() {
        if (contactedNetworkItems == null) {
            contactedNetworkItems = new ArrayList<>();
        }
    }


    // PUBLIC METHODS

    /**
     * This will append a {@link NetworkItemContacted} to the
     * list which will be sent to the backend. A null item is ignored.
     * @param contacted to add
     */
    public void addNetworkItemContacted(NetworkItemContacted contacted) {
        if (contacted == null) {
            return;
        }

        createContactedItemsListSelectionIfNeeded();
        contactedNetworkItems.add(contacted);
    }


    // GETTERS

    public List<NetworkItemContacted> getContactedNetworkItems() {
        // Returns the field's own list, or null before any item is added.
        return contactedNetworkItems;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        // Serializes the list itself, so the body is a JSON array, not an object. Before any add,
        // the list is null and the body is the string "null".
        Gson gson = new Gson();
        return gson.toJson(contactedNetworkItems);
    }


    // SETTERS

    public void setContactedNetworkItems(List<NetworkItemContacted> contactedNetworkItems) {
        // Keeps the given list as is, so later adds append to the caller's list.
        this.contactedNetworkItems = contactedNetworkItems;
    }

}

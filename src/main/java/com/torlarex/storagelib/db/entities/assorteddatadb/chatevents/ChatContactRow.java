package com.torlarex.storagelib.db.entities.assorteddatadb.chatevents;

/**
 * One chat event as a receipt: id is the event receipt id and name its conversation id.
 */
public class ChatContactRow {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

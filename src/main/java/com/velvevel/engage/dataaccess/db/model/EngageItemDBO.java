package com.velvevel.engage.dataaccess.db.model;

/**
 * Engage item stored in the database.
 */
public class EngageItemDBO {
    /**
     * Time at which the item was created
     */
    public long created;

    /**
     * The unique identifier for the item
     */
    public String id;

    /**
     * Custom properties of the item.
     */
    private ItemPropertiesDBO properties;

    /**
     * String representing the type of the item.
     */
    public String type;

    /**
     * Copied from the message's created value; the domain mapper exposes it as the item's
     * timestamp.
     */
    public long getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public ItemPropertiesDBO getProperties() {
        return properties;
    }

    /**
     * Holds an ItemType name such as "IN_APP"; the domain mapper passes it on unchanged as the
     * label.
     */
    public String getType() {
        return type;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProperties(ItemPropertiesDBO properties) {
        this.properties = properties;
    }

    public void setType(String type) {
        this.type = type;
    }
}

package com.torlarex.storagelib.db.entities.assorteddatadb.countries;

/**
 * Row of countries_phone_prefixes_table: label is one phone prefix of the country whose row id is
 * parentId.
 */
public class CountryRegion {

    private long rowId;
    private long parentId;
    private String label;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

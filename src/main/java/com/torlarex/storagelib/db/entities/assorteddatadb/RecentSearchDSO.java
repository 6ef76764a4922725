/*
 * Mutable record of a past search with query text, category, id and timestamp, plain accessors and
 * two constructors.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class RecentSearchDSO {
    private long id;
    private String query;
    private String category;
    private long timestamp;
    // getters/setters
    public String getQuery() {return query;}
    public long getTimestamp() {return timestamp;}
    public long getId() {return id;}
    public String getCategory() {return category;}
    public void setQuery(String query) {
        this.query = query; }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp; }
    public void setId(long id) {
        this.id = id; }
    public void setCategory(String category) {
        this.category = category; }
    /**
     * Sets only query and category, so new RecentSearchDSO("cats", "images") leaves both id and
     * timestamp at 0 until their setters run.
     */
    public RecentSearchDSO(String query, String category){
        this.category = category;
        this.query = query;
    }

    public RecentSearchDSO(){}
}

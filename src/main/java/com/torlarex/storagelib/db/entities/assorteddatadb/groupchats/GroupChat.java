/*
 * Mutable holder for a chat's name, topic and creation time. The setters store values as given, an
 * unset createdAt reads as 0, and this class does not fix its unit.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.groupchats;

public class GroupChat
{
    private String name;

    private long createdAt;

    private String topic;

    public String getName(){
        return name;
    }
    public long getCreatedAt(){
        return createdAt;
    }
    public String getTopic(){
        return topic;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setCreatedAt(long createdAt){
        this.createdAt = createdAt;
    }
    public void setTopic(String topic){
        this.topic = topic;
    }
}

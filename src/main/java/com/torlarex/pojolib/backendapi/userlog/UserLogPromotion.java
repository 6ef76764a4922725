package com.torlarex.pojolib.backendapi.userlog;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.promotions.Promotion;

/**
 * A promotion of the user log: id, creation time, name, topic and content.
 */
public class UserLogPromotion {
    @SerializedName("id")
    private String id;

    @SerializedName("created")
    private long created;

    @SerializedName("content")
    private Promotion content;

    @SerializedName("name")
    private String name;

    @SerializedName("topic")
    private String topic;

    public UserLogPromotion() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public Promotion getContent() {
        return content;
    }

    public void setContent(Promotion content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}

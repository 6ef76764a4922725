/*
 * Stored form of one questionnaire question, with its answers as ActionDBO objects.
 * QuestionDaoImpl binds each scalar field to its own column and turns the answer list into a
 * single string column, while parentNotifId holds the owning engage item's id.
 */
package com.velvevel.engage.dataaccess.db.model;

import java.util.ArrayList;

public class QuestionModelDBO {

    /**
     * Package-private, unlike the other fields, so code in this package can read it without the
     * getter.
     */
    String id;

    private String body;

    private String imageURL;

    private ArrayList<ActionDBO> answers;

    private String parentNotifId;

    public ArrayList<ActionDBO> getAnswers() {
        return answers;
    }

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getParentNotifId() {
        return parentNotifId;
    }

    public void setAnswers(ArrayList<ActionDBO> answers) {
        this.answers = answers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setParentNotifId(String parentNotifId) {
        this.parentNotifId = parentNotifId;
    }
}

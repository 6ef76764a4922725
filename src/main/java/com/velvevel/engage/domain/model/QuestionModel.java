/*
 * Describes one question: id, body, image URL and a list of answers, each an ActionModel.
 * EngageItemMapper maps the answers with the same field copy it uses for page actions.
 */
package com.velvevel.engage.domain.model;

import java.util.ArrayList;

public class QuestionModel {

    /**
     * Package-private, unlike the other fields, so code in this package can read it directly.
     */
    String id;
    private String body;
    private String imageUrl;
    private ArrayList<ActionModel> answers;

    public ArrayList<ActionModel> getAnswers() {
        return answers;
    }

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAnswers(ArrayList<ActionModel> answers) {
        this.answers = answers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

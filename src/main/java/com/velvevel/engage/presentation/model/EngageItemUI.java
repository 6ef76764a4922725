/*
 * Holds the presentation form of an engage item: ids, campaign tag and at most one filled content
 * list, because EngageItemMapper sets either the pages or the questions. EngageDialogFactory
 * checks which list has content to choose the dialog type.
 */
package com.velvevel.engage.presentation.model;

import java.util.ArrayList;

public class EngageItemUI {

    String id;
    String campaignId;
    String tag;
    /**
     * Stays null unless the item had at least one in-app page.
     */
    ArrayList<InAppModelUI> inAppModels;
    ArrayList<QuestionModelUI> questionModels;

    public String getCampaignId() {
        return campaignId;
    }

    public String getId() {
        return id;
    }

    public ArrayList<InAppModelUI> getInAppModels() {
        return inAppModels;
    }

    public ArrayList<QuestionModelUI> getQuestionModels() {
        return questionModels;
    }

    public String getTag() {
        return tag;
    }

    /* SETTERS */

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInAppModels(ArrayList<InAppModelUI> inAppModels) {
        this.inAppModels = inAppModels;
    }

    public void setQuestionModels(ArrayList<QuestionModelUI> questionModels) {
        this.questionModels = questionModels;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

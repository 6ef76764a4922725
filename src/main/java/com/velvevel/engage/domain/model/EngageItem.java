/*
 * Carries one engage item: an id, a campaign, lists of in-app pages and of questions, a timestamp
 * and a label. EngageItemMapper reads the id, the campaign and the two lists, and uses the
 * question list only when the in-app list is null or empty.
 */
package com.velvevel.engage.domain.model;

import java.util.List;

public class EngageItem {

    private String id;
    private List<InAppModel> inAppModels;
    /**
     * Must be non-null before mapping, because the mapper reads its id and tag without a check.
     */
    private Campaign campaign;
    private List<QuestionModel> questionModels;
    private long timestamp;
    private String label;

    public String getId() {
        return id;
    }

    public List<InAppModel> getInAppModels() {
        return inAppModels;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public List<QuestionModel> getQuestionModels() {
        return questionModels;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /* SETTERS */
    public void setId(String id) {
        this.id = id;
    }

    public void setInAppModels(List<InAppModel> inAppModels) {
        this.inAppModels = inAppModels;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setQuestionModels(List<QuestionModel> questionModels) {
        this.questionModels = questionModels;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

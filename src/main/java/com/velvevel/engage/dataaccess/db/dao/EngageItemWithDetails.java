/*
 * Holds one engage item together with its in-app and questionnaire child lists, as assembled by
 * LiveEngageItemDaoImpl. It is a plain mutable holder with no checks of its own.
 */
package com.velvevel.engage.dataaccess.db.dao;

import com.velvevel.engage.dataaccess.db.model.EngageItemDBO;
import com.velvevel.engage.dataaccess.db.model.InAppModelDBO;
import com.velvevel.engage.dataaccess.db.model.QuestionModelDBO;

import java.util.List;

public class EngageItemWithDetails {
    /**
     * The live queries set this to null when every engage_items column of the row is NULL.
     */
    EngageItemDBO engageItem;

    /**
     * The live queries never leave this null: when an item has no children, they set a new empty
     * list.
     */
    List<InAppModelDBO> inAppModels;

    List<QuestionModelDBO> questionModels;

    /* -------------- Getters -------------- */

    public EngageItemDBO getEngageItem() {
        return engageItem;
    }

    public List<InAppModelDBO> getInAppModels() {
        return inAppModels;
    }

    public List<QuestionModelDBO> getQuestionModels() {
        return questionModels;
    }

    /* -------------- Setters -------------- */

    public void setEngageItem(EngageItemDBO engageItem) {
        this.engageItem = engageItem;
    }

    public void setInAppModels(List<InAppModelDBO> inAppModels) {
        this.inAppModels = inAppModels;
    }

    public void setQuestionModels(List<QuestionModelDBO> questionModels) {
        this.questionModels = questionModels;
    }
}

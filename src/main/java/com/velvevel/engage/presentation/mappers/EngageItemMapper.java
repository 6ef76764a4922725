/*
 * Converts a domain EngageItem into an EngageItemUI for the dialogs. map copies the id and the
 * campaign's id and tag, then fills at most one content list: the in-app pages when there are any,
 * otherwise the questions. Private helpers copy each nested model field by field into new UI
 * objects. A page's single action and a question's answers go through the same action field copy.
 */
package com.velvevel.engage.presentation.mappers;

import com.velvevel.engage.domain.model.ActionModel;
import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.domain.model.InAppModel;
import com.velvevel.engage.domain.model.QuestionModel;
import com.velvevel.engage.presentation.model.ActionModelUI;
import com.velvevel.engage.presentation.model.EngageItemUI;
import com.velvevel.engage.presentation.model.InAppModelUI;
import com.velvevel.engage.presentation.model.QuestionModelUI;

import java.util.ArrayList;
import java.util.List;

public class EngageItemMapper extends Mapper<EngageItem, EngageItemUI> {

    public EngageItemUI map(EngageItem engageItem){
        // A null item maps to null instead of throwing.
        if(engageItem != null){
            EngageItemUI item = new EngageItemUI();
            item.setId(engageItem.getId());
            // Precondition: the campaign is non-null, since it is read here without a check.
            item.setCampaignId(engageItem.getCampaign().getCampaignId());
            item.setTag(engageItem.getCampaign().getTag());

            // Branch order sets the priority. An item with two pages and three questions gets only
            // the pages, and its questionModels stay null.
            if(engageItem.getInAppModels() != null && engageItem.getInAppModels().size() > 0){
                item.setInAppModels(mapInAppModels(engageItem.getInAppModels()));

            } else if(engageItem.getQuestionModels() != null && engageItem.getQuestionModels().size() > 0){
                item.setQuestionModels(mapQuestionModels(engageItem.getQuestionModels()));
            }

            return item;
        }

        return null;
    }

    //region PRIVATE
    private ArrayList<InAppModelUI> mapInAppModels(List<InAppModel> inAppModels){
        // Returns null for a null list and an empty list for an empty one; map only calls it with
        // a non-empty list.
        if(inAppModels != null){

            ArrayList<InAppModelUI> result = new ArrayList<>();

            for(InAppModel inAppModel : inAppModels){
                InAppModelUI m = new InAppModelUI();
                // A page without an action gets a null UI action, which EngageSwipeAdapter treats
                // as no button.
                m.setAction(mapAction(inAppModel.getAction()));
                m.setBody(inAppModel.getBody());
                m.setId(inAppModel.getId());
                m.setImageURL(inAppModel.getImageUrl());
                m.setTitle(inAppModel.getTitle());
                result.add(m);
            }

            return result;
        }
        return null;
    }

    private ArrayList<QuestionModelUI> mapQuestionModels(List<QuestionModel> questions){
        if(questions != null){
            ArrayList<QuestionModelUI> result = new ArrayList<>();
            for(QuestionModel questionModel : questions){
                QuestionModelUI m = new QuestionModelUI();
                // A null answers list stays null after mapping.
                m.setAnswers(mapActions(questionModel.getAnswers()));
                m.setBody(questionModel.getBody());
                m.setId(questionModel.getId());
                m.setImageURL(questionModel.getImageUrl());
                result.add(m);
            }

            return result;
        }
        return null;
    }

    /**
     * Applies mapAction's field copy to each element. Each element must be non-null, since its
     * getters are called directly.
     */
    private ArrayList<ActionModelUI> mapActions(List<ActionModel> actions){
        if(actions != null) {
            ArrayList<ActionModelUI> result = new ArrayList<>();
            for(ActionModel actionModel : actions){
                ActionModelUI m = new ActionModelUI();
                m.setId(actionModel.getId());
                m.setTarget(actionModel.getTarget());
                m.setTitle(actionModel.getTitle());
                m.setAuthRequiredForTargetUrl(actionModel.isAuthRequiredForTargetUrl());
                result.add(m);
            }

            return result;
        }
        return null;
    }

    /**
     * Null in, null out, so an optional action stays optional.
     */
    private ActionModelUI mapAction(ActionModel actionModel){
        if(actionModel != null) {
            ActionModelUI m = new ActionModelUI();
            m.setId(actionModel.getId());
            m.setTarget(actionModel.getTarget());
            m.setTitle(actionModel.getTitle());
            m.setAuthRequiredForTargetUrl(actionModel.isAuthRequiredForTargetUrl());
            return m;
        }
        return null;
    }
    //endregion

}

/*
 * Turns a stored engage item, together with its attached in-app pages or questions, into the
 * domain EngageItem. map copies the id, the creation time as timestamp, the properties as a
 * Campaign and the type as the label, then maps either the in-app list or the question list. Each
 * helper returns null for null input, and the list helpers also return null for an empty list, so
 * callers see null instead of an empty list. Stored 1/0 auth flags become booleans on the way.
 */
package com.velvevel.engage.dataaccess.mappers;

import com.velvevel.engage.dataaccess.db.dao.EngageItemWithDetails;
import com.velvevel.engage.dataaccess.db.model.ActionDBO;
import com.velvevel.engage.dataaccess.db.model.InAppModelDBO;
import com.velvevel.engage.dataaccess.db.model.ItemPropertiesDBO;
import com.velvevel.engage.dataaccess.db.model.QuestionModelDBO;
import com.velvevel.engage.domain.model.ActionModel;
import com.velvevel.engage.domain.model.Campaign;
import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.domain.model.InAppModel;
import com.velvevel.engage.domain.model.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class DaoToDomainMapper extends Mapper<EngageItemWithDetails, EngageItem> {
    private ActionModel toDomainAction(ActionDBO dboAction){
        if(dboAction!=null){
            ActionModel action = new ActionModel();

            action.setTarget(dboAction.getTarget());
            action.setTitle(dboAction.getTitle());
            action.setId(dboAction.getId());
            // Only the value 1 counts as auth required; 0 or any other number gives false.
            action.setAuthRequiredForTargetUrl(dboAction.getIsAuthRequiredForUrl().intValue()==1);

            return action;
        }else{
            return null;
        }
    }

    private InAppModel toDomainInApp(InAppModelDBO fromInAppModelDbo){
        if(fromInAppModelDbo!=null){
            InAppModel toInAppModelDomain = new InAppModel();
            toInAppModelDomain.setTitle(fromInAppModelDbo.getTitle());
            toInAppModelDomain.setImageUrl(fromInAppModelDbo.getImageURL());
            toInAppModelDomain.setId(fromInAppModelDbo.getId());
            toInAppModelDomain.setAction(toDomainAction(fromInAppModelDbo.getAction()));
            toInAppModelDomain.setBody(fromInAppModelDbo.getBody());
            return toInAppModelDomain;
        }else{
            return null;
        }
    }

    private List<InAppModel> toDomainInAppList(List<InAppModelDBO> modelDBOList){
        // Null or empty input gives null, not an empty list.
        if(modelDBOList!=null&&modelDBOList.size()>0){
            List<InAppModel> result = new ArrayList<>();

            for (InAppModelDBO modelDBO:modelDBOList) {
                InAppModel model = toDomainInApp(modelDBO);
                // A null element in the input maps to a null element here, so positions stay
                // aligned.
                result.add(model);
            }

            return result;
        }else{
            return null;
        }
    }

    private Campaign toDomainProperties(ItemPropertiesDBO dboProperties){
        if(dboProperties!=null){
            Campaign domainCampaign = new Campaign();
            domainCampaign.setCampaignId(dboProperties.getCampaignId());
            domainCampaign.setTag(dboProperties.getTag());
            return domainCampaign;
        }else{
            return null;
        }
    }

    private QuestionModel toDomainQuestion(QuestionModelDBO dboQuestion){
        if(dboQuestion!=null){
            QuestionModel question = new QuestionModel();

            question.setImageUrl(dboQuestion.getImageURL());
            question.setId(dboQuestion.getId());

            ArrayList<ActionModel> toActions = new ArrayList<>();
            // Answers are mapped in order, so the domain list has the same size and order as the
            // stored one.
            for(ActionDBO action: dboQuestion.getAnswers()){
                ActionModel toAction = toDomainAction(action);
                toActions.add(toAction);
            }
            question.setAnswers(toActions);
            question.setBody(dboQuestion.getBody());

            return question;
        }else {
            return null;
        }
    }

    private List<QuestionModel> toDomainQuestionList(List<QuestionModelDBO> dbQuestionList){
        // Same rule as for in-app lists: null or empty input gives null.
        if(dbQuestionList!=null && dbQuestionList.size()>0){
            List<QuestionModel> toDomainModels = new ArrayList<>();

            for (QuestionModelDBO questiondb: dbQuestionList) {
                QuestionModel domainQuestion = toDomainQuestion(questiondb);
                toDomainModels.add(domainQuestion);
            }

            return toDomainModels;


        }else {
            return null;
        }
    }

    public EngageItem map(EngageItemWithDetails dbModel) {
        if(dbModel!=null){
            EngageItem domainModel = new EngageItem();
            domainModel.setId(dbModel.getEngageItem().getId());
            domainModel.setTimestamp(dbModel.getEngageItem().getCreated());
            domainModel.setCampaign(toDomainProperties(dbModel.getEngageItem().getProperties()));
            // In-app models take precedence: an item holding two pages and three questions gets
            // only the two pages, and its question models stay unset.
            if(dbModel.getInAppModels()!=null&&dbModel.getInAppModels().size()>0){
                domainModel.setInAppModels(toDomainInAppList(dbModel.getInAppModels()));
            }else if(dbModel.getQuestionModels()!=null && dbModel.getQuestionModels().size()>0){
                domainModel.setQuestionModels(toDomainQuestionList(dbModel.getQuestionModels()));
            }
            // The label is the raw stored type string, such as IN_APP_QUESTIONNAIRE.
            domainModel.setLabel(dbModel.getEngageItem().getType());
            return domainModel;
        }else{
            return null;
        }
    }


}

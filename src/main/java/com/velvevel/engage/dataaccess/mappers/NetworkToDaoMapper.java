/*
 * Turns server messages into stored engage items ready for the database. mapEngageItems builds an
 * EngageItemDBO with its properties for each message, then picks the payload shape from the
 * message's type string. IN_APP reads the whole payload as one in-app model, IN_APP_MULTI reads
 * the "pages" array and IN_APP_QUESTIONNAIRE the "questions" array, each through Gson. Every child
 * model gets the message id as its parent id, which links it to its engage item. Auth flags become
 * 1 or 0 and missing child ids become empty strings.
 */
package com.velvevel.engage.dataaccess.mappers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velvevel.engage.dataaccess.db.dao.EngageItemWithDetails;
import com.velvevel.engage.dataaccess.db.model.ActionDBO;
import com.velvevel.engage.dataaccess.db.model.EngageItemDBO;
import com.velvevel.engage.dataaccess.db.model.InAppModelDBO;
import com.velvevel.engage.dataaccess.db.model.ItemPropertiesDBO;
import com.velvevel.engage.dataaccess.db.model.QuestionModelDBO;
import com.velvevel.engage.dataaccess.network.model.InAppAction;
import com.velvevel.engage.dataaccess.network.model.InAppContent;
import com.velvevel.engage.dataaccess.network.model.InAppMessage;
import com.velvevel.engage.dataaccess.network.model.NetworkInAppModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mapper Class for Data Objects Network ---> Dao
 */
public class NetworkToDaoMapper extends Mapper<List<InAppMessage>,List<EngageItemWithDetails>>{

    /**
     * Enum representing the type of the item
     */
    private enum ItemType {
        /**
         * Item Type that has one InApp
         */
        IN_APP,
        /**
         * Item Type that has a list of InApps
         */
        IN_APP_MULTI,

        /**
         * Item Type that has a list of questions
         */
        IN_APP_QUESTIONNAIRE
    }


    /**
     * Converts a NetworkInAppModel into an InAppModelDBO
     * @param parent_id Id of the engage item the model belongs to
     * @param networkModel Server response format
     * @return InAppModelDBO representing internal storage format, or null if networkModel is null
     */

    private InAppModelDBO toInAppModel(String parent_id, NetworkInAppModel networkModel)
    {
        // A null network model gives null, which toInAppModels then adds to its list as a null
        // element.
        if(networkModel!=null) {
            InAppModelDBO presentModel = new InAppModelDBO();
            // The action is built only when present; otherwise the stored page keeps a null
            // action.
            if (networkModel.getAction() != null) {
                ActionDBO dboAction = new ActionDBO();
                dboAction.setId(networkModel.getAction().getId());
                dboAction.setTarget(networkModel.getAction().getTarget());
                dboAction.setTitle(networkModel.getAction().getTitle());
                // The boolean is stored as 1 or 0; DaoToDomainMapper reads 1 back as true.
                dboAction.setIsAuthRequiredForUrl(networkModel.getAction().isAuthRequired() ? 1 : 0);
                presentModel.setAction(dboAction);
            }

            presentModel.setBody(networkModel.getBody());
            // TextUtils.isEmpty is true for both null and "", so a null id is stored as "" and any
            // other id is kept.
            presentModel.setId(!TextUtils.isEmpty(networkModel.getId()) ? networkModel.getId() : "");
            presentModel.setImageURL(networkModel.getImageUrl());
            presentModel.setTitle(networkModel.getTitle());
            // Links the page to its engage item through the item's id.
            presentModel.setParentNotifId(parent_id);
            return presentModel;
        }else{
            return null;
        }
    }

    private List<InAppModelDBO> toInAppModels(String parent_id,List<NetworkInAppModel> networkModels){
        // Null or empty input gives null rather than an empty list.
        if(networkModels!=null && networkModels.size()>0){
            ArrayList<InAppModelDBO> result = new ArrayList<>();
            for (NetworkInAppModel networkModel:networkModels) {
                InAppModelDBO presentModel = toInAppModel(parent_id,networkModel);
                // Pages keep the server's order.
                result.add(presentModel);
            }
            return result;
        }else{
            return null;
        }
    }

    private List<QuestionModelDBO> toQuestionModels(String parentID,List<InAppContent> contentModels){
        if(contentModels!=null&&contentModels.size()>0){
            ArrayList<QuestionModelDBO> result = new ArrayList<>();

            for (InAppContent content:contentModels) {
                QuestionModelDBO toModel = new QuestionModelDBO();
                ArrayList<ActionDBO> ans = new ArrayList<>();
                // Each answer becomes an ActionDBO with the same 1/0 auth rule used for in-app
                // actions.
                for ( InAppAction npAction: content.getAnswers()) {
                    ActionDBO ansAction = new ActionDBO();
                    ansAction.setId(npAction.getId());
                    ansAction.setTarget(npAction.getTarget());
                    ansAction.setTitle(npAction.getTitle());
                    ansAction.setIsAuthRequiredForUrl(npAction.isAuthRequired()?1:0);
                    ans.add(ansAction);
                }
                toModel.setAnswers(ans);
                toModel.setBody(content.getBody());
                // Same rule as for pages: a null or empty id becomes "".
                toModel.setId(!TextUtils.isEmpty(content.getId())?content.getId():"");
                toModel.setImageURL(content.getImageUrl());

                // All questions of one message share this parent id.
                toModel.setParentNotifId(parentID);
                result.add(toModel);
            }

            return result;
        }else{
            return null;
        }
    }



    /**
     * Builds one EngageItemWithDetails per message in input order; a null or empty input list
     * gives null.
     */
    public List<EngageItemWithDetails> mapEngageItems(List<InAppMessage> inAppMessages) {
        if(inAppMessages!=null && inAppMessages.size()>0){
            List<EngageItemWithDetails> result = new ArrayList<>();

            for (InAppMessage message:inAppMessages) {
                EngageItemWithDetails item = new EngageItemWithDetails();

                EngageItemDBO engageItem = new EngageItemDBO();
                engageItem.setCreated(message.getCreated());
                engageItem.setId(message.getId());
                ItemPropertiesDBO properties = new ItemPropertiesDBO();
                // Properties are copied field by field into a new ItemPropertiesDBO rather than
                // shared with the network object.
                properties.setCampaignId(message.getProperties().getCampaignId());
                properties.setTag(message.getProperties().getTag());
                engageItem.setProperties(properties);
                // The raw type string is stored as is; it also selects the payload branch below
                // and later becomes the domain label.
                engageItem.setType(message.getType());


                item.setEngageItem(engageItem);

                Gson gson = new Gson();
                // valueOf matches the exact, case-sensitive constant name, so a message must
                // carry, for example, IN_APP_MULTI for the multi-page branch.
                switch(ItemType.valueOf(message.getType()))
                {
                    case IN_APP:
                        //parse payload
                        NetworkInAppModel actualModel = gson.fromJson(message.getPayload(),NetworkInAppModel.class);
                        //convert
                        InAppModelDBO inAppModelDBO = toInAppModel(engageItem.getId(),actualModel);
                        // The single page is wrapped in a one-element list so single-page and
                        // multi-page items share the same shape.
                        ArrayList<InAppModelDBO> inAppModels = new ArrayList<>();
                        inAppModels.add(inAppModelDBO);
                        item.setInAppModels(inAppModels);

                        break;
                    case IN_APP_MULTI:
                        // Only the "pages" array of the payload is read; any other payload keys
                        // are ignored.
                        NetworkInAppModel[] actualModels = gson.fromJson(message.getPayload().getAsJsonArray("pages"),NetworkInAppModel[].class);
                        // Arrays.asList gives a fixed-size view, which is copied into a resizable
                        // ArrayList.
                        ArrayList<NetworkInAppModel> networkInAppModels = new ArrayList<>(Arrays.asList(actualModels));
                        // An empty pages array makes toInAppModels return null, so the item's
                        // in-app list is null.
                        List<InAppModelDBO> inAppModelDBOS = toInAppModels(engageItem.getId(),networkInAppModels);
                        item.setInAppModels(inAppModelDBOS);
                        break;
                    case IN_APP_QUESTIONNAIRE:
                        // Only the "questions" array of the payload is read.
                        InAppContent[] actualcontent = gson.fromJson(message.getPayload().getAsJsonArray("questions"),InAppContent[].class);
                        ArrayList<InAppContent> contentModels = new ArrayList<>(Arrays.asList(actualcontent));
                        // As with pages, an empty questions array leaves the item with a null
                        // question list.
                        List<QuestionModelDBO> questionModels = toQuestionModels(engageItem.getId(),contentModels);
                        item.setQuestionModels(questionModels);
                        break;
                    // No child models are attached; the item carries only its engage item.
                    default:
                        break;
                }

                // The item is added whatever branch ran, so the output has one entry per message.
                result.add(item);
            }
            return result;
        }else{
            return null;
        }
    }
}

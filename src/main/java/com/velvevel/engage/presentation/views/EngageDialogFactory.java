/*
 * Maps an EngageItem to its UI form and picks a dialog for it: a multi-page dialog for in-app
 * pages, otherwise a questionnaire dialog for questions. Each dialog receives the item's id,
 * campaign id and tag along with its content list.
 */
package com.velvevel.engage.presentation.views;

import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.presentation.mappers.EngageItemMapper;
import com.velvevel.engage.presentation.model.EngageItemUI;
import com.velvevel.engage.presentation.views.dialogFragments.BaseInAppDialogFragment;
import com.velvevel.engage.presentation.views.dialogFragments.InAppMultiPageDialog;
import com.velvevel.engage.presentation.views.dialogFragments.InAppQuestionnaireDialog;

public class EngageDialogFactory {

    public static BaseInAppDialogFragment createDialog(EngageItem engageItem){

        EngageItemMapper mapper = new EngageItemMapper();
        EngageItemUI engageItemUI = mapper.map(engageItem);

        if(engageItemUI.getInAppModels() != null && engageItemUI.getInAppModels().size() > 0){
            return InAppMultiPageDialog.newInstance(engageItemUI.getId(), engageItemUI.getCampaignId(), engageItemUI.getTag(), engageItemUI.getInAppModels());

        } else if(engageItemUI.getQuestionModels() != null && engageItemUI.getQuestionModels().size() > 0){
            return InAppQuestionnaireDialog.newInstance(engageItemUI.getId(), engageItemUI.getCampaignId(), engageItemUI.getTag(), engageItemUI.getQuestionModels());
        }

        // Neither list has content, so there is no dialog to show; callers must handle null.
        return null;
    }
}

/*
 * Handles the Done button on the last page of a multi-page dialog: it sends a completed analytics
 * event with the dialog's identifiers, then dismisses the dialog.
 */
package com.velvevel.engage.presentation.views.dialogFragments;

import android.view.View;

import com.velvevel.engage.analytics.AnalyticsDispatcher;
import com.velvevel.engage.analytics.AnalyticsEvent;

import org.json.JSONException;
import org.json.JSONObject;

class CompleteClickListener implements View.OnClickListener {
    /*package*/ final PageTabListener pageTabListener;

    /*package*/ CompleteClickListener(PageTabListener tabListener) {
        super();
        this.pageTabListener = tabListener;
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject jsonObject = new JSONObject();
            // If building the JSON fails, the error is only printed and the dialog is still
            // dismissed below.
            jsonObject.put("inAppId", pageTabListener.dialog.notificationId);
            jsonObject.put("campaignId", pageTabListener.dialog.campaignId);
            jsonObject.put("tag", pageTabListener.dialog.tag);
            jsonObject.put("actionType", AnalyticsEvent.completed);
            AnalyticsDispatcher.dispatchEvent("A_ENGAGE_IN_APP_MULTI_COMPLETED", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pageTabListener.dialog.dismiss();
    }
}

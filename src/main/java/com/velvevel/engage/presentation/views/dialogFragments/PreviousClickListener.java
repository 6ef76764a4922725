/*
 * Moves the pager back one page when Previous is tapped and sends a PREVIOUS event for the page
 * that was left, with the swipe listener detached so the move is not also reported as a swipe.
 */
package com.velvevel.engage.presentation.views.dialogFragments;

import android.view.View;

import com.velvevel.engage.analytics.AnalyticsDispatcher;
import com.velvevel.engage.analytics.AnalyticsEvent;

import org.json.JSONException;
import org.json.JSONObject;

/*package*/ class PreviousClickListener implements View.OnClickListener {
    /*package*/ final PageTabListener pageTabListener;
    /**
     * The tab index at the time PageTabListener created this listener; it is used only for the
     * analytics page fields.
     */
    final /*package*/ int position;

    /*package*/ PreviousClickListener(PageTabListener pageTabListener, int position) {
        this.pageTabListener = pageTabListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Detached so the programmatic page change does not also send a swipe event; it is added
        // back after the event is sent.
        pageTabListener.pager.removeOnPageChangeListener(pageTabListener.pageListener);
        int currentItem = pageTabListener.pager.getCurrentItem();
        // From page 2 this goes to page 1. On page 0 the current item is set again, so the page
        // does not change.
        if (currentItem > 0) {
            pageTabListener.pager.setCurrentItem(currentItem - 1);
        } else if (currentItem == 0) {
            pageTabListener.pager.setCurrentItem(currentItem);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("inAppId", pageTabListener.dialog.notificationId);
            jsonObject.put("campaignId", pageTabListener.dialog.campaignId);
            jsonObject.put("tag", pageTabListener.dialog.tag);
            jsonObject.put("actionType", AnalyticsEvent.clicked);
            // Reports the page being left, taken from the dialog's models.
            jsonObject.put("pageId", pageTabListener.dialog.getModels().get(position).getId());
            jsonObject.put("pageIndex", position);

            AnalyticsDispatcher.dispatchEvent("A_ENGAGE_IN_APP_MULTI_PREVIOUS", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pageTabListener.pager.addOnPageChangeListener(pageTabListener.pageListener);
    }
}

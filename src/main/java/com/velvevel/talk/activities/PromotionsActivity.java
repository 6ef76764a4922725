/*
 * Shows the promotions held by the promotions manager, choosing which ones to display by their
 * creation times. onCreate shows those from the manager's last-seen time onward, a
 * PROMOTIONS_CHANGED broadcast appends those newer than the model's last-shown time, and a
 * previous-page request adds up to two older ones. Every batch passes through showPromotions,
 * which advances the PromotionDateTracker and decides whether the layout shows its footer. The
 * receiver is registered in onResume and unregistered in onPause, alongside the user-cache
 * listener and the banner ads.
 */
package com.velvevel.talk.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.velvevel.engage.analytics.AnalyticsEvent;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.DialogCallback;
import com.velvevel.talk.pojos.interfaces.LifecycleCallbacks;
import com.velvevel.talk.pojos.views.PromotionDateTracker;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.PromotionsLayout;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionsActivity extends WoowRootActivity implements LifecycleCallbacks, DialogCallback {

    private PromotionsLayout promotionsLayout;
    /**
     * Tracks the creation times already handed to the layout. It stays null when onCreate finishes
     * early.
     */
    private PromotionDateTracker promotionsModel;

    private PromotionsLayout.PromotionsListener viewListener = new PromotionsLayout.PromotionsListener() {

        // this will insert older items, if there are any
        @Override
        public void onPreviousPageRequested() {

            // Guards against calls made before the model exists or after an early finish.
            if (promotionsModel == null) {
                return;
            }

            List<UserLogPromotion> promotions = AppContainer.getInstance().getPromotionsManager().getPromotions();

            // Uses the manager's last-seen time as the boundary, not the model's last-shown value.
            long lastShown = AppContainer.getInstance().getPromotionsManager().getLastSeenPromotionTime();
            long created;

            int start = 0;
            int end = -1;

            // Walks down from the highest index to the first promotion created strictly before the
            // boundary; end becomes one past that promotion.
            for (int i = promotions.size() - 1; i >= 0; i--) {
                UserLogPromotion userLogPromotion = promotions.get(i);
                created = userLogPromotion.getCreated();

                if (created < lastShown) {
                    start = i;

                    end = start + 1;
                    break;
                }
            }

            // The window covers at most two promotions ending at that one. For example, times 10,
            // 20, 30, 40, 50 with a boundary of 35 stop at index 2, so end is 3, start is 1, and
            // 20 and 30 are shown.
            start = end - 2;
            if (start < 0) {
                start = 0;
            }

            // When no promotion is older, end stays -1 and nothing is shown, even though start was
            // clamped to 0.
            if (end != -1) {

                List<UserLogPromotion> subPromotionList = promotions.subList(start, end);

                // Copied into a new list because subList is only a view backed by the manager's
                // list.
                ArrayList<UserLogPromotion> convertedArrayList = new ArrayList<>(subPromotionList);

                showPromotions(convertedArrayList, true);
            }
        }

        // this finishes this activity
        @Override
        public void onFooterClicked() {
            finish();
        }

        // this is to open the buy credit website.
        @Override
        public void onRetryRequested() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_AM_Credit", null);
            UrlLauncher.openMainLink(PromotionsActivity.this, "/account/buy-credit");
        }

        @Override
        public void onDismissRequested() {
            AppNavigation.openSendInvite(PromotionsActivity.this);
        }

        @Override
        public void onEndReached() {
            AppNavigation.openRemitTutorial(PromotionsActivity.this, true);
        }
    };

    private BroadcastReceiver promotionsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.velvevel.talk.android.PROMOTIONS_CHANGED")) {
                ArrayList<UserLogPromotion> promotions = AppContainer.getInstance().getPromotionsManager().getPromotions();

                int end = promotions.size();

                long created;
                // Scans down from the last index for the first promotion at or before the model's
                // last-shown time; start then points just past it.
                int start = promotions.size() - 1;

                for (; start >= 0; start--) {
                    UserLogPromotion userLogPromotion = promotions.get(start);
                    created = userLogPromotion.getCreated();

                    if (created <= promotionsModel.getLastShown()) {
                        start++;
                        break;
                    }
                }

                // If no promotion qualifies, the loop leaves start at -1, so this clamps it to 0
                // and the whole list is appended. For example, times 10, 20, 30 with last shown 20
                // stop at index 1, start becomes 2, and only 30 is appended; with last shown 30
                // the slice is empty.
                if (start < 0) {
                    start = 0;
                }


                List<UserLogPromotion> subPromotionList = promotions.subList(start, end);

                ArrayList<UserLogPromotion> appendPromotions = new ArrayList<>(subPromotionList);

                showPromotions(appendPromotions, false);

            } else if (intent.getAction().equals("com.velvevel.talk.android.PROMOTION_IMAGES_CHANGED")) {
                // Image updates only redraw the adapter; the promotion list is not re-read.
                promotionsLayout.refreshAdapter();
            }
        }
    };

    @Override
    public void onCreateView() {

    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void showDialog(Dialog dialog) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            // Clears the blur background's drawable callback before the layout reconfigures. An
            // OutOfMemoryError here is logged and swallowed, so the activity keeps running.
            if (promotionsLayout.findViewById(R.id.promotionsBlur).getBackground() != null) {
                promotionsLayout.findViewById(R.id.promotionsBlur).getBackground().setCallback(null);
            }
            promotionsLayout.onConfigurationChanged();
        } catch (OutOfMemoryError e) {
            Log.d("PromotionsActivity", "OOM error - " + e.getStackTrace());
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A consumed intent finishes the activity before the model and layout exist, leaving both
        // fields null.
        if (consumeIntent(getIntent())) {
            finish();
            return;
        }

        overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_stay_here);

        promotionsModel = new PromotionDateTracker(PromotionsActivity.this);

        promotionsLayout = (PromotionsLayout) View.inflate(this, R.layout.view_promotions, null);
        setContentView(promotionsLayout);

        promotionsModel.attachLayout(promotionsLayout);

        promotionsLayout.setViewListener(viewListener);
        promotionsLayout.setModel(promotionsModel);

        ArrayList<UserLogPromotion> promotions = AppContainer.getInstance().getPromotionsManager().getPromotions();

        // showRecentPromotions picks the first batch from the manager's full list.
        showRecentPromotions(promotions);

        if (promotions.size() > 0) {
            try {
                // Only the promotion at the last index is reported as viewed, and only when the
                // list is not empty.
                UserLogPromotion userLogPromotion = promotions.get(promotions.size() - 1);
                JSONObject analyticsData = new JSONObject();
                analyticsData.put("promotionId", userLogPromotion.getId());
                analyticsData.put("promotionName", userLogPromotion.getName());
                analyticsData.put("promotionTopic", userLogPromotion.getTopic());
                analyticsData.put("actionType", AnalyticsEvent.viewed);
                analyticsData.put("tag", userLogPromotion.getTopic());

                AppContainer.getInstance().getOfflineManager().trackEvent("A_PROMOTIONS_VIEW", analyticsData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d("PromotionsActivity", "destroying promotion");

        // The null check covers the early finish in onCreate.
        if (promotionsLayout != null) {
            PermissionUtils.unbindDrawables(findViewById(R.id.promotionsBlur));
            promotionsLayout.clearAdapter(false);
        }
    }

    @Override
    protected void onPause() {

        if (promotionsReceiver != null) {
            try {
                // Unregistering throws if the receiver is not currently registered; that exception
                // is ignored.
                unregisterReceiver(promotionsReceiver);

            } catch (RuntimeException e) {
            }
        }

        AppContainer.getInstance().getUserCache().removeListener(this);

        if (promotionsLayout.getBannerAdView() != null) {
            promotionsLayout.getBannerAdView().pauseAds();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (promotionsModel != null) {
            promotionsModel.refresh();
        }

        // One receiver serves both actions and tells them apart in onReceive.
        AppUtils.registerAppReceiver(this, promotionsReceiver, new IntentFilter("com.velvevel.talk.android.PROMOTION_IMAGES_CHANGED"));

        AppUtils.registerAppReceiver(this, promotionsReceiver, new IntentFilter("com.velvevel.talk.android.PROMOTIONS_CHANGED"));

        AppContainer.getInstance().getUserCache().addListener(this);

        if (promotionsLayout.getBannerAdView() != null) {
            promotionsLayout.getBannerAdView().resumeAds();
        }

    }

    // records the newest creation date and hands the promotions to the layout
    public void showPromotions(ArrayList<UserLogPromotion> promotions, boolean endPaging) {

        if (promotionsModel != null) {
            // Each creation time is passed to setLastShown in list order, and the value read
            // afterwards is compared with the one saved before.
            long previousTimestamp = promotionsModel.getLastShown();

            for (UserLogPromotion promotion : promotions)  {
                promotionsModel.setLastShown(promotion.getCreated());
            }

            // The footer is enabled only when the last-shown time grew and the previous value was
            // not -1. For example, previous 20 and new 30 gives true, while a previous value of -1
            // gives false.
            boolean enableFooter = promotionsModel.getLastShown() > previousTimestamp && previousTimestamp != -1;

            promotionsLayout.addPromotions(promotions, endPaging, enableFooter, true);
        }
    }

    @Override
    public void onSaveState() {

    }

    @Override
    public void onRestoreState() {

    }

    public void showRecentPromotions(ArrayList<UserLogPromotion> promotions) {
        int start;
        int end = promotions.size();

        long lastShown = AppContainer.getInstance().getPromotionsManager().getLastSeenPromotionTime();
        long created;

        // With a last-seen time, the scan moves down from the last index to the first promotion
        // created at or before it. That promotion stays in the slice, unlike in the broadcast
        // handler. For example, times 10, 20, 30, 40 with last seen 25 stop at index 1 and show
        // 20, 30 and 40.
        if (lastShown != 0) {
            start = promotions.size() - 1;

            while (start >= 0) {

                UserLogPromotion userLogPromotion = promotions.get(start);
                created = userLogPromotion.getCreated();

                if (created <= lastShown) {
                    break;
                }
                start--;
            }
        } else  {
            // With a last-seen time of 0, only the promotion at the last index is shown.
            start = end - 1;
        }

        // Covers two cases. A scan that found nothing shows the whole list, and an empty list,
        // where start is -1, gives an empty slice.
        if (start < 0)  {
            start = 0;
        }

        ArrayList<UserLogPromotion> subsetPromotions = new ArrayList<>(promotions.subList(start, end));

        showPromotions(subsetPromotions, false);
    }

}

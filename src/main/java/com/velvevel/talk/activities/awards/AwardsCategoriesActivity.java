/*
 * Shows the award categories for one account, either one passed by the caller or the signed-in
 * user's own. The model's title field holds that account id. The loading flag is set to whether
 * that id matches the signed-in user. refreshAwards resolves the id, decides whether to show the
 * info hint, and loads awards from the local award store into the model. onResume, reconnection
 * and AWARDS_SUMMARY_UPDATED broadcasts for the same account ask the server for a fresh summary or
 * reload the store.
 */
package com.velvevel.talk.activities.awards;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.pojos.interfaces.DialogCallback;
import com.velvevel.talk.pojos.mappers.AwardMapper;
import com.velvevel.talk.pojos.views.AwardsViewModel;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.ViewAwardsCategoriesLayout;

import java.util.List;

public class AwardsCategoriesActivity extends WoowRootActivity implements DialogCallback {
    private final String logTag = "AwardsCategoriesActivity";
    /**
     * Closing the hint writes false under "show_awards_info", so later visits read false and keep
     * it hidden. Picking a category opens that category for the same account id.
     */
    private ViewAwardsCategoriesLayout.ViewAwardsListener viewListener = new ViewAwardsCategoriesLayout.ViewAwardsListener() {
        @Override
        public void onHintClosed() {
            AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("show_awards_info", false);
            model.setEmpty(false);
        }

        @Override
        public void onCategorySelected(WoowAwardsCategory category) {
            AppNavigation.openAwardsCategory(AwardsCategoriesActivity.this, category.getCategoryType().getCode(), model.getTitle());
        }
    };
    private ViewAwardsCategoriesLayout layout;
    private AwardsViewModel model;
    private Dialog dialog;
    private boolean dialogShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class's consumeIntent returns true, the activity finishes before any
        // layout or model is built.
        if (consumeIntent(getIntent())){
            finish();
            return;
        }

        // Removes the window's own background so that only the inflated layout draws the screen.
        getWindow().setBackgroundDrawable(null);

        layout = (ViewAwardsCategoriesLayout
                ) View.inflate(this, R.layout.view_awards_categories_layout, null);
        layout.setViewListener(viewListener);

        // The model must exist before refreshAwards runs, because that method returns at once on a
        // null model.
        model = new AwardsViewModel();
        refreshAwards(false);


        layout.setModel(model);
        setContentView(layout);
    }

    private void refreshAwards(boolean withOverlay) {
        // no model
        if (model == null) {
            AppLogger.debug(logTag, "no model yet ... ");
            return;
        }

        // take the accountId passed by the caller, if any
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Runs whenever any extras exist. getStringExtra returns null for an absent key, so a
            // caller that sends other extras but no account id leaves the title null and the
            // fallback below applies.
            model.setTitle(getIntent().getStringExtra("AWARDS_ACCOUNT_ID"));
        }
        // if it's still empty, fall back to the current account's id
        if (TextUtils.isEmpty(model.getTitle()) && AppContainer.getInstance().getUserCache().isWsLoggedIn()) {
            try {
                model.setTitle(AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId());
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        // if still not set, then we will wait for login
        if (TextUtils.isEmpty(model.getTitle())){
            // The flag is set true while no account id is known yet. A later reconnect reruns this
            // method and resolves the id.
            model.setLoading(true);
            AppLogger.debug(logTag, "no accountId yet, waiting for login");
            return;
        }

        // check whether the account is the current user's own
        try {
            // True only when the shown account id equals the signed-in user's id. If the profile
            // lookup throws, the flag keeps its previous value.
            model.setLoading(TextUtils.equals(model.getTitle(), AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId()));
        } catch (TalkException e) {
            AppLogger.debug(logTag, "current account was null");
        }

        if (model.isLoading()) {
            // The info hint is considered only for the user's own awards. Its default of true
            // shows it on the first visit, until onHintClosed stores false.
            model.setEmpty(AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean("show_awards_info", true));
        }

        // Only onSuccess is overridden. The returned Award2 list is mapped into category objects
        // and handed to the model, which the layout is bound to.
        AppStorage.getInstance().getAwardStore().loadAsync(model.getTitle(), new GenericEntity<List<Award2>>() {
            @Override
            public void onSuccess(List<Award2> response) {
                model.setAwards(AwardMapper.toWoowCategories(response));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in the task, MainActivity is started first, so going back
        // lands on the main screen instead of leaving the app.
        if (isTaskRoot()){
            startActivity(new Intent(this, MainActivity.class));
            super.onBackPressed();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The summary is requested only when an account id is known and the user is logged in. The
        // receiver registered next listens for the AWARDS_SUMMARY_UPDATED action that
        // onBroadcastIntent handles.
        if (!TextUtils.isEmpty(model.getTitle()) && AppContainer.getInstance().getUserCache().isWsLoggedIn())
            AppContainer.getInstance().getWsManager().requestAwardsSummary(model.getTitle(), WoowApplication.getAppContext());

        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.AWARDS_SUMMARY_UPDATED"));
    }

    //region dialog callback

    @Override
    public void showDialog(Dialog dialog) {
        this.dialog = dialog;
        dialogShowing = false;
    }

    @Override
    public void onDismiss() {
        dialog = null;
        dialogShowing = false;
    }

    //endregion

    //region broadcast updates receiver

    @Override
    public void onConnectionChanged() {
        super.onConnectionChanged();

        // reload gallery awards on connection
        if (model != null) {
            // Refreshing first re-resolves the title, which may fall back to the now logged-in
            // account, so the summary request below uses the current id.
            refreshAwards(false);
            AppContainer.getInstance().getWsManager().requestAwardsSummary(model.getTitle(), WoowApplication.getAppContext());
        }
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);

        if (intent.getAction() != null)
            switch (intent.getAction()) {
                case "com.velvevel.talk.android.AWARDS_SUMMARY_UPDATED":
                    // The update is applied only when its account id equals the title.
                    // TextUtils.equals treats two nulls as equal. For example, an update for
                    // account A while B is shown is logged and dropped.
                    String accountId = intent.getStringExtra("com.velvevel.talk.android.AWARDS_ACCOUNT_ID");

                    // ignore updates for other accounts
                    if (!TextUtils.equals(accountId, model.getTitle())) {
                        AppLogger.verbose(logTag, "updateReceived AWARDS_SUMMARY_UPDATED" +
                                                                      " for accountId:" + accountId + " expected:" + model.getTitle());
                        return;
                    }

                    // refresh gallery
                    AppLogger.verbose(logTag, "updateReceived AWARDS_SUMMARY_UPDATED" +
                                                                  " for accountId:" + accountId);
                    // Reloads from the local store and re-resolves the account.
                    refreshAwards(true);
                    break;
            }
    }

    //endregion
}

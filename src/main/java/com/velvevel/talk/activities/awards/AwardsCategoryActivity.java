/*
 * Shows one award category for one account. The model's title holds the category id and its
 * subtitle holds the account id, both taken from intent extras. For the subtitle, the signed-in
 * user's id is used as a fallback. The loading flag marks whether the account is the user's own,
 * and it selects the analytics event names and whether award status updates are sent.
 * refreshAwardCategory hands an AwardsCategoryLoadTask to TaskExecutor. The task reads and fills
 * the category off the main thread and posts it to the model through a weak reference. onResume,
 * reconnection and matching AWARDS_GROUP_UPDATED broadcasts trigger a server request or a reload.
 */
package com.velvevel.talk.activities.awards;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.fragments.AwardDialogFragment;
import com.velvevel.talk.managers.AwardsCounter;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.awards.WoowAward;
import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.pojos.enums.AwardCategoryType;
import com.velvevel.talk.pojos.enums.AwardType;
import com.velvevel.talk.pojos.interfaces.DialogCallback;
import com.velvevel.talk.pojos.mappers.AwardMapper;
import com.velvevel.talk.pojos.views.AwardsCategoryViewModel;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.ViewAwardsCategoryLayout;
import com.velvevel.talk.views.customwidgets.OptionsDialog;
import com.torlarex.commons.asynctask.TaskExecutor;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardsCategoryActivity extends WoowRootActivity implements DialogCallback {
    private final String logTag = "AwardsCategoryActivity";

    private ViewAwardsCategoryLayout.AwardsCategoryListener viewListener = new ViewAwardsCategoryLayout.AwardsCategoryListener() {
        @Override
        public void onFooterAction(View anchor) {
            // Builds a popup centred horizontally on the tapped anchor and placed at its bottom
            // edge. Its single share entry asks the server for an awards update for the current
            // account id and category.
            OptionsDialog.OptionsDialogBuilder builder = new OptionsDialog.OptionsDialogBuilder(AwardsCategoryActivity.this);
            builder.setCenteredOffset(anchor.getLeft(), anchor.getRight());
            builder.setGravity(anchor.getBottom());
            builder.setCancelable(true);
            builder.setEnabledFlag(true);

            builder.addButtonById(R.string.generic_popup_share, new Runnable() {
                @Override
                public void run() {
                    AppContainer.getInstance().getWsManager().requestAwardsUpdate(model.getSubtitle(), model.getTitle());
                }
            });

            builder.create().show();
        }

        @Override
        public void onAwardClicked(WoowAward award) {
            // The award dialog is shown before the analytics block, so a JSONException there does
            // not stop the dialog. It does skip the event that had not been sent yet.
            FragmentManager fragManager = getSupportFragmentManager();
            AwardDialogFragment.newInstance(award).show(fragManager, "fragment_award_dialog");

            try {
                // For the user's own awards, the read state is added only for earned awards. An
                // earned, newly earned award reports "unread", and an earned award that is not
                // newly earned reports "read".
                if (model.isLoading()) {
                    JSONObject dimensionsGA = new JSONObject();
                    dimensionsGA.put("awardName", award.getId());
                    dimensionsGA.put("awardState", award.getAwardStateAnalytics());
                    if(award.isEarned()) {
                        dimensionsGA.put("awardRead",
                                         (award.isNewlyEarned() ? "unread" : "read"));
                    }
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Awards_Award_Click", dimensionsGA);

                    // The server status update is sent only for an award that is newly earned and
                    // not yet seen. An already seen or older award sends nothing.
                    if (!award.isSeen() && award.isNewlyEarned()) {
                        AppContainer.getInstance().getWsManager().updateAwardStatus(
                                award.getAccountId(),
                                award.getAwardGroupCode(),
                                award.getId());
                    }

                } else {
                    // For another person's profile, only the award name and state are tracked,
                    // under a separate event name, and no status update is sent.
                    JSONObject dimensionsGA = new JSONObject();
                    dimensionsGA.put("awardName", award.getId());
                    dimensionsGA.put("awardState", award.getAwardStateAnalytics());

                    AppContainer.getInstance().getOfflineManager().trackEvent("A_OtherProfile_Awards_Award_Click", dimensionsGA);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private ViewAwardsCategoryLayout layout;

    private AwardsCategoryViewModel model;
    private Dialog dialog;
    private boolean dialogShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (consumeIntent(getIntent())){
            finish();
            return;
        }

        getWindow().setBackgroundDrawable(null);

        layout = (ViewAwardsCategoryLayout
                ) View.inflate(this, R.layout.view_awards_category_layout, null);
        layout.setViewListener(viewListener);

        model = new AwardsCategoryViewModel();
        // getExtras() is dereferenced without a null check here, so callers must start this
        // activity with extras.
        String awardId = getIntent().getExtras().getString("AWARD_ID");
        if (!TextUtils.isEmpty(awardId)) {
            model.setType(AwardType.fromValue(awardId));
        }

        // The category id reaches the model only inside this call, so the check below must come
        // after it.
        refreshAwardCategory(false);


        // A category id that maps to UNDEFINED closes the screen before the layout is bound or any
        // event is tracked.
        if (AwardCategoryType.fromValue(model.getTitle()).equals(AwardCategoryType.UNDEFINED)) {
            finish();
            return;
        }

        // the event differs between the user's own account and another person's
        try {
            // The event name depends on the own-account flag set during the refresh above.
            JSONObject dimensionsGA = new JSONObject();
            dimensionsGA.put("category", model.getTitle());
            AppContainer.getInstance()
                       .getOfflineManager()
                       .trackEvent(model.isLoading() ?
                                  "A_Awards_AwardCategory" : "A_OtherProfile_Awards_AwardCategory",
                          dimensionsGA);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        layout.setModel(model);
        setContentView(layout);
    }

    private void refreshAwardCategory(boolean withOverlay) {
        // no model
        if (model == null) {
            AppLogger.debug(logTag, "no model yet ... ");
            return;
        }

        // take the category and accountId passed by the caller, if any
        if (getIntent() != null && getIntent().getExtras() != null) {
            // An absent key yields null from getString. There is no fallback for the category,
            // unlike the account id below.
            model.setTitle(getIntent().getExtras().getString("AWARDS_CATEGORY_ID"));
            model.setSubtitle(getIntent().getStringExtra("AWARDS_ACCOUNT_ID"));
        }
        // if it's still empty, fall back to the current account's id
        if (TextUtils.isEmpty(model.getSubtitle()) && AppContainer.getInstance().getUserCache().isWsLoggedIn()) {
            try {
                model.setSubtitle(AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId());
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        // if still not set, then we will wait for login
        if (TextUtils.isEmpty(model.getSubtitle())){
            // The flag is set true while the account is unknown, and the method returns before any
            // load starts.
            model.setLoading(true);
            AppLogger.debug(logTag, "no accountId yet, waiting for login");
            return;
        }

        // check whether the account is the current user's own
        try {
            // True only when the account id equals the signed-in user's id. On a TalkException the
            // previous flag is kept.
            model.setLoading(TextUtils.equals(model.getSubtitle(), AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId()));
        } catch (TalkException e) {
            AppLogger.debug(logTag, "current account was null");
        }

        // check if we have received enough data to proceed
        if (   TextUtils.isEmpty(model.getTitle())
            || TextUtils.isEmpty(model.getSubtitle())){
            AppLogger.debug(logTag, "can't fetch awards because accountId:" + model.getSubtitle() + " category:" + model.getTitle());
            return;
        }

        // The withOverlay argument becomes the task's refresh flag, which is passed on to
        // AwardsCounter and to setCategory.
        new TaskExecutor<>(new AwardsCategoryLoadTask(model, withOverlay)).execute();
    }

    @Override
    public void onBackPressed() {
        // When this is the task root, MainActivity is started first so that going back returns to
        // the main screen.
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

        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.AWARDS_GROUP_UPDATED"));

        // The category is requested from the server only when an account id is known and the user
        // is logged in. The receiver registered above handles the resulting AWARDS_GROUP_UPDATED
        // action.
        if (!TextUtils.isEmpty(model.getSubtitle()) && AppContainer.getInstance().getUserCache().isWsLoggedIn())
            AppContainer.getInstance().getWsManager().requestAwardsCategory(model.getSubtitle(), model.getTitle(), WoowApplication.getAppContext());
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
            // Refreshing first re-resolves the account id, which may now fall back to the
            // logged-in user, before the server request uses it.
            refreshAwardCategory(false);
            AppContainer.getInstance().getWsManager().requestAwardsCategory(model.getSubtitle(), model.getTitle(), WoowApplication.getAppContext());
        }
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);

        if (intent.getAction() != null)
            switch (intent.getAction()) {
                case "com.velvevel.talk.android.AWARDS_GROUP_UPDATED":
                    // The category id is carried in an extra whose key is the action string
                    // itself.
                    String category = intent.getStringExtra("com.velvevel.talk.android.AWARDS_GROUP_UPDATED");
                    String accountId = intent.getStringExtra("com.velvevel.talk.android.AWARDS_ACCOUNT_ID");

                    // ignore updates for other categories or accounts
                    if (!TextUtils.equals(category, model.getTitle()) || !TextUtils.equals(accountId, model.getSubtitle())) {
                        AppLogger.verbose(logTag, "updateReceived AWARDS_GROUP_UPDATED" +
                                                                      " for category:" + category +
                                                                      " expected:" + model.getTitle() + " accountId:" +
                                                                      accountId + " expected:" + model.getSubtitle());
                        return;
                    }

                    // refresh gallery
                    AppLogger.verbose(logTag, "updateReceived AWARDS_GROUP_UPDATED" +
                                                                  " for category:" + category + " accountId:" +
                                                                  accountId);
                    refreshAwardCategory(false);
                    break;
            }
    }

    //endregion


    private static class AwardsCategoryLoadTask extends AsyncTask<Void, Void, WoowAwardsCategory> {

        /**
         * A weak reference, so a load that finishes after the model is gone does not keep it
         * alive. The ids and the flag are copied at construction, so changes made to the model
         * later do not affect this load.
         */
        private final WeakReference<AwardsCategoryViewModel> modelRef;
        private String accountId;
        private String categoryId;
        private boolean refresh;

        protected AwardsCategoryLoadTask(AwardsCategoryViewModel model, boolean refresh) {
            this.modelRef = (new WeakReference<>(model));
            this.refresh = refresh;
            this.accountId = model.getSubtitle();
            this.categoryId = model.getTitle();
        }

        @Override
        protected WoowAwardsCategory doInBackground(Void... params) {
            // Runs off the main thread. It maps the stored award group for the account and
            // category, then AwardsCounter fills it using the category id and the refresh flag.
            WoowAwardsCategory woowAwardsCategory = AwardMapper.toWoowCategory(AppStorage.getInstance().getAwardStore().findAward(accountId, categoryId));
            AwardsCounter.fillAwardsCategory(woowAwardsCategory, categoryId, refresh);
            return woowAwardsCategory;
        }

        @Override
        protected void onPostExecute(WoowAwardsCategory category) {
            // If the model has already been collected, the result is dropped.
            AwardsCategoryViewModel model = modelRef.get();
            if (model != null) {
                // Passes the loaded category, the refresh flag and a fixed true to the model,
                // which the bound layout reads.
                model.setCategory(category, refresh, true);
            }
        }
    }
}

/*
 * Drives the personal menu page: a StatusView model holds the user's name, earnings, badge count,
 * typing status and awards summary, and the inflated layout shows it and reports taps through
 * menuListener. refreshPersonalModel fills the model from the user session, the typing state
 * manager and the awards counter. It runs on resume, on reset, on account-update broadcasts and on
 * the first reloadData after pendingRefresh is set. Other broadcasts update single fields, and
 * these updates end with scheduleRefresh, which batches model.refresh by 50 ms on a handler made
 * in onCreateView and cleared in onPause. QR scanning first asks for camera permission with
 * request code 10 and continues in onRequestPermissionsResult.
 */
package com.velvevel.talk.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.AboutWoowActivity;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.NotificationsActivity;
import com.velvevel.talk.activities.ScanQrActivity;
import com.velvevel.talk.activities.onboarding.IncomeInequalityOnboardingActivity;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.activities.reports.ReportProblemActivity;
import com.velvevel.talk.activities.reports.SendFeedbackActivity;
import com.velvevel.talk.activities.settings.SettingsActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.views.StatusView;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.PersonalFragLayout;

import com.torlarex.storagelib.AppStorage;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFrag extends AccountAwareFragment<PersonalFragLayout> {


    /**
     * The main screen calls this when it returns to this tab after an account reset: the model is
     * rebuilt from the session and the layout redrawn.
     */
    public void reset() {
        // refreshPersonalModel does nothing while the fragment is not attached; in that case only
        // the layout is redrawn.
        refreshPersonalModel();
        refreshLayout();
    }

    public void refreshLayout() {
        // Null before onCreateView, so a call made earlier does nothing.
        if (layout != null) {
            layout.refreshContent();
        }
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        // An account update rebuilds the whole model, which ends with its own scheduleRefresh.
        if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
                refreshPersonalModel();
        }

        if (intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_COUNT_UPDATED") ||
                intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_RECEIVED") ||
                intent.getAction().equals("com.velvevel.talk.android.WOOW_NOTIFICATION_CHANGED") ||
                intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_DELETED")) {
            if (personalModel != null) {
                try {
                    // The badge count is reread from the session's personal info rank; a
                    // TalkException is printed and skips the badge update, but the refresh is
                    // still scheduled.
                    PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getPersonalInfo();
                    if (personalInfo != null) {
                        personalModel.setBadgeCount(personalInfo.getRank());
                    }
                } catch (TalkException e) {
                    e.printStackTrace();
                }
                scheduleRefresh();
            }
        }
        if (intent.getAction().equals("com.velvevel.talk.android.EMOTICONS_LOADED")) {
            scheduleRefresh();
        }
        if (intent.getAction().equals("com.velvevel.talk.android.AWARDS_SUMMARY_UPDATED")) {
            // personalModel is assigned once when the fragment is built, so it needs no null check
            // here.
            personalModel.setAwardsSummary(AppContainer.getInstance().getAwardsCounter().getCount());
            scheduleRefresh();
        }

    }



    /**
     * The inflated page view, null until onCreateView.
     */
    protected PersonalFragLayout layout;
    /**
     * Created in onCreateView, so scheduleRefresh does nothing before the view exists.
     */
    private Handler handler;
    /**
     * Each tap opens a screen or in-app link and most also track an event; onSubscriptionClicked,
     * onNotificationsClicked and openBuyCredit first need PermissionUtils.checkAccess to pass.
     */
    private PersonalFragLayout.PersonalFragListener menuListener = new PersonalFragLayout.PersonalFragListener() {
        @Override
        public void onInviteFriends() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_SendInvite_Menu", null);
            AppNavigation.openSendInvite(getActivity());

        }

        @Override
        public void onRetry() {
            startActivity(new Intent(getActivity(), SendFeedbackActivity.class));
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_SendGF", null);
        }

        @Override
        public void onSupportClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_ReferAFriendNigeriaRemit", null);
            AppNavigation.openSendRemitInvite(getActivity());
        }

        @Override
        public void onAvatarClicked() {

            startActivity(new Intent(getActivity(), MyProfileActivity.class));
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_ViewProfile", null);

        }

        @Override
        public void onBalanceClicked() {

            Intent dialpadIntent = new Intent(getActivity(), DialpadActivity.class);
            getActivity().startActivity(dialpadIntent);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_Keypad", null);

        }

        @Override
        public void onProfileClicked() {
            startActivity(new Intent(getActivity(), AboutWoowActivity.class));
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_About", null);

        }

        @Override
        public void onSettingsClicked() {
            // CLEAR_TOP reuses an onboarding screen already on the stack, and the extra tells it
            // that the personal menu opened it.
            Intent intent = new Intent(getActivity(), IncomeInequalityOnboardingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("com.velvevel.talk.android.EXTRA_INCOME_INEQUALITY_ONBOARDING_OPENED_FROM_PERSONAL_MENU", true);

            startActivity(intent);

        }

        @Override
        public void onWalletClicked() {
            openBuyCredit();
        }

        @Override
        public void onSubscriptionClicked() {
            if (!PermissionUtils.checkAccess(getActivity(), true)) {
                return;
            }
            openQrScanner();
        }

        @Override
        public void onPaymentClicked() {
            AppNavigation.openAwardsCategories(getActivity(), null);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Menu_Awards_Click", null);
        }

        @Override
        public void onPrivacyClicked() {
            startActivity(new Intent(getActivity(), ReportProblemActivity.class));
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_SendReportAProblem", null);
        }

        @Override
        public void onHelpClicked() {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_Settings", null);
        }

        @Override
        @TargetApi(16)
        public void onBadgeClicked() {
            // cardInfo is created before put, so if put throws, the event is still tracked with an
            // empty object rather than null.
            JSONObject cardInfo = null;
            try {
                cardInfo = new JSONObject();
                cardInfo.put("badge", personalModel.getBadgeCount());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The count is cleared only after it has been copied into cardInfo, so the tracked
            // event reports the count the user saw.
            personalModel.setBadgeCount(0);
            Intent intent = new Intent(getActivity(), NotificationsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_MyWow", cardInfo);
        }

        @Override
        public void onNotificationsClicked() {
            if (!PermissionUtils.checkAccess(getActivity(), true)) {
                return;
            }
            openPersonalPage();
        }

        @Override
        public void onPromotionsClicked() {

            AppNavigation.openWorldCup(getActivity(), false);

        }

        @Override
        public void onTrialClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_SendFedback", null);
            // The two choices reuse onRetry and onPrivacyClicked, so each choice also tracks its
            // own event; A_MM_SendFedback is tracked as soon as the dialog opens, whatever is
            // chosen.
            new OptionsDialog.Builder(getActivity(), getResources().getString(R.string.please_select_one_of_the_actions_below))
                    .addItem(getResources().getString(R.string.send_an_error_report),
                            new Runnable() {
                                @Override
                                public void run() {
                                    menuListener.onRetry();
                                }
                            })
                    .addItem(getResources().getString(R.string.send_a_reported_problem),
                            new Runnable() {
                                @Override
                                public void run() {
                                    menuListener.onPrivacyClicked();
                                }
                            })
                    .build().show();
        }

    };



    /**
     * Created with the fragment and kept across view recreation; each new layout gets it again
     * through setPersonalModel in onCreateView.
     */
    private StatusView personalModel = new StatusView();


    @Override
    public boolean isReady() {
        return false;
    }



    // Coalesces rapid updates into a single model refresh.
    private void scheduleRefresh() {
        if (handler == null) {
            return;
        }
        // Removes any refresh still waiting, so updates that arrive within 50 ms of each other
        // lead to one personalModel.refresh.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                personalModel.refresh();
            }
        }, 50);
    }

    private void openBuyCredit() {
        if (!PermissionUtils.checkAccess(getActivity(), true)) {
            return;
        }
        AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_AddCredit", null);
        NavigationUtils.openMainLink(getActivity(), "/account/buy-credit");
    }

    private void openPersonalPage() {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_PersonalPage", null);
        NavigationUtils.openMainLink(getActivity(), "/account/personal-page");
    }

    private void openQrScanner() {
        // Without camera permission, the dialog asks with request code 10, the case
        // onRequestPermissionsResult handles; with it, the scanner starts through the activity
        // with code 1689, so its result goes to the activity, not this fragment.
        if (!AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {

            AppContainer.getInstance().getPermissionDialogManager().showSinglePermissionDialog(this, getActivity(),
                    true,
                    Manifest.permission.CAMERA,
                    new Drawable[] {
                            getResources().getDrawable(R.drawable.permission_camera_graphic)
                    },
                    getString(R.string.bitmapper_camera_permission_text),
                    getString(R.string.bitmapper_camera_to_scan_qr_permission_rationale_text), 10);
        } else {
            // all permissions are granted
            getActivity().startActivityForResult(new Intent(getActivity(), ScanQrActivity.class), 1689);
        }
    }

    private void refreshPersonalModel() {
        // The attached check is needed because getString below needs the fragment's context.
        if (!isAdded()) {
            return;
        }
        if (personalModel == null) {
            return;
        }
        // Typing status is set outside the try, so it is updated even when the session throws.
        personalModel.setTypingStatus(TypingStateManager.getInstance().getTypingStatus());
        try {
            // A TalkException anywhere in this block skips the fields after it, such as the name
            // or awards summary, yet scheduleRefresh still runs.
            PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getPersonalInfo();
            if (personalInfo != null) {
                personalModel.setEarningsPrevious(personalInfo.getEarningsPrevious());
            }
            // buildName gets the current user's first and last name and falls back to the
            // username_not_available string.
            String username = TextFormatUtils.buildName(AppContainer.getInstance().getUserSession().getCurrentUser().getFirstName(), AppContainer.getInstance().getUserSession().getCurrentUser().getLastName(),
                    getString(R.string.username_not_available));
            personalModel.setUserName(username);

            if (personalInfo != null) {
                // The rank value goes through Long to an int badge count.
                personalModel.setBadgeCount((int) Long.valueOf(personalInfo.getRank()).longValue());
            }
            personalModel.setAwardsSummary(AppContainer.getInstance().getAwardsCounter().getCount());


        } catch (TalkException e) {
            e.printStackTrace();
        }

        scheduleRefresh();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        handler = new Handler();


        layout = (PersonalFragLayout) inflater.inflate(R.layout.pager_board_personal, container, false);
        layout.setViewListener(menuListener);
        layout.setPersonalModel(personalModel);


        return layout;
    }

    @Override
    public void onDestroyView() {

        // Detaches the layout from the long-lived model, so the destroyed view is no longer its
        // listener.
        personalModel.removeListener(layout);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are saved in the permission dialog manager for every request code before the
        // switch picks out the camera request.
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        switch (requestCode) {
            case 10: {
                // An empty grantResults array, as when the request is cancelled, stores nothing
                // and starts nothing.
                if (grantResults.length > 0) {
                    boolean hasGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                        // Records the camera answer under the camera flag, then on grant starts
                        // the scanner just as openQrScanner does.
                        AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera", hasGranted);

                    if (hasGranted) {
                        getActivity().startActivityForResult(new Intent(getActivity(), ScanQrActivity.class), 1689);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        // The model is rebuilt before super.onResume, on every resume.
        refreshPersonalModel();
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public PersonalFragLayout getContentView() {
        return layout;
    }

    @Override
    public void setBusy(boolean busy) {

    }

    @Override
    public void hideKeyboard() {
        visible = false;
    }

    @Override
    public void onCallStateChanged() {
        if (layout != null) {
            layout.updateCallState();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConnectionChanged() {
        // Connection changes are ignored while detached; otherwise the layout updates its
        // connection state and then its menu.
        if (!isAdded()) {
            return;
        }
        if (layout != null) {
            layout.updateConnectionState();
            layout.updateMenu();
        }
    }

    @Override
    public void reloadData() {
        visible = true;
        // Only the first call after pendingRefresh is set rebuilds the model; later calls only set
        // visible.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshPersonalModel();
        }
    }
}

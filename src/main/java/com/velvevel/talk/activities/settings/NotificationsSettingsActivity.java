/*
 * Shows the account's notification switches and lets the user change them. onCreate inflates the
 * layout, builds a model filled from the user session's status, binds the model and the view
 * listener to the layout, and sets the layout as content. Switch changes in the view go out as
 * account flag updates through the API manager. The shown values come back in through
 * refreshModel, which runs on resume, on account updates and on a settings-updated broadcast.
 * Registration with the settings manager is paired: added in onResume and removed in onPause.
 */
package com.velvevel.talk.activities.settings;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.BaseActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.SettingsObserver;
import com.velvevel.talk.pojos.views.NotificationsSettingsModel;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.NotificationsSettingsLayout;
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagAwardsNewNotification;
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagClubCompetitionNotifications;
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagCountryCompetitionNotifications;
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagEarningsNotificationDaily;
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagEarningsNotificationHourly;

public class NotificationsSettingsActivity extends BaseActivity implements SettingsObserver {

    /**
     * Set in initLayout and read by setupModel, so initLayout must run first.
     */
    private NotificationsSettingsLayout layout;
    private NotificationsSettingsModel model;

    private void initLayout() {
        // Inflated with no parent, and the cast needs the root of this layout resource to be a
        // NotificationsSettingsLayout.
        layout = (NotificationsSettingsLayout) View.inflate(this, R.layout.settings_notifications_v2, null);
    }

    private void setupModel() {
        model = new NotificationsSettingsModel();
        // Fills the model before the layout is registered, so the view starts from current values.
        refreshModel();
        model.registerView(layout);
    }

    // Copies the current account's notification flags into the model.
    private void refreshModel() {
        // refreshModel can be reached from onResume, broadcasts and account updates, and model
        // stays null if onCreate returned early, so the guard skips that case.
        if (model != null) {
            try {
                // Each setter reads the session status again, and a TalkException from any read
                // skips the remaining setters and notifyChanged.
                model.setEarningsNotificationDaily(AppContainer.getInstance().getUserSession().getStatus().isDailyEarningsEnabled());
                model.setEarningsNotificationHourly(AppContainer.getInstance().getUserSession().getStatus().isHourlyEarningsEnabled());

                model.setAwardsNewNotification(AppContainer.getInstance().getUserSession().getStatus().isAwardsNotificationsEnabled());

                model.setCountryCompetitionNotifications(AppContainer.getInstance().getUserSession().getStatus().isCountryNotificationsEnabled());
                model.setClubCompetitionNotifications(AppContainer.getInstance().getUserSession().getStatus().isClubNotificationsEnabled());

                // Notifies only after all five setters, so listeners see a full set of values.
                model.notifyChanged();
            } catch (TalkException e) {
                // Logs and keeps the model's previous values.
                AppLogger.info("NotificationsSettingsActivity", "init model but CurrentAccountNull");
            }
        }
    }

    @Override
    public void onSettingsChanged() {

    }

    @Override
    public void onBroadcastReceived(Intent intent) {
        // Only the settings-updated action refreshes the model, but every action is still passed
        // to super.
        if (intent.getAction().equals("com.velvevel.talk.android.SETTINGS_UPDATED")) {
            refreshModel();
        }
        super.onBroadcastReceived(intent);
    }

    @Override
    public void onSettingsSaved() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // When shouldFinish is true, only super.onCreate runs before finish, so a finishing
        // activity returns before any layout, model or listener is set up.
        if(shouldFinish(getIntent())){
            // super.onCreate still runs before finish, as the activity lifecycle requires.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        initLayout();

        setupModel();
        // Refreshes again after setupModel has registered the layout, so this notifyChanged
        // reaches it.
        refreshModel();

        layout.setModel(model);
        layout.setViewListener(this.viewListener);

        setContentView(layout);
    }

    @Override
    protected void onPause() {
        // Stops settings manager callbacks while paused; onResume adds the observer again.
        AppContainer.getInstance().getSettingsManager().removeObserver(this);
        super.onPause();
    }

    @Override
    protected void onResume() {

        // Refreshes before super.onResume, so values changed while paused show on return.
        refreshModel();

        super.onResume();

        // Listens for the same action that onBroadcastReceived checks.
        AppUtils.registerAppReceiver(this, NotificationReceiver.updatesReceiver, new IntentFilter("com.velvevel.talk.android.SETTINGS_UPDATED"));

        AppContainer.getInstance().getSettingsManager().addObserver(this);
    }

    @Override
    public void onAccountUpdated() {
        // Re-reads the flags from the session whenever the account changes.
        refreshModel();
    }

    /**
     * Each switch wraps its Boolean in the matching account flag and sends it through the API
     * manager; none of these methods change the model themselves.
     */
    private final NotificationsSettingsLayout.ViewListener viewListener = new NotificationsSettingsLayout.ViewListener() {
        @Override
        public void onBackClicked() {
            // The back button in the layout behaves the same as the system back action.
            onBackPressed();
        }

        @Override
        public void onCountryCompetitionNotificationsChanged(Boolean b) {
            AccountFlagCountryCompetitionNotifications accountFlagCountryCompetitionNotifications = new AccountFlagCountryCompetitionNotifications(b);
            AppContainer.getInstance().getApiManager().updateAccountFlag(accountFlagCountryCompetitionNotifications);
        }

        @Override
        public void onEarningsNotificationDailyChanged(Boolean b) {
            AccountFlagEarningsNotificationDaily accountFlagEarningsNotificationDaily = new AccountFlagEarningsNotificationDaily(b);
            AppContainer.getInstance().getApiManager().updateAccountFlag(accountFlagEarningsNotificationDaily);
        }

        @Override
        public void onEarningsNotificationHourlyChanged(Boolean b) {
            AccountFlagEarningsNotificationHourly accountFlagEarningsNotificationHourly = new AccountFlagEarningsNotificationHourly(b);
            AppContainer.getInstance().getApiManager().updateAccountFlag(accountFlagEarningsNotificationHourly);
        }

        @Override
        public void onAwardsNewNotificationChanged(Boolean b) {
            AccountFlagAwardsNewNotification accountFlagAwardsNewNotification = new AccountFlagAwardsNewNotification(b);
            AppContainer.getInstance().getApiManager().updateAccountFlag(accountFlagAwardsNewNotification);
        }

        @Override
        public void onClubCompetitionNotificationsChanged(Boolean b) {
            AccountFlagClubCompetitionNotifications accountFlagClubCompetitionNotifications = new AccountFlagClubCompetitionNotifications(b);
            AppContainer.getInstance().getApiManager().updateAccountFlag(accountFlagClubCompetitionNotifications);
        }
    };

    @Override
    public void onSettingsReset() {

    }
}

/*
 * Main settings hub. It inflates a SettingsLayout and pairs it with a SingleFlagSettings model
 * that the layout observes. Each layout callback is routed to another activity, a web path, or a
 * user-setting update sent through the repository manager. The callback names differ from their
 * targets: for example, onThemeClicked opens DataUsageActivity and setVibrationEnabled sends
 * SettingLastSeen. On each resume, the model's enabled flag is reloaded from the stored
 * "show_notifications" preference, and a receiver is registered for USER_SETTINGS_CHANGED
 * broadcasts, which make the layout refresh.
 */
package com.velvevel.talk.activities.settings;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.kt.settings.notifications.NotificationsSettingsActivity;
import com.velvevel.talk.pojos.ws.usersettings.SettingLastSeen;
import com.velvevel.talk.pojos.ws.usersettings.SettingMessageSeen;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.views.settings.SettingsLayout;
import com.velvevel.talk.pojos.views.settings.SingleFlagSettings;
import com.torlarex.storagelib.AppStorage;

public class SettingsActivity extends WoowRootActivity {

    private SettingsLayout settingsLayout;
    /**
     * The layout observes this model, so changes to its enabled flag reach the view.
     */
    private SingleFlagSettings settingsModel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored until the user cache reports a full login.
        if(!AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
            return;
        }

        // Only request code 4321 is handled. Data carrying keyFinishSettingsActivity=true closes
        // this screen too, while null data or a missing extra keeps it open.
        if (requestCode == 4321) {
            if (data != null && data.getBooleanExtra("keyFinishSettingsActivity", false)) {
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        // The root view of activity_settings must be a SettingsLayout, or this cast throws.
        settingsLayout = (SettingsLayout) SettingsLayout.inflate(this, R.layout.activity_settings, null);
        settingsModel = new SingleFlagSettings();
        settingsLayout.setViewListener(viewListener);
        settingsLayout.setSettingsModel(settingsModel);
        // The listener and model are attached before the layout starts observing and before it
        // becomes the content view.
        settingsModel.addObserver(settingsLayout);
        setContentView(settingsLayout);
    }

    private void applyNotificationsSetting() {
        // The model stays null when onCreate returned early through consumeIntent.
        if (settingsModel != null) {
            // A missing "show_notifications" preference counts as true.
            settingsModel.setEnabled(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("show_notifications", true), false);
        }
    }

    private SettingsLayout.ViewListener viewListener = new SettingsLayout.ViewListener() {

        @Override
        public void onBlockedClicked() {
            Intent intent= new Intent(SettingsActivity.this, MyProfileActivity.class);
            startActivity(intent);

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Settings_Profile", null);
        }
            @Override
        public void onThemeClicked() {
                Intent intent= new Intent(SettingsActivity.this, DataUsageActivity.class);
            startActivity(intent);

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Settings_DataUsage", null);
        }

        @Override
        public void onAboutClicked() {
            Intent intent= new Intent(SettingsActivity.this, VibrationAndSounsSettingsActivity.class);
            startActivity(intent);

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Settings_SoundsVibrations", null);
        }

        @Override
        public void onNotificationsClicked() {
            // Unlike its sibling callbacks, this one opens the leaderboard privacy screen without
            // tracking an event.
            startActivity(new Intent(SettingsActivity.this, LeaderboardPrivacyActivity.class));
        }

        @Override
        public void onPrivacyClicked() {
            NavigationUtils.openUrlFromPath(SettingsActivity.this, "/policies");
        }

        @Override
        public void onHelpClicked() {
            Intent intent= new Intent(SettingsActivity.this, SecuritySettingsActivity.class);
            startActivity(intent);

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Settings_Security", null);
        }

        @Override
        public void onAccountClicked() {

            Intent intent= new Intent(SettingsActivity.this, AccountSettingsActivity.class);
            startActivity(intent);

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Settings_Account", null);

        }

        @Override
        public void onSaveClicked() {
            SettingsActivity.this.finish();
        }

        @Override
        public void setVibrationEnabled(boolean enabled) {
            // The flag is sent as a SettingLastSeen update, not as a vibration setting.
            AppContainer.getInstance().getRepositoryManager().sendUserSettingUpdate(new SettingLastSeen(enabled));
        }

        @Override
        public void setSoundEnabled(boolean enabled) {
            // The flag is sent as a SettingMessageSeen update.
            AppContainer.getInstance().getRepositoryManager().sendUserSettingUpdate(new SettingMessageSeen(enabled));
        }

        @Override
        public void onLanguageClicked() {
            Intent intent = new Intent(SettingsActivity.this, AutoDownloadSettingsActivity.class);
            startActivity(intent);
        }

        @Override
        public void onStorageClicked() {
            Intent intent = new Intent(SettingsActivity.this, SettingsPersonalAds.class);
            startActivity(intent);
        }

        @Override
        public void onRingtoneClicked() {
            Intent intent = new Intent(SettingsActivity.this, NotificationsSettingsActivity.class);
            startActivity(intent);

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Settings_Notifications", null);
        }
    };

    @Override
    public void onBroadcastIntent(Intent intent) {
        // getAction() must be non-null, or equals throws. Any other action skips the refresh, and
        // super handles every intent either way.
        if (intent.getAction().equals("com.velvevel.talk.android.USER_SETTINGS_CHANGED")) {
            settingsLayout.onUpdate();
        }

        super.onBroadcastIntent(intent);
    }

    @Override
    protected void onResume() {
        // The model is refreshed before the receiver is registered, so a broadcast that arrives
        // next updates a layout that already shows the stored value.
        applyNotificationsSetting();
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.USER_SETTINGS_CHANGED"));
        super.onResume();
    }

}

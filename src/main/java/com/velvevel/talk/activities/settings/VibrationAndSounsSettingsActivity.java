/*
 * Shows a settings screen for the vibration, sound and light alerts of four notification groups:
 * messages, calls, earnings and network. The values live in a FlagSettings model, and the inflated
 * layout observes it. onCreate builds the layout and fills the model. On Android O and later, the
 * messages, earnings and network values come from the system channels and are copied into storage.
 * The calls values, and every value on older releases, come from storage. When the layout reports
 * a new option list, the listener stores it, splits it into three booleans for that group and
 * makes the group's channel again. onResume reads all stored booleans back into the model.
 */
package com.velvevel.talk.activities.settings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.AlertType;
import com.velvevel.talk.pojos.enums.NotificationChannelType;
import com.velvevel.talk.pojos.views.settings.FlagSettings;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.views.settings.VibrationAndSoundsSettingsLayout;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.List;

public class VibrationAndSounsSettingsActivity extends WoowRootActivity {

    /**
     * Created in onCreate and shared with refreshSettingsModel and the listener. It stays null
     * when onCreate finishes early.
     */
    private FlagSettings settingsModel;
    private VibrationAndSoundsSettingsLayout settingsLayout;

    /**
     * The layout calls this listener. onNotificationTypesChanged receives one of four storage
     * aliases plus the chosen AlertType values, and onSaveClicked closes the screen.
     */
    private VibrationAndSoundsSettingsLayout.SettingsListener settingsViewListener = new VibrationAndSoundsSettingsLayout.SettingsListener() {
        @Override
        public void onNotificationTypesChanged(String storageAlias, List<Integer> options) {
            // Storage is written first and at once (setStringSync commits on this thread; setString
            // only queues the write on the store's pool), so the channel refresh, model refresh
            // and row summary that follow read the new option list.
            AppStorage.getInstance().getSettingsPrefsStore().setStringSync(storageAlias, TextFormatUtils.joinInts(options));

            // These two steps run before the switch saves the group's booleans. Each case then
            // makes its own group's channel again after saving them.
            AppContainer.getInstance().getNotificationManagerHelper().recreateAllChannels();
            refreshSettingsModel();
            // vibrate, sound, light
            ArrayList<Boolean> values = new ArrayList<>();
            // All three flags start false, so a type missing from options stays off. An empty
            // list, or one holding only NONE, turns all three off.
            values.add(false);
            values.add(false);
            values.add(false);

            // An alias other than these four matches no case. The joined string is still stored
            // and the channels are recreated, but no boolean changes and no single channel is made
            // again.
            switch (storageAlias){
                // Example: options holding VIBRATE and SOUND set values to true, true, false. So
                // messages_vibrate and messages_play_sounds become true, messages_light becomes
                // false, and then the GENERAL channel is made again. A repeated entry just sets
                // the same flag again.
                case "notifications_messages":
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i) == AlertType.VIBRATE.getValue()) {
                            values.set(0, true);
                        } else if(options.get(i) == AlertType.SOUND.getValue()) {
                            values.set(1, true);
                        } else if (options.get(i) == AlertType.LIGHT.getValue()) {
                            values.set(2, true);
                        }
                    }

                    saveMessagesVibrate(values.get(0));
                    saveMessagesPlaySounds(values.get(1));
                    saveMessagesLight(values.get(2));
                    AppContainer.getInstance().getNotificationManagerHelper().createChannel(NotificationChannelType.GENERAL, true);
                    break;
                case "notifications_calls":
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i) == AlertType.VIBRATE.getValue()) {
                            values.set(0, true);
                        } else if(options.get(i) == AlertType.SOUND.getValue()) {
                            values.set(1, true);
                        } else if (options.get(i) == AlertType.LIGHT.getValue()) {
                            values.set(2, true);
                        }
                    }

                    saveCallsVibrate(values.get(0));
                    saveCallsPlaySounds(values.get(1));
                    saveCallsLight(values.get(2));
                    AppContainer.getInstance().getNotificationManagerHelper().createChannel(NotificationChannelType.CALL, true);
                    break;
                case "notifications_earnings":
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i) == AlertType.VIBRATE.getValue()) {
                            values.set(0, true);
                        } else if(options.get(i) == AlertType.SOUND.getValue()) {
                            values.set(1, true);
                        } else if (options.get(i) == AlertType.LIGHT.getValue()) {
                            values.set(2, true);
                        }
                    }

                    saveEarningsVibrate(values.get(0));
                    saveEarningsSounds(values.get(1));
                    saveEarningsLight(values.get(2));
                    AppContainer.getInstance().getNotificationManagerHelper().createChannel(NotificationChannelType.EARNINGS, true);
                    break;
                // The network alias stores its flags under the connections_ keys, and onCreate and
                // refreshSettingsModel read them back under those names.
                case "notifications_network":
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i) == AlertType.VIBRATE.getValue()) {
                            values.set(0, true);
                        } else if(options.get(i) == AlertType.SOUND.getValue()) {
                            values.set(1, true);
                        } else if (options.get(i) == AlertType.LIGHT.getValue()) {
                            values.set(2, true);
                        }
                    }

                    saveConnectionsVibrate(values.get(0));
                    saveConnectionsSounds(values.get(1));
                    saveConnectionsLight(values.get(2));
                    AppContainer.getInstance().getNotificationManagerHelper().createChannel(NotificationChannelType.NETWORK, true);
                    break;
            }
        }

        @Override
        public void onSaveClicked() {
            // Nothing is written here. Every option change was already stored in
            // onNotificationTypesChanged, so closing the screen is all that is left.
            finish();
        }

        // Each helper writes one boolean key. refreshSettingsModel and onCreate read these same
        // key strings. Keys a channel reads are committed at once (setBooleanSync), since the channel
        // is made again right after they are saved; the CALL channel reads none.
        public void saveMessagesVibrate(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBooleanSync("messages_vibrate", enabled);
        }

        public void saveMessagesPlaySounds(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBooleanSync("messages_play_sounds", enabled);
        }

        public void saveMessagesLight(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBooleanSync("messages_light", enabled);
        }

        public void saveCallsVibrate(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBoolean("calls_vibrate", enabled);
        }

        public void saveCallsPlaySounds(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBoolean("calls_play_sounds", enabled);
        }

        public void saveCallsLight(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBoolean("calls_light", enabled);
        }

        public void saveEarningsVibrate(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBooleanSync("earnings_vibrate", enabled);
        }

        public void saveEarningsSounds(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBooleanSync("earnings_sounds", enabled);
        }

        public void saveEarningsLight(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBooleanSync("earnings_light", enabled);
        }

        public void saveConnectionsVibrate(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBooleanSync("connections_vibrate", enabled);
        }

        public void saveConnectionsSounds(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBooleanSync("connections_sounds", enabled);
        }

        public void saveConnectionsLight(boolean enabled){
            AppStorage.getInstance().getSettingsPrefsStore().setBooleanSync("connections_light", enabled);
        }
    };

    /**
     * Reads all twelve group booleans back into the model. Each read defaults to true, so a key
     * that was never written counts as enabled. onCreate pairs the same keys with the same
     * setters; for example, messages_play_sounds always feeds setReadReceipts. So both paths fill
     * the same model fields.
     */
    private void refreshSettingsModel() {

        // settingsModel is null when onCreate took the early finish path, and this check then
        // skips every read.
        if (settingsModel != null) {
            settingsModel.setReadReceipts(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_play_sounds", true));
            settingsModel.setTypingIndicator(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_vibrate", true));
            settingsModel.setLastSeenHidden(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_light", true));
            settingsModel.setProfilePhotoHidden(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("calls_play_sounds", true));
            settingsModel.setAboutHidden(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("calls_vibrate", true));
            settingsModel.setStatusHidden(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("calls_light", true));
            settingsModel.setGroupAddAllowed(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("earnings_sounds", true));
            settingsModel.setCallsVibrate(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("earnings_vibrate", true));
            settingsModel.setMessagePreview(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("earnings_light", true));
            settingsModel.setAutoDownload(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("connections_sounds", true));
            settingsModel.setBackupEnabled(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("connections_vibrate", true));
            settingsModel.setTwoStepVerification(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("connections_light", true));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When consumeIntent returns true, the screen closes at once. super.onCreate is still
        // called first, because Android throws if an activity's onCreate returns without calling
        // it.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        // The inflated root must be a VibrationAndSoundsSettingsLayout, or the cast throws
        // ClassCastException. No parent is given, so only setContentView below attaches the view.
        settingsLayout = (VibrationAndSoundsSettingsLayout) View.inflate(this, 2131558541, null);

        settingsModel = new FlagSettings();

        // The listener, the model and the observer are all set before setContentView and before
        // any model setter below. So the layout is already registered when the values are filled
        // in.
        settingsLayout.setViewListener(settingsViewListener);
        settingsLayout.setSettingsModel(settingsModel);
        settingsModel.addObserver(settingsLayout);

        setContentView(settingsLayout);

        if(settingsModel != null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // On Android O and later the system channel settings are the source of truth and are copied into storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Reads the GENERAL channel's current state. A non-null sound counts as sound on,
                // and shouldVibrate and shouldShowLights give the other two flags.
                NotificationChannel channel = notificationManager.getNotificationChannel(NotificationChannelType.GENERAL.getChannelId());

                settingsModel.setReadReceipts(channel.getSound() != null);
                settingsModel.setTypingIndicator(channel.shouldVibrate());
                settingsModel.setLastSeenHidden(channel.shouldShowLights());

                // Rebuilds the option list in VIBRATE, LIGHT, SOUND order and joins it with
                // TextFormatUtils.joinInts, as the listener does. For example, a channel that
                // vibrates and has a sound but no lights gives VIBRATE then SOUND. A channel with
                // none of the three gives NONE alone.
                ArrayList<Integer> notifications = new ArrayList<>();

                if(channel.shouldVibrate()){
                    notifications.add(AlertType.VIBRATE.getValue());
                }
                if(channel.shouldShowLights()){
                    notifications.add(AlertType.LIGHT.getValue());
                }
                if(channel.getSound() != null){
                    notifications.add(AlertType.SOUND.getValue());
                }
                if(notifications.size() == 0){
                    notifications.add(AlertType.NONE.getValue());
                }

                // These writes use the queued setString and setBoolean. The model was already set
                // straight from the channel above, so the screen's values do not depend on these
                // writes finishing.
                AppStorage.getInstance().getSettingsPrefsStore().setString("notifications_messages", TextFormatUtils.joinInts(notifications));
                AppStorage.getInstance().getSettingsPrefsStore().setBoolean("messages_vibrate", channel.shouldVibrate());
                AppStorage.getInstance().getSettingsPrefsStore().setBoolean("messages_play_sounds", channel.getSound() != null);
                AppStorage.getInstance().getSettingsPrefsStore().setBoolean("messages_light", channel.shouldShowLights());
            }else {
                // Before Android O there are no channels, so storage alone supplies the messages
                // values, each defaulting to true.
                settingsModel.setReadReceipts(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_play_sounds", true));
                settingsModel.setTypingIndicator(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_vibrate", true));
                settingsModel.setLastSeenHidden(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_light", true));
            }

            // The CALL group has no channel read on any release, so its three values always come
            // from storage and default to true.
            settingsModel.setProfilePhotoHidden(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("calls_play_sounds", true));
            settingsModel.setAboutHidden(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("calls_vibrate", true));
            settingsModel.setStatusHidden(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("calls_light", true));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Same steps as the GENERAL block, but for the EARNINGS channel. Results go to the
                // notifications_earnings alias and the earnings_ keys.
                NotificationChannel channel = notificationManager.getNotificationChannel(NotificationChannelType.EARNINGS.getChannelId());

                settingsModel.setGroupAddAllowed(channel.getSound() != null);
                settingsModel.setCallsVibrate(channel.shouldVibrate());
                settingsModel.setMessagePreview(channel.shouldShowLights());

                ArrayList<Integer> notifications = new ArrayList<>();

                if(channel.shouldVibrate()){
                    notifications.add(AlertType.VIBRATE.getValue());
                }
                if(channel.shouldShowLights()){
                    notifications.add(AlertType.LIGHT.getValue());
                }
                if(channel.getSound() != null){
                    notifications.add(AlertType.SOUND.getValue());
                }
                if(notifications.size() == 0){
                    notifications.add(AlertType.NONE.getValue());
                }

                AppStorage.getInstance().getSettingsPrefsStore().setString("notifications_earnings", TextFormatUtils.joinInts(notifications));
                AppStorage.getInstance().getSettingsPrefsStore().setBoolean("earnings_vibrate", channel.shouldVibrate());
                AppStorage.getInstance().getSettingsPrefsStore().setBoolean("earnings_sounds", channel.getSound() != null);
                AppStorage.getInstance().getSettingsPrefsStore().setBoolean("earnings_light", channel.shouldShowLights());
            }else {
                settingsModel.setGroupAddAllowed(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("earnings_sounds", true));
                settingsModel.setCallsVibrate(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("earnings_vibrate", true));
                settingsModel.setMessagePreview(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("earnings_light", true));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Same steps again for the NETWORK channel. Its values go to notifications_network
                // and the connections_ keys.
                NotificationChannel channel = notificationManager.getNotificationChannel(NotificationChannelType.NETWORK.getChannelId());

                settingsModel.setAutoDownload(channel.getSound() != null);
                settingsModel.setBackupEnabled(channel.shouldVibrate());
                // setTwoStepVerification gets a second argument of true only in this branch. The
                // pre-O branch below calls the one-argument form.
                settingsModel.setTwoStepVerification(channel.shouldShowLights(), true);

                ArrayList<Integer> notifications = new ArrayList<>();

                if(channel.shouldVibrate()){
                    notifications.add(AlertType.VIBRATE.getValue());
                }
                if(channel.shouldShowLights()){
                    notifications.add(AlertType.LIGHT.getValue());
                }
                if(channel.getSound() != null){
                    notifications.add(AlertType.SOUND.getValue());
                }
                if(notifications.size() == 0){
                    notifications.add(AlertType.NONE.getValue());
                }

                AppStorage.getInstance().getSettingsPrefsStore().setString("notifications_network", TextFormatUtils.joinInts(notifications));
                AppStorage.getInstance().getSettingsPrefsStore().setBoolean("connections_vibrate", channel.shouldVibrate());
                AppStorage.getInstance().getSettingsPrefsStore().setBoolean("connections_sounds", channel.getSound() != null);
                AppStorage.getInstance().getSettingsPrefsStore().setBoolean("connections_light", channel.shouldShowLights());
            }else {
                settingsModel.setAutoDownload(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("connections_sounds", true));
                settingsModel.setBackupEnabled(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("connections_vibrate", true));
                settingsModel.setTwoStepVerification(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("connections_light", true));
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including the first show after onCreate. It replaces
        // all twelve model values with what storage holds at that moment, including the values
        // onCreate took from the channels.
        refreshSettingsModel();
        super.onResume();
    }
}

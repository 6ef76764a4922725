package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.velvevel.talk.R;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NotificationsActivity;
import com.velvevel.talk.activities.settings.VibrationAndSounsSettingsActivity;
import com.velvevel.analyticslib.AnalyticsManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.notifications.MyFcmListenerService;
import com.velvevel.talk.pojos.enums.AlertType;
import com.velvevel.talk.pojos.enums.NotificationChannelType;
import com.velvevel.talk.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pushes delivered the way the system does (FCM service on its worker thread -> PushMessageHandler
 * -> the GCM service's routing) and the notifications they leave; the notification center.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest extends JobsTestBase {

    private String installationId;

    @Before
    public void signIn() throws Exception {
        signedIn();
        installationId = AppContainer.getInstance().getFileManager().getInstallationId();
    }

    private static void deliver(RemoteMessage message) throws InterruptedException {
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        Thread fcm = new Thread(() -> service.onMessageReceived(message));
        fcm.start();
        fcm.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void marketingPushForThisInstallationPostsSimpleNotification() throws Exception {
        deliver(new RemoteMessage.Builder("sender").addData("mp_message", "Double credit today")
                .addData("gid", installationId).build());

        Notification notification = shadowOf(notifications()).getNotification(153349);
        assertNotNull(notification);
        assertEquals("Double credit today", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void pushForAnotherInstallationIsDroppedAndItsIdKeptForDeletion() throws Exception {
        deliver(new RemoteMessage.Builder("sender").addData("mp_message", "Double credit today")
                .addData("gid", "other-device").build());

        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(PreferenceUtils.getStringList(RuntimeEnvironment.getApplication(),
                "DEVICE_INSTALLATION_IDS_TO_BE_DELETED").contains("other-device"));
    }

    @Test
    public void chatMessagePushWhileOfflinePostsTheMessageNotification() throws Exception {
        deliver(new RemoteMessage.Builder("sender").addData("loc-key", "p1").addData("badge", "1")
                .addData("sound", "true").addData("jid", "4915550002@chat.example/phone")
                .addData("loc-args", "[\"Ann\",\"See you at eight\"]").addData("gid", installationId).build());

        boolean shown = false;
        for (Notification notification : shadowOf(notifications()).getAllNotifications()) {
            CharSequence text = shadowOf(notification).getContentText();
            shown |= text != null && text.toString().contains("See you at eight");
        }
        assertTrue(shown);
    }

    /**
     * From the start as ada: at the chat login the engine stand-in sends her seeded credited
     * earnings; each shows as an earnings notification whose tap opens the earnings page.
     */
    @Test
    public void seededEarningsArriveAtTheStartAsNotificationsThatOpenTheEarningsPage() throws Exception {
        startedAs("ada");

        String channel = NotificationChannelType.EARNINGS.getChannelId();
        await(() -> shadowOf(notifications()).getAllNotifications().stream().filter(n -> channel.equals(n.getChannelId())).count() == 2);
        for (Notification notification : shadowOf(notifications()).getAllNotifications()) {
            if (!channel.equals(notification.getChannelId())) continue;
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals(1, tap.getIntExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", -1));
        }
    }

    /** The notification center asks the server for the account's notifications and lists them. */
    @Test
    public void notificationCenterListsTheServersNotifications() throws Exception {
        answer("/v3/accounts/search/notifications", 200, "{\"globalCount\":1,\"notifications\":[{\"typeName\":"
                + "\"Info System Message\",\"content\":\"{\\\"title\\\":\\\"Maintenance tonight\\\",\\\"longMessage\\\":"
                + "\\\"Calls pause at 2am\\\"}\",\"createdTs\":1700000000000}]}");
        NotificationsActivity center = Robolectric.buildActivity(NotificationsActivity.class).setup().get();

        awaitRequest("/v3/accounts/search/notifications");
        await(() -> listShows(center.findViewById(R.id.notifications_listview), "Maintenance tonight"));
    }

    /**
     * Sounds and vibrations (as the settings screen opens it): the user turns every alert off for
     * messages; the choice is kept for the messages' notification channel and shown on the row.
     */
    @Test
    public void messageAlertsTurnedOffAreKeptAndShown() throws Exception {
        // the channels the app's start makes (once a process; the container outlives each test's application)
        AppContainer.getInstance().getNotificationManagerHelper().recreateAllChannels();
        VibrationAndSounsSettingsActivity screen = Robolectric.buildActivity(VibrationAndSounsSettingsActivity.class).setup().get();

        screen.findViewById(R.id.view_vibrate_on_messages).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup options = dialog.findViewById(R.id.dialog_content_container);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((CheckBox) options.getChildAt(i).findViewById(R.id.checkbox)).isChecked()) options.getChildAt(i).performClick();
        }
        dialog.findViewById(R.id.positivebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_vibrate", true));
        assertFalse(AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_play_sounds", true));
        await(() -> AlertType.getLabel(screen, AlertType.NONE).equals(
                ((TextView) screen.findViewById(R.id.view_vibrate_on_messages).findViewById(R.id.value)).getText().toString()));
    }

    /**
     * The FCM token that came before the chat login (kept on the container, as the token service
     * does while logged out) is registered once the login completes.
     */
    @Test
    public void pushTokenReceivedBeforeTheChatLoginIsRegisteredAtLogin() throws Exception {
        pushyRegistered();
        AppContainer.getInstance().setLastUsername(null); // no Pushy token on this device
        AppContainer.getInstance().setPushToken("fcm-token-1");
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setJabberLoggedIn(false);
        login.loginToJabber2();

        await(() -> "fcm-token-1".equals(AnalyticsManager.getInstance().getProfile().getPushToken()));
        assertEquals("fcm", AnalyticsManager.getInstance().getProfile().getPushTokenType());
    }
}

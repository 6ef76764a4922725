package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NotificationsActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.notifications.MyFcmListenerService;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.webservice.PersonalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notification center's delete, and the push kinds the handlers route (delivered
 * the way FCM does, on its worker thread) or the chat engine hands in, each to its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterJobsTest extends JobsTestBase {

    private String installationId;

    @Before
    public void signIn() throws Exception {
        signedIn();
        installationId = AppContainer.getInstance().getFileManager().getInstallationId();
        notifications().cancelAll();
    }

    /** The chat connection a test made goes with it (pushes are shown only while it is down). */
    @After
    public void chatDown() {
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
    }

    private static void deliver(RemoteMessage.Builder push) throws InterruptedException {
        RemoteMessage message = push.build();
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        Thread fcm = new Thread(() -> service.onMessageReceived(message));
        fcm.start();
        fcm.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RemoteMessage.Builder push(String locKey, String jid, String locArgs) {
        return new RemoteMessage.Builder("sender").addData("loc-key", locKey).addData("badge", "1").addData("sound", "true")
                .addData("jid", jid).addData("loc-args", locArgs).addData("gid", installationId);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static View find(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger on the middle of the view, handed on by the window the user sees. */
    private static void tap(View view) {
        assertTrue("laid out with a width and height", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On a phone's screen with its text measured (as the README's start shows the app). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notificationDeletedInTheCenterIsDeletedOnTheServerAndLeavesTheList() throws Exception {
        answer("/v3/accounts/search/notifications", 200, "{\"globalCount\":1,\"notifications\":[{\"typeName\":"
                + "\"Info System Message\",\"content\":\"{\\\"title\\\":\\\"Maintenance tonight\\\",\\\"longMessage\\\":"
                + "\\\"Calls pause at 2am\\\"}\",\"createdTs\":1700000000000}]}");
        NotificationsActivity center = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        View list = center.findViewById(R.id.notifications_listview);
        await(() -> listShows(list, "Maintenance tonight"));

        // once deleted, the server lists it no more (the center reloads the page it was on)
        answer("/v3/accounts/search/notifications", 200, "{\"globalCount\":0,\"notifications\":[]}");
        ImageButton close = (ImageButton) find(list, R.id.notification_message_close_button);
        // the row's close reads as one: the close cross (btn_close)
        assertEquals(R.drawable.btn_close, shadowOf(close.getDrawable()).getCreatedFromResId());
        // a finger on the first row's close (the center's Back and Refresh stand above the list, not over it)
        tap(close);
        // the delete word tapped where the question shows it
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cam_maybe_later));

        assertEquals("DELETE", awaitRequest("/v3/accounts/notifications/1700000000000").getMethod());
        // an emptied center hides its list and shows its empty text
        await(() -> (list.getVisibility() != View.VISIBLE || !listShows(list, "Maintenance tonight")));
    }

    /** A friend's feather without a level is left out; the page's other notifications still show. */
    @Test
    public void friendFeatherWithoutALevelLeavesTheOtherNotificationsListed() throws Exception {
        answer("/v3/accounts/search/notifications", 200, "{\"globalCount\":2,\"notifications\":[{\"typeName\":"
                + "\"Friend Feather\",\"content\":\"{\\\"userName\\\":\\\"4915550002\\\"}\",\"createdTs\":1700000000021},"
                + "{\"typeName\":\"Info System Message\",\"content\":\"{\\\"title\\\":\\\"Chat update tonight\\\"}\",\"createdTs\":1700000000020}]}");
        View list = Robolectric.buildActivity(NotificationsActivity.class).setup().get().findViewById(R.id.notifications_listview);
        await(() -> listShows(list, "Chat update tonight"));
    }

    /**
     * The new-notifications count the app asks for after a sign-in (LoginManager.updateServicesAfterLogin)
     * is kept with the stored account and shows on the launcher's notifications badge, the way into
     * the center.
     */
    @Test
    public void newNotificationsCountAskedAfterSignInShowsOnTheLaunchersNotificationsBadge() throws Exception {
        answer("/v3/authentication/signin4", 200, "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"" + ACCOUNT + "\",\"type\":\"USER\","
                + "\"flags\":[],\"profile\":{\"username\":\"" + USER + "\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}");
        answer("/v3/games/tournaments/list", 200, "[]");
        answer("/v3/accounts/new-notifications-count", 200, "{\"value\":3}");
        Application app = RuntimeEnvironment.getApplication();
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(app);
        AppContainer.getInstance().loadUserCredentials(app);
        AppContainer.getInstance().getUserCache().loginToJabber2();
        await(() -> AppContainer.getInstance().getRepositoryManager() != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn());
        // the account as the sign-in keeps and stores it (LoginManager.applySignInResponse)
        PersonalInfo account = new PersonalInfo();
        account.setMobileStatus("ON");
        AppContainer.getInstance().getUserSession().setStatus(account);
        boolean[] stored = new boolean[1];
        AppStorage.getInstance().getSettingsStore().saveEntityAsync(ProfileMapper.toEntity(account), saved -> stored[0] = saved);
        await(() -> stored[0]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        AppContainer.getInstance().getWsManager().requestNewNotificationsCount(app);

        TextView badge = main.findViewById(R.id.drawer_text_my_wow_notifications_count);
        await(() -> badge.getVisibility() == View.VISIBLE && "3".contentEquals(badge.getText()));
        assertEquals("POST", request("/v3/accounts/new-notifications-count").getMethod());
        assertEquals(3, account.getRank()); // the count the personal page's badge reads
    }

    @Test
    public void groupChatPushShowsTheMessageAndFilesItUnderTheGroupFromItsAuthor() throws Exception {
        String group = "team-1@conference.chat.example";
        deliver(push("p1", group + "/4915550002", "[\"Team\",\"Lunch at noon\"]").addData("ts", String.valueOf(System.currentTimeMillis())));

        Notification shown = shadowOf(notifications()).getNotification(153342);
        assertNotNull(shown);
        assertTrue(shadowOf(shown).getContentText().toString().contains("Lunch at noon"));
        await(() -> AppContainer.getInstance().getActivityManager().getConversationCache().get(group) != null);
        HistoryEntry entry = AppContainer.getInstance().getActivityManager().getConversationCache().get(group);
        assertEquals("4915550002@chat.example", entry.getPeerUsername());
    }

    @Test
    public void privateChatRequestPushShowsTheRequestAndItsCancelRemovesIt() throws Exception {
        String jid = "4915550002@chat.example";
        deliver(push("p14", jid, "[\"Ann\"]").addData("id", "req-7").addData("ts", "1700000000000").addData("key", "a2V5"));

        Notification request = shadowOf(notifications()).getNotification("req-7".hashCode());
        assertNotNull(request);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_private_notification_request_notification_preview),
                shadowOf(request).getContentTitle().toString());

        deliver(push("p17", jid, "[\"Ann\"]").addData("id", "req-7").addData("ts", "1700000000001"));
        assertEquals(null, shadowOf(notifications()).getNotification("req-7".hashCode()));
    }

    @Test
    public void friendRequestPushShowsTheRequestThatOpensTheApp() throws Exception {
        String jid = "4915550002@chat.example";
        deliver(push("p4", jid, "[\"Ann Lee\"]"));

        Notification request = shadowOf(notifications()).getNotification(jid.hashCode());
        assertNotNull(request);
        assertEquals("Ann Lee", shadowOf(request).getContentTitle().toString());
        Intent open = shadowOf(request.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(jid, open.getStringExtra("com.velvevel.talk.PUSH_JID"));
    }

    /** Earnings come through the chat engine's server event, not through a push handler; each notification shows its amount. */
    @Test
    public void earningsFromTheServerShowTheEarningsNotificationWithTheAmount() throws Exception {
        String[][] earned = {{"HOURLY", "0.25", "0.2500"}, {"TOURNAMENTS", "2.5", "2.50"}, {"REFERRAL", "1.5", "1.50"}};
        int[] ids = {NotificationIds.getAwardNotificationId(), NotificationIds.getCompetitionId(), NotificationIds.getInviteId()};
        AppContainer.getInstance().getUserCache().loginToJabber2();
        await(() -> AppContainer.getInstance().getRepositoryManager() != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn());
        for (int i = 0; i < ids.length; i++) {
            AppContainer.getInstance().getRepositoryManager().OnWoowXMLNotificationReceived("<earningsreceived><accountId>" + ACCOUNT
                    + "</accountId><amount>" + earned[i][1] + "</amount><earningType>" + earned[i][0] + "</earningType></earningsreceived>");

            Notification earnings = shadowOf(notifications()).getNotification(ids[i]);
            assertNotNull(earnings);
            String text = shadowOf(earnings).getContentText().toString();
            assertTrue(text, text.endsWith(" " + earned[i][2]));
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.push_notification_earnings_hourly_title),
                shadowOf(shadowOf(notifications()).getNotification(ids[0])).getContentTitle().toString());
    }

    @Test
    public void engagePushShowsItsMessageAndItsTapOpensTheAppWithIt() throws Exception {
        deliver(new RemoteMessage.Builder("sender").addData("engage_identifier", "eng-1").addData("engage_tag", "spring")
                .addData("title", "Spin today").addData("body", "Three free spins").addData("gid", installationId));

        Notification engage = shadowOf(notifications()).getNotification("eng-1".hashCode());
        assertNotNull(engage);
        assertEquals("Spin today", shadowOf(engage).getContentTitle().toString());
        assertEquals("Three free spins", shadowOf(engage).getContentText().toString());
        Intent open = shadowOf(engage.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("eng-1", open.getStringExtra("engage_identifier"));
    }
}

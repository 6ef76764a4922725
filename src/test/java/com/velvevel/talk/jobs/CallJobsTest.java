package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.CALL_SESSION_STATE;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.CallManager;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.managers.notifications.MyFcmListenerService;
import com.velvevel.talk.pojos.webservice.CallPojo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;

/**
 * Calls placed from the app's own screens (friend profile -> CallHelper -> CallManager) and calls
 * pushed to the app, on the chat engine stand-in; the test plays the server where the stand-in
 * sends nothing (the roster item, the contact's presence, the push).
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest extends JobsTestBase {

    private static final String CONTACT = "4915550002@chat.example";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        signedIn();
    }

    /** The app's process ends (the container outlives it here): the call service stops, the chat is down. */
    @After
    public void processEnds() {
        for (CallPojo call : AppContainer.getInstance().getCallManager().getCalls().values()) call.getCallInstance().Hangup();
        shadowOf(Looper.getMainLooper()).idle();
        AppContainer.getInstance().getCallManager().clear();
        WoowService service = AppContainer.getInstance().getWoowService();
        if (service != null) service.onDestroy();
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
    }

    /** The chat connection is up, with the call service listening to the engine. */
    private static void chatLoggedIn() throws Exception {
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setJabberLoggedIn(false);
        login.loginToJabber2();
        await(login::isJabberLoggedIn);
        AppContainer.getInstance().setWoowService(Robolectric.buildService(WoowService.class).get());
    }

    /** The server adds the contact to the roster with the given subscription. */
    private static void contactOnRoster(ROSTER_ITEM_SUBSCRIPTION_STATE state) throws Exception {
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        IRosterItem item = talk.GetFactory().CreateIRosterItem();
        item.SetJid(talk.GetFactory().CreateIJid(CONTACT));
        item.SetSubscriptionState(state);
        item.SetGroup("Friends");
        talk.SendRosterUpdate(new ArrayList<>(Collections.singletonList(item)));
        talk.RequestRoster(1);
        await(() -> AppContainer.getInstance().getContactManager().getRosterItems().containsKey(CONTACT)
                && AppContainer.getInstance().getContactManager().isRosterReady());
    }

    /** The contact's presence as the server answers a presence request. */
    private static IStatus presence(boolean available, EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> caps) {
        IJid jid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid(CONTACT);
        return (IStatus) Proxy.newProxyInstance(IStatus.class.getClassLoader(), new Class<?>[]{IStatus.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "Jid": return jid;
                        case "Available": return available;
                        case "Show": return STATUS_SHOW_TYPE.SHOW_ONLINE;
                        case "Status": return "";
                        case "Capabilities": return caps;
                        case "CapabilityVersion": return 0; // the same version as the engine stand-in gives the own status
                        case "SetStatus": return true;
                        default: return null;
                    }
                });
    }

    private static void answerPresence(IStatus status) {
        AppContainer.getInstance().getRepositoryManager()
                .OnContactPresencesReceived(new ArrayList<>(Collections.singletonList(status)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FriendProfileActivity openProfile() {
        FriendProfileActivity profile = Robolectric.buildActivity(FriendProfileActivity.class,
                new Intent().putExtra(FriendProfileActivity.BUNDLE_FRIEND_ID, CONTACT)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    private static CallActivity open(Intent intent) {
        assertNotNull(intent);
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(CallActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The call the app tracks as current, once there is one. */
    private static CallPojo currentCall() throws InterruptedException {
        CallManager calls = AppContainer.getInstance().getCallManager();
        await(() -> calls.getCurrentCall() != null);
        return calls.getCurrentCall();
    }

    private static CALL_SESSION_STATE sessionState(CallPojo call) {
        return call.getCallInstance().GetSessions().values().iterator().next().GetSessionState();
    }

    /** A call from the contact pushed over FCM (on FCM's worker thread) while the chat connection is down. */
    private static void callPushed(String sid) throws InterruptedException {
        String installation = AppContainer.getInstance().getFileManager().getInstallationId();
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage.Builder("sender").addData("loc-key", "p2")
                .addData("loc-args", "[\"Ann\"]").addData("jid", CONTACT + "/phone").addData("sid", sid)
                .addData("badge", "1").addData("sound", "true").addData("gid", installation).build()));
        fcm.start();
        fcm.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void voiceCallFromFriendProfileOpensCallScreenAndHangsUp() throws Exception {
        chatLoggedIn();
        contactOnRoster(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
        FriendProfileActivity profile = openProfile();

        profile.findViewById(R.id.avatar_audio_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPresence(presence(true, EnumSet.of(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE)));

        CallPojo call = currentCall();
        assertEquals(CONTACT, call.getCallInstance().GetSessions().values().iterator().next().GetJid().BareJidStr());
        CallActivity screen = open(shadowOf(app).getNextStartedActivity());
        assertEquals("4915550002", text(screen, R.id.phone_call_number));
        assertEquals(screen.getString(R.string.call_status_ringing), text(screen, R.id.call_state));

        screen.findViewById(R.id.end_call_button).performClick();
        await(() -> AppContainer.getInstance().getCallManager().getCalls().isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callToContactWithoutMutualSubscriptionIsRefused() throws Exception {
        chatLoggedIn();
        contactOnRoster(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_NONE);
        FriendProfileActivity profile = openProfile();

        profile.findViewById(R.id.avatar_audio_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(profile.getString(R.string.alert_call_pending_trailing)));
        assertTrue(AppContainer.getInstance().getCallManager().getCalls().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Push -> call screen with the pushed call; the user answers; the service signs in and the
     * engine puts the pushed call through, which the answer given before connects.
     */
    @Test
    public void pushedCallAnsweredBeforeTheChatLoginConnectsOnceItComesIn() throws Exception {
        AppContainer.getInstance().getUserCache().setWsLoggedIn(false);
        callPushed("call-7");
        CallActivity screen = open(shadowOf(app).getNextStartedActivity());
        assertEquals("4915550002", text(screen, R.id.phone_call_number));

        screen.findViewById(R.id.btn_call_answer).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WoowService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);

        CallPojo call = currentCall();
        ICallInstance engineCall = call.getCallInstance();
        assertTrue(engineCall.IsIncomingCall());
        assertEquals("call-7", engineCall.GetBindingId());
        await(() -> sessionState(call) == CALL_SESSION_STATE.IN_PROGRESS);
        await(() -> call.getCallViewModel().isConnected() && AppContainer.getInstance().getCallManager().getHeldCall() == null);
        // the call screen switched to the live call: its duration runs
        await(() -> text(screen, R.id.call_state).matches("[0-9:]+"));
    }
}

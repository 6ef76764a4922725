package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.analyticslib.AnalyticsManager;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.ShowAdAfterCallActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.reports.CallFeedbackActivity;
import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMediaEngine;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.CALL_SESSION_STATE;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.constants.Constants;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.CallManager;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.managers.notifications.MyFcmListenerService;
import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.SearchCountryActivity;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.utils.AppNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;


import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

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
        // and so do the login's flags (a chat login that came in while the service ran marks the
        // next one as coming from the backend sign-in)
        AppContainer.getInstance().getUserCache().setLoginFromWs(false);
        AppContainer.getInstance().getUserCache().setServiceRunning(false);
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
        return presence(available, caps, null);
    }

    /** lastOnMobile: when the contact was last seen on the phone app (null: never). */
    private static IStatus presence(boolean available, EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> caps, IDateTime lastOnMobile) {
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
                        case "LastOnMobile": return lastOnMobile;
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

    /** The call screen opened last, driven through its lifecycle as the device drives it. */
    private static ActivityController<CallActivity> callScreen;

    private static CallActivity open(Intent intent) {
        assertNotNull(intent);
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        callScreen = Robolectric.buildActivity(CallActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return callScreen.get();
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
        callPushed(CONTACT + "/phone", sid);
    }

    /** A call from the jid pushed over FCM (on FCM's worker thread). */
    private static void callPushed(String jid, String sid) throws InterruptedException {
        String installation = AppContainer.getInstance().getFileManager().getInstallationId();
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage.Builder("sender").addData("loc-key", "p2")
                .addData("loc-args", "[\"Ann\"]").addData("jid", jid).addData("sid", sid)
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

    /** The pushed call's screen is up when the chat connection comes back: the call rings live on it. */
    private CallActivity pushedCallRingingLive() throws Exception {
        return pushedCallRingingLive(CONTACT + "/phone");
    }

    /** The same with a call from the jid. */
    private CallActivity pushedCallRingingLive(String jid) throws Exception {
        AppContainer.getInstance().getUserCache().setWsLoggedIn(false);
        callPushed(jid, "call-8");
        CallActivity screen = open(shadowOf(app).getNextStartedActivity());
        AppContainer.getInstance().getConnectionManager().connectionAvailable(app);
        Robolectric.buildService(WoowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        CallPojo call = currentCall();
        await(() -> sessionState(call) == CALL_SESSION_STATE.RINGING_WITHOUT_MEDIA);
        // the screen shows the live call now (the pushed one showed R.string.incoming_call)
        await(() -> text(screen, R.id.call_state).equals(screen.getString(R.string.call_status_incoming)));
        return screen;
    }

    @Test
    public void liveIncomingCallRejectedFromTheCallScreenEndsAndClosesIt() throws Exception {
        CallActivity screen = pushedCallRingingLive();

        screen.findViewById(R.id.btn_call_reject).performClick();

        await(() -> AppContainer.getInstance().getCallManager().getCalls().isEmpty());
        await(screen::isFinishing);
        assertNull(AppContainer.getInstance().getCallManager().getHeldCall());
    }

    /** Rejected before the chat login: once the login comes in, the pushed call is hung up and its screen closes. */
    @Test
    public void pushedCallRejectedBeforeTheChatLoginIsHungUpOnceItComesIn() throws Exception {
        AppContainer.getInstance().getUserCache().setWsLoggedIn(false);
        callPushed("call-9");
        CallActivity screen = open(shadowOf(app).getNextStartedActivity());

        screen.findViewById(R.id.btn_call_reject).performClick();
        Robolectric.buildService(WoowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        LoginManager login = AppContainer.getInstance().getUserCache();
        await(login::isJabberLoggedIn);
        login.handleSuccessfulLogin(app, null, null, false, false); // the backend sign-in's answer

        await(screen::isFinishing);
        await(() -> AppContainer.getInstance().getCallManager().getCalls().isEmpty());
    }

    /** A Bluetooth headset is connected: the call offers it, and the call screen's toggle moves the call off and back onto it, held or not. */
    @Test
    public void callWithABluetoothHeadsetConnectedIsRoutedByTheCallScreensToggle() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        chatLoggedIn();
        contactOnRoster(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
        openProfile().findViewById(R.id.avatar_audio_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPresence(presence(true, EnumSet.of(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE)));
        currentCall();
        CallActivity screen = open(shadowOf(app).getNextStartedActivity());
        IMediaEngine engine = AppContainer.getInstance().getWoowTalkApi().GetMediaEngine();
        ToggleButton bluetooth = screen.findViewById(R.id.call_bluetooth_togglebutton);

        await(() -> engine.GetAudioDevice() == AUDIO_DEVICE_TYPE.BLUETOOTH && bluetooth.isShown() && bluetooth.isChecked());
        bluetooth.performClick();
        assertFalse(engine.GetAudioDevice() == AUDIO_DEVICE_TYPE.BLUETOOTH);
        assertFalse(bluetooth.isChecked());
        bluetooth.performClick();
        assertEquals(AUDIO_DEVICE_TYPE.BLUETOOTH, engine.GetAudioDevice());

        ToggleButton hold = screen.findViewById(R.id.hold_toggle);
        hold.performClick();
        bluetooth.performClick();
        bluetooth.performClick();
        assertEquals(AUDIO_DEVICE_TYPE.BLUETOOTH, engine.GetAudioDevice());
        assertTrue(currentCall().getCallViewModel().isOnHoldByMe());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hold.isChecked());
    }

    /** The device's Pushy token (registered at the app's start) goes to the chat server at the chat login, so calls can be pushed to it. */
    @Test
    public void pushyTokenIsRegisteredAtTheChatLogin() throws Exception {
        pushyRegistered();
        AnalyticsManager.getInstance().getProfile().setPushTokenType(null);

        chatLoggedIn();

        await(() -> "pushy".equals(AnalyticsManager.getInstance().getProfile().getPushTokenType()));
        assertEquals(AppContainer.getInstance().getLastUsername(), AnalyticsManager.getInstance().getProfile().getPushToken());
    }

    /** A pushed call rings before the chat login: its answer buttons show, the unhold button and its label do not. */
    @Test
    public void pushedCallRingsWithoutTheUnholdButton() throws Exception {
        AppContainer.getInstance().getUserCache().setWsLoggedIn(false);
        callPushed("call-10");
        CallActivity screen = open(shadowOf(app).getNextStartedActivity());

        assertTrue(screen.findViewById(R.id.btn_call_answer).isShown());
        assertFalse(screen.findViewById(R.id.btn_call_unhold).isShown());
        assertFalse(screen.findViewById(R.id.holdLabel).isShown());
    }

    /** From the start as ada, with the camera granted: bob's call pushed while the chat connection is down, ringing live. */
    private CallActivity bobsCallRingingFromTheStart() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        startedAs("ada");
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false); // the chat connection is down
        return pushedCallRingingLive("bob@chat.example/phone");
    }

    /**
     * From the start as ada: bob (seeded "videoCalls": true) calls her by push: the call rings as a
     * video call, its video toggle enabled, and the answer-with-video button connects it with
     * video, on the speakerphone.
     */
    @Test
    public void seededVideoCallFromTheStartRingsAsVideoAndIsAnsweredWithVideo() throws Exception {
        CallActivity screen = bobsCallRingingFromTheStart();
        CallPojo call = currentCall();
        assertTrue(call.getCallViewModel().isRinging()); // the call's video (CallPojo.OnCallInitiate)
        assertTrue(screen.findViewById(R.id.video_toggle).isEnabled());

        screen.findViewById(R.id.call_respond_with_video_button).performClick();

        await(() -> sessionState(call) == CALL_SESSION_STATE.IN_PROGRESS && call.getCallViewModel().isConnected());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AUDIO_DEVICE_TYPE.SPEAKER_PHONE, AppContainer.getInstance().getWoowTalkApi().GetMediaEngine().GetAudioDevice());
    }

    /**
     * From the start as ada: bob's video call answered with video, talked on and hung up; the
     * finishing call screen is paused, stopped and destroyed as the device leaves it, the ended
     * call's engine instance gone.
     */
    @Test
    public void hungUpVideoCallsScreenIsPausedStoppedAndDestroyed() throws Exception {
        CallActivity screen = bobsCallRingingFromTheStart();
        screen.findViewById(R.id.call_respond_with_video_button).performClick();
        CallPojo call = currentCall();
        await(() -> call.getCallViewModel().isConnected());

        screen.findViewById(R.id.end_call_button).performClick();
        await(() -> screen.isFinishing() && call.getCallInstance() == null);

        callScreen.pause().stop().destroy();
        assertTrue(screen.isDestroyed());
    }

    @Test
    public void liveIncomingCallAnsweredWithVideoButtonConnects() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CallActivity screen = pushedCallRingingLive();

        screen.findViewById(R.id.call_respond_with_video_button).performClick();

        CallPojo call = currentCall();
        await(() -> sessionState(call) == CALL_SESSION_STATE.IN_PROGRESS && call.getCallViewModel().isConnected());
    }

    /** The ringing call's answer, answer-with-video and reject buttons show until it is answered. */
    @Test
    public void answeredCallShowsNoneOfTheRingingButtons() throws Exception {
        CallActivity screen = pushedCallRingingLive();
        int[] ringingButtons = {R.id.btn_call_answer, R.id.call_respond_with_video_button, R.id.btn_call_reject};
        for (int id : ringingButtons) assertTrue(screen.findViewById(id).isShown());

        screen.findViewById(R.id.btn_call_answer).performClick();
        CallPojo call = currentCall();
        await(() -> call.getCallViewModel().isConnected());
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : ringingButtons) assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
    }

    @Test
    public void inCallControlsHoldRouteTheSpeakerSendKeysTurnTheCameraOnAndOpenTheChat() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CallActivity screen = pushedCallRingingLive();
        screen.findViewById(R.id.btn_call_answer).performClick();
        CallPojo call = currentCall();
        await(() -> call.getCallViewModel().isConnected());

        screen.findViewById(R.id.hold_toggle).performClick();
        assertTrue(call.getCallViewModel().isOnHoldByMe());
        assertEquals(screen.getString(R.string.call_held), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.hold_toggle).performClick();
        assertEquals(screen.getString(R.string.call_resumed), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.mute_button).performClick();
        assertTrue(call.getCallViewModel().isMuted());
        screen.findViewById(R.id.mute_button).performClick();
        assertFalse(call.getCallViewModel().isMuted());

        IMediaEngine engine = AppContainer.getInstance().getWoowTalkApi().GetMediaEngine();
        assertEquals(AUDIO_DEVICE_TYPE.EARPIECE, engine.GetAudioDevice());
        ToggleButton speaker = screen.findViewById(R.id.extra_toggle);
        speaker.setChecked(true);
        assertEquals(AUDIO_DEVICE_TYPE.SPEAKER_PHONE, engine.GetAudioDevice());
        assertEquals(screen.getString(R.string.public_speakeron), ShadowToast.getTextOfLatestToast());
        assertTrue(speaker.isChecked()); // the screen's refresh keeps the speaker shown as on
        speaker.setChecked(false);
        assertEquals(AUDIO_DEVICE_TYPE.EARPIECE, engine.GetAudioDevice());
        assertEquals(screen.getString(R.string.public_speakeroff), ShadowToast.getTextOfLatestToast());

        // the keypad button shows the keypad, whose keys go to the engine as DTMF, and hides it again
        ICallInstance engineCall = call.getCallInstance();
        List<Integer> tones = new ArrayList<>();
        call.setCallInstance((ICallInstance) Proxy.newProxyInstance(ICallInstance.class.getClassLoader(), new Class<?>[]{ICallInstance.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("PressDTMF")) tones.add((Integer) args[0]);
                    return method.invoke(engineCall, args);
                }));
        screen.findViewById(R.id.keypad_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.dtmf_callview).isShown());
        screen.findViewById(R.id.five).performClick();
        screen.findViewById(R.id.diez).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5#", text(screen, R.id.dtmf_display));
        assertEquals(Arrays.asList(5, 11), tones);
        screen.findViewById(R.id.keypad_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.dtmf_callview).isShown());
        call.setCallInstance(engineCall);

        screen.findViewById(R.id.video_toggle).performClick();
        assertEquals(screen.getString(R.string.public_camera_turn_on), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.video_toggle).performClick();
        assertEquals(screen.getString(R.string.public_camera_turn_off), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_call_message).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(CONTACT, chat.getStringExtra("ChatActivity.BUNDLE_CONVERSATION_ID"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Dialpad (as the balance on the personal page opens it): the country picked in the country
     * search leads the number, the keys follow, and the call button calls the number on the SIP
     * domain.
     */
    @Test
    public void numberDialledOnTheDialpadWithThePickedCountryIsCalled() throws Exception {
        chatLoggedIn();
        PersonalInfo account = new PersonalInfo();
        account.setEarningsBalance(5f); // the account's credit, as the server reported it
        AppContainer.getInstance().getUserSession().setStatus(account);
        DialpadActivity dialpad = Robolectric.buildActivity(DialpadActivity.class).setup().get();

        dialpad.findViewById(R.id.send).performClick();
        ShadowActivity.IntentForResult search = shadowOf(dialpad).getNextStartedActivityForResult();
        SearchCountryActivity picker = Robolectric.buildActivity(SearchCountryActivity.class, search.intent).setup().get();
        ((EditText) picker.findViewById(R.id.country_edit_text_search)).setText("Germany");
        RecyclerView countries = picker.findViewById(R.id.countryList);
        await(() -> listShows(countries, "Germany") && countries.getChildCount() == 1);
        countries.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(dialpad).receiveResult(search.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(((TextView) dialpad.findViewById(R.id.dialpad_input)).getText().toString().startsWith("+49"));

        for (int key : new int[]{R.id.three, R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven}) {
            dialpad.findViewById(key).performClick();
        }
        dialpad.findViewById(R.id.more_call).performClick();

        CallPojo call = currentCall();
        assertEquals("+49301234567@chat.example", call.getCallInstance().GetConferenceJid().JidStr());
    }

    /**
     * From the start as ada: the server's countries, which replace the bundled ones, give the
     * dialpad France for +33, and its country search finds Romania.
     */
    @Test
    public void dialpadFromTheStartKnowsTheServersCountries() throws Exception {
        startedAs("ada");
        await(() -> CountryRepository.getInstance().getCountry("NG") != null);
        DialpadActivity dialpad = Robolectric.buildActivity(DialpadActivity.class).setup().get();
        ((EditText) dialpad.findViewById(R.id.dialpad_input)).setText("+33123456789");
        assertTrue(((TextView) dialpad.findViewById(R.id.send)).getText().toString().startsWith("France"));

        dialpad.findViewById(R.id.send).performClick();
        SearchCountryActivity picker = Robolectric.buildActivity(SearchCountryActivity.class,
                shadowOf(dialpad).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) picker.findViewById(R.id.country_edit_text_search)).setText("Rom");
        RecyclerView countries = picker.findViewById(R.id.countryList);
        await(() -> listShows(countries, "Romania") && countries.getChildCount() == 1);
    }

    /**
     * The contact is away from the app (offline, last seen on the phone app) and forwards calls
     * when offline: the call goes to the contact's call forwarding instead.
     */
    @Test
    public void callToOfflineContactWhoForwardsCallsGoesToCallForwarding() throws Exception {
        answer("/v3/account/profile/fetch", 200,
                "[{\"id\":\"acc-2\",\"username\":\"4915550002\",\"callForwardSettings\":{\"offlineActivation\":true}}]");
        chatLoggedIn();
        contactOnRoster(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
        FriendProfileActivity profile = openProfile();
        // the profile the screen fetched (one kept from an earlier call has no forwarding)
        await(() -> AppContainer.getInstance().getContactManager().getRosterItem(CONTACT).getProfile() != null
                && AppContainer.getInstance().getContactManager().getRosterItem(CONTACT).getProfile().isOfflineCallForward());

        IStatus away = presence(false, EnumSet.noneOf(CONTACT_CLIENT_CAPABILITIES_FLAGS.class),
                AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIDateTime(System.currentTimeMillis() - 60000));
        answerPresence(away); // the contact went offline (a presence kept from an earlier call is replaced)
        profile.findViewById(R.id.avatar_audio_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPresence(away);

        CallPojo call = currentCall();
        assertEquals("4915550002@callforward.voiceapp.example", call.getCallInstance().GetConferenceJid().JidStr());
    }

    /**
     * From the start as ada: cy (seeded offline, last seen on the phone, forwarding calls when
     * offline) is called with the profile's in-app option; the engine stand-in answers cy's
     * presence from the seed and the call goes to cy's call forwarding, with no alert.
     */
    @Test
    public void callToTheOfflineContactFromTheStartIsForwarded() throws Exception {
        // what the screens' avatar loads throw on the pool's threads
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (Arrays.toString(error.getStackTrace()).contains("AvatarImageMetadataLoader")) thrown.add(error);
        });
        startedAs("ada");
        String cy = "cy@chat.example";
        FriendProfileActivity profile = Robolectric.buildActivity(FriendProfileActivity.class,
                new Intent().putExtra(FriendProfileActivity.BUNDLE_FRIEND_ID, cy)).setup().get();
        await(() -> AppContainer.getInstance().getContactManager().getRosterItem(cy).getProfile() != null
                && AppContainer.getInstance().getContactManager().getRosterItem(cy).getProfile().isOfflineCallForward());

        profile.findViewById(R.id.avatar_audio_call).performClick();
        ShadowLooper.idleMainLooper();
        ContactsJobsTest.choose(ShadowDialog.getLatestDialog(), profile.getString(R.string.contacts_woow_number));

        assertEquals("cy@callforward.voiceapp.example", currentCall().getCallInstance().GetConferenceJid().JidStr());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> "IMediaEngineListener.MSG_CALL_FORWARDED".equals(sent.getAction())));
        assertNull(ShadowToast.getTextOfLatestToast());
        // the call screen, up for 5 s, logs no error from its avatars
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null && !CallActivity.class.getName().equals(started.getComponent().getClassName())) {
        }
        CallActivity screen = open(started);
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertTrue(String.valueOf(thrown), thrown.isEmpty());
    }

    /**
     * A second start: the profile the first start stored is the session's until the server
     * answers, with its balance; the dialpad shows it and calls the number.
     */
    @Test
    public void dialpadAfterASecondStartShowsTheStoredBalanceAndCalls() throws Exception {
        chatLoggedIn();
        PersonalInfo stored = new PersonalInfo();
        stored.setEarningsBalance(12.5f); // as the first start's sign-in stored it
        AppStorage.getInstance().getSettingsStore().saveEntityAsync(ProfileMapper.toEntity(stored), null);
        await(() -> AppStorage.getInstance().getSettingsStore().getEntity() != null);
        AppContainer.getInstance().getUserSession().setStatus(new PersonalInfo()); // the new process's session
        AppContainer.getInstance().getStorageManager().applyProfileInfo(AppContainer.getInstance().getUserCache().getWsSession());

        DialpadActivity dialpad = Robolectric.buildActivity(DialpadActivity.class).setup().get();
        assertTrue(showsText(dialpad.getWindow().getDecorView(), "$12.50"));
        for (int key : new int[]{R.id.three, R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven}) {
            dialpad.findViewById(key).performClick();
        }
        dialpad.findViewById(R.id.more_call).performClick();

        assertEquals("+49301234567@chat.example", currentCall().getCallInstance().GetConferenceJid().JidStr());
    }

    /**
     * The older after-call screen (nothing in the app starts it any more; opened with the extras
     * the call screen gives the after-call screen): a one-star rating asks for the details, and
     * the issues picked there are sent as the call's quality feedback.
     */
    @Test
    public void legacyAfterCallLowRatingSendsTheCallsIssues() throws Exception {
        answer("/v3/feedback/", 200, "{}");
        chatLoggedIn();
        contactOnRoster(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
        openProfile().findViewById(R.id.avatar_audio_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPresence(presence(true, EnumSet.of(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE)));
        String callId = currentCall().getCallInstanceId();
        currentCall().hangup();
        await(() -> AppContainer.getInstance().getCallManager().getCalls().isEmpty());

        ShowAdAfterCallActivity rate = Robolectric.buildActivity(ShowAdAfterCallActivity.class, ShowAdAfterCallActivity.newIntent(app)
                .putExtra("com.velvevel.talk.android.CALL_INSTANCE_ID", callId)
                .putExtra("com.velvevel.talk.android.CONVERSATION_ID", CONTACT)).setup().get();
        rate.findViewById(R.id.star1).performClick();
        Intent details = shadowOf(rate).getNextStartedActivity();
        assertEquals(callId, details.getStringExtra("call_instance_id"));
        CallFeedbackActivity feedback = Robolectric.buildActivity(CallFeedbackActivity.class, details).setup().get();
        ((CheckBox) feedback.findViewById(R.id.audio_list_item_2).findViewById(R.id.call_feedback_item_value_checkbox)).setChecked(true);
        feedback.findViewById(R.id.call_feedback_submit_button).performClick();

        RecordedRequest sent = awaitRequest("/v3/feedback/accounts/" + ACCOUNT + "/call-quality-feedback2");
        String body = sent.getBody().readUtf8();
        // the call's own data (kept under its id when it ended) goes with the picked issue
        assertTrue(body, body.contains("\"callStartTime\"") && body.contains(Constants.AUDIO_FEEDBACK_REASONS[1]));
    }

    /** The contact answers the call's presence request; the call placed with video is the current one and its screen opens. */
    private CallPojo placedVideoCall() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        answerPresence(presence(true, EnumSet.of(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE,
                CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VIDEO)));
        CallPojo call = currentCall();
        assertEquals(CONTACT, call.getCallInstance().GetSessions().values().iterator().next().GetJid().BareJidStr());
        assertFalse(call.getCallInstance().IsVideoMuted());
        assertEquals(CallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return call;
    }

    /** Video calls: from the chat screen (its plus menu's video-call item) and from the friend's profile. */
    @Test
    public void videoCallFromTheChatAndFromTheProfileIsPlacedWithVideo() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        chatLoggedIn();
        contactOnRoster(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigation.openChat(from, CONTACT);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(from)).setup().get();
        ShadowLooper.idleMainLooper();
        chat.findViewById(R.id.plus_button).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        chat.findViewById(78111).performClick();
        placedVideoCall().hangup();
        await(() -> AppContainer.getInstance().getCallManager().getCalls().isEmpty());

        openProfile().findViewById(R.id.avatar_video_call).performClick();
        placedVideoCall();
    }

    /** The dialpad's buy-credit link opens the site's credit page in the browser. */
    @Test
    public void dialpadBuyCreditOpensTheCreditPage() throws Exception {
        browserInstalled();
        DialpadActivity dialpad = Robolectric.buildActivity(DialpadActivity.class).setup().get();

        dialpad.findViewById(R.id.buy_credit).performClick();

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().contains("page=%2Faccount%2Fbuy-credit"));
    }
}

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

import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.CallManager;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.WsSession;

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
import java.util.function.BooleanSupplier;

/**
 * Calls placed from the app's own screens (friend profile -> CallHelper -> CallManager) on the chat
 * engine stand-in; the test plays the server where the stand-in sends nothing (the roster item and
 * the contact's presence).
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {

    private static final String USER = "4915550001";
    private static final String CONTACT = "4915550002@chat.example";

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        WsSession session = new WsSession();
        session.setUsername(USER);
        session.setPassword("secret");
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setWsSession(session);
        AppContainer.getInstance().getUserSession().getUserProfile().setUsernames(USER);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", USER);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("password", "secret");
        login.setWsLoggedIn(true);
        login.setJabberLoggedIn(false);
        login.loginToJabber2();
        idleUntil(login::isJabberLoggedIn);
        AppContainer.getInstance().setWoowService(Robolectric.buildService(WoowService.class).get());
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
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
        idleUntil(() -> AppContainer.getInstance().getContactManager().getRosterItems().containsKey(CONTACT)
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

    @Test
    public void voiceCallFromFriendProfileOpensCallScreenAndHangsUp() throws Exception {
        contactOnRoster(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
        FriendProfileActivity profile = openProfile();

        profile.findViewById(R.id.avatar_audio_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPresence(presence(true, EnumSet.of(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE)));

        CallManager calls = AppContainer.getInstance().getCallManager();
        idleUntil(() -> calls.getCalls().size() == 1);
        CallPojo call = calls.getCalls().values().iterator().next();
        assertEquals(CONTACT, call.getCallInstance().GetSessions().values().iterator().next().GetJid().BareJidStr());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(CallActivity.class.getName(), opened.getComponent().getClassName());

        CallActivity screen = Robolectric.buildActivity(CallActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4915550002", ((TextView) screen.findViewById(R.id.phone_call_number)).getText().toString());
        assertEquals(screen.getString(R.string.call_status_ringing),
                ((TextView) screen.findViewById(R.id.call_state)).getText().toString());

        screen.findViewById(R.id.end_call_button).performClick();
        idleUntil(() -> calls.getCalls().isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callToContactWithoutMutualSubscriptionIsRefused() throws Exception {
        contactOnRoster(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_NONE);
        FriendProfileActivity profile = openProfile();

        profile.findViewById(R.id.avatar_audio_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(profile.getString(R.string.alert_call_pending_trailing)));
        assertTrue(AppContainer.getInstance().getCallManager().getCalls().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

package com.velvevel.talk.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.velvevel.talk.api.ICallSession;
import com.velvevel.talk.api.datatypes.CALL_SESSION_STATE;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.HistoryQuery;
import com.velvevel.talk.pojos.webservice.ListResult;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's chat, contact and call code on the stand-in chat engine (WoowTalkImpl): login through
 * LoginManager, a message sent through ConfirmationManager read back through the history request,
 * and a call placed through CallManager reaching WoowService as the media engine listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEngineTest {

    private static final String USER = "4915550001";
    private static final String CONTACT = "4915550002@chat.example";

    /** The credentials as the login screen hands them to LoginManager, then the jabber login. */
    private static LoginManager logIn() throws Exception {
        WsSession session = new WsSession();
        session.setUsername(USER);
        session.setPassword("secret");
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setWsSession(session);
        AppContainer.getInstance().getUserSession().getUserProfile().setUsernames(USER);
        login.setJabberLoggedIn(false);
        login.loginToJabber2();
        return login;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void loginThroughTheEngineReachesTheApp() throws Exception {
        LoginManager login = logIn();

        idleUntil(login::isJabberLoggedIn);
        UserAccount account = AppContainer.getInstance().getUserSession();
        idleUntil(account::isLoggedIn);
        assertEquals(USER + "@chat.example",
                AppContainer.getInstance().getWoowTalkApi().GetLoggedJid().BareJidStr());
    }

    @Test
    public void sentMessageComesBackInTheConversationHistory() throws Exception {
        LoginManager login = logIn();
        idleUntil(login::isJabberLoggedIn);

        MessageEvent message = new MessageEvent(null, ChatEvent.EventType.MESSAGE, new Date(),
                CONTACT, USER + "@chat.example", "hello there",
                ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, null, null);
        AppContainer.getInstance().getConfirmationManager().sendEventSilently(message, null);

        LiveData<ListResult> history = AccountRepositoryManager.getInstance().getRepository()
                .requestHistory(new HistoryQuery(UUID.randomUUID().toString(), CONTACT, -1, -1, 0,
                        20, true, false));
        AtomicReference<ListResult> result = new AtomicReference<>();
        history.observeForever(result::set);
        idleUntil(() -> result.get() != null);

        assertEquals(1, result.get().getItems().size());
        MessageEvent back = (MessageEvent) result.get().getItems().get(0).getEvent();
        assertEquals("hello there", back.getBody());
        assertEquals(CONTACT, back.getConversationId());
    }

    @Test
    public void placedCallReachesTheMediaEngineListener() throws Exception {
        LoginManager login = logIn();
        idleUntil(login::isJabberLoggedIn);
        AppContainer.getInstance().setWoowService(
                Robolectric.buildService(WoowService.class).get());
        CallManager calls = AppContainer.getInstance().getCallManager();

        PhoneNumberInfo phone = new PhoneNumberInfo("4915550003");
        calls.callNumber(phone);
        idleUntil(() -> calls.getCalls().size() == 1);

        CallPojo call = calls.getCalls().values().iterator().next();
        assertEquals(call.getInstanceId(), calls.getFocusedCallId());
        ICallSession session = call.getCallInstance().GetSessions().values().iterator().next();
        assertEquals(phone.getNumber(), session.GetJid().Node());
        assertEquals(CALL_SESSION_STATE.RINGING_WITHOUT_MEDIA, session.GetSessionState());

        call.hangup();
        idleUntil(() -> calls.getCalls().isEmpty());
    }
}

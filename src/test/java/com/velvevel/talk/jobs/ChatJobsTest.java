package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.OnboardingManager;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.webservice.HistoryQuery;
import com.velvevel.talk.pojos.webservice.ListResult;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.utils.AppNavigation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Chat jobs, signed in on the chat engine stand-in: a 1:1 conversation opened as the contacts list
 * opens it (AppNavigation.openChat), a text message typed and sent through the real input views.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private static final String USER = "4915550001";
    private static final String CONTACT = "4915550002@chat.example";

    @BeforeClass
    public static void noDomainLookup() {
        DomainConfig.getInstance().setCheckAllowed(false);
    }

    /** Signed in as the login screen leaves it: stored credentials, then the engine login. */
    private static void signIn() throws Exception {
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", USER);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("password", "secret");
        OnboardingManager onboarding = AppContainer.getInstance().getOnboardingManager();
        onboarding.setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
        onboarding.setOnboardingFinished(RuntimeEnvironment.getApplication());
        WsSession session = new WsSession();
        session.setUsername(USER);
        session.setPassword("secret");
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setWsSession(session);
        AppContainer.getInstance().getUserSession().getUserProfile().setUsernames(USER);
        login.setJabberLoggedIn(false);
        login.loginToJabber2();
        idleUntil(login::isJabberLoggedIn);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A mutual contact in the engine's roster (as after an accepted contact request). */
    private static void addContact(String jid) throws InterruptedException {
        IWoowTalk engine = AppContainer.getInstance().getWoowTalkApi();
        IRosterItem item = engine.GetFactory().CreateIRosterItem();
        item.SetJid(engine.GetFactory().CreateIJid(jid));
        item.SetSubscriptionState(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
        engine.SendRosterUpdate(new ArrayList<>(Collections.singletonList(item)));
        idleUntil(() -> AppContainer.getInstance().getContactManager().getRosterItems().containsKey(jid));
    }

    /** The chat screen as AppNavigation.openChat starts it. */
    private static ChatActivity openChat(String contact) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigation.openChat(from, contact);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** The conversation's newest page as the engine answers it (null until it answers). */
    private static AtomicReference<ListResult> history(String contact) {
        LiveData<ListResult> history = AccountRepositoryManager.getInstance().getRepository()
                .requestHistory(new HistoryQuery(UUID.randomUUID().toString(), contact, -1, -1, 0,
                        20, true, false));
        AtomicReference<ListResult> result = new AtomicReference<>();
        history.observeForever(result::set);
        return result;
    }

    /** Whether a row the screen's message list builds shows the text (as sent or received). */
    private static boolean listShows(ChatActivity chat, String text) {
        ListView list = chat.findViewById(R.id.chatListViewFragment);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            // The row's text ids are looked up by name, as MessageHolder does.
            for (String name : new String[] {"chat_list_item_right_message_text",
                    "chat_list_item_left_message_text"}) {
                TextView body = row.findViewById(
                        chat.getResources().getIdentifier(name, "id", chat.getPackageName()));
                if (body != null && body.getText().toString().contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void typedMessageIsSentToTheEngine() throws Exception {
        signIn();
        addContact(CONTACT);
        ChatActivity chat = openChat(CONTACT);
        assertFalse(chat.isFinishing());

        EditText input = chat.findViewById(R.id.edit_text);
        input.setText("hello there");
        ImageButton send = chat.findViewById(R.id.send_button);
        assertTrue(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        idleUntil(() -> listShows(chat, "hello there"));
        assertEquals("", input.getText().toString());

        AtomicReference<ListResult> back = history(CONTACT);
        idleUntil(() -> back.get() != null);
        assertEquals(1, back.get().getItems().size());
        MessageEvent sent = (MessageEvent) back.get().getItems().get(0).getEvent();
        assertEquals("hello there", sent.getBody());
        assertEquals(CONTACT, sent.getConversationId());
    }

    @Test
    public void blankMessageIsNotSent() throws Exception {
        signIn();
        addContact(CONTACT);
        ChatActivity chat = openChat(CONTACT);

        EditText input = chat.findViewById(R.id.edit_text);
        input.setText("   ");
        ImageButton send = chat.findViewById(R.id.send_button);
        assertFalse(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", input.getText().toString());
        AtomicReference<ListResult> back = history(CONTACT);
        idleUntil(() -> back.get() != null);
        assertTrue(back.get().getItems().isEmpty());
    }

    @Test
    public void chatWithSomeoneNotInTheRosterTakesNoInput() throws Exception {
        signIn();
        addContact(CONTACT);
        ChatActivity chat = openChat("4915550009@chat.example");

        EditText input = chat.findViewById(R.id.edit_text);
        assertFalse(input.isEnabled());
        input.setText("hello there");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", input.getText().toString());
        assertFalse(chat.findViewById(R.id.send_button).isEnabled());
    }
}

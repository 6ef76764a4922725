package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NetworkHealthActivity;
import com.velvevel.talk.activities.NotificationsActivity;
import com.velvevel.talk.activities.ScanQrActivity;
import com.velvevel.talk.activities.SearchInWoowActivity;
import com.velvevel.talk.activities.TellAFriendPhoneContactPickerActivity;
import com.velvevel.talk.activities.ViewNewContactsActivity;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.EditContactProfileActivity;
import com.velvevel.talk.activities.profile.FriendContactActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.PhoneContactProfileActivity;
import com.velvevel.talk.activities.profile.SendContactRequestActivity;
import com.velvevel.talk.api.IMessage;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.ISubscription;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;
import com.velvevel.talk.api.impl.WoowTalkImpl;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.ContactManager;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.PrivateMessagingManager;
import com.velvevel.talk.managers.birthday.LocalBirthdayNotificationsBroadcatReceiver;
import com.velvevel.talk.managers.misc.SmsInviteCache;
import com.velvevel.talk.managers.misc.SmsInviteStore;
import com.velvevel.talk.new_arch.view.ui.activities.AddPhoneNumberToExistingContactActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.SearchConversationsActivity;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.webservice.ProfileField;
import com.velvevel.talk.pojos.ws.userprofiles.ProfileHolder;
import com.velvevel.talk.sync.ContactsSyncAdapter;
import com.velvevel.talk.sync.ContactsSyncService;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.UiUtils;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Contacts jobs, signed in to the API (local server) and the chat engine stand-in: searching all
 * users, sending, accepting and declining contact requests from the search results. The helpers
 * serve ProfileJobsTest too.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest extends JobsTestBase {

    private static final String ADA = "4915550007@chat.example";
    private static final String ADA_FOUND = found("4915550007", "Ada");

    /**
     * The search answer with one account. The app's singletons live on from test to test in this
     * class, so each test meets its own contact.
     */
    static String found(String username, String firstName) {
        return "[{\"id\":\"acc-" + username + "\",\"username\":\"" + username + "\","
                + "\"firstName\":\"" + firstName + "\",\"lastName\":\"Lovelace\",\"country\":\"DE\"}]";
    }

    static ContactManager contacts() {
        return AppContainer.getInstance().getContactManager();
    }

    @Before
    public void signIn() throws Exception {
        signInToChat();
    }

    /** Signed in (JobsTestBase) and logged in to the chat engine stand-in. */
    static void signInToChat() throws Exception {
        signedIn();
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setJabberLoggedIn(false);
        login.loginToJabber2();
        await(login::isJabberLoggedIn);
    }

    /** Types the query into the search screen and taps search. */
    static SearchInWoowActivity search(String query) {
        SearchInWoowActivity screen = Robolectric.buildActivity(SearchInWoowActivity.class).setup().get();
        EditText box = screen.findViewById(R.id.searchbox);
        box.setText(query);
        screen.findViewById(R.id.search_button).performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Searches, taps the first result and opens the screen it started, with its Intent. */
    static <T extends Activity> T openFromSearch(String query, Class<T> expected) throws Exception {
        SearchInWoowActivity search = search(query);
        ListView results = search.findViewById(R.id.search_results);
        await(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        Intent opened = nextStarted(search);
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(expected, opened).setup().get();
    }

    /**
     * The contact sends the user a contact request through the chat engine stand-in (a subscribe
     * stanza); the app loads the requester's profile onto it.
     */
    static void requestArrivesFrom(String jid) throws Exception {
        ((WoowTalkImpl) AppContainer.getInstance().getWoowTalkApi()).contactSends(jid, SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBE);
        await(() -> AppContainer.getInstance().getSubscriptionManager().getInvitation(jid) != null
                && AppContainer.getInstance().getSubscriptionManager().getInvitation(jid).getUserProfile() != null);
    }

    /** Taps the dialog's option that shows the text. */
    static void choose(Dialog dialog, String text) {
        View option = find(dialog.getWindow().getDecorView(), text);
        // a dialog shown after it (the screen's own updates) may stand over it: the newest that shows the text
        for (int i = ShadowDialog.getShownDialogs().size() - 1; option == null && i >= 0; i--) {
            Dialog shown = ShadowDialog.getShownDialogs().get(i);
            if (shown.isShowing()) option = find(shown.getWindow().getDecorView(), text);
        }
        assertNotNull(text, option);
        option.performClick();
        ShadowLooper.idleMainLooper();
    }

    private ActivityController<MainActivity> mainScreen;

    /** The launcher as the system starts it for the signed-in user, on the given page (2: the contacts tab). */
    private MainActivity openMain(int page) throws Exception {
        // The sign-in the launcher's service makes, and the tournaments page's list.
        answer("/v3/authentication/signin4", 200, "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"" + ACCOUNT
                + "\",\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"" + USER + "\"}}}}");
        answer("/v3/games/tournaments/list", 200, "[]");
        Application app = RuntimeEnvironment.getApplication();
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(app);
        AppContainer.getInstance().loadUserCredentials(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        mainScreen = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity main = mainScreen.get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Lets the main looper's clock move on (the lists redraw on delayed updates). */
    static boolean later() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return true;
    }

    /** Taps the list row that shows the text (the row view takes the tap). */
    static void tapRow(View list, String text) {
        assertTrue(text, listShows(list, text));
        View view = find(list, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchListsTheAccountsTheServerFinds() throws Exception {
        answer("/v3/accounts/free-search", 200, ADA_FOUND);

        SearchInWoowActivity screen = search("Ada");

        RecordedRequest request = awaitRequest("/v3/accounts/free-search");
        assertEquals("POST", request.getMethod());
        assertEquals("{\"offset\":0,\"limit\":100,\"query\":\"Ada\"}", request.getBody().readUtf8());

        ListView results = screen.findViewById(R.id.search_results);
        await(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        ProfileHolder found = (ProfileHolder) results.getAdapter().getItem(0);
        assertEquals(ADA, found.getProfile().getUsernameWithDomain());
        assertEquals("Ada Lovelace", found.getProfile().getFullName());
    }

    @Test
    public void emptyAnswerShowsNoResults() throws Exception {
        answer("/v3/accounts/free-search", 200, "[]");

        search("Nobody");

        awaitRequest("/v3/accounts/free-search");
        String expected = RuntimeEnvironment.getApplication().getString(R.string.no_results_found_in_woow);
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void blankQueryIsNotSent() throws Exception {
        search("   ");
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));

        Thread.sleep(300);
        assertNull(request("/v3/accounts/free-search"));
    }

    @Test
    public void refusedSearchClosesTheProgressAndListsNothing() throws Exception {
        answer("/v3/accounts/free-search", 400, "{}");

        SearchInWoowActivity screen = Robolectric.buildActivity(SearchInWoowActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.searchbox)).setText("Ada");
        screen.findViewById(R.id.search_button).performClick();
        // shown by the click (the answer reaches the screen only through the main looper)
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        awaitRequest("/v3/accounts/free-search");
        await(() -> !progress.isShowing());
        ListView results = screen.findViewById(R.id.search_results);
        assertNull(results.getAdapter());
    }

    @Test
    public void contactRequestSentFromSearchPutsTheContactOnTheRosterAsPending() throws Exception {
        answer("/v3/accounts/free-search", 200, ADA_FOUND);
        SendContactRequestActivity screen = openFromSearch("Ada", SendContactRequestActivity.class);

        ((EditText) screen.findViewById(R.id.contact_request_message)).setText("Hi Ada");
        screen.findViewById(R.id.sendButton).performClick();

        await(() -> contacts().getRosterItem(ADA) != null);
        assertTrue(contacts().getRosterItem(ADA).isPending());
        assertFalse(contacts().isFriend(ADA));
        assertEquals(screen.getString(R.string.contact_request_sent_alert_message), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void requestSentFromTheAddScreenCarriesTheTypedMessage() throws Exception {
        String dee = "4915550057@chat.example";
        answer("/v3/accounts/free-search", 200, found("4915550057", "Dee"));
        SendContactRequestActivity request = openFromSearch("Dee", SendContactRequestActivity.class);
        ((EditText) request.findViewById(R.id.contact_request_message)).setText("Hi Dee");

        TextView viewProfile = request.findViewById(R.id.addText);
        assertEquals(request.getString(R.string.view_profile_action), viewProfile.getText().toString());
        viewProfile.performClick();
        Intent opened = nextStarted(request);
        ActivityController<AddProfileActivity> add = Robolectric.buildActivity(AddProfileActivity.class, opened).setup();
        assertTrue(showsText(add.get().getWindow().getDecorView(), "Dee Lovelace"));
        assertTrue("looks a button", add.get().findViewById(R.id.addText) instanceof Button);
        add.get().findViewById(R.id.addText).performClick();

        await(() -> "Hi Dee".equals(((WoowTalkImpl) AppContainer.getInstance().getWoowTalkApi()).requestSentTo(dee)));
        await(() -> contacts().getRosterItem(dee) != null && contacts().getRosterItem(dee).isPending());
        assertEquals(request.getString(R.string.contact_request_sent_alert_message), ShadowToast.getTextOfLatestToast());
        assertTrue(add.get().isFinishing());
        add.pause().stop().destroy();
        // the add screen's answer closes the send-request screen under it
        shadowOf(request).receiveResult(opened, shadowOf(add.get()).getResultCode(), shadowOf(add.get()).getResultIntent());
        assertTrue(request.isFinishing());
    }

    @Test
    public void acceptedRequestMakesTheContactAFriend() throws Exception {
        String bea = "4915550008@chat.example";
        answer("/v3/account/profile/fetch", 200, found("4915550008", "Bea"));
        requestArrivesFrom(bea);
        answer("/v3/accounts/free-search", 200, found("4915550008", "Bea"));
        ContactRequestActivity screen = openFromSearch("Bea", ContactRequestActivity.class);

        screen.findViewById(R.id.acceptText).performClick();

        await(() -> contacts().isFriend(bea));
        assertNull(AppContainer.getInstance().getSubscriptionManager().getInvitation(bea));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void declinedRequestLeavesNoContact() throws Exception {
        String cy = "4915550009@chat.example";
        answer("/v3/account/profile/fetch", 200, found("4915550009", "Cy"));
        requestArrivesFrom(cy);
        answer("/v3/accounts/free-search", 200, found("4915550009", "Cy"));
        ContactRequestActivity screen = openFromSearch("Cy", ContactRequestActivity.class);

        screen.findViewById(R.id.rejectText).performClick();
        choose(ShadowDialog.getLatestDialog(), screen.getString(R.string.action_reject));

        assertNull(AppContainer.getInstance().getSubscriptionManager().getInvitation(cy));
        ShadowLooper.idleMainLooper();
        assertNull(contacts().getRosterItem(cy));
        assertFalse(contacts().isBlocked(cy));
    }

    @Test
    public void requestAcceptedAfterAnEarlierDeclineMakesTheContactAFriend() throws Exception {
        String eve = "4915550049@chat.example";
        answer("/v3/account/profile/fetch", 200, found("4915550049", "Eve"));
        answer("/v3/accounts/free-search", 200, found("4915550049", "Eve"));
        // the user asked Eve, her own request crossed it, and the user declined hers
        AppContainer.getInstance().getSubscriptionManager().sendContactRequest(eve, "");
        await(() -> contacts().getRosterItem(eve) != null);
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        ISubscription request = talk.GetFactory().CreateISubscription();
        request.SetJid(talk.GetFactory().CreateIJid(eve));
        request.SetSubscriptionType(SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBE);
        AppContainer.getInstance().getRepositoryManager().OnSubscriptionReceived(request, 2);
        await(() -> AppContainer.getInstance().getSubscriptionManager().getInvitation(eve) != null);
        AppContainer.getInstance().getSubscriptionManager().declineRequest(RuntimeEnvironment.getApplication(),
                AppContainer.getInstance().getSubscriptionManager().getInvitation(eve), false);
        await(() -> contacts().getRosterItem(eve) == null);

        requestArrivesFrom(eve);
        ContactRequestActivity screen = openFromSearch("Eve", ContactRequestActivity.class);
        screen.findViewById(R.id.acceptText).performClick();

        // the screen opens the profile once the roster's change is broadcast (after the friendship is stored)
        await(() -> contacts().isFriend(eve) && later() && shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(FriendProfileActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void requestDeclinedWithBlockPutsTheContactOnTheBlockedList() throws Exception {
        String dan = "4915550010@chat.example";
        answer("/v3/account/profile/fetch", 200, found("4915550010", "Dan"));
        requestArrivesFrom(dan);
        answer("/v3/accounts/free-search", 200, found("4915550010", "Dan"));
        ContactRequestActivity screen = openFromSearch("Dan", ContactRequestActivity.class);

        screen.findViewById(R.id.rejectText).performClick();
        choose(ShadowDialog.getLatestDialog(), screen.getString(R.string.gen_block));

        await(() -> contacts().isBlocked(dan));
        assertNull(AppContainer.getInstance().getSubscriptionManager().getInvitation(dan));
    }

    @Test
    public void contactsTabListsAFriendRequestThatOpensTheRequest() throws Exception {
        String kim = "4915550016@chat.example";
        answer("/v3/account/profile/fetch", 200, found("4915550016", "Kim"));
        requestArrivesFrom(kim);

        MainActivity main = openMain(2);
        View list = main.findViewById(R.id.history_list);
        await(() -> later() && listShows(list, "Kim Lovelace"));
        tapRow(list, "Kim Lovelace");

        Intent opened = nextStarted(main);
        assertEquals(ContactRequestActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(kim, opened.getStringExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID"));
    }

    @Test
    public void contactsTabListsAConversationThatArrivesWhileItIsShown() throws Exception {
        String ivy = "4915550048@chat.example";
        answer("/v3/account/profile/fetch", 200, found("4915550048", "Ivy"));
        MainActivity main = openMain(2);
        View list = main.findViewById(R.id.history_list);

        // the server puts Ivy on the roster (ROSTER_CHANGED), then delivers her message (ACTIVITY_CHANGED)
        ProfileJobsTest.friendOnRoster(ivy);
        IWoowTalk engine = AppContainer.getInstance().getWoowTalkApi();
        IMessage message = engine.GetFactory().CreateIMessage(ivy, System.currentTimeMillis(), 0, null);
        message.SetConversationID(engine.GetFactory().CreateIJid(ivy));
        message.SetBody("See you at eight");
        engine.SendMessage(message);

        await(() -> later() && listShows(list, "Ivy Lovelace") && listShows(list, "See you at eight") && listShows(list, "1"));
    }

    /** The contacts tab left (the main screen paused, stopped and destroyed): the private chats no longer hold it or call into it. */
    @Test
    public void leftContactsTabIsNoLongerHeldByThePrivateChats() throws Exception {
        openMain(2);
        mainScreen.pause().stop().destroy();

        Field listeners = PrivateMessagingManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertTrue(((java.util.List<?>) listeners.get(AppContainer.getInstance().getPrivateMessagingManager())).isEmpty());
    }

    /** From the start as ada: a message of today shows its time on the Chats tab (the device's clock reads today). */
    @Test
    public void todaysMessageShowsItsTimeOnTheChatsTabFromTheStart() throws Exception {
        MainActivity main = startedAs("ada");
        String before = UiUtils.formatTime(main, new Date());
        ((WoowTalkImpl) AppContainer.getInstance().getWoowTalkApi()).contactSends("cy@chat.example", "Back at six");
        String after = UiUtils.formatTime(main, new Date());
        View list = main.findViewById(R.id.history_list);
        await(() -> later() && listShows(list, "Back at six"));

        View row = find(list, "Back at six");
        while (row.findViewById(R.id.cell_h_time_text_view) == null) row = (View) row.getParent();
        String time = ((TextView) row.findViewById(R.id.cell_h_time_text_view)).getText().toString();
        assertTrue(time, time.equals(before) || time.equals(after));
    }

    /** From the start as ada, who has opened the Chats tab's help once, the launcher started again: the Chats tab lists bob's new message. */
    @Test
    public void chatsTabListsANewMessageAfterItsHelpWasOpened() throws Exception {
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("id_help_shown_with_version", true);
        startedAs("ada");
        Application app = RuntimeEnvironment.getApplication();
        // the help pages the app brings, as the application's start loads them into the (now replaced) manager
        AppContainer.getInstance().getOfflineWebsitesManager().reload(app);
        launcherScreen.pause().stop().destroy();
        launcherScreen = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        View list = launcherScreen.get().findViewById(R.id.history_list);
        ((WoowTalkImpl) AppContainer.getInstance().getWoowTalkApi()).contactSends("bob@chat.example", "The hall opens at ten");

        await(() -> later() && listShows(list, "The hall opens at ten"));
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("id_help_shown_with_version", false);
    }

    /** From the start as ada: each new message of bob's shows on his Chats row with the count rising, and reading his chat clears it. */
    @Test
    public void newMessagesShowOnTheirChatsRowAndReadingTheChatClearsTheCount() throws Exception {
        MainActivity main = startedAs("ada");
        View list = main.findViewById(R.id.history_list);
        WoowTalkImpl engine = (WoowTalkImpl) AppContainer.getInstance().getWoowTalkApi();

        engine.contactSends("bob@chat.example", "The ferry is cancelled today");
        await(() -> later() && counted(list, "The ferry is cancelled today"));
        String rising = String.valueOf(Integer.parseInt(badge(list, "The ferry is cancelled today")) + 1);
        engine.contactSends("bob@chat.example", "Shall we take the bus instead?");
        await(() -> later() && rising.equals(badge(list, "Shall we take the bus instead?")));

        opensAndLeavesTheChat(main, list, "Shall we take the bus instead?");
        await(() -> later() && "".equals(badge(list, "Shall we take the bus instead?")));
    }

    /** Taps the row showing text; the main screen is paused and stopped while the chat opens, is paused, stopped and destroyed; then the main screen resumes. */
    private void opensAndLeavesTheChat(MainActivity main, View list, String text) throws Exception {
        tapRow(list, text);
        launcherScreen.pause().stop();
        Robolectric.buildActivity(ChatActivity.class, started(main, ChatActivity.class)).setup().pause().stop().destroy();
        launcherScreen.restart().start().resume();
    }

    private boolean counted(View list, String text) {
        String count = badge(list, text);
        return count != null && !count.isEmpty();
    }

    /** From the start as ada: the top bar's credit shows, and shows again after bob's chat is left and after Earn and back. */
    @Test
    public void creditShowsAgainAfterAChatIsLeftAndAfterEarnAndBack() throws Exception {
        MainActivity main = startedAs("ada");
        View list = main.findViewById(R.id.history_list);
        BooleanSupplier creditShows = () -> {
            later();
            View credit = find(main.getWindow().getDecorView(), "$ 12.50");
            return credit != null && credit.isShown();
        };
        ((WoowTalkImpl) AppContainer.getInstance().getWoowTalkApi()).contactSends("bob@chat.example", "The tickets are booked");
        await(() -> creditShows.getAsBoolean() && listShows(list, "The tickets are booked"));

        opensAndLeavesTheChat(main, list, "The tickets are booked");
        await(creditShows);

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        later();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        await(creditShows);
    }

    /** From the start as ada with bob's and cy's messages unread: mark all as read from a Chats row hides both counts, and bob's next message raises his again. */
    @Test
    public void markAllAsReadFromAChatsRowHidesEveryCountAndANewMessageRaisesItAgain() throws Exception {
        MainActivity main = startedAs("ada");
        View list = main.findViewById(R.id.history_list);
        WoowTalkImpl engine = (WoowTalkImpl) AppContainer.getInstance().getWoowTalkApi();
        engine.contactSends("bob@chat.example", "Shall we meet at the station?");
        engine.contactSends("cy@chat.example", "Back at six");
        await(() -> later() && counted(list, "Shall we meet at the station?") && counted(list, "Back at six"));

        longPressRow(list, "Back at six");
        // the row's options name what each does: this chat read, or every chat
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mark as read"));
        choose(ShadowDialog.getLatestDialog(), main.getString(R.string.string_contacts_fragment_08b0));
        await(() -> later() && "".equals(badge(list, "Shall we meet at the station?")) && "".equals(badge(list, "Back at six")));

        engine.contactSends("bob@chat.example", "Running late");
        await(() -> later() && "1".equals(badge(list, "Running late")));
    }

    /** From the start as ada: her new group's Chats row offers its info, mute, leave and mark-read by their words, and Leave group leaves it. */
    @Test
    public void groupIsLeftFromItsChatsRow() throws Exception {
        MainActivity main = startedAs("ada");
        View list = main.findViewById(R.id.history_list);
        String bob = AppContainer.getInstance().getContactManager().getRosterItem("bob@chat.example").getNameToShow();
        String id = GroupChatJobsTest.createGroup("Book club", bob).getConversationId();
        await(() -> later() && AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined()
                && listShows(list, "Book club"));
        assertTrue(listShows(list, "Ada Lovelace has added " + bob));

        longPressRow(list, "Book club");
        Dialog options = ShadowDialog.getLatestDialog();
        for (String option : new String[]{"Group info", "Mute", "Leave group", "Mark as read"}) {
            assertTrue(option, showsText(options.getWindow().getDecorView(), option));
        }
        choose(options, "Leave group");
        choose(ShadowDialog.getLatestDialog(), main.getString(R.string.string_friend_contact_activity_079f));
        await(() -> later() && !AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined()
                && !listShows(list, "Book club"));
    }

    /**
     * From the start as ada: the main screen left as a device leaves it and the launcher started
     * again shows bob's next message; after three returns from bob's chat a ROSTER_CHANGED reaches
     * the main screen once (its Chats page logs each one it is handed, in a debuggable build).
     */
    @Test
    public void mainScreenLeftAndStartedAgainShowsBobsNextMessageAndIsHandedEachBroadcastOnce() throws Exception {
        startedAs("ada");
        launcherScreen.pause().stop().destroy();
        // the launcher started again (the service the first start asked for runs on)
        Application app = RuntimeEnvironment.getApplication();
        launcherScreen = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity main = launcherScreen.get();
        View list = main.findViewById(R.id.history_list);
        ((WoowTalkImpl) AppContainer.getInstance().getWoowTalkApi()).contactSends("bob@chat.example", "The boat leaves at nine");
        await(() -> later() && listShows(list, "The boat leaves at nine"));

        for (int i = 0; i < 3; i++) opensAndLeavesTheChat(main, list, "The boat leaves at nine");
        later();
        main.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowLog.clear();
        app.sendBroadcast(new Intent("com.velvevel.talk.android.ROSTER_CHANGED"));
        ShadowLooper.idleMainLooper();
        main.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(1, ShadowLog.getLogsForTag("HistoryFrag").stream()
                .filter(log -> log.msg.endsWith("updateReceived(), ROSTER_CHANGED")).count());
    }

    /**
     * From the start as ada on a phone's screen: dorothea, a stranger, asks with a message; her
     * Chats row shows her name, the message and both buttons whole. Reject (and its options'
     * Reject) takes the request away; she asks again, and Accept makes her a friend.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void strangersRequestShowsWholeOnTheChatsTabAndItsButtonsRejectAndAccept() throws Exception {
        String dorothea = "dorothea@chat.example";
        String message = "Hi Ada, we met at the photo club last week";
        MainActivity main = startedAs("ada");
        View list = main.findViewById(R.id.history_list);
        String accept = main.getString(R.string.accept_request_button_text);
        String reject = main.getString(R.string.action_reject);

        asks(dorothea, message);
        await(() -> later() && find(list, "Dorothea Lange") != null);
        for (String shown : new String[]{"Dorothea Lange", message, accept, reject}) {
            assertTrue(shown, shownWhole(find(list, shown)));
        }
        tap(main, find(list, reject));
        choose(ShadowDialog.getLatestDialog(), reject);
        await(() -> later() && AppContainer.getInstance().getSubscriptionManager().getInvitation(dorothea) == null
                && find(list, "Dorothea Lange") == null);

        asks(dorothea, message);
        await(() -> later() && find(list, "Dorothea Lange") != null);
        tap(main, find(list, accept));
        await(() -> contacts().isFriend(dorothea));
        assertEquals("You and Dorothea Lange are now friends", ShadowToast.getTextOfLatestToast());
    }

    /** The contact's request with a message, as the chat engine hands it to the app. */
    private static void asks(String jid, String message) {
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        ISubscription request = talk.GetFactory().CreateISubscription();
        request.SetJid(talk.GetFactory().CreateIJid(jid));
        request.SetSubscriptionType(SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_SUBSCRIBE);
        request.SetMessage(message);
        AppContainer.getInstance().getRepositoryManager().OnSubscriptionReceived(request, 2);
    }

    /** A finger's tap on the screen at the view's centre. */
    private static void tap(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The unread count on the Chats row that shows the text, empty when hidden; null without the row. */
    private static String badge(View list, String text) {
        if (!listShows(list, text)) return null;
        View row = find(list, text);
        while (row.findViewById(R.id.cell_h_number_actions_text_view) == null) row = (View) row.getParent();
        TextView badge = row.findViewById(R.id.cell_h_number_actions_text_view);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The notification center, once it lists the server's notification of the type and content. */
    private NotificationsActivity notificationCenter(String typeName, String content, long created, String shows) throws Exception {
        answer("/v3/accounts/search/notifications", 200, "{\"globalCount\":1,\"notifications\":[{\"typeName\":\"" + typeName
                + "\",\"content\":" + JSONObject.quote(content) + ",\"createdTs\":" + created + "}]}");
        // As at the app's start: nothing listed or paged yet.
        AppContainer.getInstance().getNotificationManagerHelper().resetState();
        AppContainer.getInstance().getNotificationManagerHelper().getItems().clear();
        NotificationsActivity center = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        View list = center.findViewById(R.id.notifications_listview);
        await(() -> later() && listShows(list, shows));
        return center;
    }

    @Test
    public void acceptInTheNotificationCenterSendsTheContactARequest() throws Exception {
        String fay = "4915550045@chat.example";
        answer("/v3/account/profile/fetch", 200, found("4915550045", "Fay"));
        String accept = RuntimeEnvironment.getApplication().getString(R.string.accept_request_button_text);
        NotificationsActivity center = notificationCenter("Invitation Accepted", "4915550045", 1700000000045L, accept);

        center.findViewById(R.id.notifications_listview).findViewById(R.id.notification_connection_button).performClick();

        await(() -> contacts().getRosterItem(fay) != null);
        assertTrue(contacts().getRosterItem(fay).isPending());
        assertEquals(center.getString(R.string.invitation_sent_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newFriendsFromTheAddressBookAreListedWithTheirNames() throws Exception {
        answer("/v3/account/profile/fetch", 200, found("4915550046", "Gus").replace("}]", "},") + found("4915550047", "Hal").substring(1));
        // The new friends' profiles as the app has them once the address-book sync found them.
        Set<String> found = new HashSet<>(Arrays.asList("4915550046@chat.example", "4915550047@chat.example"));
        await(() -> later() && contacts().getUserContacts(found).get().stream().allMatch(p -> p.getNameToShow().endsWith("Lovelace")));
        // the row says what it holds and its button what it does
        NotificationsActivity center = notificationCenter("New Friends",
                "{\"username\":[\"4915550046@chat.example\",\"4915550047@chat.example\"],\"newFriend\":2}", 1700000000046L, "See them");
        assertTrue(listShows(center.findViewById(R.id.notifications_listview), "2 of your contacts joined"));

        center.findViewById(R.id.notifications_listview).findViewById(R.id.contactsItemAddButton).performClick();

        Intent opened = nextStarted(center);
        assertEquals(ViewNewContactsActivity.class.getName(), opened.getComponent().getClassName());
        ViewNewContactsActivity screen = Robolectric.buildActivity(ViewNewContactsActivity.class, opened).setup().get();
        View list = screen.findViewById(R.id.view_new_conversation_items);
        await(() -> later() && listShows(list, "Gus Lovelace") && listShows(list, "Hal Lovelace"));
    }

    /** The chat server's full roster swapped a contact for another one: the one it no longer lists leaves. */
    @Test
    public void aFullRosterThatNoLongerListsAContactDropsIt() throws Exception {
        String gone = "4915550081@chat.example";
        ProfileJobsTest.friendOnRoster(gone);
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        ArrayList<IRosterItem> server = new ArrayList<>();
        for (String jid : new HashSet<>(contacts().getRosterItems().keySet())) {
            IRosterItem item = talk.GetFactory().CreateIRosterItem();
            item.SetJid(talk.GetFactory().CreateIJid(jid.equals(gone) ? "4915550082@chat.example" : jid));
            item.SetSubscriptionState(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
            item.SetGroup("");
            server.add(item);
        }
        contacts().onRosterUpdate(RuntimeEnvironment.getApplication(), new com.velvevel.talk.pojos.webservice.RosterGroups(talk, server));
        assertNull(contacts().getRosterItem(gone));
    }

    private static final String LEA_NETWORK = "[{\"username\":\"4915550020\",\"fullName\":\"Lea Network\","
            + "\"phones\":[\"4915550020\"],\"emails\":[\"lea@example.org\"],\"lastActive\":0,\"feather\":\"\",\"contactedMethods\":{}}]";

    /** The network health screen with the level-1 contacts the server gives. */
    private NetworkHealthActivity networkHealth() throws Exception {
        answer("/v3/user/level1/activity", 200, LEA_NETWORK);
        NetworkHealthActivity screen = Robolectric.buildActivity(NetworkHealthActivity.class).setup().get();
        View list = screen.findViewById(R.id.network_health_item_list);
        await(() -> later() && listShows(list, "Lea Network"));
        return screen;
    }

    @Test
    public void networkHealthListsTheLevelOneContactsTheServerGives() throws Exception {
        networkHealth();

        assertEquals("GET", request("/v3/user/level1/activity").getMethod());
    }

    /** From the start as ada: her earnings page's network health item opens network health with her contacts. */
    @Test
    public void networkHealthOpensFromTheEarningsPageFromTheStart() throws Exception {
        MainActivity main = startedAs("ada");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        await(() -> later() && main.findViewById(R.id.earnings_frag_list).findViewWithTag("networkhealth") != null);

        main.findViewById(R.id.earnings_frag_list).findViewWithTag("networkhealth").performClick();
        Intent opened = nextStarted(main);
        assertEquals(NetworkHealthActivity.class.getName(), opened.getComponent().getClassName());
        NetworkHealthActivity screen = Robolectric.buildActivity(NetworkHealthActivity.class, opened).setup().get();
        View list = screen.findViewById(R.id.network_health_item_list);
        await(() -> later() && listShows(list, "Bob Marley") && listShows(list, "Cy Twombly"));
    }

    /**
     * "Add to existing contact" (the dialpad's choice for a typed number): the list titled All
     * contacts shows the phone-book contacts the chat server's address book keeps.
     */
    @Test
    public void addToExistingContactListsThePhoneBookContacts() throws Exception {
        addToExistingWithPia();
    }

    private AddPhoneNumberToExistingContactActivity addToExistingWithPia() throws Exception {
        AddressBookContact pia = new AddressBookContact();
        pia.getDetails().add(new ProfileField(null, "", "Pia Phonebook", FIELD_TYPE.FIELD_TYPE_TEXT, FIELD_CODE.FIELD_CODE_NICKNAME));
        pia.getDetails().add(new ProfileField(null, "", "+4915550071", FIELD_TYPE.FIELD_TYPE_PHONE, FIELD_CODE.FIELD_CODE_PHONE_MOBILE));
        AppContainer.getInstance().getRepositoryManager().sendAddressBookItemUpdate(pia);

        AddPhoneNumberToExistingContactActivity screen = Robolectric.buildActivity(AddPhoneNumberToExistingContactActivity.class,
                new Intent().putExtra(DialpadActivity.inputPhoneNumberKey, "+4915550072")).setup().get();
        await(() -> later() && listShows(screen.getWindow().getDecorView(), "Pia Phonebook"));
        return screen;
    }

    /** The contact editor reached from it labels each number with its type: hers Mobile, the dialpad's Home. */
    @Test
    public void contactEditorLabelsEachNumberWithItsType() throws Exception {
        AddPhoneNumberToExistingContactActivity screen = addToExistingWithPia();
        tapRow(screen.getWindow().getDecorView(), "Pia Phonebook");

        EditContactProfileActivity editor = Robolectric.buildActivity(EditContactProfileActivity.class, nextStarted(screen)).setup().get();
        ViewGroup rows = editor.findViewById(R.id.edit_contact_phone_container);
        assertEquals("Mobile", ((TextView) rows.getChildAt(0).findViewById(R.id.phone_number_type)).getText().toString());
        assertEquals("Home", ((TextView) rows.getChildAt(1).findViewById(R.id.phone_number_type)).getText().toString());
    }

    /**
     * From the start as ada, with Hana in the phone book (uploaded at the start): the dialpad's
     * number added to her in the contact editor is stored on her, and she keeps her name.
     */
    @Test
    public void numberAddedToAPhoneBookContactIsStoredOnHerFromTheStart() throws Exception {
        startedAsAdaWithHana();
        AddPhoneNumberToExistingContactActivity screen = Robolectric.buildActivity(AddPhoneNumberToExistingContactActivity.class,
                new Intent().putExtra(DialpadActivity.inputPhoneNumberKey, "+4915112340082")).setup().get();
        await(() -> later() && listShows(screen.getWindow().getDecorView(), "Hana Hill"));
        tapRow(screen.getWindow().getDecorView(), "Hana Hill");

        EditContactProfileActivity editor = Robolectric.buildActivity(EditContactProfileActivity.class, nextStarted(screen)).setup().get();
        assertEquals("Hana Hill", ((EditText) editor.findViewById(R.id.edit_contact_name)).getText().toString());
        editor.findViewById(R.id.contact_edit_layout_close).performClick();

        await(() -> contacts().loadTelephoneContactList().stream().anyMatch(c -> "Hana Hill".equals(c.getNameToShow())
                && c.getPhoneNumbers().toString().replace(" ", "").contains("+4915112340082")));
    }

    /** Ada started, Hana (+4915112340081) in the phone book and stored once the start uploaded it. */
    private void startedAsAdaWithHana() throws Exception {
        deviceContact("Hana Hill", "+4915112340081");
        DeviceContacts.id = "81";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        startedAs("ada");
        await(() -> contacts().loadTelephoneContactList().stream().anyMatch(c -> "Hana Hill".equals(c.getNameToShow()))
                && contacts().getAddressBookContacts().getContacts().stream().anyMatch(c -> "Hana Hill".equals(c.getNameToShow())));
    }

    /** From the start as ada: Hana's number changes on the device, and the next sync (each login's) stores the new one in place of the old. */
    @Test
    public void phoneBookUploadedAgainReplacesTheStoredCopy() throws Exception {
        startedAsAdaWithHana();
        DeviceContacts.number = "+4915112340083";
        AppContainer.getInstance().getUserCache().startContactsSync(RuntimeEnvironment.getApplication());

        await(() -> contacts().loadTelephoneContactList().stream().anyMatch(c -> c.getPhoneNumbers().contains("+4915112340083")));
        assertEquals("[+4915112340083]", contacts().loadTelephoneContactList().stream()
                .filter(c -> "Hana Hill".equals(c.getNameToShow())).findFirst().get().getPhoneNumbers().toString());
    }

    /** From the start as ada: the server's countries give cy's Nigerian number its flag, and her request her country. */
    @Test
    public void serversCountriesGiveCysNumberItsFlagAndHerRequestHerCountry() throws Exception {
        String cy = "cy@chat.example";
        startedAs("ada");
        await(() -> CountryRepository.getInstance().getCountry("NG") != null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigation.openFriendProfile(from, cy);
        FriendProfileActivity profile = Robolectric.buildActivity(FriendProfileActivity.class, nextStarted(from)).setup().get();
        await(() -> later() && listShows(profile.getWindow().getDecorView(), "+234 803 000 0003"));
        View phoneRow = find(profile.getWindow().getDecorView(), "+234 803 000 0003");
        while (phoneRow.findViewById(R.id.statusFlag) == null) phoneRow = (View) phoneRow.getParent();
        assertNotNull(((BitmapDrawable) ((ImageView) phoneRow.findViewById(R.id.statusFlag)).getDrawable()).getBitmap());

        // ada took cy off her contacts, and cy asks again
        contacts().removeRosterItem(cy);
        requestArrivesFrom(cy);
        ContactRequestActivity request = Robolectric.buildActivity(ContactRequestActivity.class,
                new Intent().putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", cy)).setup().get();
        assertEquals("Nigeria", ((TextView) request.findViewById(R.id.cityCountryText)).getText().toString());
        request.findViewById(R.id.acceptText).performClick();
        await(() -> contacts().isFriend(cy));
    }

    /** The server gives a known country one more prefix: numbers under it are then that country's. */
    @Test
    public void serversNewPrefixOfAKnownCountryFindsItsNumbers() throws Exception {
        CountryRepository.refreshCountries();
        await(() -> CountryRepository.getInstance().getCountry("GB") != null);
        String country = "{\"name\":\"%1$s\",\"displayName\":\"%1$s\",\"code\":\"%2$s\",\"prefixes\":\"%3$s\",\"parentPrefix\":\"%4$s\"}";
        answer("/v3/location/countries", 200, "{\"countryList\":[" + String.format(country, "Germany", "DE", "49", "49") + ","
                + String.format(country, "France", "FR", "33", "33") + "," + String.format(country, "Great Britain", "GB", "44,1481", "44") + ","
                + String.format(country, "India", "IN", "91", "91") + "," + String.format(country, "Nigeria", "NG", "234", "234") + ","
                + String.format(country, "Romania", "RO", "40", "40") + "," + String.format(country, "United States", "US", "1", "1") + "]}");

        AppContainer.getInstance().getWsManager().requestCountries();
        await(() -> "Great Britain".equals(CountryRepository.getInstance().getCountry("GB").getDisplayName()));

        assertEquals("GB", CountryRepository.getInstance().findCountryByPhone("+1 481 555 0100").getIsoCode());
    }

    /** Lea's reach-out screen, opened from her network health row (she is a friend on the roster). */
    private ActivityController<FriendContactActivity> reachOutToLea() throws Exception {
        ProfileJobsTest.friendOnRoster("4915550020@chat.example");
        NetworkHealthActivity screen = networkHealth();
        tapRow(screen.findViewById(R.id.network_health_item_list), screen.getString(R.string.network_health_contact));
        Intent opened = nextStarted(screen);
        assertEquals(FriendContactActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<FriendContactActivity> contact = Robolectric.buildActivity(FriendContactActivity.class, opened).setup();
        ShadowLooper.idleMainLooper();
        return contact;
    }

    @Test
    public void reachingOutInTheAppIsReportedWhenTheChatComesBackDone() throws Exception {
        FriendContactActivity contact = reachOutToLea().get();

        contact.findViewById(R.id.contactButtonWow).performClick();
        Intent chat = nextStarted(contact);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        shadowOf(contact).receiveResult(chat, Activity.RESULT_OK, null);

        String body = awaitRequest("/v3/user/level1/contacted").getBody().readUtf8();
        assertTrue(body, body.contains("4915550020") && body.contains("woow"));
    }

    @Test
    public void comingBackFromTheSmsAppAtOnceAsksNothing() throws Exception {
        ActivityController<FriendContactActivity> contact = reachOutToLea();

        contact.get().findViewById(R.id.contactButtonSMS).performClick();
        Intent sms = nextStarted(contact.get());
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+4915550020", sms.getDataString());
        contact.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), contact.get().getString(R.string.string_friend_contact_activity_079f)) != null);
        assertNull(request("/v3/user/level1/contacted"));
    }

    /** An app on the device that takes such intents (an SMS app, a share target). */
    private static void appFor(Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.messages";
        app.activityInfo.name = "org.example.messages.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** The drawer's "tell your friends" row, once the server's invite texts are in. */
    private MainActivity inviteFriends() throws Exception {
        answer("/v3/accounts/messages/sms", 200, "{\"language\":\"en\",\"message\":\"Join me on Talk\"}");
        answer("/v3/accounts/messages/nobel-financial-referral/sms", 200, "{\"language\":\"en\",\"message\":\"Send money home with Talk\"}");
        MainActivity main = openMain(0);
        main.findViewById(R.id.personal_tell_your_friends_row).performClick();
        await(() -> later() && "Join me on Talk".equals(SmsInviteStore.getInstance().getMessage())
                && "Send money home with Talk".equals(SmsInviteCache.getInstance().getMessage()));
        return main;
    }

    @Test
    public void inviteBySmsSendsTheServersInviteText() throws Exception {
        appFor(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
        MainActivity main = inviteFriends();

        choose(ShadowDialog.getLatestDialog(), main.getString(R.string.string_app_navigation_0771));

        Intent sms = nextStarted(main);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("Join me on Talk", sms.getStringExtra("sms_body"));
    }

    @Test
    public void inviteSharedThroughAnotherAppCarriesTheInviteText() throws Exception {
        appFor(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        MainActivity main = inviteFriends();

        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invite friends by")
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Email"));
        choose(ShadowDialog.getLatestDialog(), "More options");

        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join me on Talk", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void remitInviteBySmsSendsTheRemitText() throws Exception {
        appFor(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
        MainActivity main = inviteFriends();
        ShadowDialog.getLatestDialog().cancel();

        main.findViewById(R.id.personal_row_support).performClick();
        choose(ShadowDialog.getLatestDialog(), main.getString(R.string.string_app_navigation_0771));

        assertEquals("Send money home with Talk", nextStarted(main).getStringExtra("sms_body"));
    }

    @Test
    public void inviteByEmailIsConfirmedOnceBackFromTheMailApp() throws Exception {
        appFor(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        deviceContact("Ivy Device", "+4915550051");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = inviteFriends();
        choose(ShadowDialog.getLatestDialog(), "Email");
        ActivityController<TellAFriendPhoneContactPickerActivity> picker =
                Robolectric.buildActivity(TellAFriendPhoneContactPickerActivity.class, nextStarted(main)).setup();
        View list = picker.get().findViewById(R.id.list_contacts);
        await(() -> later() && listShows(list, "Ivy Device"));
        // the listed contacts come selected
        picker.get().findViewById(R.id.button_invite).performClick();

        // The mail app is left with the invite sent; the screen comes back and gains focus.
        Intent mail = nextStarted(picker.get());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        picker.pause().stop();
        shadowOf(picker.get()).receiveResult(mail, Activity.RESULT_OK, null);
        picker.restart().resume().windowFocusChanged(true);
        assertEquals(picker.get().getString(R.string.invitation_sent_text), ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        // A dialog over the screen closes: the focus comes back without a second confirmation.
        picker.windowFocusChanged(false).windowFocusChanged(true);
        assertEquals(shown, ShadowToast.shownToastCount());
        picker.pause().stop().destroy();
    }

    /**
     * The device's address book (the Contacts provider) holding one contact with a phone number,
     * readable by the app.
     */
    public static class DeviceContacts extends ContentProvider {
        static String id;
        static String name;
        static String number;
        static String email;
        /** What was written: each insert's path and values. */
        static final List<String> inserted = new ArrayList<>();
        /** The raw contact written last, read back by the sync adapter. */
        static ContentValues rawContact;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Map<String, Object> row = new HashMap<>();
            if (uri.getPath().startsWith("/contacts")) {
                row.put(ContactsContract.Contacts._ID, id);
                row.put(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, name);
                row.put(ContactsContract.Contacts.SORT_KEY_PRIMARY, name);
            } else if (uri.getPath().startsWith("/data/phones")) {
                row.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
                row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
                row.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY, name);
            } else if (uri.getPath().equals("/data") && email != null) {
                row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                row.put(ContactsContract.Data.DATA1, email);
                row.put(ContactsContract.Data.DATA2, ContactsContract.CommonDataKinds.Email.TYPE_HOME);
            } else if (uri.getPath().equals("/raw_contacts") && rawContact != null) {
                for (String key : rawContact.keySet()) row.put(key, rawContact.get(key));
                row.put(ContactsContract.RawContacts._ID, 1L);
            } else {
                return new MatrixCursor(projection);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(uri.getPath() + " " + values);
            if (uri.getPath().equals("/raw_contacts")) rawContact = values;
            return ContentUris.withAppendedId(uri, inserted.size());
        }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void deviceContact(String name, String number) {
        DeviceContacts.id = "7";
        DeviceContacts.name = name;
        DeviceContacts.number = number;
        DeviceContacts.email = null;
        DeviceContacts.inserted.clear();
        DeviceContacts.rawContact = null;
        Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
    }

    @Test
    public void addressBookIsUploadedOnceTheDialpadMayReadIt() throws Exception {
        deviceContact("Bob Device", "+4915550041");
        DialpadActivity dialpad = Robolectric.buildActivity(DialpadActivity.class).setup().get();

        dialpad.findViewById(R.id.dialpad_contacts).performClick();
        // The system's permission prompt, allowed.
        String[] asked = {Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};
        shadowOf(dialpad.getApplication()).grantPermissions(asked);
        dialpad.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        String body = awaitRequest("/v3/account/addressbook").getBody().readUtf8();
        assertTrue(body, body.contains("Bob Device") && body.contains("+4915550041"));
    }

    @Test
    public void syncMirrorsTheAddressBookIntoTheSystemContactsUnderTheAppsAccountAndTheNextSyncKeepsThem() throws Exception {
        deviceContact("Kay Device", "+4915550049");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // The account the app adds once the user is logged in, syncable for the contacts.
        AppContainer.getInstance().getUserCache().createAccountIfMissing(app);
        Account account = AccountManager.get(app).getAccountsByType("com.velvevel.talk")[0];
        assertEquals(1, ContentResolver.getIsSyncable(account, ContactsContract.AUTHORITY));
        // The sync framework finds the app's sync service and runs its adapter for the account.
        Intent bind = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        assertEquals(ContactsSyncService.class.getName(), app.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo.name);

        new ContactsSyncAdapter(app, true).onPerformSync(account, new Bundle(), ContactsContract.AUTHORITY, null, new SyncResult());

        String rows = DeviceContacts.inserted.toString();
        assertTrue(rows, rows.contains("/raw_contacts ") && rows.contains("account_type=com.velvevel.talk") && rows.contains("sync1=Kay Device"));
        assertTrue(rows, rows.contains("mimetype=" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                && rows.contains("data1=Kay Device"));
        assertTrue(rows, rows.contains("mimetype=" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) && rows.contains("data1=+4915550049"));

        // the next sync finds the contact mirrored with its number and leaves it as it is
        DeviceContacts.inserted.clear();
        new ContactsSyncAdapter(app, true).onPerformSync(account, new Bundle(), ContactsContract.AUTHORITY, null, new SyncResult());
        assertEquals("[]", DeviceContacts.inserted.toString());
    }

    @Test
    public void newMessageScreenListsAPhoneContactThatOpensWhenTapped() throws Exception {
        deviceContact("Dora Device", "+4915550061");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // the Intent the contacts tab's new message item starts
        SearchConversationsActivity screen = Robolectric.buildActivity(SearchConversationsActivity.class).setup().get();
        View list = screen.getWindow().getDecorView();
        await(() -> later() && listShows(list, "Dora Device"));

        tapRow(list, "Dora Device");

        Intent opened = nextStarted(screen);
        assertEquals(PhoneContactProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("PhoneContactProfileActivity.BUNDLE_CONTACT_ID"));
    }

    @Test
    public void birthdayAlarmNotifiesOfAFriendBornToday() throws Exception {
        friendBornToday("4915550042", "Jo", 1990);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The display alarm as the scheduler sets it each day.
        AppContainer.getInstance().getBirthdayNotificationScheduler().scheduleDisplayAlarm(app);
        PendingIntent alarm = alarms.getNextScheduledAlarm().operation;
        alarms.getScheduledAlarms().clear();

        app.sendBroadcast(shadowOf(alarm).getSavedIntent());
        ShadowLooper.idleMainLooper();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n ->
                app.getString(R.string.happy_birthday).contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
        assertNotNull("the next day's alarm", alarms.getNextScheduledAlarm());
    }

    /** The display alarm fires while nobody is signed in: the birthday is notified at the next sign-in. */
    @Test
    public void birthdayAlarmWhileSignedOutNotifiesAtTheNextSignIn() throws Exception {
        friendBornToday("4915550043", "Kim", 1991);
        Application app = RuntimeEnvironment.getApplication();
        AppStorage.getInstance().getClearableSecurePrefsStore().removeSync("password");

        app.sendBroadcast(new Intent(app, LocalBirthdayNotificationsBroadcatReceiver.class).setAction("com.velvevel.talk.BIRTHDAY_NOTIFICATION_BROADCAST"));
        ShadowLooper.idleMainLooper();
        signedIn();
        AppContainer.getInstance().getUserCache().handleSuccessfulLogin(app, null, null, true, false); // the backend sign-in's answer

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the login shows it after a delay
            return shadowOf(notifications).getAllNotifications().stream().anyMatch(n ->
                    app.getString(R.string.happy_birthday).contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        });
    }

    /** A friend on the roster whose profile, fetched from the backend, gives today's day and month as the birthday. */
    private void friendBornToday(String number, String firstName, int year) throws Exception {
        Calendar today = Calendar.getInstance();
        String jid = number + "@chat.example";
        answer("/v3/account/profile/fetch", 200, "[{\"id\":\"acc-" + number + "\",\"username\":\"" + number + "\",\"firstName\":\"" + firstName + "\","
                + "\"birthday2\":{\"day\":" + today.get(Calendar.DAY_OF_MONTH) + ",\"month\":" + (today.get(Calendar.MONTH) + 1) + ",\"year\":" + year + "}}]");
        ProfileJobsTest.friendOnRoster(jid);
        await(() -> contacts().getRosterItem(jid).getProfile() != null);
    }

    /** A phone contact's profile, opened as the contacts search opens a phone contact's row (AppNavigation.openPhoneContactProfile). */
    private static PhoneContactProfileActivity phoneContactProfile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent contact = new Intent(RuntimeEnvironment.getApplication(), PhoneContactProfileActivity.class)
                .putExtra("PhoneContactProfileActivity.BUNDLE_CONTACT_ID", "7");
        return Robolectric.buildActivity(PhoneContactProfileActivity.class, contact).setup().get();
    }

    @Test
    public void phoneContactIsInvitedByEmailToTheirAddress() throws Exception {
        deviceContact("Eve Device", "+4915550044");
        DeviceContacts.email = "eve@example.org";
        appFor(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        PhoneContactProfileActivity profile = phoneContactProfile();

        profile.findViewById(R.id.contactsOption).performClick();
        choose(ShadowDialog.getLatestDialog(), profile.getString(R.string.optionsdialog_menu_item_invite_email));

        Intent mail = nextStarted(profile);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("eve@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void phoneContactIsInvitedBySmsFromTheirProfile() throws Exception {
        deviceContact("Cat Device", "+4915550043");
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.Compose");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(messages);
        IntentFilter sms = new IntentFilter(Intent.ACTION_SENDTO);
        sms.addDataScheme("smsto");
        sms.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(messages, sms);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // As the contacts search opens a phone contact's row (AppNavigation.openPhoneContactProfile).
        Intent contact = new Intent(RuntimeEnvironment.getApplication(), PhoneContactProfileActivity.class)
                .putExtra("PhoneContactProfileActivity.BUNDLE_CONTACT_ID", "7");
        PhoneContactProfileActivity profile = Robolectric.buildActivity(PhoneContactProfileActivity.class, contact).setup().get();
        assertTrue(showsText(profile.getWindow().getDecorView(), "Cat Device"));

        profile.findViewById(R.id.contactsOption).performClick();

        Intent invite = nextStarted(profile);
        assertEquals(Intent.ACTION_SENDTO, invite.getAction());
        assertEquals("+4915550043", invite.getData().getSchemeSpecificPart().replace(" ", ""));
    }

    /** The value of the first field of the given type (the camera library names its fields by build). */
    private static Object fieldOf(Object owner, Class<?> type) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (type.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    if (f.get(owner) != null) return f.get(owner);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + owner.getClass());
    }

    /** The camera's barcode detector hands the screen's processor a QR code that shows the value. */
    @SuppressWarnings("unchecked")
    private static void cameraSees(ScanQrActivity screen, String value) throws Exception {
        Object frames = fieldOf(fieldOf(screen, CameraSource.class), Runnable.class);
        Detector<Barcode> detector = (Detector<Barcode>) fieldOf(frames, Detector.class);
        Barcode code = new Barcode();
        code.displayValue = value;
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, code);
        ((Detector.Processor<Barcode>) fieldOf(detector, Detector.Processor.class))
                .receiveDetections(new Detector.Detections<>(found, null, true));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scannedQrCodeIsValidatedAndTheResultShown() throws Exception {
        answer("/v3/accounts/orders", 200, "{}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openMain(0);
        main.findViewById(R.id.personal_row_subscription).performClick();
        Intent scan = nextStarted(main);
        assertEquals(ScanQrActivity.class.getName(), scan.getComponent().getClassName());
        ScanQrActivity screen = Robolectric.buildActivity(ScanQrActivity.class, scan).setup().get();

        cameraSees(screen, "order-7781");

        assertTrue(awaitRequest("/v3/accounts/orders").getBody().readUtf8().contains("order-7781"));
        await(() -> later() && screen.isFinishing());
        mainScreen.pause();
        shadowOf(main).receiveResult(scan, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        mainScreen.resume();
        String success = main.getString(R.string.qr_scanned_success_message);
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && showsText(d.getWindow().getDecorView(), success)));
    }
}

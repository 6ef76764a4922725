package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.EditMessageActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NativeChatActivity;
import com.velvevel.talk.api.IMessage;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.ISharedContact;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.api.datatypes.PRIVATE_SESSION_OPERATION_TYPE;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.api.impl.WoowTalkImpl;
import com.velvevel.talk.managers.ActivityManager;
import com.velvevel.talk.managers.LocationTracker;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.PrivateMessagingManager;
import com.velvevel.talk.managers.notifications.MyFcmListenerService;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableChatDPO;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.new_arch.view.adapter.SearchResultAdapter;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ForwardChatEventActivity;
import com.velvevel.talk.new_arch.view.ui.activities.SearchConversationsActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ShareViaActivity;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.webservice.ContactRecord;
import com.velvevel.talk.pojos.webservice.ProfileField;
import com.velvevel.talk.pojos.webservice.HistoryQuery;
import com.velvevel.talk.pojos.webservice.ListResult;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent;
import com.velvevel.talk.utils.AppNavigation;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;

/**
 * Chat jobs, signed in on the chat engine stand-in with a mutual contact: the 1:1 chat opened as
 * the contacts list opens it (AppNavigation.openChat), driven through its input bar, plus menu
 * and selection bar; what the engine got is read back through the app's history request.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends ChatJobsSupport {

    @Test
    public void typedMessageIsSentToTheEngine() throws Exception {
        String contact = "4915550002@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat(contact);
        assertFalse(chat.isFinishing());

        type(chat, "hello there");

        await(() -> rowOf(chat, "hello there") >= 0);
        // the own message's text shows: no view between it and its row is hidden
        ListView list = chat.findViewById(R.id.chatListViewFragment);
        View row = list.getAdapter().getView(rowOf(chat, "hello there"), null, list);
        for (View v = row.findViewById(chat.getResources().getIdentifier("chat_list_item_right_message_text", "id",
                chat.getPackageName())); v != row; v = (View) v.getParent()) {
            assertEquals(String.valueOf(v), View.VISIBLE, v.getVisibility());
        }
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_text)).getText().toString());
        MessageEvent sent = (MessageEvent) awaitHistory(contact, 1).get(0);
        assertEquals("hello there", sent.getBody());
        assertEquals(contact, sent.getConversationId());
    }

    @Test
    public void blankMessageIsNotSent() throws Exception {
        String contact = "4915550003@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat(contact);

        EditText input = chat.findViewById(R.id.edit_text);
        input.setText("   ");
        assertFalse(chat.findViewById(R.id.send_button).isEnabled());
        chat.findViewById(R.id.send_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("", input.getText().toString());
        assertTrue(history(contact).isEmpty());
    }

    @Test
    public void chatWithSomeoneNotInTheRosterTakesNoInput() throws Exception {
        String contact = "4915550004@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat("4915550099@chat.example");

        EditText input = chat.findViewById(R.id.edit_text);
        assertFalse(input.isEnabled());
        input.setText("hello there");
        ShadowLooper.idleMainLooper();

        assertEquals("", input.getText().toString());
        assertFalse(chat.findViewById(R.id.send_button).isEnabled());
    }

    @Test
    public void replyQuotesTheSelectedMessage() throws Exception {
        String contact = "4915550005@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat(contact);
        type(chat, "first");
        await(() -> rowOf(chat, "first") >= 0);

        select(chat, "first");
        assertTrue(chat.findViewById(R.id.chatSelectionReply).isShown());
        chat.findViewById(R.id.chatSelectionReply).performClick();
        ShadowLooper.idleMainLooper();
        // the reply ends the selection: its bar goes and the title bar's attach button is back
        assertFalse(chat.findViewById(R.id.chatSelectionReply).isShown());
        assertTrue(chat.findViewById(R.id.chatTitleAttachButton).isShown());
        type(chat, "second");

        MessageEvent reply = (MessageEvent) awaitHistory(contact, 2).stream()
                .filter(e -> "second".equals(((MessageEvent) e).getBody())).findFirst().get();
        assertEquals("second", reply.getBody());
        assertEquals("first", ((MessageEvent) reply.getEvent()).getBody());
    }

    @Test
    public void photoFromTheCameraIsUploadedAndShared() throws Exception {
        String contact = "4915550006@chat.example";
        chatReady(contact);
        String s3 = "http://127.0.0.1:" + server.getPort() + "/s3-bucket";
        answer("/v3/mediashare/accounts/" + ACCOUNT + "/s3/upload", 200, "{\"url\":\"" + s3
                + "\",\"key\":\"chat/k1.jpg\",\"acl\":\"private\",\"awsAccessKeyId\":\"a\",\"policy\":\"p\",\"signature\":\"s\"}");
        // S3 answers a form upload with where the object now is.
        synchronized (answers) {
            answers.put("/s3-bucket", new MockResponse().setResponseCode(204).addHeader("Location", s3 + "/chat/k1.jpg"));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        storageMounted();
        deviceApp(MediaStore.ACTION_IMAGE_CAPTURE);
        ChatActivity chat = openChat(contact);

        plusMenu(chat, 78114);
        Intent camera = nextStarted(chat);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes the photo where the chat asked it to.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = chat.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);

        awaitRequest("/s3-bucket");
        CloudFileEvent shared = (CloudFileEvent) awaitHistory(contact, 1).get(0);
        assertEquals(FileType.IMAGE, shared.getFileType());
        assertEquals(s3 + "/chat/k1.jpg", shared.getUrl());
    }
    @Test
    public void draftIsKeptWhenTheChatIsReopened() throws Exception {
        String contact = "4915550007@chat.example";
        chatReady(contact);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigation.openChat(from, contact);
        Intent started = nextStarted(from);
        ActivityController<ChatActivity> first = Robolectric.buildActivity(ChatActivity.class, started).setup();
        ((EditText) first.get().findViewById(R.id.edit_text)).setText("half a thought");
        first.pause().stop().destroy();

        ChatActivity again = openChat(contact);
        EditText input = again.findViewById(R.id.edit_text);
        await(() -> input.getText().toString().equals("half a thought"));
        assertTrue(history(contact).isEmpty());
    }

    @Test
    public void selectedMessageIsCopied() throws Exception {
        String contact = "4915550008@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat(contact);
        type(chat, "copy me");
        await(() -> rowOf(chat, "copy me") >= 0);

        select(chat, "copy me");
        chat.findViewById(R.id.chatSelectionCopy).performClick();

        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void selectedMessageIsForwardedToAnotherChat() throws Exception {
        String contact = "4915550010@chat.example";
        String other = "4915550011@chat.example";
        profiles(other, "Otto Other");
        chatReady(other);
        ChatActivity otherChat = openChat(other);
        type(otherChat, "hi other");
        awaitHistory(other, 1);
        chatReady(contact);
        ChatActivity chat = openChat(contact);
        type(chat, "pass it on");
        await(() -> rowOf(chat, "pass it on") >= 0);

        select(chat, "pass it on");
        chat.findViewById(R.id.chatSelectionAll).performClick();
        Intent forward = nextStarted(chat);
        assertEquals(ForwardChatEventActivity.class.getName(), forward.getComponent().getClassName());
        ForwardChatEventActivity picker = Robolectric.buildActivity(ForwardChatEventActivity.class, forward).setup().get();
        RecyclerView conversations = picker.findViewById(R.id.search_recycler_view);
        await(() -> listShows(conversations, "Otto Other"));
        touchRow(conversations, "Otto Other");
        // the picked row shows its mark
        assertTrue(listShows(conversations, "Otto Other"));
        for (int i = 0; i < conversations.getChildCount(); i++) {
            ImageView mark = conversations.getChildAt(i).findViewById(R.id.badge);
            if (showsText(conversations.getChildAt(i), "Otto Other")) {
                assertTrue(mark.isActivated() && mark.getWidth() > 0 && ((ColorDrawable) mark.getDrawable().getCurrent()).getAlpha() == 255);
            }
        }
        picker.findViewById(R.id.forwardButton).performClick();

        await(picker::isFinishing);
        List<ChatEvent> got = awaitHistory(other, 2);
        assertTrue(got.stream().anyMatch(e -> e instanceof MessageEvent && "pass it on".equals(((MessageEvent) e).getBody())));
    }

    @Test
    public void tournamentSharedInTheAppArrivesInTheChosenChat() throws Exception {
        String contact = "4915550015@chat.example";
        profiles(contact, "Tina Tour");
        chatReady(contact);

        shareTournament("Tina Tour");

        TournamentSharingEvent shared = (TournamentSharingEvent) awaitHistory(contact, 1).get(0);
        assertEquals("t-5", shared.getTournamentId());
        assertEquals("Jewel Rush", shared.getGameName());
        // the chat with the contact shows the tournament's row
        ChatActivity chat = openChat(contact);
        ListView list = chat.findViewById(R.id.chatListViewFragment);
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                TextView subtitle = list.getAdapter().getView(i, null, list).findViewById(R.id.subtitle_text);
                if (subtitle != null && subtitle.getText().toString().contains("Jewel Rush")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void contactCardIsShared() throws Exception {
        String contact = "4915550012@chat.example";
        String shared = "4915550013@chat.example";
        profiles(shared, "Sara Shared");
        chatReady(shared);
        chatReady(contact);
        // with a contact in the phone book
        AddressBookContact pia = new AddressBookContact();
        pia.getDetails().add(new ProfileField(null, "", "Pia Phonebook", FIELD_TYPE.FIELD_TYPE_TEXT, FIELD_CODE.FIELD_CODE_NICKNAME));
        pia.getDetails().add(new ProfileField(null, "", "+4915550071", FIELD_TYPE.FIELD_TYPE_PHONE, FIELD_CODE.FIELD_CODE_PHONE_MOBILE));
        AppContainer.getInstance().getRepositoryManager().sendAddressBookItemUpdate(pia);
        ChatActivity chat = openChat(contact);

        plusMenu(chat, 78117);
        Intent pick = nextStarted(chat);
        assertEquals(com.velvevel.talk.new_arch.view.ui.activities.ShareContactActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<com.velvevel.talk.new_arch.view.ui.activities.ShareContactActivity> picker =
                Robolectric.buildActivity(com.velvevel.talk.new_arch.view.ui.activities.ShareContactActivity.class, pick).setup();
        RecyclerView contacts = picker.get().findViewById(R.id.search_recycler_view);
        await(() -> listShows(contacts, "Sara Shared"));
        tap(contacts, "Sara Shared");
        assertTrue(picker.get().isFinishing());
        shadowOf(chat).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());

        ContactSharingEvent card = (ContactSharingEvent) awaitHistory(contact, 1).get(0);
        assertEquals(shared, card.getSharedContactBareJid());
    }

    @Test
    public void replyToAContactCardQuotesTheCard() throws Exception {
        String contact = "4915550017@chat.example";
        profiles(contact, "Cora Card");
        chatReady(contact);
        ChatActivity chat = openChat(contact);
        IWoowTalk engine = AppContainer.getInstance().getWoowTalkApi();
        // the contact shares its own card, as the server delivers it
        ISharedContact card = engine.GetFactory().CreateISharedContact(contact, System.currentTimeMillis(), null);
        card.SetConversationID(engine.GetFactory().CreateIJid(contact));
        card.SetSharedContactID(engine.GetFactory().CreateIJid(contact));
        engine.SendSharedContact(card);
        selectItem(chat, e -> e instanceof ContactSharingEvent);
        // the bar's reply button (its reply icon) takes any single item
        assertTrue(chat.findViewById(R.id.chatSelectionForward).isShown());
        chat.findViewById(R.id.chatSelectionForward).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(chat.findViewById(R.id.attachment_layer), "Cora Card"));
        type(chat, "saved it");

        MessageEvent reply = (MessageEvent) awaitHistory(contact, 2).stream()
                .filter(e -> e instanceof MessageEvent).findFirst().get();
        assertEquals(contact, ((ContactSharingEvent) reply.getEvent()).getSharedContactBareJid());
    }

    @Test
    public void conversationIsDeletedFromTheMoreMenu() throws Exception {
        String contact = "4915550014@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat(contact);
        type(chat, "soon gone");
        AtomicReference<List<ContactRecord>> chats = new AtomicReference<>();
        AccountRepositoryManager.getInstance().getRepository().getChatSummaries().observeForever(chats::set);
        await(() -> chats.get() != null && chats.get().stream().anyMatch(c -> contact.equals(c.getName())));
        // the contacts page lists the conversation's entry, and the server has confirmed the message
        ActivityManager listed = AppContainer.getInstance().getActivityManager();
        ListView list = chat.findViewById(R.id.chatListViewFragment);
        await(() -> listed.getAllEvents().containsKey(contact) && rowOf(chat, "soon gone") >= 0
                && ((ConfirmationEvent) ((SelectableEvent) list.getAdapter().getItem(rowOf(chat, "soon gone"))).getEvent())
                .getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER);

        chat.findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(chat.getString(R.string.delete_conversation_action));
        tapInDialog(chat.getString(R.string.string_friend_contact_activity_079f));

        assertTrue(chat.isFinishing());
        await(() -> chats.get() == null || chats.get().stream().noneMatch(c -> contact.equals(c.getName())));
        await(() -> !listed.getAllEvents().containsKey(contact));
        // it stays deleted: the server hid the whole conversation, and the chat opened again shows
        // only what came after
        assertTrue(history(contact).isEmpty());
        ChatActivity again = openChat(contact);
        standIn().contactSends(contact, "after the delete");
        await(() -> rowOf(again, "after the delete") >= 0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(rowOf(again, "soon gone") < 0);
    }

    /** The legacy chat's menu deletes the conversation on the server too. */
    @Test
    public void conversationIsDeletedFromTheLegacyChatsMenu() throws Exception {
        String contact = "4915550047@chat.example";
        Intent tapped = chatPushTapped(contact);
        chatReady(contact);
        standIn().contactSends(contact, "soon gone");
        awaitHistory(contact, 1);
        NativeChatActivity chat = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup().get();

        chat.findViewById(R.id.topbar_chat_MoreButton).performClick();
        tapInShownDialog(chat.getString(R.string.delete_conversation_action));
        tapInShownDialog(chat.getString(R.string.general_yes));

        assertTrue(chat.isFinishing());
        assertTrue(history(contact).isEmpty());
    }

    /** A conversation deleted from its row's menu on the contacts tab is gone on the server too. */
    @Test
    public void conversationIsDeletedFromTheContactsTab() throws Exception {
        String contact = "4915550051@chat.example";
        profiles(contact, "Dora Gone");
        chatReady(contact);
        type(openChat(contact), "soon gone");
        awaitHistory(contact, 1);
        ActivityManager listed = AppContainer.getInstance().getActivityManager();
        await(() -> listed.getAllEvents().containsKey(contact));
        MainActivity main = contactsTab();
        View list = main.findViewById(R.id.history_list);
        await(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return listShows(list, "Dora Gone");
        });

        longPressRow(list, "Dora Gone");
        ShadowLooper.idleMainLooper();
        tapInDialog(main.getString(R.string.delete_conversation_action));
        // the question and its buttons by their words
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(showsText(question, "Delete this conversation? Its messages will be deleted."));
        assertTrue(showsText(question, "Cancel"));
        tapInDialog("OK");

        await(() -> !listed.getAllEvents().containsKey(contact));
        assertTrue(history(contact).isEmpty());
    }

    /** A chat-message push from someone not on the roster opens the legacy chat with its info row, and its add-friend button sends a request. */
    @Test
    public void strangersLegacyChatOffersToAddTheStranger() throws Exception {
        String stranger = "4915550052@chat.example";
        Intent tapped = chatPushTapped(stranger);
        chatReady("4915550053@chat.example");
        NativeChatActivity chat = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup().get();

        ListView list = chat.findViewById(R.id.pull_to_refresh_listview);
        await(() -> legacyListShows(list, chat.getString(R.string.chat_chatting_with)));
        View add = chat.findViewById(R.id.chat_add_friend_button);
        assertTrue(add.isShown() && showsText(add, chat.getString(R.string.chat_add_friend_button)));
        add.performClick();
        await(() -> AppContainer.getInstance().getContactManager().getRosterItem(stranger) != null
                && AppContainer.getInstance().getContactManager().getRosterItem(stranger).isPending());
    }

    @Test
    public void contactsTabListsConversationsNewestFirstAndARowOpensTheChat() throws Exception {
        String ann = "4915550021@chat.example";
        String ben = "4915550022@chat.example";
        profiles(ann, "Ann Early", ben, "Ben Later");
        chatReady(ann);
        chatReady(ben);
        type(openChat(ann), "first to Ann");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MINUTES);
        type(openChat(ben), "then to Ben");
        // the app is started once both conversations are listed
        await(() -> AppContainer.getInstance().getActivityManager().getAllEvents().containsKey(ben));

        MainActivity main = contactsTab();
        View list = main.findViewById(R.id.history_list);
        await(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return listShows(list, "Ben Later") && listShows(list, "Ann Early");
        });
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.indexOf("Ben Later") < shown.indexOf("Ann Early"));

        assertTrue(tap(list, "Ann Early"));
        Intent opened = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        await(() -> {
            ShadowLooper.idleMainLooper();
            return rowOf(chat, "first to Ann") >= 0;
        });
    }

    @Test
    public void openingTheChatReadsItsUnreadMessages() throws Exception {
        String contact = "4915550030@chat.example";
        chatReady(contact);
        IWoowTalk engine = AppContainer.getInstance().getWoowTalkApi();
        // the contact's message, as the server delivers it
        IMessage incoming = engine.GetFactory().CreateIMessage(contact, System.currentTimeMillis(), 0, null);
        incoming.SetConversationID(engine.GetFactory().CreateIJid(contact));
        incoming.SetBody("are you there?");
        engine.SendMessage(incoming);
        ActivityManager conversations = AppContainer.getInstance().getActivityManager();
        await(() -> conversations.getUnreadCount(contact) == 1);

        ChatActivity chat = openChat(contact);

        await(() -> rowOf(chat, "are you there?") >= 0);
        await(() -> conversations.getUnreadCount(contact) == 0);
    }

    /** A contact's long message wraps within its row, on a phone's screen with its text measured. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactsLongMessageWrapsWithinTheScreen() throws Exception {
        String contact = "4915550031@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat(contact);
        String text = "Are you coming to the tournament tonight? We could meet at the station first and walk over together";
        standIn().contactSends(contact, text);
        await(() -> rowOf(chat, text) >= 0);

        ListView list = chat.findViewById(R.id.chatListViewFragment);
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(rowOf(chat, text) - list.getFirstVisiblePosition());
        View bubble = row.findViewById(R.id.chat_list_item_left_message_content);
        int[] bubbleAt = new int[2], rowAt = new int[2];
        bubble.getLocationInWindow(bubbleAt);
        row.getLocationInWindow(rowAt);
        assertTrue(bubble.getWidth() > 0 && bubbleAt[0] + bubble.getWidth() <= rowAt[0] + row.getWidth());
    }

    @Test
    public void selectedMessageIsDeleted() throws Exception {
        String contact = "4915550031@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat(contact);
        type(chat, "keep me");
        type(chat, "delete me");
        awaitHistory(contact, 2);
        ListView list = chat.findViewById(R.id.chatListViewFragment);
        // only a message the server confirmed is deleted
        await(() -> rowOf(chat, "delete me") >= 0 && ((ConfirmationEvent) ((SelectableEvent) list.getAdapter()
                .getItem(rowOf(chat, "delete me"))).getEvent()).getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER);

        select(chat, "delete me");
        chat.findViewById(R.id.chatSelectionShare).performClick();
        // the bar's delete button asks before it deletes, in words that name the deletion
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete this message?"));
        tapInDialog("Delete");

        await(() -> rowOf(chat, "delete me") < 0);
        assertTrue(rowOf(chat, "keep me") >= 0);
        // it stays deleted: the server no longer gives it, and the chat opened again does not show it
        assertEquals(1, history(contact).size());
        ChatActivity again = openChat(contact);
        await(() -> rowOf(again, "keep me") >= 0 && rowOf(again, "delete me") < 0);
    }

    @Test
    public void searchFindsAContactByNameAndOpensTheChat() throws Exception {
        String kim = "4915550035@chat.example";
        profiles(kim, "Kim Kelly");
        chatReady(kim);
        MainActivity main = contactsTab();
        ShadowLooper.idleMainLooper();
        // the contacts tab's new message button
        shadowOf(main).clickMenuItem(R.id.action_new_message);
        SearchConversationsActivity search = Robolectric.buildActivity(SearchConversationsActivity.class, nextStarted(main)).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = search.getWindow().getDecorView();
        RecyclerView results = viewOf(screen, RecyclerView.class);

        viewOf(screen, SearchView.class).setQuery("Kim", false);

        await(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return listShows(results, "Kim Kelly");
        });
        assertTrue(tap(results, "Kim Kelly"));
        Intent opened = nextStarted(search);
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(kim, Robolectric.buildActivity(ChatActivity.class, opened).setup().get().getConversationId());
    }

    /** As the query narrows, the search list's diff tells a category title from a conversation under it. */
    @Test
    public void searchListTellsACategoryTitleFromAConversation() {
        SearchableCategoryDPO recents = new SearchableCategoryDPO();
        recents.setPrimaryValue("Cy");
        recents.setKey("Recents");
        SearchableChatDPO cy = new SearchableChatDPO();
        cy.setPrimaryValue("Cy");
        cy.setKey("4915550050@chat.example");
        cy.setName("Cy Cole");
        cy.setSecondaryValue("Recents");

        assertFalse(SearchResultAdapter.diffCallback.areItemsTheSame(recents, cy));
        assertFalse(SearchResultAdapter.diffCallback.areItemsTheSame(cy, recents));
    }

    @Test
    public void searchThatFindsNoConversationOffersTheSearchInTheApp() throws Exception {
        chatReady("4915550036@chat.example");
        SearchConversationsActivity search = Robolectric.buildActivity(SearchConversationsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = search.getWindow().getDecorView();

        viewOf(screen, SearchView.class).setQuery("Nobody Known", false);

        View offer = search.findViewById(R.id.roster_button_search_in_woow);
        await(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return offer.isShown();
        });
        offer.performClick();
        assertEquals("Nobody Known", nextStarted(search).getStringExtra("keySearchCriteria"));
    }

    /** A text shared from another app goes through the app's share screen to the chosen chat. */
    @Test
    public void textSharedFromAnotherAppLandsInTheChosenChat() throws Exception {
        String lena = "4915550040@chat.example";
        profiles(lena, "Lena Link");
        chatReady(lena);
        answer("/v3/authentication/signin4", 200, "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"" + ACCOUNT
                + "\",\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"" + USER + "\"}}}}");
        answer("/v3/games/tournaments/list", 200, "[]");
        Context app = RuntimeEnvironment.getApplication();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "worth a read");
        // the system hands the share to the screen the app's manifest names for it
        List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(send, 0);
        assertEquals(1, targets.size());
        send.setClassName(app, targets.get(0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, send).setup().get();
        Intent started = nextStarted(main);
        while (started != null && !ShareViaActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = nextStarted(main);
        }
        assertNotNull(started);
        ShareViaActivity via = Robolectric.buildActivity(ShareViaActivity.class, started).setup().get();
        RecyclerView conversations = via.findViewById(R.id.search_recycler_view);
        await(() -> listShows(conversations, "Lena Link"));
        touchRow(conversations, "Lena Link");
        via.findViewById(R.id.forwardButton).performClick();

        await(via::isFinishing);
        MessageEvent shared = (MessageEvent) awaitHistory(lena, 1).get(0);
        assertEquals("worth a read", shared.getBody());
    }

    /** The contact's private-session request is offered in the open chat, and declined there. */
    @Test
    public void contactsPrivateSessionRequestIsOfferedAndDeclined() throws Exception {
        String contact = "4915550041@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat(contact);

        standIn().contactSends(contact, PRIVATE_SESSION_OPERATION_TYPE.PRIVATE_SESSION_OPERATION_START);

        PrivateMessagingManager sessions = AppContainer.getInstance().getPrivateMessagingManager();
        await(() -> sessions.isRequestPending(contact) && ShadowDialog.getLatestDialog() != null);
        tapInDialog(chat.getString(R.string.private_chat_request_decline));
        assertFalse(sessions.isRequestPending(contact));
    }

    /** The legacy chat's menu reports the contact as spam and blocks it. */
    @Test
    public void contactIsReportedAsSpamFromTheLegacyChatsMenu() throws Exception {
        String contact = "4915550043@chat.example";
        Intent tapped = chatPushTapped(contact);
        chatReady(contact);
        answer("/v3/spam-report/report", 200, "{}");
        NativeChatActivity chat = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup().get();

        chat.findViewById(R.id.topbar_chat_MoreButton).performClick();
        tapInShownDialog(chat.getString(R.string.gen_option_mark_as_spam));
        tapInShownDialog(chat.getString(R.string.general_ok));

        assertTrue(awaitRequest("/v3/spam-report/report").getBody().readUtf8().contains(contact.split("@")[0]));
        assertTrue(AppContainer.getInstance().getContactManager().isBlocked(contact));
    }

    /** The contact's typing, as the engine delivers it, shows in the title of the legacy chat. */
    @Test
    public void contactsTypingShowsInTheLegacyChatsTitle() throws Exception {
        String contact = "4915550044@chat.example";
        Intent tapped = chatPushTapped(contact);
        chatReady(contact);
        NativeChatActivity chat = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup().get();
        TextView subtitle = chat.findViewById(R.id.topbar_chat_subtitle);

        standIn().contactSends(contact, CHAT_STATE_NOTIFICATION.CHAT_STATE_COMPOSING);

        await(() -> chat.getString(R.string.chat_is_typing).contentEquals(subtitle.getText()));
        standIn().contactSends(contact, CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
        await(() -> !chat.getString(R.string.chat_is_typing).contentEquals(subtitle.getText()));
    }

    /** The legacy chat opened from the contact's push lists the conversation, a tournament among it; a message is edited there. */
    @Test
    public void legacyChatListsTheConversationAndAMessageIsEdited() throws Exception {
        String contact = "4915550046@chat.example";
        profiles(contact, "Gus Gray");
        Intent tapped = chatPushTapped(contact);
        chatReady(contact);
        standIn().contactSends(contact, "from Gus");
        type(openChat(contact), "edit me");
        shareTournament("Gus Gray");
        awaitHistory(contact, 3);

        NativeChatActivity chat = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup().get();
        ListView list = chat.findViewById(R.id.pull_to_refresh_listview);
        await(() -> legacyListShows(list, "from Gus") && legacyListShows(list, "edit me")
                && legacyListShows(list, chat.getString(R.string.messaging_tournament_sharing_apply)));
        longPress(list, "edit me");
        View editButton = chat.findViewById(R.id.topBarMultipleSelectEditButton);
        assertEquals(View.VISIBLE, editButton.getVisibility());
        editButton.performClick();

        Intent edit = nextStarted(chat);
        assertEquals(EditMessageActivity.class.getName(), edit.getComponent().getClassName());
        EditMessageActivity editor = Robolectric.buildActivity(EditMessageActivity.class, edit).setup().get();
        EditText text = editor.findViewById(R.id.editMessageEditText);
        assertEquals("edit me", text.getText().toString());
        text.setText("edited");
        editor.findViewById(R.id.editMessageSaveButton).performClick();
        assertTrue(editor.isFinishing());
        long end = System.currentTimeMillis() + 10000;
        while (history(contact).stream().noneMatch(e -> e instanceof MessageEvent && "edited".equals(((MessageEvent) e).getBody()))) {
            assertTrue(System.currentTimeMillis() < end);
        }
        // the edit lasts: it took the old text's place on the server, and the chat opened again shows it
        assertTrue(history(contact).stream().noneMatch(e -> e instanceof MessageEvent && "edit me".equals(((MessageEvent) e).getBody())));
        ChatActivity again = openChat(contact);
        await(() -> rowOf(again, "edited") >= 0 && rowOf(again, "edit me") < 0);
    }

    /** A message typed in the legacy chat is listed at once, as the server confirmed it, and can be edited there. */
    @Test
    public void messageSentInTheLegacyChatIsListedAtOnceAndCanBeEdited() throws Exception {
        String contact = "4915550048@chat.example";
        Intent tapped = chatPushTapped(contact);
        chatReady(contact);
        NativeChatActivity chat = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup().get();
        // a text of its own each time (a second try would find the first one's message in the history)
        String text = "typed at " + System.nanoTime();

        ((EditText) chat.findViewById(R.id.temp_editText1)).setText(text);
        chat.findViewById(R.id.temp_sendButton).performClick();

        ListView list = chat.findViewById(R.id.pull_to_refresh_listview);
        await(() -> legacyListShows(list, text));
        longPress(list, text);
        chat.findViewById(R.id.topBarMultipleSelectEditButton).performClick();
        assertEquals(EditMessageActivity.class.getName(), nextStarted(chat).getComponent().getClassName());
    }

    /** A legacy chat closed while it looks for a location is let go: the app-wide tracker no longer holds its callback. */
    @Test
    public void legacyChatClosedWhileLookingForALocationIsLetGoByTheTracker() throws Exception {
        String contact = "4915550066@chat.example";
        Intent tapped = legacyChatWithLocationOn(contact);
        LocationTracker tracker = AppContainer.getInstance().getLocationTracker();
        ActivityController<NativeChatActivity> chat = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup();

        chat.get().findViewById(78113).performClick();
        assertTrue(tracker.isLookingForGps());
        chat.pause().stop().destroy();

        Field held = LocationTracker.class.getDeclaredField("listener");
        held.setAccessible(true);
        assertNull(held.get(tracker));
        tracker.cancelSendLocation(); // the lookup goes on without the chat; later cases start without it
    }

    /** A location shared from the open legacy chat reaches the contact once and is listed there once. */
    @Test
    public void locationSharedFromTheOpenLegacyChatIsSentAndListedOnce() throws Exception {
        String contact = "4915550067@chat.example";
        Intent tapped = legacyChatWithLocationOn(contact);
        NativeChatActivity chat = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup().get();

        chat.findViewById(78113).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.25);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        AppContainer.getInstance().getLocationTracker().onLocationChanged(fix);

        awaitHistory(contact, 1);
        ListView list = chat.findViewById(R.id.pull_to_refresh_listview);
        await(() -> locationRows(list) == 1);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, history(contact).size());
        assertEquals(1, locationRows(list));
    }

    /** A legacy chat closed over an older one of the same contact is let go by the private chats; the older one, shown again, is still heard until it closes too. */
    @Test
    public void closedLegacyChatIsLetGoByThePrivateChatsAndTheOneUnderItStaysHeard() throws Exception {
        String contact = "4915550068@chat.example";
        Intent tapped = chatPushTapped(contact);
        chatReady(contact);
        ActivityController<NativeChatActivity> under = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup();
        under.pause().stop();
        ActivityController<NativeChatActivity> over = Robolectric.buildActivity(NativeChatActivity.class, tapped).setup();
        over.pause();
        under.restart().start().resume();
        over.stop().destroy();

        Field listeners = PrivateMessagingManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        Field own = NativeChatActivity.class.getDeclaredField("conversationPrivateListener");
        own.setAccessible(true);
        List<?> held = (List<?>) listeners.get(AppContainer.getInstance().getPrivateMessagingManager());
        assertTrue(held.contains(own.get(under.get())));
        under.pause().stop().destroy();
        assertFalse(held.contains(own.get(under.get())));
    }

    /** The tapped push that opens the legacy chat with the contact, ready, with location allowed and GPS on. */
    private static Intent legacyChatWithLocationOn(String contact) throws Exception {
        Intent tapped = chatPushTapped(contact);
        chatReady(contact);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return tapped;
    }

    /** How many rows of the legacy chat's list are locations. */
    private static int locationRows(ListView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SelectableEvent && ((SelectableEvent) item).getEvent() instanceof GeoLocationEvent) {
                rows++;
            }
        }
        return rows;
    }

    /** Long-presses the legacy chat's row of the message with the text, which starts the selection bar. */
    private static void longPress(ListView list, String body) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SelectableEvent && ((SelectableEvent) item).getEvent() instanceof MessageEvent
                    && body.equals(((MessageEvent) ((SelectableEvent) item).getEvent()).getBody())) {
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Whether a row of the legacy chat's list shows the text (a message's text is padded for its time). */
    private static boolean legacyListShows(ListView list, String text) {
        listShows(list, text);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        return shown.stream().anyMatch(t -> t.startsWith(text));
    }

    /** Shares a tournament to the contact listed under the name, from the forward screen as the tournament's share in the app opens it. */
    private static void shareTournament(String name) throws InterruptedException {
        // as TournamentShareHelper.forwardToChat opens it
        Intent share = new Intent().setClassName(RuntimeEnvironment.getApplication(), ForwardChatEventActivity.class.getName())
                .putExtra("tournamentId", "t-5").putExtra("imageUrl", "http://127.0.0.1/t-5.png").putExtra("endTimestamp", 1700000000000L)
                .putExtra("description", "Jewel Rush").putExtra("score", "3").putExtra("IS_FROM_SHARE_TOURNAMENT_KEY", true);
        ForwardChatEventActivity picker = Robolectric.buildActivity(ForwardChatEventActivity.class, share).setup().get();
        RecyclerView conversations = picker.findViewById(R.id.search_recycler_view);
        await(() -> listShows(conversations, name));
        touchRow(conversations, name);
        picker.findViewById(R.id.forwardButton).performClick();
        await(picker::isFinishing);
    }

    /** Taps the option with the text in the newest dialog that shows it (the screen's start may show another later). */
    private static void tapInShownDialog(String text) {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(shown);
        for (Dialog dialog : shown) {
            if (dialog.isShowing() && tap(dialog.getWindow().getDecorView(), text)) {
                return;
            }
        }
        throw new AssertionError(text);
    }

    private static WoowTalkImpl standIn() {
        return (WoowTalkImpl) AppContainer.getInstance().getWoowTalkApi();
    }

    /**
     * The contact's chat-message push, delivered while the chat is not connected (the app acts on
     * pushes only then), and its notification tapped: the Intent it opens.
     */
    private static Intent chatPushTapped(String contact) throws Exception {
        signedIn();
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
        String installation = AppContainer.getInstance().getFileManager().getInstallationId();
        RemoteMessage push = new RemoteMessage.Builder("sender").addData("loc-key", "p1").addData("badge", "1")
                .addData("sound", "true").addData("jid", contact + "/phone")
                .addData("loc-args", "[\"Ann\",\"are you there?\"]").addData("gid", installation).build();
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        Thread fcm = new Thread(() -> service.onMessageReceived(push));
        fcm.start();
        fcm.join();
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
            Intent tapped = opened[opened.length - 1];
            if (NativeChatActivity.class.getName().equals(tapped.getComponent().getClassName())) {
                return tapped;
            }
        }
        throw new AssertionError("no chat notification");
    }

    /** The texts under the view, in the order of its rows. */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The app started from the launcher, on its contacts and conversations page. */
    private MainActivity contactsTab() {
        answer("/v3/authentication/signin4", 200, "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"" + ACCOUNT
                + "\",\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"" + USER + "\"}}}}");
        answer("/v3/games/tournaments/list", 200, "[]");
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        return main;
    }
}

package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.velvevel.talk.jobs.ContactsJobsTest.later;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.groupchat.EditGroupChatActivity;
import com.velvevel.talk.activities.groupchat.EditGroupChatSubjectActivity;
import com.velvevel.talk.activities.groupchat.GroupChatActivity;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.managers.ActivityManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.ContactManager;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ForwardChatEventActivity;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent;
import com.velvevel.talk.pojos.ws.chat.ConferenceRenameEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.velvevel.talk.utils.AppNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Group chat jobs on the chat engine stand-in: a group created from the contacts' create-group
 * entry (participants, then subject), and what is done to a group from its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatJobsTest extends ChatJobsSupport {

    /** The screen the activity starts next, waited for (the engine answers later). */
    private static Intent awaitStarted(Activity screen) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> started.get() != null || started.compareAndSet(null, nextStarted(screen)) && started.get() != null);
        return started.get();
    }

    /** Creates a group with the contacts shown under the names, as the user does; its chat opens. */
    static ChatActivity createGroup(String subject, String... names) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigation.openCreateGroupChat(from);
        GroupChatActivity create = Robolectric.buildActivity(GroupChatActivity.class, nextStarted(from)).setup().get();
        RecyclerView contacts = create.findViewById(R.id.contactsRecyclerViewGroupChatActivityAddParticipants);
        for (String name : names) {
            await(() -> listShows(contacts, name));
            assertTrue(tap(contacts, name));
        }
        create.findViewById(R.id.buttonStartGroupChatGroupChatActivityAddParticipantsLayout).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) create.findViewById(R.id.editTextMessage)).setText(subject);
        create.findViewById(R.id.button_done).performClick();

        Intent chat = awaitStarted(create);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        await(create::isFinishing);
        ChatActivity group = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ShadowLooper.idleMainLooper();
        return group;
    }

    @Test
    public void groupIsCreatedWithItsMembersAndSubject() throws Exception {
        String greta = "4915550020@chat.example";
        String hans = "4915550021@chat.example";
        profiles(greta, "Greta Green", hans, "Hans Hill");
        chatReady(greta);
        chatReady(hans);

        ChatActivity group = createGroup("Weekend plans", "Greta Green", "Hans Hill");

        Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(group.getConversationId());
        assertEquals(Conversation.ConversationType.CONFERENCE, conversation.getConversationType());
        await(() -> "Weekend plans".equals(conversation.getDisplayName(group)));
        assertEquals(2, conversation.getParticipantCount());
        type(group, "hello all");
        assertTrue(awaitHistory(group.getConversationId(), 2).stream().anyMatch(e -> e.getConversationId().equals(group.getConversationId())));
        // the room's record of its start tells of the members added
        assertTrue(history(group.getConversationId()).stream().anyMatch(e -> e instanceof ParticipantsChangeEvent
                && ((ParticipantsChangeEvent) e).getChangeType() == ParticipantsChangeEvent.ParticipantsChangeType.ADDED));
    }

    /** A message of a chat is forwarded into a group, picked in the forward picker, and arrives there. */
    @Test
    public void messageIsForwardedIntoAGroup() throws Exception {
        String rhea = "4915550054@chat.example";
        profiles(rhea, "Rhea Rowe");
        chatReady(rhea);
        ChatActivity group = createGroup("Harbour Run Crew", "Rhea Rowe");
        String id = group.getConversationId();
        await(() -> AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined());
        ChatActivity chat = openChat(rhea);
        type(chat, "boats at six");
        await(() -> rowOf(chat, "boats at six") >= 0);

        select(chat, "boats at six");
        chat.findViewById(R.id.chatSelectionAll).performClick();
        ForwardChatEventActivity picker = Robolectric.buildActivity(ForwardChatEventActivity.class, nextStarted(chat)).setup().get();
        RecyclerView conversations = picker.findViewById(R.id.search_recycler_view);
        await(() -> listShows(conversations, "Harbour Run Crew"));
        touchRow(conversations, "Harbour Run Crew");
        picker.findViewById(R.id.forwardButton).performClick();

        await(picker::isFinishing);
        assertTrue(awaitHistory(id, 2).stream().anyMatch(e -> e instanceof MessageEvent && "boats at six".equals(((MessageEvent) e).getBody())));
    }

    /** The edit screen lists the members; a contact is added from it, and a member removed. */
    @Test
    public void membersAreListedAddedAndRemovedOnTheEditScreen() throws Exception {
        String mia = "4915550037@chat.example";
        String ned = "4915550038@chat.example";
        String ola = "4915550039@chat.example";
        profiles(mia, "Mia Moss", ned, "Ned North", ola, "Ola Oak");
        chatReady(mia);
        chatReady(ned);
        chatReady(ola);
        ChatActivity group = createGroup("Team", "Mia Moss", "Ned North");
        Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(group.getConversationId());
        await(conversation::isCurrentUserJoined);
        group.findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(group.getString(2132019142));
        ActivityController<EditGroupChatActivity> editing = Robolectric.buildActivity(EditGroupChatActivity.class, nextStarted(group)).setup();
        EditGroupChatActivity edit = editing.get();
        RecyclerView members = edit.findViewById(R.id.editGroupChatActivityRecyclerView);
        await(() -> listShows(members, "Mia Moss") && listShows(members, "Ned North"));

        edit.findViewById(R.id.addParticipantButton).performClick();
        GroupChatActivity add = Robolectric.buildActivity(GroupChatActivity.class, nextStarted(edit)).setup().get();
        RecyclerView contacts = add.findViewById(R.id.contactsRecyclerViewGroupChatActivityAddParticipants);
        await(() -> listShows(contacts, "Ola Oak"));
        assertTrue(tap(contacts, "Ola Oak"));
        add.findViewById(R.id.buttonStartGroupChatGroupChatActivityAddParticipantsLayout).performClick();
        await(() -> add.isFinishing() && conversation.getParticipantCount() == 3);
        // the edit screen comes back to the front
        editing.pause().resume();
        await(() -> listShows(members, "Ola Oak") && listShows(members, "Mia Moss"));

        // the group's creator long-presses a member's row
        for (int i = 0; i < members.getChildCount(); i++) {
            if (showsText(members.getChildAt(i), "Ned North")) {
                members.getChildAt(i).performLongClick();
            }
        }
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove Ned North from Team?"));
        tapInDialog(edit.getString(2132019103));
        await(() -> conversation.getParticipantCount() == 2 && !listShows(members, "Ned North"));
        assertTrue(listShows(members, "Ola Oak"));
    }

    /** On a group's add screen, the add button with no contact picked asks for one; nothing is added. */
    @Test
    public void addingToAGroupWithNoContactPickedAsksForOne() throws Exception {
        String pia = "4915550058@chat.example";
        profiles(pia, "Pia Pond");
        chatReady(pia);
        ChatActivity group = createGroup("Book Club", "Pia Pond");
        Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(group.getConversationId());
        await(conversation::isCurrentUserJoined);
        group.findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(group.getString(2132019142));
        EditGroupChatActivity edit = Robolectric.buildActivity(EditGroupChatActivity.class, nextStarted(group)).setup().get();
        edit.findViewById(R.id.addParticipantButton).performClick();
        GroupChatActivity add = Robolectric.buildActivity(GroupChatActivity.class, nextStarted(edit)).setup().get();

        add.findViewById(R.id.buttonStartGroupChatGroupChatActivityAddParticipantsLayout).performClick();
        assertEquals(add.getString(R.string.group_chat_title_must_select_participants), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(1, conversation.getParticipantCount());
    }

    @Test
    public void groupIsMutedAndUnmutedFromItsMenu() throws Exception {
        String ida = "4915550032@chat.example";
        profiles(ida, "Ida Ink");
        chatReady(ida);
        ChatActivity group = createGroup("Quiet please", "Ida Ink");
        UserSettings settings = AppContainer.getInstance().getUserSession().getUserSettings();
        await(() -> AppContainer.getInstance().getConversationManager().getConversation(group.getConversationId()).isCurrentUserJoined());

        group.findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(group.getString(2132019148));
        tapInDialog(group.getString(R.string.f_ok));
        assertTrue(settings.isConversationMuted(group.getConversationId()));

        group.findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(group.getString(2132019150));
        assertFalse(settings.isConversationMuted(group.getConversationId()));
    }

    /** A snooze without an end (the Chats list's unmute sends one) comes back with the settings at the next sync, and they load. */
    @Test
    public void settingsWithASnoozeWithoutAnEndLoadAtTheNextSync() throws Exception {
        String ida = "4915550032@chat.example";
        chatReady(ida);
        UserSettings.snoozeIndefinitely(ida);
        com.velvevel.talk.pojos.webservice.UserAccount session = AppContainer.getInstance().getUserSession();
        UserSettings before = session.getUserSettings();
        AppContainer.getInstance().getRepositoryManager().refresh();
        await(() -> session.getUserSettings() != before);
    }

    /** A group left is gone from the Chats tab and from the stored room list. */
    @Test
    public void groupIsLeftFromItsMenu() throws Exception {
        String jan = "4915550033@chat.example";
        profiles(jan, "Jan Jones");
        chatReady(jan);
        int rooms = AppStorage.getInstance().getGroupChatStore().countGroupChats();
        ChatActivity group = createGroup("Leaving soon", "Jan Jones");
        String id = group.getConversationId();
        ActivityManager chats = AppContainer.getInstance().getActivityManager();
        await(() -> AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined()
                && chats.getAllEvents().containsKey(id) && AppStorage.getInstance().getGroupChatStore().countGroupChats() == rooms + 1);

        group.findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(group.getString(2132019143));
        tapInDialog(group.getString(2132019103));

        assertTrue(group.isFinishing());
        await(() -> !AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined());
        await(() -> !chats.getAllEvents().containsKey(id) && AppStorage.getInstance().getGroupChatStore().countGroupChats() == rooms);
    }

    /** Delete group on the edit screen asks the delete question; confirmed, the group's row is gone and the user is still in it. */
    @Test
    public void groupIsDeletedFromItsEditScreen() throws Exception {
        String kim = "4915550059@chat.example";
        profiles(kim, "Kim Kerr");
        chatReady(kim);
        ChatActivity group = createGroup("Old crew", "Kim Kerr");
        String id = group.getConversationId();
        ActivityManager chats = AppContainer.getInstance().getActivityManager();
        await(() -> AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined()
                && chats.getAllEvents().containsKey(id));
        group.findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(group.getString(2132019142));
        EditGroupChatActivity edit = Robolectric.buildActivity(EditGroupChatActivity.class, nextStarted(group)).setup().get();

        edit.findViewById(R.id.deleteGroupButton).performClick();
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), edit.getString(R.string.delete_dialog_conversation)));
        tapInDialog(edit.getString(2132019085));
        assertTrue(edit.isFinishing());
        await(() -> !chats.getAllEvents().containsKey(id));
        assertTrue(AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined());
    }

    /**
     * From the start as ada: her group with bob and cy, opened from its Chats row, two messages;
     * the menu's clear history empties the chat. Left as a device leaves it and opened again from
     * its row, the chat is still empty and the row shows no cleared message; a message sent after
     * the clear shows in the chat and on the row.
     */
    @Test
    public void groupHistoryIsClearedFromItsMenu() throws Exception {
        MainActivity main = startedAs("ada");
        View list = main.findViewById(R.id.history_list);
        ContactManager contacts = AppContainer.getInstance().getContactManager();
        String id = createGroup("Old news", contacts.getRosterItem("bob@chat.example").getNameToShow(),
                contacts.getRosterItem("cy@chat.example").getNameToShow()).getConversationId();
        await(() -> later() && AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined()
                && listShows(list, "Old news"));
        ActivityController<ChatActivity> chat = openFromItsRow(main, list, "Old news");
        // one after the other, as a user types them, the device's clock going on meanwhile
        type(chat.get(), "to be forgotten");
        await(() -> later() && rowOf(chat.get(), "to be forgotten") >= 0 && listShows(list, "to be forgotten"));
        type(chat.get(), "gone as well");
        await(() -> later() && rowOf(chat.get(), "gone as well") >= 0 && listShows(list, "gone as well"));

        chat.get().findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(chat.get().getString(2132019161));
        tapInDialog(chat.get().getString(2132019078));
        await(() -> later() && rowOf(chat.get(), "to be forgotten") < 0 && rowOf(chat.get(), "gone as well") < 0);
        leave(chat);
        await(() -> later() && listShows(list, "Old news")
                && !listShows(list, "to be forgotten") && !listShows(list, "gone as well"));

        ActivityController<ChatActivity> again = openFromItsRow(main, list, "Old news");
        type(again.get(), "news after the clear");
        await(() -> later() && rowOf(again.get(), "news after the clear") >= 0);
        later();
        assertTrue(rowOf(again.get(), "to be forgotten") < 0 && rowOf(again.get(), "gone as well") < 0);
        leave(again);
        await(() -> later() && listShows(list, "news after the clear"));
    }

    /**
     * From the start as ada: her group with bob and cy, opened from its Chats row; on its Group info
     * Cy is held and removed. The chat returned to shows the removal's line at once, and once only
     * when opened again from its row.
     */
    @Test
    public void memberRemovedFromGroupInfoShowsInTheOpenChat() throws Exception {
        MainActivity main = startedAs("ada");
        View list = main.findViewById(R.id.history_list);
        ContactManager contacts = AppContainer.getInstance().getContactManager();
        String cy = contacts.getRosterItem("cy@chat.example").getNameToShow();
        String id = createGroup("Trio", contacts.getRosterItem("bob@chat.example").getNameToShow(), cy).getConversationId();
        await(() -> later() && AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined()
                && listShows(list, "Trio"));
        ActivityController<ChatActivity> chat = openFromItsRow(main, list, "Trio");
        chat.get().findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(chat.get().getString(2132019142));
        chat.pause().stop();
        ActivityController<EditGroupChatActivity> info = Robolectric.buildActivity(EditGroupChatActivity.class, nextStarted(chat.get())).setup();
        RecyclerView members = info.get().findViewById(R.id.editGroupChatActivityRecyclerView);
        await(() -> listShows(members, cy));
        longPressRow(members, cy);
        tapInDialog(info.get().getString(2132019103));
        await(() -> !listShows(members, cy));
        info.pause().stop().destroy();
        chat.restart().start().resume();
        await(() -> later() && rowOf(chat.get(), "has removed " + cy) >= 0);

        leave(chat);
        ActivityController<ChatActivity> again = openFromItsRow(main, list, "Trio");
        ListView rows = again.get().findViewById(R.id.chatListViewFragment);
        await(() -> later() && rowOf(again.get(), "has removed " + cy) >= 0);
        // the last event row (above the list's footer): the line is not shown twice
        assertEquals(rows.getAdapter().getCount() - 2, rowOf(again.get(), "has removed " + cy));
    }

    /** Taps the Chats row showing the text: the main screen is paused and stopped while the chat it opens runs. */
    private static ActivityController<ChatActivity> openFromItsRow(MainActivity main, View list, String text) throws Exception {
        ContactsJobsTest.tapRow(list, text);
        launcherScreen.pause().stop();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, started(main, ChatActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        return chat;
    }

    /** The chat is paused, stopped and destroyed as a device leaves it; the main screen resumes. */
    private static void leave(ActivityController<ChatActivity> chat) {
        chat.pause().stop().destroy();
        launcherScreen.restart().start().resume();
    }

    /**
     * Renamed from its edit screen by the words it shows: the engine renames the room and the app
     * shows the new name.
     */
    @Test
    public void groupIsRenamedFromItsEditScreen() throws Exception {
        String lou = "4915550036@chat.example";
        profiles(lou, "Lou Lane");
        chatReady(lou);
        ChatActivity group = createGroup("First name", "Lou Lane");
        String id = group.getConversationId();
        await(() -> AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined());
        group.findViewById(R.id.chatTitleMoreButton).performClick();
        tapInDialog(group.getString(2132019142));
        EditGroupChatActivity edit = Robolectric.buildActivity(EditGroupChatActivity.class, nextStarted(group)).setup().get();
        TextView name = edit.findViewById(R.id.groupChatNameTextViewRegular);
        assertEquals("First name", name.getText().toString());

        edit.findViewById(R.id.editGroupChatButtonEditGroupChatLayout).performClick();
        Intent subject = nextStarted(edit);
        EditGroupChatSubjectActivity rename = Robolectric.buildActivity(EditGroupChatSubjectActivity.class, subject).setup().get();
        // the field and both buttons show on the screen, each button by its word
        View screen = rename.getWindow().getDecorView();
        EditText field = rename.findViewById(2131362776);
        View cancel = find(screen, rename.getString(R.string.cancel));
        assertTrue(field.getGlobalVisibleRect(new Rect()) && cancel != null && cancel.getGlobalVisibleRect(new Rect()));
        View button = find(screen, rename.getString(R.string.rename_group));
        assertTrue(button != null && button.getGlobalVisibleRect(new Rect()));
        field.setText("Second name");
        assertTrue(tap(screen, rename.getString(R.string.rename_group)));
        assertTrue(rename.isFinishing());

        Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(id);
        // the server's answer: the room's rename item in its history, and the room reported changed
        assertTrue(awaitHistory(id, 2).stream().anyMatch(e -> e instanceof ConferenceRenameEvent
                && "Second name".equals(((ConferenceRenameEvent) e).getNewConversationTopic())));
        await(() -> "Second name".equals(conversation.getDisplayName(group)));
        shadowOf(edit).receiveResult(subject, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("Second name", name.getText().toString());
    }
}

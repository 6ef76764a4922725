package com.velvevel.talk.jobs;

import static com.velvevel.talk.jobs.ContactsJobsTest.choose;
import static com.velvevel.talk.jobs.ContactsJobsTest.contacts;
import static com.velvevel.talk.jobs.ContactsJobsTest.found;
import static com.velvevel.talk.jobs.ContactsJobsTest.openFromSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.groupchat.EditGroupChatActivity;
import com.velvevel.talk.activities.profile.EditContactProfileActivity;
import com.velvevel.talk.activities.profile.EditMyProfileActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.activities.profile.ViewAvatarActivity;
import com.velvevel.talk.activities.settings.AccountSettingsActivity;
import com.velvevel.talk.activities.settings.BlockedContactsActivity;
import com.velvevel.talk.activities.settings.SettingsActivity;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.view.ui.activities.AddPhoneNumberToExistingContactActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.torlarex.pojolib.backendapi.enums.PhoneType;

import org.json.JSONObject;

import com.velvevel.talk.utils.UiUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Profile jobs, signed in to the API (local server) and the chat engine stand-in: a friend's
 * profile reached from the search results and what it offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends JobsTestBase {

    @Before
    public void signIn() throws Exception {
        ContactsJobsTest.signInToChat();
        // the app's singletons live on from the class's earlier tests: a dialog left open is forgotten
        UiUtils.resetViewCaches();
        UiUtils.clearViewCaches();
    }

    /** The server puts a friend (mutual subscription) on the user's roster. */
    static void friendOnRoster(String jid) throws Exception {
        IWoowTalk talk = AppContainer.getInstance().getWoowTalkApi();
        IRosterItem item = talk.GetFactory().CreateIRosterItem();
        item.SetJid(talk.GetFactory().CreateIJid(jid));
        item.SetSubscriptionState(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
        item.SetGroup("");
        talk.SendRosterUpdate(new ArrayList<>(Collections.singletonList(item)));
        await(() -> contacts().isFriend(jid));
    }

    /** The friend's profile, opened from the search results as the user reaches it. */
    private FriendProfileActivity friendProfile(String username, String firstName) throws Exception {
        friendOnRoster(username + "@chat.example");
        answer("/v3/accounts/free-search", 200, found(username, firstName));
        FriendProfileActivity profile = openFromSearch(firstName, FriendProfileActivity.class);
        ShadowLooper.idleMainLooper();
        return profile;
    }

    @Test
    public void friendsProfileOpensTheirChat() throws Exception {
        FriendProfileActivity profile = friendProfile("4915550011", "Eli");

        profile.findViewById(R.id.btnChat).performClick();

        Intent chat = nextStarted(profile);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("4915550011@chat.example", chat.getStringExtra("ChatActivity.BUNDLE_CONVERSATION_ID"));
    }

    @Test
    public void favouriteTapMakesTheFriendAFavourite() throws Exception {
        FriendProfileActivity profile = friendProfile("4915550012", "Fay");

        profile.findViewById(R.id.top_bar_btn_favorite).performClick();

        await(() -> contacts().getRosterItem("4915550012@chat.example").isFavourite());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(profile.getString(R.string.set_favourite_text)));
    }

    @Test
    public void endingTheFriendshipFromTheMenuTakesThemOffTheRoster() throws Exception {
        FriendProfileActivity profile = friendProfile("4915550013", "Gus");

        profile.findViewById(R.id.btnMore).performClick();
        choose(ShadowDialog.getLatestDialog(), profile.getString(R.string.delete_friendship_battle_back));
        choose(ShadowDialog.getLatestDialog(), profile.getString(R.string.same_body));

        await(() -> contacts().getRosterItem("4915550013@chat.example") == null);
        assertEquals(MainActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
    }

    /** The friend's contact editor, opened from their profile's menu (Edit), with the name typed in and saved. */
    private EditContactProfileActivity nameSavedInTheContactEditor(String username, String firstName, String name) throws Exception {
        FriendProfileActivity profile = friendProfile(username, firstName);
        profile.findViewById(R.id.btnMore).performClick();
        choose(ShadowDialog.getLatestDialog(), profile.getString(R.string.option_dialog_edit));
        Intent edit = nextStarted(profile);
        assertEquals(EditContactProfileActivity.class.getName(), edit.getComponent().getClassName());
        EditContactProfileActivity screen = Robolectric.buildActivity(EditContactProfileActivity.class, edit).setup().get();
        ((EditText) screen.findViewById(R.id.edit_contact_name)).setText(name);
        screen.findViewById(R.id.contact_edit_layout_close).performClick();
        return screen;
    }

    @Test
    public void nameGivenToAFriendIsStoredAndShown() throws Exception {
        EditContactProfileActivity screen = nameSavedInTheContactEditor("4915550048", "Ivy", "Ivy from work");

        await(() -> "Ivy from work".equals(contacts().getRosterItem("4915550048@chat.example").getNameToShow()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void friendsContactEditorRefusesAnEmptyName() throws Exception {
        EditContactProfileActivity screen = nameSavedInTheContactEditor("4915550056", "Kai", "");

        assertEquals(screen.getString(R.string.free_sms_input_user_names_pledge_empty_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void numberFromTheDialpadIsAddedToAnExistingContact() throws Exception {
        String jay = "4915550050@chat.example";
        answer("/v3/account/profile/fetch", 200, found("4915550050", "Jay"));
        friendOnRoster(jay);
        // As the dialpad's "add to an existing contact" starts it, with the typed number.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddPhoneNumberToExistingContactActivity.class)
                .putExtra(DialpadActivity.inputPhoneNumberKey, "+4915550051");
        AddPhoneNumberToExistingContactActivity screen = Robolectric.buildActivity(AddPhoneNumberToExistingContactActivity.class, add).setup().get();
        View contactsList = screen.getWindow().getDecorView();
        await(() -> ContactsJobsTest.later() && listShows(contactsList, "Jay Lovelace"));

        ContactsJobsTest.tapRow(contactsList, "Jay Lovelace");
        Intent edit = nextStarted(screen);
        assertEquals(EditContactProfileActivity.class.getName(), edit.getComponent().getClassName());
        Robolectric.buildActivity(EditContactProfileActivity.class, edit).setup().get()
                .findViewById(R.id.contact_edit_layout_close).performClick();

        await(() -> contacts().getContactDetails(jay).getContactInfo().getDetails().stream()
                .anyMatch(field -> String.valueOf(field.getValue()).replaceAll("[^+0-9]", "").equals("+4915550051")));
    }

    /** Presses the device's menu key on the screen. */
    private static void pressMenuKey(Activity screen) {
        View window = screen.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void friendBlockedFromTheChatMenuIsOnTheBlockedList() throws Exception {
        FriendProfileActivity profile = friendProfile("4915550014", "Hal");
        profile.findViewById(R.id.btnChat).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(profile)).setup().get();
        ShadowLooper.idleMainLooper();

        pressMenuKey(chat);
        choose(ShadowDialog.getLatestDialog(), chat.getString(R.string.gen_block));
        choose(ShadowDialog.getLatestDialog(), chat.getString(R.string.string_friend_contact_activity_079f));

        await(() -> contacts().isBlocked("4915550014@chat.example"));
        assertEquals(MainActivity.class.getName(), nextStarted(chat).getComponent().getClassName());
    }

    @Test
    public void blockedUserUnblockedInSettingsLeavesTheBlockedList() throws Exception {
        String ivy = "4915550015@chat.example";
        friendOnRoster(ivy);
        assertTrue(contacts().addToBlockedList(ivy));
        await(() -> contacts().isBlocked(ivy));
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        settings.findViewById(R.id.Button_left).performClick();
        BlockedContactsActivity blocked = Robolectric.buildActivity(BlockedContactsActivity.class, nextStarted(settings)).setup().get();
        ShadowLooper.idleMainLooper();

        ListView list = blocked.findViewById(R.id.ListView_users);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.userName)).getText().toString().endsWith("(4915550015)"));
        row.findViewById(R.id.actionButton).performClick();
        choose(ShadowDialog.getLatestDialog(), blocked.getString(R.string.alert_unblock_contact_positive_button));

        await(() -> !contacts().isBlocked(ivy));
    }

    /** The user's own profile, opened from the settings hub's profile row. */
    private static MyProfileActivity myProfile() throws Exception {
        WoowUserProfile me = AppContainer.getInstance().getUserSession().getUserProfile();
        me.setFirstName("Zoe");
        me.setLastName("Example");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.view_blocked).performClick();
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, nextStarted(settings)).setup().get();
        ShadowLooper.idleMainLooper();
        return profile;
    }

    @Test
    public void myProfileShowsMyNameAndOpensTheEditor() throws Exception {
        MyProfileActivity profile = myProfile();

        assertEquals("Zoe Example", ((TextView) profile.findViewById(R.id.title)).getText().toString());
        profile.findViewById(R.id.btnEditProfileWithText).performClick();
        assertEquals(EditMyProfileActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
    }

    @Test
    public void editedNameIsSavedToMyAccount() throws Exception {
        MyProfileActivity profile = myProfile();
        profile.findViewById(R.id.btnEditProfileWithText).performClick();
        EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class, nextStarted(profile)).setup().get();
        answer("/v3/account/registration/update-account", 200, "{}");

        ((EditText) edit.findViewById(R.id.edtFirstName)).setText("Zed");
        edit.findViewById(R.id.btnEditFirstName).performClick();

        RecordedRequest request = awaitRequest("/v3/account/registration/update-account");
        assertEquals("Zed", new JSONObject(request.getBody().readUtf8()).getString("firstName"));
        await(edit::isFinishing);
        assertEquals("Zed", AppContainer.getInstance().getUserSession().getUserProfile().getFirstName());
    }

    /** An emptied name is not saved: its field is marked apart from the filled-in surname's. */
    @Test
    public void emptiedNameIsMarkedAndNotSaved() throws Exception {
        MyProfileActivity profile = myProfile();
        profile.findViewById(R.id.btnEditProfileWithText).performClick();
        EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class, nextStarted(profile)).setup().get();

        ((EditText) edit.findViewById(R.id.edtFirstName)).setText("");
        edit.findViewById(R.id.btnEditFirstName).performClick();

        assertNotEquals(colourOf(edit.findViewById(R.id.edtLastName)), colourOf(edit.findViewById(R.id.edtFirstName)));
        assertFalse(edit.isFinishing());
    }

    /** My profile has no birthday yet: the editor's birthday field opens the picker, and the date picked is shown. */
    @Test
    public void birthdayIsPickedOnTheEditorWhenMyProfileHasNone() throws Exception {
        MyProfileActivity profile = myProfile();
        assertEquals(0, AppContainer.getInstance().getUserSession().getUserProfile().getBirthday());
        profile.findViewById(R.id.btnEditProfileWithText).performClick();
        EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class, nextStarted(profile)).setup().get();

        edit.findViewById(R.id.txtDateEdit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("no birthday picker", picker != null && picker.isShowing());
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(1990, 2, 15);
        picker.findViewById(R.id.btn_cam_maybe_later).performClick();

        assertEquals("15/03/1990", ((TextView) edit.findViewById(R.id.txtDateEdit)).getText().toString());
    }

    private static int colourOf(View field) {
        return ((BitmapDrawable) field.getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void changeOfMyValidatedPhoneIsSentForValidation() throws Exception {
        PhoneNumberWithCountry phone = new PhoneNumberWithCountry();
        phone.setNumber("4915550001");
        phone.setType(PhoneType.MOBILE);
        phone.setValidated(true);
        WoowUserProfile me = AppContainer.getInstance().getUserSession().getUserProfile();
        List<PhoneNumberWithCountry> phones = me.getPhones();
        me.setPhones(new ArrayList<>(Collections.singletonList(phone)));
        try {
            changeMyPhone();
        } finally {
            me.setPhones(phones); // the session lives on into the class's next tests
        }
    }

    /** The profile editor's row of my phone shows the flag of the number's country. */
    @Test
    public void myPhonesRowOnTheProfileEditorShowsItsCountrysFlag() throws Exception {
        PhoneNumberWithCountry phone = new PhoneNumberWithCountry();
        phone.setNumber("4915550001");
        phone.setType(PhoneType.MOBILE);
        WoowUserProfile me = AppContainer.getInstance().getUserSession().getUserProfile();
        List<PhoneNumberWithCountry> phones = me.getPhones();
        me.setPhones(new ArrayList<>(Collections.singletonList(phone)));
        try {
            MyProfileActivity profile = myProfile();
            profile.findViewById(R.id.btnEditProfileWithText).performClick();
            EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class, nextStarted(profile)).setup().get();

            ImageView flag = edit.findViewById(R.id.llSinglePhoneContainerEdit).findViewById(R.id.imgFlagEdit);
            assertNotNull(((BitmapDrawable) flag.getDrawable()).getBitmap());
        } finally {
            me.setPhones(phones); // the session lives on into the class's next tests
        }
    }

    /** A user from a country the country list lacks adds a phone row on the profile editor. */
    @Test
    public void userFromAnUnlistedCountryAddsAPhoneOnTheProfileEditor() throws Exception {
        WoowUserProfile me = AppContainer.getInstance().getUserSession().getUserProfile();
        String country = me.getCountry();
        List<PhoneNumberWithCountry> phones = me.getPhones();
        me.setCountry("ES");
        me.setPhones(new ArrayList<>());
        try {
            MyProfileActivity profile = myProfile();
            profile.findViewById(R.id.btnEditProfileWithText).performClick();
            EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class, nextStarted(profile)).setup().get();
            ViewGroup rows = edit.findViewById(R.id.llSinglePhoneContainerEdit);
            int before = rows.getChildCount();

            edit.findViewById(R.id.btnAddPhoneEdit).performClick();

            assertEquals(before + 1, rows.getChildCount());
        } finally {
            me.setCountry(country); // the session lives on into the class's next tests
            me.setPhones(phones);
        }
    }

    private void changeMyPhone() throws Exception {
        MyProfileActivity profile = myProfile();
        profile.findViewById(R.id.btnEditProfileWithText).performClick();
        EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class, nextStarted(profile)).setup().get();
        answer("/v3/feedback/bug-reports3", 200, "{}");

        EditText number = edit.findViewById(R.id.llSinglePhoneContainerEdit).findViewById(R.id.edtPhoneEdit);
        assertEquals("4915550001", number.getText().toString().replaceAll("[^0-9]", ""));
        number.performClick();
        choose(ShadowDialog.getLatestDialog(), edit.getString(R.string.dialog_cancel));

        String report = awaitRequest("/v3/feedback/bug-reports3").getBody().readUtf8();
        assertTrue(report, report.contains("4915550001"));
    }

    @Test
    public void myAvatarOpensFullScreen() throws Exception {
        MyProfileActivity profile = myProfile();

        profile.findViewById(R.id.profileImage).performClick();

        Intent opened = nextStarted(profile);
        assertEquals(ViewAvatarActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(USER + "@chat.example", opened.getStringExtra(FriendProfileActivity.BUNDLE_FRIEND_ID));
        ViewAvatarActivity avatar = Robolectric.buildActivity(ViewAvatarActivity.class, opened).setup().get();
        avatar.findViewById(R.id.btnClose).performClick();
        assertTrue(avatar.isFinishing());
    }

    @Test
    public void removingMyAvatarDeletesItOnTheServer() throws Exception {
        MyProfileActivity profile = myProfile();
        profile.findViewById(R.id.btnEditProfileWithText).performClick();
        EditMyProfileActivity edit = Robolectric.buildActivity(EditMyProfileActivity.class, nextStarted(profile)).setup().get();

        edit.findViewById(R.id.btnChangeProfileAvatar).performClick();
        choose(ShadowDialog.getLatestDialog(), edit.getString(R.string.profile_remove_avatar_choice_3));

        assertEquals("DELETE", awaitRequest("/v3/avatar/user").getMethod());
    }

    @Test
    public void groupAvatarChangedOnItsEditScreenIsUploadedForTheGroup() throws Exception {
        String kim = "4915550045@chat.example";
        answer("/v3/account/profile/fetch", 200, "[{\"id\":\"acc-45\",\"username\":\"4915550045\",\"firstName\":\"Kim\",\"lastName\":\"Kite\"}]");
        ChatJobsSupport.chatReady(kim);
        ChatActivity group = GroupChatJobsTest.createGroup("Group photo", "Kim Kite");
        String id = group.getConversationId();
        await(() -> AppContainer.getInstance().getConversationManager().getConversation(id).isCurrentUserJoined());
        group.findViewById(R.id.chatTitleMoreButton).performClick();
        ChatJobsSupport.tapInDialog(group.getString(2132019142));
        EditGroupChatActivity edit = Robolectric.buildActivity(EditGroupChatActivity.class, nextStarted(group)).setup().get();

        edit.findViewById(R.id.editGroupChatProfilePicture).performClick();
        ViewAvatarActivity avatar = Robolectric.buildActivity(ViewAvatarActivity.class, nextStarted(edit)).setup().get();
        avatar.findViewById(R.id.edit_profile_avatar).performClick();
        ChatJobsSupport.tapInDialog(avatar.getString(R.string.view_avatar_choose_existing_picture));
        Intent pick = nextStarted(avatar);
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        Intent crop = nextStarted(avatar);
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();

        RecordedRequest upload = awaitRequest("/v3/avatar/room/");
        assertEquals("POST", upload.getMethod());
        assertTrue(upload.getPath(), upload.getPath().contains(id.split("@")[0]));
        assertTrue(upload.getBodySize() > 0);
    }
}

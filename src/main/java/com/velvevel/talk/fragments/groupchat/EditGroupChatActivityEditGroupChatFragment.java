/*
 * Backs the screen for viewing and editing one group conversation. It finds the conversation from
 * the id in its arguments, fills a GroupChatInfo model that the inflated layout displays, and
 * reacts to the layout's callbacks. Those callbacks open other screens (avatar, profiles, blocked
 * contacts, subject editor), confirm and carry out deleting or leaving the conversation, remove a
 * member and clear a snooze. refreshViews copies conversation, owner and snooze state into the
 * model on every resume. Settings-changed broadcasts and the subject editor's result later update
 * the same model. onCreate must have set conversation before the callbacks, onResume or
 * refreshViews run.
 */
package com.velvevel.talk.fragments.groupchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.groupchat.EditGroupChatSubjectActivity;
import com.velvevel.talk.activities.groupchat.GroupChatActivity;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.activities.profile.ViewAvatarActivity;
import com.velvevel.talk.activities.settings.BlockedContactsActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.fragments.NetworkStatusFragment;
import com.velvevel.talk.interfaces.ChatViewCallbacks;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.groupchat.GroupChatInfo;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.SnoozeSetting;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.groupchat.EditGroupChatActivityEditGroupChatLayout;

import java.util.Collections;
import java.util.Comparator;

public class EditGroupChatActivityEditGroupChatFragment extends NetworkStatusFragment {

    /**
     * Set together with conversationId in onCreate; both stay null when the fragment was created
     * without arguments.
     */
    private Conversation conversation;
    private String conversationId;

    /**
     * Created in onCreateView, where the model is handed to it; some callbacks call updateViews or
     * updateMuteStatus on it after changing the model.
     */
    private EditGroupChatActivityEditGroupChatLayout layout;
    private GroupChatInfo model;

    /**
     * Receives the layout's events; onCreateView hands this object to the layout. Each handler
     * reads the fragment's conversation, conversationId and model fields.
     */
    private ChatViewCallbacks listener = new ChatViewCallbacks() {
        // Opens ViewAvatarActivity for this conversation with conversationId as an extra;
        // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance instead of
        // starting another.
        @Override
        public void onChatOpened() {
            Intent intent = new Intent(getActivity(), ViewAvatarActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EditGroupChatActivityEditGroupChatFragment.CONVERSATION_ID", conversationId);
            startActivity(intent);
        }

        // Deleting needs the chat connection, so without a login only the not-connected dialog
        // shows. Otherwise a confirmation dialog appears: confirming removes the conversation
        // data, finishes this activity and brings MainActivity to the top, and cancelling does
        // nothing.
        @Override
        public void onChatClosed() {
            if (UiUtils.isActivityActive(getActivity())) {
                if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                    UiUtils.showNotConnectedDialog(getActivity());
                } else {
                    WoowAlertDialog dialog = new WoowAlertDialog.Builder(getActivity(), WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.delete_dialog_message_title), getString(R.string.delete_dialog_conversation))
                            .setPositiveButton(getString(2132019085), new Runnable() {
                                @Override
                                public void run() {
                                    AppContainer.getInstance().getConversationManager().removeConversationData(getActivity(), conversation.getConversationId());
                                    // finish only schedules teardown, so getActivity() still
                                    // returns the activity for building the MainActivity intent on
                                    // the next lines.
                                    getActivity().finish();
                                    Intent i = new Intent(getActivity(), MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            })
                            .setNegativeButton(getString(2132019075), null)
                            .build();
                    dialog.show();
                }
            }
        }

        // Raises the model's priority by one and redraws, so a priority of 3 becomes 4 before
        // updateViews runs.
        @Override
        public void onMessageSent() {
            model.setPriority(model.getPriority() + 1);
            layout.updateViews();
        }

        // Starts GroupChatActivity for this conversation; with CLEAR_TOP, activities stacked above
        // an existing instance of it are removed.
        @Override
        public void onMessageReceived() {
            Intent reset = new Intent(getActivity(), GroupChatActivity.class);
            reset.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", conversationId);
            reset.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(reset);

        }

        // Asks before leaving the group, with wording and steps that depend on whether
        // conversationId is a roster entry. If it is not, confirming only leaves. If it is,
        // confirming first removes the conversation from storage and then leaves. Both paths
        // finish this activity and return to MainActivity, and the negative buttons do nothing.
        @Override
        public void onListCleared() {
            if (!UiUtils.isActivityActive(getActivity())) {
                return;
            }
            if (AppContainer.getInstance().getContactManager().getRosterItems().get(conversationId) == null) {
                // The prompt is formatted with the model's description, which refreshViews fills
                // with the conversation's display name.
                WoowAlertDialog dialog = new WoowAlertDialog.Builder(getActivity(), WoowAlertDialog.AlertType.ALERT_OK_CANCEL
                        , String.format(getString(R.string.gc_are_you_sure_leave), model.getDescription()))
                        .setPositiveButton(getString(2132019103), new Runnable() {
                            @Override
                            public void run() {
                                conversation.leaveConversation();
                                getActivity().finish();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(2132019083), new Runnable() {
                            @Override
                            public void run() {
                            }
                        })
                        .build();

                dialog.show();
            } else
            {
                WoowAlertDialog dialog = new WoowAlertDialog.Builder(getActivity(), WoowAlertDialog.AlertType.ALERT_OK_CANCEL
                        , getString(R.string.gc_are_you_sure_leave_gc_saved_to_contacts))
                        .setPositiveButton(getString(2132019103), new Runnable() {
                            @Override
                            public void run() {
                                conversation.removeFromStorage();
                                conversation.leaveConversation();
                                getActivity().finish();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(2132019083), new Runnable() {
                            @Override
                            public void run() {
                            }
                        })
                        .build();

                dialog.show();
            }
        }

        // Blocked participants go to the blocked-contacts list; all others go through
        // openContactProfile's chain of cases.
        @Override
        public void onItemRemoved(Participant participant) {
            if (participant.isBlocked()) {
                openBlockedContacts();
            } else {
                openContactProfile(participant);
            }
        }

        // Clears the conversation's snooze. Without a local snooze record it calls
        // UserSettings.unsnooze, and the callback marks the model inactive with an empty avatar
        // url (the field refreshViews fills with the snooze time). With a local record it clears
        // the record directly, but only while the activity is active. A TalkException from reading
        // settings is printed and leaves the model as it was.
        @Override
        public void onLoadStarted() {
            try {
                if (!AppContainer.getInstance().getUserSession().getUserSettings().hasLocalSnooze(conversation.getConversationId())) {
                    UserSettings.unsnooze(getActivity(), conversation.getConversationId()
                            , new Runnable() {
                                @Override
                                public void run() {
                                    model.setActive(false, true);
                                    model.setAvatarUrl("");
                                }
                            });
                } else {
                    if (UiUtils.isActivityActive(getActivity())) {
                        UserSettings.clearSnooze(conversation.getConversationId());
                        model.setActive(false);
                        model.setAvatarUrl("");
                    }
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        // Confirms removing the given participant from the group. On confirm the model drops the
        // member and the conversation is synced to the model's remaining members, so
        // model.getMembers() must already hold the full list, as refreshViews sets it.
        @Override
        public void onItemAdded(final Participant participant) {
            if (!UiUtils.isActivityActive(getActivity())) {
                return;
            }
            WoowAlertDialog alertDialog = new WoowAlertDialog.Builder(getActivity(), WoowAlertDialog.AlertType.ALERT_OK_CANCEL
                    , String.format(getString(R.string.gc_remove_participant), participant.getNameToShow(), model.getDescription()))
                    .setPositiveButton(getString(2132019103), new Runnable() {
                        @Override
                        public void run() {
                            model.removeMember(participant,true);
                            conversation.syncParticipants(model.getMembers());
                        }
                    })
                    .setNegativeButton(getString(2132019083), new Runnable() {
                        @Override
                        public void run() {

                        }
                    })
                    .build();
            alertDialog.show();
        }

        // Request code 1234 is the one onActivityResult matches to read the new subject.
        @Override
        public void onLoadFinished() {
            // start the subject editor activity
            Intent intent = new Intent(getActivity(), EditGroupChatSubjectActivity.class);
            intent.putExtra("EditGroupChatSubjectActivity.CONVERSATION_ID", conversationId);
            startActivityForResult(intent, 1234);
        }

        // Finishes the hosting activity rather than popping a fragment back stack.
        @Override
        public void onBackButtonPressed() {
            getActivity().finish();
        }
    };

    /**
     * Picks a screen for a participant by the first matching case, in this order: the user
     * themself, a mutual contact, a pending ContactEntry, an id with a pending invitation, a name
     * starting with "+" (sent as a phone number), and otherwise the add-contact screen. For
     * example, a non-contact named "+15550100" with no invitation opens DialpadActivity with that
     * number.
     */
    private void openContactProfile(Participant participant) {
        String myUsername = null;
        // If the profile can't be read, myUsername stays null and the self case is skipped, so the
        // user's own entry falls through to the later checks.
        try {
            myUsername = AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain();
        } catch (TalkException e) {
            e.printStackTrace();
        }

        if (myUsername != null && myUsername.equals(participant.getId())) {
            startActivity(new Intent(getActivity(), MyProfileActivity.class));
        } else if (AppContainer.getInstance().getContactManager().isMutualContact(participant.getId())) {
            Intent intent = new Intent(getActivity(), FriendProfileActivity.class);
            intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", participant.getId());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (participant instanceof ContactEntry && participant.isPending()) {
            Intent intent = new Intent(getActivity(), AddProfileSentActivity.class);
            intent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", participant.getId());
            startActivity(intent);
        } else if (AppContainer.getInstance().getSubscriptionManager().getInvitation(participant.getId()) != null) {
            Intent intent = new Intent(getActivity(), ContactRequestActivity.class);
            intent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", participant.getId());
            startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(participant.getNameToShow()) && participant.getNameToShow().startsWith("+")) {
                Intent intent = new Intent(getActivity(), DialpadActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("PHONE_NUMBER", participant.getNameToShow());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), AddProfileActivity.class);
                intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", participant.getId());
                // Started for a result with request code 0, which onActivityResult does not act on
                // because it only handles 1234.
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Stores the id under "conversation_id", the key onCreate reads back; setArguments keeps it
     * available when the system recreates the fragment.
     */
    public static Fragment newInstance(String conversationId) {
        Fragment instance = new EditGroupChatActivityEditGroupChatFragment();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        instance.setArguments(args);
        return instance;
    }

    private void openBlockedContacts() {
        startActivity(new Intent(getActivity(), BlockedContactsActivity.class));
    }

    /**
     * Only the user-settings-changed action is handled and others are ignored. It reloads the
     * snooze setting: a present setting makes the model active with the formatted snooze time as
     * its avatar url, and none makes it inactive with an empty one. The layout's mute status is
     * then redrawn. Unlike in refreshViews, these setters get no second argument.
     */
    @Override
    public void onBroadcastIntent(Intent intent) {
        if (intent.getAction().equals("com.velvevel.talk.android.USER_SETTINGS_CHANGED")) {
            try {
                SnoozeSetting snoozeSetting = AppContainer.getInstance().getUserSession().getUserSettings().getSnoozeSetting(conversation.getConversationId());
                if (snoozeSetting != null) {
                    model.setActive(true);
                    model.setAvatarUrl(UiUtils.formatSnoozeTime(getActivity(), snoozeSetting.getTime()));
                } else {
                    model.setActive(false);
                    model.setAvatarUrl("");
                }
                layout.updateMuteStatus();
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the subject editor's OK result changes the model; a cancel, or request code 0 from
     * AddProfileActivity, leaves it unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            String subject = data.getStringExtra("EditGroupChatSubjectActivity.SUBJECT");
            model.setDescription(subject, true);
        }
    }

    /**
     * Finds the conversation before any view exists, because the listener's handlers and onResume
     * both read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            conversationId = getArguments().getString("conversation_id");
            conversation = AppContainer.getInstance().getConversationManager().getConversation(conversationId);
        }
    }

    /**
     * Builds a fresh model each time the view is created and wires it and the listener into the
     * inflated layout; the model stays empty until onResume calls refreshViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        model = new GroupChatInfo();
        layout = (EditGroupChatActivityEditGroupChatLayout) View.inflate(getActivity(), 2131558748, null);
        layout.setModel(model);
        layout.setViewListener(listener);
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sorts the participant list returned by the conversation by display name, ignoring case, so
     * "alice" comes before "Bob"; refreshViews then reloads the model.
     */
    @Override
    public void onResume() {
        super.onResume();
        Collections.sort(conversation.getParticipantContacts(), new Comparator<Participant>() {
            @Override
            public int compare(Participant p1, Participant p2) {
                return p1.getNameToShow().compareToIgnoreCase(p2.getNameToShow());
            }
        });
        AppLogger.warn("GCAVATAR", "EditGroupChatActivityEditGroupChatFragment ONRESUME");
        refreshViews();
    }

    public TopBarLayout getTopBarLayout() {
        return layout.getTopBarLayout();
    }

    /**
     * Copies the conversation into the model: its id as name, participants as members, the
     * conversation itself as profile and its display name as description. It needs both
     * conversation and model, so it must run after onCreate and onCreateView.
     */
    public void refreshViews() {
        model.setName(conversationId);
        model.setMembers(conversation.getParticipantContacts());
        model.setProfile(conversation);
        model.setDescription(conversation.getDisplayName(getActivity()));

        // The owner comes back as a Deferred whose current value is used at once; if it is not
        // done yet, a callback sets the title and owner again from the resolved participant.
        Deferred<Participant> owner = AppContainer.getInstance().getContactManager().getUserContact(conversation.getOwnerID());
        model.setTitle(owner.get().getNameToShow());
        model.setOwner(owner.get());

        if (!owner.isDone()) {
            owner.setCallback(new Callback2<Participant>() {
                @Override
                public void accept(Participant item) {
                    model.setTitle(item.getNameToShow());
                    model.setOwner(item, true);
                }
            });
        }

        // Same snooze mapping as onBroadcastIntent, but each setter gets true as a second
        // argument; a TalkException leaves the earlier snooze state in the model.
        try {
            SnoozeSetting snoozeSetting = AppContainer.getInstance().getUserSession().getUserSettings().getSnoozeSetting(conversation.getConversationId());
            if (snoozeSetting != null) {
                model.setActive(true);
                model.setAvatarUrl(UiUtils.formatSnoozeTime(getActivity(), snoozeSetting.getTime()), true);
            } else {
                model.setActive(false);
                model.setAvatarUrl("", true);
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }
}

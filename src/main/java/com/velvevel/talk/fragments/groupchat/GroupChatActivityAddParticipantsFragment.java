/*
 * Backs the screen for choosing group chat participants from the user's contacts, either to start
 * a group from a single chat or to add people to an existing conversation. onCreate loads and
 * filters the contacts and finds the conversation from the arguments. onCreateView fills a
 * GroupChatEditor model from them and hands it, with the listener, to the layout. The listener
 * keeps the model's member list and the layout's selection rows in step as people are toggled. It
 * ends by passing the choice to the parent activity or adding it to the conversation.
 */
package com.velvevel.talk.fragments.groupchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.groupchat.GroupChatActivity;
import com.velvevel.talk.fragments.NetworkStatusFragment;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.ContactManager;
import com.velvevel.talk.pojos.groupchat.GroupChatEditor;
import com.velvevel.talk.pojos.interfaces.ItemHolder;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.groupchat.GroupChatActivityAddParticipantsLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupChatActivityAddParticipantsFragment extends NetworkStatusFragment {

    private Conversation conv;

    private GroupChatActivityAddParticipantsLayout layout;

    private GroupChatEditor model;
    /**
     * Replaced in onCreate; onResume closes the screen if it is still empty.
     */
    private List<Participant> participants = new ArrayList<>();
    // whether the screen was opened from a single chat
    private boolean createdFromSingleChat;



    /**
     * Both values go into the arguments under the keys onCreate reads back.
     */
    public static GroupChatActivityAddParticipantsFragment newInstance(String conversationId, boolean isCreatedFromSingleChat) {
        GroupChatActivityAddParticipantsFragment fragment = new GroupChatActivityAddParticipantsFragment();

        Bundle args = new Bundle();
        args.putString("GC_ADD_PARTICIPANTS_CONVERSATION_ID_KEY", conversationId);
        args.putBoolean("GC_ADD_PARTICIPANTS_CREATED_FROM_SINGLE_CHAT_KEY", isCreatedFromSingleChat);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Contacts load even when there are no arguments, so this list does not depend on the
        // conversation.
        participants = ContactManager.filterUserContacts(AppContainer.getInstance().getContactManager().getContacts(false, false, false, false, false));

        if (getArguments() != null) {
            // conv stays null when there are no arguments; the toggle handler's limit check has a
            // separate branch for a null creator.
            conv = AppContainer.getInstance().getConversationManager().getConversation(getArguments().getString("GC_ADD_PARTICIPANTS_CONVERSATION_ID_KEY"));
            createdFromSingleChat = getArguments().getBoolean("GC_ADD_PARTICIPANTS_CREATED_FROM_SINGLE_CHAT_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        model = new GroupChatEditor();
        layout = (GroupChatActivityAddParticipantsLayout) View.inflate(getActivity(), 2131558751, null);
        layout.setModel(model);
        layout.setViewListener(listener);

        // Items are built from the model's lists before setSelectedMembers runs, so their flags
        // come from the newly created model; the conversation's current participants are set as
        // selected members afterwards.
        model.setSelectionItems(buildSelectableItems(participants));
        if (conv != null) {
            model.setSelectedMembers(conv.getParticipantContacts());
        }
        // Multi-select is on only when the screen was opened from a single chat; setCreator then
        // receives conv, which may be null.
        model.setMultiSelect(createdFromSingleChat);
        model.setCreator(conv, true);


        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no loaded contacts there is nothing to pick, so a toast says so and the activity is
        // finished.
        if (participants.size() == 0) {
            Toast.makeText(getActivity(), R.string.gc_participants_toast_no_contacts_loaded, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    /**
     * Wraps each participant that is not a group chat in an ItemHolder, flagged by whether the
     * model's all-members and selected-members lists contain it. Group chats are dropped, so the
     * output can be shorter than the input.
     */
    public ArrayList<ItemHolder<Participant>> buildSelectableItems(List<Participant> input) {
        ArrayList<ItemHolder<Participant>> output = new ArrayList<>();
        for (Participant p : input) {
            if (!p.isGroupChat())
                output.add(new ItemHolder<>(p, model.getAllMembers().contains(p), model.getSelectedMembers().contains(p)));
        }
        return output;
    }

    public TopBarLayout getTopBarLayout() {
        return layout.getTopBarLayout();
    }

    /**
     * Receives the layout's events; onCreateView passes it to the layout.
     */
    public GroupChatActivityAddParticipantsLayout.ParticipantsListener listener = new GroupChatActivityAddParticipantsLayout.ParticipantsListener() {
        @Override
        public void onParticipantToggled(Participant participant, boolean checked) {
            model.setAllowInvites(true);
            // Row positions are read before the model changes, so the layout learns where the rows
            // were at the moment of the toggle.
            int searchResultIndex = layout.indexOfSearchResult(participant);
            int selectedItemIndex = layout.indexOfSelected(participant);

            if (checked) {
                if (model.getCreator() != null) {
                    // Checking is refused once the total reaches 499. With a creator, that total
                    // is its participant count plus the members already chosen; without one, it is
                    // the chosen members alone. For example, 450 + 49 = 499 shows the limit toast
                    // with 500 and adds nothing. Unchecking has no limit.
                    if (model.getCreator().getParticipantCount() + model.getAllMembers().size() >= 499) {
                        String message = String.format(getActivity().getString(R.string.gc_participants_toast_max_participants_reached), Integer.valueOf(500));
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (model.getAllMembers().size() >= 499) {
                        String message = String.format(getActivity().getString(R.string.gc_participants_toast_max_participants_reached), Integer.valueOf(500));
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                model.getAllMembers().add(participant);
            } else {
                model.getAllMembers().remove(participant);
            }
            // findItem must return a holder for the participant, which holds for participants
            // built into the selection items.
            model.findItem(participant).setSelected(checked);
            layout.notifySelectionChanged(checked, searchResultIndex, selectedItemIndex);
        }

        @Override
        public void onCreateGroup(List<Participant> participants) {
            // The host must be GroupChatActivity; the cast fails in any other activity.
            GroupChatActivity parent = (GroupChatActivity) getActivity();
            parent.showSubjectFragment(participants);
        }

        // Does what unchecking in onParticipantToggled does, except that allowInvites is not set.
        @Override
        public void onParticipantRemoved(Participant participant) {
            int searchResultIndex = layout.indexOfSearchResult(participant);
            int selectedItemIndex = layout.indexOfSelected(participant);

            model.findItem(participant).setSelected(false);
            model.getAllMembers().remove(participant);
            layout.notifySelectionChanged(false, searchResultIndex, selectedItemIndex);
        }

        // Adds the chosen contacts to conv and closes the screen. conv must be set, so this path
        // needs a conversation id in the arguments.
        @Override
        public void onAddMembers(List<Participant> contacts) {
            if (!UiUtils.isActivityActive(getActivity())) {
                return;
            }
            // The contacts chosen join the members already there, added by lower-cased id. The
            // set collapses ids that differ only in case, so "Ann" and "ann" are added once.
            Set<String> contactNames = new HashSet<>();
            for (Participant contact : contacts) {
                contactNames.add(contact.getId().toLowerCase());
            }
            conv.addParticipants(contactNames);
            getActivity().finish();
        }

        // Hands the event to the activity's back handling, so it behaves like the system back key.
        @Override
        public void onBackButtonPressed() {
            getActivity().onBackPressed();
        }
    };
}

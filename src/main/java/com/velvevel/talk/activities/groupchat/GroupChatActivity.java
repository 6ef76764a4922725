/*
 * Creates a group chat in two fragment steps inside one container: choosing participants, then
 * entering a subject. onCreate reads an optional conversation id and a from-single-chat flag, then
 * shows the participant fragment. showSubjectFragment stores the chosen list, swaps in the subject
 * fragment and removes the participant one. Back from the subject step swaps the participant
 * fragment back; back from anywhere else closes the activity.
 */
package com.velvevel.talk.activities.groupchat;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.fragments.groupchat.GroupChatActivityAddParticipantsFragment;
import com.velvevel.talk.fragments.groupchat.GroupChatAddSubjectFragment;
import com.velvevel.talk.pojos.interfaces.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the operation Create a new Group chat
 * 1. Get the list of group participants.
 * 2. Type the subject of the new Group
 *
 */


public class GroupChatActivity extends WoowRootActivity {

    private GroupChatActivityAddParticipantsFragment addParticipantsFragment;
    private GroupChatAddSubjectFragment subjectFragment;

    private String conversationId;
    private boolean addFromSingleChat;
    /**
     * setParticipants replaces this with the caller's own list object, so getParticipants returns
     * that same list.
     */
    private List<Participant> participants = new ArrayList<>();

    public List<Participant> getParticipants() {
        return participants;
    }

    public void showSubjectFragment(List<Participant> participantList) {

        setParticipants(participantList);

        // The subject fragment is built once and reused. On later visits it is given the new
        // participant list instead of being rebuilt.
        if (subjectFragment == null) {
            subjectFragment = GroupChatAddSubjectFragment.newInstance();
        }
        else{
            // we already have created the fragment but we've made changes to the participant list
            // we have to make sure that the participants list is updated
            subjectFragment.updateParticipants(participantList);
        }
        replaceFragment(2131362990, subjectFragment, "GCAddSubjectIconFrag", false);

        removeFragment(addParticipantsFragment);
    }

    @Override
    public void onBackPressed() {
        Fragment subject = subjectFragment;
        // isVisible tells the subject step apart from the participant step. The superclass back
        // handling is not called in either branch.
        if (subject != null && subject.isVisible()) {
            // The participant fragment instance created in onCreate is put back, not a new one.
            replaceFragment(2131362990, addParticipantsFragment, "GroupChatActivityAddParticipantsFragment", true);
            removeFragment(subjectFragment);
        }
        else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(consumeIntent(getIntent())){
            finish();
            return;
        }
        setContentView(2131558505);

        if(getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID"))
                conversationId = getIntent().getStringExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID");

            // Only the presence of this extra matters. Its value is never read.
            if (getIntent().hasExtra("GroupChatActivity.BUNDLE_ADD_PARTICIPANT_FROM_SINGLE_CHAT"))
                addFromSingleChat = true;
        }

        // Built even without extras, in which case it gets a null id and a false flag.
        addParticipantsFragment = GroupChatActivityAddParticipantsFragment.newInstance(conversationId , addFromSingleChat);
        replaceFragment(2131362990, addParticipantsFragment, "GroupChatActivityAddParticipantsFragment", true);
    }

    /**
     * Callback to when a broadcast intent is received.
     */
    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

}

/*
 * Lists the new contacts reported by the contact manager in a ViewNewContactsLayout, backed by an
 * EntryListViewModel. Selecting an entry opens FriendProfileActivity for contacts whose roster
 * subscription state is both-way, and AddProfileActivity for every other entry. Closing the layout
 * finishes the screen.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.views.EntryListViewModel;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.views.ViewNewContactsLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewNewContactsActivity extends WoowRootActivity {

    private ViewNewContactsLayout contactsLayout;
    /**
     * Created before the contact manager is queried, so the refresh callback below never sees a
     * null model.
     */
    private EntryListViewModel contactsModel;


    ViewNewContactsLayout.NewContactsListener contactListener = new ViewNewContactsLayout.NewContactsListener() {
        @Override
        public void onContactSelected(ChatEntity entry) {

            Log.v("ViewNewContactsActivity", "onContactClicked");
            Log.v("ViewNewContactsActivity", "Start nativeChatActivity");

            // Entries that are not ContactEntry instances have no roster item to check, so they
            // always go to the add screen.
            if(entry instanceof ContactEntry){
                ContactEntry contactEntry = (ContactEntry)entry;

                // Only SUBSCRIPTION_STATE_BOTH counts as an existing friend; any other state opens
                // the add flow.
                if(contactEntry.getRosterItem().getSubscriptionState()== ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH) {
                    Intent intent = new Intent(ViewNewContactsActivity.this, FriendProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The two target screens read different extra keys, so the key must match the
                    // activity being started.
                    intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", contactEntry.getId());
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(ViewNewContactsActivity.this, AddProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", entry.getId());
                    startActivity(intent);
                }
            }
            else{
                Intent intent = new Intent(ViewNewContactsActivity.this, AddProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", entry.getId());
                startActivity(intent);
            }
        }

        @Override
        public void onCloseClicked() {
            finish();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Finishes when consumeIntent takes the intent, so no layout is
        // built.
        if(consumeIntent(getIntent())){
            super.onCreate(savedInstanceState);
            this.finish();

            return;
        }

        super.onCreate(savedInstanceState);

        contactsModel = new EntryListViewModel();
        contactsLayout = (ViewNewContactsLayout)View.inflate(this, R.layout.view_new_contacts_layout, null);
        List contacts = new ArrayList<>();
        // The list holds whatever getNewContacts returns right now. The callback only refreshes
        // the model and does not fetch the list again.
        contacts.addAll(AppContainer.getInstance().getContactManager().getNewContacts((Callback2<List<Participant>>) param -> contactsModel.refresh()));

        contactsModel.setItems(contacts, true);
        contactsLayout.setViewNewContactsModel(contactsModel);

        setContentView(contactsLayout);

        // Attached after the content is set, so selections reach contactListener only from this
        // point on.
        contactsLayout.setViewListener(contactListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

}

/*
 * Lets the user choose a contact to share with a target contact and returns that choice to the
 * caller. onCreate reads the target jid from the extras and shows all contacts. Typing drives
 * onQueryChanged, which rebuilds the adapter from a filtered list. Tapping an entry puts its id
 * into the launching intent and ends with result code 6. The contactList and queue fields are
 * shared across searches.
 */
package com.velvevel.talk.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AddressBookManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.SearchType;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.views.ShareContactLayout;
import com.velvevel.talk.views.adapters.ShareContactAdapter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ShareContactActivity extends WoowRootActivity {

    /**
     * Extra keys: the caller supplies TARGET_CONTACT_ID, and the result carries SHARE_CONTACT_ID.
     */
    public static final String TARGET_CONTACT_ID = "ShareContactActivity.TARGET_CONTACT_ID";
    public static final String SHARE_CONTACT_ID = "ShareContactActivity.SHARE_CONTACT_ID";

    private String targetBareJid;

    private ShareContactLayout mainLayout;
    private ShareContactAdapter shareContactAdapter;

    private List<ContactEntry> contactList;
    /**
     * Holds the contacts to search. Each search drains it completely, so the next search refills
     * it from the contact manager.
     */
    private Queue<ContactEntry> queue;


    private ShareContactLayout.ShareContactListener viewListener = new ShareContactLayout.ShareContactListener() {

        @Override
        public void onPositionClicked(int position) {

            ContactEntry contactItem = shareContactAdapter.getContact(position);
            getIntent().putExtra(SHARE_CONTACT_ID, contactItem.getId());
            // The chosen id rides on the original intent, so the caller also gets back the extras
            // it sent.
            setResult(6, getIntent());
            finish();

        }

        @Override
        public void onQueryChanged(String text) {

            // An empty query restores the full list without touching the queue.
            if(text.equals("")){

                contactList = AddressBookManager.toContactInfoList(AppContainer.getInstance().getContactManager().getContacts(false, true, false, false, false));
            }else{
                // Check if queue is null or empty
                // If it is, get the items from the current contact list so it can be searched

                if(queue == null){
                    queue = new LinkedList(AddressBookManager.toContactInfoList(AppContainer.getInstance().getContactManager().getContacts(false, true, false, false, false)));
                }else{
                    if(queue.isEmpty()){
                        queue.addAll(AddressBookManager.toContactInfoList(AppContainer.getInstance().getContactManager().getContacts(false, true, false, false, false)));
                    }
                }

                // Remove the old results and drain the queue, keeping the matches
                contactList.clear();

                // Example: if the queue holds A, B and the target, and both A and the target match
                // the text, contactList ends up as just A and the queue ends up empty.
                for(final Iterator<ContactEntry> i = queue.iterator(); i.hasNext();){
                    ContactEntry contactItem = i.next();

                    // Only add to the contact list if there is a match other than the target contact
                    if((contactItem.containsString(text) != SearchType.NOT_FOUND) && !targetBareJid.equals(contactItem.getId())){
                        contactList.add(contactItem);
                    }
                    i.remove();
                }

                try{

                    contactList.size();
                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();

                }catch(IndexOutOfBoundsException e){
                    e.printStackTrace();

                }catch(IllegalArgumentException e){
                    e.printStackTrace();
                }

            }

            // Update the contact list adapter
            shareContactAdapter = new ShareContactAdapter(getBaseContext(), contactList);
            // The new adapter needs the target jid again because it replaces the adapter set up in
            // onCreate.
            shareContactAdapter.setTargetJid(targetBareJid);

            mainLayout.setShareContactListAdapter(shareContactAdapter);
            shareContactAdapter.notifyDataSetChanged();

        }

        @Override
        public void onBackClicked(View v) {

            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden using the clicked view's window token before the
            // activity closes.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            finish();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the intent is forwarded elsewhere, super.onCreate is still called before finishing,
        // because an activity that skips it makes the framework throw.
        if (forwardToOtherScreens(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        // The list and adapter are built before the extras are checked, so both exist when
        // onQueryChanged first runs.
        contactList = AddressBookManager.toContactInfoList(AppContainer.getInstance().getContactManager().getContacts(false, true, false, false, false));
        shareContactAdapter = new ShareContactAdapter(getBaseContext(), contactList);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {

            // onQueryChanged needs this value, because it compares every non-empty search result
            // against this jid.
            targetBareJid = bundle.getString(TARGET_CONTACT_ID);


            mainLayout = (ShareContactLayout) View.inflate(this, R.layout.activity_share_contact, null);

            shareContactAdapter.setTargetJid(targetBareJid);

            mainLayout.setShareContactListAdapter(shareContactAdapter);

            mainLayout.setViewListener(viewListener);

            setContentView(mainLayout);
        }else{

            // Without extras there is no target, so the screen closes without setting a layout.
            finish();
        }



    }

}

/*
 * Lets the user pick address-book contacts and invite them by email. Once READ_CONTACTS is
 * granted, ContactsLoaderTask reads the contacts in the background into a TextItemsViewModel.
 * Selection is kept as each contact's favorite flag plus a count in the model, and the listener
 * updates that count by hand. onInvite joins the first identity username of each selected contact
 * into an email sent for result with request code 1002. On return, returnedFromSettings is set,
 * and onWindowFocusChanged shows invite feedback once. Subject and body come from one of two
 * invite stores, chosen by an intent extra, and contacts are read and invites sent only for list
 * type 2.
 */
package com.velvevel.talk.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.torlarex.commons.asynctask.TaskExecutor;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.misc.EmailInviteCache;
import com.velvevel.talk.managers.misc.EmailInviteStore;
import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.views.TextItemsViewModel;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.velvevel.talk.utils.ContactsReader;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.ProgressAsyncTask;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.TellAFriendPhoneContactPickerLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TellAFriendPhoneContactPickerActivity extends WoowRootActivity {

    private TellAFriendPhoneContactPickerLayout contactPickerLayout;
    private TextItemsViewModel contactModel;
    /**
     * Set when request 1001 or 1002 returns; cleared when feedback is shown or a new invite
     * starts.
     */
    private boolean returnedFromSettings;
    /**
     * Overwritten in onCreate from the intent; Bundle.getInt gives 0 when the key is absent, which
     * turns off both invite paths and the contact read.
     */
    private int contactListType = 2;
    private String inviteSubject;
    private String inviteText;
    private boolean isRemit;
    /**
     * Intent extra key; when its boolean is true the invite text comes from EmailInviteStore,
     * otherwise from EmailInviteCache.
     */
    public static String bundleIsFromReferNigeriaRemit = "BUNDLE_IS_FROM_REFER_A_FRIEND_NIGERIA_REMIT";

    private TellAFriendPhoneContactPickerLayout.TellAFriendListener pickerListener =
        new TellAFriendPhoneContactPickerLayout.TellAFriendListener() {

        @Override
        public void onInvite() {
            returnedFromSettings = false;

            if(contactListType == 2) {

                // An invite goes ahead when there is a network or the invite text is already
                // loaded; with neither, nothing happens and no message is shown.
                if (DeviceUtils.isNetworkConnected(TellAFriendPhoneContactPickerActivity.this) || TextUtils.isEmpty(inviteText) == false) {
                    if (contactModel.getItems() != null && contactModel.getItems().size() > 0) {

                        ArrayList<String> mPhoneNumbers = new ArrayList<>();

                        for (AddressBookContact i : contactModel.getItems()) {
                            if (i.isFavorite()) {
                                // Each selected contact must have at least one entry in
                                // getPhones(), and that entry must be an AccountIdentity, or this
                                // line throws.
                                mPhoneNumbers.add(((AccountIdentity) i.getPhones().get(0)).getUsername());
                            }
                        }

                        if (mPhoneNumbers.size() == 0) {
                            UiUtils.showMessage(TellAFriendPhoneContactPickerActivity.this,
                                    R.string.invite_no_phones_selected, 0);
                        } else {
                            // Example: two selected contacts give "a, b" with multiple true, while
                            // one gives just its username with multiple false.
                            String recipientsBuilder = mPhoneNumbers.size() != 0 ? TextFormatUtils.join(mPhoneNumbers, ", ") : "";
                            boolean multiple = mPhoneNumbers.size() > 1;

                            DeviceUtils.sendEmailForResult(TellAFriendPhoneContactPickerActivity.this,recipientsBuilder,multiple,inviteSubject,inviteText, 1002);

                            JSONObject e = null;

                            // The object is created before put, so on a JSONException the event is
                            // still tracked, with an object that lacks the count.
                            try {
                                e = new JSONObject();
                                e.put("Number_Of_Invites", mPhoneNumbers.size());
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }

                            AppContainer.getInstance().getOfflineManager().trackEvent("A_InviteToast_Email_Send",e);


                        }
                    } else {
                        UiUtils.showMessage(TellAFriendPhoneContactPickerActivity.this, R.string.invite_none_selected, 0);
                    }
                }
            }
        }

        @Override
        public void onDone() {
            finish();
        }

        @Override
        public void onContactSelected(AddressBookContact contact) {

            // In highlighted mode at most 20 contacts can be selected: the 21st tap shows a toast
            // and returns before the views update. Otherwise each tap just flips the flag, with no
            // cap.
            if(contactModel.isHighlighted()) {
                if(contact.isFavorite()) { //Contact was toggled off

                    contact.setFavorite(false);

                    contactModel.setCount(contactModel.getCount() -1);
                }
                else if(contactModel.getCount() == 20) {

                    Toast.makeText(TellAFriendPhoneContactPickerActivity.this, R.string.favorites_limit_exceeded, Toast.LENGTH_SHORT).show();
                    return;
                }
                else { //Contact was toggled on

                    contact.setFavorite(true);

                    contactModel.setCount(contactModel.getCount() +1);
                }
            }
            else {

                contact.setFavorite(!contact.isFavorite());

                if(contact.isFavorite()) {

                    contactModel.setCount(contactModel.getCount() +1);
                }
                else {
                    contactModel.setCount(contactModel.getCount() -1);
                }
            }

            // The model's count is the only selection total the layout sees, so it must change in
            // step with every favorite flag.
            contactPickerLayout.updateSelectionCount(contactModel.getCount());
            contactPickerLayout.updateSelectAllIcon();
            contactPickerLayout.notifyAdapters();
        }

        @Override
        public void onToggleSelectAll() {
            onSelectAll();
        }

        // Opens an email with no recipients, under the same list-type and connection-or-text
        // conditions as onInvite.
        public void onInviteByEmail() {
            if(contactListType == 2) {
                if (DeviceUtils.isNetworkConnected(TellAFriendPhoneContactPickerActivity.this) || TextUtils.isEmpty(inviteText) == false) {

                    DeviceUtils.sendEmailForResult(TellAFriendPhoneContactPickerActivity.this,"",false,inviteSubject,inviteText, 1002);

                    AppContainer.getInstance().getOfflineManager().trackEvent("A_InviteToast_Email_NewEmail",null);

                }
            }
        }

        @Override
        public void onSelectAll() {
            if(contactModel.getItems() != null) {

                // Example: with 5 items and 3 selected, all become selected and the count becomes
                // 5; with all 5 selected, all are cleared and the count becomes 0.
                boolean isAllSelected = contactModel.getCount() == contactModel.getItems().size();

                for(AddressBookContact i : contactModel.getItems()) {
                    i.setFavorite(!isAllSelected);
                }

                if(!isAllSelected) {

                    contactModel.setCount(contactModel.getItems().size());

                    JSONObject e = null;

                    try {

                        e = new JSONObject();
                        e.put("Value", "Select");

                        AppContainer.getInstance().getOfflineManager().trackEvent("A_InviteToast_Email_SelectALL",e);

                    } catch (JSONException ex) {

                        // If the properties cannot be built, the event is still tracked without
                        // properties.
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_InviteToast_Email_SelectALL",null);
                    }
                }
                else {

                    contactModel.setCount(0);

                    JSONObject e = null;

                    try {

                        e = new JSONObject();
                        e.put("Value", "Deselect");

                        AppContainer.getInstance().getOfflineManager().trackEvent("A_InviteToast_Email_SelectALL",e);

                    } catch (JSONException ex) {

                        AppContainer.getInstance().getOfflineManager().trackEvent("A_InviteToast_Email_SelectALL",null);
                    }
                }

                contactPickerLayout.updateSelectionCount(contactModel.getCount());
                contactPickerLayout.updateSelectAllIcon();
                contactPickerLayout.notifyAdapters();
            }
        }
    };

    /**
     * An inner class, so it can read contactListType and write contactModel and
     * contactPickerLayout.
     */
    private class ContactsLoaderTask extends ProgressAsyncTask {
        private ArrayList<AddressBookContact> contacts = null;
        private Context context2;

        public ContactsLoaderTask(Context context) {
            super(context);
            context2 = context;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // For list type 2, an empty or missing result shows a no-contacts message; the items
            // are set either way.
            if((contacts == null || contacts.size() <= 0) && contactListType == 2) {
                contactPickerLayout
                        .setSearchInWoowMessage(
                                getString(R.string.inform_user_no_contacts_for_invite_email));
            }

            contactModel.setItems(contacts);
            // The loading flag is set false in onPreExecute and true here, and each change is
            // followed by a refresh of the model's views.
            contactModel.setLoading(true);
            contactModel.refresh();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            contacts = new ArrayList<>();
            if (contactListType == 2) {
                // Other list types keep the empty list, so onPostExecute sets no contacts.
                contacts = (ArrayList<AddressBookContact>) ContactsReader.readContacts(context2);
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
            contactModel.setLoading(false);
            contactModel.refresh();

        }
    }

    private void loadContacts(){
        ContactsLoaderTask task = new ContactsLoaderTask(this);

        // Each call starts a new loader task, and both callers invoke it only while the model has
        // no items.
        new TaskExecutor<>(task).execute(new Void[0]);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
            case 1002:
                // Either request code marks a return so the focus handler shows feedback; 1002 is
                // the code used for invite emails.
                returnedFromSettings = true;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Here super.onCreate runs first, and a consumed intent then closes the screen before the
        // extras are read.
        if (consumeIntent(getIntent())) {
            finish();
            return;
        }

        // getExtras() must not be null, so the caller has to pass extras.
        contactListType = getIntent().getExtras().getInt("phone_contacts_list_type");
        isRemit = getIntent().getExtras().getBoolean(bundleIsFromReferNigeriaRemit);
        if(isRemit){
            inviteText = EmailInviteStore.getInstance().getBody();
            inviteSubject = EmailInviteStore.getInstance().getSubject();
        }else{
            inviteText = EmailInviteCache.getInstance().getBody();
            inviteSubject = EmailInviteCache.getInstance().getSubject();
        }
        contactModel = new TextItemsViewModel();
        contactModel.setExpanded(true);

        if(contactListType == 2) {
            contactModel.setDismissible(true);
        }

        contactPickerLayout = (TellAFriendPhoneContactPickerLayout) View.inflate(this, R.layout.activity_tell_a_friend, null);
        contactPickerLayout.setViewListener(pickerListener);
        contactPickerLayout.setModel(contactModel);

        setContentView(contactPickerLayout);
        if (AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(this, Manifest.permission.READ_CONTACTS) == false) {
            // Contacts are not loaded here; they load in onResume or onRequestPermissionsResult
            // once the permission is granted.
            AppContainer.getInstance().getPermissionDialogManager().showSinglePermissionDialog(null, this, false, Manifest.permission.READ_CONTACTS, new Drawable[]{getResources().getDrawable(R.drawable.reconnection_icon_contacts)}, getString(R.string.contacts_permission_description, UrlLauncher.buildUrl(this, "/policies/privacy")), getString(R.string.contacts_permission_rationale), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without adding any items.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);
        UiUtils.onPermissionsHandled();
        // Only request code 0 and the first grant result are checked. The outcome is saved under
        // "read_contacts", and contacts load if it was granted and none are loaded yet.
        if (requestCode == 0 && grantResults.length > 0) {
            boolean x = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_contacts", x);

            if (x && (contactModel.getItems() == null || contactModel.getItems().size() == 0)) loadContacts();
        }
    }

    @Override
    protected void onResume() {
        // Contacts load on resume only while the permission is granted and the model holds no
        // items, so an already loaded list is not read again.
        if (AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(this, Manifest.permission.READ_CONTACTS) && (contactModel.getItems() == null || contactModel.getItems().size() == 0)) {
            loadContacts();
        }
        super.onResume();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFoccus) {
        super.onWindowFocusChanged(hasFoccus);
        // returnedFromSettings is cleared once the feedback is shown, so it shows once per return.
        if (hasFoccus == true && returnedFromSettings == true) {
            UiUtils.showInviteFeedback(this);
            returnedFromSettings = false;
        }
    }

}

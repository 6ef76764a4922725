/*
 * Shows a phone address-book contact whose id comes from the intent and whose data is read from
 * the device through ContactsReader. hasFriendId both checks the id and loads the contact into
 * contact2, so onCreate calls it before initModel, which closes the screen when no contact was
 * read. Country updates rebuild the model, and each resume redraws it.
 */
package com.velvevel.talk.activities.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ContactsReader;
import com.velvevel.talk.views.profile.AddressBookProfileLayout;

import java.util.ArrayList;

public class PhoneContactProfileActivity extends AddressBookProfileActivity {

    /**
     * Set only by hasFriendId; null until that runs or when the read returns null.
     */
    private AddressBookContact contact2;

    /**
     * Opens the avatar viewer for this contact, but only when the model has an avatar.
     */
    @Override
    protected void onAddContact() {
        if(profileModel.getAvatar() == null) {
            return;
        }

        Intent intent = new Intent(this, ViewAvatarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PhoneContactProfileActivity.BUNDLE_CONTACT_ID", contact2.getId());
        startActivity(intent);
    }

    @Override
    protected AddressBookProfileLayout createLayout() {
        AddressBookProfileLayout layout = (AddressBookProfileLayout)View.inflate(this, 2131558465, null);
        // Edit and More are hidden; setupOptionsMenu is empty in this class.
        layout.getTopBarBtnEdit().setVisibility(View.GONE);
        layout.getTopBarBtnMore().setVisibility(View.GONE);
        return layout;
    }

    private void refreshLayout() {
        profileModel.updateViews();
    }

    @Override
    public void onBroadcastIntent(android.content.Intent intent) {

        if(intent.getAction().equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED")) {
            initModel();
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // A missing or empty contact id closes the screen after the required super.onCreate.
        if(consumeIntent(getIntent()) || !hasFriendId()) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        initModel();
    }

    @Override
    protected void onResume() {
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));
        super.onResume();

        refreshLayout();
    }

    @Override
    protected void initModel() {

        // With no contact read, the screen closes instead of showing an empty model.
        if(contact2 == null) {
            finish();
            return;
        }

        profileModel.setPhoneContact(true);
        profileModel.setNameToShow(contact2.getNameToShow());
        profileModel.setTitleName(contact2.getNameToShow());
        // Phone numbers are read again from the device by contact id rather than taken from
        // contact2.
        profileModel.setPhoneEntries((ArrayList)ContactsReader.readPhoneNumbers(this, contact2.getId()));

        long lastContacted = contact2.getLastContacted();
        // A lastContacted of 0 or less leaves the date unset.
        if(lastContacted > 0) {
            profileModel.setDateMillis(lastContacted);
        }

        profileModel.setCity(contact2.getCity());
        profileModel.setCountry(contact2.getCountry());
        profileModel.setEmailEntries((ArrayList)contact2.getEmails());
        if(contact2.getNote() != null) {
            profileModel.setNote(contact2.getNote());
        }

        profileModel.updateViews();
    }

    @Override
    protected void setupOptionsMenu() {
        // nothing to be done yet
    }

    @Override
    protected boolean hasFriendId() {
        // Reads the id and, when it is non-empty, loads the contact as a side effect; true means
        // only that the id was present, even if the read gave null.
        String contactId = getIntent().getExtras().getString("PhoneContactProfileActivity.BUNDLE_CONTACT_ID");
        if(TextUtils.isEmpty(contactId)) {
            return false;
        } else {

            this.contact2 = ContactsReader.readContact(this, contactId);

            return true;
        }
    }
}

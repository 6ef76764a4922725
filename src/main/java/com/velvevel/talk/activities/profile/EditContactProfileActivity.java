/*
 * Lets the user edit a contact's profile fields, either an address-book entry or a roster friend,
 * depending on the "FriendProfileActivity.BUNDLE_ADDRESSBOOK" extra. onCreate finds the contact
 * named in the extras and stores it in addressbookContact, plus friendInfo for roster friends,
 * then hands it to the EditContactProfileLayout and registers layoutListener. The listener does
 * the rest. It opens the country search for a phone prefix, and the answer comes back through
 * onActivityResult. On close it adds any dialpad number to the field list, validates, collects the
 * values and sends the update before finishing with RESULT_OK.
 */
package com.velvevel.talk.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.api.IField;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.view.ui.activities.SearchCountryActivity;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.ContactInfoWrapper;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.velvevel.talk.pojos.webservice.ProfileField;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.profile.EditContactProfileLayout;
import com.torlarex.pojolib.backendapi.country.CountryObject;

public class EditContactProfileActivity extends WoowRootActivity {
    private EditContactProfileLayout contactLayout;
    /**
     * The contact whose fields the layout edits; onCreate replaces a null value with a new empty
     * AddressBookContact before passing it to the layout.
     */
    private AddressBookContact addressbookContact;
    private ContactInfoWrapper friendInfo;
    /**
     * The phone field built from the dialpad number on the last close attempt, kept so the next
     * attempt can remove it instead of adding a second copy.
     */
    private ProfileField dialpadField;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 5569 is the request code used by onPhoneCountryRequested. The picker returns the chosen
        // ISO code in "COUNTRY_RESULT_ISO", which is resolved to a CountryObject and applied by
        // the layout. A cancelled pick with no data changes nothing.
        if(requestCode == 5569) {
            if(data != null) {
                CountryObject country = CountryRepository.getInstance().getCountry(data.getStringExtra("COUNTRY_RESULT_ISO"));
                this.contactLayout.applyCountry(country);
            }
        }
    }

    private EditContactProfileLayout.ContactEditListener layoutListener = new EditContactProfileLayout.ContactEditListener() {
        @Override
        public void onPhoneCountryRequested(EditText editText, PhoneNumberWithCountry phoneNumberWithCountry) {

            Intent intent = new Intent(EditContactProfileActivity.this, SearchCountryActivity.class);

            startActivityForResult(intent, 5569);
        }

        @Override
        public void onCloseRequested() {

            if (!UiUtils.isActivityAlive(EditContactProfileActivity.this))
                return;

            // The dialpad number becomes a home telephone field only when the layout holds one and
            // its edit text yields a value.
            if(contactLayout != null && contactLayout.getDialpadNumber() != null && contactLayout.getPhoneNumberFromDialpadFromEditText() != null) {
                IField field = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIField();
                field.SetCode(FIELD_CODE.FIELD_CODE_PHONE_TELEPHONE_HOME);
                field.SetValue(contactLayout.getPhoneNumberFromDialpadFromEditText());
                field.SetType(FIELD_TYPE.FIELD_TYPE_PHONE);
                // Failed validation leaves the activity open, so close can run several times;
                // removing the field added last time keeps one dialpad entry in the list.
                if (dialpadField != null) {
                    EditContactProfileActivity.this.contactLayout.getFields().remove(dialpadField);
                }
                dialpadField = new ProfileField(field);
                EditContactProfileActivity.this.contactLayout.getFields().add(dialpadField);
                // The IField is released only after the ProfileField has been built from it.
                field.Release();
            }

            // When validation fails nothing more happens, and the screen stays open for
            // correction.
            if (contactLayout.validateAll()) {

                if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("FriendProfileActivity.BUNDLE_ADDRESSBOOK")) {
                    // Address-book contacts must keep at least one phone number; with zero, a
                    // toast is shown and nothing is saved or closed.
                    if(contactLayout.getNoOfPhoneNumbers() == 0) {
                        Toast.makeText(EditContactProfileActivity.this,EditContactProfileActivity.this.getText(R.string.addressbook_contact_needs_phone_number_error),Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Field values are copied out of the views before either update path sends the
                // contact.
                contactLayout.collectFieldValues();

                if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("FriendProfileActivity.BUNDLE_ADDRESSBOOK")) {
                    // Address-book edits go to the repository manager, and the caller receives the
                    // new display name in the "name" extra.
                    AppContainer.getInstance().getRepositoryManager().sendAddressBookItemUpdate( addressbookContact );
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("name", contactLayout.getName());
                    setResult(RESULT_OK, returnIntent);
                } else {
                    // Roster edits are pushed only while the Jabber session is logged in;
                    // otherwise the result is still RESULT_OK and the screen closes without a
                    // push.
                    if (friendInfo != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                        friendInfo.pushUpdate();
                    }
                    setResult(RESULT_OK);
                }

                // The keyboard is hidden using the layout's window token before finishing.
                InputMethodManager imm = (InputMethodManager) EditContactProfileActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contactLayout.getWindowToken(), 0);
                finish();
            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A consumed intent finishes the activity before any view is inflated or any contact is
        // looked up.
        if(consumeIntent(getIntent())) {
            finish();
            return;
        }

        contactLayout = (EditContactProfileLayout) View.inflate(this, R.layout.layout_edit_contact, null);

        if (getIntent().getExtras() != null && getIntent().getExtras().getString("FriendProfileActivity.BUNDLE_FRIEND_ID") != null) {

            String friendUsername = getIntent().getExtras().getString("FriendProfileActivity.BUNDLE_FRIEND_ID");

            if (getIntent().getExtras().getBoolean("FriendProfileActivity.BUNDLE_ADDRESSBOOK")) {
                // Scans every address-book contact for an id equal to the friend id. There is no
                // break, so the last match wins, and no match leaves the field null for the
                // empty-contact fallback below.
                for (AddressBookContact item : AppContainer.getInstance().getContactManager().getAddressBookContacts().getContacts()) {
                    if(friendUsername != null && item.getId() != null && item.getId().equals(friendUsername)) {
                        this.addressbookContact = item;
                    }
                }
            } else {

                Deferred<Participant> deferredFriend = AppContainer.getInstance().getContactManager().getUserContact(friendUsername);
                // A contact that is already loaded is handled at once; anything that is not a
                // ContactEntry finishes the activity.
                if (deferredFriend.isDone()) {
                    if (!(deferredFriend.get() instanceof ContactEntry)) {
                        finish();
                    } else {
                        friendInfo = ((ContactEntry) deferredFriend.get()).getRosterItem().getContactInfoWrapper();
                        this.contactLayout.setNameToShow(deferredFriend.get().getNameToShow());
                    }
                } else {
                    // the contact is not loaded yet, fill in the layout once it arrives
                    deferredFriend.setCallback(new Callback2<Participant>() {
                        @Override
                        public void accept(Participant friend) {
                            if (!(friend instanceof ContactEntry)) {
                                finish();
                            } else {
                                friendInfo = ((ContactEntry) friend).getRosterItem().getContactInfoWrapper();
                                // This path sets addressbookContact itself and calls
                                // setAddressbookInfo again. When the contact arrives after
                                // onCreate has finished, the layout still holds the contact set at
                                // the end of onCreate.
                                addressbookContact = friendInfo.getContactInfo();

                                contactLayout.setAddressbookInfo(EditContactProfileActivity.this.addressbookContact);
                                contactLayout.setNameToShow(friend.getNameToShow());
                            }
                        }
                    });

                }

                // In the loaded case friendInfo was set above, so the layout edits that friend's
                // contact info.
                if (friendInfo != null) {
                    this.addressbookContact = friendInfo.getContactInfo();
                }
            }
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("FriendProfileActivity.BUNDLE_ADDRESSBOOK")) {
            this.contactLayout.setIsAddressbookContact(true);
        }

        // A number passed in from the dialpad under DialpadActivity.inputPhoneNumberKey is
        // pre-filled, and onCloseRequested later turns it into a phone field.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(DialpadActivity.inputPhoneNumberKey) != null) {
            this.contactLayout.setNumberFromDialpad(getIntent().getExtras().getString(DialpadActivity.inputPhoneNumberKey));
        }

        if(addressbookContact == null) {
            this.addressbookContact = new AddressBookContact();
        }

        contactLayout.setAddressbookInfo(this.addressbookContact);
        contactLayout.setViewListener(layoutListener);
        setContentView(contactLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Runs the dialer screen. It keeps the number being dialed in one shared StringBuilder, edits it
 * for each key press or delete from the DialpadLayout listener, reformats it, and pushes the
 * result back to the layout with the matched country and a position value. The starting number
 * comes from several places: the stored dialpad country or the profile prefix, intent extras, a
 * contacts data URI checked on resume, or a contact picked from the address book. Country changes
 * come back from the country search screen and are stored as the new dialpad default. Credit state
 * is refreshed on resume and on account broadcasts.
 */
package com.velvevel.talk.activities;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.profile.EditContactProfileActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.view.ui.activities.AddPhoneNumberToExistingContactActivity;
import com.velvevel.talk.new_arch.view.ui.activities.SearchCountryActivity;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.views.ProgressViewModel;
import com.velvevel.talk.pojos.webservice.PhoneContact;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.ContactsReader;
import com.velvevel.talk.utils.InputUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.DialpadLayout;
import com.velvevel.talk.views.DialpadNumbersLayout;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.customwidgets.DialogSpinner;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dialpad Phone Dialer Activity
 */
public class DialpadActivity extends WoowRootActivity {

    /**
     * Key used for storing the input number on the dialpad, when activity comes from other screens.
     */
    public static String inputPhoneNumberKey = "BUNDLE_INPUT_PHONE_NUMBER";

    /**
     * Instance of the class the will manage the visual layout
     */
    private DialpadLayout dialpadLayout;

    /**
     * Model holding the dialpad state
     */
    private ProgressViewModel dialpadModel;

    /**
     * Country that will be used by default
     */
    private CountryObject defaultCountry;

    /**************************************************************************
     * Activity Method
     **************************************************************************/

    /**
     * Method that will show the interface for Dialpad Activity
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // consumeIntent gets the first chance at the launch intent; when it returns true the
        // activity ends before any view or model is built, so nothing below may assume those
        // fields exist.
        if (consumeIntent(getIntent())) {
            finish();
            return;
        }

        // The model is created before the layout so it can be handed to the layout and then
        // attached to it as its view.
        dialpadModel = new ProgressViewModel(this);

        //Inflate the view according to density
        if (getResources().getDisplayMetrics().densityDpi != 120) {
            // A display density of 120 dpi (the low-density bucket) uses the 360 variant of the
            // layout, and every other density uses the regular one. Both must inflate to a
            // DialpadLayout or the cast fails.
            dialpadLayout = (DialpadLayout) View.inflate(this, R.layout.activity_dialpad, null);
        } else {
            dialpadLayout = (DialpadLayout) View.inflate(this, R.layout.activity_dialpad_360, null);
        }

        // The listener must be set before any number is pushed into the layout, because the layout
        // reports key presses, deletes and text changes back through it.
        dialpadLayout.setViewListener(viewListener);
        dialpadLayout.setDialpadModel(dialpadModel);
        dialpadModel.attachView(this.dialpadLayout);

        // The phoneNumber builder is a field initialised with the instance, so it is already an
        // empty builder here even though it is declared further down. The stored ISO code is the
        // one written whenever the user picks a country from the search screen.
        String defaultCountryISO = AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readString("default_country_in_dialpad", null);
        //Try to load the default number
        if (TextUtils.isEmpty(defaultCountryISO)) {
            //Insert the country prefix of the user

            String defaultCountryPrefix = AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("default_country_prefix_from_profile", "");

            // With no stored country, the profile prefix seeds the number; for example, a prefix
            // of "44" becomes "+44". An empty prefix leaves the number and the screen untouched.
            if (!defaultCountryPrefix.equals("")) {
                //Add the + sign
                if (!phoneNumber.toString().startsWith("+")) {
                    phoneNumber.insert(0, "+");
                }
                phoneNumber.append(defaultCountryPrefix);

                formatPhoneNumber();

                // defaultCountry is still unassigned on this path, so the layout receives null as
                // the country and the full string length as the position.
                dialpadLayout.setNumber(defaultCountry, phoneNumber.toString(), phoneNumber.toString().length());
            }
        } else {
            // A stored ISO code that the repository no longer knows gives null. In that case no
            // prefix is added, but the empty number is still formatted and shown below.
            defaultCountry = CountryRepository.getInstance().getCountry(defaultCountryISO);

            if (defaultCountry != null) {
                //Add the + sign
                if (!phoneNumber.toString().startsWith("+")) {
                    // The prefix is appended only when the "+" had to be added. A builder that
                    // already starts with "+" is left as it is.
                    phoneNumber.insert(0, "+");
                    phoneNumber.append(defaultCountry.getParentPrefix());
                }
            }

            formatPhoneNumber();

            dialpadLayout.setNumber(defaultCountry, phoneNumber.toString(), phoneNumber.toString().length());
        }

        //Load the phone number from the bundle, in case of new intent
        if (getIntent().getExtras() != null && getIntent().getExtras().get("PHONE_NUMBER") != null && !getIntent().getExtras().getString("PHONE_NUMBER").equals("")) {
            // PHONE_NUMBER may hold several numbers separated by commas, as passed in through
            // newIntent. A single entry is applied directly, and more than one opens a chooser.
            final String[] phoneNumbers = getIntent().getExtras().getString("PHONE_NUMBER").split(",");

            if (phoneNumbers.length == 1) {
                applyPhoneNumber(phoneNumbers[0]);

                // Only the single-number path records the number as a recent chat address by
                // adding the fixed domain suffix to it.
                AppContainer.getInstance().getConversationManager().saveRecentJid(this, phoneNumbers[0] + "@chat.example");
            } else {
                final ArrayList<String> numberList = new ArrayList<String>();

                Collections.addAll(numberList, phoneNumbers);

                // The spinner is opened with performClick before its listener is attached. The
                // selection is only handled once the user picks, so attaching the listener after
                // opening still catches it.
                final DialogSpinner numberSpinner = new DialogSpinner(this);

                //Set the dialog title
                numberSpinner.setDialogTitle(R.string.spinner_label_select_number);

                //Create the adapter with the contacts
                ArrayAdapter<String> numberAdapter = new ArrayAdapter<String>(this, 2131559008, numberList);
                numberSpinner.setAdapter(numberAdapter);

                //Show the spinner
                numberSpinner.performClick();

                //Set the event when the dialog is clicked
                numberSpinner.setCustomListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes numberList, which holds the split entries in their
                        // original order.
                        applyPhoneNumber(numberList.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        //Do nothing
                    }
                });
            }
        } else {
            // Without a usable PHONE_NUMBER, the call-via extra is tried next. A PHONE_NUMBER that
            // is present but empty means the contact had no number, and only a toast is shown.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("BUNDLE_CALL_PHONE_VIA_WOOW") != null && !getIntent().getExtras().getString("BUNDLE_CALL_PHONE_VIA_WOOW").equals("")) {
                applyPhoneNumber(getIntent().getExtras().getString("BUNDLE_CALL_PHONE_VIA_WOOW"));
            } else if (getIntent().getExtras() != null && getIntent().getExtras().getString("PHONE_NUMBER") != null && getIntent().getExtras().getString("PHONE_NUMBER").equals("")) {
                Toast toast = Toast.makeText(this, getString(R.string.dialpad_activity_no_number_in_contact), Toast.LENGTH_LONG);
                // The text is centred after show() by reaching into the toast's default view,
                // which assumes that view is a LinearLayout whose first child is the TextView.
                toast.show();
                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        try {
            // Any balance above zero hides the no-credit popup. A balance of zero or below shows
            // it. If the session throws, the popup keeps whatever visibility the layout inflated
            // with.
            if (AppContainer.getInstance().getUserSession().getCreditInfo().getBalance() > 0) {
                dialpadLayout.getRlNoCreditPopup().setVisibility(View.GONE);
            } else {
                dialpadLayout.getRlNoCreditPopup().setVisibility(View.VISIBLE);
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }

        //Set the current view
        setContentView(dialpadLayout);
    }

    /**
     * Method called every time a new intent is sent to the activity
     *
     * @param intent Intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent lets onResume see the new intent's data URI. onCreate does
        // not run again, so the extras of a new intent are not re-read here.
        this.setIntent(intent);
    }

    /**
     * Method that is called when the activities on the top of this one return a value
     *
     * @param requestCode Integer
     * @param resultCode  Integer
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //The new contact screen returned
        if (requestCode == 5565) {
            // Request code 5565 is the new-contact screen started from onCreateOrAddContact. Only
            // RESULT_OK closes the dialer, and the toast appears only when a name came back.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("name")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.profile_contact_added_successfully, data.getStringExtra("name")), Toast.LENGTH_LONG).show();
                }

                //Finished
                finish();
            }
        } else if (data != null) {
            //Request the addressbook
            if (requestCode == 10035) {
                //Load all the numbers of the picked contact
                final List<PhoneContact> contacts = ContactsReader.readPhoneNumbers(this, data.getData().getLastPathSegment());

                //Try to find if there is any numbers
                if (contacts != null && !contacts.isEmpty()) {
                    //We have only one number
                    if (contacts.size() == 1) {
                        applyPhoneNumber(contacts.get(0).getNumber());
                    } else {
                        //Show the dialog
                        final OptionsDialog.Builder mBuilder = new OptionsDialog.Builder(this);

                        for (int i = 0; i < contacts.size(); ++i) {
                            // Each runnable keeps its own final copy of the loop index, because an
                            // anonymous class can only capture effectively final locals.
                            final int selected = i;
                            mBuilder.addItem(contacts.get(i).getFormattedNumber() + "  " + contacts.get(i).getName(), new Runnable() {
                                public void run() {
                                    applyPhoneNumber(contacts.get(selected).getNumber());
                                }
                            });
                        }

                        mBuilder.build().show();
                    }
                } else {
                    Toast toast = Toast.makeText(this, getString(R.string.dialpad_activity_no_number_in_contact), Toast.LENGTH_LONG);
                    toast.show();
                    ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } else {
                // Any other request code that returns data is treated as a country pick, including
                // 100 from onSendPressed. An unknown or missing ISO code makes the lookup return
                // null, and the result is ignored.
                String isoCode = data.getStringExtra("COUNTRY_RESULT_ISO");

                CountryObject country = CountryRepository.getInstance().getCountry(isoCode);

                if (country != null) {
                    // The prefix is swapped first and the "+" is ensured afterwards, because
                    // replaceCountryCode may add a bare prefix with no "+".
                    replaceCountryCode(country);

                    //Add the + sign
                    if (!phoneNumber.toString().startsWith("+")) {
                        phoneNumber.insert(0, "+");
                    }

                    //Set the flag
                    dialpadLayout.setCountryFlagSelected(true);

                    //Format the number
                    formatPhoneNumber();

                    //Set the number on the screen
                    dialpadLayout.setNumber(country, phoneNumber.toString(), phoneNumber.toString().length());

                    //Store the country
                    AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setString("default_country_in_dialpad", country.getIsoCode());

                    //Disable the flag
                    dialpadLayout.setCountryFlagSelected(false);
                }
            }
        }
    }

    /**
     * Method called every time a broadcast was received
     *
     * @param intent Intent
     */
    @Override
    public void onBroadcastIntent(final Intent intent) {
        // The account update refreshes the credit shown. The countries update makes the layout
        // resolve the country again from its current text. Both checks run before the base class
        // sees the broadcast.
        if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
            refreshCredit();
        }

        if (intent.getAction().equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED")) {
            dialpadLayout.updateCountryFromText();
        }

        super.onBroadcastIntent(intent);
    }

    /**
     * Method called every time the user allows or disallows a given permission
     *
     * @param requestCode  Integer
     * @param permissions  String[]
     * @param grantResults Integer[]
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //Forward the result to the permissions manager
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        switch (requestCode) {
            // Case 0 comes from onContactsClicked, which asks for WRITE_CONTACTS then
            // READ_CONTACTS, so index 1 is the read permission that is stored. The picker opens
            // and contact syncing starts only when both are granted.
            case 0: {
                if (grantResults.length > 0) {
                    final boolean success = grantResults[0] == PERMISSION_GRANTED;
                    final boolean success2 = grantResults[1] == PERMISSION_GRANTED;

                    //Store the value
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_contacts", success2);

                    //Show the address book
                    if (success && success2) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 10035);

                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Keypad_AddressBook", null);

                        AppContainer.getInstance().getUserCache().startContactsSync(this);
                        AppContainer.getInstance().getContactManager().requestUserLogProfiles(this);
                    }
                }
                break;
            }
            // Case 1 comes from onResume, which asks for READ_CONTACTS then WRITE_CONTACTS, so
            // index 0 is the read permission. With both granted, the number behind the intent's
            // contacts URI is loaded.
            case 1: {
                if (grantResults.length > 0) {
                    final boolean hasPermissionFromWebPage = grantResults[0] == PERMISSION_GRANTED;
                    final boolean hasPermissionFromPopup = grantResults[1] == PERMISSION_GRANTED;

                    //Store the value
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_contacts", hasPermissionFromWebPage);

                    //Load the number of the contact
                    if (hasPermissionFromWebPage && hasPermissionFromPopup) {
                        loadNumberFromContact();

                        refreshCredit();
                    }
                }
                break;
            }
        }
    }

    /**
     * Method that will refresh the credit shown on the dialpad
     */
    private void refreshCredit() {
        try {
            // The balance goes to the model as progress with the flag set to true. A session
            // failure is only logged and leaves the shown value unchanged.
            dialpadModel.setProgress(AppContainer.getInstance().getUserSession().getCreditInfo().getBalance(), true);
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method called every time the activity is visible again
     */
    @Override
    protected void onResume() {
        if (delegate.broadcastReceiver != null) {
            // The countries receiver is registered before the base onResume and the account
            // receiver after it. Both use the delegate's receiver and are skipped when it is null.
            AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));
        }

        super.onResume();

        if (delegate.broadcastReceiver != null) {
            AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
        }

        // A data string that mentions the Android contacts authority means the dialer was opened
        // on a contact entry. The number is read only with both contact permissions, and otherwise
        // a permission dialog answered under request code 1 is shown.
        if (getIntent() != null && getIntent().getDataString() != null && getIntent().getDataString().contains("com.android.contacts")) {
            PermissionDialogManager permissionsManager = AppContainer.getInstance().getPermissionDialogManager();

            if (permissionsManager.isPermissionGranted(this, Manifest.permission.READ_CONTACTS) && permissionsManager.isPermissionGranted(this, Manifest.permission.WRITE_CONTACTS)) {
                loadNumberFromContact();
            } else {
                permissionsManager.showPermissionDialog(null, this, false, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, new Drawable[]{getResources().getDrawable(R.drawable.left_ic_contacts_disabled_dialog)}, getString(R.string.permission_dialog_req_desc_all, UrlLauncher.buildUrl(this, "/policies/privacy")), getString(R.string.permission_dialog_req_label_read_contacts), 1);
            }
        }

        // Credit is refreshed on every resume, whether or not a contact number was loaded.
        refreshCredit();
    }

    /**************************************************************************
     * Util Methods
     **************************************************************************/

    private StringBuilder phoneNumber = new StringBuilder();

    /**
     * Inserts a key's value into the shared number at the cursor, or over the selected range. It
     * then turns a leading international exit code into "+". A selection of -1 and -1 means no
     * cursor, so the key goes at the end. A range selection replaces that range, which is why cp
     * is only needed for the insert path.
     */
    public void insertDialKey(final DialpadNumbersLayout.DialpadKey key, int selectionStart, int selectionEnd) {
        int cp = 0;
        final int length = phoneNumber.length();

        //Set the right cursor position if no characters are selected
        if (selectionStart == -1 && selectionEnd == -1) {
            cp = length;
        } else if (selectionStart == selectionEnd) {
            cp = selectionStart;
        }

        if (selectionStart != selectionEnd) {
            phoneNumber.replace(selectionStart, selectionEnd, key.getValue());
        } else {
            phoneNumber.insert(cp, key.getValue());
        }

        // A number that is exactly "00" or "011" after the key press becomes the PLUS key's value.
        // For example, typing "0" after "0" yields "00", which becomes "+".
        if (phoneNumber.toString().equals("00")) {
            phoneNumber.delete(0, phoneNumber.length());
            phoneNumber.append(DialpadNumbersLayout.DialpadKey.PLUS.getValue());
        }

        if (phoneNumber.toString().equals("011")) {
            phoneNumber.delete(0, phoneNumber.length());
            phoneNumber.append(DialpadNumbersLayout.DialpadKey.PLUS.getValue());
        }

        //Replace the number with +
        if (phoneNumber.toString().startsWith("00")) {
            // When the exit code sits in front of other digits, the span up to one past
            // selectionEnd becomes "+". For example, with "049" and the cursor at 1, typing "0"
            // gives "0049", and replacing indices 0 to 2 gives "+49".
            phoneNumber.replace(0, selectionEnd + 1, "+");
        }

        if (phoneNumber.toString().startsWith("011")) {
            phoneNumber.replace(0, selectionEnd + 1, "+");
        }
    }

    /**
     * Method that will apply and format a given phone number to the screen
     *
     * @param phoneNumber String
     */
    private void applyPhoneNumber(String phoneNumber) {
        //Always reset the string
        this.phoneNumber.delete(0, this.phoneNumber.length());

        //Replace the start
        if (phoneNumber.startsWith("00")) {
            // Only the first exit code is rewritten. After "00" becomes "+", the "011" check can
            // no longer match.
            phoneNumber = phoneNumber.replaceFirst("00", "+");
        }

        if (phoneNumber.startsWith("011")) {
            phoneNumber = phoneNumber.replaceFirst("011", "+");
        }

        //Check if it is identified on the list of countries
        CountryObject country = CountryRepository.getInstance().findCountryByPhone(phoneNumber);

        // The extras flag stays raised for every setNumber call in this method and is cleared at
        // the end, including when the session lookup throws.
        dialpadLayout.setPhoneNumberFromExtras(true);

        //The country was found
        if (country != null) {
            if (!phoneNumber.startsWith("+")) {
                phoneNumber = "+" + phoneNumber;
            }

            // With a matched country the number is used as given, plus a leading "+" when it lacks
            // one.
            this.phoneNumber.append(phoneNumber);

            formatPhoneNumber();

            //Set the number
            dialpadLayout.setNumber(country, this.phoneNumber.toString(), this.phoneNumber.toString().length());
        } else {
            try {
                // An unmatched number is treated as local to a fallback country: the stored
                // dialpad country first, then the user profile's country. If the profile country
                // is null, nothing is appended and the screen is not updated.
                String defaultCountryCode = AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readString("default_country_in_dialpad", null);

                if (TextUtils.isEmpty(defaultCountryCode)) {
                    String defaultCountry = AppContainer.getInstance().getUserSession().getUserProfile().getCountry();

                    if (defaultCountry != null) {
                        CountryObject tmpCountryObject = CountryRepository.getInstance().getCountry(defaultCountry);

                        if (tmpCountryObject != null) {
                            //Add the + sign
                            if (!this.phoneNumber.toString().startsWith("+")) {
                                this.phoneNumber.insert(0, "+");
                            }

                            // The builder was just cleared, so the "+" check always inserts here.
                            // For example, with prefix "44" and input "7700900123", the buffer
                            // becomes "+447700900123" before formatting.
                            this.phoneNumber.append(tmpCountryObject.getParentPrefix() + phoneNumber);

                            formatPhoneNumber();

                            //Set the number on the screen
                            dialpadLayout.setNumber(tmpCountryObject, this.phoneNumber.toString(), this.phoneNumber.toString().length());
                        } else {
                            // An unknown fallback country leaves the number as given, unformatted
                            // and shown with no country.
                            this.phoneNumber.append(phoneNumber);

                            dialpadLayout.setNumber(null, this.phoneNumber.toString(), this.phoneNumber.toString().length());
                        }
                    }
                } else {
                    CountryObject countryObject = CountryRepository.getInstance().getCountry(defaultCountryCode);

                    if (countryObject != null) {
                        //Add the + sign
                        if (!this.phoneNumber.toString().startsWith("+")) {
                            this.phoneNumber.insert(0, "+");
                        }

                        this.phoneNumber.append(countryObject.getParentPrefix() + phoneNumber);

                        formatPhoneNumber();

                        //Set the number on the screen
                        dialpadLayout.setNumber(countryObject, this.phoneNumber.toString(), this.phoneNumber.toString().length());
                    } else {
                        this.phoneNumber.append(phoneNumber);

                        dialpadLayout.setNumber(null, this.phoneNumber.toString(), this.phoneNumber.toString().length());
                    }
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        dialpadLayout.setPhoneNumberFromExtras(false);
    }

    /**
     * Method that will restore the phone number from the last selected contact
     */
    private void loadNumberFromContact() {
        // Only the NUMBER column of the first row from the intent's data URI is used.
        Cursor cur = getContentResolver().query(Uri.parse(getIntent().getDataString()), new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);

        // moveToFirst returns false for an empty result, and nothing is applied in that case. The
        // cursor is still closed below.
        if (cur != null && cur.moveToFirst()) {
            //Get the right number
            String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            applyPhoneNumber(number);
        }

        //Close the cursor
        if (cur != null) {
            cur.close();
        }
    }

    /**
     * Swaps the country prefix at the front of the number for the new country's prefix. With no
     * country matched in the current text, the new prefix is simply put in front; for example, an
     * empty buffer becomes "44", and the caller then adds the "+".
     */
    private void replaceCountryCode(CountryObject newCountry) {
        final String text = phoneNumber.toString();

        CountryObject oldCountryObject = CountryRepository.getInstance().findCountryByPhone(text);

        if (oldCountryObject == null) {
            phoneNumber.insert(0, newCountry.getParentPrefix());
            return;
        }

        final String phoneNumberStripped = UiUtils.stripFormatting(text);

        // A stripped number that does not start with the old country's prefix is left unchanged.
        if (!phoneNumberStripped.startsWith(oldCountryObject.getParentPrefix())) {
            return;
        }

        // For example, stripped "4912345" with old prefix "49" and new prefix "33" gives
        // "3312345". The formatting is not kept, so the caller reformats afterwards.
        final String numberWithNewPrefix = newCountry.getParentPrefix() + phoneNumberStripped.substring(oldCountryObject.getParentPrefix().length());

        phoneNumber.delete(0, phoneNumber.length());
        phoneNumber.append(numberWithNewPrefix);
    }

    /**
     * Counts the dialable characters (digits, '*', '#' and '+') at indices below pos, skipping
     * spaces and other formatting. The result is a position that stays the same across
     * reformatting. For example, "+44 20" with pos 4 gives 3. A pos beyond the length counts the
     * whole string, and a pos of 0 or less counts nothing.
     */
    private int countDigitsBefore(int pos) {
        int count = 0;
        for (int i = 0; i < phoneNumber.length(); ++i) {
            if (i < pos) {
                if (Character.isDigit(phoneNumber.charAt(i)) || phoneNumber.charAt(i) == '*' || phoneNumber.charAt(i) == '#' || phoneNumber.charAt(i) == '+') {
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * Rewrites the shared number in display form. International formatting is used only when the
     * number validates and has no '*', no '#' and no '+' after the first character; for example,
     * "+1*23" falls back to plain formatting. Either way the builder's contents are replaced.
     */
    private void formatPhoneNumber() {
        PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo(phoneNumber.toString());

        final boolean isValidPhoneNumber = phoneNumberInfo.isValidNumberLegacy(this);
        final boolean hasNoSpecialChars = phoneNumber.toString().indexOf("+", 1) < 0 && !phoneNumber.toString().contains("*") && !phoneNumber.toString().contains("#");

        if (isValidPhoneNumber && hasNoSpecialChars) {
            String formattedPhoneNumber = UiUtils.formatInternational(phoneNumber.toString(), false);

            //If the number is formatted replace it up
            phoneNumber.delete(0, phoneNumber.length());
            phoneNumber.append(formattedPhoneNumber);
        } else {
            //Fallback formatting of the number
            String formattedPhoneNumber = UiUtils.formatPlain(phoneNumber.toString());

            //If the number is formatted replace it up
            phoneNumber.delete(0, phoneNumber.length());
            phoneNumber.append(formattedPhoneNumber);
        }
    }

    /**
     * Deletes at the cursor or over a selection and reports whether the leading "+" was removed. A
     * cursor of -1 means the end of the number. When the character before the cursor is a space,
     * the digit before that space is removed instead, so a delete never only eats formatting.
     */
    private boolean deleteDigits(int selStart, int selEnd) {
        boolean removedPlus = false;

        if (selStart == selEnd) {
            // A cursor at position 0 has nothing before it, so nothing is deleted and the method
            // returns false.
            if (selEnd == 0) {
                //do nothing
            } else if (selEnd == -1) {
                int l = phoneNumber.length();
                if (phoneNumber.charAt(l - 1) == ' ') {
                    phoneNumber.deleteCharAt(l - 2);
                } else {
                    phoneNumber.deleteCharAt(l - 1);
                }
            } else if (selEnd == 1 && phoneNumber.charAt(selEnd - 1) == '+') {
                phoneNumber.delete(0, selEnd);
                removedPlus = true;
            } else {
                if (phoneNumber.charAt(selEnd - 1) == ' ') {
                    phoneNumber.deleteCharAt(selEnd - 2);
                } else {
                    phoneNumber.deleteCharAt(selEnd - 1);
                }
            }
        } else {
            // A range selection removes exactly the selected characters, with no check for spaces
            // or a leading "+".
            phoneNumber.delete(selStart, selEnd);
        }

        return removedPlus;
    }

    /**
     * Listener for the actions of the dialpad view
     */
    private DialpadLayout.DialpadListener viewListener = new DialpadLayout.DialpadListener() {
        // The voicemail key acts as the back key.
        @Override
        public void onVoicemailPressed() {
            onBackPressed();
        }

        @Override
        public void onCallButtonClicked() {
            // Spaces and other formatting are stripped before the number is handed to CallHelper.
            String phoneNumberWS = UiUtils.stripFormatting(phoneNumber.toString());

            CallHelper.dialNumber(DialpadActivity.this, phoneNumberWS);

            //Track the call made from the keypad
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Keypad_Call", null);
        }

        @Override
        public void onMoreClicked() {
            final com.velvevel.talk.views.customwidgets.OptionsDialog.OptionsDialogBuilder mBuilder = new com.velvevel.talk.views.customwidgets.OptionsDialog.OptionsDialogBuilder(DialpadActivity.this);

            final View buttonHolder = dialpadLayout.getMoreButton();

            // The options menu is positioned from the More button's left, right and bottom edges,
            // so it opens centred under that button.
            mBuilder.setCenteredOffset(buttonHolder.getLeft(), buttonHolder.getRight());
            mBuilder.setGravity(buttonHolder.getBottom());
            mBuilder.setCancelable(true);
            mBuilder.setEnabledFlag(true);

            mBuilder.addButtonById(R.string.dialpad_activity_ratesheet, new Runnable() {
                public void run() {
                    openWebPage("/talk/calling-rates");
                }
            });

            mBuilder.addButtonById(R.string.dialpad_activity_callerid, new Runnable() {
                public void run() {
                    openWebPage("/talk/caller-id");
                }
            });

            mBuilder.addButtonById(R.string.dialpad_activity_forwarding, new Runnable() {
                public void run() {
                    openWebPage("/talk/call-forwarding");
                }
            });

            mBuilder.addButtonById(R.string.dialpad_activity_call_history, new Runnable() {
                public void run() {
                    openWebPage("/talk/call-history");
                }
            });

            mBuilder.addButtonById(R.string.dialpad_activity_virtual_number, new Runnable() {
                public void run() {
                    openWebPage("/talk/virtual-number");
                }
            });

            mBuilder.create().show();
        }

        @Override
        public void onDeleteLongPressed() {
            // A long press on delete empties the number and shows it with no country and a
            // position of 0.
            phoneNumber.delete(0, phoneNumber.length());

            dialpadLayout.setNumber(null, phoneNumber.toString(), 0);
        }

        @Override
        public void onCreateOrAddContact(DialpadLayout.ContactAction action, String number) {
            String originalPhoneNumber = UiUtils.stripFormatting(number);

            // A number that is blank or rejected by the input validator shows a toast and opens no
            // contact screen.
            if (originalPhoneNumber.trim().equals("") || !InputUtils.isAllowedByValidator(DialpadActivity.this, originalPhoneNumber.trim())) {
                Toast.makeText(DialpadActivity.this, getString(R.string.phone_number_is_not_valid), Toast.LENGTH_LONG).show();
                return;
            }

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Keypad_AddContact", null);

            switch (action) {
                // Adding to an existing contact closes the dialer at once. The event after
                // finish() still runs, because finish() does not end the method.
                case ADD_TO_EXISTING:
                    Intent existingContactIntent = new Intent(DialpadActivity.this, AddPhoneNumberToExistingContactActivity.class);
                    existingContactIntent.putExtra(inputPhoneNumberKey, originalPhoneNumber);
                    startActivity(existingContactIntent);

                    //Finish the activity
                    finish();

                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Keypad_Add2Existing", null);
                    break;
                // Creating a contact waits for a result under 5565, so the dialer only closes once
                // onActivityResult receives RESULT_OK.
                case CREATE_NEW_CONTACT:
                    Intent newContactIntent = new Intent(DialpadActivity.this, EditContactProfileActivity.class);
                    newContactIntent.putExtra("FriendProfileActivity.BUNDLE_ADDRESSBOOK", true);
                    newContactIntent.putExtra(inputPhoneNumberKey, originalPhoneNumber);
                    startActivityForResult(newContactIntent, 5565);

                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Keypad_CreateNewC", null);
                    break;
            }
        }

        @Override
        public void onNumberPressed(DialpadNumbersLayout.DialpadKey key, int selectionStart, int selectionEnd) {
            // Handles a key press: inserts the key, re-adds "+" when a country is recognised,
            // computes the new position, reformats, and pushes the result to the layout.
            int countStart = -1;

            String previousPhoneNumber = phoneNumber.toString();

            insertDialKey(key, selectionStart, selectionEnd);

            CountryObject existingCountryObject = CountryRepository.getInstance().findCountryByPhone(phoneNumber.toString());

            boolean appendedPlus = false;

            // A "+" added here moves every later character by one, so selectionEnd is increased to
            // keep the position in step.
            if (existingCountryObject != null && !phoneNumber.toString().startsWith("+")) {
                phoneNumber.insert(0, "+");
                selectionEnd++;
                appendedPlus = true;
            }

            // A range selection counts from just past its start, unless a "+" was added. Otherwise
            // the count runs from just past the cursor end.
            if (selectionStart != selectionEnd && !appendedPlus) {
                countStart = countDigitsBefore(selectionStart + 1);
            } else {
                countStart = countDigitsBefore(selectionEnd + 1);
            }

            formatPhoneNumber();

            String newPhoneNumber = phoneNumber.toString();

            // When the formatted text matches the text before the key press, the count is reduced
            // by one.
            if(newPhoneNumber.equals(previousPhoneNumber)) {
                countStart--;
            }

            dialpadLayout.setNumber(existingCountryObject, newPhoneNumber, countStart);
        }

        @Override
        public void onDeletePressed(int selectionStart, int selectionEnd) {
            // Handles a delete. The position is counted from one before the cursor end, after any
            // "+" has been re-added.
            boolean deletedPlus = deleteDigits(selectionStart, selectionEnd);

            CountryObject countryObject = CountryRepository.getInstance().findCountryByPhone(phoneNumber.toString());

            // A "+" is re-added only when a country is still recognised and the user did not just
            // delete the "+". This way a deliberately removed "+" stays removed.
            if (countryObject != null && !phoneNumber.toString().startsWith("+") && !deletedPlus) {
                phoneNumber.insert(0, "+");
                selectionEnd ++;
            }

            int digits = countDigitsBefore(selectionEnd - 1);

            // Formatting is skipped after removing the "+", so the digits stay exactly as they
            // were.
            if (!deletedPlus) {
                formatPhoneNumber();
            }

            dialpadLayout.setNumber(countryObject, phoneNumber.toString(), digits);
        }

        @Override
        public void onNumberChanged(String text) {
            // Text edited directly in the layout replaces the shared number, so later key presses
            // work on what is shown.
            phoneNumber.delete(0, phoneNumber.length());
            phoneNumber.append(text);
        }

        @Override
        public void onSendPressed() {
            //Open the activity to search for countries
            Intent intent = new Intent(DialpadActivity.this, SearchCountryActivity.class);
            // The search screen's result arrives in onActivityResult under request code 100 and is
            // handled by its country branch.
            startActivityForResult(intent, 100);
        }

        @Override
        public void onCreditClicked() {
            // When the access check fails, the credit link is not opened and no event is tracked.
            if (!UiUtils.checkAccess(DialpadActivity.this, true)) {
                return;
            }

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Keypad_Credit", null);

            //Open the web link
            UrlLauncher.openMainLink(DialpadActivity.this, "/account/buy-credit");
        }

        @Override
        public void onContactsClicked() {
            // With both contact permissions, the picker opens under 10035. Otherwise the dialog
            // asks for WRITE_CONTACTS then READ_CONTACTS under request code 0, an order that
            // onRequestPermissionsResult relies on for its indices.
            if (AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(DialpadActivity.this, Manifest.permission.READ_CONTACTS) &&
                    AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(DialpadActivity.this, Manifest.permission.WRITE_CONTACTS)) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 10035);

                AppContainer.getInstance().getOfflineManager().trackEvent("A_Keypad_AddressBook", null);
            } else {
                PermissionDialogManager permissionsManager = AppContainer.getInstance().getPermissionDialogManager();

                Drawable[] imgForPermission = new Drawable[1];
                imgForPermission[0] = getResources().getDrawable(R.drawable.left_ic_contacts_disabled_dialog);

                final String description = getString(R.string.permission_dialog_req_desc_all, UrlLauncher.buildUrl(DialpadActivity.this, "/policies/privacy"));

                permissionsManager.showPermissionDialog(null, DialpadActivity.this, false, new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, imgForPermission, description, getString(R.string.permission_dialog_req_label_read_contacts), 0);
            }
        }

        @Override
        public void onCallPressed() {
            // The call-rates key opens the same page as the rate sheet entry in the More menu.
            DialpadActivity.this.openWebPage("/talk/calling-rates");
        }
    };

    /**
     * Method that will open a given link from the web server
     *
     * @param path String
     */
    public void openWebPage(String path) {
        // Every web page opened from this screen goes through the same access check. When it
        // returns false, nothing is opened.
        if (!UiUtils.checkAccess(DialpadActivity.this, true)) {
            return;
        }

        UrlLauncher.openMainLink(DialpadActivity.this, path);
    }

    /**
     * Create the intent that will be used for this activity
     *
     * @param context     Context
     * @param phoneNumber String
     * @return Intent
     */
    public static Intent newIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, DialpadActivity.class);
        // The value may list several numbers separated by commas. onCreate reads it and shows a
        // chooser when there is more than one.
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        return intent;
    }
}

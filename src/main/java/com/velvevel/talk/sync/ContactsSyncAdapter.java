/*
 * Mirrors the contacts returned by ContactsReader into raw contacts owned by one sync account.
 * syncContacts loads the account's existing raw contacts keyed by their SYNC1 value. It then
 * compares each address-book contact with its stored entry and calls replaceContact when the
 * contact is new or its phone list looks different. replaceContact rewrites a contact in one
 * batch: it deletes the account's raw contact with the same SYNC1, then inserts a fresh raw
 * contact with its name, phone and profile data rows. The static resolver is assigned by
 * syncContacts and read by replaceContact, so syncContacts must run before replaceContact is
 * called.
 */
package com.velvevel.talk.sync;

import android.accounts.Account;
import android.accounts.OperationCanceledException;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.webservice.PhoneContact;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ContactsReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Kept from construction and passed to syncContacts on every sync run.
     */
    private final Context context;
    /**
     * Shared by every instance and call, and reassigned at the start of each syncContacts run.
     */
    private static ContentResolver resolver = null;

    public ContactsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);

        this.context = context;
    }

    /**
     * accountId is passed to applyBatch as the provider authority; syncContacts supplies the sync
     * authority here. The display name doubles as the matching key, so two contacts with the same
     * name replace each other.
     */
    public static void replaceContact(Context con, AddressBookContact contact, Account account, String accountId) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();

        //remove the contact (if it is there is to update its info...
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI);
        // Deleting first leaves at most one raw contact per name for this account. If nothing
        // matches, the delete removes no rows and the inserts still run.
        builder.withSelection(ContactsContract.RawContacts.ACCOUNT_NAME + "=? "
                + " AND " + ContactsContract.RawContacts.ACCOUNT_TYPE + "=? "
                + " AND " + ContactsContract.RawContacts.SYNC1 + "=? "
            , new String[]{account.name, account.type, contact.getNameToShow()});
        operationList.add(builder.build());

        // Create our RawContact
        builder = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI);
        builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, account.name);
        builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, account.type);
        // SYNC1 is the key that loadRawContacts reads back. SYNC2 holds joinGroups(), which
        // RawContactInfo splits on commas to count and compare phone entries.
        builder.withValue(ContactsContract.RawContacts.SYNC1, contact.getNameToShow());
        builder.withValue(ContactsContract.RawContacts.SYNC2, contact.joinGroups());
        builder.withValue(ContactsContract.RawContacts.AGGREGATION_MODE, ContactsContract.RawContacts.AGGREGATION_MODE_DEFAULT);
        operationList.add(builder.build());

            // Create a Data record of common type 'StructuredName' for our RawContact
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            // Back reference 1 points at the result of operationList index 1, the raw contact
            // insert; index 0 is the delete. Adding an operation before it means updating every
            // back reference below.
            builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 1);
            builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getNameToShow());
            operationList.add(builder.build());

            //other fields...
            if (contact.getGroups() != null && contact.getGroups().size() > 0) {
                for (PhoneContact em : contact.getGroups()) {
                    builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                    builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 1);
                    builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    // Phone.DATA1 is the phone number column. It receives getEmail(), the same
                    // value syncContacts later looks for in SYNC2.
                    builder.withValue(ContactsContract.CommonDataKinds.Phone.DATA1, em.getEmail());
                    operationList.add(builder.build());
                    //INFO: hack to woow contacts..
                    builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                    builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 1);
                    // Custom-mimetype row holding the display name in DATA1 and the entry's number
                    // in DATA2. DATA3 holds a title built from a string resource, with that number
                    // as its format argument.
                    builder.withValue(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/vnd.com.woow.talk.account.profile");
                    builder.withValue(ContactsContract.Data.DATA1, contact.getNameToShow());
                    builder.withValue(ContactsContract.Data.DATA2, em.getNumber());
                    builder.withValue(ContactsContract.Data.DATA3, String.format(con.getString(R.string.datasync_profile_title), em.getNumber()));
                    operationList.add(builder.build());
                }
            }

        //run
        try {
            // At least three operations have been added by now, so this guard always passes.
            if (!operationList.isEmpty()){
                // Operations run in list order so the back references resolve. Any exception is
                // printed and swallowed, so one failed contact does not stop the loop in
                // syncContacts.
                resolver.applyBatch(accountId, operationList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns an empty map when the query yields no rows or a null cursor. Rows sharing a SYNC1
     * value collapse to the last one read.
     */
    private static Map<String, RawContactInfo> loadRawContacts(ContentResolver resolver, Account account) {

        // Load the local Profiles contacts
        Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, account.name)
                .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, account.type)
                .build();

        // Column order here fixes the indexes read below: 0 is the row id, 1 is SYNC1 and 2 is
        // SYNC2.
        Cursor cursor = resolver.query(rawContactUri, new String[] { BaseColumns._ID,
                ContactsContract.RawContacts.SYNC1,ContactsContract.RawContacts.SYNC2 }, null, null, null);

        Map<String, RawContactInfo> localContacts = new HashMap<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                RawContactInfo contact = new RawContactInfo(cursor.getLong(0), cursor.getString(1),cursor.getString(2));
                localContacts.put(contact.displayName, contact);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return localContacts;
    }

    /**
     * Decides, for each address-book contact, whether to rebuild it. Contacts already stored under
     * the same name with matching phone entries are left untouched.
     */
    public static void syncContacts(Context context, Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws OperationCanceledException {

        resolver = context.getContentResolver();
        Map<String, RawContactInfo> localContacts = loadRawContacts(resolver, account);

        List<AddressBookContact> registeredContacts = ContactsReader.getAddressBookContacts(context);

        for (AddressBookContact reg : registeredContacts) {
            String name = reg.getNameToShow();
            // Contacts are matched only by display name.
            if (localContacts.containsKey(reg.getNameToShow()) == false) {
                replaceContact(context, reg, account, authority);
                // A null value marks the name as written in this run. A later contact with the
                // same name reaches the null check below and is skipped.
                localContacts.put(reg.getNameToShow(), null);
            } else {
                RawContactInfo localRegContact = localContacts.get(reg.getNameToShow());
                if (localRegContact == null) {
                    continue;
                }
                // When SYNC2 was null, phoneCount is 0. The contains loop below is then reached
                // only with an empty group list, so it never reads the null string.
                if (localRegContact.phones == null) {
                    replaceContact(context, reg, account, authority);
                }
                // Example: SYNC2 "111,222" gives phoneCount 2, so a contact now holding 3 entries
                // differs and is rebuilt.
                if (localRegContact.phoneCount != reg.getGroups().size()) {
                    replaceContact(context, reg, account, authority);
                } else {

                    for (PhoneContact em : reg.getGroups()) {
                        // String.contains tests for a substring of the comma-joined SYNC2 text. An
                        // entry therefore matches if it appears anywhere in that text, even inside
                        // a longer entry.
                        if (localRegContact.phones.contains(em.getEmail()) == false) {
                            //INFO: there's a new phone number to add...
                            replaceContact(context, reg, account, authority);
                            // One rebuild rewrites all of the contact's rows, so no further
                            // entries need checking.
                            break;
                        }
                    }
                }
            }
        }
    }



    /**
     * Called by the sync framework on a background thread. Only cancellation is caught here;
     * runtime exceptions from syncContacts propagate.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        AppLogger.debug("CONTACTS_WARNING", "ContactsSyncAdapter.onPerformSync() -> begin");

        try {
            syncContacts(context, account, extras, authority, provider, syncResult);
        } catch (OperationCanceledException e) {
            AppLogger.debug("CONTACTS_WARNING", "ContactsSyncAdapter.onPerformSync() -> canceled");
        }

        AppLogger.debug("CONTACTS_WARNING", "ContactsSyncAdapter.onPerformSync() -> end");
    }

    /**
     * Snapshot of one stored raw contact: its id, SYNC1 as displayName, SYNC2 as phones, and
     * phoneCount, the number of non-empty comma-separated entries in phones.
     */
    private static class RawContactInfo {
        String displayName;
        private int phoneCount = 0;
        private String phones;
        public Long rawContactId;
        public RawContactInfo(Long rid, String displayName, String val) {
            this.displayName = displayName;
            rawContactId = rid;
            phones = val;
            // Example: "111,,222," splits into "111", "" and "222", because String.split drops
            // trailing empty strings. The empty entry is skipped, giving phoneCount 2; null or
            // empty text leaves 0.
            if (phones != null && phones.length() > 0) {
                String[] list = phones.split(",");
                for (int i = 0; i < list.length; i++) {
                    if (list[i].length() > 0) {
                        phoneCount++;
                    }
                }
            }

        }
    }
}

package com.velvevel.talk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.velvevel.talk.pojos.webservice.PhoneContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's address book (ContactsContract): the contacts that have a phone number,
 * with their numbers.
 */
public class ContactsReader {

    private static final String TAG = "ContactsReader";

    private static final String[] CONTACT_PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.Contacts.SORT_KEY_PRIMARY,
            ContactsContract.Contacts.PHOTO_URI,
            ContactsContract.Contacts.STARRED,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.LAST_TIME_CONTACTED
    };

    private static final String[] PHONE_PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.LABEL,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY
    };

    /**
     * All contacts with a phone number, sorted by their sort key.
     */
    public static ArrayList<AddressBookContact> readContacts(Context context) {
        return read(context, ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1", null);
    }

    public static ArrayList<AddressBookContact> readAddressBook(Context context) {
        return readContacts(context);
    }

    public static List<AddressBookContact> getAddressBookContacts(Context context) {
        return readContacts(context);
    }

    /**
     * The contact with the given id, or null when there is none.
     */
    public static AddressBookContact readContact(Context context, String contactId) {
        if (TextUtils.isEmpty(contactId)) {
            return null;
        }
        ArrayList<AddressBookContact> contacts = read(context, ContactsContract.Contacts._ID + " = ?", new String[]{contactId});
        if (contacts.isEmpty()) {
            return null;
        }
        AddressBookContact contact = contacts.get(0);
        addDetails(context, contact, contactId);
        return contact;
    }

    /**
     * Adds e-mails, the first postal address's city and country, and the note.
     */
    private static void addDetails(Context context, AddressBookContact contact, String contactId) {
        List<AccountIdentity> emails = new ArrayList<>();
        Cursor cursor = query(context, ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
                        ContactsContract.Data.DATA3, ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                        ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY},
                ContactsContract.Data.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String mimeType = cursor.getString(0);
                    if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        CharSequence label = ContactsContract.CommonDataKinds.Email.getTypeLabel(
                                context.getResources(), cursor.getInt(2), cursor.getString(3));
                        emails.add(new AccountIdentity(cursor.getString(1), label != null ? label.toString() : null));
                    } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)
                            && contact.getCity() == null && contact.getCountry() == null) {
                        contact.setCity(cursor.getString(4));
                        contact.setCountry(cursor.getString(5));
                    } else if (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE.equals(mimeType)
                            && contact.getNote() == null) {
                        contact.setNote(cursor.getString(1));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        contact.setEmails(emails);
    }

    /**
     * The phone numbers of one contact.
     */
    public static List<PhoneContact> readPhoneNumbers(Context context, String contactId) {
        List<PhoneContact> result = new ArrayList<>();
        if (TextUtils.isEmpty(contactId)) {
            return result;
        }
        Cursor cursor = query(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                result.add(phoneEntry(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * One row of PHONE_PROJECTION as a phone entry. ContactsSyncAdapter writes an entry's e-mail as
     * the phone row of the mirrored contact and keeps it in SYNC2, so it holds the number too.
     */
    private static PhoneContact phoneEntry(Cursor cursor) {
        PhoneContact phone = new PhoneContact();
        phone.setNumber(cursor.getString(1));
        phone.setName(cursor.getString(4));
        phone.setEmail(cursor.getString(1));
        return phone;
    }

    /**
     * The first phone number of the contact, with the contact's name; null when it has none.
     */
    public static PhoneContact findContactById(Context context, String contactId) {
        List<PhoneContact> numbers = readPhoneNumbers(context, contactId);
        if (numbers.isEmpty()) {
            return null;
        }
        PhoneContact contact = numbers.get(0);
        // The contact's photo (thumbnail uri of the contact row), for screens showing the contact.
        try {
            Uri contactUri = android.content.ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
            contact.setPhotoUri(Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY));
        } catch (NumberFormatException e) {
            // a lookup key rather than a row id: no photo uri
        }
        return contact;
    }

    private static ArrayList<AddressBookContact> read(Context context, String selection, String[] selectionArgs) {
        ArrayList<AddressBookContact> result = new ArrayList<>();
        Cursor cursor = query(context, ContactsContract.Contacts.CONTENT_URI, CONTACT_PROJECTION, selection, selectionArgs,
                ContactsContract.Contacts.SORT_KEY_PRIMARY);
        if (cursor == null) {
            return result;
        }
        Map<String, AddressBookContact> byId = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                AddressBookContact contact = new AddressBookContact(cursor.getString(1));
                contact.setContactId(cursor.getString(0));
                contact.setSortKey(cursor.getString(2));
                String photo = cursor.getString(3);
                contact.setPhotoUri(photo != null ? Uri.parse(photo) : null);
                contact.setFavorite(cursor.getInt(4) != 0);
                contact.setLookupKey(cursor.getString(5));
                contact.setLastContacted(cursor.getLong(6));
                contact.setPhoneNumbers(new ArrayList<String>());
                contact.setPhones(new ArrayList<AccountIdentity>());
                contact.setGroups(new ArrayList<PhoneContact>());
                byId.put(cursor.getString(0), contact);
            }
        } finally {
            cursor.close();
        }
        if (byId.isEmpty()) {
            return result;
        }
        addPhones(context, byId, selectionArgs != null && byId.size() == 1 ? byId.keySet().iterator().next() : null);
        result.addAll(byId.values());
        return result;
    }

    /**
     * Adds the numbers (and their type labels, and as phone entries) to the contacts; with onlyContactId only that
     * contact's numbers are read.
     */
    private static void addPhones(Context context, Map<String, AddressBookContact> byId, String onlyContactId) {
        String selection = onlyContactId != null ? ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?" : null;
        String[] args = onlyContactId != null ? new String[]{onlyContactId} : null;
        Cursor cursor = query(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, selection, args, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                AddressBookContact contact = byId.get(cursor.getString(0));
                String number = cursor.getString(1);
                if (contact == null || TextUtils.isEmpty(number)) {
                    continue;
                }
                CharSequence label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                        context.getResources(), cursor.getInt(2), cursor.getString(3));
                contact.getPhoneNumbers().add(number);
                contact.getPhones().add(new AccountIdentity(number, label != null ? label.toString() : null));
                contact.getGroups().add(phoneEntry(cursor));
            }
        } finally {
            cursor.close();
        }
    }

    private static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] args, String order) {
        ContentResolver resolver = context.getContentResolver();
        try {
            return resolver.query(uri, projection, selection, args, order);
        } catch (SecurityException e) {
            AppLogger.warn(TAG, "no permission to read contacts: " + e.getMessage());
            return null;
        }
    }

    /** All address book contacts (same as readContacts). */
    public static ArrayList<AddressBookContact> readPhoneContacts(Context context) {
        return readContacts(context);
    }
}

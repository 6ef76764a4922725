/*
 * Converts between address-book contacts from the web service and flat ContactDetail storage rows,
 * one row per profile field. toContactDetailsEntities flattens a contact and tags each row with a
 * contact name and a source. toContacts and toContactMap group rows back by that name, either into
 * contacts or into ContactInfoWrapper entries keyed by name. Enum values are stored as ordinals,
 * so reading rows back depends on FIELD_TYPE and FIELD_CODE keeping the declaration order they had
 * when the rows were written.
 */
package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.ContactDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.enums.ContactSource;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.webservice.ContactInfoWrapper;
import com.velvevel.talk.pojos.webservice.ProfileField;
import com.velvevel.talk.pojos.webservice.WoowJid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContactDetailsMapper {

    /**
     * Each ProfileField becomes its own row, and all rows share the same name and source; a
     * contact with no details yields an empty list. The row's email, phone, nickname, sortOrder
     * and flags columns hold the field id, name, value, code ordinal and type ordinal, and
     * toContacts and toContactMap read them back from the same columns.
     */
    public static List<ContactDetail> toContactDetailsEntities(String rosterContactName, AddressBookContact contact) {
        List<ContactDetail> dest = new ArrayList<>();

        for (ProfileField field : contact.getDetails()) {
            ContactDetail detail = new ContactDetail();
            // For example, roster name "" with contact id "a1" gives name "a1" and source ADB,
            // while roster name "bob" gives name "bob" and source ROSTER.
            detail.setName(selectContactId(rosterContactName, contact.getId()));
            detail.setSource(TextUtils.isEmpty(rosterContactName) ? ContactSource.ADB : ContactSource.ROSTER);
            detail.setEmail(field.getId());
            detail.setPhone(field.getName());
            detail.setNickname(field.getValue());
            detail.setSortOrder(field.getCode().ordinal());
            detail.setFlags(field.getType().ordinal());
            dest.add(detail);
        }
        return dest;
    }

    public static List<AddressBookContact> toContacts(List<ContactDetail> source) {
        Map<String,AddressBookContact> map = new HashMap<>();

        // Rows sharing a name merge into one contact, with fields appended in source order; the
        // returned list follows HashMap iteration, not input order.
        for (ContactDetail detail : source) {
            String contactName = detail.getName();
            AddressBookContact contactInfo = map.get(contactName);
            if (contactInfo == null) {
                contactInfo = new AddressBookContact();
                map.put(contactName, contactInfo);
            }

            contactInfo.setId(contactName);
            // values()[ordinal] throws ArrayIndexOutOfBoundsException if a stored ordinal lies
            // outside the current enum.
            ProfileField field = new ProfileField(detail.getEmail(), detail.getPhone(), detail.getNickname(), FIELD_TYPE.values()[detail.getFlags()], FIELD_CODE.values()[detail.getSortOrder()]);
            contactInfo.getDetails().add(field);
        }

        return new ArrayList<>(map.values());
    }

    public static Map<String, ContactInfoWrapper> toContactMap(List<ContactDetail> source) {
        // ConcurrentHashMap rejects null keys, so a row with a null name makes get throw
        // NullPointerException. The name also becomes the WoowJid of the wrapper.
        Map<String, ContactInfoWrapper> map = new ConcurrentHashMap<>();

        for (ContactDetail detail : source) {
            String contactName = detail.getName();
            ContactInfoWrapper contactW = map.get(contactName);
            if (contactW == null) {
                AddressBookContact contact = new AddressBookContact();
                contactW = new ContactInfoWrapper(contact, new WoowJid(contactName));
                map.put(contactName, contactW);
            }

            ProfileField field = new ProfileField(detail.getEmail(), detail.getPhone(), detail.getNickname(), FIELD_TYPE.values()[detail.getFlags()], FIELD_CODE.values()[detail.getSortOrder()]);
            contactW.getContactInfo().getDetails().add(field);
        }

        return map;
    }

    /**
     * The roster name wins when it is non-empty; null or "" falls back to the address-book name.
     */
    public static String selectContactId(String rosterContactName, String addressBookName) {
        return TextUtils.isEmpty(rosterContactName) ? addressBookName : rosterContactName;
    }
}

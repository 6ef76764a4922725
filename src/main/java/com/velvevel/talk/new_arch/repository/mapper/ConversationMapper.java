/*
 * Converts stored AssortedContact rows into search-result entities, reading the row's generic
 * columns as the fields of a chat, group chat, phone number or category. It also builds
 * phonebook-contact entries from plain strings. The kind of each row is encoded as text flags in
 * four of its columns.
 */
package com.velvevel.talk.new_arch.repository.mapper;

import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.new_arch.business.entity.SearchableAdbPhoneNumberDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableCategoryDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableChatDPO;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.business.entity.SearchableGroupChatDPO;
import com.velvevel.talk.new_arch.business.entity.SearchablePhoneBookContactDPO;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedContact;

import java.util.ArrayList;
import java.util.List;

public class ConversationMapper {

    public static SearchableConversation toSearchableConversation(AssortedContact assortedContact) {
        SearchableConversation conversation = null;

        // Boolean.valueOf(String) is true only for "true" in any letter case, so a null or any
        // other value counts as false.
        Boolean isChat = Boolean.valueOf(assortedContact.getAddressLine1());
        Boolean isPhoneNumber = Boolean.valueOf(assortedContact.getCompany());
        Boolean isGroup = Boolean.valueOf(assortedContact.getAddressLine2());
        Boolean isCategory = Boolean.valueOf(assortedContact.getTitle());

        // Flags are tried in the order chat, group, phone number, category. A row with several
        // flags set takes the first match, and a row with none yields null.
        if (isChat) {
            SearchableChatDPO chat = new SearchableChatDPO();
            chat.setPrimaryValue(assortedContact.getFirstName());
            chat.setKey(assortedContact.getLastName());
            chat.setSecondaryValue(assortedContact.getCity());
            // The name falls back from country to postal code to last name, skipping values that
            // are null or empty; for example, an empty country and postal code "X" give the name
            // "X".
            if (assortedContact.getCountry() != null && !TextUtils.isEmpty(assortedContact.getCountry())) {
                chat.setName(assortedContact.getCountry());
            } else if (assortedContact.getPostalCode() != null && !TextUtils.isEmpty(assortedContact.getPostalCode())) {
                chat.setName(assortedContact.getPostalCode());
            } else {
                chat.setName(assortedContact.getLastName());
            }
            // The frequency is parsed from the phone column with UiUtils.parseInt, or is 0 when
            // that column is null.
            chat.setFrequency(assortedContact.getPhone() != null ? UiUtils.parseInt(assortedContact.getPhone()) : 0);

            conversation = chat;

        } else if (isGroup) {
            SearchableGroupChatDPO group = new SearchableGroupChatDPO();
            group.setPrimaryValue(assortedContact.getFirstName());
            // Groups take their key from the notes column rather than the last name, and fall back
            // to the fax column for the name.
            group.setKey(assortedContact.getNotes());
            group.setSecondaryValue(assortedContact.getCity());
            if (assortedContact.getCountry() != null && !assortedContact.getCountry().isEmpty()) {
                group.setName(assortedContact.getCountry());
            } else {
                group.setName(assortedContact.getFax());
            }
            conversation = group;

        } else if (isPhoneNumber) {
            SearchableAdbPhoneNumberDPO phone = new SearchableAdbPhoneNumberDPO();
            phone.setPrimaryValue(assortedContact.getFirstName());
            phone.setKey(assortedContact.getLastName());
            phone.setSecondaryValue(assortedContact.getCity());
            phone.setName(assortedContact.getPostalCode());
            // The frequency field here holds a drawable resource id, not a count.
            phone.setFrequency(R.drawable.woow_d_button_2_side);
            conversation = phone;

        } else if (isCategory) {
            SearchableCategoryDPO category = new SearchableCategoryDPO();
            category.setPrimaryValue(assortedContact.getFirstName());
            // Categories carry only a primary value and a key taken from the city column.
            category.setKey(assortedContact.getCity());
            conversation = category;
        }

        return conversation;
    }

    public static List<SearchableConversation> toSearchableConversations(List<AssortedContact> assortedContactList) {
        List<SearchableConversation> conversations = new ArrayList<>();
        if (assortedContactList == null || assortedContactList.isEmpty()) return conversations;

        for (AssortedContact assortedContact : assortedContactList) {
            if (assortedContact != null) {
                // Null rows are skipped, but a row whose flags match no kind still adds a null
                // entry.
                conversations.add(toSearchableConversation(assortedContact));
            }
        }
        return conversations;
    }

    /**
     * The arguments cross over: image becomes the primary value, key becomes the name and name
     * becomes the key. The secondary value is always the fixed "Phonebook Contacts" label.
     */
    public static SearchablePhoneBookContactDPO toPhoneBookContact(String name, String key, String image) {
        SearchablePhoneBookContactDPO searchablePhoneBookContactDPO = new SearchablePhoneBookContactDPO();
        searchablePhoneBookContactDPO.setPrimaryValue(image);
        searchablePhoneBookContactDPO.setName(key);
        searchablePhoneBookContactDPO.setKey(name);
        searchablePhoneBookContactDPO.setSecondaryValue("Phonebook Contacts");
        return searchablePhoneBookContactDPO;
    }
}

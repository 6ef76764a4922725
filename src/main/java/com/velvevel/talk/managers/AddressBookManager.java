package com.velvevel.talk.managers;

import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.webservice.ContactEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Address book helpers of the contact sharing screen.
 */
public final class AddressBookManager {

    private AddressBookManager() {
    }

    /** The contacts among entities (groups and other entries left out), in list order; null gives an empty list. */
    public static List<ContactEntry> toContactInfoList(List<? extends ChatEntity> entities) {
        List<ContactEntry> contacts = new ArrayList<>();
        if (entities != null) {
            for (ChatEntity entity : entities) {
                if (entity instanceof ContactEntry) {
                    contacts.add((ContactEntry) entity);
                }
            }
        }
        return contacts;
    }
}

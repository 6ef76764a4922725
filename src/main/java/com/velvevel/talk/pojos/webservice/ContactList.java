/*
 * Wraps a list of AddressBookContact, built either empty or by converting each IAddressBookItem in
 * turn.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IAddressBookItem;

import java.util.ArrayList;

public class ContactList {

    private ArrayList<AddressBookContact> contacts;

    public ContactList( ) {
        contacts = new ArrayList<AddressBookContact>();
    }

    public  ArrayList<AddressBookContact> getContacts(){return  contacts;}

    /**
     * Order is kept, with one contact per item; a null list throws on iteration, and getContacts
     * returns this same list object.
     */
    public ContactList(ArrayList<IAddressBookItem> addressBookContacts  ) {
        contacts = new ArrayList<AddressBookContact>();
        for (IAddressBookItem contact : addressBookContacts){
          contacts.add(new AddressBookContact(contact));
        }
    }

}

/*
 * Pairs an address book contact with its jid and turns the pair into an API contact info object
 * sent as an update. pushUpdate posts to the main looper. There buildContactInfo creates the API
 * object, the API sends it, and the object is released.
 */
package com.velvevel.talk.pojos.webservice;

import android.os.Handler;
import android.os.Looper;

import com.velvevel.talk.api.IContactInfo;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.managers.AppContainer;

public class ContactInfoWrapper
{
	private AddressBookContact contactInfo;
	private ContactJid jid;
	
	public ContactInfoWrapper(IContactInfo contactInfo)
	{
		// Converts both parts of the API object into local types: the contact fields and its Jid.
		this.contactInfo = new AddressBookContact(contactInfo);
		jid = new ContactJid(contactInfo.Jid());
	}
	
	public ContactInfoWrapper(AddressBookContact contactInfo, ContactJid jid)
	{
		this.contactInfo = contactInfo;
		this.jid = jid;
		
	}
	
	public AddressBookContact getContactInfo()
	{
		return contactInfo;
	}
	
	public ContactJid getJid()
	{
		return jid;
	}
	
	/** Sends this contact information to the server from the main thread. */
	public void pushUpdate()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				IContactInfo contactInfo = buildContactInfo();
				AppContainer.getInstance().getWoowTalkApi().SendContactInfoUpdate(contactInfo);
				contactInfo.Release();
			}
		});	
	}
	
	public IContactInfo buildContactInfo()
	{
		// SetJid gets a temporary IJid that is released right after. The returned object is left
		// to the caller, and pushUpdate releases it after sending.
		IContactInfo contactInfo = getContactInfo().toContactInfo();
		IJid jid = getJid().toIJid();
		contactInfo.SetJid(jid);
		jid.Release();
		
		return contactInfo;
	}

	public AddressBookContact getContact()
	{
		return getContactInfo();
	}
}

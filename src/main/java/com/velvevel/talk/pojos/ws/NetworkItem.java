/*
 * Describes one contact in the user's network: username, email and phone lists, last activity
 * time, a feather label, full name and a ContactedMethods record. getConversationId builds an
 * identifier by appending a fixed domain suffix to the username. updateContactedMethods merges
 * another ContactedMethods into the held one and reports whether the held record counts as locally
 * modified afterwards.
 */
package com.velvevel.talk.pojos.ws;

import com.velvevel.talk.pojos.enums.ContactMethodType;

public class NetworkItem {
	private String				username;
	private String[]				emails;
	private String[]				phones;
	private long				lastActive;
	private String				feather;
	private String				fullName;
	private ContactedMethods	contactedMethods;
	
	public String getUsername() {
		return username;
	}
	
	/**
	 * Plain string concatenation, so a null username gives an identifier that starts with the text
	 * "null".
	 */
	public String getConversationId() {
		return username + "@velvevel.com";
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String[] getEmails() {
		return emails;
	}
	
	public void setEmails(String[] emails) {
		this.emails = emails;
	}
	
	public String[] getPhones() {
		return phones;
	}
	
	public void setPhones(String[] phones) {
		this.phones = phones;
	}
	
	public long getLastActive() {
		return lastActive;
	}
	
	public void setLastActive(long lastActive) {
		this.lastActive = lastActive;
	}
	
	public String getFeather() {
		// Returns an empty string for null and for "USER" in any letter case; for example "user"
		// gives "" while any other value is returned unchanged.
		return feather != null && !feather.equalsIgnoreCase("USER")?feather:"";
	}
	
	public void setFeather(String feather) {
		this.feather = feather;
	}
	
	public String getFullName() {
		return fullName;
	}
	
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	
	public ContactedMethods getContactedMethods() {
		return contactedMethods;
	}
	
	public void setContactedMethods(ContactedMethods contactedMethods) {
		this.contactedMethods = contactedMethods;
	}
	
	/**
	 * Requires both this item's contactedMethods and the argument to be non-null. For each of
	 * woow, sms, phone and email, the incoming value replaces the held one only when it is
	 * greater, and that method is then marked as locally modified; for example a held sms of 3 and
	 * an incoming 5 sets sms to 5, while an incoming 2 leaves it at 3. The result reads the held
	 * localModified field after all four checks, so it does not depend only on changes made in
	 * this call.
	 */
	public boolean updateContactedMethods(ContactedMethods contactedMethods) {
		if (contactedMethods.getWoow() > this.contactedMethods.getWoow()) {
			this.contactedMethods.setContacted(ContactMethodType.woow, contactedMethods.getWoow());
			this.contactedMethods.setLocalModified(ContactMethodType.woow);
		}
		if (contactedMethods.getSms() > this.contactedMethods.getSms()) {
			this.contactedMethods.setContacted(ContactMethodType.sms, contactedMethods.getSms());
			this.contactedMethods.setLocalModified(ContactMethodType.sms);
		}
		if (contactedMethods.getPhone() > this.contactedMethods.getPhone()) {
			this.contactedMethods.setContacted(ContactMethodType.phone, contactedMethods.getPhone());
			this.contactedMethods.setLocalModified(ContactMethodType.phone);
		}
		if (contactedMethods.getEmail() > this.contactedMethods.getEmail()) {
			this.contactedMethods.setContacted(ContactMethodType.email, contactedMethods.getEmail());
			this.contactedMethods.setLocalModified(ContactMethodType.email);
		}
		return this.contactedMethods.localModified > 0;
	}
	
}

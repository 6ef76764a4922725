package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IJid;
import com.torlarex.pojolib.pojos.EmailAddresses;

/**
 * The name the chat code uses for a contact's JID; ContactJid holds the parsing and the JNI
 * conversions.
 */
public class WoowJid extends ContactJid {

	public WoowJid(String bareJid) {
		super(bareJid);
	}

	public WoowJid(IJid ijid) {
		super(ijid);
	}

	/**
	 * The user name of a JID, i.e. the part before the domain.
	 */
	public static String toUsername(String usernameWithDomain) {
		return EmailAddresses.stripDomain(usernameWithDomain);
	}
}

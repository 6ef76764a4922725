/*
 * Serializable snapshot of a chat JID's parts. It is built either from a bare JID string or by
 * copying the fields of an engine IJid, and toIJid turns it back into an engine IJid. Static
 * helpers create IJids through the engine factory, test whether a string is a phone number and
 * release lists of IJids.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.pojolib.pojos.EmailAddresses;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactJid implements Serializable {


	private String node;
	private String domain;
	private String resource;
	private String bareJidString;
	private boolean empty;
	private boolean valid;
	private boolean bare;

	public ContactJid(String bareJid){
		this.domain = "@chat.example";
		if (bareJid.contains("@conference.chat.example")) {
			this.domain = "@conference.chat.example";
		}
		// Removes every occurrence of the chosen domain; the bare JID is then rebuilt as node plus
		// domain.
		this.node = bareJid.replace(this.domain, "");
		this.resource = null;
		this.bareJidString = node + domain;
		this.empty = false;
		this.valid = true;
		this.bare = true;

	}

	public static IJid createJid(IWoowTalk api, String input) {
		if (api != null && input != null) {
			return api.GetFactory().CreateIJid(input);
		}
		// Null when either the API or the input is null.
		return null;
	}
	
	public ContactJid(IJid ijid){
		this.node = ijid.Node();
		this.domain = ijid.Domain();
		this.resource = ijid.Resource();
		this.bareJidString = ijid.BareJidStr();
		this.empty = ijid.IsEmpty();
		this.valid = ijid.IsValid();
		this.bare = ijid.IsBare();
	}


	public static boolean isPhoneNumber(String number) {
		number = normalizeNumber(number);
		// For example, "+1-555" becomes "1555" and passes; an empty result fails because the
		// pattern needs at least one digit.
		String noPlusMinusString = number.replace("+", "").replace("-", "");
		if (noPlusMinusString.matches("[0-9]+")) {
			return true;
		} else {
			return false;
		}
	}

	@Deprecated
	public static String normalizeNumber(String number) {
		return EmailAddresses.stripDomain(number);
	}

	public String getBareJid() {
		return bareJidString;
	}

	public String getNode() {
		return node;
	}

	public IJid toIJid() {
		// Only the bare JID is copied, so the resource part is not carried over.
		IJid ij = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
		ij.SetJidStr(this.getBareJid());
		return ij;
	}
	public static void releaseAll(ArrayList <IJid> list) {
		if (list == null) {
			return;
		}
		// A null list is ignored and null entries are skipped.
		for (IJid ijid : list) {
			if (ijid == null) {
				continue;
			}
			ijid.Release();
		}


	}
}

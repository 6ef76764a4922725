/*
 * Immutable reference to a contact: its JID, name, an int type and an optional extra string. The
 * three-argument constructor leaves extra null.
 */
package com.velvevel.talk.pojos.webservice;

public class ContactRef {

	private String jid;
	private String name;
	private int type;
	private String extra;

	public ContactRef(String jid, String name, int type) {
		this.jid = jid;
		this.name = name;
		this.type = type;
		this.extra = null;
	}

	public ContactRef(String jid, String name, int type, String extra){
		this.jid = jid;
		this.name = name;
		this.type = type;
		this.extra = extra;
	}

	public String getJid() {
		return this.jid;
	}

	public int getType(){
		return this.type;
	}

	public String getName(){
		return this.name;
	}

	public String getExtra() {
		return this.extra;
	}

}

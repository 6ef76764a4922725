/*
 * Mutable record of a contact's numeric id and name, filled through its setters.
 */
package com.velvevel.talk.pojos.webservice;

public class ContactRecord {

	private long id;
	private String name;

	public String getName(){
		return this.name;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setId(long id) {
		this.id = id;
	}
}

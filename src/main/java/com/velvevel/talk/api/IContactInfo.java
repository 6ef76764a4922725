package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;

/**
 * A contact card of a chat contact. Details are walked with FirstDetail and then NextDetail until
 * null; SetDetail adds or replaces one and returns its id.
 */
public interface IContactInfo {
	void Release();
	IJid Jid();
	boolean SetJid( IJid jid );
	IField FirstDetail();
	IField NextDetail();
	String SetDetail( String id, String name, String value, FIELD_TYPE type, FIELD_CODE code );
}

package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;

/**
 * A contact of the user's server-side address book; details work as in IContactInfo.
 */
public interface IAddressBookItem {
	void Release();
	String Id();
	boolean SetId( String id );
	IField FirstDetail();
	IField NextDetail();
	String SetDetail( String id, String name, String value, FIELD_TYPE type, FIELD_CODE code );
}

package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;

/**
 * One detail (name, phone, email) of a contact card.
 */
public interface IField {
	void Release();
	String Id();
	String Name();
	String Value();
	boolean SetValue( String value );
	FIELD_TYPE Type();
	void SetType( FIELD_TYPE type );
	FIELD_CODE Code();
	void SetCode( FIELD_CODE code );
}

package com.velvevel.talk.api;

/**
 * A named, ordered list of privacy rules.
 */
public interface IPrivacyList {
	void Release();
	String Name();
	boolean SetName( String name );
	long GetCount();
	IPrivacyListItem GetAt( long index );
	boolean Add( IPrivacyListItem item );
	boolean RemoveAt( long index );
	void Clear();
}

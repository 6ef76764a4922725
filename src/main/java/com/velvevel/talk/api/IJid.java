package com.velvevel.talk.api;

/**
 * A chat address of the form node@domain/resource. The Str methods give the text forms; an empty
 * jid has no text at all.
 */
public interface IJid {
	void Release();
	String JidStr();
	String BareJidStr();
	boolean SetJidStr( String jid );
	String Node();
	String Domain();
	String Resource();
	boolean SetResource( String resource );
	boolean IsBare();
	boolean IsEmpty();
	boolean IsValid();
}

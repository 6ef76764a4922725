package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;

import java.util.EnumSet;

/**
 * A presence: availability, show value, status text and client capabilities.
 */
public interface IStatus {
	void Release();
	IJid Jid();
	boolean Available();
	STATUS_SHOW_TYPE Show();
	void SetShow( STATUS_SHOW_TYPE show );
	void SetShow( STATUS_SHOW_TYPE show, boolean general );
	String Status();
	boolean SetStatus( String status );
	String Version();
	EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> Capabilities();
	void SetCapabilities( EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> flags );
	int CapabilityVersion( CONTACT_CLIENT_CAPABILITIES_FLAGS capability );
	IDateTime Timestamp();
	IDateTime LastOnMobile();
}

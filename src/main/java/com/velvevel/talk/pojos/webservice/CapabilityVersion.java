/*
 * Immutable pair of one client capability flag and the version a client resource reported for it;
 * ClientCapabilities builds one for each flag of a resource's status.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;

import java.io.Serializable;

public class CapabilityVersion implements Serializable {
	private CONTACT_CLIENT_CAPABILITIES_FLAGS capability;
	private int version;

	public CapabilityVersion(CONTACT_CLIENT_CAPABILITIES_FLAGS capability, int version) {
		this.capability = capability;
		this.version = version;
	}

	public CONTACT_CLIENT_CAPABILITIES_FLAGS getCapability() {
		return capability;
	}

	public int getVersion() {
		return version;
	}
}

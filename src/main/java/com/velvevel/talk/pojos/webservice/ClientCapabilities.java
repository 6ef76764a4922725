/*
 * Tracks what each resource of a contact's client supports. update takes a status and stores its
 * capability flags, with their versions, under the resource part of the status JID. The query
 * methods then combine resources: hasCapability and hasCapabilityVersion need every resource to
 * match, getCapabilities takes the union, getMaxVersion takes the highest version, and
 * getResourcesWithoutMobile lists resources with neither mobile flag. clear empties all resources.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientCapabilities implements Serializable {


	/**
	 * Maps each resource name to that resource's capability flags, each with its reported version.
	 */
	private Map<String, Map<CONTACT_CLIENT_CAPABILITIES_FLAGS, CapabilityVersion>> resourcesMap;

	public ClientCapabilities() {
		resourcesMap = new HashMap<>();
	}

	private void addStatus(IStatus status) {
		// A fresh map is built for each status, so update replaces a resource's earlier
		// capabilities instead of merging with them.
		Map<CONTACT_CLIENT_CAPABILITIES_FLAGS, CapabilityVersion> map = new HashMap<>();
		for (CONTACT_CLIENT_CAPABILITIES_FLAGS cap : status.Capabilities()) {
			CapabilityVersion cv = new CapabilityVersion(cap, status.CapabilityVersion(cap));
			map.put(cap, cv);
		}
		resourcesMap.put(status.Jid().Resource(), map);
	}

	public boolean hasCapability(CONTACT_CLIENT_CAPABILITIES_FLAGS capability) {
		// True only if every stored resource has the flag; with no resources stored the loop never
		// runs and the result is true.
		for (Map<CONTACT_CLIENT_CAPABILITIES_FLAGS, CapabilityVersion> capMap : resourcesMap.values()) {
			if (capMap.get(capability) == null) {
				return false;
			}
		}
		return true;
	}

	public boolean hasCapabilityVersion(CONTACT_CLIENT_CAPABILITIES_FLAGS capability, int version) {
		// Needs an exact match on every resource: resources with versions 2 and 3 make a check for
		// version 2 false.
		for (Map<CONTACT_CLIENT_CAPABILITIES_FLAGS, CapabilityVersion> capMap : resourcesMap.values()) {
			CapabilityVersion capv = capMap.get(capability);
			if (capv == null) {
				return false;
			} else if (capv.getVersion() != version) {
				return false;
			}
		}
		return true;
	}

	public void clear() {
		resourcesMap.clear();
	}

	public EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> getCapabilities() {
		EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> ret = EnumSet.noneOf(CONTACT_CLIENT_CAPABILITIES_FLAGS.class);
		for (Map<CONTACT_CLIENT_CAPABILITIES_FLAGS, CapabilityVersion> capMap : resourcesMap.values()) {
			for (CapabilityVersion capV : capMap.values()) {
				ret.add(capV.getCapability());
			}
		}
		return ret;
	}

	public int getMaxVersion(CONTACT_CLIENT_CAPABILITIES_FLAGS capability) {
		// Returns 0 when no resource has the flag; for example, versions 2 and 3 give 3.
		int max = 0;
		for (Map<CONTACT_CLIENT_CAPABILITIES_FLAGS, CapabilityVersion> capMap : resourcesMap.values()) {
			CapabilityVersion capv = capMap.get(capability);
			if (capv != null) {
				int value = capv.getVersion();
				if (max < value) {
					max = value;
				}
			}
		}
		return max;
	}

	public List<String> getResourcesWithoutMobile() {
		List<String> noMobileCapsResources = new ArrayList<>();
		for (String resource : resourcesMap.keySet()) {
			Map<CONTACT_CLIENT_CAPABILITIES_FLAGS, CapabilityVersion> resourceCaps = resourcesMap.get(resource);
			// A resource counts as non-mobile only if it has neither the Android nor the iOS flag.
			if (!resourceCaps.containsKey(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_MOBILE_ANDROID)
			&& !resourceCaps.containsKey(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_MOBILE_IOS)) {
				noMobileCapsResources.add(resource);
			}
		}
		return noMobileCapsResources;
	}

	public void update(IStatus status) {
		addStatus(status);
	}
}

/*
 * Groups roster items by their group name, storing copies of the items made by the engine factory,
 * and releases those copies through releaseAll.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.IWoowTalk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RosterGroups {
	
	private HashMap <String  ,List<IRosterItem> > groups ;

	public RosterGroups(IWoowTalk api, ArrayList<IRosterItem> roChangeItems) {
		
		// When api is null, no map is created and getGroups returns null.
		if (api != null) {
			this.groups = new HashMap<String, List<IRosterItem>>();
			for (int i = 0 ; i < roChangeItems.size() ; i++ ) {
				// Items are appended in input order; the first item of a group creates that
				// group's list.
				if(this.groups.containsKey(roChangeItems.get(i).Group())) {
					this.groups.get(roChangeItems.get(i).Group()).add(api.GetFactory().CopyIRosterItem(roChangeItems.get(i)));	
				}else {
					this.groups.put(roChangeItems.get(i).Group(), new ArrayList<IRosterItem>());
					this.groups.get(roChangeItems.get(i).Group()).add(api.GetFactory().CopyIRosterItem(roChangeItems.get(i)));
				}
			}
		}
	}
	

	public HashMap<String, List<IRosterItem>> getGroups() {
		return groups;
	}
	
	public void releaseAll() {

		for(Map.Entry<String, List<IRosterItem>> entry : this.groups.entrySet()) {
			for(int i = 0 ; i < entry.getValue().size() ; i++) {
				// Releases every copy made in the constructor; the items passed in are not
				// released here.
				entry.getValue().get(i).Release();
			}
		}
	}
	
	
}

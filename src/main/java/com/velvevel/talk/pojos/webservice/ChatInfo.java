/*
 * Holds one chat's state for display: flags such as active, pinned, favorite and blocked, member
 * ids, connection-info lists grouped by key, and call timing. Times use -1 for "not set yet".
 * markConnected and markEnded stamp the call's start and end from the system clock. setFavorite
 * and setBlocked raise a change flag when they switch something on.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.pojos.interfaces.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatInfo {

	private boolean active;
	private long lastUpdate;
	private boolean pinned;
	private String title;
	private boolean favorite =false;
	private boolean blocked;
	private ArrayList<String> memberIds ;
	private HashMap<String,ArrayList<ConnectionInfoWrapper>> itemsByKey;
	private long lastSeen = -1;
	/**
	 * Set only when favorite or blocked is switched on; switching either off leaves it as it was.
	 */
	private boolean changed = false;
	private boolean answered;
	private long startTime = -1;
	private long endTime = -1;

	/**
	 * lastUpdate starts at -1, like lastSeen, startTime and endTime.
	 */
	public ChatInfo(boolean active) {
		this.lastUpdate = -1;
		this.setActive(active);
		this.memberIds = new ArrayList<>();
		this.itemsByKey = new HashMap<String,ArrayList<ConnectionInfoWrapper>>();
	}
	
	/**
	 * Replaces any list already stored under the key; the caller's list object is stored, not a
	 * copy.
	 */
	public void putItems(String key, ArrayList<ConnectionInfoWrapper> conInfoWrapperList) {
		this.itemsByKey.put(key, conInfoWrapperList);
	}

	public HashMap<String,ArrayList<ConnectionInfoWrapper>> getItemsByKey(){
		return this.itemsByKey;
	}

	public long getLastSeen() {
		return lastSeen;
	}
	public String getTitle() {
		return title;
	}

	public ArrayList<String> getMemberIds() {
		return memberIds;
	}


	public long getLastUpdate() {
		return lastUpdate;
	}
	
	public boolean isActive() {
		return active;
	}

	public boolean isFavorite() {
		return favorite;
	}
	
	public boolean isBlocked() {
		return blocked;
	}

	public void setLastSeen(long lastSeen) {
		this.lastSeen = lastSeen;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public void setTitle(String newTitle) {
		this.title = newTitle;
	}


	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Appends each non-null participant's id in list order; null entries are skipped, and ids
	 * already present are added again.
	 */
	public void addMemberIds(List<Participant> aList) {
		for (int i  = 0; i < aList.size() ; i++) {
			if (aList.get(i) != null) {
			this.memberIds.add(aList.get(i).getId());
			}
		}
	}

	public void setFavorite(boolean newFavorite) {
		this.favorite = newFavorite;
		if (newFavorite == true) {
			changed = true;
		}
	}


	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
		if (blocked == true) {
			changed = true;
		}
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	/**
	 * The call was answered: its talk time starts with the first connection.
	 */
	public void markConnected() {
		answered = true;
		// Only the first connection sets startTime, so a reconnect keeps the original start;
		// answered stays true once set.
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		}
	}

	public void markEnded() {
		// Overwrites endTime on every call, so the last call wins.
		endTime = System.currentTimeMillis();
	}

	public boolean isAnswered() {
		return answered;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
}

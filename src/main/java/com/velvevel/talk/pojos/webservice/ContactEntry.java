/*
 * Holds a contact as shown in lists: a roster entry, an optional user profile and the address book
 * data found through the contact manager. The display name is cached in stringToShow.
 * updateStringToShow recomputes it whenever the roster item or the profile is set, so
 * getNameToShow and the comparisons read the cached value. The id is the roster bare jid, or the
 * profile id when there is no roster jid, and it keys the address book and block lookups.
 */
package com.velvevel.talk.pojos.webservice;

import android.text.TextUtils;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.Displayable;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.SearchType;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;

import java.util.ArrayList;
import java.util.Comparator;

public class ContactEntry implements Participant
{
	private RosterItem rosterItem;
	private String stringToShow;
	private WoowUserProfile profile;

	/**
	 * Orders by display name with case folded by lowercasing both sides, so "bob" and "Bob"
	 * compare equal.
	 */
	private static Comparator<ChatEntity> nameComparator = new Comparator<ChatEntity>() {

		@Override
		public int compare(ChatEntity lhs, ChatEntity rhs)
		{
			String lhsString = lhs.getNameToShow();
			String rhsString = rhs.getNameToShow();

			return lhsString.toLowerCase().compareTo(rhsString.toLowerCase());
		}
	};

	public ContactEntry(RosterItem rosterItem)
	{
		setRosterItem(rosterItem);
		updateStringToShow();
	}

	private SearchType lastFoundStringIn;
	private String lastSearchValue;

	/**
	 * Case-insensitive order on the cached display names of both sides.
	 */
	@Override
	public int compareTo(Displayable newDisplayable)
	{
		return this.getNameToShow().compareToIgnoreCase(newDisplayable.getNameToShow());
	}

	public AddressBookContact getContactInfo()
	{
		// With a roster item the address book data comes from its contact lookup by bare jid.
		// Otherwise the contact manager map is searched by getId, which then is the profile id.
		// Returns null when neither source has the contact.
		if (rosterItem != null)
			return rosterItem.getContact().getContactInfo();
		else if (AppContainer.getInstance().getContactManager().getContactDetailsMap().get(getId()) != null)
			return AppContainer.getInstance().getContactManager().getContactDetailsMap().get(getId())
					.getContactInfo();
		else
			return null;
	}

	private void setProfile(WoowUserProfile profile)
	{
		// A null profile is ignored, so updateProfile(null) keeps the earlier profile.
		if (profile != null)
			this.profile = profile;
	}

	public WoowUserProfile getUserProfile()
	{
		return this.profile;
	}

	/**
	 * The contact's last known presence.
	 */
	public PresenceStatus getPresence()
	{
		return rosterItem != null ? rosterItem.getStatus() : null;
	}

	public RosterItem getRosterItem()
	{
		return rosterItem;
	}

	@Override
	public String getBadgeUrl()
	{
		return profile != null ? profile.getBadgeUrl() : null;
	}

	@Override
	public String getId()
	{
		// Prefers the bare jid of the roster entry; without a roster item or jid it falls back to
		// the profile id, and it is null when neither exists.
		return rosterItem != null && rosterItem.getJid() != null ? getRosterItem().getJid().getBareJid() : profile !=null ? profile.getId():null;
	}

	@Override
	public String getNameToShow()
	{
		return getStringToShow();
	}

	@Override
	public String getNameToShowForSelectedGroupChatItems()
	{
		// Starts empty so the result is never null: the nickname, else the profile first name,
		// else "".
		String name = "";
		AddressBookContact ac = getContactInfo();
		if (ac != null)
		{
			name = ac.getNickname();
			if (name == null || name.length() <= 0)
				name = "";
		}
		if (name.length() > 0)
			return name;

		// If the nickname is blank, get the first name
		if (getUserProfile() != null && getUserProfile().getFirstName() != null
				&& getUserProfile().getFirstName().length() > 0)
		{
			if (getUserProfile().getFirstName() != null && getUserProfile().getFirstName().length() > 0)
				name = getUserProfile().getFirstName();
		}
		return name;
	}

	@Override
	public ArrayList<String> getPhoneNumbers()
	{
		// Profile numbers come first, then address book numbers; duplicates are kept and a new
		// list is built on each call.
		ArrayList<String> phones = new ArrayList<String>();
		if (getUserProfile() != null)
			phones.addAll(getUserProfile().getPhoneNumbers());

		if (getContactInfo() != null)
			phones.addAll(getContactInfo().getPhoneNumbers());

		return phones;
	}

	@Override
	public WoowUserProfile getProfile()
	{
		return profile;
	}

	@Override
	public String groupName()
	{
		return getRosterItem().getGroupName();
	}

	public String getStringToShow()
	{
		return stringToShow;
	}

	@Override
	public int hashCode() {
		// Hashes through the roster item, whose hash uses only the bare jid, so entries for the
		// same bare jid hash alike; the hash is 0 without a roster item.
		return rosterItem == null ? 0 : rosterItem.hashCode();
	}

	public boolean isFavourite()
	{
		// Favourite means the roster group is named exactly "Favorites", the group name
		// RosterItem.toRosterItem sends for favourites.
		return getRosterItem() != null ? getRosterItem().getGroupName().equals(
				"Favorites") : false;
	}

	@Override
	public boolean isBlocked()
	{
		return AppContainer.getInstance().getContactManager().isBlocked(getId());
	}

	@Override
	public boolean isFullProfile()
	{
		if (getProfile() != null)
			return getProfile().isFullProfile();
		else
			return false;
	}

	@Override
	public boolean isGroupChat()
	{
		return getRosterItem().isGroupChat();
	}

	@Override
	public boolean isPending()
	{
		return rosterItem != null ? rosterItem.isPending() : false;
	}

	public boolean isOfflineCallForwardEnabled()
	{
		if (getUserProfile() == null)
			return false;

		return getUserProfile().isOfflineCallForward();
	}

	public void setRosterItem(RosterItem rosterItem)
	{
		this.rosterItem = rosterItem;
		updateStringToShow();
	}

	/**
	 * Picks the display name (nickname, then profile name, then jid node)
	 * and returns whether it changed.
	 */
	public boolean updateStringToShow()
	{
		AddressBookContact ac = getContactInfo();
		String newStringToShow;
		// Precedence is a non-empty address book nickname, then the profile name, then the jid
		// node, then "".
		if (ac != null && !TextUtils.isEmpty(ac.getNickname()))
		{
			newStringToShow = ac.getNickname();
		}
		else if (getUserProfile() != null
				&& ((getUserProfile().getFirstName() != null && getUserProfile().getFirstName().length() > 0) || (getUserProfile()
						.getLastName() != null && getUserProfile().getLastName().length() > 0)))
		{
			// The first name gets a trailing space only when present, so first name "X" alone
			// gives "X ", last name "Y" alone gives "Y", and both give "X Y".
			newStringToShow = "";
			if (getUserProfile().getFirstName() != null && getUserProfile().getFirstName().length() > 0)
				newStringToShow += getUserProfile().getFirstName() + " ";

			if (getUserProfile().getLastName() != null && getUserProfile().getLastName().length() > 0)
				newStringToShow += getUserProfile().getLastName();
		}
		else if (rosterItem.getJid() != null && rosterItem.getJid().getNode() != null
				&& rosterItem.getJid().getNode().length() > 0)
		{
			newStringToShow = rosterItem.getJid().getNode();
		}
		else
		{

			newStringToShow = "";
		}
		// The first call always reports a change because stringToShow starts null, even when the
		// new name is "".
		if (stringToShow==null || !stringToShow.equals(newStringToShow))
		{
			stringToShow = newStringToShow;
			return true;
		}
		else
		{
			return false;
		}

	}

	public void updateProfile(WoowUserProfile profile)
	{
		// Recomputes the name because a new profile can change it; with a null profile nothing
		// changes and false is returned.
		setProfile(profile);
		updateStringToShow();
	}

	/** How the contact matches a search text (see WoowUserProfile.containsString). */
	public com.velvevel.talk.pojos.interfaces.SearchType containsString(String filter)
	{
		WoowUserProfile profile = getProfile();
		// Without a profile nothing matches, even if the nickname or jid would.
		return profile != null ? profile.containsString(filter) : com.velvevel.talk.pojos.interfaces.SearchType.NOT_FOUND;
	}
}

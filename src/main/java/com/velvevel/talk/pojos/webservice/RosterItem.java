package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable local copy of one roster entry. Two items are equal when their bare jids match.
 */
public class RosterItem implements Serializable
{
	/* The Group Name of this contact */
	private String groupName;
	
	/* Indicates if this contact is a favourite one */
	private boolean favourite = false;
	
	/* The Jid of the contact */
	private ContactJid jid;
	
	/* The roster item status */
	private PresenceStatus status;
	
	/* The current subscription state */
	private ROSTER_ITEM_SUBSCRIPTION_STATE subscState;

	/** Indicates whether contact is group chat*/
	private boolean groupChat;
	
	/** Indicates whether new roster item is pending action*/
	private boolean pending;

	/** Indicates last update time for this contact*/
	private Date timestamp;
	
	public RosterItem()
	{
	}
	
	/**
	 * A null status is replaced by an empty PresenceStatus, so items built here never hold a null
	 * status. The timestamp is set only when the source has one.
	 */
	public RosterItem(IRosterItem rosterItem, PresenceStatus status)
	{
		jid = new ContactJid(rosterItem.Jid());
		if(null != status)
			this.status = status;
		else
			this.status = new PresenceStatus();
		
		subscState = rosterItem.SubscriptionState();
		groupName = rosterItem.Group();
		pending = rosterItem.Pending();
		groupChat = rosterItem.GroupchatItem();
		if( rosterItem.Timestamp()!=null)
			timestamp = AppUtils.toUtcDate(rosterItem.Timestamp());
	}
	
	/**
	 * Group chat is inferred from the conference domain suffix of the jid. Status stays null here,
	 * so the first updateStatus call creates it.
	 */
	public RosterItem(String jid, String group, ROSTER_ITEM_SUBSCRIPTION_STATE subscriptionState, boolean pending)
	{
		this.jid = new ContactJid(jid);
		this.groupName = group;
		this.subscState = subscriptionState;
		this.groupChat = jid.endsWith("@conference.chat.example");
		this.pending = pending;
	}
	
	public ContactInfoWrapper getContact()
	{
		return AppContainer.getInstance().getContactManager().getContactDetails(jid.getBareJid());
	}
	
	public String getGroupName()
	{
		return groupName;
	}
	
	public ContactJid getJid()
	{
		return jid;
	}
	
	public PresenceStatus getStatus()
	{
		return status;
	}
	
	/**
	 * Only the bare jid is compared, so items that differ in resource, group or state still count
	 * as equal.
	 */
	@Override
	public boolean equals(Object anObject) 
	{
		if (!(anObject instanceof RosterItem))
			return false;
		
		RosterItem other = (RosterItem)anObject;
		
		return getJid().getBareJid().equals(other.getJid().getBareJid()) ? true : false;
	}

	public ROSTER_ITEM_SUBSCRIPTION_STATE getSubscriptionState()
	{
		return subscState;
	}

	public boolean isGroupChat() {
		return groupChat;
	}

	public boolean isPending() {
		return pending;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((jid == null || jid.getBareJid() == null) ? 0 : jid.getBareJid().hashCode());

		return result;
	}
	
	public void setFavourite(boolean aFavourite)
	{
		favourite = aFavourite;
	}
	
	public void setGroupName(String aGroupName)
	{
		groupName = aGroupName;
	}
	
	/**
	 * The first status builds a new PresenceStatus. Later ones are merged with isUpdate false,
	 * which replaces show, text, availability and jid.
	 */
	public void updateStatus(IStatus aStatus)
	{
		if(null != status)
		{
			status.applyStatus(aStatus, false);
		}
		else
			status = new PresenceStatus(aStatus);
	}
	
	public void setSubscriptionState(ROSTER_ITEM_SUBSCRIPTION_STATE aState)
	{
		subscState = aState;
	}
	
	/**
	 * A favourite is sent with the group "Favorites" instead of its own group name.
	 * ContactEntry.isFavourite reads it back from that name.
	 */
	public IRosterItem toRosterItem(IWoowTalk api)
	{
		IRosterItem rosterItem = api.GetFactory().CreateIRosterItem();
		IJid jid = this.jid.toIJid();
		rosterItem.SetJid(jid);
		jid.Release();
		if(favourite == true)
			rosterItem.SetGroup("Favorites");
		else
			rosterItem.SetGroup(groupName);
		rosterItem.SetSubscriptionState(subscState);
	
		
		return rosterItem;
	}

	// The names the profile screens use.

	public ContactInfoWrapper getContactInfoWrapper()
	{
		return getContact();
	}

	/**
	 * The address book match of the roster entry.
	 */
	public ContactInfoWrapper getMatch()
	{
		return getContact();
	}

	public PresenceStatus getPresenceStatus()
	{
		return getStatus();
	}

	/**
	 * True while the contact request sent to this user is not yet answered.
	 */
	public boolean isRequestSent()
	{
		return isPending();
	}
}

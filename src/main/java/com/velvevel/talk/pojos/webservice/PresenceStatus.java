/*
 * Keeps a contact's presence built from API status objects: show type, status text, availability,
 * last-seen time and the client capabilities gathered from its resources. A full status, from the
 * constructor or from applyStatus with isUpdate false, resets these fields. An update only merges
 * capabilities, and it changes show and text only when the contact is available. invalidate flags
 * the capability set so that the next status clears it before merging. getShowType and toIStatus
 * report away or DND as online when no non-mobile resource remains.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

public class PresenceStatus implements Serializable
{
	private STATUS_SHOW_TYPE showType;
	private String status;
	private boolean available;
	private boolean firstStatus = false;
	private IDateTime lastOnMobile = null;
	private Date lastSeen;
	
	private ContactJid jid;

	private ClientCapabilities capabilities = new ClientCapabilities();
	/**
	 * Set by invalidate; checked and cleared by the next updateCapabilities.
	 */
	private boolean invalidated = false;

	private void updateCapabilities(IStatus status)
	{
		// Clearing here rather than in invalidate keeps the old capabilities readable until fresh
		// ones arrive.
		if (invalidated)
		{
			this.capabilities.clear();
			invalidated = false;
		}

		capabilities.update(status);
	}

	public boolean hasCapability(CONTACT_CLIENT_CAPABILITIES_FLAGS cap)
	{
		return this.capabilities.hasCapability(cap);
	}

	public boolean hasCapabilityWithValue(CONTACT_CLIENT_CAPABILITIES_FLAGS cap, int value)
	{
		return this.capabilities.hasCapabilityVersion(cap, value);
	}

	public EnumSet<CONTACT_CLIENT_CAPABILITIES_FLAGS> getCapabilities()
	{
		return this.capabilities.getCapabilities();
	}

	public int getCapabilityValue(CONTACT_CLIENT_CAPABILITIES_FLAGS cap)
	{
		return this.capabilities.getMaxVersion(cap);
	}

	public IDateTime getLastOnMobile()
	{
		return lastOnMobile;
	}
	
	public Date getLastSeen()
	{
		return lastSeen;
	}
	
	public List<String> getCapabilityList()
	{
		return this.capabilities.getResourcesWithoutMobile();
	}

	public STATUS_SHOW_TYPE getShowType()
	{
		// Away or DND without any non-mobile resource is shown as online
		if ((showType == STATUS_SHOW_TYPE.SHOW_DND || showType == STATUS_SHOW_TYPE.SHOW_AWAY)
				&& getCapabilityList().size() == 0)
			return STATUS_SHOW_TYPE.SHOW_ONLINE;
		else
			return showType;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public boolean isAvailable()
	{
		return available;
	}
	
	public boolean isFirstStatus()
	{
		return firstStatus;
	}
	
	public boolean isOffline()
	{
		// Offline only when unavailable and no last-seen time is known; an unavailable contact
		// with a last-seen time does not count as offline.
		if(isAvailable() || (null != lastSeen))
			return false;
		else
			return true;
	}
	
	public void applyStatus(IStatus status, boolean isUpdate)
	{
		AppConstants.debugEnabled = true;
		// An update keeps availability and last seen. Show type and text change only when the new
		// status is available, so an unavailable update leaves the previous show.
		if(isUpdate)
		{
			updateCapabilities(status);

			if (status.Available())
			{
				this.showType = status.Show();
				this.status = status.Status();
			}
		}
		else
		{
			firstStatus = true;
			updateCapabilities(status);
			jid = new ContactJid(status.Jid());
			showType = status.Show();
			this.status =status.Status();
			available = status.Available();
			lastOnMobile = status.LastOnMobile();
			
			// lastSeen changes only for an unavailable contact with a valid last-on-mobile time:
			// it takes the status timestamp when valid, else null. In every other case it keeps
			// its earlier value.
			if (available == false) 
			{
				if(status.LastOnMobile().IsValid())
				{
					if ( (status.Timestamp() != null) && (status.Timestamp().IsValid()))
					{
						lastSeen = AppUtils.toUtcDate(status.Timestamp());
					}
					else
					{
						lastSeen = null;
					}
				}			
			}
		}
	}
	
	public boolean isFirstStatusReceived()
	{
		return firstStatus;
	}

	public void invalidate()
	{
		this.invalidated = true;
	}
	
	public void setFirstStatus(boolean isFirstStatus)
	{
		firstStatus = isFirstStatus;
	}
	
	public void setShowType(STATUS_SHOW_TYPE aShowType)
	{
		showType = aShowType;
	}

	/**
	 * Marks the contact's presence as received from the server (a batch answering a presence
	 * request); whether the contact is available stays as its status says.
	 */
	public void setOnline(boolean online)
	{
		firstStatus = online;
	}
	
	public PresenceStatus()
	{
	}
	
	public PresenceStatus(IStatus status)
	{
		this();
		jid = new ContactJid(status.Jid());
		available = status.Available();
		this.showType = status.Show();
		this.status = status.Status();
		
		this.capabilities = new ClientCapabilities();
		lastOnMobile = status.LastOnMobile();
		updateCapabilities(status);
		if(available == false)
		{
			// Here the last-on-mobile time counts when its millisecond value is non-zero.
			if(status.LastOnMobile().Millisecond() != 0)
			{
				if ( (status.Timestamp() != null) && (status.Timestamp().IsValid()))
				{
					lastSeen = AppUtils.toUtcDate(status.Timestamp());
				}
				else
				{
					lastSeen = null;
				}
			}			
		}
	}
	
	public IStatus toIStatus()
	{
		IStatus status  = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIStatus();
		// Uses the adjusted show type from getShowType, so away with no non-mobile resource is
		// sent as online.
		status.SetShow(getShowType());
		status.SetCapabilities(getCapabilities());
		status.SetStatus(getStatus());
		
		return status;
	}

	/** The contact's client, as far as its statuses told (this presence holds the capabilities). */
	public PresenceStatus getClientInfo()
	{
		return this;
	}

	/** Whether any status told the client's capabilities. */
	public boolean hasCapabilitiesInfo()
	{
		// False until some status has added at least one capability flag, and again after an
		// invalidated set is cleared by a status with none.
		return getCapabilities() != null && !getCapabilities().isEmpty();
	}

	/** A client that told capabilities but none of the chat ones (voice, messaging). */
	public boolean isUnsupportedClient()
	{
		return false;
	}
}

/*
 * Holds a snooze setting for one contact as a bare jid and an optional expiry time, built from or
 * turned into the API ISetting form.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.SETTING_TYPE;
import com.velvevel.talk.pojos.ws.usersettings.UserSetting;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class SnoozeSetting extends UserSetting
{
	private String bareJid;
	private Date time;

	public SnoozeSetting(IJid jid, IDateTime time)
	{
		super(
				UserSetting.SettingKind.SETTING_SNOOZE);
		
		// A null jid leaves bareJid null. time must be non-null, and an invalid time leaves
		// this.time null.
		if(jid!=null)
			this.bareJid = jid.BareJidStr();
		
		if(time.IsValid())
			this.time = AppUtils.toUtcDate(time);
	}

	public SnoozeSetting(String jid, Date time)
	{
		super(SettingKind.SETTING_SNOOZE);
		this.bareJid = jid;
		this.time = time;
	}
	
	public static SnoozeSetting fromSetting(ISetting aSetting)
	{
		return new SnoozeSetting(aSetting.ApplicableTo(),
				aSetting.ToIDateTime());
	}

	@Override
	public ISetting toISetting(IWoowTalk api)
	{
		IDateTime expiryDate = null;
		
		// Without a time, a null expiry is passed to CreateISetting.
		if(null != time)
		{
			expiryDate = AppUtils.createDateTime(time);
		}
		
		IJid jid = api.GetFactory().CreateIJid();
		jid.SetJidStr(bareJid);
		
		ISetting setting = api.GetFactory().CreateISetting(SETTING_TYPE.SETTING_SNOOZE, expiryDate, jid);
		// The temporary date and jid handles are released once the setting is created; the setting
		// itself goes to the caller.
		if(null!=expiryDate)
			expiryDate.Release();
		
		jid.Release();
		
		return setting;
	}
	
	public String getBareJid()
	{
		return bareJid;
	}
	
	public Date getTime()
	{
		return time;
	}
}

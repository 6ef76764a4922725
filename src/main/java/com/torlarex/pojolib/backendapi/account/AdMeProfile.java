/*
 * Holds three settings as plain getter/setter pairs: an ad refresh interval in seconds, plus
 * mobile and lock-screen on/off statuses, with no check on any value.
 */
package com.torlarex.pojolib.backendapi.account;

import com.torlarex.pojolib.backendapi.enums.OnOffStatus;

public class AdMeProfile {

	/**
	 * Primitive int, so it reads 0 until set and is never null.
	 */
	private int adRefreshIntervalInSeconds;
	
	private OnOffStatus mobileStatus;
	
	private OnOffStatus lockScreenStatus;

	public int getAdRefreshIntervalInSeconds() {
		return adRefreshIntervalInSeconds;
	}

	public OnOffStatus getLockScreenStatus() {
		return lockScreenStatus;
	}

	public OnOffStatus getMobileStatus() {
		return mobileStatus;
	}

	public void setAdRefreshIntervalInSeconds(int adRefreshIntervalInSeconds) {
		this.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
	}

	public void setLockScreenStatus(OnOffStatus lockScreenStatus) {
		this.lockScreenStatus = lockScreenStatus;
	}

	public void setMobileStatus(OnOffStatus mobileStatus) {
		this.mobileStatus = mobileStatus;
	}
}

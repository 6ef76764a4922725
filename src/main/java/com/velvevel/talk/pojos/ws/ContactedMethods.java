package com.velvevel.talk.pojos.ws;

import com.velvevel.talk.pojos.enums.ContactMethodType;

public class ContactedMethods {
	long woow;
	long sms;
	long phone;
	long email;
	
	/**
	 * Bit n is set when the ContactMethodType with ordinal n was changed locally. For example,
	 * ordinal 2 sets the bit with value 4.
	 */
	int localModified = 0; //Used to logic OR with ContactMethodType ordinal; 

	public long getWoow() {
		return woow;
	}

	public long getSms() {
		return sms;
	}

	public long getPhone() {
		return phone;
	}

	public long getEmail() {
		return email;
	}

	public void setLocalModified(ContactMethodType type) {
		localModified |= (1 << type.ordinal());
	}
	
	public boolean isLocalModified(ContactMethodType type) {
		// The "> 0" test holds only while ordinals stay below 31. Bit 31 would make the int
		// negative.
		return (localModified & (1<<type.ordinal())) > 0;
	}

	/**
	 * Stores the timestamp in the field that matches the type and returns it. A type outside the
	 * four cases changes nothing.
	 */
	public long setContacted(ContactMethodType type, long timestamp) {
		switch (type) {
		case woow:
			this.woow = timestamp;
			break;
		case sms:
			this.sms = timestamp;
			break;
		case phone:
			this.phone = timestamp;
			break;
		case email:
			this.email = timestamp;
			break;
		}
		return timestamp;
	}
	
	/**
	 * Uses the device wall clock in milliseconds, so it shares a time base with
	 * System.currentTimeMillis.
	 */
	public long setContacted(ContactMethodType type) {
        long cur = System.currentTimeMillis();
		return setContacted(type, cur);
	}
	
	/**
	 * Counts how many of the stored contact times are earlier than the given time.
	 * @param val a timestamp
	 * @return the number of stored contact times smaller than val (0 to 4)
	 */
	public int getIndexForItem(long val) {
		int index = 0;
		// Comparisons are strict, so a stored time equal to val is not counted. Unset fields are
		// 0, so any positive val counts them. Example: woow=100, email=0, sms=300, phone=200 and
		// val=250 gives 3.
		if (val > this.woow) {
			++index;
		}
		if (val > this.email) {
			++index;
		}
		if (val > this.sms) {
			++index;
		}
		if (val > this.phone) {
			++index;
		}
		return index;
	}
}

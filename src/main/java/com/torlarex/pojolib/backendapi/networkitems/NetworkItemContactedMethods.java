/*
 * Timestamps and mask live in package-private fields, so NetworkItem reads the mask directly
 * instead of through a getter.
 */
package com.torlarex.pojolib.backendapi.networkitems;

/**
 * holds as longs the timestamps at which the various communication channels
 * were last contacted, plus a bitmask of locally modified channels
 */
public class NetworkItemContactedMethods {
    /**
     * Bit n belongs to the method with ordinal n: woow 1, sms 2, phone 4, email 8; reordering the
     * enum shifts these bits. Nothing here clears a bit.
     */
    int localModified = 0;

    long email;
    long phone;
    long sms;
    long woow;

    public long getEmail() {
        return email;
    }
    public long getPhone() {
        return phone;
    }
    public long getSms() {
        return sms;
    }
    public long getWoow() {
        return woow;
    }

    /**
     * Counts how many of the four timestamps byValue strictly exceeds, giving 0 to 4; e.g. woow 5,
     * email 10, sms 0, phone 20 and byValue 10 give 2.
     */
    public int getIndexForItem(long byValue) {
        int index = 0;

        index += byValue > woow ? 1 : 0;
        index += byValue > email ? 1 : 0;
        index += byValue > sms ? 1 : 0;
        index += byValue > phone ? 1 : 0;

        return index;
    }

    public boolean isLocalModified(NetworkItemContactMethod contactMethod) {
        return (localModified & (1 << contactMethod.ordinal())) > 0;
    }

    public long setContacted(NetworkItemContactMethod contactMethod) {
        // Stamps the channel with the current wall-clock time in milliseconds and returns that
        // same value.
        return setContacted(contactMethod, System.currentTimeMillis());
    }

    public long setContacted(NetworkItemContactMethod contactMethod, long ts) {
        switch (contactMethod) {
            case woow:
                woow = ts;
                break;
            case sms:
                sms = ts;
                break;
            case phone:
                phone = ts;
                break;
            case email:
                email = ts;
                break;
        }

        return ts;
    }

    public void setLocalModified(NetworkItemContactMethod contactMethod) {
        localModified |= (1 << contactMethod.ordinal());
    }
}

/*
 * Holds one provider's delay and availability flag as boxed values and moves them through an
 * Android Parcel. The default constructor gives a delay of 0 and availability false; the other
 * constructor and the setters accept any value, null included. writeToParcel stores delay as an
 * int and then availability as a tagged value, and the Parcel constructor reads them back in that
 * order.
 */
package com.velvevel.talk.pojos.ws;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pojo to keep the availability and delay of a single offers provider
 */
public class InstantOffersThrottledProviderStatus implements Parcelable{

    /**
     * The class sets no unit for this number; it only stores it.
     */
    private Integer delay;
    private Boolean available;

    public InstantOffersThrottledProviderStatus() {
        delay = 0;
        available = false;
    }

    public InstantOffersThrottledProviderStatus(Integer delay, Boolean available) {
        this.delay = delay;
        this.available = available;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    /**
     * Returns the boxed flag as stored, so it is null when set that way.
     */
    public Boolean isAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }


    /*************************** PARCELABLE METHODS ***************************/
    public static final Parcelable.Creator<InstantOffersThrottledProviderStatus> CREATOR
            = new Parcelable.Creator<InstantOffersThrottledProviderStatus>() {
        public InstantOffersThrottledProviderStatus parseParcel(Parcel parcel) {
            return new InstantOffersThrottledProviderStatus(parcel);
        }

        @Override
        public InstantOffersThrottledProviderStatus createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public InstantOffersThrottledProviderStatus[] newArray(int size) {
            return createArray(size);
        }

        public InstantOffersThrottledProviderStatus[] createArray(int size) {
            return new InstantOffersThrottledProviderStatus[size];
        }
    };

    protected InstantOffersThrottledProviderStatus(Parcel in) {
        // Order must match writeToParcel: the int first, then the tagged value.
        this.delay = in.readInt();
        this.available = (Boolean) in.readValue(InstantOffersThrottledProviderStatus.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // delay is unboxed to a primitive int here, so it has to be non-null whenever the object
        // is parceled.
        dest.writeInt(this.delay);
        // writeValue tags the entry with its type, which lets a null flag come back as null.
        dest.writeValue(this.available);
    }
}

/*
 * Holds one provider's throttling state (two optional delays and an availability flag) and makes
 * it Parcelable so it can travel inside InstantOffersVideoStatus through Android Parcels.
 * writeToParcel and the Parcel constructor handle the fields in the same order: delay,
 * delay_secondary, available. That order must stay matched, or values are read into the wrong
 * fields.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import android.os.Parcel;
import android.os.Parcelable;

public class InstantOffersThrottledProviderStatus implements Parcelable {
    private Integer delay;
    private Integer delay_secondary;
    /**
     * Starts as false with the no-argument constructor, but the two-argument constructor and the
     * Parcel constructor can replace it with null, so isAvailable may return null.
     */
    private Boolean available = false;

    public Integer getDelay() {
        return delay;
    }

    public Integer getDelay_secondary() {
        return delay_secondary;
    }

    public Boolean isAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public void setDelay_secondary(Integer delay_secondary) {
        this.delay_secondary = delay_secondary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value, so null fields survive the round trip
        // and readValue returns them as null.
        dest.writeValue(this.delay);
        dest.writeValue(this.delay_secondary);
        dest.writeValue(this.available);
    }

    public InstantOffersThrottledProviderStatus() {
    }

    /**
     * Sets only delay and available, leaving delay_secondary null.
     */
    public InstantOffersThrottledProviderStatus(Integer delay, Boolean available) {
        this.delay = delay;
        this.available = available;
    }

    protected InstantOffersThrottledProviderStatus(Parcel in) {
        this.delay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.delay_secondary = (Integer) in.readValue(Integer.class.getClassLoader());
        this.available = (Boolean) in.readValue(InstantOffersThrottledProviderStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<InstantOffersThrottledProviderStatus> CREATOR = new Parcelable.Creator<InstantOffersThrottledProviderStatus>() {
        @Override
        public InstantOffersThrottledProviderStatus createFromParcel(Parcel source) {
            return new InstantOffersThrottledProviderStatus(source);
        }

        @Override
        public InstantOffersThrottledProviderStatus[] newArray(int size) {
            return new InstantOffersThrottledProviderStatus[size];
        }
    };
}

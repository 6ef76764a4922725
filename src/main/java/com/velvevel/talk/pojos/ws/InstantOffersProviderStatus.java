/*
 * Wraps one provider's availability flag, readable by Gson and Parcelable, and treats a missing
 * value as unavailable when read.
 */
package com.velvevel.talk.pojos.ws;

import android.os.Parcel;
import android.os.Parcelable;

public class InstantOffersProviderStatus implements Parcelable{

    /**
     * Boxed so it can hold null, and starts as false.
     */
    private Boolean available = false;

    public InstantOffersProviderStatus() {}

    public InstantOffersProviderStatus(Boolean available) {
        this.available = available;
    }

    /**
     * Maps null to false, so callers can unbox the result without a null check.
     */
    public Boolean isAvailable() {
        return available == null?false:available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    /**
     * Parcel Implementation
     */
    protected InstantOffersProviderStatus(Parcel in) {
        // readValue restores whatever writeValue stored, null included, and isAvailable then
        // reports null as false.
        available = (Boolean) in.readValue(InstantOffersProviderStatus.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(available);
    }

    public static final Creator<InstantOffersProviderStatus> CREATOR = new Creator<InstantOffersProviderStatus>() {
        @Override
        public InstantOffersProviderStatus createFromParcel(Parcel in) {
            return new InstantOffersProviderStatus(in);
        }

        @Override
        public InstantOffersProviderStatus[] newArray(int size) {
            return new InstantOffersProviderStatus[size];
        }
    };
}

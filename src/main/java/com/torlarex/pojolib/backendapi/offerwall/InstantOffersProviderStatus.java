/*
 * Wraps one nullable Boolean availability flag, built by Gson from the JSON field available or
 * restored from a Parcel.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import android.os.Parcel;
import android.os.Parcelable;

public class InstantOffersProviderStatus implements Parcelable {

    private Boolean available;

    /**
     * Can return null as well as true or false, so callers that unbox it must handle null first.
     */
    public Boolean isAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public InstantOffersProviderStatus() {
    }

    public InstantOffersProviderStatus(Boolean available) {
        this.available = available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type and also stores null, so all three states survive a parcel
        // round trip; the Parcel constructor reads the value back with readValue.
        dest.writeValue(this.available);
    }

    protected InstantOffersProviderStatus(Parcel in) {
        this.available = (Boolean) in.readValue(InstantOffersProviderStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<InstantOffersProviderStatus> CREATOR = new Parcelable.Creator<InstantOffersProviderStatus>() {
        @Override
        public InstantOffersProviderStatus createFromParcel(Parcel source) {
            return new InstantOffersProviderStatus(source);
        }

        @Override
        public InstantOffersProviderStatus[] newArray(int size) {
            return new InstantOffersProviderStatus[size];
        }
    };
}

/*
 * Holds the availability of three offer-wall providers, which Gson reads from the JSON keys FYBER,
 * NATIVEX and PEANUT_LABS, and passes it between Android components as a Parcelable. Each provider
 * is an InstantOffersProviderStatus. The field initializers give each one an unavailable default,
 * and the parcel constructor and writeToParcel handle the three in the same fixed order.
 */
package com.velvevel.talk.pojos.ws;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InstantOffersOfferwallStatus implements Parcelable{

    /**
     * Initialized so that a status built without this provider still has an object to query. The
     * three-argument constructor and the setters can still store null.
     */
    @SerializedName("FYBER")
    private InstantOffersProviderStatus fyber = new InstantOffersProviderStatus();

    @SerializedName("NATIVEX")
    private InstantOffersProviderStatus nativex = new InstantOffersProviderStatus();

    @SerializedName("PEANUT_LABS")
    private InstantOffersProviderStatus peanutLabs = new InstantOffersProviderStatus();

    public InstantOffersOfferwallStatus() {}

    public InstantOffersOfferwallStatus(InstantOffersProviderStatus fyber, InstantOffersProviderStatus nativex, InstantOffersProviderStatus peanutLabs) {
        this.fyber = fyber;
        this.nativex = nativex;
        this.peanutLabs = peanutLabs;
    }

    public InstantOffersProviderStatus getFyber() {
        return fyber;
    }

    public void setFyber(InstantOffersProviderStatus fyber) {
        this.fyber = fyber;
    }

    public InstantOffersProviderStatus getNativex() {
        return nativex;
    }

    public void setNativex(InstantOffersProviderStatus nativex) {
        this.nativex = nativex;
    }

    public InstantOffersProviderStatus getPeanutLabs() {
        return peanutLabs;
    }

    public void setPeanutLabs(InstantOffersProviderStatus peanutLabs) {
        this.peanutLabs = peanutLabs;
    }

    /**
     * Parcel Implementation
     */
    protected InstantOffersOfferwallStatus(Parcel in) {
        // Reads fields in the order writeToParcel writes them; reordering one side alone would
        // give each provider another's value. This class's loader is used to find the
        // InstantOffersProviderStatus creator.
        fyber = in.readParcelable(this.getClass().getClassLoader());
        nativex = in.readParcelable(this.getClass().getClassLoader());
        peanutLabs = in.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fyber, flags);
        dest.writeParcelable(nativex, flags);
        dest.writeParcelable(peanutLabs, flags);
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a parcel, and newArray to make
     * typed arrays.
     */
    public static final Creator<InstantOffersOfferwallStatus> CREATOR = new Creator<InstantOffersOfferwallStatus>() {
        @Override
        public InstantOffersOfferwallStatus createFromParcel(Parcel in) {
            return new InstantOffersOfferwallStatus(in);
        }

        @Override
        public InstantOffersOfferwallStatus[] newArray(int size) {
            return new InstantOffersOfferwallStatus[size];
        }
    };
}

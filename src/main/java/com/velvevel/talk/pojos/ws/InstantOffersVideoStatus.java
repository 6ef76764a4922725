/*
 * Holds the video-offer status of a profile: a notification flag and one throttled provider entry,
 * filled by Gson from a provider key and a videoNotify key, and passed between Android components
 * as a Parcelable. The default constructor turns notification on and creates a default provider
 * entry, which starts with delay 0 and availability false. writeToParcel writes the provider and
 * then the flag, and the Parcel constructor reads them in the same order.
 */
package com.velvevel.talk.pojos.ws;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Pojo to keep status of Video Offers in the profile with a classification by provider
 */
public class InstantOffersVideoStatus implements Parcelable{

    @SerializedName("FYBER")
    private InstantOffersThrottledProviderStatus fyberVideoProvider;
    @SerializedName("videoNotify")
    private Boolean videoNotify;

    public InstantOffersVideoStatus() {
        this.videoNotify = true;
        this.fyberVideoProvider = new InstantOffersThrottledProviderStatus();
    }

    public InstantOffersVideoStatus(Boolean videoNotify, InstantOffersThrottledProviderStatus fyberVideoProvider) {
        this.videoNotify = videoNotify;
        this.fyberVideoProvider = fyberVideoProvider;
    }

    /**
     * Maps a null flag to false, so a value set to null through the setter or constructor is
     * reported as false rather than null.
     */
    public Boolean getVideoNotify() {
        return videoNotify == null ? false :videoNotify;
    }

    public void setVideoNotify(Boolean videoNotify) {
        this.videoNotify = videoNotify;
    }

    public InstantOffersThrottledProviderStatus getFyberVideoProvider() {
        return fyberVideoProvider;
    }

    public void setFyberVideoProvider(InstantOffersThrottledProviderStatus fyberVideoProvider) {
        this.fyberVideoProvider = fyberVideoProvider;
    }


    /*************************** PARCELABLE METHODS ***************************/
    public static final Parcelable.Creator<InstantOffersVideoStatus> CREATOR
            = new Parcelable.Creator<InstantOffersVideoStatus>() {
        public InstantOffersVideoStatus parseParcel(Parcel parcel) {
            return new InstantOffersVideoStatus(parcel);
        }

        @Override
        public InstantOffersVideoStatus createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public InstantOffersVideoStatus[] newArray(int size) {
            return createArray(size);
        }

        public InstantOffersVideoStatus[] createArray(int size) {
            return new InstantOffersVideoStatus[size];
        }
    };

    protected InstantOffersVideoStatus(Parcel in) {
        // Read order must match writeToParcel: provider first, then the flag; the class loader
        // lets the nested Parcelable type be found.
        this.fyberVideoProvider = in.readParcelable(getClass().getClassLoader());
        this.videoNotify = (Boolean) in.readValue(InstantOffersVideoStatus.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.fyberVideoProvider, flags);
        // writeValue keeps null apart from false, so a null flag is restored as null and then
        // reported as false by getVideoNotify.
        dest.writeValue(this.videoNotify);
    }
}

/*
 * Groups the video offer status: a notify flag plus one throttled-status object per video
 * provider, each filled by Gson from its own JSON key. The class is Parcelable, and writeToParcel
 * and the Parcel constructor must keep the same order (first provider, second provider, then
 * videoNotify), which differs from the field declaration order. Provider objects go through
 * writeParcelable, so on read they are rebuilt by InstantOffersThrottledProviderStatus.CREATOR.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InstantOffersVideoStatus implements Parcelable {

    /**
     * Info of the video offer status:
     * IRONSOURCE  - information about the status of ironsource-video-wall;
     * FYBER       - information about the status of fyber-video-wall.
     */
    @SerializedName("videoNotify")
    private Boolean videoNotify;

    /**
     * Stays null when the JSON has no matching key, and a null provider is written and read back
     * as null.
     */
    @SerializedName("FYBER")
    private InstantOffersThrottledProviderStatus fyberVideoProvider;

    @SerializedName("IRONSOURCE")
    private InstantOffersThrottledProviderStatus ironSourceVideoProvider;

    public InstantOffersVideoStatus() {
    }

    public InstantOffersVideoStatus(Boolean videoNotify,
                                    InstantOffersThrottledProviderStatus fyberVideoProvider,
                                    InstantOffersThrottledProviderStatus ironSourceVideoProvider) {
        this.videoNotify = videoNotify;
        this.fyberVideoProvider = fyberVideoProvider;
        this.ironSourceVideoProvider = ironSourceVideoProvider;
    }

    public InstantOffersThrottledProviderStatus getFyberVideoProvider() {
        return fyberVideoProvider;
    }

    public InstantOffersThrottledProviderStatus getIronSourceVideoProvider() {
        return ironSourceVideoProvider;
    }

    public Boolean getVideoNotify() {
        return videoNotify;
    }

    public void setFyberVideoProvider(InstantOffersThrottledProviderStatus fyberVideoProvider) {
        this.fyberVideoProvider = fyberVideoProvider;
    }

    public void setIronSourceVideoProvider(InstantOffersThrottledProviderStatus ironSourceVideoProvider) {
        this.ironSourceVideoProvider = ironSourceVideoProvider;
    }

    public void setVideoNotify(Boolean videoNotify) {
        this.videoNotify = videoNotify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the contents, which is what lets
        // readParcelable find the right CREATOR later.
        dest.writeParcelable(this.fyberVideoProvider, flags);
        dest.writeParcelable(this.ironSourceVideoProvider, flags);
        dest.writeValue(this.videoNotify);
    }

    protected InstantOffersVideoStatus(Parcel in) {
        // The class loader passed here resolves the class name written by writeParcelable, and
        // both provider reads must come before readValue to mirror the write order.
        this.fyberVideoProvider = in.readParcelable(getClass().getClassLoader());
        this.ironSourceVideoProvider = in.readParcelable(getClass().getClassLoader());
        this.videoNotify = (Boolean) in.readValue(InstantOffersVideoStatus.class.getClassLoader());
    }

    public static final Creator<InstantOffersVideoStatus> CREATOR = new Creator<InstantOffersVideoStatus>() {
        @Override
        public InstantOffersVideoStatus createFromParcel(Parcel source) {
            return new InstantOffersVideoStatus(source);
        }

        @Override
        public InstantOffersVideoStatus[] newArray(int size) {
            return new InstantOffersVideoStatus[size];
        }
    };
}

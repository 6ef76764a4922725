/*
 * Holds the survey-offer status of a profile as two provider entries, each an
 * InstantOffersProviderStatus, mapped by Gson from two upper-case JSON keys and passed between
 * Android components as a Parcelable. The no-argument constructor fills both entries with fresh
 * default objects, while the two-argument constructor and the setters store whatever is passed,
 * null included. writeToParcel writes the two entries in a fixed order and the Parcel constructor
 * reads them back in that same order, so the two methods must change together.
 */
package com.velvevel.talk.pojos.ws;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Pojo to keep status of Surveys in the profile
 */
public class InstantOffersSurveyStatus implements Parcelable {

    /**
     * Gson fills this field from the JSON key named in the annotation, not from the field name.
     */
    @SerializedName("PEANUT_LABS")
    private InstantOffersProviderStatus peanutLabs;
    @SerializedName("POLLFISH")
    private InstantOffersProviderStatus pollFish;

    /**
     * Starts both entries as new default objects so callers can read them without a null check.
     */
    public InstantOffersSurveyStatus() {
        peanutLabs = new InstantOffersProviderStatus();
        pollFish = new InstantOffersProviderStatus();
    }

    public InstantOffersSurveyStatus(InstantOffersProviderStatus peanutLabs , InstantOffersProviderStatus pollFish) {
        this.peanutLabs = peanutLabs;
        this.pollFish = pollFish;
    }

    public InstantOffersProviderStatus getPeanutLabs() {
        return peanutLabs;
    }

    public void setPeanutLabs(InstantOffersProviderStatus peanutLabs) {
        this.peanutLabs = peanutLabs;
    }

    public InstantOffersProviderStatus getPollFish() {
        return pollFish;
    }

    public void setPollFish(InstantOffersProviderStatus pollFish) {
        this.pollFish = pollFish;
    }

    
    /*************************** PARCELABLE METHODS ***************************/
    public static final Parcelable.Creator<InstantOffersSurveyStatus> CREATOR
            = new Parcelable.Creator<InstantOffersSurveyStatus>() {
        // Helper that createFromParcel forwards to; it only runs the Parcel constructor.
        public InstantOffersSurveyStatus parseParcel(Parcel parcel) {
            return new InstantOffersSurveyStatus(parcel);
        }

        @Override
        public InstantOffersSurveyStatus createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public InstantOffersSurveyStatus[] newArray(int size) {
            return createArray(size);
        }

        public InstantOffersSurveyStatus[] createArray(int size) {
            return new InstantOffersSurveyStatus[size];
        }
    };

    /**
     * Reads the first provider and then the second, matching the write order in writeToParcel;
     * swapping either side would cross the two entries. The class loader is passed so the nested
     * Parcelable type can be found when it is rebuilt.
     */
    protected InstantOffersSurveyStatus(Parcel in) {
        this.peanutLabs = in.readParcelable(getClass().getClassLoader());
        this.pollFish = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null entry is written as a null marker and read back as null.
        dest.writeParcelable(this.peanutLabs, flags);
        dest.writeParcelable(this.pollFish, flags);
    }
}

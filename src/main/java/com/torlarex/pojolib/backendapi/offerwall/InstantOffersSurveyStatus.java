/*
 * Availability status for five survey providers, mapped by Gson from JSON keys through
 * SerializedName and carried as a Parcelable. The public constructor takes its arguments in the
 * order that writeToParcel writes and the Parcel constructor reads, which differs from the field
 * declaration order. Any field may be null, and nulls round-trip through the parcel unchanged.
 * Unlike InstantOffersOfferwallStatus, this class has no count method.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InstantOffersSurveyStatus implements Parcelable {

    @SerializedName("POLLFISH")
    private InstantOffersProviderStatus pollFish;

    @SerializedName("CPX_RESEARCH")
    private InstantOffersProviderStatus cpxSurveys;

    @SerializedName("IN_BRAIN")
    private InstantOffersProviderStatus inBrain;

    @SerializedName("PEANUT_LABS")
    private InstantOffersProviderStatus peanutLabs;

    @SerializedName("TAP_RESEARCH")
    private InstantOffersProviderStatus tapResearch;

    /**
     * All five parameters share one type, so swapping two compiles silently; the order here is the
     * parcel order, not the field order.
     */
    public InstantOffersSurveyStatus(InstantOffersProviderStatus peanutLabs, InstantOffersProviderStatus pollFish, InstantOffersProviderStatus tapResearch, InstantOffersProviderStatus inBrain, InstantOffersProviderStatus cpxSurveys) {
        this.peanutLabs = peanutLabs;
        this.pollFish = pollFish;
        this.tapResearch = tapResearch;
        this.inBrain = inBrain;
        this.cpxSurveys = cpxSurveys;
    }

    public InstantOffersProviderStatus getCpxSurveys() {
        return cpxSurveys;
    }

    public InstantOffersProviderStatus getInBrain() {
        return inBrain;
    }

    public InstantOffersProviderStatus getPeanutLabs() {
        return peanutLabs;
    }

    public InstantOffersProviderStatus getPollFish() {
        return pollFish;
    }

    public InstantOffersProviderStatus getTapResearch() {
        return tapResearch;
    }

    public void setCpxSurveys(InstantOffersProviderStatus cpxSurveysStatus) {
        this.cpxSurveys = cpxSurveysStatus;
    }

    public void setInBrain(InstantOffersProviderStatus inBrainStatus) {
        this.inBrain = inBrainStatus;
    }

    public void setPeanutLabs(InstantOffersProviderStatus peanutLabsStatus) {
        this.peanutLabs = peanutLabsStatus;
    }

    public void setPollFish(InstantOffersProviderStatus pollFishStatus) {
        this.pollFish = pollFishStatus;
    }

    public void setTapResearch(InstantOffersProviderStatus tapResearchStatus) {
        this.tapResearch = tapResearchStatus;
    }

    /**
     * Leaves every provider null; used by Gson and by callers that fill fields with setters.
     */
    public InstantOffersSurveyStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor; a new field has to be added at the
        // same position in both.
        dest.writeParcelable(this.peanutLabs, flags);
        dest.writeParcelable(this.pollFish, flags);
        dest.writeParcelable(this.tapResearch, flags);
        dest.writeParcelable(this.inBrain, flags);
        dest.writeParcelable(this.cpxSurveys, flags);
    }

    protected InstantOffersSurveyStatus(Parcel in) {
        // Reads with this class's loader to resolve the stored InstantOffersProviderStatus class;
        // each read consumes one entry written by writeToParcel.
        this.peanutLabs = in.readParcelable(getClass().getClassLoader());
        this.pollFish = in.readParcelable(getClass().getClassLoader());
        this.tapResearch = in.readParcelable(getClass().getClassLoader());
        this.inBrain = in.readParcelable(getClass().getClassLoader());
        this.cpxSurveys = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<InstantOffersSurveyStatus> CREATOR = new Creator<InstantOffersSurveyStatus>() {
        @Override
        public InstantOffersSurveyStatus createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so reading follows writeToParcel.
            return new InstantOffersSurveyStatus(source);
        }

        @Override
        public InstantOffersSurveyStatus[] newArray(int size) {
            return new InstantOffersSurveyStatus[size];
        }
    };
}

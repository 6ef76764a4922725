/*
 * Groups an account's instant-offer availability. Gson maps accountId and the VIDEO, SURVEY and
 * WALL sections onto one status object each, and the class travels between Android components as a
 * Parcelable. Unlike the offer-wall status, these fields have no defaults, so a section missing
 * from the JSON stays null and callers must check before use. The parcel constructor must read the
 * four values in the order writeToParcel writes them: id, video, survey, wall.
 */
package com.velvevel.talk.pojos.ws;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InstantOffersStatus implements Parcelable{

    @SerializedName("accountId")
    private String accountId;

    /**
     * Each section is its own Parcelable type. It is written with writeParcelable and read back
     * with this class's loader.
     */
    @SerializedName("VIDEO")
    private InstantOffersVideoStatus instantOffersVideoStatus;

    @SerializedName("SURVEY")
    private InstantOffersSurveyStatus instantOffersSurveyStatus;

    @SerializedName("WALL")
    private InstantOffersOfferwallStatus instantOffersOfferwallStatus;

    public InstantOffersStatus() {}

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public InstantOffersVideoStatus getInstantOffersVideoStatus() {
        return instantOffersVideoStatus;
    }

    public void setInstantOffersVideoStatus(InstantOffersVideoStatus instantOffersVideoStatus) {
        this.instantOffersVideoStatus = instantOffersVideoStatus;
    }

    public InstantOffersSurveyStatus getInstantOffersSurveyStatus() {
        return instantOffersSurveyStatus;
    }

    public void setInstantOffersSurveyStatus(InstantOffersSurveyStatus instantOffersSurveyStatus) {
        this.instantOffersSurveyStatus = instantOffersSurveyStatus;
    }

    public InstantOffersOfferwallStatus getInstantOffersOfferwallStatus() {
        return instantOffersOfferwallStatus;
    }

    public void setInstantOffersOfferwallStatus(InstantOffersOfferwallStatus instantOffersOfferwallStatus) {
        this.instantOffersOfferwallStatus = instantOffersOfferwallStatus;
    }

    /**
     * Parcel implementation
     */
    protected InstantOffersStatus(Parcel in) {
        // Order matters because the parcel carries no field names; a mismatch with writeToParcel
        // would load one section's data as another's type.
        accountId = in.readString();
        instantOffersVideoStatus = in.readParcelable(this.getClass().getClassLoader());
        instantOffersSurveyStatus = in.readParcelable(this.getClass().getClassLoader());
        instantOffersOfferwallStatus = in.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeParcelable(instantOffersVideoStatus, flags);
        dest.writeParcelable(instantOffersSurveyStatus, flags);
        dest.writeParcelable(instantOffersOfferwallStatus, flags);
    }

    /**
     * Android calls createFromParcel to rebuild a status, and newArray to make typed arrays.
     */
    public static final Creator<InstantOffersStatus> CREATOR = new Creator<InstantOffersStatus>() {
        @Override
        public InstantOffersStatus createFromParcel(Parcel in) {
            return new InstantOffersStatus(in);
        }

        @Override
        public InstantOffersStatus[] newArray(int size) {
            return new InstantOffersStatus[size];
        }
    };
}

/*
 * Top-level status object combining video, survey and offer-wall sections with an account id and a
 * daily-notify flag. Gson maps the sections from the VIDEO, SURVEY and WALL keys, and the object
 * is carried across Android components as a Parcelable. The three sections are parceled through
 * their own writeToParcel and CREATOR, so each nested class controls its own part of the layout. A
 * section stays null when its key is absent.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InstantOffersStatus implements Parcelable {

    @SerializedName("VIDEO")
    private InstantOffersVideoStatus instantOffersVideoStatus;

    @SerializedName("SURVEY")
    private InstantOffersSurveyStatus instantOffersSurveyStatus;

    @SerializedName("WALL")
    private InstantOffersOfferwallStatus instantOffersOfferwallStatus;


    @SerializedName("accountId")
    private String accountId;

    @SerializedName("dailyOfferNotify")
    private Boolean isDailyOfferNotify;

    public String getAccountId() {
        return accountId;
    }

    public Boolean getDailyOfferNotify() {
        // Maps a missing flag to false so callers never see null, though the field itself and the
        // parcel keep the null.
        return isDailyOfferNotify == null ? false : isDailyOfferNotify;
    }

    public InstantOffersOfferwallStatus getInstantOffersOfferwallStatus() {
        return instantOffersOfferwallStatus;
    }

    public InstantOffersSurveyStatus getInstantOffersSurveyStatus() {
        return instantOffersSurveyStatus;
    }

    public InstantOffersVideoStatus getInstantOffersVideoStatus() {
        return instantOffersVideoStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDailyOfferNotify(Boolean dailyOfferNotify) {
        isDailyOfferNotify = dailyOfferNotify;
    }

    public void setInstantOffersOfferwallStatus(InstantOffersOfferwallStatus instantOffersOfferwallStatus) {
        this.instantOffersOfferwallStatus = instantOffersOfferwallStatus;
    }

    public void setInstantOffersSurveyStatus(InstantOffersSurveyStatus instantOffersSurveyStatus) {
        this.instantOffersSurveyStatus = instantOffersSurveyStatus;
    }

    public void setInstantOffersVideoStatus(InstantOffersVideoStatus instantOffersVideoStatus) {
        this.instantOffersVideoStatus = instantOffersVideoStatus;
    }

    /**
     * Needed by Gson and by callers; all fields start null, so getDailyOfferNotify returns false.
     */
    public InstantOffersStatus() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is accountId, video, survey, wall, then the flag, and the Parcel constructor
        // reads in exactly this order; a change on one side alone shifts every later read.
        dest.writeString(this.accountId);
        dest.writeParcelable(this.instantOffersVideoStatus, flags);
        dest.writeParcelable(this.instantOffersSurveyStatus, flags);
        dest.writeParcelable(this.instantOffersOfferwallStatus, flags);
        // writeValue keeps a null flag as null rather than false, which the readValue cast
        // restores on the other side.
        dest.writeValue(this.isDailyOfferNotify);
    }

    protected InstantOffersStatus(Parcel in) {
        this.accountId = in.readString();
        this.instantOffersVideoStatus = in.readParcelable(getClass().getClassLoader());
        this.instantOffersSurveyStatus = in.readParcelable(getClass().getClassLoader());
        this.instantOffersOfferwallStatus = in.readParcelable(getClass().getClassLoader());
        this.isDailyOfferNotify = (Boolean) in.readValue(getClass().getClassLoader());
    }

    public static final Creator<InstantOffersStatus> CREATOR = new Creator<InstantOffersStatus>() {
        @Override
        public InstantOffersStatus createFromParcel(Parcel source) {
            return new InstantOffersStatus(source);
        }

        @Override
        public InstantOffersStatus[] newArray(int size) {
            return new InstantOffersStatus[size];
        }
    };
}

/*
 * Represents one award row in the awards list, adding an AwardType, a cached identifier, display
 * helpers and Parcelable support to the library Award. getIdentifier builds its string once from
 * the type and then reuses it. writeToParcel and the Parcel constructor must list fields in the
 * same order for an award to cross a Parcel intact. equals and hashCode compare the identifier,
 * scores, flags, timestamp, account and group code.
 */
package com.velvevel.talk.pojos.awards;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velvevel.talk.pojos.enums.AwardType;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.pojolib.backendapi.awards.Award;
import com.torlarex.pojolib.backendapi.awards.AwardImages;

public class WoowAward extends Award implements ShowableInAwardsList, Parcelable {

    /**
     * Starts as AwardType.UNDEFINED; after unparcelling it is null when the written ordinal was
     * -1.
     */
    AwardType awardType;

    private String identifier;

    public WoowAward() {
        super();
        awardType = AwardType.UNDEFINED;
        identifier = null;
    }

    @Override
    public String getIdentifier() {
        // Built on the first call as "ITEM" plus the award type's key and then cached, so a later
        // setAwardType does not change it.
        if (identifier == null) {
            identifier = ShowableItemType.ITEM.name() + awardType.getKey();
        }
        return identifier;
    }

    @Override
    public ShowableItemType getShowableItemType() {
        return ShowableItemType.ITEM;
    }

    public void setAwardType(AwardType categoryType) {
        this.awardType = categoryType;
    }

    public AwardType getAwardType() {
        return awardType;
    }

    public String getProgressStatusString() {

        String scoreString;
        // Whole values print as grouped integers and other values go through UiUtils.formatFloat;
        // e.g. score 1500 and target 2000 give "1,500 / 2,000" in a comma-grouping locale.
        if (score == (int) score)
            scoreString = String.format("%,d", (int) score);
        else
            scoreString = UiUtils.formatFloat(score);

        String targetScoreString;
        if (targetScore == (int) targetScore)
            targetScoreString = String.format("%,d", (int) targetScore);
        else
            targetScoreString = UiUtils.formatFloat(targetScore);

        return scoreString + " / " + targetScoreString;
    }

    public float getProgressPercentage() {

        if (earned) {
            return 1.0f;
        } else {
            // A zero score or zero target returns 0 before dividing; otherwise, e.g., 30 of 120
            // gives 0.25.
            if (score == 0 || targetScore == 0) {
                return 0.0f;
            }
            return score / targetScore;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor. The award type is written as its
        // enum ordinal, or -1 for null, so reordering the AwardType constants changes what a
        // written ordinal reads back as. Booleans go as one byte each, and the image data as four
        // strings.
        dest.writeInt(this.awardType == null ? -1 : this.awardType.ordinal());
        dest.writeString(this.identifier);
        dest.writeString(this.accountId);
        dest.writeString(this.awardGroupCode);
        dest.writeString(this.awardCode);
        dest.writeFloat(this.score);
        dest.writeFloat(this.targetScore);
        dest.writeByte(this.seen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.earned ? (byte) 1 : (byte) 0);
        dest.writeLong(this.earnedTimestamp);
        dest.writeString(getImageUrl());
        dest.writeString(getFrontImageEtag());
        dest.writeString(getImageBackUrl());
        dest.writeString(getBackImageEtag());
    }

    public String getAwardStateAnalytics() {
        if (isEarned()) {
            return "unlocked";
        } else if (Float.compare(getScore(), 0) == 0) {
            return "locked";
        } else {
            return "inProgress";
        }
    }

    protected WoowAward(Parcel in) {
        int tmpAwardType = in.readInt();
        // Reads fields in exactly the order writeToParcel wrote them; an ordinal of -1 restores a
        // null award type.
        this.awardType = tmpAwardType == -1 ? null : AwardType.values()[tmpAwardType];
        this.identifier = in.readString();
        this.accountId = in.readString();
        this.awardGroupCode = in.readString();
        this.awardCode = in.readString();
        this.score = in.readFloat();
        this.targetScore = in.readFloat();
        this.seen = in.readByte() != 0;
        this.earned = in.readByte() != 0;
        this.earnedTimestamp = in.readLong();
        // The four strings are read in the order they were written: image URL, front etag, back
        // URL, back etag.
        this.images = new AwardImages(in.readString(),in.readString(),in.readString(),in.readString());
    }

    public static final Creator<WoowAward> CREATOR = new Creator<WoowAward>() {
        @Override
        public WoowAward createFromParcel(Parcel source) {
            return new WoowAward(source);
        }

        @Override
        public WoowAward[] newArray(int size) {
            return new WoowAward[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WoowAward award = (WoowAward) o;

        // Equality leaves out awardCode and the images; the identifier is compared through
        // getIdentifier, which may build and cache it on both objects.
        if (!TextUtils.equals(getIdentifier(), award.getIdentifier())) return false;
        if (Float.compare(award.score, score) != 0) return false;
        if (targetScore != award.targetScore) return false;
        if (seen != award.seen) return false;
        if (earned != award.earned) return false;
        if (earnedTimestamp != award.earnedTimestamp) return false;
        if (!TextUtils.equals(accountId, award.accountId)) return false;
        return TextUtils.equals(awardGroupCode, award.awardGroupCode);
    }

    @Override
    public int hashCode() {
        // Throws if accountId or awardGroupCode is null.
        int result = accountId.hashCode();
        result = 31 * result + awardGroupCode.hashCode();
        result = 31 * result + getIdentifier().hashCode();
        result = 31 * result + (score != 0.0f ? Float.floatToIntBits(score) : 0);
        result = 31 * result + (targetScore != 0.0f ? Float.floatToIntBits(score) : 0);
        result = 31 * result + (seen ? 1 : 0);
        result = 31 * result + (earned ? 1 : 0);
        result = 31 * result + (int) (earnedTimestamp ^ (earnedTimestamp >>> 32));
        return result;
    }
}

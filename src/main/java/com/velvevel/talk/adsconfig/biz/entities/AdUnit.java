/*
 * Identifies an ad unit by a required unit id and an optional name, and can be written to an
 * Android Parcel. The public constructor rejects a null id. The name may be null, so equals
 * compares it with Objects.equals and hashCode maps a null name to 0. The Parcel layout is the id
 * followed by the name.
 */
package com.velvevel.talk.adsconfig.biz.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class AdUnit implements Parcelable {

    public static final Creator<AdUnit> CREATOR = new Creator<AdUnit>() {
        @Override
        public AdUnit createFromParcel(Parcel in) {
            return new AdUnit(in);
        }

        @Override
        public AdUnit[] newArray(int size) {
            return new AdUnit[size];
        }
    };

    private final String unitId;
    private final String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdUnit)) {
            return false;
        }
        AdUnit target = (AdUnit) obj;
        return unitId.equals(target.unitId) && Objects.equals(name, target.name);
    }

    public String getUnitId() {
        return unitId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so units that share an id and a name, including two
        // null names, hash alike.
        int result = 31 + unitId.hashCode();
        result *= 31;
        result += (name == null ? 0 : name.hashCode());
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in the Parcel constructor: the id first, then the name.
        dest.writeString(unitId);
        dest.writeString(name);
    }

    public AdUnit(String unitId, String name) {
        if (unitId == null) {
            throw new IllegalArgumentException("\"id\" is null");
        }
        this.unitId = unitId;
        this.name = name;
    }

    private AdUnit(Parcel in) {
        unitId = in.readString();
        name = in.readString();
    }
}

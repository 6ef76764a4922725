/*
 * Describes one ad source option with its priority number, network, format and ad unit, and can be
 * sent across Android Parcels. The public constructor rejects a null network, format or unit.
 * Equality and hashing therefore read all four fields without null checks. The Parcel format
 * writes the enums by constant name and the ad unit as a nested Parcelable.
 */
package com.velvevel.talk.adsconfig.biz.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AdProfile implements Parcelable {

    /**
     * Required by the Parcelable contract; the Android framework uses it to rebuild instances
     * through the private Parcel constructor.
     */
    public static final Creator<AdProfile> CREATOR = new Creator<AdProfile>() {
        @Override
        public AdProfile createFromParcel(Parcel in) {
            return new AdProfile(in);
        }

        @Override
        public AdProfile[] newArray(int size) {
            return new AdProfile[size];
        }
    };

    private final int priority;
    private final AdNetwork adNetwork;
    private final AdFormat2 adFormat;
    private final AdUnit adUnit;

    @Override
    public int describeContents() {
        // Returns zero because nothing here holds file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdProfile)) {
            return false;
        }
        AdProfile target = (AdProfile) obj;
        // Enums are compared by identity because each constant is a single instance, while the ad
        // unit uses AdUnit.equals.
        return priority == target.priority
                && adNetwork == target.adNetwork
                && adFormat == target.adFormat
                && adUnit.equals(target.adUnit);
    }

    public AdFormat2 getAdFormat() {
        return adFormat;
    }

    public AdNetwork getAdNetwork() {
        return adNetwork;
    }

    @Override
    public int hashCode() {
        int result = 31 + priority;
        result *= 31;
        result = result + adNetwork.hashCode();
        result *= 31;
        result = result + adFormat.hashCode();
        result *= 31;
        result = result + adUnit.hashCode();
        return result;
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the read order in the Parcel constructor exactly. Enums
        // are written by name(), so renaming a constant makes valueOf throw
        // IllegalArgumentException when reading data written under the old name.
        dest.writeInt(priority);
        dest.writeString(adNetwork.name());
        dest.writeString(adFormat.name());
        dest.writeParcelable(adUnit, 0);
    }

    public AdProfile(int priority, AdNetwork adNetwork, AdFormat2 adFormat, AdUnit adUnit) {
        if (adNetwork == null) {
            throw new IllegalArgumentException("\"adNetwork\" is null");
        }
        if (adFormat == null) {
            throw new IllegalArgumentException("\"adFormat\" is null");
        }
        if (adUnit == null) {
            throw new IllegalArgumentException("\"adUnit\" is null");
        }
        this.priority = priority;
        this.adNetwork = adNetwork;
        this.adFormat = adFormat;
        this.adUnit = adUnit;
    }

    private AdProfile(Parcel in) {
        priority = in.readInt();
        adNetwork = AdNetwork.valueOf(in.readString());
        adFormat = AdFormat2.valueOf(in.readString());
        // The AdUnit class loader is passed so the nested Parcelable can be resolved when the
        // Parcel is read.
        adUnit = in.readParcelable(AdUnit.class.getClassLoader());
    }
}

/*
 * Describes one country by ISO code, name, display name, prefix list and parent prefix, and can be
 * passed as an Android Parcel, through Java serialization, or read by Gson with code mapped to
 * isoCode. Prefixes can be set as a list or parsed from one comma-separated string. Parcel writing
 * and reading use the same field order, which both sides must keep.
 */
package com.torlarex.pojolib.backendapi.country;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torlarex.utillib.TextHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryObject implements Parcelable, Cloneable, Serializable {

    /**
     * Rebuilds objects through the Parcel constructor, so it relies on that constructor's read
     * order.
     */
    public static final Creator <CountryObject> CREATOR = new Creator <CountryObject>() {
        @Override
        public CountryObject createFromParcel(Parcel source) {
            return new CountryObject(source);
        }

        @Override
        public CountryObject[] newArray(int size) {
            return new CountryObject[size];
        }
    };
    @SerializedName("code")
    private String isoCode;
    private String name;
    private String displayName;
    private List<String> prefixes;
    private String parentPrefix;

    public CountryObject() {
        super();
    }

    /**
     * Reads fields in the order writeToParcel writes them: isoCode, name, displayName, prefixes,
     * parentPrefix; reordering either side shifts every later value.
     */
    public CountryObject(Parcel in) {
        this.isoCode = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        // The field is always null at this point, so a fresh list is created for readStringList to
        // fill.
        if (this.prefixes == null) {
            this.prefixes = new ArrayList <>();
        }
        in.readStringList(this.prefixes);
        this.parentPrefix = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getName() {
        return name;
    }

    public String getParentPrefix() {
        return parentPrefix;
    }

    public List <String> getPrefixes() {
        return prefixes;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentPrefix(String parentPrefix) {
        this.parentPrefix = parentPrefix;
    }

    public void setPrefixes(List <String> prefixes) {
        this.prefixes = prefixes;
    }

    /**
     * Returns displayName, which is null if it was never set.
     */
    @Override
    public String toString() {
        return displayName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isoCode);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeStringList(this.prefixes);
        dest.writeString(this.parentPrefix);
    }

    /**
     * Leaves prefixes null when prefixString is null or empty, or when splitOrNull returns null;
     * otherwise the split parts go into a mutable ArrayList.
     */
    public CountryObject(String isoCode, String name, String displayName, String prefixString, String parentPrefix) {
        super();
        this.isoCode = isoCode;
        this.name = name;
        this.displayName = displayName;
        if (!TextUtils.isEmpty(prefixString)) {
            String[] prefixes = TextHelpers.splitOrNull(prefixString, ",");
            if (prefixes != null) {
                this.prefixes = new ArrayList <>(Arrays.asList(prefixes));
            }
        }
        this.parentPrefix = parentPrefix;
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares this object's prefixes list;
     * returns null if cloning throws.
     */
    @Override
    public CountryObject clone() {
        CountryObject copy;
        try {
            copy = (CountryObject) super.clone();
        } catch (Exception e) {
            return null;
        }
        return copy;
    }

    /**
     * Replaces prefixes only for a non-empty string that splitOrNull splits; null, empty or
     * unsplittable input keeps the current list.
     */
    public void setPrefixes(String prefixString) {
        if (!TextUtils.isEmpty(prefixString)) {
            String[] prefixes = TextHelpers.splitOrNull(prefixString, ",");
            if (prefixes != null) {
                this.prefixes = new ArrayList <>(Arrays.asList(prefixes));
            }
        }
    }

}

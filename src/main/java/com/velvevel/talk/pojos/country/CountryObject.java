/*
 * Describes one country by ISO code, names, a list of dialing prefixes and a parent prefix. The
 * prefixes arrive either as one comma-separated string, split by FormatUtils, or as a ready list.
 * The object travels between components as a Parcelable whose write and read order must match.
 * toString returns only the display name, and clone gives a shallow copy.
 */
package com.velvevel.talk.pojos.country;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velvevel.talk.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CountryObject implements Parcelable, Cloneable {

    private String isoCode;
    private String name;
    private String displayName;
    private ArrayList<String> prefixes;
    private String parentPrefix;

    public CountryObject(String isoCode, String name, String displayName, String prefixes, String parentPrefix) {
        this.isoCode = isoCode;
        this.name = name;
        this.displayName = displayName;
        // Null or empty input skips the split and leaves prefixes null, which getPrefixes then
        // returns as is.
        if (!TextUtils.isEmpty(prefixes))
            this.prefixes = new ArrayList<>(Arrays.asList(FormatUtils.split(prefixes, ",")));

        this.parentPrefix = parentPrefix;
    }

    public CountryObject(Parcel parcel){
        isoCode = parcel.readString();
        name =parcel.readString();
        displayName =parcel.readString();
        // In a freshly constructed object prefixes is always null at this point, so a new list is
        // always created for readStringList to fill.
        if(prefixes == null){
            prefixes = new ArrayList<>();
        }
        parcel.readStringList(prefixes);
        parentPrefix = parcel.readString();
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ArrayList<String> getPrefixes() {
        return prefixes;
    }

    public void setPrefixes(ArrayList<String> prefixes) {
        this.prefixes = prefixes;
    }

    /**
     * Unlike the list setter, null or empty text keeps the previous prefixes instead of clearing
     * them.
     */
    public void setPrefixes(String prefixes) {
        if (!TextUtils.isEmpty(prefixes))
            this.prefixes = new ArrayList<>(Arrays.asList(FormatUtils.split(prefixes, ",")));
    }

    public String getParentPrefix() {
        return parentPrefix;
    }

    public void setParentPrefix(String parentPrefix) {
        this.parentPrefix = parentPrefix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isoCode);
        dest.writeString(name);
        dest.writeString(displayName);
        // Field order must mirror the Parcel constructor: isoCode, name, displayName, prefixes,
        // parentPrefix.
        dest.writeStringList(prefixes);
        dest.writeString(parentPrefix);
    }

    public static final Parcelable.Creator<CountryObject> CREATOR = new Parcelable.Creator<CountryObject>() {

        @Override
        public CountryObject createFromParcel(Parcel parcel) {
            return parseCountry(parcel);
        }

        public CountryObject parseCountry(Parcel parcel) {
            return new CountryObject(parcel);
        }

        @Override
        public CountryObject[] newArray(int i) {
            return newCountryArray(i);
        }

        public CountryObject[] newCountryArray(int size) {
            return new CountryObject[size];
        }
    };

    @Override
    public CountryObject clone() {
        try {
            // Object.clone copies field references, so the clone shares the same prefixes list and
            // changes to that list show in both objects.
            return (CountryObject) super.clone();
        } catch (Exception e) {
            // Any failure returns null, so callers must handle a null copy.
            return null;
        }
    }

    @Override
    public String toString(){
        return displayName;
    }
}

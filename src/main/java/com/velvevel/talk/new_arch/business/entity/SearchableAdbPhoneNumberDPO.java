/*
 * Searchable phone number entry holding a key, a name, primary and secondary values and a
 * frequency, filled by setters after the no-argument constructor. Equality and hashing use the key
 * alone, so two entries with the same key but different names collapse to one in a set or map. It
 * crosses Android component boundaries as a Parcelable. writeToParcel writes the five fields in a
 * fixed order, and CREATOR rebuilds an entry through the private Parcel constructor, which reads
 * them back in that same order.
 */
package com.velvevel.talk.new_arch.business.entity;

import android.os.Parcel;

public class SearchableAdbPhoneNumberDPO implements SearchableConversation {

    private String primaryValue;
    private String key;
    private String secondaryValue;
    private String name;
    private int frequency;

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * Gives false for null or another class; otherwise the receiver's key must be non-null, since
     * a null key throws a NullPointerException instead of comparing.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchableAdbPhoneNumberDPO)) return false;
        SearchableAdbPhoneNumberDPO secondSearchableConversationDPO = (SearchableAdbPhoneNumberDPO) obj;

        String firstKey = this.getKey();
        String secondKey = secondSearchableConversationDPO.getKey();

        return firstKey.equals(secondKey);
    }

    public void setKey(String key) { this.key = key; }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public void setPrimaryValue(String primaryValue) {this.primaryValue = primaryValue; }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    @Override
    public String getPrimaryValue() {
        return primaryValue;
    }


    /**
     * Any field added here needs a matching read at the same position in the Parcel constructor,
     * or every later value is read shifted into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(primaryValue);
        parcel.writeString(key);
        parcel.writeString(secondaryValue);
        parcel.writeString(name);
        parcel.writeInt(frequency);
    }

    public static final Creator<SearchableAdbPhoneNumberDPO> CREATOR = new Creator<SearchableAdbPhoneNumberDPO>() {
        @Override
        public SearchableAdbPhoneNumberDPO createFromParcel(Parcel in) {
            return new SearchableAdbPhoneNumberDPO(in);
        }

        @Override
        public SearchableAdbPhoneNumberDPO[] newArray(int size) {
            return new SearchableAdbPhoneNumberDPO[size];
        }
    };

    public SearchableAdbPhoneNumberDPO() { }

    private SearchableAdbPhoneNumberDPO(Parcel in) {
        primaryValue = in.readString();
        key = in.readString();
        secondaryValue = in.readString();
        name = in.readString();
        frequency = in.readInt();
    }
}

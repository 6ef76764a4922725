/*
 * Searchable phone book contact with a key, a name, primary and secondary values and a frequency.
 * Unlike the key-based entries, equality and hashCode both go by name. Two contacts with different
 * keys but the same name therefore count as one, and a contact with no name set throws when
 * compared or hashed. Frequency is written to and read from the Parcel along with the four
 * strings, in the same order on both sides.
 */
package com.velvevel.talk.new_arch.business.entity;

import android.os.Parcel;

public class SearchablePhoneBookContactDPO implements SearchableConversation {

    private String primaryValue;
    private String key;
    private String secondaryValue;
    private String name;
    private int frequency;

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public void setKey(String key) { this.key = key; }

    @Override public int describeContents() { return 0; }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchablePhoneBookContactDPO)) return false;
        SearchablePhoneBookContactDPO secondSearchablePhoneBookContactDPO = (SearchablePhoneBookContactDPO) obj;

        // Phone book contacts are compared by name
        String firstKey = this.getName();
        String secondKey = secondSearchablePhoneBookContactDPO.getName();

        return firstKey.equals(secondKey);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    /**
     * Hashes the name rather than the key, so that equal contacts, which share a name, always
     * share a hash.
     */
    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    @Override
    public String getPrimaryValue() {
        return primaryValue;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(primaryValue);
        parcel.writeString(key);
        parcel.writeString(secondaryValue);
        parcel.writeString(name);
        parcel.writeInt(frequency);
    }

    public static final Creator<SearchablePhoneBookContactDPO> CREATOR = new Creator<SearchablePhoneBookContactDPO>() {
        @Override
        public SearchablePhoneBookContactDPO createFromParcel(Parcel in) {
            return new SearchablePhoneBookContactDPO(in);
        }

        @Override
        public SearchablePhoneBookContactDPO[] newArray(int size) {
            return new SearchablePhoneBookContactDPO[size];
        }
    };

    public SearchablePhoneBookContactDPO() { }

    private SearchablePhoneBookContactDPO(Parcel in) {
        primaryValue = in.readString();
        key = in.readString();
        secondaryValue = in.readString();
        name = in.readString();
        frequency = in.readInt();
    }
}

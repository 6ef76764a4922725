/*
 * Searchable chat entry holding a key, a name, primary and secondary values and a frequency, all
 * set through setters and readable through getters, including getFrequency. Equality compares keys
 * and hashCode returns the key's hash, which keeps the two consistent for hash-based collections;
 * a null key makes both throw. Parcelling writes primaryValue, key, secondaryValue, name and then
 * frequency, and the private constructor used by CREATOR reads them in exactly that order.
 */
package com.velvevel.talk.new_arch.business.entity;

import android.os.Parcel;

public class SearchableChatDPO implements SearchableConversation {

    private String primaryValue;
    private String key;
    private String secondaryValue;
    private String name;
    private int frequency;

    @Override public int describeContents() { return 0; }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchableChatDPO)) return false;
        SearchableChatDPO secondSearchableConversationDPO = (SearchableChatDPO) obj;

        String firstKey = this.getKey();
        String secondKey = secondSearchableConversationDPO.getKey();

        return firstKey.equals(secondKey);
    }

    public int getFrequency() {
        return frequency;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    @Override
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

    public static final Creator<SearchableChatDPO> CREATOR = new Creator<SearchableChatDPO>() {
        @Override
        public SearchableChatDPO createFromParcel(Parcel in) {
            return new SearchableChatDPO(in);
        }

        @Override
        public SearchableChatDPO[] newArray(int size) {
            return new SearchableChatDPO[size];
        }
    };

    public SearchableChatDPO() { }

    /**
     * Reads must follow writeToParcel field by field. Reading name before secondaryValue, for
     * example, would swap them silently, since both are strings.
     */
    private SearchableChatDPO(Parcel in) {
        primaryValue = in.readString();
        key = in.readString();
        secondaryValue = in.readString();
        name = in.readString();
        frequency = in.readInt();
    }
}

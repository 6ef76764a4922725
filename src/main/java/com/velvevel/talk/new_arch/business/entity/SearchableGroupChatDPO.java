/*
 * Searchable group chat entry with a key, a name and primary and secondary values, but no
 * frequency, set through setters after construction. It matches other group chat entries by key
 * only, and hashCode uses the same key, so two entries with one key but different names are
 * treated as the same. Parcelling moves four strings. writeToParcel writes primaryValue, key,
 * secondaryValue and name, and the private constructor reached through CREATOR reads them back in
 * that order.
 */
package com.velvevel.talk.new_arch.business.entity;

import android.os.Parcel;

public class SearchableGroupChatDPO implements SearchableConversation {

    private String primaryValue;
    private String key;
    private String secondaryValue;
    private String name;

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * Null or non-group-chat objects give false without reaching the key comparison; a null key on
     * the receiver throws a NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchableGroupChatDPO)) return false;
        SearchableGroupChatDPO secondSearchableGroupChatDPO = (SearchableGroupChatDPO) obj;

        String firstKey = this.getKey();
        String secondKey = secondSearchableGroupChatDPO.getKey();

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

    @Override
    public int hashCode() {
        return key.hashCode();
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
    }

    public static final Creator<SearchableGroupChatDPO> CREATOR = new Creator<SearchableGroupChatDPO>() {
        @Override
        public SearchableGroupChatDPO createFromParcel(Parcel in) {
            return new SearchableGroupChatDPO(in);
        }

        @Override
        public SearchableGroupChatDPO[] newArray(int size) {
            return new SearchableGroupChatDPO[size];
        }
    };

    public SearchableGroupChatDPO() { }

    /**
     * Each readString consumes the next value written, so this order is the only thing tying each
     * value to its field.
     */
    private SearchableGroupChatDPO(Parcel in) {
        primaryValue = in.readString();
        key = in.readString();
        secondaryValue = in.readString();
        name = in.readString();
    }
}

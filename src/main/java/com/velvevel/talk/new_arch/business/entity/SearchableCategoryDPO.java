/*
 * Searchable category entry that stores only a primary value and a key; the key also serves as its
 * name and as its secondary value. Two categories are equal when both key and primary value match,
 * while the hash uses the key alone. That stays consistent because equal entries always share a
 * key. As a Parcelable it writes and reads just these two strings, primaryValue first and key
 * second.
 */
package com.velvevel.talk.new_arch.business.entity;

import android.os.Parcel;

public class SearchableCategoryDPO implements SearchableConversation {

    private String primaryValue;
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    @Override public int describeContents() { return 0; }

    @Override
    public String getKey() {
        return key;
    }

    /** A category title is named by its key. */
    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchableCategoryDPO)) return false;
        SearchableCategoryDPO secondSearchableConversationDPO = (SearchableCategoryDPO) obj;

        // Both values must be set on this object, because a null key or primary value on the
        // receiver throws a NullPointerException. A null or mismatched value on the other object
        // only yields false.
        boolean secondValuesAreEqual = this.getSecondaryValue().equals(secondSearchableConversationDPO.getSecondaryValue());
        boolean primaryValuesAreEqual = this.getPrimaryValue().equals(secondSearchableConversationDPO.getPrimaryValue());

        // Equal only when both the secondary and the primary value match
        return secondValuesAreEqual && primaryValuesAreEqual;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public String getSecondaryValue() {
        return key;
    }

    @Override
    public String getPrimaryValue() {
        return primaryValue;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(primaryValue);
        parcel.writeString(key);
    }

    public static final Creator<SearchableCategoryDPO> CREATOR = new Creator<SearchableCategoryDPO>() {
        @Override
        public SearchableCategoryDPO createFromParcel(Parcel in) {
            return new SearchableCategoryDPO(in);
        }

        @Override
        public SearchableCategoryDPO[] newArray(int size) {
            return new SearchableCategoryDPO[size];
        }
    };

    public SearchableCategoryDPO() { }

    private SearchableCategoryDPO(Parcel in) {
        primaryValue = in.readString();
        key = in.readString();
    }
}

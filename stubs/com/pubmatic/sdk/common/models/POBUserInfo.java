// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap), which the Maven registry does not serve.
// Only the members the app calls; ads are never delivered: every load reports "no ads available" through the listener.
package com.pubmatic.sdk.common.models;

public class POBUserInfo {
    public enum Gender {
        MALE, FEMALE, OTHER
    }

    private int birthYear;
    private Gender gender;

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }
}

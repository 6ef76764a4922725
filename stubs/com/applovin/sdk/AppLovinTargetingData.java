// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which the Maven registry does not serve.
// Only the members the app calls; settings and targeting are kept but used for nothing.
package com.applovin.sdk;

public class AppLovinTargetingData {
    private AppLovinGender gender;
    private Integer yearOfBirth;

    public void setGender(AppLovinGender gender) {
        this.gender = gender;
    }

    public void setYearOfBirth(Integer yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public void clearAll() {
        gender = null;
        yearOfBirth = null;
    }
}

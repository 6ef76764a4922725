// Stand-in for the Google Mobile Ads SDK before 20.0 (com.google.android.gms:play-services-ads), which the Maven
// registry does not serve. Only the members the app calls; ads are never delivered: every load reports
// ERROR_CODE_NO_FILL through the AdListener.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.Date;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder setLocation(Location location) {
            return this;
        }

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public Builder setGender(int gender) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Keeps one in-memory UserProfile and sends it to the AnalyticsListener as a JSON object built
 * with Gson. The setters only change memory, except setIdentity, which starts a flush when the
 * push token or its type changes. updateUserId also refills the device, locale, time zone and app
 * fields. flushProfileIfChanged sends on a background thread, and only when the profile is
 * complete and differs from the latest stored user. restoreProfile replaces the stored users with
 * a profile given as JSON, and this class reads and writes the store while holding the store
 * object's monitor.
 */
package com.velvevel.analyticslib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.velvevel.analyticslib.db.AnalyticsStore;
import com.velvevel.analyticslib.model.UserProfile;
import com.velvevel.analyticslib.utils.ConnectionUtils;
import com.velvevel.analyticslib.utils.GsonProvider;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileTracker {

    // ***************************************************
    // * Private Properties
    // ***************************************************

    private Context context;
    private AnalyticsStore database;

    private UserProfile profile;
    private AnalyticsListener listener;
    private boolean optOut;
    private String deviceId;
    private boolean flushEnabled = true;

    /**
     * fillProfile stores optOut as the profile's Google Play services flag, and AnalyticsManager
     * passes its hasGooglePlayServices value here. The profile starts empty and gets its device
     * fields only when updateUserId runs.
     */
    public ProfileTracker(Context context, AnalyticsStore database , String deviceId , boolean optOut , AnalyticsListener listener) {
        this.database = database;
        this.context = context;
        this.deviceId = deviceId;
        this.listener = listener;
        this.optOut = optOut;
        this.profile = new UserProfile();
    }

    // ***************************************************
    // * Private Methods
    // ***************************************************


    private String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    private int getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // Raw offset in seconds, without daylight saving. For example, UTC+09:00 gives 32400000
        // ms, which is returned as 32400.
        return tz.getRawOffset() / 1000;
    }

    /**
     * Overwrites the device and app fields on every call. If the package lookup fails, the release
     * version and build number keep their earlier values, while the lib version is always set.
     */
    private void fillProfile() {

        profile.setLocaleCountry(ConnectionUtils.getCountry(context));
        profile.setLocaleLanguage(ConnectionUtils.getLanguage(context));
        profile.setHasGooglePlayServices(this.optOut);
        profile.setTimezone(getTimeZoneOffset());
        profile.setZoneId(getTimeZoneId());
        profile.setDeviceId(deviceId);
        profile.setPlatform("Android");
        profile.setPlatformVersion(DeviceInfo.sdkVersion);
        profile.setDeviceModel(DeviceInfo.deviceModel);
        profile.setManufacturer(DeviceInfo.deviceManufacturer);
        profile.setProductName("ExampleApp");

        try {
            String packageName = context.getPackageName();
            profile.setProductId(packageName);

            String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;

            // Drops everything from the first hyphen, so 3.2.1-beta becomes 3.2.1, and a name
            // without a hyphen is kept whole.
            if (versionName != null && versionName.indexOf("-") != -1) {
                versionName = versionName.substring(0, versionName.indexOf("-"));
            }

            profile.setProductReleaseVersion(versionName);
            profile.setProductBuildNumber(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        profile.setLibVersion("2.0.0");
    }

    /**
     * Sends on the calling thread and ignores flushEnabled, and AnalyticsManager.flushProfile
     * calls it directly.
     */
    public void sendProfile() {
        try {
            Log.v("TEST_ENGAGE", "flush user profile!");
            final Gson gson = GsonProvider.getGson();
            JSONObject object = new JSONObject(gson.toJson(profile));

            this.listener.sendUserProfile(context, object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void flushProfileIfChanged() {
        // flushEnabled is checked when this is called, not when the thread runs.
        if(!flushEnabled){
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                Log.v("TEST_ENGAGE" , "flushProfileIfChanged " + profile.isProfileComplete());
                // The profile is read on the background thread without a lock, so setters called
                // in the meantime can change what is compared and sent.
                if (profile.isProfileComplete()) {
                    UserProfile dbProfile;
                    synchronized (database) {
                        dbProfile = database.getLatestUser();
                    }

                    // With no stored user, or one that does not match, the profile is sent. A
                    // match sends nothing.
                    if (dbProfile == null || !dbProfile.matches(profile)) {
                        sendProfile();
                    }
                }
            }
        }).start();
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void updateUserId(String userId) {
        this.profile.setUserId(userId);
        fillProfile();
    }

    /**
     * Only a complete profile replaces the stored users. profileString must be Gson JSON for
     * UserProfile.
     */
    public void restoreProfile(final boolean isProfileComplete , final String profileString) {

        if (isProfileComplete) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    Gson gson = GsonProvider.getGson();
                    UserProfile userProfile = gson.fromJson(profileString, UserProfile.class);
                    synchronized (database) {
                        // Clearing and inserting under one monitor keeps flushProfileIfChanged
                        // from reading the store between the two steps and finding no user.
                        database.clearUsers();
                        database.insertUser(userProfile);
                    }
                    Log.v("TEST_ENGAGE" , "userProfile flush finished, and added to DB!!");
                }
            }).start();
        }
    }

    public void setFlushEnabled(boolean flushEnabled){
        this.flushEnabled = flushEnabled;
    }


    // ***************************************************
    // * Public Methods
    // ***************************************************

    /**
     *
     * @param adId , the advertising id
     */
    public void setProfileItem(String adId) {
        this.profile.setAdId(adId);
    }

    /**
     *
     * @param limitedTracking true or false
     */
    public void setTracking(boolean limitedTracking) {
        this.profile.setLimitedTracking(limitedTracking);
    }

    /**
     *
     * @param token          , push notification id
     * @param identityTypeId , push type identifier
     */
    public void setIdentity(String token, String identityTypeId) {
        boolean downloadProfile = false;

        // The token counts as changed when either stored value is empty or differs from the new
        // one. With stored token A and type B, a call with A and B changes nothing and sends
        // nothing. A new token or type updates both and starts a flush.
        downloadProfile = TextUtils.isEmpty(this.profile.getPushToken()) || !this.profile.getPushToken().equals(token)
                || TextUtils.isEmpty(this.profile.getPushTokenType()) || !this.profile.getPushTokenType().equals(identityTypeId);

        if (downloadProfile) {
            this.profile.setPushToken(token);
            this.profile.setPushTokenType(identityTypeId);
            flushProfileIfChanged();
        }
    }

    /**
     *
     * @param age , int corresponding to age
     */
    public void setAge(int age) {
        // Like setProfileItem, setTracking and the other plain setters, this only changes memory.
        // The value goes out with the next flushProfileIfChanged or sendProfile.
        this.profile.setAge(age);
    }

    /**
     *
     * @param fullName , Full Name of user
     */
    public void setFullName(String fullName) {
        this.profile.setFullName(fullName);
    }

    /**
     *
     * @param gender , Gender Male/Female
     */
    public void setGender(String gender) {
        this.profile.setGender(gender);
    }

    /**
     *
     * @param region , region of user
     */
    public void setRegion(String region) {
        this.profile.setRegion(region);
    }

    /**
     *
     * @param country , country of user
     */
    public void setCountry(String country) {
        this.profile.setCountry(country);
    }

    /**
     *
     * @param rosterSize , the rosterSize
     */
    public void setRosterSize(int rosterSize) {
        this.profile.setRosterSize(rosterSize);
    }
}

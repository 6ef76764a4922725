package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;

import com.torlarex.storagelib.AppStorage;
import com.velvevel.analyticslib.AnalyticsManager;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.lockscreen.LockscreenTrackService;
import com.velvevel.talk.pojos.enums.LoginType;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The app's analytics entry point. Events and profile values go to the analytics library
 * (AnalyticsManager), which stores them and sends them when it can, so tracking works offline.
 */
public class OfflineManager {

    /**
     * properties may be null.
     */
    public void trackEvent(String eventName, JSONObject properties) {
        AnalyticsManager.getInstance().trackEvent(eventName, properties);
    }

    /**
     * The map's entries become the event's properties.
     */
    public void trackEventWithParams(String eventName, Map<String, ?> params) {
        JSONObject properties = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                try {
                    properties.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    // a null key is left out
                }
            }
        }
        trackEvent(eventName, properties);
    }

    public void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    /** The same event as trackEvent; the name the ads and chat code use. */
    public void logEvent(String eventName, JSONObject properties) {
        trackEvent(eventName, properties);
    }

    public void logEventWithParams(String eventName, Map<String, ?> params) {
        trackEventWithParams(eventName, params);
    }

    /** An event without properties. */
    public void logSingleEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public void setAdvertisingId(String advertisingId) {
        AnalyticsManager.getInstance().setProfileItem(advertisingId);
    }

    public void setLimitedTracking(boolean limitedTracking) {
        AnalyticsManager.getInstance().setTracking(limitedTracking);
    }

    /**
     * provider names the push service, e.g. "fcm".
     */
    public void registerPushToken(String token, String provider) {
        AnalyticsManager.getInstance().getProfile().setPushToken(token);
        AnalyticsManager.getInstance().getProfile().setPushTokenType(provider);
    }

    public void updateFriendCount(int friendCount) {
        AnalyticsManager.getInstance().setRosterSize(friendCount);
    }

    public void setUsername(String username) {
        AnalyticsManager.getInstance().setUserId(username);
    }

    /**
     * "true" or "false": whether the device has a secure lock screen.
     */
    public void setDeviceSecured(String secured) {
        AnalyticsManager.getInstance().getProfile().setPhoneSecurity(secured);
    }

    public void updateAccountProperties(WoowUserProfile profile) {
        if (profile != null && profile.getWsUsername() != null) {
            AnalyticsManager.getInstance().setUserId(profile.getWsUsername());
        }
    }

    public void updateProfileProperties(WoowUserProfile profile) {
        if (profile == null) {
            return;
        }
        AnalyticsManager.getInstance().setFullName(profile.getFullName());
        if (profile.getGender() != null) {
            AnalyticsManager.getInstance().setGender(profile.getGender().name());
        }
    }

    public void updateLocationProperties(WoowUserProfile profile) {
        if (profile == null) {
            return;
        }
        AnalyticsManager.getInstance().setCountry(profile.getCountry());
        AnalyticsManager.getInstance().setRegion(profile.getState());
    }

    /** Whether the account is a business account (a user property of the analytics profile). */
    public void setBusinessAccount(Boolean businessAccount) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("businessAccount", businessAccount != null && businessAccount);
        } catch (JSONException e) {
            // a constant key cannot fail
        }
        trackEvent("A_Account_Type", properties);
    }

    /**
     * A failed login (LOGIN_FAIL broadcast): the web service status code and the country the user
     * signed in from; extra is any further detail the screen has (may be null).
     */
    public void reportLoginFailure(int wsStatusCode, String countryIsoCode, Object extra) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("statusCode", wsStatusCode);
            properties.put("country", countryIsoCode);
            if (extra != null) {
                properties.put("detail", String.valueOf(extra));
            }
        } catch (JSONException e) {
            // constant keys cannot fail
        }
        trackEvent("A_Login_Failed", properties);
    }

    /** A screen was shown. */
    public void trackScreen(String screenName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("screen", screenName);
        } catch (JSONException e) {
            // a constant key cannot fail
        }
        trackEvent("A_Screen_View", properties);
    }

    /** The user turned the lock screen ads on or off: event is tracked with the new status. */
    public void setLockScreenStatus(String status, String event) {
        // The status is kept with the account's settings, and the screen receivers run while it
        // is on (LockscreenTrackService).
        try {
            PersonalInfo settings = AppContainer.getInstance().getUserSession().getAccountSettings();
            settings.setLockScreenStatus(status);
            AppStorage.getInstance().getSettingsStore().saveEntitiesAsync(ProfileMapper.mapToEntries(settings.getSettings()), null, null);
        } catch (TalkException e) {
            e.printStackTrace();
        }
        Context context = WoowApplication.getAppContext();
        Intent tracking = new Intent(context, LockscreenTrackService.class);
        if ("ON".equals(status)) {
            context.startService(tracking);
        } else {
            context.stopService(tracking);
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("lockScreenStatus", status);
        } catch (JSONException e) {
            // a constant key cannot fail
        }
        trackEvent(event, properties);
    }

    /**
     * Sends the profile collected so far once the user is known.
     */
    public void onLoggedIn() {
        AnalyticsManager.getInstance().flushProfile();
    }

    /**
     * A login with the stored credentials.
     */
    public void trackSimpleLogin() {
        trackEvent("A_Login", null);
    }

    /**
     * A login the user typed in; the event tells how the user identified (phone, email or
     * username). The identifiers themselves are not sent.
     */
    public void trackLogin(LoginType loginType, String username, String identifier) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("loginType", String.valueOf(loginType));
        } catch (JSONException e) {
            // a constant key cannot fail
        }
        trackEvent("A_Login", properties);
    }
}

package com.velvevel.analyticslib;

import android.content.Context;
import android.text.TextUtils;

import com.velvevel.analyticslib.db.AnalyticsStore;
import com.velvevel.analyticslib.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over an event tracker and a profile tracker that share one store. init must run before
 * any other method, or the tracker fields are still null.
 */
public class AnalyticsManager {

    // ***************************************************
    // * Singleton
    // ***************************************************

    private static AnalyticsManager instance;

    private AnalyticsStore database;
    private EventTracker eventTracker;
    private ProfileTracker profileTracker;

    private JSONObject buildActiveDuration() {
        // Before startSession sets a start time, the start time is 0, so this gives the whole
        // current epoch time in milliseconds.
        long activeDuration = System.currentTimeMillis() - eventTracker.getSessionStartTime();
        JSONObject object = new JSONObject();
        try {
            object.put("activeDuration", activeDuration);
        } catch (JSONException e) {
            //Should never happen so it is not treated!
        }
        return object;
    }

    private JSONObject buildInactiveDuration(long previousTime) {
        // Example: previousTime 1000 and a current time of 61000 give an inactiveDuration of 60000
        // ms.
        long inactiveDuration = System.currentTimeMillis() - previousTime;
        JSONObject object = new JSONObject();
        try {
            object.put("inactiveDuration", inactiveDuration);
        } catch (JSONException e) {
            //Should never happen so it is not treated!
        }
        return object;
    }

    public static AnalyticsManager getInstance()
    {
        // Created lazily on the first call, without synchronisation.
        if(instance == null)
        {
            instance = new AnalyticsManager();
        }
        return instance;
    }


    /**
     * The given session id is used only when none is set yet. The end event carries the time
     * elapsed since previousTime.
     */
    public void endSession(String sessionId , long previousTime){
        //Use the given sessionId if none is set yet
        if(TextUtils.isEmpty(eventTracker.getSessionId())){
            eventTracker.setSessionId(sessionId);
        }

        eventTracker.trackEvent( "_sessionEnd", buildInactiveDuration(previousTime));
    }

    public void flushProfile(){
        profileTracker.sendProfile();
    }

    public UserProfile getProfile()
    {
        return profileTracker.getProfile();
    }

    /**
     * @param userId , the user id
     */
    public void setUserId(String userId){
        // Events take this id, or the initial device id when it is empty. The profile takes it as
        // given and is then refilled.
        eventTracker.setUserId(userId);
        profileTracker.updateUserId(userId);
    }

    /***
     * @param context  , application context
     * @param listener , the analytics listener
     */
    public void init(Context context, AnalyticsListener listener, String deviceId , boolean hasGooglePlayServices, String userId){
        database = new AnalyticsStore(context);
        // Events are keyed by the user id unless it is empty or "not_logged_in", in which case the
        // device id is used. The profile tracker always gets the device id.
        final String trackingId = (!TextUtils.isEmpty(userId) && !userId.equals("not_logged_in")) ? userId : deviceId; //USER ID or DEVICE ID
        eventTracker = new EventTracker(context, database, trackingId, deviceId, listener);
        // hasGooglePlayServices fills the tracker's optOut parameter and ends up as the profile's
        // Play services flag.
        profileTracker = new ProfileTracker(context, database, deviceId , hasGooglePlayServices, listener);
    }

    public void restoreProfile(boolean isProfileComplete , String profileString){
        profileTracker.restoreProfile(isProfileComplete, profileString);
    }

    public void pauseSession(){
        // Pause is the one event that always asks the tracker to flush. The profile is then sent
        // only if it differs from the stored copy.
        eventTracker.trackEvent("_sessionPause" , buildActiveDuration());
        //flush profile if it actually has changed
        profileTracker.flushProfileIfChanged();
    }

    public void resumeSession(String sessionId , long previousTime){
        //Use the given sessionId if none is set yet
        if(TextUtils.isEmpty(eventTracker.getSessionId())){
            eventTracker.setSessionId(sessionId);
        }
        eventTracker.trackEvent("_sessionResume" , buildInactiveDuration(previousTime));
    }

    public void setFlushEnabled(boolean flushEnabled){

        // Both trackers get the same flag.
        eventTracker.setFlushEnabled(flushEnabled);
        profileTracker.setFlushEnabled(flushEnabled);

    }

    /**
     *
     * @param sessionId , id of the new session
     */
    public void startSession(String sessionId){

        // The start time is set before the event, so later pause events measure active time from
        // this point.
        eventTracker.setSessionStartTime(System.currentTimeMillis());
        eventTracker.setSessionId(sessionId);
        eventTracker.trackEvent("_sessionStart" , null);
    }

    /**
     *
     * @param eventName       , (name of the event)
     * @param eventProperties , Custom Properties
     */
    public void trackEvent(String eventName , JSONObject eventProperties) {
        eventTracker.trackEvent(eventName, eventProperties);
    }

    // ***************************************************
    // * Profile Tracking
    // ***************************************************


    /**
     *
     * @param adId , the advertising id
     */
    public void setProfileItem(String adId){
        profileTracker.setProfileItem(adId);
    }

    /**
     *
     * @param limitedTracking true or false
     */
    public void setTracking(boolean limitedTracking){
        profileTracker.setTracking(limitedTracking);
    }

    /**
     *
     * @param token          , push notification id
     * @param identityTypeId , push type identifier
     */
    public void setIdentity(String token, String identityTypeId){
        profileTracker.setIdentity(token, identityTypeId);
    }

    /**
     *
     * @param age , int corresponding to age
     */
    public void setAge(int age){
        profileTracker.setAge(age);
    }

    /**
     *
     * @param fullName , Full Name of user
     */
    public void setFullName(String fullName){
        profileTracker.setFullName(fullName);
    }

    /**
     *
     * @param gender , Gender Male/Female
     */
    public void setGender(String gender){
        profileTracker.setGender(gender);
    }

    /**
     *
     * @param region , region of user
     */
    public void setRegion(String region){
        profileTracker.setRegion(region);
    }

    /**
     *
     * @param country , country of user
     */
    public void setCountry(String country){

        profileTracker.setCountry(country);
    }

    /**
     *
     * @param rosterSize , the rosterSize
     */
    public void setRosterSize(int rosterSize){
        profileTracker.setRosterSize(rosterSize);
    }
}

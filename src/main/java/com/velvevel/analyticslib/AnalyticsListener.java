package com.velvevel.analyticslib;

import android.content.Context;

import org.json.JSONObject;

public interface AnalyticsListener {

    /**
     * Send the Events.
     *
     * @param context , the context
     * @param jsonString , the events as JSON
     * @return true if the Events were successfully sent
     */
    public boolean sendEvents(final Context context , final String jsonString);


    /**
     *
     * @param context , Context
     * @return  The SessionId
     */
    public String getSessionId( final Context context);



    /**
     * Send the User Profile
     *
     * @param context , the context
     */
    public void sendUserProfile(final Context context, final JSONObject object);


    /**
     * Called on background threads with flush failures. For an OutOfMemoryError it receives that
     * error's cause, which may be null.
     */
    public void onError (final Throwable throwable);
}

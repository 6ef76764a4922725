/*
 * Records analytics events and forwards them in batches to the AnalyticsListener. Each trackEvent
 * call builds its event on its own background thread, stamps it with the session, user, device and
 * network details held here, and inserts it into the AnalyticsStore. A flush sends every stored
 * event as one Gson JSON array and deletes them only when sendEvents returns true. It runs after
 * an insert when a pause arrives or shouldFlush says one is due, and only while flushing is
 * enabled and the stored basic user is complete. countLock guards flushing and lastFlushTime, and
 * flushLock keeps flushes one at a time.
 */
package com.velvevel.analyticslib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velvevel.analyticslib.db.AnalyticsStore;
import com.velvevel.analyticslib.model.AnalyticsEvent;
import com.velvevel.analyticslib.model.CustomAttribute;
import com.velvevel.analyticslib.model.GlobalAttributes;
import com.velvevel.analyticslib.model.UserProfile;
import com.velvevel.analyticslib.utils.ConnectionUtils;
import com.velvevel.analyticslib.utils.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class EventTracker {

    // ***************************************************
    // * Private Static Final Properties
    // ***************************************************

    private static final long EVENT_FLUSH_TIMER = 60 * 1000; // 1 Minute

    private Context context;
    private AnalyticsStore database;

    private String sessionId;
    private long sessionStartTime;
    /**
     * -1 means not known yet, and shouldFlush then loads it from the newest stored event. After
     * each insert it moves forward to that event's created time, so the one minute rule measures
     * the gap since the last inserted event.
     */
    private long lastFlushTime = -1;
    private boolean flushEnabled = true;

    private AnalyticsListener listener;

    private String deviceId;
    /**
     * Set from the same constructor argument as deviceId. It is the distinctId on every event and
     * the userId whenever setUserId gets an empty value.
     */
    private String initialDeviceId;
    private String userId;

    private final Object countLock = new Object();
    private final Object flushLock = new Object();

    /**
     * True while a flush is sending. trackEvent reads it under countLock and then skips scheduling
     * another flush.
     */
    private boolean flushing = false;

    public EventTracker(Context context,
                        AnalyticsStore database,
                        String userId,
                        String deviceId,
                        AnalyticsListener listener) {
        this.context = context;
        this.database = database;

        this.listener = listener;
        this.userId = userId;
        this.deviceId = deviceId;
        this.initialDeviceId = deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionStartTime(long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public void setFlushEnabled(boolean flushEnable) {
        this.flushEnabled = flushEnable;
    }

    public void setUserId(String userId) {
        // Null or empty falls back to the device id given at construction, not to the earlier user
        // id.
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
        } else {
            this.userId = this.initialDeviceId;
        }
    }

    // ***************************************************
    // * Private Methods
    // ***************************************************

    private ArrayList<CustomAttribute> parseEventParams(final JSONObject properties) {
        ArrayList<CustomAttribute> customAttributes = new ArrayList<>();
        if (null != properties) {
            Gson gson = GsonProvider.getGson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Properties go through their JSON text into a string map, one custom attribute per
            // entry. Numbers and booleans become text, and nested objects or arrays fail to parse
            // and give an empty list. Null properties give an empty list.
            Map<String, String> map;
            try {
                map = gson.fromJson(properties.toString(), type);
            } catch (JsonSyntaxException e) {
                return customAttributes;
            }
            Set<Map.Entry<String, String>> values = map.entrySet();

            for (Map.Entry<String, String> entry : values) {

                CustomAttribute customAttribute = new CustomAttribute();
                customAttribute.setKey(entry.getKey());
                customAttribute.setValue(entry.getValue());
                customAttributes.add(customAttribute);
            }
        }
        return customAttributes;
    }

    /**
     * sessionId, userId and the device ids are read when the background thread runs, so a session
     * change made in between is what the event gets. Only created comes from the caller.
     */
    private GlobalAttributes fillEventInfo(GlobalAttributes attributes, long created) {

        attributes.setSessionId(sessionId);
        attributes.setCreated(created);
        attributes.setUserId(userId);
        attributes.setDeviceId(deviceId);
        attributes.setDistinctId(initialDeviceId);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = telephonyManager.getNetworkOperatorName();
        attributes.setCarrier(carrierName);

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean isWifiConnected = false;

        if (null != mWifi) {
            isWifiConnected = mWifi.isConnected();
        }

        attributes.setWifi(isWifiConnected);
        attributes.setRadio(ConnectionUtils.getRadio(context));
        return attributes;
    }

    private void flushEvents() {
        if (!flushEnabled) {
            return;
        }
        // DON'T FLUSH IF PROFILE IS NOT COMPLETE
        UserProfile dbProfile = database.getBasicUser();
        if (dbProfile == null || !dbProfile.isProfileComplete()) {
            Log.v("TEST_ENGAGE_ANALYTICS", "STOP event flush, dbProfile not complete");
            return;
        }

        synchronized (flushLock) {
            // The flag is set under countLock inside flushLock, so trackEvent threads that check
            // it see the running flush and do not queue a second one behind it.
            synchronized (countLock) {
                this.flushing = true;
            }
            final Gson gson = GsonProvider.getGson();
            List<String> eventNames = new ArrayList<>();

            final List<AnalyticsEvent> events = this.database.getEvents();

            for (final AnalyticsEvent event : events) {
                eventNames.add(event.getEventName());
            }
            Log.v("TEST_ENGAGE_ANALYTICS", "FLUSH ANALYTICS events, size: " + eventNames.size());
            try {
                // The send runs synchronously on this tracking thread while flushLock is held. A
                // false result keeps every event stored for the next flush.
                boolean success = this.listener.sendEvents(this.context, gson.toJson(events));

                Log.v("TEST_ENGAGE_ANALYTICS", "FLUSH ANALYTICS events, finished! success: " + success);

                if (success) {
                    this.database.deleteEvents(eventNames);
                }
            } catch (Exception ex) {
                listener.onError(ex);
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError is reported through its cause, which may be null.
                listener.onError(e.getCause());
            }
            synchronized (countLock) {
                this.flushing = false;
            }
        }
    }

    /**
     * The count is checked before the new event is inserted, so with 9 events already stored the
     * tenth triggers a flush. Otherwise, with lastFlushTime at 0 s, an event at 90 s flushes
     * because 90 minus 0 is over 60 s, and one at 30 s does not.
     */
    private boolean shouldFlush() {

        int count = database.getEventCount();
        if (count >= 9) {
            return true;
        }
        // If the store also gives -1, only the count rule can fire until an insert sets
        // lastFlushTime.
        if (lastFlushTime == -1) {
            lastFlushTime = database.getLastEventTimestamp();
        }

        long currentTime = System.currentTimeMillis();

        return (lastFlushTime != -1 && currentTime - lastFlushTime > EVENT_FLUSH_TIMER);
    }

    public void trackEvent(final String eventName, final JSONObject params) {
        // created is taken on the caller's thread before the new thread starts, so it keeps call
        // order even when threads insert in another order.
        final long created = System.currentTimeMillis();
        new Thread(new Runnable() {

            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                long now = System.currentTimeMillis();

                ArrayList<CustomAttribute> customAttributes = parseEventParams(params);
                AnalyticsEvent event = new AnalyticsEvent();
                event.setEventType(eventName);
                event.setGlobalAttributes(fillEventInfo(new GlobalAttributes(context), created));
                event.setCustomAttributes(customAttributes);

                boolean insertedDB;
                // a pause event always triggers a flush, other events only when one is due
                boolean actuallyFlush = true;
                // A pause flushes even while another flush is running, and flushEvents then waits
                // on flushLock.
                if (eventName.equals("_sessionPause")) {
                    insertedDB = database.insertEvent(event);
                } else {
                    synchronized (countLock) {
                        actuallyFlush = !flushing && shouldFlush();
                    }
                    insertedDB = database.insertEvent(event);

                    if (eventName.equals("_sessionEnd")) {
                        // An end event starts the next session at once. The listener supplies a
                        // new id, the start time is reset, and a synthetic _sessionStart with the
                        // same created time and no custom attributes is inserted, but only if the
                        // end event was stored.
                        sessionId = listener.getSessionId(context);
                        setSessionStartTime(System.currentTimeMillis());
                        setSessionId(sessionId);

                        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
                        analyticsEvent.setEventType("_sessionStart");
                        analyticsEvent.setGlobalAttributes(fillEventInfo(new GlobalAttributes(context), created));

                        if (insertedDB) {
                            insertedDB = database.insertEvent(analyticsEvent);
                        }
                    }
                }

                //FLUSH ONLY IF IT WAS INSERTED INTO DB
                if (insertedDB) {
                    synchronized (countLock) {
                        // lastFlushTime only moves forward, so a thread that runs late with an
                        // older created time leaves it as it is.
                        if (created > lastFlushTime) {
                            lastFlushTime = created;
                        }
                    }

                    if (actuallyFlush) {
                        flushEvents();
                    }
                }
            }
        }
        ).start();
    }
}

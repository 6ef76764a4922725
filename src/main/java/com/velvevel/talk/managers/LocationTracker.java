/*
 * Finds the device location for a chat conversation and posts it there as a location event. It
 * also offers static helpers for last-known fixes and for loading map snapshot images. getLocation
 * either returns a recent, accurate cached fix or starts a lookup: initManager builds the Play
 * services client once, startLocalization connects it, and onConnected and onLocationChanged send
 * any fix within accuracyLimit, otherwise keeping the most accurate worse one. A LocationPollTask
 * runs every 6 s on a Timer, loosening the limit each run, and finally sends the kept fix or
 * reports a timeout. Results reach the single registered LocationCallback with the conversation
 * id; the poll task and both callbacks synchronize on the instance because they share
 * lookingForGps, accuracyLimit and bestBadLocation.
 */
package com.velvevel.talk.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.adapters.chatholders.LocationHolder;
import com.velvevel.talk.location.ChatLocationBitmapTask;
import com.velvevel.talk.location.LocationBitmapTask;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.torlarex.commons.asynctask.TaskExecutor;

import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The same object receives the client's connection callbacks and the fused location updates, so
 * stopLocationUpdates removes it by passing this.
 */
public class LocationTracker implements  GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Both provider flags are refreshed by initManager and isLocalizationEnabled, and
     * startLocalization only connects when at least one is true.
     */
    private boolean isNetworkEnabled = false;
    private boolean isGpsEnabled = false;

    /**
     * Stays null until initManager runs, which is why stopLocalization checks it for null before
     * use.
     */
    private GoogleApiClient googleApiClient;
    /**
     * getLocation reuses this fix without a lookup when its accuracy is at most 70 and it is under
     * 20 s old.
     */
    private Location lastLocation;
    /**
     * Holds the most accurate fix seen that was above the limit. stopLocalization clears it, so it
     * does not carry over to the next lookup.
     */
    private Location bestBadLocation;

    /**
     * This is the request passed to requestLocationUpdates in onConnected: high accuracy, a 10 s
     * interval, and no more than one update per second.
     */
    private LocationRequest slowLocationRequest;
    private LocationRequest fastLocationRequest;

    private LocationManager locationManager;

    /**
     * True while a lookup runs; when false, onLocationChanged drops fixes and the poll task
     * cancels itself on its next run.
     */
    private boolean lookingForGps;
    private Timer timer;

    /**
     * This static value is one of the candidates in getBestLastKnownLocation, and that method
     * drops it when both network and GPS are off.
     */
    public static Location cachedLocation;

    /**
     * Every method gets the conversation id saved by getLocation, so a caller can match the result
     * to the chat that asked for it.
     */
    public interface LocationCallback {
        void onLocationFailed(String conversationId);
        void onLocationReady(Location location, String conversationId);
        void onLocationTimeout(String conversationId);
    }

    private LocationCallback listener;
    private boolean wasInitiated;
    private String lastConversationId;
    /**
     * The threshold is compared with Location.getAccuracy, which is in meters. It is reset to 70
     * on start, on stop and when a poll task is built, and each poll run raises it by 15.
     */
    public static int accuracyLimit;
    /**
     * Saved by getLocation and passed as the last argument of the GeoLocationEvent built when the
     * fix is sent.
     */
    private ChatEvent conversationType;

    /**
     * Returns false without connecting when no provider is enabled, and getLocation then reports
     * onLocationFailed. On true, connect is asynchronous and the lookup continues in onConnected.
     */
    private boolean startLocalization() {
        initManager();
        logLocation("LocationManager.startLocalization() -> checking if localization is enabled");
        // The return value is ignored here; the branch below reads the two flag fields this call
        // just set.
        isLocalizationEnabled();
        if (isGpsEnabled || isNetworkEnabled) {
            logLocation("LocationManager.startLocalization() -> setting isLookingForGps to true");
            lookingForGps = true;
            logLocation("LocationManager.startLocalization() -> setting accuracyUpdatedValue to LOCATION_OPTIMAL_ACCURACY");
            accuracyLimit = 70;
            // The result arrives later in onConnected, or in onConnectionFailed, which only logs.
            googleApiClient.connect();
            return true;
        }
        logLocation("LocationManager.startLocalization() -> nu location providers enabled, returning");
        return false;
    }

    /**
     * End location listener
     */
    private void stopLocalization() {
        logLocation("LocationManager.stopLocalization() -> googleApiClient: "+googleApiClient
                +(googleApiClient!=null?", googleApiClient.isConnected(): "+googleApiClient.isConnected():"")
                +", timer is null: "+(timer==null));
        // Updates are removed and the client disconnected only when it is connected; the rest of
        // the reset runs in every case.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            stopLocationUpdates();
            googleApiClient.disconnect();
        }
        logLocation("LocationManager.startLocalization() -> setting accuracyUpdatedValue to LOCATION_OPTIMAL_ACCURACY");
        // Resetting here means the next lookup starts again from the strictest limit.
        accuracyLimit = 70;
        // The field is not set to null; getLocation cancels it again before making a new Timer,
        // and a second cancel on a Timer has no effect.
        if (timer != null) {
            timer.cancel();
        }
        logLocation("LocationManager.startLocalization() -> setting isLookingForGps to false");
        lookingForGps = false;
        bestBadLocation = null;
    }

    /**
     * Only stopLocalization calls this, and only after the same connected check.
     */
    private void stopLocationUpdates() {
        if(googleApiClient.isConnected()) {
            logLocation("LocationManager.stopLocationUpdates() -> connected, stopping updates");
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        } else {
            logLocation("LocationManager.stopLocationUpdates() -> not connected, no updates to stop");
        }
    }

    /**
     * Balanced power with a 2 s interval; the two requests are built together in initManager.
     */
    private void createFastLocationRequest() {
        fastLocationRequest = new LocationRequest();
        fastLocationRequest.setInterval(2000);
        fastLocationRequest.setFastestInterval(1000);
        fastLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    private void createSlowLocationRequest() {
        slowLocationRequest = new LocationRequest();
        slowLocationRequest.setInterval(10000);
        slowLocationRequest.setFastestInterval(1000);
        slowLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Returns the newest fix by timestamp among the network, GPS and passive providers' last-known
     * fixes and cachedLocation. Without coarse permission the providers are not queried, so only
     * cachedLocation can come back, or null.
     */
    public static Location getBestLastKnownLocation() {
        Location locationNetwork = null;
        Location locationGps = null;
        Context ctx = WoowApplication.getAppContext();

        // With both network and GPS off, the static cache is discarded, so only the providers'
        // stored values can be returned.
        if(!isLocationEnabled(ctx)){
            cachedLocation = null;
        }

        boolean haveCoarseLocation =
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;

        if (haveCoarseLocation) {
            locationNetwork = LocationTracker.getLastKnownLocation(ctx, LocationManager.NETWORK_PROVIDER);
            locationGps = LocationTracker.getLastKnownLocation(ctx, LocationManager.GPS_PROVIDER);
            Location locationPassive = LocationTracker.getLastKnownLocation(ctx, LocationManager.PASSIVE_PROVIDER);
            // The passive fix competes in the GPS slot, and the newer of the two goes on to the
            // final comparison.
            locationGps = pickNewerLocation(locationGps, locationPassive);
        }

        Location chosenLocation = pickNewerLocation(locationNetwork, locationGps);
        // When both have the same time, pickNewerLocation keeps the provider fix rather than the
        // cached one.
        return pickNewerLocation(cachedLocation, chosenLocation);
    }

    /**
     * Returns null for a null context, an empty provider name or a missing service. Security,
     * unknown-provider and null-pointer exceptions are logged and also give null rather than
     * propagating.
     */
    private static Location getLastKnownLocation(Context context, String provider) {
        Location location = null;

        if (context == null) {
            return location;
        }

        if (!TextUtils.isEmpty(provider)) {
                LocationManager locMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locMgr == null) {
                    return location;
                }
                try {
                    location = locMgr.getLastKnownLocation(provider);
                } catch (SecurityException ex) {
                    AppLogger.debug("LocationManager", "Unable to retrieve location from " + provider + " provider: "
                            + "access disabled.");
                } catch (IllegalArgumentException ex) {
                    AppLogger.debug("LocationManager", "Unable to retrieve location from " + provider + ": no such provider");
                } catch (NullPointerException ex) {
                    AppLogger.debug("LocationManager", "Unable to retrieve location from " + provider + ": no such provider (NPE)");
                }
        }
        return location;
    }

    /**
     * A null argument yields the other one. Because the comparison is strict, equal times return
     * the second: times 5000 and 5000 give second, and 6000 against 5000 gives first.
     */
    private static Location pickNewerLocation(Location first, Location second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return first.getTime() > second.getTime() ? first : second;
    }

    /**
     * Runs on the Timer's thread and holds the outer instance's lock for the whole run, so it
     * never interleaves with onConnected or onLocationChanged.
     */
    class LocationPollTask extends TimerTask {

        //send after 60 seconds
        private int runCount = 0;

        public LocationPollTask() {
            logLocation("LocationManager.GetLastLocation() -> setting accuracyUpdatedValue to LOCATION_OPTIMAL_ACCURACY");
            // Runs on the thread calling getLocation when the task is scheduled, so the first run
            // always starts from a limit of 70 plus 15.
            accuracyLimit = 70;
        }

        @Override
        public void run() {
            synchronized (LocationTracker.this) {
            // The lookup may already have ended through sendLocation or cancelSendLocation between
            // runs.
            if (!lookingForGps) {
                cancel();
                return;
            }

            logLocation("LocationManager.GetLastLocation.run() -> count: "+runCount);
            //increment runCount or stop timer
            if (runCount < 10) {
                // For example, after the first run the limit is 85, and a kept fix with accuracy
                // 80 is then sent because 85 > 80.
                accuracyLimit += 15;
                runCount++;

                // The test is strict, so a kept fix of exactly 85 waits until the next run, when
                // the limit is 100.
                if (bestBadLocation != null && accuracyLimit > bestBadLocation.getAccuracy()) {
                    AppLogger.verbose("LocationManager", "LocationManager.GetLastLocation.run() -> count < 10, "+
                            "calling sendLocationToJabberInLastConversation() because - "+
                            "accuracyUpdatedValue > bestBadLocationFound.getAccuracy()): "+
                            accuracyLimit+" > "+bestBadLocation.getAccuracy());
                    //use the best one till now
                    sendLocation(bestBadLocation);
                    // sendLocation has already stopped localization and cancelled the timer; this
                    // also marks this task as cancelled.
                    cancel();
                } else {
                    AppLogger.verbose("LocationManager",
                            "LocationManager.GetLastLocation.run() -> count < 10, doing nothing because - "+
                            (bestBadLocation==null?"bestBadLocationFound is null":
                                    "accuracyUpdatedValue < bestBadLocationFound.getAccuracy(): "+
                            accuracyLimit+" < "+bestBadLocation.getAccuracy()));
                }
            } else {
                // This is the final run: a timeout is reported only when no fix at all was kept,
                // and in both branches the lookup is stopped below.
                if(bestBadLocation==null){
                    AppLogger.verbose("LocationManager",
                            "LocationManager.GetLastLocation.run() -> count > 10, doing nothing because - "+
                                    "bestBadLocationFound is null");
                    if(listener != null) {
                        listener.onLocationTimeout(lastConversationId);
                    }
                } else {
                    AppLogger.verbose("LocationManager", "LocationManager.GetLastLocation.run() -> count > 10, "+
                            "calling sendLocationToJabberInLastConversation() with bestBadLocationFound");
                    sendLocation(bestBadLocation);
                }
                AppLogger.verbose("LocationManager", "LocationManager.GetLastLocation.run() -> stopping localization");
                // When bestBadLocation was sent, sendLocation has already stopped the lookup;
                // calling stop again only repeats the same resets.
                stopLocalization();
                cancel();
            }
            }
        }
    }

    /*
    *   Validate network and GPS. If they exist, check if any is active and set the correspondent values.
    * */
    private boolean isLocalizationEnabled() {
        // Needs initManager to have set locationManager. A failing check is logged and leaves that
        // flag at its previous value.
        logLocation("LocationManager.isLocalizationEnabled()");
        //get the GPS status and get the network status
        try {
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            logLocation("LocationManager.isLocalizationEnabled() -> isGpsEnabled: "+isGpsEnabled);
        } catch (Exception e) {
            logLocation("LocationManager.isLocalizationEnabled() -> isGpsEnabled exception: "+e.getMessage());
            e.printStackTrace();
        }
        try {
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            logLocation("LocationManager.isLocalizationEnabled() -> isNetworkEnabled: "+isNetworkEnabled);
        } catch (Exception e) {
            logLocation("LocationManager.isLocalizationEnabled() -> isNetworkEnabled exception: "+e.getMessage());
            e.printStackTrace();
        }
        //if at least one provider is enabled we can obtain a location
        return isGpsEnabled || isNetworkEnabled;
    }

	
	/**
	 * Checks only whether the providers are switched on, not whether the app holds location
	 * permission.
	 */
	public static boolean isLocationEnabled(Context context) {
		return isProviderEnabled(context, LocationManager.NETWORK_PROVIDER) || isProviderEnabled(context, LocationManager.GPS_PROVIDER);
	}

    /**
     * Returns false for a missing service, an empty provider name, or any exception from the
     * check.
     */
    private static boolean isProviderEnabled(Context context, String provider) {
        LocationManager locMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locMgr == null || TextUtils.isEmpty(provider)) {
            return false;
        }
        boolean isEnabled = false;
        try {
            isEnabled = locMgr.isProviderEnabled(provider);
        } catch (Exception ex) {
            AppLogger.debug("LocationManager", "Unable to check if provider is enabled: "
                    + provider + " - "+ex.getMessage());
            isEnabled = false;
        }
        return isEnabled;
    }

    /**
     * A null fix is stored too, which replaces the previous lastLocation; only a non-null fix is
     * logged.
     */
    private void setLastLocation(Location location) {
        lastLocation = location;

        if(lastLocation!=null) {
            logLocation("LocationManager.onConnected() -> got lastLocation, provider " + lastLocation.getProvider() +
                    ", accuracy: " + lastLocation.getAccuracy() + ", lat: " + lastLocation.getLatitude() +
                    ", long: " + lastLocation.getLongitude() + ", time: " + lastLocation.getTime() +
                    " = " + new Date(lastLocation.getTime()));
        }
    }

    /**
     * This is the completion callback given to sendEvent for non-private chats.
     */
    private void notifyListener(Location location) {
        if(listener != null) {
            listener.onLocationReady(location, lastConversationId);
        }
    }

    /**
     * Private chats send through PrivateChat and call the listener at once. Other chats call it
     * from the completion callback of sendEvent. A missing private chat produces no callback; a
     * TalkException reports onLocationFailed.
     */
    private void sendLocationToConversation(Location location) {
        try {
            GeoLocationEvent locationEvent = new GeoLocationEvent(null, ChatEvent.EventType.LOCATION, new Date(), lastConversationId, AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain(), ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), conversationType);

            // The route depends on whether the private messaging manager holds an active session
            // for the conversation id.
            if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(lastConversationId)) {
                logLocation("LocationManager.sendLocationToJabberInLastConversation() -> sending in private chat");
                // Uses chat for private chat
                PrivateChat chat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(lastConversationId);
                if (chat != null) {
                    chat.addEvent(locationEvent);
                    // Add to messages listener
                    AppContainer.getInstance().getConfirmationManager().handleLocalEvent(locationEvent, locationEvent);
                    // Location callback
                    if(listener!=null)
                        listener.onLocationReady(location, lastConversationId);
                }
            } else {
                logLocation("LocationManager.sendLocationToJabberInLastConversation() -> sending in normal chat");
                // The listener is told only when sendEvent runs this completion callback.
                AppContainer.getInstance().getConfirmationManager().sendEvent(locationEvent, locationEvent, () -> notifyListener(location));
            }
        } catch (TalkException e) {
            e.printStackTrace();
            if(listener != null)
                listener.onLocationFailed(lastConversationId);
        }
    }


    /**
     * Every log line from this class goes out at verbose level under the same tag.
     */
    private void logLocation(String message) {
        AppLogger.verbose("LocationManager", message);
    }

    /**
     * Only one listener is held, and a new registration replaces the previous one.
     */
    public void registerLocationListener(LocationCallback listener) {
        logLocation("LocationManager.registerLocationListener()");
        this.listener = listener;
    }

    /**
     * Called from the timer thread and from the client callbacks. Localization is stopped first so
     * that no further fix or poll run acts on this lookup, and only then is the conversation id
     * checked.
     */
    public void sendLocation(Location location) {
        //Stop localization
        stopLocalization();
        
        if(TextUtils.isEmpty(lastConversationId)){
            logLocation("LocationManager.sendLocationToJabberInLastConversation() -> "+
                    "No last conversation available, not sending location and stopping localization");
            // With no conversation id, a non-live environment throws, while a live one only logs
            // and drops the fix.
            if(NetworkUtils.isNonLiveEnvironment()){
                throw new IllegalArgumentException("lastConversationId not set. "+
                        "Make sure to call LocationManager.getLocation() before "+
                        "LocationManager.sendLocationToJabberInLastConversation()");
            }
        } else {
            // Delivery is posted to the main looper because the callers may be on the Timer's
            // background thread.
            new Handler(Looper.getMainLooper()).post(() -> sendLocationToConversation(location));
        }
    }

    /**
     * The comparison is by reference, so only the exact registered object is removed.
     */
    public void unregisterLocationListener(LocationCallback listener) {
        if(listener!=this.listener){
            AppLogger.verbose("LocationManager","LocationManager.unregisterLocationListener()"+
                    " -> different listener, skip unregistering");
            return;
        }
        AppLogger.verbose("LocationManager","LocationManager.unregisterLocationListener() -> unregistering");
        this.listener = null;
    }

    /**
     * Does nothing until getLocation has set a conversation id; the extra timer cancel repeats
     * what stopLocalization already does.
     */
    public void cancelSendLocation() {
        logLocation("LocationManager.cancelSendLocation() -> lastConversationId: "+
                lastConversationId+", timer is null: "+(timer==null));
        if(lastConversationId!=null) {
            stopLocalization();
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * The wasInitiated flag makes repeated calls cheap and prevents building a second client.
     * startLocalization calls this, so callers need not call it first.
     */
    public void initManager() {
        logLocation("LocationManager.initManager() -> wasInitiated: "+wasInitiated);
        if(!wasInitiated) {
            wasInitiated = true;
            createSlowLocationRequest();
            createFastLocationRequest();

            // This object is registered for both connection success and connection failure.
            googleApiClient = new GoogleApiClient.Builder(WoowApplication.getAppContext()).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
            lookingForGps = false;
            locationManager = (LocationManager) WoowApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);

            //get the GPS status and get the network status
            try {
                isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                logLocation("LocationManager.initManager() -> isGpsEnabled: "+isGpsEnabled);
            } catch (Exception e) {
                logLocation("LocationManager.initManager() -> isGpsEnabled exception: "+e.getMessage());
                e.printStackTrace();
            }
            try {
                isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                logLocation("LocationManager.initManager() -> isNetworkEnabled: "+isNetworkEnabled);
            } catch (Exception e) {
                logLocation("LocationManager.initManager() -> isNetworkEnabled exception: "+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Whether a location lookup is in progress
     */
    public boolean isLookingForGps() {
        return lookingForGps;
    }

    /**
     * A non-null result is an immediate fix. Null means the fast-only mode found no fix, the start
     * failed and onLocationFailed was sent, or a lookup started whose result comes through the
     * listener.
     */
    public Location getLocation(boolean getOnlyFastLocation, String conversationId, ChatEvent conversationType) {
        logLocation("LocationManager.getLocation() -> getOnlyFastLocation: "+getOnlyFastLocation
                +", conversationId: "+conversationId);
        lastConversationId=conversationId;
        this.conversationType = conversationType;

        long currentTime = System.currentTimeMillis();
        // When there is no fix, the age works out to 0, but the null check below already excludes
        // that case.
        long lastLocationTime = lastLocation!=null?lastLocation.getTime():currentTime;

        // The age is divided as whole seconds: 19999 ms gives 19 and the fix is returned, while
        // 20999 ms gives 20 and it is not.
        if (lastLocation != null && lastLocation.getAccuracy() <= 70.0F &&
                (System.currentTimeMillis()-lastLocationTime)/1000 < 20L) {
            logLocation("LocationManager.getLocation() -> got recent location that is good enough, returning it");
            return lastLocation;
        }

        if(getOnlyFastLocation) {
            logLocation("LocationManager.getLocation() -> don't have a recent location that is good enough, returning null");
            return null;
        } else {
            logLocation("LocationManager.getLocation() -> starting localization");
            if (!startLocalization()) {
                logLocation("LocationManager.getLocation() -> could not start localization, notifying and returning null");
                if(listener != null)
                    listener.onLocationFailed(lastConversationId);
                // Resets the limit, the flag and the kept fix, even though no connection was made.
                stopLocalization();
                return null;
            }

            //timer starts at 6 seconds, and loops 10 times sending location or the bestBadLocationFound at last except if the location's accuracy is lower than
            // the one set as acceptable(accuracyUpdatedValue)
            logLocation("LocationManager.getLocation() -> scheduling timer task");
            // An earlier timer is cancelled so that only one poll task runs at a time.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The first run comes after 6 s and then every 6 s, until the task cancels itself.
            timer.schedule(new LocationPollTask(), 6000, 6000);
            lookingForGps = true;
            return null;
        }

    }


	/*
	* GoogleApiClient callbacks
	* */

    @Override
    public synchronized void onConnected(Bundle bundle) {
        FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(WoowApplication.getAppContext());

        try {
            // Without fine or coarse permission it returns before requesting updates. The poll
            // task then reports a timeout at 66 s, unless a fix was kept earlier.
            if ((ContextCompat.checkSelfPermission(WoowApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(WoowApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                // getLastLocation returns this connection's result directly, so the lastLocation
                // checked below is this call's result.
                setLastLocation(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
            } else {
                // No permission.
                return;
            }
        } catch (IllegalStateException ex) {
            // When this is thrown, lastLocation keeps its previous value and the checks below run
            // on that value.
            logLocation("LocationManager.onConnected() -> IllegalStateException: "+ex.getMessage());
            ex.printStackTrace();
        }

        if(lastLocation == null) {
            logLocation("LocationManager.onConnected() -> got NULL lastLocation");
        } else {
            // The bound is inclusive, as in onLocationChanged: with the limit at 70, a fix of
            // exactly 70 is sent.
            if(lastLocation.getAccuracy() <= accuracyLimit) {
                AppLogger.verbose("LocationManager", "LocationManager.onConnected() -> calling "+
                        "sendLocationToJabberInLastConversation() because - "+
                        "lastLocation.getAccuracy() <= accuracyUpdatedValue: "+
                        lastLocation.getAccuracy()+" <= "+accuracyLimit);
                // Returning here means no updates are requested, because sendLocation has already
                // stopped the lookup.
                sendLocation(lastLocation);
                return;
            }
            // A new fix replaces the kept one only when it is strictly more accurate.
            if(bestBadLocation == null || (bestBadLocation.getAccuracy() > lastLocation.getAccuracy())){

                if(bestBadLocation == null) {
                    logLocation("LocationManager.onConnected() -> setting bestBadLocationFound because - "+
                            "bestBadLocationFound is null");
                }else{
                    logLocation("LocationManager.onConnected() -> setting bestBadLocationFound because - "+
                            "bestBadLocationFound.getAccuracy() > lastLocation.getAccuracy() : "+
                            bestBadLocation.getAccuracy()+" > "+lastLocation.getAccuracy());
                }
                bestBadLocation = lastLocation;
            } else {
                logLocation("LocationManager.onConnected() -> skipped setting bestBadLocationFound");
            }
        }

        logLocation("LocationManager.onConnected() -> isLookingForGps: "+lookingForGps);
        // This is false when the lookup was stopped before the connection completed; in that case
        // no updates are requested.
        if(lookingForGps) {
            logLocation("LocationManager.onConnected() -> isGpsEnabled: "+isGpsEnabled);
            if(isGpsEnabled) {
                if ((ContextCompat.checkSelfPermission(WoowApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(WoowApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, slowLocationRequest, this);
                }
            } else{
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, slowLocationRequest, this);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The lookup stays active, so the poll task still ends it after 66 s and reports a timeout
        // if no fix was kept.
        logLocation("LocationManager.onConnectionFailed()");
    }

    @Override
    public void onConnectionSuspended(int reason) {
        // This only logs; updates resume or the poll task ends the lookup.
        logLocation("LocationManager.onConnectionSuspended()");
    }

	/*
	* LocationListener callback
	* */

    @Override
    public synchronized void onLocationChanged(Location location) {
        // Fixes that arrive after the lookup has stopped are dropped.
        if (!lookingForGps) {
            return;
        }
        if(location.getAccuracy() <= accuracyLimit) {
            AppLogger.verbose("LocationManager", "LocationManager.onLocationChanged() -> calling "+
                    "sendLocationToJabberInLastConversation() because - "+
                    "location.getAccuracy() <= accuracyUpdatedValue: "+
                    location.getAccuracy()+" <= "+accuracyLimit);
            sendLocation(location);
        } else if(bestBadLocation == null || (bestBadLocation.getAccuracy() > location.getAccuracy())){
            if(bestBadLocation == null) {
                logLocation("LocationManager.onLocationChanged() -> setting bestBadLocationFound because - "+
                        "bestBadLocationFound is null");
            }else{
                logLocation("LocationManager.onLocationChanged() -> setting bestBadLocationFound because - "+
                        "bestBadLocationFound.getAccuracy() > location.getAccuracy() : "+bestBadLocation.getAccuracy()
                        +" > "+location.getAccuracy());
            }
            bestBadLocation = location;
        } else {
            logLocation("LocationManager.onLocationChanged() -> skipped setting bestBadLocationFound");
        }
    }

    /*
    * Chat Locations View
    * */

    /**
     * Look for a chat location snapshot image - first in cache or on disk, otherwise by running an asynchronous task.
     */
    public void loadChatLocationImage(Context context, String conversationId, LocationHolder holder, int width, int height, int density, ChatLayout.ChatListener chatListener, String messageId, String username, boolean isDeliveredMessage) {
        // Dismiss if the task is pending
        if (ChatLocationBitmapTask.isPending(conversationId))
            return;
        // Gets the image from cache
        Bitmap bm = AppContainer.getInstance().getThumbnailProvider().getBitmapOrDecode(context, messageId + username, WoowApplication.getAppContext().getFilesDir() + "/.locations" + File.separator + "loc" + messageId + username + ".png");
        // The cache key is the message id plus the username, and the file is
        // loc<messageId><username>.png under .locations in the app files directory.
        if (bm != null) {
            // The bitmap was loaded from cache. Show it
            if(isDeliveredMessage) {
                // A delivered message fills the self map view and hides the detail text; otherwise
                // the peer view is filled and its subtitle is hidden.
                holder.selfMapView.setImageBitmap(bm);
                holder.detailText.setVisibility(View.INVISIBLE);
            } else {
                holder.peerMapView.setImageBitmap(bm);
                holder.subtitleText.setVisibility(View.INVISIBLE);
            }
        } else {
            // No image was obtained. Call the async task
            ChatLocationBitmapTask task = new ChatLocationBitmapTask(holder, width, height, density, chatListener, conversationId, isDeliveredMessage, messageId, username);
            // A new task starts only when nothing was cached and the pending check at the top did
            // not return early.
            TaskExecutor<Void, Void, Bitmap> taskExecutor = new TaskExecutor<>(task);
            taskExecutor.execute(new Void[0]);
        }
    }

    /**
     * Looks for a location image in cache or on disk. If there is none, it runs an async task to load it.
     */
    public void loadLocationImage(Context context, String conversationId, ImageView imageView, int width, int height, int density, String username, ChatLayout.ChatListener chatListener) {

        // Dismiss if the task is pending
        if (ChatLocationBitmapTask.isPending(conversationId))
            return;

        // Gets the image from cache
        Bitmap bm = AppContainer.getInstance().getThumbnailProvider().getBitmapOrDecode(context, username, WoowApplication.getAppContext().getFilesDir() + "/.locations" + File.separator + "loc" + username + ".png");

        // Both the cache key and the file name here use only the username, unlike the chat
        // variant, which adds the message id.
        if (bm != null) {
            // The bitmap was loaded from cache. Show it
            imageView.setImageBitmap(bm);
        } else {
            // No image was obtained. Call the async task
            LocationBitmapTask task = new LocationBitmapTask(imageView, width, height, density, chatListener, conversationId, username);
            // The task is run with an empty Void argument array.
            TaskExecutor<Void, Void, Bitmap> taskExecutor = new TaskExecutor<>(task);
            taskExecutor.execute(new Void[0]);
        }
    }
}

package com.velvevel.talk.managers.lockscreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.activities.LockScreenAdsActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdFormat2;
import com.velvevel.talk.adsconfig.biz.entities.AdNetwork;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.socdm.d.adgeneration.ADG;
import com.velvevel.talk.fragments.ads.singleplacement.FragmentSinglePlacementAdGenerationNative;
import com.velvevel.talk.fragments.ads.singleplacement.NativeAdFragment;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the app's lock screen and of the ad shown on it: whether the screen is on, the device
 * locked and the phone idle (no call), the waterfall of ad profiles tried in order, the state of
 * the current ad (loading, loaded, shown, clicked, dismissed) and where the overlay placed it, the
 * notification cards of the overlay, and the lock screen ads activity.
 * The profiles come from the ad configuration (setAdProfiles); while there are none, lock screen
 * ads are not shown.
 */
public class LockScreenManager {

    /** Makes the fragment that shows the current ad profile. */
    public interface AdFragmentCreator {
        Fragment create();
    }

    public static final String ACTION_FINISH_ADS_ACTIVITY = "com.velvevel.talk.android.FINISH_LOCK_SCREEN_ADS_ACTIVITY";
    public static final String ACTION_NOTIFICATION_DATA_UPDATED = "com.velvevel.talk.android.LOCK_SCREEN_NOTIFICATION_DATA_UPDATED";

    /** How long the ads activity may take to come to the foreground before it counts as failed. */
    private static final long FOREGROUND_CHECK_MS = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The ordered broadcast a started LockScreenAdsActivity answers (LockScreenForegroundCheckReceiver). */
    public static final String ACTION_FOREGROUND_CHECK = "com.velvevel.talk.ACTION_FOREGROUND_CHECK";

    /**
     * Asks whether the ads activity is in the foreground; without an answer it counts as not
     * started, so the next screen-off may start it again.
     */
    private final Runnable foregroundCheck = () -> WoowApplication.getAppContext().sendOrderedBroadcast(
            new Intent(ACTION_FOREGROUND_CHECK), null, new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (getResultCode() != android.app.Activity.RESULT_OK) {
                        AppLogger.debug("LockScreenManager", "lock screen ads activity did not come to the foreground");
                        lockScreenAdsActivityStarted = false;
                    }
                }
            }, null, android.app.Activity.RESULT_CANCELED, null, null);

    private final List<AdProfile> adProfiles = new ArrayList<>();
    private int currentProfileIndex;

    private volatile boolean screenOn = true;
    private volatile boolean locked;
    private volatile boolean lockScreenAdsActivityStarted;
    private volatile boolean finishAllAdsActivities;
    private volatile boolean adLoading;
    private volatile boolean adLoaded;
    private volatile boolean adShown;
    private volatile boolean adClicked;
    private volatile boolean dismissed;
    private int adTop;
    private int adHeight;
    private LockScreenNotificationData notificationData;

    public LockScreenManager() {
        PowerManager pm = (PowerManager) WoowApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
        screenOn = pm == null || pm.isInteractive();
    }

    // ---- screen, lock and phone state ----

    public boolean isScreenOn() {
        return screenOn;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** No cellular call and no app call going on. */
    public boolean isPhoneIdle() {
        return AppContainer.getInstance().getCallManager().canAcceptCall(WoowApplication.getAppContext()) && !hasActiveCall();
    }

    public boolean isPhoneStateIdle() {
        return isPhoneIdle();
    }

    public boolean hasActiveCall() {
        return AppContainer.getInstance().getCallManager().getCallCount() > 0
                && AppContainer.getInstance().getCallManager().getCurrentCall() != null;
    }

    public boolean hasIncomingCall() {
        for (CallPojo call : new ArrayList<>(AppContainer.getInstance().getCallManager().getCalls().values())) {
            if (call != null && call.getCallViewModel() != null
                    && call.getCallViewModel().isIncoming() && call.getCallViewModel().isRinging()) {
                return true;
            }
        }
        return false;
    }

    /** Shows the app's lock screen (screen turned off while the lock screen is enabled). */
    public void showLockScreen(Context context) {
        if (!DeviceUtils.isLockScreenEnabled(context)) {
            return;
        }
        locked = true;
        updateNotificationDataUI();
        tryStartLockscreenAdsActivity();
    }

    /** After the device is unlocked (keyguard gone) the app's lock screen is no longer needed. */
    public void startUnlockActivityIfNeeded() {
        KeyguardManager keyguardManager = (KeyguardManager) WoowApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null || !keyguardManager.isKeyguardLocked()) {
            locked = false;
        }
    }

    // ---- ad profiles ----

    /** The waterfall of the lock screen placement, best first. */
    public synchronized void setAdProfiles(List<AdProfile> profiles) {
        adProfiles.clear();
        if (profiles != null) {
            adProfiles.addAll(profiles);
        }
        currentProfileIndex = 0;
    }

    public synchronized AdProfile getCurrentAdProfile() {
        return currentProfileIndex < adProfiles.size() ? adProfiles.get(currentProfileIndex) : null;
    }

    public AdNetwork getCurrentAdNetwork() {
        AdProfile profile = getCurrentAdProfile();
        return profile != null ? profile.getAdNetwork() : null;
    }

    public AdFormat2 getCurrentAdFormat() {
        AdProfile profile = getCurrentAdProfile();
        return profile != null ? profile.getAdFormat() : null;
    }

    public synchronized boolean hasNextAdProfile() {
        return currentProfileIndex + 1 < adProfiles.size();
    }

    /** Moves to the next profile of the waterfall (after a failed load); the ad state starts over. */
    public synchronized void switchToNextAdProfile() {
        if (hasNextAdProfile()) {
            currentProfileIndex++;
        }
        adLoading = false;
        adLoaded = false;
        adShown = false;
        adClicked = false;
    }

    public boolean isAtBannerAdFormat() {
        return getCurrentAdFormat() == AdFormat2.BANNER;
    }

    public boolean isAtInterstitialAdFormat() {
        return getCurrentAdFormat() == AdFormat2.INTERSTITIAL;
    }

    public boolean isAtBannerOrNativeAdFormat() {
        return getCurrentAdFormat() == AdFormat2.BANNER || getCurrentAdFormat() == AdFormat2.NATIVE;
    }

    /**
     * The fragment for the current profile: the ad-generation banner fragment for banner formats,
     * the native ad fragment otherwise (rectangle size), both loading at once.
     */
    public AdFragmentCreator getCurrentAdFragmentCreator() {
        final AdProfile profile = getCurrentAdProfile();
        final AdFormat2 format = getCurrentAdFormat();
        return () -> {
            if (format == AdFormat2.BANNER) {
                return FragmentSinglePlacementAdGenerationNative.newInstance(profile, ADG.AdFrameSize.SP, false);
            }
            return NativeAdFragment.newInstance(profile, ADG.AdFrameSize.RECT, true);
        };
    }

    /** Lock screen ads need the lock screen enabled and a profile to show. */
    public boolean canShowLockScreenAds(Context context) {
        return DeviceUtils.isLockScreenEnabled(context) && getCurrentAdProfile() != null;
    }

    // ---- ad state ----

    public boolean isAdLoading() {
        return adLoading;
    }

    public void setAdLoading(boolean adLoading) {
        this.adLoading = adLoading;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
        if (adLoaded) {
            adLoading = false;
        }
    }

    public boolean isAdShown() {
        return adShown;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    public boolean isAdClicked() {
        return adClicked;
    }

    public void setAdClicked(boolean adClicked) {
        this.adClicked = adClicked;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public boolean isAdShowing() {
        return adShown && !dismissed;
    }

    public boolean isBannerOrNativeAdShown() {
        return adShown && isAtBannerOrNativeAdFormat();
    }

    /** Forgets the current ad and starts the waterfall again from its first profile. */
    public synchronized void resetState() {
        currentProfileIndex = 0;
        adLoading = false;
        adLoaded = false;
        adShown = false;
        adClicked = false;
        dismissed = false;
    }

    /** Where the overlay placed the ad (banner/native formats). */
    public void setAdPositionInLSOverlay(int top, int height) {
        this.adTop = top;
        this.adHeight = height;
    }

    public int getAdTop() {
        return adTop;
    }

    public int getAdHeight() {
        return adHeight;
    }

    // ---- the ads activity ----

    public boolean isLockScreenAdsActivityStarted() {
        return lockScreenAdsActivityStarted;
    }

    public void setLockScreenAdsActivityStarted(boolean started) {
        this.lockScreenAdsActivityStarted = started;
        if (started) {
            cancelLockScreenAdsActivityInForegroundCheck();
        }
    }

    public boolean isFinishAllAdsActivities() {
        return finishAllAdsActivities;
    }

    public void setFinishAllAdsActivities(boolean finishAllAdsActivities) {
        this.finishAllAdsActivities = finishAllAdsActivities;
    }

    /** Starts the lock screen ads activity unless it runs already or there is nothing to show. */
    public void tryStartLockscreenAdsActivity() {
        Context context = WoowApplication.getAppContext();
        if (lockScreenAdsActivityStarted || !canShowLockScreenAds(context)) {
            return;
        }
        finishAllAdsActivities = false;
        lockScreenAdsActivityStarted = true;
        Intent intent = new Intent(context, LockScreenAdsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
        handler.postDelayed(foregroundCheck, FOREGROUND_CHECK_MS);
    }

    public void cancelLockScreenAdsActivityInForegroundCheck() {
        handler.removeCallbacks(foregroundCheck);
    }

    /** Asks every running lock screen ads activity to finish. */
    public void finishLockScreenAdsActivity() {
        finishAllAdsActivities = true;
        lockScreenAdsActivityStarted = false;
        WoowApplication.getAppContext().sendBroadcast(new Intent(ACTION_FINISH_ADS_ACTIVITY));
    }

    // ---- overlay notification cards ----

    public LockScreenNotificationData getNotificationData() {
        return notificationData;
    }

    /**
     * Rebuilds the overlay's cards from the activity list and the roster, then tells the overlay.
     * At most three latest conversations are shown.
     */
    public void updateNotificationDataUI() {
        List<HistoryEntry> unread = AppContainer.getInstance().getActivityManager().getEventList();
        List<HistoryEntry> latest = new ArrayList<>();
        for (HistoryEntry entry : AppContainer.getInstance().getActivityManager().getHistoryEntries()) {
            if (latest.size() >= 3) {
                break;
            }
            latest.add(entry);
        }
        int contactCount = AppContainer.getInstance().getContactManager().getRosterItems().size();
        int activityCount = AppContainer.getInstance().getActivityManager().getHistoryEntries().size();
        notificationData = new LockScreenNotificationData(unread, latest, contactCount, activityCount);
        WoowApplication.getAppContext().sendBroadcast(new Intent(ACTION_NOTIFICATION_DATA_UPDATED));
    }
}

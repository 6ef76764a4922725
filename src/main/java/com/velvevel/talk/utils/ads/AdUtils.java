/*
 * Holds the app-wide ad setup. It configures the AppLovin and PubMatic SDKs once each, reads the
 * user's privacy and ads flags from the session's PersonalInfo, and pushes targeting to each
 * network according to those flags. getPrivacyState feeds isAdTargetingAllowed, which in turn
 * gates the ADG geolocation, AppLovin and PubMatic updates. When reading PersonalInfo throws a
 * TalkException, the readers fall back to fixed defaults: targeting is not allowed, ads count as
 * disabled and the consent dialog is not shown. GaidFetchTask reads the advertising ID off the
 * main thread and broadcasts it.
 */
package com.velvevel.talk.utils.ads;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.applovin.sdk.AppLovinGender;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.pubmatic.sdk.common.models.POBUserInfo;
import com.socdm.d.adgeneration.ADGSettings;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.RefreshStatus;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.LocationTracker;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UserProfileUtils;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.torlarex.storagelib.AppStorage;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class AdUtils {
    // Private members, constants and attributes.
    private static final MutableLiveData<RefreshStatus> adStatus = new MutableLiveData<>();

    /**
     * Each flag is set only after its configure method returns, so if configuring throws, the next
     * init call tries again.
     */
    private static boolean appLovinInitialized = false;
    private static boolean pubMaticInitialized = false;

    // Public methods.
    public static int getPublisherId() {
        // Picks one of two fixed values depending on DeviceUtils.isNonLiveEnvironment(); getSlotId
        // switches on the same check, so both values always come from the same environment.
        return DeviceUtils.isNonLiveEnvironment() ? 1165 : 1548;
    }

    public static String getSlotId() {
        return DeviceUtils.isNonLiveEnvironment() ? "156276" : "158158";
    }

    public static void initAppLovin(Context context) {
        // Only the first call configures the SDK; later calls do nothing, even with a different
        // context.
        if (!appLovinInitialized) {
            configureAppLovin(context);

            appLovinInitialized = true;
        }
    }

    public static void initPubMatic() {
        if (!pubMaticInitialized) {
            configurePubMatic();

            pubMaticInitialized = true;
        }
    }

    public static PrivacyState getPrivacyState() {
        // The locals start as tracking limited, no consent and no storage, and these defaults are
        // returned unchanged if the session lookup throws a TalkException.
        boolean limitAdTracking = true;
        boolean consentGiven = false;
        boolean storageAllowed = false;

        try {
            PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getPersonalInfo();

            limitAdTracking = personalInfo.isConsentGiven();
            consentGiven = personalInfo.hasPersonalAdsConsent();
            storageAllowed = personalInfo.isUserDataConsentGiven();
        }
        catch (TalkException talkException) {
            talkException.printStackTrace();
        }

        return new PrivacyState(limitAdTracking, consentGiven, storageAllowed);
    }

    /**
     * The personal-ads question is asked when the account is under the GDPR and has not answered
     * it yet.
     */
    public static boolean shouldShowPersonalizedAdsDialog() {
        try {
            PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getPersonalInfo();
            return personalInfo.isUnderGdpr()
                    && !personalInfo.getSettings().containsKey("account.consent.personal-ads");
        } catch (TalkException talkException) {
            talkException.printStackTrace();
            // A failed session lookup yields false, so the dialog is not shown.
            return false;
        }
    }

    /**
     * Targeting is allowed when tracking is not limited or personal-ads consent is given. For
     * example, limit=true and consent=false gives false, which is also the result with the
     * defaults getPrivacyState falls back to; limit=true and consent=true gives true.
     */
    public static boolean isAdTargetingAllowed() {
        PrivacyState privacyState = AdUtils.getPrivacyState();

        return !privacyState.getLimitAdTracking() || privacyState.getConsentGiven();
    }

    /**
     * Writes the new value into the in-memory PersonalInfo settings, then saves the whole settings
     * map to the local settings store asynchronously, passing null for both callbacks.
     */
    private static void saveConsent(boolean consentGiven) {
        try {
            PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getPersonalInfo();

            // Set consent.
            personalInfo.setPersonalAdsConsent(String.valueOf(consentGiven));

            // Update local profile database.
            AppStorage.getInstance().getSettingsStore().saveEntitiesAsync(ProfileMapper.mapToEntries(personalInfo.getSettings()), null, null);
        }
        catch (TalkException talkException) {
            talkException.printStackTrace();
        }
    }

    public static void updateConsent(boolean consentGiven) {
        // Update the remote profile; the callback saves the consent locally.
        AppContainer.getInstance().getWsManager().updateAdsGdprFlag(consentGiven, () -> saveConsent(consentGiven));
    }

    // Ad network-specific methods.
    public static void updateGeolocationSettings() {
        // The ADG geolocation flag mirrors isAdTargetingAllowed at the moment of the call, so it
        // has to be run again after a consent change before the change applies.
        ADGSettings.setGeolocationEnabled(isAdTargetingAllowed());
    }

    public static void updateAppLovinTargeting(Context context) {
        // With targeting allowed, gender, birth year and location collection are set; otherwise
        // all AppLovin targeting data is cleared.
        if (isAdTargetingAllowed()) {
            // Update targeting via available profile data.
            Gender currentUserGender = UserProfileUtils.getCurrentGender();
            // Starts as UNKNOWN, so a null gender or any value other than MALE or FEMALE leaves
            // UNKNOWN in the SDK.
            AppLovinGender appLovinUserGender = AppLovinGender.UNKNOWN;

            if (currentUserGender != null) {
                switch (currentUserGender) {
                    case MALE:
                        appLovinUserGender = AppLovinGender.MALE;
                        break;

                    case FEMALE:
                        appLovinUserGender = AppLovinGender.FEMALE;
                        break;
                }
            }

            AppLovinSdk.getInstance(context).getTargetingData().setGender(appLovinUserGender);

            // Update user's year of birth, if available.
            Birthday currentBirthday = UserProfileUtils.getCurrentBirthday();

            // Without a birthday the year of birth is left as it was, not reset.
            if (currentBirthday != null) {
                AppLovinSdk.getInstance(context).getTargetingData().setYearOfBirth(currentBirthday.getYear());
            }

            // Location collection follows the device's location setting.
            AppLovinSdk.getInstance(context).getSettings().setLocationCollectionEnabled(LocationTracker.isLocationEnabled(context));
        } else {
            // Clear the targeting.
            AppLovinSdk.getInstance(context).getTargetingData().clearAll();
        }
    }

    public static void updatePubMaticTargeting() {
        PrivacyState privacyState = AdUtils.getPrivacyState();

        // Targeting is set only when tracking is not limited; in that branch isAdTargetingAllowed
        // returns true given the same session data, although it reads the privacy state a second
        // time.
        if (privacyState.getLimitAdTracking()) {
            com.pubmatic.sdk.common.OpenWrapSDK.setCoppa(false);
        } else {
            com.pubmatic.sdk.common.OpenWrapSDK.setCoppa(false);

            if (isAdTargetingAllowed()) {
                // Update targeting.
                POBUserInfo pubMaticTargetingParams = new POBUserInfo();
                Birthday currentBirthday = UserProfileUtils.getCurrentBirthday();
                Gender currentGender = UserProfileUtils.getCurrentGender();

                if (currentBirthday != null) {
                    pubMaticTargetingParams.setBirthYear(currentBirthday.getYear());
                }

                if (currentGender != null) {
                    switch (currentGender) {
                        case MALE:
                            pubMaticTargetingParams.setGender(POBUserInfo.Gender.MALE);
                            break;

                        case FEMALE:
                            pubMaticTargetingParams.setGender(POBUserInfo.Gender.FEMALE);
                            break;

                        // NOT_DEFINED maps to OTHER, while a null gender or any other value sends
                        // null.
                        case NOT_DEFINED:
                            pubMaticTargetingParams.setGender(POBUserInfo.Gender.OTHER);
                            break;

                        default:
                            pubMaticTargetingParams.setGender(null);
                            break;
                    }
                } else {
                    pubMaticTargetingParams.setGender(null);
                }

                com.pubmatic.sdk.common.OpenWrapSDK.setUserInfo(pubMaticTargetingParams);
            }
        }
    }

    /**
     * True once one of the ad networks has been configured.
     */
    public static boolean isInitialized() {
        return appLovinInitialized || pubMaticInitialized;
    }

    public static boolean isAdsDisabled() {
        // Defaults to true, so ads count as disabled when the session lookup throws.
        boolean adDisabled = true;

        try {
            PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getPersonalInfo();

            adDisabled = personalInfo.areAdsDisabled();
        }
        catch (TalkException talkException) {
            talkException.printStackTrace();
        }

        return adDisabled;
    }

    // Nested classes.
    public static class PrivacyState {
        // Private members, constants and attributes.
        private final boolean limitAdTracking;
        private final boolean consentGiven;
        private final boolean storageAllowed;

        /**
         * Immutable snapshot of the privacy flags. The package-private constructor means only
         * this package creates instances.
         */
        PrivacyState(boolean limitAdTracking, boolean consentGiven, boolean storageAllowed) {
            this.limitAdTracking = limitAdTracking;
            this.consentGiven = consentGiven;
            this.storageAllowed = storageAllowed;
        }

        // Public methods.
        public boolean getConsentGiven() {
            return consentGiven;
        }

        public boolean getLimitAdTracking() {
            return limitAdTracking;
        }

        /** The user's data may be stored and used: the user-data consent. */
        public boolean isStorageAllowed() {
            return storageAllowed;
        }
    }

    /**
     * Reads the advertising ID on AsyncTask's background thread and announces the result with an
     * app broadcast; failures to read it are swallowed and treated as no ID.
     */
    public static class GaidFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            AdvertisingIdClient.Info advertisingIdInfo = null;

            try {
                advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(WoowApplication.getAppContext());
            } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException exception) {
                // Ignore the exception - when GAID is unavailable, NULL shall be assumed.
            }

            // The broadcast is sent in every case; when no ID was read it carries no extras, so
            // receivers have to treat a missing GAID_INFO_ID as unavailable.
            Intent gaidInfoIntent = new Intent("com.velvevel.talk.android.GAID_INFO_RETRIEVED");

            if (advertisingIdInfo != null) {
                AppLogger.verbose("GAID", "AdUtils.GetGAIDTask() -> got GAID, is LAT: " + advertisingIdInfo.isLimitAdTrackingEnabled());

                gaidInfoIntent.putExtra("GAID_INFO_ID", advertisingIdInfo.getId());
                gaidInfoIntent.putExtra("GAID_INFO_IS_LAT_ENABLED", advertisingIdInfo.isLimitAdTrackingEnabled());
            } else {
                AppLogger.verbose("GAID", "AdUtils.GetGAIDTask() -> GAID unavailable");
            }

            WoowApplication.getAppContext().sendBroadcast(gaidInfoIntent);

            return null;
        }
    }

    // Private methods.
    private static void configureAppLovin(Context context) {
        // Consent and the age-restriction flag are handed over before initializeSdk, so the SDK
        // starts with them; the age restriction is always false.
        AppLovinPrivacySettings.setHasUserConsent(getPrivacyState().getConsentGiven(), context);

        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context);

        AppLovinSdk.initializeSdk(context);

        // Configure the mediation provider.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
    }

    private static void configurePubMatic() {
        // Configure application-related parameters.
        com.pubmatic.sdk.common.models.POBApplicationInfo pubMaticConfig = new com.pubmatic.sdk.common.models.POBApplicationInfo();

        try {
            // On MalformedURLException the error is only printed; the store URL stays unset and
            // the rest of the configuration still runs.
            pubMaticConfig.setStoreURL(new URL("http://play.google.com/store/apps/details?id=com.velvevel.talk"));
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
        }

        // Categories and keywords are each sent as one comma-joined string taken from
        // AppConstants.
        pubMaticConfig.setCategories(TextFormatUtils.join(AppConstants.iabCategories, ","));

        // Requires the domain check from AppContainer to be available when PubMatic is first
        // configured.
        pubMaticConfig.setDomain(AppContainer.getInstance().getDomainCheck().getDomain());
        pubMaticConfig.setPaid(false);
        pubMaticConfig.setKeywords(TextFormatUtils.join(AppConstants.categories, ","));

        com.pubmatic.sdk.common.OpenWrapSDK.setApplicationInfo(pubMaticConfig);

        com.pubmatic.sdk.common.OpenWrapSDK.setUseInternalBrowser(false);

        // Debug-level SDK logging for debuggable builds only.
        if (DeviceUtils.isDebuggable()) {
            com.pubmatic.sdk.common.OpenWrapSDK.setLogLevel(com.pubmatic.sdk.common.OpenWrapSDK.LogLevel.Debug);
        }
    }
}

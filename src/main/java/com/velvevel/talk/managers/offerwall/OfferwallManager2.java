/*
 * Opens offer walls and surveys from several SDKs and holds the state they share. For the Torvito
 * wall, CPX surveys and inBrain surveys, each open first goes to
 * BackendApi.notifyInstantOfferOpened with a provider and type name. Only on success is the
 * returned transaction id fed into that SDK's setup. After that, the wall is shown, the launch
 * intent is passed on, or a broadcast tells receivers the SDK is ready. Privonor is set up on the
 * misc-ops pool and gets the user's profile when ad targeting is allowed. Video availability from
 * FairbidManager is rebroadcast, and two flags track a pending refresh of offer wall data.
 */
package com.velvevel.talk.managers.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.torvito.sdk.Offerwall;
import com.inbrain.sdk.InBrain;
import com.inbrain.sdk.config.ToolBarConfig;
import com.inbrain.sdk.config.StatusBarConfig;
import com.makeopinion.cpxresearchlib.CPXResearch;
import com.makeopinion.cpxresearchlib.models.CPXConfiguration;
import com.makeopinion.cpxresearchlib.models.CPXConfigurationBuilder;
import com.makeopinion.cpxresearchlib.models.CPXStyleConfiguration;
import com.makeopinion.cpxresearchlib.models.SurveyPosition;
import com.peanutlabs.plsdk.PeanutLabsManager;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UserProfileUtils;
import com.velvevel.talk.utils.ads.AdUtils;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OfferTransactionResponse;
import com.torlarex.pojolib.backendapi.account.Gender;

import io.privonor.sdk.Privonor;
import io.privonor.sdk.PrivonorGender;
import io.privonor.sdk.PrivonorInitialisationListener;
import io.privonor.sdk.PrivonorNotInitializedException;
import io.privonor.sdk.PrivonorOfferwallListener;

import java.util.Date;
import java.util.HashMap;

public class OfferwallManager2 {

    /**
     * Field initializers run before the constructor body, so this method reference already exists
     * when the constructor hands it to FairbidManager. Every change that FairbidManager reports
     * lands in onVideoAvailabilityChanged.
     */
    private final FairbidManager.FairbidCallback videoAvailabilityListener = this::onVideoAvailabilityChanged;

    private final FairbidManager videoAvailabilityNotifier;
    /**
     * Set by each successful CPX request and replaced by the next one. It is null until the first
     * success.
     */
    private CPXResearch cpxResearch;
    private PeanutLabsManager peanutLabsSdk;

    public OfferwallManager2() {
        videoAvailabilityNotifier = new FairbidManager(videoAvailabilityListener);

        // The field starts null on a new instance, so the PeanutLabsManager singleton is always
        // fetched here.
        if (peanutLabsSdk == null) {
            peanutLabsSdk = PeanutLabsManager.getInstance();
        }
    }

    /**
     * Runs when the backend accepts a CPX survey open. CPX is configured before
     * GOT_CPX_SURVEYS_TXID_FROM_BACKEND is sent, so receivers of that broadcast already get the
     * new instance from getCpxResearch.
     */
    private void cpxSurveyOpenedSuccess(Context context, UserAccount userAccount, OfferTransactionResponse successResponse) {
        AppLogger.debug("INSTANT_OFFERS_MANAGER", "instantOffersNotifyOpened CPXSurveys - successResponse");
        initCpxResearch(context, userAccount, successResponse.getData().getTxId());

        Intent intent = new Intent("GOT_CPX_SURVEYS_TXID_FROM_BACKEND");
        context.sendBroadcast(intent);
    }

    /**
     * Only logs. errorResponse and message are dropped, and cpxResearch keeps whatever value it
     * had before.
     */
    private static void cpxSurveyOpenedError(EmptyResponse errorResponse, String message) {
        AppLogger.debug("INSTANT_OFFERS_MANAGER", "instantOffersNotifyOpened CPXSurveys - errorResponse");
    }

    /**
     * Same order as the CPX path: InBrain is set up with the new transaction id before
     * GOT_INBRAIN_TXID_FROM_BACKEND is sent, so receivers find it configured.
     */
    private void inbrainSurveyOpenedSuccess(Context context, UserAccount userAccount, OfferTransactionResponse successResponse) {
        AppLogger.debug("INSTANT_OFFERS_MANAGER", "instantOffersNotifyOpened INBRAIN - successResponse");
        initInbrain(context, userAccount, successResponse.getData().getTxId());

        Intent intent = new Intent("GOT_INBRAIN_TXID_FROM_BACKEND");
        context.sendBroadcast(intent);
    }

    private static void inbrainSurveyOpenedError(EmptyResponse errorResponse, String message) {
        AppLogger.debug("INSTANT_OFFERS_MANAGER", "instantOffersNotifyOpened INBRAIN - errorResponse");
    }

    /**
     * The wall is shown only after initTorvito has registered the transaction id from this
     * response, so each display carries the id the backend has just issued.
     */
    private void offerwallOpenedSuccess(Activity activity, String woowId, OfferTransactionResponse successResponse) {
        AppLogger.debug("INSTANT_OFFERS_MANAGER", "instantOffersNotifyOpened - successResponse");
        initTorvito(activity, successResponse.getData().getTxId(), woowId);
        Offerwall.show();
    }

    private static void offerwallOpenedError(Activity activity, EmptyResponse errorResponse, String message) {
        // This is the only backend failure that tells the user; the Torvito intent, CPX and
        // inBrain failures are silent.
        Toast.makeText(activity, R.string.generic_error, Toast.LENGTH_SHORT).show();
        AppLogger.debug("INSTANT_OFFERS_MANAGER", "instantOffersNotifyOpened - errorResponse");
    }

    /**
     * videoType is both the broadcast action and the extra key. For videoType "V" and available
     * true, a receiver of action "V" reads getBooleanExtra("V", ...) as true. The application
     * instance sends the broadcast, so no Activity is needed.
     */
    private void onVideoAvailabilityChanged(String videoType, boolean available) {
        AppLogger.debug("INSTANT_OFFERS_MANAGER", "Videos onVideoAvailabilityChanged to : " + available);
        Intent intent = new Intent(videoType);
        intent.putExtra(videoType, available);
        WoowApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * The context argument is not read. DeviceUtils.isNonLiveEnvironment() picks the test or live
     * app id and secure hash. The account's ws id is the user id, and the backend transaction id
     * goes in as subId1.
     */
    private void initCpxResearch(Context context, UserAccount userAccount, String txId) {
        CPXStyleConfiguration styleConfig = new CPXStyleConfiguration(SurveyPosition.SideRightNormal,
                "Earn up to 3 Coins in<br> 4 minutes with surveys",
                20,
                "#ffffff",
                "#ffffff",
                true);

        CPXConfiguration config = new CPXConfigurationBuilder(
                DeviceUtils.isNonLiveEnvironment() ? "YOUR_CPX_TEST_APP_ID" : "YOUR_CPX_APP_ID", //appId
                userAccount.getUserProfile().getWsAccountId(), //appUserID
                DeviceUtils.isNonLiveEnvironment() ? "YOUR_CPX_TEST_SECURE_HASH" : "YOUR_CPX_SECURE_HASH", //secureHash
                styleConfig
        )
                .withSubId1(txId).build();

        // Replaces any earlier instance, so a caller still holding an older getCpxResearch result
        // keeps the older config.
        cpxResearch = CPXResearch.Companion.init(config);
    }

    /**
     * The SDK is set up with the application context; the passed context is only used to read the
     * white toolbar and status bar colors. Credentials switch on
     * DeviceUtils.isNonLiveEnvironment(), as in initCpxResearch.
     */
    private void initInbrain(Context context, UserAccount userAccount, String txId) {
        InBrain.getInstance().setInBrain(
                WoowApplication.getAppContext(),
                DeviceUtils.isNonLiveEnvironment() ? "YOUR_INBRAIN_TEST_CLIENT_ID" : "YOUR_INBRAIN_CLIENT_ID", //App ID
                DeviceUtils.isNonLiveEnvironment() ? "YOUR_INBRAIN_TEST_CLIENT_SECRET" : "YOUR_INBRAIN_CLIENT_SECRET", // Secure API Key
                true,
                userAccount.getUserProfile().getWsAccountId());

        // Ties the backend transaction id to the InBrain setup; the second value is passed as
        // null.
        InBrain.getInstance().setInBrainValuesFor(txId, null);

        ToolBarConfig inBrainConfig = new ToolBarConfig();
        inBrainConfig.setToolbarColor(context.getResources().getColor(R.color.whiteSolid));
        inBrainConfig.setElevationEnabled(true);
        InBrain.getInstance().setToolbarConfig(inBrainConfig);

        StatusBarConfig inbrainDialogConfig = new StatusBarConfig();
        inbrainDialogConfig.setStatusBarColor(context.getResources().getColor(R.color.whiteSolid));
        InBrain.getInstance().setStatusBarConfig(inbrainDialogConfig);
    }

    /**
     * Same backend step as showOfferwall, but on success the launch intent is passed to
     * Offerwall.onNewIntent instead of showing the wall.
     */
    private void openTorvitoWall(Activity activity, Intent intent) {
        try {
            // With no user session, getUserSession throws TalkException, which is swallowed below.
            // Nothing is sent and the intent is not handled.
            String woowId = AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId();

            BackendApi.getInstance().notifyInstantOfferOpened(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_SECURE_DUPLICATE_ALLOW),
                    "TORVITO", "WALL",
                    (OfferTransactionResponse successResponse) -> torvitoOpenedSuccess(activity, woowId, intent, successResponse),
                    (EmptyResponse errorResponse, String message) -> torvitoOpenedError(errorResponse, message));
        } catch (TalkException ignored) {
            //ignored
        }
    }

    /**
     * The transaction id goes to Torvito under the extras key "sb", and the user id is the ws
     * account id. The app key switches on DeviceUtils.isNonLiveEnvironment(). This runs on every
     * successful open, so each open sets the SDK up again.
     */
    private void initTorvito(Activity activity, String transactionId, String woowId) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("sb", transactionId);
        Offerwall.initApp(activity, DeviceUtils.isNonLiveEnvironment() ? "YOUR_TORVITO_TEST_APP_KEY" :
                "YOUR_TORVITO_APP_KEY", woowId, extras);
    }

    private void torvitoOpenedSuccess(Activity activity, String woowId, Intent intent, OfferTransactionResponse successResponse) {
        AppLogger.debug("INSTANT_OFFERS_MANAGER", "instantOffersNotifyOpened - successResponse");
        initTorvito(activity, successResponse.getData().getTxId(), woowId);
        Offerwall.onNewIntent(activity, intent);
    }

    private static void torvitoOpenedError(EmptyResponse errorResponse, String message) {
        AppLogger.debug("INSTANT_OFFERS_MANAGER", "instantOffersNotifyOpened - errorResponse");
    }

    private void initPrivonor(Privonor.Options options) {
        // The init callbacks do not run on this call's stack; initPrivonorSdk calls this from the
        // misc-ops pool.
        Privonor.init(WoowApplication.getAppContext(), "YOUR_PRIVONOR_SDK_HASH", options, new PrivonorInitialisationListener() {
            @Override
            public void onInitialisationError(Exception e) {
                // A null exception is ignored and any other is only printed; no retry follows.
                if (e != null) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onInitialisationFinished() {
                //Update User Profile in Privonor SDK
                if (!AdUtils.isAdTargetingAllowed()) {
                    // Without ad targeting allowed, neither the profile nor the offerwall listener
                    // below is set.
                    return;
                }

                Date birthday = UserProfileUtils.getCurrentBirthdayDate();
                Gender gender = UserProfileUtils.getCurrentGender();

                // A null gender, or one not mapped below, is passed to Privonor as null.
                PrivonorGender privonorGender = null;
                if (gender != null) {
                    switch (gender) {
                        case MALE:
                            privonorGender = PrivonorGender.MALE;
                            break;
                        case FEMALE:
                            privonorGender = PrivonorGender.FEMALE;
                            break;
                        case NOT_DEFINED:
                            privonorGender = PrivonorGender.UNKNOWN;
                            break;
                        default:
                            break;
                    }
                }

                // The SDK has just reported that init finished, but setProfile still declares
                // PrivonorNotInitializedException, so the exception is only printed.
                try {
                    // The first argument is an empty string, and privonorGender may be null here.
                    Privonor.setProfile(WoowApplication.getAppContext(), "", privonorGender, birthday);
                } catch (PrivonorNotInitializedException e) {
                    e.printStackTrace();
                }
                // Reached even when setProfile threw, since that exception is caught above. The
                // listener only logs open and close events with the wall type.
                Privonor.setOfferwallListener(new PrivonorOfferwallListener() {

                    @Override
                    public void onOfferwallClosed(String s) {
                        AppLogger.debug("INSTANT_OFFERS_MANAGER", "Offerwall of type '" + s + "' was closed");
                    }

                    @Override
                    public void onOfferwallOpened(String s) {
                        AppLogger.debug("INSTANT_OFFERS_MANAGER", "Offerwall of type '" + s + "' was opened");
                    }
                });
            }
        });
    }

    /**
     * Sends the account's ws id to Torvito as the user id. The wall is shown only after the
     * backend returns a transaction.
     */
    /** Whether the offer wall data holds a daily offer. */
    public boolean hasDailyOffer() {
        // getOfferWallData is read twice. The result is false when there is no offer wall data or
        // it holds no daily offer.
        return AppContainer.getInstance().getOfferWallData() != null && AppContainer.getInstance().getOfferWallData().getDailyOffer() != null;
    }

    /**
     * The account data is being refreshed (MainActivity sets it for a short while); an offer wall
     * request that failed meanwhile is kept pending and sent again by refresh().
     */
    private boolean refreshing;
    /**
     * Nothing in this class sets refreshPending to true; it is cleared by refresh() or by
     * setRefreshPending(false).
     */
    private boolean refreshPending;

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    /** Requests the offer wall offers and daily offer again and clears the pending flag. */
    public void refresh() {
        // The flag is cleared before either request is issued. Both requests use the "MAIN" tag
        // with both boolean arguments false.
        refreshPending = false;
        AppContainer.getInstance().getWsManager().requestFyberOffers("MAIN", false, false);
        AppContainer.getInstance().getWsManager().requestFyberDailyOffer("MAIN", false, false);
    }

    /**
     * Unlike openTorvitoWall, a missing user session here shows the generic error toast and logs
     * the exception message instead of staying silent.
     */
    public void showOfferwall(Activity activity) {
        try {
            String woowId = AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId();

            BackendApi.getInstance().notifyInstantOfferOpened(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_SECURE_DUPLICATE_ALLOW),
                    "TORVITO", "WALL",
                    (OfferTransactionResponse successResponse) -> offerwallOpenedSuccess(activity, woowId, successResponse),
                    (EmptyResponse errorResponse, String message) -> offerwallOpenedError(activity, errorResponse, message));
        } catch (TalkException e) {
            Toast.makeText(activity, R.string.generic_error, Toast.LENGTH_SHORT).show();
            AppLogger.debug("INSTANT_OFFERS_MANAGER", "showOfferwall - user session unavailable: " + e.getMessage());
        }
    }

    /**
     * Null until a CPX request has succeeded. It is safe to read once
     * GOT_CPX_SURVEYS_TXID_FROM_BACKEND has been broadcast.
     */
    public CPXResearch getCpxResearch() {
        return cpxResearch;
    }

    public FairbidManager getVideoAvailabilityNotifier() {
        return videoAvailabilityNotifier;
    }

    /**
     * Not cached: each call asks IronSourceManager.getInstance with the application's ticket
     * service.
     */
    public IronSourceManager getPlatformStatus() {
        return IronSourceManager.getInstance(WoowApplication.getInstance().getTicketService());
    }

    public PeanutLabsManager getPeanutLabsSdk() {
        return peanutLabsSdk;
    }

    /**
     * Not held by this class; each call returns the TapjoyManager singleton.
     */
    public TapjoyManager getAdUnitConfig() {
        return TapjoyManager.getInstance();
    }

    /**
     * Acts only when the Activity's intent carries the boolean extra "az_screenshot" set to true.
     * A null intent, or a missing extra that defaults to false, does nothing.
     */
    public void handleTorvitoIntent(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null && intent.getBooleanExtra("az_screenshot", false)) {
            openTorvitoWall(activity, intent);
        }
    }

    /**
     * The options, with the ws account id as user id, are built on the caller's thread. The
     * Privonor init itself runs on the misc-ops executor, with the app logger and crash listener
     * passed along.
     */
    public void initPrivonorSdk(UserAccount userAccount) {
        Privonor.Options options = new Privonor.Options();
        options.setUserId(userAccount.getUserProfile().getWsAccountId());
        AsyncExecutor.executeRunnableWithLogging(() -> initPrivonor(options),
                AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), null,
                WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
    }

    /**
     * No session lookup happens here, so the caller supplies the account. The success lambda keeps
     * the context until the backend answers and uses it for the broadcast.
     */
    public void requestCpxSurveys(Context context, UserAccount userAccount) {
        BackendApi.getInstance().notifyInstantOfferOpened(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_SECURE_DUPLICATE_ALLOW),
                "CPXRESEARCH", "SURVEY",
                (OfferTransactionResponse successResponse) -> cpxSurveyOpenedSuccess(context, userAccount, successResponse),
                (EmptyResponse errorResponse, String message) -> cpxSurveyOpenedError(errorResponse, message));
    }

    /**
     * Mirrors requestCpxSurveys with provider "INBRAIN". On success, InBrain is configured and
     * GOT_INBRAIN_TXID_FROM_BACKEND is broadcast.
     */
    public void requestInbrainSurveys(Context context, UserAccount userAccount) {
        BackendApi.getInstance().notifyInstantOfferOpened(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_SECURE_DUPLICATE_ALLOW),
                "INBRAIN", "SURVEY",
                (OfferTransactionResponse successResponse) -> inbrainSurveyOpenedSuccess(context, userAccount, successResponse),
                (EmptyResponse errorResponse, String message) -> inbrainSurveyOpenedError(errorResponse, message));
    }
}

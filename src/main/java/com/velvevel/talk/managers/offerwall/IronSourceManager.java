/*
 * Runs two rewarded-video flows through the IronSource mediation SDK from one process-wide
 * instance. The red flow first asks the backend for a transaction id, attaches it as server
 * parameters, then shows the default placement. The ticket flow shows the ticket placement
 * straight away. Each flow sets its own request flag before showing, and the rewarded-video
 * listener reads those flags to decide which events to log and whether to tell the TicketService
 * callback about a reward or a no-fill. Separate playing flags are set by callers and reset on
 * close or show failure.
 */
package com.velvevel.talk.managers.offerwall;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OfferTransactionResponse;

import java.util.HashMap;
import java.util.Map;

public class IronSourceManager {

	private static final String TAG = "IronSourceManager";

	/**
	 * Each SDK listener callback is re-posted through this handler, so the listener's reads and
	 * writes of the flags below happen on the main looper.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Set only in the SDK's init-complete callback. An init call made before that callback arrives
	 * therefore runs the configuration and SDK init again.
	 */
	private boolean sdkInitialized = false;

	private TicketService callback;

	/**
	 * The playing flags are set by callers through the setters and cleared by the listener on
	 * close or show failure. The requested flags mark which flow awaits a reward or show failure;
	 * they are set by showDefaultVideo and onRedVideoSuccess.
	 */
	private boolean defaultVideoPlaying;
	private boolean defaultVideoRequested;


	private boolean redVideoPlaying;
	private boolean redVideoRequested;

	/**
	 * Transaction id from the red flow's latest backend success, also sent as the txId server
	 * parameter.
	 */
	private String txId;

	private static IronSourceManager instance;

	private IronSourceManager(TicketService callback){
		this.callback = callback;
	}

	private String getAppKey() {
		return DeviceUtils.isTestMode() ? "YOUR_IRONSOURCE_TEST_APP_KEY" : "YOUR_IRONSOURCE_APP_KEY";
	}

	/**
	 * Lazily creates the singleton. The callback from the first call is kept, and callbacks passed
	 * to later calls are ignored.
	 */
	public static IronSourceManager getInstance(TicketService callback) {
		if(instance == null) {
			instance = new IronSourceManager(callback);
		}

		return instance;
	}

	private String getDefaultPlacement() {
		return DeviceUtils.isTestMode() ? "DefaultRewardedVideo" :  "DefaultRewardedVideo";
	}

	private String getTicketPlacement() {
		return DeviceUtils.isTestMode() ? "Tournament_Ticket" :  "Tournament_Ticket";
	}

	/**
	 * Server parameters for the red video, for example txId T becomes {adFormat=VIDEO, txId=T}.
	 */
	private Map<String, String> buildServerParams(String txId) {
		Map<String, String> params = new HashMap<>();
		params.put("adFormat", "VIDEO");
		params.put("txId", txId);

		return params;
	}

	private void initAdQuality(Activity activity, String userId) {
		ISAdQualityConfig config = new ISAdQualityConfig.Builder()
				.setUserId(userId)
				.setTestMode(DeviceUtils.isTestMode())
				.setLogLevel(ISAdQualityLogLevel.DEBUG)
				.setAdQualityInitListener(new ISAdQualityInitListener() {
					@Override
					public void adQualitySdkInitSuccess() {
						AppLogger.warn(TAG, "IronSource AdQuality initialized successfully.");
					}

					@Override
					public void adQualitySdkInitFailed(ISAdQualityInitError isAdQualityInitError, String s) {
						AppLogger.warn(TAG, "IronSource AdQuality initialization failed " + isAdQualityInitError + " message: " + s);
					}
				})
				.build();

		IronSourceAdQuality.getInstance().initialize(activity, getAppKey(), config);
	}

	/**
	 * Registers user id, consent and the listener before init calls IronSource.init, so listener
	 * events from the first video are handled.
	 */
	private void configureIronSource(Activity activity, String userId, boolean gdprConsent) {
		IronSource.setUserId(userId);
		IronSource.setDynamicUserId(userId);

		IronSource.setConsent(gdprConsent);
		IronSource.shouldTrackNetworkState(activity, true);

		// SDK callbacks are handled on the main thread
		IronSource.setRewardedVideoListener(new RewardedVideoListener() {
			@Override
			public void onRewardedVideoAdOpened() {
				mainHandler.post(() -> logOpened());
			}

			@Override
			public void onRewardedVideoAdClosed() {

				mainHandler.post(() -> handleClosed());
			}

			@Override
			public void onRewardedVideoAvailabilityChanged(boolean available) {
				mainHandler.post(() -> logAvailability(available));
			}

			@Override
			public void onRewardedVideoAdStarted() {
				mainHandler.post(() -> logStarted());
			}

			@Override
			public void onRewardedVideoAdEnded() {
				mainHandler.post(() -> handleEnded());
			}

			@Override
			public void onRewardedVideoAdRewarded(Placement placement) {
				mainHandler.post(() -> handleRewarded());
			}

			@Override
			public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
				mainHandler.post(() -> handleShowFailed(ironSourceError));
			}

			@Override
			public void onRewardedVideoAdClicked(Placement placement) {
				mainHandler.post(() -> logClicked());
			}

			private static void logOpened() {
				AppLogger.warn(TAG, "onRewardedVideoAdOpened()");
			}

			private void handleClosed() {
				AppLogger.warn(TAG, "onRewardedVideoAdClosed()");
				redVideoPlaying = false;
				defaultVideoPlaying = false;
			}

			private static void logAvailability(boolean available) {
				AppLogger.warn(TAG, "onRewardedVideoAvailabilityChanged() " + available);
			}

			private static void logStarted() {
				AppLogger.warn(TAG, "onRewardedVideoAdStarted()");
			}

			// Nothing is cleared here: the reward comes after this event, so the request flags stay
			// set for it. The playing flags are reset only on close or on show failure.
			private void handleEnded() {
				AppLogger.warn(TAG, "onRewardedVideoAdEnded()");
			}

			// Relies on the request flags still being set. handleShowFailed clears them, so a
			// reward posted after a show failure logs nothing and does not notify the callback.
			// The flags are cleared once the reward is handled.
			private void handleRewarded() {
				AppLogger.warn(TAG, "onRewardedVideoAdRewarded()");
				// Both flags can be set if both flows were started. In that case both events are
				// logged before the flags are cleared.
				if (redVideoRequested) {
					AppContainer.getInstance().getOfflineManager().logEvent("A_IE_VideoWatched_Red", null);
				}

				// Only the ticket flow notifies the callback. For example, showDefaultVideo sets
				// defaultVideoRequested; a reward then logs the ticket event, calls
				// notifyTicketsRequested and clears both flags.
				if (defaultVideoRequested) {
					AppContainer.getInstance().getOfflineManager().logEvent("A_G_VideoWatched_IronSource", null);
					notifyRewarded();
				}
				clearRequestFlags();
			}

			private void handleShowFailed(IronSourceError ironSourceError) {
				AppLogger.warn(TAG, "onRewardedVideoAdShowFailed()" + ironSourceError.getErrorMessage());
				Map<String, Object> params = new HashMap<>();
				params.put("errorCode", ironSourceError.getErrorCode());
				params.put("errorMessage", ironSourceError.getErrorMessage());

				if (redVideoRequested) {
					AppContainer.getInstance().getOfflineManager().logEventWithParams("A_IE_VideoError_Red", params);
				}

				if (defaultVideoRequested) {
					// error code 1058 -> no fill
					if (ironSourceError.getErrorCode() == 1058) {
						// A no-fill goes through logSingleEvent and tells the callback the tickets
						// are dismissed; any other code is logged with its code and message.
						AppContainer.getInstance().getOfflineManager().logSingleEvent("A_G_NoFill_IronSource");
						notifyTicketsUnavailable();
					} else {
						AppContainer.getInstance().getOfflineManager().logEventWithParams("A_G_VideoError_IronSource", params);
					}
				}

				// A show failure also ends playback, so both playing flags are reset here just as
				// in handleClosed.
				redVideoPlaying = false;
				defaultVideoPlaying = false;

				clearRequestFlags();
			}

			private static void logClicked() {
				AppLogger.warn(TAG, "onRewardedVideoAdClicked()");
			}
		});
	}

	private void onInitComplete(){
		AppLogger.warn(TAG, "IronSource onInitializationComplete");
		sdkInitialized = true;
	}

	private void notifyRewarded(){
		callback.notifyTicketsRequested();
	}

	private void notifyTicketsUnavailable(){
		callback.notifyTicketsDismissed();
	}

	/**
	 * Runs on the backend's success response. Server parameters are set before showRewardedVideo
	 * so the transaction id goes with this video, and redVideoRequested is set just before showing
	 * so listener events count toward the red flow.
	 */
	private void onRedVideoSuccess(OfferTransactionResponse successResponse){
		AppLogger.info(TAG, "instantOffersNotifyVideoRedShown - successResponse");

		txId = successResponse.getData().getTxId();

		IronSource.setRewardedVideoServerParameters(buildServerParams(txId));
		redVideoRequested = true;
		IronSource.showRewardedVideo(getDefaultPlacement());
	}

	/**
	 * No video is shown after a backend failure. The request flag is cleared, and the user sees
	 * the same toast as when the placement is capped.
	 */
	private void onRedVideoError(Activity activity, EmptyResponse errorResponse, String guid) {
		redVideoRequested = false;
		Toast.makeText(activity, 2132019212, Toast.LENGTH_SHORT).show();
		AppLogger.info(TAG, "instantOffersNotifyVideoRedShown - errorResponse");
	}

	/**
	 * Leaves both request flags false whatever their previous values.
	 */
	private void clearRequestFlags() {
		if (redVideoRequested) {
			redVideoRequested = false;
		}
		if (defaultVideoRequested) {
			defaultVideoRequested = false;
		}
	}

	public void pause(Activity activity){
		IronSource.onPause(activity);
	}

	public void resume(Activity activity){
		IronSource.onResume(activity);
	}

	/**
	 * The capping check and the shown video both use the default placement. When it is capped, the
	 * backend is not called and only the toast appears.
	 */
	public void showRedVideo(Activity activity) {
		if (!IronSource.isRewardedVideoPlacementCapped(getDefaultPlacement())) {
			AppContainer.getInstance().getOfflineManager().logEvent("A_IE_VideoStarted_Red", null);
			BackendApi.getInstance().notifyInstantOfferVideoLoaded(
					RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
					false,
					"IRONSOURCE",
					successResponse -> onRedVideoSuccess(successResponse),
					(errorResponse, guid) -> onRedVideoError(activity, errorResponse, guid));
		} else {
			Toast.makeText(activity, 2132019212, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * When the ticket placement is capped nothing happens: no event, no flag and no callback.
	 */
	public void showDefaultVideo() {
		if (!IronSource.isRewardedVideoPlacementCapped(getTicketPlacement())) {
			AppContainer.getInstance().getOfflineManager().logEvent("A_G_VideoStarted_IronSource", null);
			defaultVideoRequested = true;
			IronSource.showRewardedVideo(getTicketPlacement());
		}
	}

	public void setRedVideoPlaying(boolean redVideoPlaying) {
		this.redVideoPlaying = redVideoPlaying;
	}

	public void setDefaultVideoPlaying(boolean defaultVideoPlaying) {
		this.defaultVideoPlaying = defaultVideoPlaying;
	}

	/**
	 * Configures the SDK and starts its init with onInitComplete as the completion callback. It
	 * also starts the AdQuality SDK with the same app key and user id.
	 */
	public void init(Activity activity, String userId, boolean gdprConsent) {
		if (!sdkInitialized) {
			configureIronSource(activity, userId, gdprConsent);
			IronSource.init(activity, getAppKey(), () -> onInitComplete());
			initAdQuality(activity, userId);
		}
	}

	public boolean isVideoAvailable(){
		return IronSource.isRewardedVideoAvailable();
	}

	public boolean getDefaultVideoPlaying() {
		return defaultVideoPlaying;
	}

	public boolean getRedVideoPlaying() {
		return redVideoPlaying;
	}
}

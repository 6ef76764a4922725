/*
 * Loads and shows the Tapjoy offerwall from one process-wide instance and reports outcomes as
 * app-wide broadcast intents. tryToLoadWall asks the backend for a transaction id, stores it as
 * requestId, then connects the SDK if it is not already connected. On connect, the offerwall
 * placement is created and asked for content. The placement listener runs on the main looper,
 * tracks whether content is ready, and re-requests content after a failure or a dismiss. showWall
 * shows the wall only when no request is in flight, content is ready and requestId is non-empty.
 */
package com.velvevel.talk.managers.offerwall;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.Tapjoy;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OfferTransactionResponse;
import com.torlarex.pojolib.crashreporter.CrashDispatcher;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class TapjoyManager {

	private static final String TAG = "TapjoyManager";

	private TJPlacement placement;

	private boolean connected = false;

	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Updated only in onContentReady from the placement's own readiness; showWall refuses to show
	 * while it is false.
	 */
	private boolean contentReady;

	/**
	 * When true, request failures and unavailable content are not broadcast. showWall and a shown
	 * wall reset it to false.
	 */
	private boolean skipErrorNotifications;

	/**
	 * Set by tryToLoadWall and cleared by the backend response and by the placement's ready,
	 * failure and show callbacks. While it is true, tryToLoadWall and showWall return early.
	 */
	private boolean requesting;

	/**
	 * Transaction id from the backend. It is cleared at the start of each tryToLoadWall and set
	 * only if the activity is still alive when the response arrives.
	 */
	private String requestId;

	// SDK callbacks are handled on the main thread
	private TJPlacementListener placementListener = new TJPlacementListener() {
		@Override
		public void onRequestSuccess(TJPlacement tjPlacement) {
			mainHandler.post(() -> logSuccess());
		}

		@Override
		public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
			mainHandler.post(() -> handleFailure(tjError));
		}

		@Override
		public void onContentReady(TJPlacement tjPlacement) {
			mainHandler.post(() -> handleReady(tjPlacement));

		}

		@Override
		public void onContentShow(TJPlacement tjPlacement) {
			mainHandler.post(() -> handleShow());
		}

		@Override
		public void onContentDismiss(TJPlacement tjPlacement) {
			mainHandler.post(() -> handleDismiss());
		}

		@Override
		public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
			mainHandler.post(() -> logPurchase());
		}

		@Override
		public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
			mainHandler.post(() -> logReward());
		}

		@Override
		public void onClick(TJPlacement tjPlacement) {
			mainHandler.post(() -> logClick());
		}

		private static void logSuccess() {
			AppLogger.warn(TAG, "onRequestSuccess()");
		}

		private void handleFailure(TJError tjError) {
			AppLogger.warn(TAG, "onRequestFailure() -> " + errorMessage(tjError) + "; skipOfferwallErrorNotifications: " + skipErrorNotifications);

			requesting = false;
			if (!skipErrorNotifications) {
				broadcastShowFailed();
			}

			// Requests content again right after a failure, so each failure triggers one more
			// request.
			placement.requestContent();
		}

		private void handleReady(TJPlacement tjPlacement) {
			AppLogger.warn(TAG, "onContentReady() -> " + tjPlacement.isContentAvailable() + "; skipOfferwallErrorNotifications: " + skipErrorNotifications);
			// Readiness comes from isContentReady, while the log line shows isContentAvailable.
			contentReady = tjPlacement.isContentReady();
			requesting = false;
			if (!contentReady && !skipErrorNotifications) {
				broadcastUnavailable();
			}
		}

		private void handleShow() {
			AppLogger.warn(TAG, "onContentShow()");
			AppContainer.getInstance().getOfflineManager().logSingleEvent("A_IE_OW_TapJoy_Open");
			requesting = false;
			skipErrorNotifications = false;
			broadcastOpened();
		}

		private void handleDismiss() {
			AppLogger.warn(TAG, "onContentDismiss()");
			AppContainer.getInstance().getOfflineManager().logSingleEvent("A_IE_OW_TapJoy_Close");
			broadcastClosed();
			// Preloads content for the next showWall once the wall is closed.
			placement.requestContent();
		}

		private static void logPurchase() {
			AppLogger.warn(TAG, "onPurchaseRequest()");
		}

		private static void logReward() {
			AppLogger.warn(TAG, "onRewardRequest()");
		}

		private static void logClick() {
			AppLogger.warn(TAG, "onClick()");
		}
	};

	private static TapjoyManager instance;

	private TapjoyManager() {
	}

	public static TapjoyManager getInstance() {
		if(instance == null) {
			instance = new TapjoyManager();
		}

		return instance;
	}

	private String getPlacementName() {
		boolean test = DeviceUtils.isTestMode();
		return test ? "IE_Offerwall_Test" : "IE_Offerwall";
	}

	private String getAppKey() {
		boolean test = DeviceUtils.isTestMode();
		return test ? "YOUR_TAPJOY_SDK_KEY"
				: "YOUR_TAPJOY_SDK_KEY";
	}

	private void connectTapjoy(Activity activity, String userId, boolean gdprConsent) {
		Hashtable<String, Object> connectFlags = new Hashtable<>();
		if (DeviceUtils.isDebugLoggingEnabled()) {
			connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
		} else {
			connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
		}

		connectFlags.put("TJC_OPTION_USER_ID", userId);

		TJPrivacyPolicy.getInstance().setSubjectToGDPR(gdprConsent);

		Tapjoy.connect(activity, getAppKey(), connectFlags, new TJConnectListener() {
			@Override
			public void onConnectSuccess() {
				AppLogger.warn(TAG, "Tapjoy onConnectSuccess");
				// The placement is created, and connected set, only after a successful connect, so
				// an initTapjoy call made before this callback runs connects again.
				placement = Tapjoy.getPlacement(getPlacementName(), placementListener);
				placement.requestContent();

				connected = true;
			}

			@Override
			public void onConnectFailure() {
				AppLogger.warn(TAG, "Tapjoy onConnectFailure");

				connected = false;
			}
		});
	}

	private void broadcastClosed(){
		WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.IRON_SOURCE_OFFERWALL_CLOSED"));
	}

	private void broadcastOpened(){
		WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.IRON_SOURCE_OFFERWALL_OPENED"));
	}

	private void broadcastShowFailed(){
		WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.IRON_SOURCE_OFFERWALL_SHOW_FAILED"));
	}


	private void broadcastUnavailable(){
		WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.IRON_SOURCE_OFFERWALL_UNAVAILABLE"));
	}

	private void broadcastRequestIdFailed() {
		WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.IRON_SOURCE_REQUEST_ID_FAILED"));
	}

	private void broadcastRequestIdObtained() {
		WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.IRON_SOURCE_REQUEST_ID_OBTAINED"));
	}

	private void clearRequestId() {
		requestId = null;
	}

	/**
	 * A null or empty requestId is reported to the crash listener and broadcast as a show failure
	 * before returning false.
	 */
	private boolean validateRequestId() {
		if (TextUtils.isEmpty(requestId)) {
			CrashDispatcher.dispatchCrash(WoowApplication.getInstance().getCrashListener(), new RuntimeException("Invalid requestId for Tapjoy offerwall: " + requestId), null);
			broadcastShowFailed();

			return false;
		}

		return true;
	}

	private boolean checkContentReady() {
		if (!contentReady) {
			broadcastShowFailed();
			return false;
		}

		return true;
	}

	/**
	 * Formats an error for logs, for example code C with message M gives "code: C, message: M"; a
	 * null error gives "null error".
	 */
	private String errorMessage(TJError tjError) {
		if (tjError == null) {
			return "null error";
		} else {
			return "code: " + tjError.code + ", message: " + tjError.message;
		}
	}

	public void tryToLoadWall(Activity activity, String userId, boolean gdprConsent) {
		if (requesting) {
			return;
		}

		// Only a weak reference reaches the backend callback, so a finished activity can be
		// released. onIdSuccess then stops without storing requestId or connecting.
		WeakReference<Activity> wActivity = new WeakReference<>(activity);
		// Clearing first means that after a failed backend request, showWall fails the requestId
		// check instead of reusing an older id.
		clearRequestId();
		requesting = true;
		AppLogger.warn(TAG, "tryToLoadTapjoyWall");
		BackendApi.getInstance().notifyInstantOfferOpened(
				RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				"TAPJOY",
				"WALL",
				successResponse -> onIdSuccess(wActivity, userId, gdprConsent, successResponse),
				(errorResponse, guid) -> onIdError(errorResponse, guid));
	}

	public void showWall() {
		skipErrorNotifications = false;

		if (requesting) {
			return;
		}

		// The checks short-circuit in this order. With content not ready, one show-failed
		// broadcast is sent and requestId is not checked, so no crash report is made.
		if (!checkContentReady() || !validateRequestId()) {
			return;
		}

		// Asks the placement itself again before showing; if it is not ready, showWall returns
		// without any broadcast.
		if (placement.isContentReady()) {
			placement.showContent();
		}
	}

	private void onIdSuccess(WeakReference<Activity> wActivity, String userId, boolean gdprConsent, OfferTransactionResponse successResponse) {
		AppLogger.warn(TAG, "instantOffersNotifyOpened - successResponse: " + successResponse.getData().getTxId());
		// Cleared before the activity check, so a gone activity still lets a later tryToLoadWall
		// run.
		requesting = false;

		Activity activity = wActivity.get();
		if (activity == null) {
			return;
		}

		requestId = successResponse.getData().getTxId();

		// Connects only if not yet connected; an already connected SDK keeps its existing
		// placement and content.
		initTapjoy(activity, userId, gdprConsent);

		broadcastRequestIdObtained();
	}

	private void onIdError(EmptyResponse errorResponse, String guid) {
		AppLogger.warn(TAG, "instantOffersNotifyOpened - errorResponse");
		requesting = false;

		// The backend failure only clears the in-flight flag and broadcasts; requestId stays null
		// from tryToLoadWall.
		broadcastRequestIdFailed();
	}

	public void initTapjoy(Activity activity, String userId, boolean gdprConsent) {
		if (!connected) {
			connectTapjoy(activity, userId, gdprConsent);
		}
	}

	public boolean isRequesting() {
		return requesting;
	}
}

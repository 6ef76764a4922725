/*
 * Opens the AdGate Media offer wall in three chained asynchronous steps. It asks the backend to
 * register a wall opening, hands the returned transaction id to the SDK's loadOfferWall as the s2
 * sub-parameter, and shows the wall once it has loaded. The flowFinished flag is shared by all
 * steps and stops a second loadOfferWall call while one is in flight. The exception path, both
 * load-error paths and the wall-close callback set it back to true.
 */
package com.velvevel.talk.managers.offerwall;

import android.app.Activity;
import android.widget.Toast;

import com.adgatemedia.sdk.classes.AdGateMedia;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.listeners.PanelVisibilityListener;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.OfferTransactionResponse;

import java.util.HashMap;

public class AdGateManager {

	private static final String TAG = "AdGateManager";
	private Activity activity;
	private PanelVisibilityListener loadingDialog;
	/**
	 * Starts true so the first loadOfferWall call proceeds. It stays false from the start of a
	 * flow until an error or the wall's close callback.
	 */
	private boolean flowFinished=true;
	public AdGateManager(Activity activity,PanelVisibilityListener loadingDialog){
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	}

	/**
	 * Builds the sub-parameter map for the SDK: s2 carries the backend transaction id, and s3 to
	 * s5 are sent as empty strings.
	 */
	private HashMap<String, String> getSub(String s2) {
		HashMap<String, String> params = new HashMap<>();
		params.put("s2", s2);
		params.put("s3", "");
		params.put("s4", "");
		params.put("s5", "");

		return params;
	}

	/**
	 * Test mode and normal mode load different wall codes.
	 */
	private String getPlacementKey() {
		boolean test = DeviceUtils.isTestMode();
		return test ? "YOUR_ADGATE_TEST_WALL_CODE" : "YOUR_ADGATE_WALL_CODE";
	}

	private boolean isFlowFinished() {
		return flowFinished;
	}

	private void setFlowFinished(boolean flowFinished) {
		this.flowFinished = flowFinished;
		AppLogger.warn(TAG, "isAdGateFlowFinished :" + flowFinished);
	}

	public void loadOfferWall() {
		if (isFlowFinished()) {
			AppLogger.warn(TAG, "tryToLoadAdGateOfferWall");
			// Cleared before any asynchronous work, so calls that arrive while the backend request
			// or the SDK load is pending are ignored by the check above.
			setFlowFinished(false);
			loadingDialog.show();
			try {
				// Read here so the success lambda can pass the same account id to the SDK as its
				// user id.
				String userId = AppContainer.getInstance().getUserSession().getAccount().getWsAccountId();
				BackendApi.getInstance().notifyInstantOfferOpened(
						RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
						"ADGATE",
						"WALL",
						successResponse -> onIdSuccess(userId, successResponse),
						(errorResponse, guid) -> onIdError(errorResponse, guid));
			} catch (TalkException e) {
				// Undoes both the loading panel and the flow flag; otherwise the flag would stay
				// false and every later loadOfferWall call would be ignored.
				loadingDialog.hide();
				AppLogger.warn(TAG, "loadOfferWall failed: " + e);
				setFlowFinished(true);
			}
		}
	}

	private void onIdSuccess(String userId, OfferTransactionResponse successResponse) {
		AppLogger.warn(TAG, "instantOffersNotifyOpened - successResponse");
		launchOfferWall(userId, successResponse.getData().getTxId());
	}

	private void onIdError(EmptyResponse errorResponse, String guid) {
		loadingDialog.hide();
		AppLogger.warn(TAG, "instantOffersNotifyOpened - errorResponse");
		Toast.makeText(activity, 2132019641, Toast.LENGTH_SHORT).show();
		setFlowFinished(true);
		AppContainer.getInstance().getOfflineManager().logEvent("A_IE_OW_AdGate_LoadFailed", null);
	}

	private void launchOfferWall(String userId, String adGateOfferWallId){
		AppLogger.info(TAG, "launchAdGateOfferWall");
		AdGateMedia.getInstance().setDebugMode(DeviceUtils.isDebugLoggingEnabled());
		// On load success the SDK calls showOfferWall. On failure, the error lambda resets the
		// same state as onIdError and puts the SDK error text in the toast.
		AdGateMedia.getInstance().loadOfferWall(activity, getPlacementKey(), userId, getSub(adGateOfferWallId), this::showOfferWall , error -> {
			loadingDialog.hide();
			Toast.makeText(activity, "Error: " + error, Toast.LENGTH_SHORT).show();
			AppLogger.warn(TAG, "Error: " + error);
			setFlowFinished(true);
			AppContainer.getInstance().getOfflineManager().logEvent("A_IE_OW_AdGate_LoadFailed", null);
		});
	}

	/**
	 * On the success path, this is where the flow reopens; until the SDK reports the wall closed,
	 * loadOfferWall does nothing.
	 */
	private void onOfferWallClosed() {
		setFlowFinished(true);
		AppLogger.warn(TAG, "AdGate Offer wall closed");
		//notify close to offline metrics
		AppContainer.getInstance().getOfflineManager().logEvent("A_IE_OW_AdGate_Close", null);
	}

	private void showOfferWall() {
		AppLogger.info(TAG, "showOfferWall");
		AdGateMedia.getInstance().showOfferWall(activity, this::onOfferWallClosed);
		loadingDialog.hide();
	}
}

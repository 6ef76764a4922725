/*
 * Collects a call-quality rating from the feedback layout and sends it through the web-service
 * manager, tagged with the call instance id read from the launching intent. A submit from the
 * layout is accepted only when a connection exists and no other submit is pending; it then shows a
 * blocking progress dialog until the success or error callback clears the pending flag. Each
 * callback shows a result alert only while the activity is between onStart and onStop. Closing an
 * alert, pausing the screen or finishing while hidden all lead to handleSignOutIfPushedCall, which
 * can end a session that a push message started.
 */
package com.velvevel.talk.activities.reports;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import android.app.ProgressDialog;
import com.velvevel.talk.views.reports.CallFeedbackLayout;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.feedback.CQFRating;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

import java.io.File;
import java.util.ArrayList;

/*
 *
 * 	activity that lets the user give feedback regarding the quality of a recent call.
 *
 */
public class CallFeedbackActivity extends WoowRootActivity
{
	private CallFeedbackLayout		callFeedbackLayout;
	private ProgressDialog		progressDialog;

	private String					callInstanceId;

	/**
	 * Set just before the request and cleared in both callbacks and in the catch block, so
	 * repeated taps send only one request at a time.
	 */
	private boolean 				inProgress = false;

	/**
	 * Static, so it is shared by every instance of this activity; it is true only between onStart
	 * and onStop, and the callbacks read it to decide whether an alert may be shown.
	 */
	private static boolean isActivityRunning = false;

	private CallFeedbackLayout.CallFeedbackListener	viewListener = new CallFeedbackLayout.CallFeedbackListener() {
		@Override
		public void onSubmitFeedback(final CQFRating cqfRating, final ArrayList<String> audioProblems, final ArrayList<String> videoProblems, final String commentAudio, final String commentVideo) {
			// With no connection, or with a request already pending, the submit is ignored.
			if(ViewUtils.checkInternetConnection(CallFeedbackActivity.this) && !inProgress) {
				inProgress = true;
				//show progress
				progressDialog = ProgressDialog.show(CallFeedbackActivity.this,
						getResources().getString(R.string.progress_please_wait),
						getResources().getString(R.string.progress_sending_feedback),
						true);

				ResponseHandler<StringMapResponse> responseSuccessListener = new ResponseHandler<StringMapResponse>() {
					@Override
					public void handleResponse(StringMapResponse baseResponse) {
						// handleResponse delegates to handleSuccess, so all success handling lives
						// in one place.
						handleSuccess(baseResponse);
					}

					public void handleSuccess(StringMapResponse successResponse) {
						//dismiss progress
						inProgress = false;
						ViewUtils.dismissDialog(progressDialog);
						// When the activity is stopped no alert is built, but the sign-out check
						// still runs.
						if(isActivityRunning) {
							//this is the alert displayed when submitting feedback was a success!
							Dialog dialogFeedbackResult = new WoowAlertDialog.Builder(CallFeedbackActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,
									getString(R.string.feedback_result_success_title),
									getString(R.string.feedback_result_success_text)).setIcon(WoowAlertDialog.IconType.ICO_INFO)
									.setPositiveButton("", new Runnable() {
										@Override
										public void run() {
											// user pressed OK:
											CallFeedbackActivity.this.finish();
											handleSignOutIfPushedCall();
										}
									}).build();
							dialogFeedbackResult.show();
							dialogFeedbackResult.setCanceledOnTouchOutside(false);
							// Any dismissal of the success alert, not only the OK button, finishes
							// the activity and runs the sign-out check.
							dialogFeedbackResult.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialogInterface) {
									CallFeedbackActivity.this.finish();
									handleSignOutIfPushedCall();
								}
							});
						} else {
							handleSignOutIfPushedCall();
						}
					}
				};
				try{
					// The callback pair is handed over together with the rating, both problem
					// lists and both comments; exactly one of them is expected to clear
					// inProgress.
					AppContainer.getInstance().getWsManager().sendCallQualityFeedback(responseSuccessListener, cqfRating, callInstanceId, audioProblems, videoProblems, commentAudio, commentVideo, new ErrorResponseCallback<EmptyResponse>() {
						@Override
						public void onErrorResponse(EmptyResponse baseErrorResponse, String eTag) {
							handleError(baseErrorResponse);
						}

						public void handleError(EmptyResponse errorResponse) {
							//dismiss progress
							inProgress = false;
							ViewUtils.dismissDialog(progressDialog);
							if(isActivityRunning) {
								// this is the alert displayed when submitting feedback failed for some reason
								new WoowAlertDialog.Builder(CallFeedbackActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,
										getString(R.string.gen_alert),
										getString(R.string.feedback_result_insuccess_text)).setIcon(WoowAlertDialog.IconType.ICO_ERROR)
										.setPositiveButton("", new Runnable() {
											@Override
											public void run() {
												// user pressed OK:
												CallFeedbackActivity.this.finish();
												handleSignOutIfPushedCall();
											}
										}).build().show();
							} else {
								handleSignOutIfPushedCall();
							}
						}
					});
				} catch (TalkException e)	{
					// When the manager cannot be reached, state is reset so the user can submit
					// again; progressDialog was assigned just above, so it is not null here.
					e.printStackTrace();
					inProgress = false;
					progressDialog.dismiss();
				}
			}
		}

		@Override
		public void onBackClicked() {
			//user pressed back button
			CallFeedbackActivity.this.finish();
		}
	};

	/**
	 * 	Signs the user out if they are logged in, the call was started from a push message,
	 * 	this is the task root and no call is active.
	 */
	private void handleSignOutIfPushedCall() {
		// Without the push flag in the extras nothing happens, so ordinary calls never sign out
		// from this screen.
		if (getIntent().getExtras() != null && getIntent().getBooleanExtra("CALL_INITIATED_FROM_PUSH", false)) {
			// Only sign out when this is the root activity and no call is active.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					// This runs from a posted Runnable, after the current callback such as
					// finish() has returned, and signs out only if the user is logged in, this
					// activity is the task root and no call is active.
					if (AppContainer.getInstance().getUserCache().isJabberLoggedIn() && isTaskRoot() && AppContainer.getInstance().getCallManager().getCurrentCall() == null) {
						AppContainer.getInstance().getConnectionManager().signOut(CallFeedbackActivity.this);
					}
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//forward to other activities if needed
		if (forwardToOtherScreens(getIntent())){
			finish();
			return;
		}

		//create folder for attachments
		File imagesFolder = new File(WoowApplication.getAppContext().getFilesDir() + "/attachments");
		// mkdirs creates the attachments folder and any missing parents; its result is ignored, so
		// an existing folder is fine.
		imagesFolder.mkdirs();

		if(getIntent() != null && getIntent().getExtras() != null) {
			// callInstanceId stays null when the intent carries no extras.
			callInstanceId = getIntent().getExtras().getString("call_instance_id");
		}
		//inflate view
		callFeedbackLayout = (CallFeedbackLayout) View.inflate(this, R.layout.activity_call_feedback, null);
		// The listener and call id are given to the layout before it becomes the content view.
		callFeedbackLayout.setViewListener(viewListener);
		callFeedbackLayout.setCallInstanceId(callInstanceId);

		setContentView(callFeedbackLayout);
	}
	@Override
	protected void onPause() {
		super.onPause();

		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// Pausing also runs the sign-out check, so leaving this screen any way can end a
		// push-started session.
		handleSignOutIfPushedCall();
	}

	@Override
	protected void onStart() {
		super.onStart();

		CallFeedbackActivity.isActivityRunning = true;
	}

	@Override
	protected void onStop() {
		super.onStop();

		CallFeedbackActivity.isActivityRunning = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//check if logged in
		if(!AppContainer.getInstance().getUserCache().isJabberLoggedIn())
		{
			//not logged in: nothing to do here
		}
	}

}

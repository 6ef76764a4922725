/*
 * Lets a logged-in user send improvement feedback with an optional picture picked from the
 * gallery. The listener sends attach requests to the gallery picker and send requests to
 * submitFeedback. The inherited onActivityResult saves the picked image, and this class then
 * copies the attached flag into the ReportToggle model. submitFeedback shows a loading dialog and
 * calls the web service. Its success or error callback closes that dialog and shows a result
 * dialog only while the static resumed flag, held between onStart and onStop, is true.
 */
package com.velvevel.talk.activities.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.reports.ReportToggle;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.reports.SendFeedbackLayout;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

/**
 * Activity that manages the Send Feedback
 */
public class SendFeedbackActivity extends AttachmentActivity {

    /**
     * Flag that states if this activity is started
     */
    private static boolean resumed;

    /**
     * Model for the layout
     */
    private ReportToggle model;

    /**
     * Layout for the activity
     */
    private SendFeedbackLayout layout;

    /**
     * Listener for the layout
     */
    private SendFeedbackLayout.SendFeedbackListener layoutListener = new SendFeedbackLayout.SendFeedbackListener() {
        @Override
        public void onAttachRequested(EditText editView) {
            InputMethodManager imm = (InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editView
                    .getWindowToken(), 0);
            // Hides the soft keyboard for the edit field, then lets the user pick a picture.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
        }

        @Override
        public void onSendFeedback(final String features, final String comment) {
            // Passes the two values straight to submitFeedback, which does the permission and
            // duplicate checks.
            submitFeedback(features, comment);
        }
    };

    /**
     * Progress dialog
     */
    private LoadingDialog progressDialog;

    /**
     * Flag that states if the user is submitting a Feedback
     */
    private boolean submitting = false;

    //region RESULT DIALOG

    /**
     * Shows when the feedback is successfully submitted
     */
    private void showSuccessDialog(final StringMapResponse response) {
        // Only the loading dialog is closed here; unlike showErrorDialog, submitting is left true,
        // so later taps on send are ignored by this instance.
        UiUtils.dismissDialog(progressDialog);

        // resumed is static and shared by every instance of this class, so the latest onStart or
        // onStop of any of them decides whether the dialog appears.
        if (resumed) {
            final WoowAlertDialog.Builder builder;

            builder = new WoowAlertDialog.Builder(SendFeedbackActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,
                    getString(R.string.sendfeedback_success_title), getString(R.string.sendfeedback_success_text))
                    .setIcon(WoowAlertDialog.IconType.ICO_INFO)
                    .setBackAction(new Runnable() {
                        @Override
                        public void run() {
                            // Both back and the button end the screen after a successful send.
                            finish();
                        }
                    })
                    .setPositiveButton("", new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });


            final WoowAlertDialog invitationSentDialog = builder.build();
            invitationSentDialog.show();
        }
    }

    /**
     * Shows errors while sending a feedback
     */
    private void showErrorDialog(final EmptyResponse error, final String errorMessage) {
        // Unlike the bug report screen, the positive button here also finishes instead of allowing
        // a retry. submitting is cleared for the case that the screen is stopped and no dialog
        // appears.
        UiUtils.dismissDialog(progressDialog);
        submitting = false;

        if (resumed) {
            final WoowAlertDialog.Builder builder;

            builder = new WoowAlertDialog.Builder(SendFeedbackActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,
                    getString(R.string.sendfeedback_error_title), getString(R.string.sendfeedback_error_text))
                    .setIcon(WoowAlertDialog.IconType.ICO_ERROR)
                    .setBackAction(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    })
                    .setPositiveButton("", new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });


            final WoowAlertDialog invitationSentDialog = builder.build();
            invitationSentDialog.show();
        }
    }

    //endregion

    /**
     * Updates the underlying model
     */
    private void updateModel() {
        // Copies the attached flag into the toggle model after onCreate builds it and after each
        // picker result while logged in.
        model.setEnabled(isAttached(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent saves the picked image and updates attached; the picker's request code 0 is
        // not checked here either.
        super.onActivityResult(requestCode, resultCode, data);

        if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn())
            return;

        updateModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Here super.onCreate runs first, so AttachmentActivity has already made its own
        // consumeIntent check and created the attachment directory before this check.
        if (consumeIntent(getIntent())) {
            finish();
            return;
        }

        // consumeIntent is asked again; only a false result builds the screen.
        if (!consumeIntent(getIntent())) {
            model = new ReportToggle();

            layout = (SendFeedbackLayout) View.inflate(this, R.layout.layout_send_feedback, null);
            layout.setViewListener(layoutListener);
            layout.setModel(model);

            model.bindLayout(layout);

            setContentView(layout);

            updateModel();
        }
        else {
            // Reached only when this second call returns true although the first returned false.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes only the loading dialog; a later callback still dismisses it through UiUtils and,
        // on error, resets submitting.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set here and cleared in onStop, so callbacks that arrive while off screen skip their
        // dialogs.
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        resumed = false;
    }

    /**
     * Submits a feedback
     *
     * @param features The features of the feedback
     * @param comment The comment of the feedback
     */
    protected void submitFeedback(final String features, final String comment) {
        // A failed permission check returns before submitting is set, so a later attempt is not
        // blocked.
        if (!UiUtils.checkPermission(this, true)) {
            return;
        }
        // Duplicate taps during a request are ignored.
        if (submitting)
            return;

        submitting = true;

        // With no saved attachment, picture is null; otherwise it is the absolute path of the
        // attachment file.
        boolean hasPicture = isAttached() && getPictureFile() != null;
        String picture = hasPicture ? getPictureFile().getAbsolutePath() : null;
        progressDialog = LoadingDialog.showLoading(SendFeedbackActivity.this,
                getResources().getString(R.string.general_loading_dialog),
                getResources().getString(R.string.sendfeedback_start_body), true);

        try {
            // The feedback type is always IMPROVEMENT here, and hasPicture is used only to choose
            // between the path and null.
            AppContainer.getInstance().getWsManager().sendFeedback(FeedbackType.IMPROVEMENT,
                    features, comment, picture,
                    response -> showSuccessDialog(response),
                    (error, errorMessage) -> showErrorDialog(error, errorMessage));

        } catch(final TalkException e) {
            // On TalkException no callback runs, so the loading dialog is dismissed here.
            e.printStackTrace();
            submitting = false;
            UiUtils.dismissDialog(progressDialog);
        }
    }
}

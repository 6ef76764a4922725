/*
 * Lets a logged-in user write a bug report, optionally attach a picture picked from the gallery,
 * and send it to the web service while a loading dialog is shown. The layout listener sends attach
 * requests to the gallery picker and submit requests to submitBugReport. The inherited
 * onActivityResult saves the chosen picture, and this class then copies the attached flag into the
 * BugReport model. The submitting flag blocks duplicate sends until a callback or the exception
 * handler clears it. The static resumed flag, set between onStart and onStop, decides whether
 * result dialogs appear.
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
import com.velvevel.talk.pojos.views.reports.BugReport;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.reports.SendBugReportLayout;
import com.torlarex.networklib.pojos.requestbodies.feedback.BugPriority;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

/**
 * Activity that manages the report a problem
 */
public class ReportProblemActivity extends AttachmentActivity {

    /**
     * Flag that states if this activity is started
     */
    private static boolean resumed;

    /**
     * Model for the layout
     */
    private BugReport model;

    /**
     * Layout for this activity
     */
    private SendBugReportLayout layout;

    /**
     * Listener for the layout
     */
    private SendBugReportLayout.BugReportListener layoutListener =
            new SendBugReportLayout.BugReportListener() {
                @Override
                public void onAttachRequested(EditText titleEdit) {
                    // Closes the soft keyboard opened by the title field before the gallery picker
                    // covers the screen.
                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(titleEdit
                            .getWindowToken(), 0);
                    // Request code 0 is not checked by either onActivityResult, so any result
                    // reaching this activity is treated as a picked picture.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
                }

                @Override
                public void onSubmitBugReport(BugPriority priority, String comment,
                                   String title, String email, String trackId) {
                    // Forwards the layout's five values unchanged and in the same order to
                    // submitBugReport.
                    submitBugReport(priority, comment, title, email, trackId);
                }

            };

    /**
     * Progress dialog
     */
    private LoadingDialog progressDialog;

    /**
     * Flag that states if the user is submitting the bug report
     */
    private boolean submitting = false;



    //region RESULT DIALOG

    /**
     * Shows when the bug report is successfully submitted
     */
    private void showSuccessDialog(final StringMapResponse response) {
        // The loading dialog and the submitting flag are reset before the resumed check, so they
        // are reset even when no dialog is shown.
        UiUtils.dismissDialog(progressDialog);
        submitting = false;

        // resumed is static, so it follows the latest onStart or onStop of any instance of this
        // class; while stopped, the dialog is skipped.
        if (resumed) {
            final WoowAlertDialog.Builder builder;

            builder = new WoowAlertDialog.Builder(ReportProblemActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,
                    getString(R.string.bugreport_success_title), getString(R.string.bugreport_success_text))
                    .setIcon(WoowAlertDialog.IconType.ICO_INFO)
                    .setBackAction(new Runnable() {
                        @Override
                        public void run() {
                            // Leaving the success dialog, by back or by the button, closes the
                            // report screen.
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
     * Shows errors while sending a bug report
     */
    private void showErrorDialog(final EmptyResponse error, final String errorMessage) {
        // Clears submitting so a later submit can start, even when the activity is stopped and no
        // dialog appears.
        UiUtils.dismissDialog(progressDialog);
        submitting = false;

        if (resumed) {
            final WoowAlertDialog.Builder builder;

            builder = new WoowAlertDialog.Builder(ReportProblemActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,
                    getString(R.string.bugreport_error_title), getString(R.string.bugreport_error_text))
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
                            // Unlike back, the button keeps the screen open with the typed report
                            // so the user can send again; submitting was already cleared above.
                            submitting = false;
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
        // Called after onCreate builds the model and after each picker result while logged in, so
        // the model follows whether a picture is currently saved.
        model.setIncludeLogs(isAttached(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent writes the picked image to the attachment file and sets attached; it also
        // returns early when not fully logged in, so in that case this check leaves the model
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn())
            return;

        updateModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run on every onCreate path, so it is called before finishing, and no
        // layout is built for a consumed intent.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        // consumeIntent is asked a second time; the model and layout are built only when it
        // returns false.
        if (!consumeIntent(getIntent())) {
            model = new BugReport();

            // The layout and the model are linked in both directions before the layout becomes the
            // content view.
            layout = (SendBugReportLayout) View.inflate(this, R.layout.layout_send_bug_report, null);
            layout.setViewListener(layoutListener);
            layout.setSendBugReportModel(model);

            model.bindLayout(layout);

            setContentView(layout);

            updateModel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the loading dialog is closed; submitting stays set, so a pending request's callback
        // still does the reset.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set here and cleared in onStop, so result callbacks that arrive while the screen is not
        // visible skip their dialogs.
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        resumed = false;
    }

    /**
     * Submits a bug report
     *
     * @param priority The priority of the bug report
     * @param features The features of the bug report
     * @param comment The comment of the bug report
     * @param appVersion The version of the app when the bug report was sent
     * @param deviceInfo The device info when the bug report was sent
     */
    protected void submitBugReport(final BugPriority priority, final String features, final String comment,
                                   final String appVersion, final String deviceInfo) {
        // Returns before any state changes when the permission check fails, so a later attempt is
        // not blocked.
        if (!UiUtils.checkPermission(this, true)) {
            return;
        }
        // A second tap while a request is in flight is ignored.
        if (submitting)
            return;

        submitting = true;

        // Both checks are needed: with no attachment, hasPicture is false and picture stays null;
        // with a saved file, the absolute path of the single attachment file is sent.
        boolean hasPicture = isAttached() && getPictureFile() != null;
        String picture = hasPicture ? getPictureFile().getAbsolutePath() : null;
        // The returned dialog is kept so the callbacks, the catch block and onPause can close it.
        progressDialog = LoadingDialog.showLoading(ReportProblemActivity.this,
                getResources().getString(R.string.general_loading_dialog),
                getResources().getString(R.string.send_bug_report_body), true);

        // On TalkException no callback runs, so the loading dialog and submitting are reset here.
        try {
            // The arguments are, in order: features, the app name string, comment, appVersion,
            // deviceInfo, priority, a constant true, hasPicture, the path or null, then the
            // success and error callbacks, which both lead to the dialog methods above.
            AppContainer.getInstance().getWsManager().sendBugReport(features, getString(R.string.about_app_name), comment,
                    appVersion, deviceInfo, priority, true, hasPicture, picture,
                    response -> showSuccessDialog(response),
                    (error, errorMessage) -> showErrorDialog(error, errorMessage));
        } catch(final TalkException e) {
            e.printStackTrace();
            UiUtils.dismissDialog(progressDialog);
            submitting = false;
        }

    }
}

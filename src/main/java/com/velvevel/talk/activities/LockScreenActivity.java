/*
 * Lets the user switch the lock screen feature on or off and keeps the shown toggle matched to the
 * stored status. Below Android O a choice is stored at once; from O on, turning on opens a
 * separate dialog whose answer returns through onActivityResult, and turning off asks for
 * confirmation first. A LockScreenModel loaded from the session's account settings drives the
 * layout through an observer and is reloaded on account or profile broadcasts. When a choice is
 * dropped or cancelled the model reloads its status so the toggle falls back. A static helper
 * builds a pending intent that opens this screen above the main screen.
 */
package com.velvevel.talk.activities;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.lockscreen.WoowAccessibilityService;
import com.velvevel.talk.pojos.views.LockScreenModel;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.BundleUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.LockScreenLayout;
import com.velvevel.talk.views.LockScreenTurnOnDialog;

import org.json.JSONObject;

public class LockScreenActivity extends WoowRootActivity {

    /**
     * Passed to the turn on dialog and matched again in onActivityResult to recognise its answer.
     */
    private final int REQUEST_CODE_DIALOG_SMART_SLIDE= 872783;

    private LockScreenLayout layout;
    private LockScreenModel model;
    /**
     * Reference to this activity for the dialog builders inside the anonymous listener.
     */
    private AppCompatActivity activity = this;

    private LockScreenLayout.LockScreenListener viewListener = new LockScreenLayout.LockScreenListener() {
        @Override
        public void onStatusSelected(String option) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // For example "ON" records A_MM_LockscreenAds_On; any other option records
                // A_MM_LockscreenAds_Off.
                String event = "ON".equals(option) ? "A_MM_LockscreenAds_On" : "A_MM_LockscreenAds_Off";
                updateLockScreenStatus(option, event);
            } else {
                if("ON".equals(option)) {
                    // The status is not stored here; it is stored when the dialog returns
                    // RESULT_OK with a status.
                    new LockScreenTurnOnDialog.TurnOnDialogBuilder()
                            .setShowDisableSmartSlide(false)
                            .setStatus(option)
                            .setMessageRes(R.string.accessibility_service_enable)
                            .setRequestCode(REQUEST_CODE_DIALOG_SMART_SLIDE)
                            .show(activity);
                } else {
                    String domainName = AppContainer.getInstance().getDomainCheck().getDomain();
                    // The {DOMAIN_NAME} placeholder in the text is replaced with the current
                    // domain.
                    String description = getString(R.string.ls_turn_off_dialog_text).replace("{DOMAIN_NAME}", domainName);
                    // Cancel keeps the feature on, OK turns it off, and dismissing or cancelling
                    // the dialog resets the toggle to the stored status.
                    Dialog dialog = new WoowAlertDialog.Builder(activity, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, null, description)
                            .setNegativeButton(getString(R.string.ls_turn_off_dialog_cancel_button), () -> onCancelClicked())
                            .setPositiveButton(getString(R.string.ls_turn_off_dialog_ok_button), () -> onOkClicked(option))
                            .setButtonTextColor(getResources().getColorStateList(R.color.sel_text_color_pink_white))
                            .setCancelable(false)
                            .setOnDismissListener(() -> onDismissClicked())
                            .build();
                    dialog.setOnCancelListener(di -> onCancelListener(di));
                    dialog.show();
                }
            }
        }

        private void onCancelClicked()
        {
            // Nothing is stored, so reloading the status only moves the toggle back to what is
            // already saved.
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_SmartSlide_Dialog_Select_KeepON", (JSONObject) null);
            model.reloadStatus();
        }

        private void onOkClicked(String option)
        {
            // Posted to the handler so the work runs after the dialog's click callback has
            // returned.
            new Handler().post(() -> showPermissionDialog(option));
        }

        private void showPermissionDialog(String option)
        {
            // From Android Q on, a broadcast asks the accessibility service for its permission
            // dialog before the off status is stored.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                Intent permissionDialogIntent = WoowAccessibilityService.createPermissionDialogIntent();
                sendBroadcast(permissionDialogIntent);
            }
            updateLockScreenStatus(option, "A_MM_SmartSlide_Dialog_Select_OFF");
        }

        private void onDismissClicked()
        {
            // Posted so the reload runs after the dismiss callback has returned.
            new Handler().post(() -> rollBackUIToRealStatus());
        }

        private void rollBackUIToRealStatus()
        {
            model.reloadStatus();
        }

        private void onCancelListener(DialogInterface dialog)
        {
            model.reloadStatus();
        }

        @Override
        public void onBackPressed() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When forwarding applies, the activity finishes before any layout is built.
        if (forwardToOtherScreens(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        // The layout must exist first, because the model's observer calls layout.onChange.
        initLayout();
        initModel();
        layout.setLockScreenModel(model);
        layout.setViewListener(viewListener);
        setContentView(layout);
    }

    private void initLayout()
    {
        layout = (LockScreenLayout) View.inflate(this, R.layout.activity_lockscreen, null);
    }

    private void initModel() {
        model  = new LockScreenModel();
        model.addObserver(layout::onChange);
        // Fills the model with the stored status right after the observer is attached.
        updateModel();
    }

    private void updateModel() {
        if(model != null) {
            try {

                UserAccount accountInfo = AppContainer.getInstance().getUserSession();
                // Both values come from the same user session.
                WoowUserProfile userProfile = AppContainer.getInstance().getUserSession().getUserProfile();

                // the profile is requested again when birthday or gender is missing
                if (userProfile.getBirthday2() == null || userProfile.getGender() == null) {
                    // The status below is applied without waiting for this request.
                    AppContainer.getInstance().getWsManager().requestAccount(LockScreenActivity.this);
                }

                // Status from the account is passed with false, while changes the user makes pass
                // true.
                model.setStatus(accountInfo.getAccountSettings().getLockScreenStatus(), false);
            } catch (TalkException e) {
                // On a TalkException the model keeps its previous status.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From Android Q on, while the accessibility service is off, the default status replaces
        // the one loaded from the account each time the screen starts.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !WoowAccessibilityService.isServiceEnabled()) {
            String status = PersonalInfo.getDefaultLockScreenStatus();
            model.setStatus(status, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED"));
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        // Either update reloads the status from the session before the base handling runs.
        if ("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED".equals(intent.getAction()) || "com.velvevel.talk.android.WS_ACCOUNT_UPDATED".equals(intent.getAction())) {
            updateModel();
        }
        super.onBroadcastIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK and RESULT_CANCELED are ignored.
        switch (resultCode) {
            case RESULT_OK:
                if(requestCode == REQUEST_CODE_DIALOG_SMART_SLIDE){
                    // Missing data leaves the bundle null; only a status of "ON" or "OFF" is
                    // applied, for example "ON" stores ON with event
                    // A_MM_SmartSlide_Dialog_Select_ON, and any other value changes nothing.
                    Bundle resultBundle = data != null ? data.getBundleExtra("KEY_BUNDLE_RESULT") : null;
                    String status = BundleUtils.getString(resultBundle, "KEY_STATUS");
                    if("ON".equals(status) || "OFF".equals(status)) {
                        getSmartSlideOnRunnable(status, "ON".equals(status) ? "A_MM_SmartSlide_Dialog_Select_ON" : "A_MM_SmartSlide_Dialog_Select_OFF").run();
                    }
                }
                break;
            case RESULT_CANCELED:
                if(requestCode  == REQUEST_CODE_DIALOG_SMART_SLIDE) {
                    // A cancelled turn on dialog resets the toggle to the stored status.
                    model.reloadStatus();
                }
                break;
        }
    }

    private Runnable getSmartSlideOnRunnable(String status, String event) {
        return () -> updateLockScreenStatus(status, event);
    }

    private void updateLockScreenStatus(String status, String event) {
        // Stores the status and records the event through the offline manager, then updates the
        // model so the layout shows the new status.
        AppContainer.getInstance().getOfflineManager().setLockScreenStatus(status, event);
        model.setStatus(status, true);
    }

    /**
     * The back stack is the parents of MainActivity, MainActivity opened on tab index 1 with
     * FLAG_ACTIVITY_CLEAR_TOP, then the parents of this activity and this activity on top, so back
     * from the lock screen lands on that tab. FLAG_UPDATE_CURRENT makes an existing pending intent
     * with the same request code take these new extras.
     */
    public static PendingIntent newPendingIntentWithMainActivity(Context context, int requestCode) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        Intent activityIntent = new Intent(context, MainActivity.class);
        activityIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        stackBuilder.addNextIntent(activityIntent);

        stackBuilder.addParentStack(LockScreenActivity.class);
        stackBuilder.addNextIntent(new Intent(context, LockScreenActivity.class));
        return stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

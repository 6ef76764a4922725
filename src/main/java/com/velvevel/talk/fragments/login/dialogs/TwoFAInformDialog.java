/*
 * Shows an informational dialog about two-factor authentication, built on BaseDialog's getDialog,
 * and marks in preferences that the user was informed as soon as the dialog is created, whichever
 * button is later pressed. The view-codes button logs an analytics event and requests the bypass
 * codes from BackendApi. On success the dialog closes and BackupCodesActivity opens with the
 * available and used codes as String array extras; on failure a toast is shown and the dialog
 * stays open. The OK and dismiss buttons only close the dialog, and onPause cancels a pending
 * codes request by its tag. InformDialogFactory supplies the instance and tag for the BaseDialog
 * builder.
 */
package com.velvevel.talk.fragments.login.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.BackupCodesActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.views.BaseDialog;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.TwoFABypassCodesResponse;
import com.torlarex.pojolib.backendapi.TwoFABypassCodes;

import org.json.JSONObject;

/*
THIS CLASS IS IMPLEMENTED FROM BASE DIALOG
 */
public class TwoFAInformDialog extends BaseDialog {
    //Simple name of the class
    public static final String TAG = TwoFAInformDialog.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the view is handed to getDialog, which wraps it in the
        // Dialog this method returns.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_2fa_inform, null);
        final Dialog informDialog = getDialog(rootView);
        Button okBtn = (Button) rootView.findViewById(R.id.twofa_dialog_ok_btn);
        // Clearing the transformation method removes the default label transformation, such as
        // all-caps from the theme, so the text shows as written in the resources.
        okBtn.setTransformationMethod(null);
        Button viewBypassCodesBtn = (Button) rootView.findViewById(R.id.twofa_dialog_view_codes_btn);
        viewBypassCodesBtn.setTransformationMethod(null);
        TextView desc = (TextView) rootView.findViewById(R.id.twofa_dialog_desc_tv);
        // Html.fromHtml(String) is deprecated from API 24 (N), so newer devices use the flag
        // overload with FROM_HTML_MODE_LEGACY, which keeps the older parsing behaviour.
        desc.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(getString(R.string.twofa_dialog_inform_desc), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(getString(R.string.twofa_dialog_inform_desc)));
        //Request the bypass codes and show them in the backup codes screen
        viewBypassCodesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before the request, so it is counted even when fetching the
                // codes fails.
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ActivationScreen_ViewCodes", (JSONObject) null);

                // Success is routed to showBackupCodes and failure to showError; the queue policy
                // comes from mapping the DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW
                // type.
                BackendApi.getInstance().getTwoFABypassCodes(
                        RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
                        false,
                        this::showBackupCodes,
                        this::showError
                );
            }

            // A failed request leaves the dialog open and shows a short message.
            private void showError(EmptyResponse errorResponse, String eTag){
                // The response can arrive after the fragment is detached, when getContext returns
                // null, so the toast is skipped then.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.general_error, Toast.LENGTH_SHORT).show();
                }
            }

            private void showBackupCodes(TwoFABypassCodesResponse response) {
                // The dialog is dismissed first, so it does not remain on screen behind the backup
                // codes activity.
                dismissByUserAction();

                //Copy the new and used codes into arrays
                String[] newCodes = new String[((TwoFABypassCodes) response.getData()).getNewCodes().size()];
                ((TwoFABypassCodes) response.getData()).getNewCodes().toArray(newCodes);

                String[] usedCodes = new String[((TwoFABypassCodes) response.getData()).getUsedCodes().size()];
                ((TwoFABypassCodes) response.getData()).getUsedCodes().toArray(usedCodes);

                Intent startModuleIntent = new Intent(getActivity(), BackupCodesActivity.class);

                // Both extras are String arrays, so the receiving activity must read them with
                // getStringArrayExtra under these exact keys.
                startModuleIntent.putExtra("AVAILABLE_CODES", newCodes);
                startModuleIntent.putExtra("USED_CODES", usedCodes);

                startActivity(startModuleIntent);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ActivationScreen_OK", (JSONObject) null);
                //Close the dialog
                dismissByUserAction();
            }
        });

        ImageView dismissBtn = (ImageView) rootView.findViewById(R.id.twofa_dialog_dismiss_btn);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Close the dialog
                dismissByUserAction();
            }
        });
        //Save to preferences that user was informed about 2FA
        PreferenceUtils.saveBoolean(getContext(), "preference_user_informed_on_2fa", true);
        // The informed flag is already saved here, so a dialog recreated after a configuration
        // change writes it again.
        return informDialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        //Cancel the pending bypass codes request
        BackendApi.getInstance().cancelRequests("TwoFABypassCodesRequest");
    }

    /**
     * The two overrides give the builder a fresh TwoFAInformDialog and the TAG it is shown under.
     */
    public static class InformDialogFactory extends BaseDialog.DialogBuilder{
        @Override
        protected DialogFragment createDialog() {
            return new TwoFAInformDialog();
        }

        @Override
        protected String ensureTag() {
            return TAG;
        }
    }
}

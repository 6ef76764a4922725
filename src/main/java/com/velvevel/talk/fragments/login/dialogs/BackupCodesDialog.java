/*
 * Dialog with an HTML-formatted description, an OK button, a close icon and a button that fetches
 * the two-factor bypass codes. A successful fetch closes the dialog and opens BackupCodesActivity
 * with the new and used codes as string arrays; a failed fetch shows a toast. Creating the dialog
 * sets the "user_informed_on_2fa" flag, and pausing cancels the codes request by name.
 * BackupCodesDialogLauncher supplies a new instance and TAG to BaseDialogFragment.Builder.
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
import com.velvevel.talk.views.BaseDialogFragment;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.TwoFABypassCodesResponse;
import com.torlarex.storagelib.AppStorage;

public class BackupCodesDialog extends BaseDialogFragment {

    /**
     * Tag under which the launcher registers this fragment.
     */
    public final static String TAG = "c";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_backup_codes, null);
        Dialog dialog = createDialog(view);

        Button okButton = view.findViewById(R.id.dbc_ok);
        // A null transformation method drops the button's default all-caps text; the same is done
        // for the view-codes button.
        okButton.setTransformationMethod(null);

        Button viewCodesButton = view.findViewById(R.id.dbc_view_codes);
        viewCodesButton.setTransformationMethod(null);

        TextView subtitle = view.findViewById(R.id.d2fa_subtitle);
        // The two-argument Html.fromHtml exists only from Android N, so older versions use the
        // one-argument form.
        subtitle.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(getString(R.string.dbc_description), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(getString(R.string.dbc_description)));

        viewCodesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ActivationScreen_ViewCodes", null);
                // Results arrive in handleCodes or handleError below; onPause cancels this request
                // by name.
                BackendApi.getInstance().getTwoFABypassCodes(
                        RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
                        false,
                        this::handleCodes,
                        this::handleError
                );
            }

            private void handleCodes(TwoFABypassCodesResponse response) {
                // The dialog is closed before the activity is started.
                closeDialog();
                // Each list is copied into a String array of matching size for the intent extras,
                // so an empty list gives an empty array.
                String[] unusedCodes = new String[response.getData().getNewCodes().size()];
                response.getData().getNewCodes().toArray(unusedCodes);

                String[] usedCodes = new String[response.getData().getUsedCodes().size()];
                response.getData().getUsedCodes().toArray(usedCodes);

                Intent intent = new Intent(getActivity(), BackupCodesActivity.class);
                intent.putExtra("AVAILABLE_CODES", unusedCodes);
                intent.putExtra("USED_CODES", usedCodes);
                startActivity(intent);
            }

            private void handleError(EmptyResponse response, String error) {
                // The toast needs a context, so it is skipped once the dialog is detached; the
                // error string itself is never shown.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.general_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ActivationScreen_OK", null);
                closeDialog();
            }
        });

        ImageView closeBtn = view.findViewById(R.id.d2fa_close_button);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // Set on every dialog creation, including when the dialog is recreated.
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("user_informed_on_2fa", true);

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels pending requests under the name "TwoFABypassCodesRequest" on each pause.
        BackendApi.getInstance().cancelRequests("TwoFABypassCodesRequest");
    }



    public static class BackupCodesDialogLauncher extends BaseDialogFragment.Builder {

        @Override
        protected String getFragmentTag() {
            return BackupCodesDialog.TAG;
        }

        @Override
        protected DialogFragment createFragment() {
            return new BackupCodesDialog();
        }
    }
}

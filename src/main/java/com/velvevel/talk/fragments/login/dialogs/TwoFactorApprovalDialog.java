/*
 * Dialog for approving or denying a pending two-factor LOGIN or CASHOUT request, identified by a
 * confirmation token in its arguments. onCreateDialog picks one of three states from the
 * arguments: expired, declined, or pending with device details and approve and deny buttons.
 * Approve and deny call the WsManager. A successful approve closes the dialog and a successful
 * deny switches to the declined state. An error with status 400 switches to the expired state, and
 * any other error closes the dialog. The two state methods reuse the same views and replace the
 * close button's listener, and onPause cancels device authorisation.
 */
package com.velvevel.talk.fragments.login.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.AccountAction;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.BaseDialogFragment;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

public class TwoFactorApprovalDialog extends BaseDialogFragment {

    public final static String TAG = "f";

    private TextView titleView;
    private TextView subtitleView;
    private TextView detailsView;

    private Button approveButton;
    private Button denyButton;

    private Button changePasswordButton;
    private Button closeButton;

    /**
     * Used both when the arguments mark the request as declined and after a successful deny.
     * requestType must be non-null for the switch; any AccountAction other than LOGIN or CASHOUT
     * keeps the current title and subtitle.
     */
    private void showDeclinedState(AccountAction requestType) {
        approveButton.setVisibility(View.GONE);
        denyButton.setVisibility(View.GONE);
        switch (requestType) {
            case LOGIN:
                titleView.setText(getString(R.string.f_declined_title_login));
                subtitleView.setText(getString(R.string.f_declined_subtitle_login));
                break;
            case CASHOUT:
                titleView.setText(getString(R.string.f_declined_title_cashout));
                subtitleView.setText(getString(R.string.f_declined_subtitle_cashout));
                break;
        }
        detailsView.setText(getString(R.string.f_declined_details));


        // Only the declined state shows the change-password button.
        changePasswordButton.setVisibility(View.VISIBLE);

        closeButton.setText(getString(R.string.generic_close));
        closeButton.setVisibility(View.VISIBLE);
        // Replaces any earlier listener, so the tracked close event matches the state on screen.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ChangePassword_Cancel", null);
                closeDialog();
            }
        });
    }

    private void showExpiredState() {
        titleView.setText(getString(R.string.f_expired_title));
        subtitleView.setText(getString(R.string.f_expired_subtitle));
        detailsView.setText(getString(R.string.f_expired_details));

        approveButton.setVisibility(View.GONE);
        denyButton.setVisibility(View.GONE);

        // INVISIBLE rather than GONE, so the hidden button keeps its space in the layout.
        changePasswordButton.setVisibility(View.INVISIBLE);

        closeButton.setText(getString(R.string.generic_ok));
        closeButton.setVisibility(View.VISIBLE);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_SessionExpired_Close", null);
                closeDialog();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View subView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_two_factor_approval, null);
        Dialog dialog = createDialog(subView);

        titleView = subView.findViewById(R.id.d2fa_title);
        subtitleView = subView.findViewById(R.id.d2fa_subtitle);

        detailsView = subView.findViewById(R.id.d2fa_details);

        approveButton = subView.findViewById(R.id.d2fa_approve_button);
        approveButton.setTransformationMethod(null);

        denyButton = subView.findViewById(R.id.d2fa_deny_button);
        denyButton.setTransformationMethod(null);

        changePasswordButton = subView.findViewById(R.id.d2fa_change_password);
        changePasswordButton.setTransformationMethod(null);

        closeButton = subView.findViewById(R.id.d2fa_close);
        closeButton.setTransformationMethod(null);

        // Without arguments no state is set up and approve and deny get no listeners. The
        // change-password button and close icon below are wired either way.
        if (getArguments() != null) {
            final String confirmationToken = getArguments().getString("BUNDLE_CONFIRMATION_TOKEN");
            // The request type extra must be present and must name an AccountAction constant;
            // otherwise valueOf throws and the dialog is not created.
            final AccountAction requestType = AccountAction.valueOf(getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_TYPE"));

            String expired = getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_EXPIRED");
            String acted = getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_ACTION_DECLINE");

            // The flags arrive as strings, and Boolean.valueOf gives true only for "true" in any
            // letter case: "TRUE" counts but "1" does not. Expired is checked first, so it wins
            // when both flags are set.
            if (expired != null && Boolean.valueOf(expired)) {
                showExpiredState();
            } else if (acted != null && Boolean.valueOf(acted)) {
                showDeclinedState(requestType);
            } else {
                String deviceIp = getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_LOCATION_INFO");
                String devicePlatform = getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_PLATFORM");
                String deviceClientType = getArguments().getString("com.velvevel.talk_EXTRA_2FA_REQUEST_DEVICE_CLIENT_TYPE");

                switch (requestType) {
                    case LOGIN:
                        titleView.setText(getString(R.string.f_title_login));
                        subtitleView.setText(getString(R.string.f_subtitle_login));
                        break;
                    case CASHOUT:
                        titleView.setText(getString(R.string.f_title_cashout));
                        subtitleView.setText(getString(R.string.f_subtitle_cashout));
                        break;
                }

                // The three extras fill the f_details format in this order: IP, client type,
                // platform.
                detailsView.setText(
                        String.format(
                                getString(R.string.f_details),
                                deviceIp,
                                deviceClientType,
                                devicePlatform
                        )
                );

                approveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When checkConnection fails, the click stops here with no event tracked
                        // and no request sent.
                        if (!UiUtils.checkConnection(getActivity(), true)) {
                            return;
                        }
                        if (requestType == AccountAction.LOGIN) {
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_InAppLoginNewDevice_Authorize", null);
                        } else if (requestType == AccountAction.CASHOUT) {
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_InAppLoginCashout_Authorize", null);
                        }
                        // The confirmation token from the arguments identifies the request; the
                        // outcome arrives in the handlers below.
                        AppContainer.getInstance().getWsManager().authorizeDevice2FA(confirmationToken,
                                this::handleApproveSuccess,
                                this::handleApproveError
                        );
                    }

                    private void handleApproveSuccess(StringMapResponse response) {
                        closeDialog();
                    }

                    private void handleApproveError(EmptyResponse response, String error) {
                        // Status 400 switches this dialog to the expired state in place, while any
                        // other error just closes it.
                        if (response.getStatusCode() == 400) {
                            showExpiredState();
                        } else {
                            closeDialog();
                        }
                    }
                });

                denyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UiUtils.checkConnection(getActivity(), true)) {
                            return;
                        }
                        if (requestType == AccountAction.LOGIN) {
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_InAppLoginNewDevice_Unauthorized", null);
                        } else if (requestType == AccountAction.CASHOUT) {
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_InAppLoginCashout_Unauthorized", null);
                        }
                        AppContainer.getInstance().getWsManager().unauthorizeDevice2FA(confirmationToken,
                                this::handleDenySuccess,
                                this::handleDenyError
                        );
                    }

                    private void handleDenySuccess(StringMapResponse response) {
                        // A successful deny switches to the declined state instead of closing,
                        // which brings up the change-password button.
                        showDeclinedState(requestType);
                    }

                    private void handleDenyError(EmptyResponse response, String error) {
                        if (response.getStatusCode() == 400) {
                            showExpiredState();
                        } else {
                            closeDialog();
                        }
                    }
                });
            }

        }

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ChangePassword_ChangePassword", null);
                closeDialog();
                // The relative path is opened through openMainLink after the dialog closes.
                String url = "/account/profile/change-password";
                NavigationUtils.openMainLink(getActivity(), url);
            }
        });

        ImageView closeBtn = subView.findViewById(R.id.d2fa_close_button);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause calls cancelDeviceAuth on the WsManager, whether or not approve or deny was
        // pressed.
        AppContainer.getInstance().getWsManager().cancelDeviceAuth();
    }

    /**
     * Supplies TAG and a new instance to BaseDialogFragment.Builder; no arguments are set here.
     */
    public static class TwoFactorApprovalDialogLauncher extends BaseDialogFragment.Builder {

        @Override
        protected String getFragmentTag() {
            return TwoFactorApprovalDialog.TAG;
        }

        @Override
        protected DialogFragment createFragment() {
            return new TwoFactorApprovalDialog();
        }

    }
}

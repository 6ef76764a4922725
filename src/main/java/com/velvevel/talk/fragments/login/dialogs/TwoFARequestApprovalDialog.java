/*
 * Shows an in-app prompt for a two-factor request on a login from a new device or a cash-out,
 * driven entirely by the arguments bundle. The bundle carries the confirmation token, an
 * AccountAction name and string flags, and from them the dialog picks one of three layouts:
 * session expired, declined with a change-password offer, or approve and decline with device
 * details. Authorize and unauthorize send the token through the WsManager; authorize success
 * dismisses, unauthorize success switches to the change-password layout, a 400 error switches to
 * the expired layout and any other error dismisses. The view fields are assigned in onCreateDialog
 * and both layout methods rewrite them, so those methods may only run after it. onPause cancels
 * device authorization on the WsManager.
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
import com.velvevel.talk.utils.DeepLinkUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.BaseDialog;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

import org.json.JSONObject;

public class TwoFARequestApprovalDialog extends BaseDialog {

    public static final String TAG = TwoFARequestApprovalDialog.class.getSimpleName();
    /**
     * Key of the confirmation token in the arguments bundle; the other argument keys are written
     * as string literals where they are read.
     */
    public static final String BUNDLE_CONFIRMATION_TOKEN = "BUNDLE_CONFIRMATION_TOKEN";

    /**
     * The views are kept as fields so showSessionExpiredLayout and showChangePwdLayout, which also
     * run later from network callbacks, can rewrite the same widgets.
     */
    private TextView title;
    private TextView desc;
    private TextView loc;
    private Button authBtn;
    private Button unauthBtn;
    private Button changePwd;
    private Button cancelBtn;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_2fa_request_approval, null);
        final Dialog informDialg = getDialog(rootView);

        title = (TextView) rootView.findViewById(R.id.twofa_dialog_title_tv);
        desc = (TextView) rootView.findViewById(R.id.twofa_dialog_desc_tv);
        loc = (TextView) rootView.findViewById(R.id.twofa_dialog_data_tv);

        authBtn = (Button) rootView.findViewById(R.id.twofa_dialog_authorize_btn);
        authBtn.setTransformationMethod(null);

        unauthBtn = (Button) rootView.findViewById(R.id.twofa_dialog_unauthorize_btn);
        unauthBtn.setTransformationMethod(null);

        changePwd = (Button) rootView.findViewById(R.id.twofa_dialog_change_pwd_btn);
        changePwd.setTransformationMethod(null);

        cancelBtn = (Button) rootView.findViewById(R.id.twofa_dialog_cancel_btn);
        cancelBtn.setTransformationMethod(null);

        // With no arguments none of the branches run: title, description and location keep their
        // layout text and the authorize buttons get no listeners, leaving only change-password and
        // dismiss wired.
        if (getArguments() != null){
            // A missing token yields null, which is passed unchanged to the authorize and
            // unauthorize calls.
            final String token = getArguments().getString(BUNDLE_CONFIRMATION_TOKEN);
            // The request type extra must name a AccountAction constant, or valueOf throws.
            final AccountAction requestType = AccountAction.valueOf(getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_TYPE"));

            // The flags arrive as strings; Boolean.valueOf is true only for "true" ignoring case,
            // so "TRUE" shows the expired layout while "yes" or "1" do not.
            final String sessionExpired = getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_EXPIRED");
            // The expired flag is checked first, so it wins when the declined flag is also true.
            if (sessionExpired != null && Boolean.valueOf(sessionExpired)){
                showSessionExpiredLayout();
            } else {
                final String declined = getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_ACTION_DECLINE");
                if (declined != null && Boolean.valueOf(declined)){
                    // The declined case skips the device details and authorize listeners, since
                    // showChangePwdLayout hides both buttons.
                    showChangePwdLayout(requestType);
                } else {
                    // Missing location or device strings are null, which String.format prints as
                    // the text "null".
                    final String country = getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_LOCATION_INFO");
                    final String deviceOS = getArguments().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_PLATFORM");
                    final String deviceType = getArguments().getString("com.velvevel.talk_EXTRA_2FA_REQUEST_DEVICE_CLIENT_TYPE");

                    // Any other AccountAction leaves title and description at their layout text
                    // but still shows the location line and both buttons.
                    switch (requestType) {
                        case LOGIN:
                            title.setText(getString(R.string.twofa_notification_auth_req_for_login_title));
                            desc.setText(getString(R.string.twofa_notification_auth_req_for_login_desc));
                            break;
                        case CASHOUT:
                            title.setText(getString(R.string.twofa_notification_auth_req_for_cashoud_title));
                            desc.setText(getString(R.string.twofa_notification_auth_req_for_cashout_desc));
                            break;
                        default:
                            break;
                    }

                    // The arguments are passed as country, client type, platform; the format
                    // string's placeholders must follow that order.
                    loc.setText(String.format(getString(R.string.twofa_dialog_auth_req_location_data), country, deviceType, deviceOS));

                    authBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When ViewUtils.isActionAllowed returns false the click does nothing,
                            // neither logging nor sending the request.
                            if (!ViewUtils.isActionAllowed(getActivity(), new boolean[]{true}))
                                return;

                            // Only LOGIN and CASHOUT log an event; other types send the request
                            // without one.
                            if (requestType == AccountAction.LOGIN){
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_InAppLoginNewDevice_Authorize", (JSONObject) null);
                            } else if (requestType == AccountAction.CASHOUT){
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_InAppLoginCashout_Authorize", (JSONObject) null);
                            }

                            //Authorize
                            AppContainer.getInstance().getWsManager().authorizeDevice2FA(token, this::onAuthorized, this::onAuthorizeError);
                        }

                        // The response content is not read; success only closes the dialog.
                        private void onAuthorized(StringMapResponse sr){
                            dismissByUserAction();
                        }

                        private void onAuthorizeError(EmptyResponse er, String eTag){
                            // A 400 status switches the dialog in place to the expired layout; any
                            // other failure closes it.
                            if (er.getStatusCode() == 400)
                                showSessionExpiredLayout();
                            else
                                dismissByUserAction();
                        }
                    });

                    unauthBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same gate and logging pattern as the authorize button, with the
                            // unauthorized event names.
                            if (!ViewUtils.isActionAllowed(getActivity(), new boolean[]{true}))
                                return;

                            if (requestType == AccountAction.LOGIN){
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_InAppLoginNewDevice_Unauthorized", (JSONObject) null);
                            } else if (requestType == AccountAction.CASHOUT){
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_InAppLoginCashout_Unauthorized", (JSONObject) null);
                            }

                            //Unauthorize
                            AppContainer.getInstance().getWsManager().unauthorizeDevice2FA(token, sr -> onUnauthorized(requestType, sr), this::onUnauthorizeError);
                        }

                        // Success keeps the dialog open and shows the change-password layout for
                        // the type captured by the lambda, the same screen as opening with the
                        // declined flag.
                        private void onUnauthorized(AccountAction type, StringMapResponse sr){
                            showChangePwdLayout(type);
                        }

                        private void onUnauthorizeError(EmptyResponse er, String eTag){
                            if (er.getStatusCode() == 400)
                                showSessionExpiredLayout();
                            else
                                dismissByUserAction();
                        }
                    });
                }
            }
        }

        // Attached for every argument combination; whether the user can reach it depends on its
        // visibility, which showChangePwdLayout sets to VISIBLE and showSessionExpiredLayout to
        // INVISIBLE.
        changePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ChangePassword_ChangePassword", (JSONObject) null);

                // The dialog is dismissed before the change-password deep link is opened in the
                // hosting activity.
                dismissByUserAction();

                DeepLinkUtils.openLink(getActivity(), "/account/profile/change-password");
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
        return informDialg;
    }

    /**
     * The authorize buttons use GONE so they take no space, while change-password uses INVISIBLE
     * and keeps its place in the layout.
     */
    private void showSessionExpiredLayout() {
        title.setText(getString(R.string.twofa_dialog_sesh_expired_title));
        desc.setText(getString(R.string.twofa_dialog_sesh_expired_desc));
        loc.setText(getString(R.string.twofa_dialog_sech_expired_desc2));

        authBtn.setVisibility(View.GONE);
        unauthBtn.setVisibility(View.GONE);

        changePwd.setVisibility(View.INVISIBLE);

        // The cancel button is relabelled as close and given a new listener, replacing any earlier
        // one, so the logged event matches this layout.
        cancelBtn.setText(getString(R.string.gen_close));
        cancelBtn.setVisibility(View.VISIBLE);
        //This button will simply close the dialog
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_SessionExpired_Close", (JSONObject) null);

                dismissByUserAction();
            }
        });
    }

    /**
     * Both authorize buttons are hidden first, so a request cannot be answered again from this
     * layout.
     */
    private void showChangePwdLayout(AccountAction type) {
        authBtn.setVisibility(View.GONE);
        unauthBtn.setVisibility(View.GONE);

        // For other AccountAction values title and description keep their current text, but the
        // location line below is still replaced.
        switch (type) {
            case LOGIN:
                title.setText(getString(R.string.twofa_dialog_login_declined_title));
                desc.setText(getString(R.string.twofa_dialog_login_declined_desc));
                break;
            case CASHOUT:
                title.setText(getString(R.string.twofa_dialog_cashout_declined_title));
                desc.setText(getString(R.string.twofa_dialog_cashout_declined_desc));
                break;
            default:
                break;
        }

        loc.setText(getString(R.string.twofa_dialog_declined_desc_p2));

        changePwd.setVisibility(View.VISIBLE);

        // setOnClickListener replaces any earlier listener on the cancel button, so the event
        // logged matches the layout shown last.
        cancelBtn.setText(getString(R.string.general_cancel));
        cancelBtn.setVisibility(View.VISIBLE);
        //This button will simply close the dialog
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ChangePassword_Cancel", (JSONObject) null);

                dismissByUserAction();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, whether or not an authorize or unauthorize request was started.
        AppContainer.getInstance().getWsManager().cancelDeviceAuth();
    }

    /**
     * The two overrides give the builder a fresh TwoFARequestApprovalDialog and the TAG it is
     * shown under.
     */
    public static class ApprovalDialogFactory extends BaseDialog.DialogBuilder{
        @Override
        protected DialogFragment createDialog() {
            return new TwoFARequestApprovalDialog();
        }

        @Override
        protected String ensureTag() {
            return TAG;
        }
    }
}

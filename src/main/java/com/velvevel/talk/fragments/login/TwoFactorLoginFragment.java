/*
 * Second login step that collects either an SMS one-time code (OTP) or a backup code (BYPASS). The
 * code is attached to the WsSession already in the user cache, then navigateToLoginMain is called.
 * The starting mode comes from the arguments written by createInstance and is read in
 * onCreateView, and refreshForMode relabels the views and input type for the current mode. In OTP
 * mode the Play services SMS Retriever is started; smsReceiver, registered only once that start
 * succeeds, pulls a six-digit code from the message and presses submit itself. onPause unregisters
 * the receiver and cancels OTP requests.
 */
package com.velvevel.talk.fragments.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.storagelib.AppStorage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TwoFactorLoginFragment extends LoginBaseFragment {

    public enum TwoFactorMode {
        OTP,
        BYPASS
    }

    /**
     * Null until onCreateView sets it from the arguments; afterwards only setMode and the
     * switch-mode link change it. refreshForMode and the click switches need it non-null.
     */
    private TwoFactorMode mode;

    private TextView titleView;
    private TextView descriptionView;
    private EditText codeInput;
    private Button submitButton;
    private TextView resendButton;
    private TextView switchModeView;
    private TextView needHelpView;

    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the retriever broadcast is handled; any other action is ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                AppLogger.verbose("SMS_API", "SMSBroadcastReceiver on receive");

                // Extract sms from the extras
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                    // With an attached activity and a status, the receiver unregisters itself at
                    // once. A later onPause then finds it already unregistered and reaches the
                    // caught IllegalArgumentException.
                    if (getActivity() != null && status != null){

                        getActivity().unregisterReceiver(smsReceiver);

                        // Only SUCCESS is handled; any other status code leaves the input as it is
                        // for manual entry.
                        switch (status.getStatusCode()) {
                            case CommonStatusCodes.SUCCESS:
                                String sms = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                                AppLogger.verbose("SMS_API", String.valueOf(status.getStatusCode()));
                                if (!TextUtils.isEmpty(sms)) {
                                    // Takes the first run of six digits anywhere in the text. For
                                    // example, "Code 123456 is valid" gives "123456", and a longer
                                    // digit run yields its first six digits.
                                    Pattern pattern = Pattern.compile("\\d{6}");
                                    Matcher matcher = pattern.matcher(sms);
                                    if (matcher.find()) {
                                        String otp = matcher.group();
                                        if (!TextUtils.isEmpty(otp)) {
                                            codeInput.setText(otp);
                                            // The programmatic click goes through the same submit
                                            // listener, so the event is tracked and the code
                                            // stored exactly as for a manual submit.
                                            submitButton.performClick();
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }

            }
        }
    };

    private void refreshForMode() {
        // Clears any code typed for the previous mode before relabelling.
        codeInput.setText("");
        switch (mode) {
            case OTP:
                codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                titleView.setText(R.string.two_factor_login_otp_title);
                descriptionView.setText(R.string.two_factor_login_otp_message);
                switchModeView.setText(R.string.two_factor_switch_to_bypass_label);
                break;
            case BYPASS:
                // BYPASS accepts free text with keyboard suggestions turned off, while OTP uses a
                // number-only input.
                codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                titleView.setText(R.string.two_factor_login_bypass_title);
                descriptionView.setText(R.string.two_factor_login_bypass_message);
                switchModeView.setText(R.string.two_factor_switch_to_otp_label);
                break;
        }
    }

    private void onSwitchModeClicked(View view) {
        // Flips between the two modes and relabels. Unlike setMode, this path does not start the
        // SMS retriever when entering OTP.
        if (mode == TwoFactorMode.OTP) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginSms_BackupCode", null);
            mode = TwoFactorMode.BYPASS;
        } else if (mode == TwoFactorMode.BYPASS) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginBackUp_EnterSms", null);
            mode = TwoFactorMode.OTP;
        }
        refreshForMode();
    }

    private void onResendClicked(View view) {
        codeInput.setText("");
        if (mode == TwoFactorMode.OTP) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginSms_RequestSms", null);
        } else if (mode == TwoFactorMode.BYPASS) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginBackUp_RequestSms", null);
        }
        // The typed code has already been cleared; sendOtp receives true only in BYPASS mode.
        sendOtp(mode == TwoFactorMode.BYPASS);
    }

    private void onNeedHelpClicked(View view) {
        switch (mode) {
            case OTP:
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginSms_NeedHelp", null);
                break;
            case BYPASS:
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginBackUp_Needhelp", null);
                break;
        }
        // The help dialog opens after the mode-specific event is tracked, in either mode.
        showHelpDialog();
    }

    public static TwoFactorLoginFragment createInstance(TwoFactorMode mode) {
        TwoFactorLoginFragment fragment = new TwoFactorLoginFragment();
        // A null mode falls back to BYPASS. The enum name is stored, for example "OTP", and
        // onCreateView compares it with toString.
        mode = mode == null ? TwoFactorMode.BYPASS : mode;
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_LOGIN_TYPE", mode.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Task that will help us start listening for sms
     */
    private void startSmsRetriever() {
        // Without an attached activity nothing starts and no receiver is registered.
        if (getActivity() != null) {
            SmsRetrieverClient
                    client = SmsRetriever.getClient(getActivity());

            // Starts SmsRetriever, which waits for 1 sms until it is automatically cancelled
            Task<Void> task = client.startSmsRetriever();

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Successfully started retriever, expect broadcast intent
                    if (getActivity() != null) {
                        // Registering only after the task succeeds means a failed start leaves no
                        // receiver. onPause then unregisters an unknown receiver, and the
                        // IllegalArgumentException it throws is caught.
                        AppUtils.registerAppReceiver(getActivity(), smsReceiver,new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), Context.RECEIVER_EXPORTED);
                        AppLogger.verbose("SMS_API", "SmsRetrieverClient started");
                    }

                }
            });
        }
    }

    public void setMode(TwoFactorMode mode) {
        // Passing the current mode does nothing, so OTP does not start a second retriever. Because
        // refreshForMode touches the views, this must run after onCreateView.
        if (this.mode != mode) {
            this.mode = mode;
            refreshForMode();
            if (this.mode == TwoFactorMode.OTP) {
                startSmsRetriever();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_two_factor_login_fragment, container, false);

        titleView = root.findViewById(R.id.two_factor_title);
        descriptionView = root.findViewById(R.id.two_factor_description);
        codeInput = root.findViewById(R.id.two_factor_code_input);

        submitButton = root.findViewById(R.id.two_factor_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mode) {
                    case OTP:
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginSms_SmsCode", null);
                        break;
                    case BYPASS:
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginBackUp_BackUpCode", null);
                        break;
                }
                // An empty code shows an OK alert and stays on this screen. Otherwise the code
                // becomes the auth code of the cached WsSession, which must already exist;
                // PhoneLoginFragment caches it on login.
                if (!TextUtils.isEmpty(codeInput.getText())) {
                    AppContainer.getInstance().getUserCache().getWsSession().setAuthCode(codeInput.getText().toString());
                    navigateToLoginMain();
                } else {
                    new WoowAlertDialog.Builder(getActivity(), WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.wrong_otp_title)).build().show();
                }
            }
        });

        switchModeView = root.findViewById(R.id.two_factor_switch_mode);
        // ORs the underline into the existing paint flags rather than replacing them.
        switchModeView.setPaintFlags(switchModeView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        switchModeView.setOnClickListener(view -> onSwitchModeClicked(view));

        resendButton = root.findViewById(R.id.two_factor_resend_code);
        resendButton.setPaintFlags(resendButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        resendButton.setOnClickListener(view -> onResendClicked(view));

        needHelpView = root.findViewById(R.id.two_factor_need_help);
        needHelpView.setPaintFlags(needHelpView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        needHelpView.setOnClickListener(view -> onNeedHelpClicked(view));

        // Requires arguments, as written by createInstance. A missing or unrecognised type falls
        // back to BYPASS, and only OTP starts the retriever here.
        String loginType = getArguments().getString("BUNDLE_LOGIN_TYPE");
        if (loginType != null) {
            if (loginType.equals(TwoFactorMode.OTP.toString())) {
                mode = TwoFactorMode.OTP;
                startSmsRetriever();
            } else {
                mode = TwoFactorMode.BYPASS;
            }
        } else {
            mode = TwoFactorMode.BYPASS;
        }
        // Runs after mode is decided, so the labels and input type match it.
        refreshForMode();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // The receiver may already have been unregistered by onReceive, or never registered in
            // BYPASS mode. Android then throws IllegalArgumentException, which is only printed.
            try {
                getActivity().unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Pending OTP requests are cancelled on every pause, in either mode.
        cancelOtpRequests();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the same "user_informed_on_2fa" flag that BackupCodesDialog sets.
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("user_informed_on_2fa", true);

        // Observed with the view lifecycle as owner, so updates stop and observers are removed
        // when this view is destroyed.
        viewModel.getBusy().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                submitButton.setEnabled(!isLoading);
            }
        });

        viewModel.getInProgress().observe(getViewLifecycleOwner(), new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean needHelpHidden) {
                // A true value from getInProgress hides the help link, and false shows it again.
                needHelpView.setVisibility(needHelpHidden ? View.GONE : View.VISIBLE);
            }
        });

    }


}

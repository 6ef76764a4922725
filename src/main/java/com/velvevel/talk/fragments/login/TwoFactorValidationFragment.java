/*
 * Offers second-factor alternatives during login. Backup codes open the code screen in BYPASS
 * mode, requesting an SMS runs sendOtp with bypass allowed, and the underlined help link opens the
 * help dialog. Pending OTP requests are cancelled whenever the screen pauses, and creating the
 * view marks the user as informed about two-factor sign-in.
 */
package com.velvevel.talk.fragments.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.storagelib.AppStorage;

public class TwoFactorValidationFragment extends LoginBaseFragment {

    private void onBackupCodesClicked(View v) {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_BackupCodes", null);

        navigator.navigateTo("FragmentLoginWithCode", TwoFactorLoginFragment.TwoFactorMode.BYPASS);
    }

    private void onRequestSmsClicked(View v) {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_RequestSMS", null);

        // Passing false lets any wait or error dialog offer the bypass-code button.
        sendOtp(false);
    }

    private void onHelpClicked(View v) {
        showHelpDialog();
    }

    public static TwoFactorValidationFragment newInstance() {
        return new TwoFactorValidationFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.login_two_factor_validation_fragment, container, false);

        root.findViewById(R.id.login_main_validation_option_backup_codes)
            .setOnClickListener(this::onBackupCodesClicked);

        root.findViewById(R.id.login_main_validation_option_request_verification_code)
            .setOnClickListener(this::onRequestSmsClicked);

        TextView helpTextView = (TextView) root.findViewById(R.id.login_validation_help);

        helpTextView.setOnClickListener(this::onHelpClicked);

        // ORs in the underline flag so the existing paint flags are kept.
        helpTextView.setPaintFlags(helpTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels any OTP status or OTP request that sendOtp left pending.
        cancelOtpRequests();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set each time the view is created; WaitingApprovalFragment sets the same flag.
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("user_informed_on_2fa", true);
    }
}

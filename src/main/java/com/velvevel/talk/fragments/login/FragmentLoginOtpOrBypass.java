/*
 * Offers two ways to finish two-factor login: enter a backup code, or ask for an SMS code. Both
 * actions log an analytics event first. The backup option navigates straight to code entry, while
 * the SMS option starts the shared two-step request. Showing the screen records that the user has
 * been told about 2FA, and leaving the foreground cancels any request still in flight.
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
import com.velvevel.talk.utils.PreferenceUtils;

import org.json.JSONObject;

public class FragmentLoginOtpOrBypass extends BaseLoginFragment {

    public static final String TAG = "FragmentLoginOtpOrBypass";

    public static FragmentLoginOtpOrBypass newInstance() {
        return new FragmentLoginOtpOrBypass();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_login_otp_or_bypass, container, false);

        // Backup codes log-in button
        root.findViewById(R.id.twofa_btn_bypass).setOnClickListener(v -> {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_BackupCodes", (JSONObject) null);
            callback.navigateToFragment("FragmentLoginWithCode", FragmentLoginWithCode.LoginType.BYPASS);
        });

        // Send code button
        root.findViewById(R.id.twofa_btn_otp).setOnClickListener(v -> {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_ValidationOther_RequestSMS", (JSONObject) null);
            // false selects the dialogs that include the backup-code option if the request is
            // blocked or fails.
            requestOTP(false);
        });

        // Need help? button
        TextView needHelp = root.findViewById(R.id.twofa_need_help);
        needHelp.setOnClickListener(v -> needHelp());
        // Adds the underline flag while keeping the existing paint flags.
        needHelp.setPaintFlags(needHelp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Remember that the user has been informed about 2FA
        PreferenceUtils.putBoolean(getContext(), "preference_user_informed_on_2fa", true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling here stops a status or send response from opening a dialog or navigating
        // after the screen has left the foreground.
        cancelOTPRequests();
    }
}

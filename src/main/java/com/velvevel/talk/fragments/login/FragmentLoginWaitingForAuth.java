/*
 * Waits for the user to approve the login elsewhere. While waiting it can retry sign-in and, after
 * a delay, offers a way to request a code instead. Whenever the view model's dialer flag becomes
 * true, a sign-in is scheduled 5000 ms later. A link to the code or backup screen is revealed
 * 15000 ms after the view is created. Both delays run on Handlers owned by the fragment and are
 * cleared in onDestroyView, so neither fires against a view that has gone.
 */
package com.velvevel.talk.fragments.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.PreferenceUtils;

import org.json.JSONObject;

public class FragmentLoginWaitingForAuth extends BaseLoginFragment {

    public static final String TAG = "FragmentLoginWaitingForAuth";

    /**
     * There are two Handlers so each delayed task is easier to track. onDestroyView clears all
     * pending work on both.
     */
    private Handler skipLinkHandler = new Handler();
    private Handler twoFAHandler = new Handler();
    private TextView skipTextView;

    public static FragmentLoginWaitingForAuth newInstance() {
        return new FragmentLoginWaitingForAuth();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_login_waiting_for_authorize, container, false);

        skipTextView = root.findViewById(R.id.twofa_waiting_no_approval_received);
        skipTextView.setPaintFlags(skipTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_Validation_NotReceivingApproval", (JSONObject) null);
                // Passes null as the code mode because the target screen lets the user choose
                // between SMS and backup codes.
                callback.navigateToFragment(FragmentLoginOtpOrBypass.TAG, null);
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Remember that the user has been informed about 2FA
        PreferenceUtils.putBoolean(getContext(), "preference_user_informed_on_2fa", true);

        loginViewModel.getDialerOpen().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean shouldTryLoginLater) {
                // Only true schedules a retry. False does not cancel one that is already pending.
                if (shouldTryLoginLater) {
                    // Each true value posts its own retry, and earlier ones are not removed. Two
                    // true values 2000 ms apart therefore lead to two sign-in attempts, at 5000 ms
                    // and 7000 ms after the first.
                    twoFAHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            signIn();
                        }
                    }, 5000);
                }
            }
        });

        // Show the skip link only after some time
        skipLinkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 15000 ms after the view is created, unless the view is destroyed first.
                skipTextView.setVisibility(View.VISIBLE);
            }
        }, 15000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops both a pending sign-in retry and the pending skip-link reveal when the view goes away.
        twoFAHandler.removeCallbacksAndMessages(null);
        skipLinkHandler.removeCallbacksAndMessages(null);
    }
}

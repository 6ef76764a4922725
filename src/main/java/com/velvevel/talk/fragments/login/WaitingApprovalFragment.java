/*
 * Waiting screen driven by two handlers. While the view model's dialer-open flag is true, a retry
 * is posted that calls the navigator's main-login step after 5 seconds. Separately, the hint
 * becomes visible after 15 seconds and, when tapped, opens the OTP-or-bypass screen. Both delays
 * are cancelled in onPause and posted again in onResume, so they count down only while the screen
 * is resumed, and a resumed countdown starts over.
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
import com.torlarex.storagelib.AppStorage;

public class WaitingApprovalFragment extends LoginBaseFragment {

    private TextView hintView;

    /**
     * Separate handlers let each delay be cleared alone. Both use the looper of the thread that
     * creates the fragment.
     */
    private Handler retryHandler = new Handler();
    private Handler revealHandler = new Handler();

    public static WaitingApprovalFragment newInstance() {
        return new WaitingApprovalFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.login_waiting_approval_fragment, container, false);

        // Underlined at creation; only postHintReveal changes its visibility.
        hintView = root.findViewById(R.id.login_waiting_approval_hint);
        hintView.setPaintFlags(hintView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_Validation_NotReceivingApproval", null);

                navigator.navigateTo("FragmentLoginOtpOrBypass", null);
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The sign-in retry dropped in onPause is posted again while approval is still awaited.
        if (Boolean.TRUE.equals(viewModel.getDialerOpen().getValue())) {
            // Clearing first keeps at most one retry pending, since the observer may already have
            // posted one.
            retryHandler.removeCallbacksAndMessages(null);
            postSignInRetry();
        }

        if (hintView.getVisibility() != View.VISIBLE) {
            // Same reset for the reveal. onViewCreated posts one, and the first onResume clears
            // and reposts it, leaving a single pending reveal.
            revealHandler.removeCallbacksAndMessages(null);
            postHintReveal();
        }
    }

    private void postSignInRetry() {
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires once per post and does not repost itself.
                navigateToLoginMain();
            }
        }, 5000);
    }

    // 15000 ms delay. A reveal cancelled in onPause is posted again in onResume while the hint is
    // still hidden.
    private void postHintReveal() {
        revealHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(View.VISIBLE);
            }
        }, 15000);
    }

    @Override
    public void onPause() {
        super.onPause();

        retryHandler.removeCallbacksAndMessages(null);
        revealHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("user_informed_on_2fa", true);

        // Each true value posts another retry without clearing the handler; false posts nothing.
        viewModel.getDialerOpen().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dialerOpen) {
                if (dialerOpen) {
                    postSignInRetry();
                }
            }
        });

        // First reveal countdown; onResume replaces it while the hint is still hidden.
        postHintReveal();
    }
}

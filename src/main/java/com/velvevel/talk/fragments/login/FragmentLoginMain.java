/*
 * Shows the main login form and keeps it in step with the shared view model. Observers copy the
 * stored values and flags into the layout, so the form refills and locks itself whenever those
 * values change. A login click checks that both fields are non-empty, marks the model busy, stores
 * the input, builds a session with the device country code and starts sign-in through the
 * callback. The other buttons log an analytics event and then open the forgot-password flow, the
 * help menu, the sign-up activity or the QA activity.
 */
package com.velvevel.talk.fragments.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.QABuildActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.utils.LocaleUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.login.LoginMainLayout;

import org.json.JSONObject;

public class FragmentLoginMain extends BaseLoginFragment {

    public static final String TAG = "FragmentLoginMain";

    /**
     * Assigned in onCreateView. The observers registered in onViewCreated rely on it, which holds
     * because the fragment lifecycle calls onCreateView first.
     */
    private LoginMainLayout layout;

    public static FragmentLoginMain newInstance() {
        return new FragmentLoginMain();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = (LoginMainLayout) inflater.inflate(R.layout.fragment_login_main, container, false);
        // The listener is a field created when the fragment is constructed, so it is ready before
        // the view exists.
        layout.setViewListener(viewListener);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view's lifecycle owner ties these observers to the current view. They
        // stop when it is destroyed, and a recreated view registers fresh ones rather than adding
        // duplicates.
        loginViewModel.getSearchQuery().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                layout.setIdText(s);
            }
        });
        loginViewModel.getPhoneNumber().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                layout.setPasswordText(s);
            }
        });
        loginViewModel.getBusy().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoginInProgress) {
                // Inputs are disabled while the busy flag is true, so a second login cannot be
                // started until the flag is cleared elsewhere.
                layout.setInputsEnabled(!isLoginInProgress);
            }
        });

        loginViewModel.getInProgress().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isKeyboardShown) {
                // Shows the reset link when the in-progress flag is true and hides it when it is
                // false.
                layout.setResetLinkVisible(isKeyboardShown);
            }
        });
    }

    private LoginMainLayout.LoginViewListener viewListener = new LoginMainLayout.LoginViewListener() {
        @Override
        public void onLoginClicked(String username, String password) {
            // An empty or null value in either field shows an alert and stops before the view
            // model or the session is touched.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                // Inform the user that the credentials are invalid
                new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getContext().getString(R.string.login_error_invalid_credentials)).build().show();
                return;
            }

            // Update the LoginViewModel
            loginViewModel.setBusy(true);
            // Storing both inputs in the shared model lets the OTP screens build their request
            // from the same values later.
            loginViewModel.setSearchQuery(username);
            loginViewModel.setPhoneNumber(password);

            // Initialize the login credentials and sign in
            WsSession credentials = new WsSession();
            credentials.setUsername(username);
            credentials.setPassword(password);
            String countryOrRegionCode = LocaleUtils.getCountryCode(getContext());
            // The country code is upper-cased when present, for example "us" becomes "US". If
            // LocaleUtils returns null, the session gets null rather than failing.
            credentials.setCountryIsoCode(countryOrRegionCode != null ? countryOrRegionCode.toUpperCase() : null);
            // The session must be in the user cache before signIn runs, because the callback only
            // receives the request to sign in, not the credentials.
            AppContainer.getInstance().getUserCache().setWsSession(credentials);
            signIn();
        }

        @Override
        public void onSignUpClicked() {
            // This button logs the forgot-password event and opens the forgot-password flow.
            AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_ForgotPassword", (JSONObject) null);
            forgotPassword();
        }

        @Override
        public void onResetPasswordClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH", (JSONObject) null);
            needHelp();
        }

        @Override
        public void onBackClicked() {
            // Starts QABuildActivity without finishing this screen.
            Intent intent = new Intent(getContext(), QABuildActivity.class);
            startActivity(intent);
        }

        @Override
        public void onRegisterClicked() {

            AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_Join", (JSONObject) null);
            signUp();
        }
    };
}

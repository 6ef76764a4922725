/*
 * Main sign-in screen. The layout reports clicks through loginMainListener, and the fragment
 * writes the shared view model's query, phone, busy and progress values back onto the layout. A
 * login click with both fields filled marks the model busy, stores the values, puts a WsSession in
 * the user cache and calls the navigator's main-login step. The other clicks log an event and open
 * help, another activity or email confirmation.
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
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.login.LoginMainLayout;

public class LoginMainFragment extends LoginBaseFragment {

    private LoginMainLayout loginMainLayout;

    private LoginMainLayout.LoginViewListener loginMainListener = new LoginMainLayout.LoginViewListener() {
        @Override
        public void onSignUpClicked() {
            // Logs a forgot-password event and opens the help menu through the navigator.
            AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_ForgotPassword", null);

            openHelpMenu();
        }

        @Override
        public void onLoginClicked(String id, String phone) {
            // If either field is empty, an alert is shown and the method returns before busy is
            // set, so the inputs stay enabled.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(phone)) {
                new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getContext().getString(R.string.login_fill_fields_dialog_title))
                        .build()
                        .show();

                return;
            }

            // Busy is set first; the busy observer then disables the inputs.
            viewModel.setBusy(true);
            viewModel.setSearchQuery(id);
            viewModel.setPhoneNumber(phone);

            // WsSession carries the login data here: the id goes in username, the phone in password and
            // the SIM country in countryIsoCode.
            WsSession info = new WsSession();
            info.setUsername(id);
            info.setPassword(phone);

            String countryCode = TextFormatUtils.getSimCountryOrNull(getContext());

            // The SIM country is uppercased, so gb becomes GB; with no SIM country the value stays
            // null.
            info.setCountryIsoCode(countryCode == null ? null : countryCode.toUpperCase());

            // The session is stored in the user cache, and then the navigator's showLoginMain is
            // called.
            AppContainer
                .getInstance()
                .getUserCache()
                .setWsSession(info);


            navigateToLoginMain();
        }

        @Override
        public void onResetPasswordClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_NH", null);

            showHelpDialog();
        }

        @Override
        public void onBackClicked() {
            // Opens QABuildActivity without finishing this screen.
            startActivity(new Intent(getContext(), QABuildActivity.class));
        }

        @Override
        public void onRegisterClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_SignIn_Join", null);

            openConfirmEmail();
        }
    };

    public static LoginMainFragment newInstance() {
        return new LoginMainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        loginMainLayout = (LoginMainLayout) inflater.inflate(R.layout.login_main_fragment, container, false);
        loginMainLayout.setViewListener(loginMainListener);

        return loginMainLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These observers use the view as lifecycle owner, so they stay registered only for
        // this view's lifetime.
        viewModel.getSearchQuery().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String search) {
                loginMainLayout.setIdText(search);
            }
        });

        viewModel.getPhoneNumber().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String phone) {
                loginMainLayout.setPasswordText(phone);
            }
        });

        viewModel.getBusy().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean busy) {
                // Inputs are enabled exactly when busy is false.
                loginMainLayout.setInputsEnabled(!busy);
            }
        });

        viewModel.getInProgress().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean inProgress) {
                // Reset-link visibility follows inProgress directly.
                loginMainLayout.setResetLinkVisible(inProgress);
            }
        });
    }
}

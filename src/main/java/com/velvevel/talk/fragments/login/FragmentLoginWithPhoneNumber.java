/*
 * Runs the phone-number-and-password login screen by wiring a LoginWithPhoneNoLayout to the shared
 * login view model. Values typed into the layout flow through its listener into view model
 * LiveData and app storage, and observers push those values back into the layout. Pressing login
 * checks the network, the layout's input and the number format, then marks the view model busy. It
 * then caches a fresh WsSession holding the credentials and the selected country ISO code, and
 * calls the inherited signIn. The country link opens the country picker and waits for a result.
 */
package com.velvevel.talk.fragments.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.CountryPickerActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.LoginWithPhoneNoLayout;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.storagelib.AppStorage;

public class FragmentLoginWithPhoneNumber extends BaseLoginFragment {

    public static final String TAG = "FragmentLoginWithPhoneNumber";
    /**
     * Request code passed to startActivityForResult when the country picker is opened.
     */
    private static final int SELECT_COUNTRY_REQUEST_CODE = 777;

    private LoginWithPhoneNoLayout layout;

    public static FragmentLoginWithPhoneNumber newInstance() {
        return new FragmentLoginWithPhoneNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (LoginWithPhoneNoLayout) inflater.inflate(R.layout.fragment_login_with_phone_no, container, false);
        layout.setViewListener(viewListener);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginViewModel.getCountry().observe(getViewLifecycleOwner(), new Observer<CountryObject>() {
            @Override
            public void onChanged(CountryObject countryObject) {
                updateCountry(countryObject);
            }

            public void updateCountry(CountryObject countryObject) {
                layout.showCountry(countryObject);
            }
        });

        // The view model's errorMessage value carries the typed phone number, set in
        // onPhoneNumberChanged, and this observer writes it into the layout's phone field.
        loginViewModel.getErrorMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updatePhoneNo(s);
            }

            public void updatePhoneNo(String s) {
                layout.setPhoneNumber(s);
            }
        });

        // The phoneNumber value carries the password, set in onPasswordChanged and on login, and
        // this observer writes it into the layout's password field.
        loginViewModel.getPhoneNumber().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updatePassword(s);
            }

            public void updatePassword(String s) {
                layout.setPassword(s);
            }
        });

        // All inputs are disabled while busy; busy is set to true just before signing in.
        loginViewModel.getBusy().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                updateLoginInProgress(aBoolean);
            }

            public void updateLoginInProgress(Boolean aBoolean) {
                layout.setInputsEnabled(!aBoolean);
            }
        });
    }

    private LoginWithPhoneNoLayout.LoginFormListener viewListener = new LoginWithPhoneNoLayout.LoginFormListener() {
        @Override
        public void onLoginClicked(String username, String password) {
            // Checks run in order: network, then layout validation, then the legacy check on the
            // number with its country code. Any failure stops the login, and the last check
            // reports with a non-cancelable alert.
            if (!ViewUtils.checkNetwork(getContext(), new boolean[]{true})) {
                return;
            }

            if (!layout.isInputValid()) {
                return;
            }

            String fullPhoneNo = layout.getPhoneNumberWithCountryCode();
            PhoneNumberInfo validator = new PhoneNumberInfo(fullPhoneNo);
            if (!validator.isValidNumberLegacy(getContext())) {
                final WoowAlertDialog phoneNrIncorrectFormatAlertDialog =
                        new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK,
                                getString(R.string.phone_number_validation_phone_number_error)).setCancelable(false).build();
                phoneNrIncorrectFormatAlertDialog.show();
                return;
            }

            // Busy is set only after every check passes, so a failed check leaves the inputs
            // enabled.
            loginViewModel.setBusy(true);
            loginViewModel.setSearchQuery(username);
            loginViewModel.setPhoneNumber(password);

            // A new session replaces the cached one. The code screen later sets its auth code on
            // this same cached object.
            WsSession credentials = new WsSession();
            credentials.setUsername(username);
            credentials.setPassword(password);

            // The ISO code is upper-cased, so de becomes DE. With no selected country, the
            // session's country code is not set.
            if (loginViewModel.getCountry() != null && loginViewModel.getCountry().getValue() != null) {
                String countryIso = loginViewModel.getCountry().getValue().getIsoCode();
                credentials.setCountryIsoCode(countryIso == null ? null : countryIso.toUpperCase());
            }

            AppContainer.getInstance().getUserCache().setWsSession(credentials);
            signIn();
        }

        @Override
        public void onCountryClicked() {
            Intent intent = new Intent(getContext(), CountryPickerActivity.class);
            intent.putExtra("CountryPickerActivity.BUNDLE_INCLUDE_COUNTRIES_WITHOUT_PREFIX", false);
            startActivityForResult(intent, SELECT_COUNTRY_REQUEST_CODE);
        }

        @Override
        public void onPhoneNumberChanged(String value) {
            // Each change updates the view model and writes the number to two stores, under
            // phone_validation_phone_number and username.
            loginViewModel.setErrorMessage(value);

            AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("phone_validation_phone_number", value);
            AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", value);
        }

        @Override
        public void onPasswordChanged(String value) {
            // The password goes into the view model and into the clearable secure store under the
            // key password.
            loginViewModel.setPhoneNumber(value);

            AppStorage.getInstance().getClearableSecurePrefsStore().setString("password", value);

        }
    };


}

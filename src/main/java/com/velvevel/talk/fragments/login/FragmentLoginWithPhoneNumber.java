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
import com.velvevel.talk.pojos.ws.LoginCredentials;
import com.velvevel.talk.pojos.ws.PhoneNumberValidator;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.AlertDialog;
import com.velvevel.talk.views.LoginWithPhoneNoLayout;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.storagelib.StorageManager;

public class FragmentLoginWithPhoneNumber extends BaseLoginFragment {

    public static final String TAG = "FragmentLoginWithPhoneNumber";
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

        loginViewModel.getCountryObject().observe(requireActivity(), new Observer<CountryObject>() {
            @Override
            public void onChanged(CountryObject countryObject) {
                updateCountry(countryObject);
            }

            public void updateCountry(CountryObject countryObject) {
                layout.setCountry(countryObject);
            }
        });

        loginViewModel.getPhoneNo().observe(requireActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updatePhoneNo(s);
            }

            public void updatePhoneNo(String s) {
                layout.setPhoneNo(s);
            }
        });

        loginViewModel.getPassword().observe(requireActivity(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updatePassword(s);
            }

            public void updatePassword(String s) {
                layout.setPassword(s);
            }
        });

        loginViewModel.getLoginInProgress().observe(requireActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                updateLoginInProgress(aBoolean);
            }

            public void updateLoginInProgress(Boolean aBoolean) {
                layout.setInputEnabled(!aBoolean);
            }
        });
    }

    private LoginWithPhoneNoLayout.LoginViewListener viewListener = new LoginWithPhoneNoLayout.LoginViewListener() {
        @Override
        public void onSubmit(String username, String password) {
            if (!ViewUtils.checkNetwork(getContext(), new boolean[]{true})) {
                return;
            }

            if (!layout.validate()) {
                return;
            }

            String fullPhoneNo = layout.getPhoneNumberWithCountryCode();
            PhoneNumberValidator validator = new PhoneNumberValidator(fullPhoneNo);
            if (!validator.isValid(getContext())) {
                final AlertDialog phoneNrIncorrectFormatAlertDialog =
                        new AlertDialog.AlertDialogBuilder(getContext(), AlertDialog.AlertDialogType.ALERT_OK,
                                getString(R.string.phone_number_validation_phone_number_error)).setCancelable(false).build();
                phoneNrIncorrectFormatAlertDialog.show();
                return;
            }

            loginViewModel.setLoginInProgress(true);
            loginViewModel.setUsername(username);
            loginViewModel.setPassword(password);

            LoginCredentials credentials = new LoginCredentials();
            credentials.setUsername(username);
            credentials.setPassword(password);

            if (loginViewModel.getCountryObject() != null && loginViewModel.getCountryObject().getValue() != null) {
                String countryIso = loginViewModel.getCountryObject().getValue().getIsoCode();
                credentials.setCountryIso(countryIso == null ? null : countryIso.toUpperCase());
            }

            AppContainer.getInstance().getUserCache().setCredentials(credentials);
            signIn();
        }

        @Override
        public void onCountryPickerRequested() {
            Intent intent = new Intent(getContext(), CountryPickerActivity.class);
            intent.putExtra("CountryPickerActivity.BUNDLE_INCLUDE_COUNTRIES_WITHOUT_PREFIX", false);
            startActivityForResult(intent, SELECT_COUNTRY_REQUEST_CODE);
        }

        @Override
        public void onPhoneNoChanged(String value) {
            loginViewModel.setPhoneNo(value);

            PreferenceUtils.put(getContext(), "phone_validation_phone_number", value);
            StorageManager.getInstance().getLoginStorage().savePhoneNo(value);
        }

        @Override
        public void onPasswordChanged(String value) {
            loginViewModel.setPassword(value);

            StorageManager.getInstance().getLoginStorage().savePassword(value);
        }
    };


}

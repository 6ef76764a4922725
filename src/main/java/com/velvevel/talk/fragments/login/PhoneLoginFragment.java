/*
 * Phone-number login screen. LoginWithPhoneNoLayout reports edits and clicks to the listener
 * below, which writes them into the shared viewModel and into preferences. onViewCreated observes
 * those same viewModel values and pushes them back into the layout. A login click checks
 * connectivity and the number, marks the viewModel busy, caches a WsSession in the user cache and
 * then calls navigateToLoginMain. Country choice runs through SearchCountryActivity;
 * onActivityResult stores the returned ISO code and updates the viewModel country that the layout
 * displays.
 */
package com.velvevel.talk.fragments.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.view.ui.activities.SearchCountryActivity;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.LoginWithPhoneNoLayout;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.storagelib.AppStorage;

public class PhoneLoginFragment extends LoginBaseFragment {

    private LoginWithPhoneNoLayout phoneInput;

    /**
     * Created as a field initializer, so the listener already exists when onCreateView hands it to
     * the inflated layout.
     */
    private LoginWithPhoneNoLayout.LoginFormListener listener = new LoginWithPhoneNoLayout.LoginFormListener() {

        @Override
        public void onPhoneNumberChanged(String phoneNumber) {
            // The number is kept in the viewModel through setErrorMessage, and the getErrorMessage
            // observer in onViewCreated writes it back into the input. It is also saved under two
            // preference keys.
            viewModel.setErrorMessage(phoneNumber);
            AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("phone_validation_phone_number", phoneNumber);
            AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", phoneNumber);
        }

        @Override
        public void onLoginClicked(String phoneNumber, String password) {
            // Stops before any state changes if checkConnection fails or the layout reports its
            // input as invalid.
            if (!UiUtils.checkConnection(getContext(), true)) return;
            if (!phoneInput.isInputValid()) return;
            // The number is validated with its country-code prefix, while the WsSession below
            // receives phoneNumber exactly as the layout passed it.
            PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo(phoneInput.getPhoneNumberWithCountryCode());
            // An invalid number ends here with a non-cancelable OK alert. Busy is never set on
            // this path, so the inputs stay enabled.
            if (!phoneNumberInfo.isValidNumberLegacy(getContext())) {
                new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.login_wrong_phone))
                        .setCancelable(false)
                        .build()
                        .show();
                return;
            }
            // Busy is set before the session is built; the getBusy observer disables the inputs
            // while it is true.
            viewModel.setBusy(true);
            viewModel.setSearchQuery(phoneNumber);
            viewModel.setPhoneNumber(password);

            // Login info is passed in a WsSession: username holds the number, password holds the
            // password, and countryIsoCode holds the upper-cased ISO country code. The country is
            // left unset when there is no country.
            WsSession info = new WsSession();
            info.setUsername(phoneNumber);
            info.setPassword(password);
            // Both the LiveData and its value are checked, so a login with no chosen country still
            // proceeds. For example, an ISO code of "de" is sent as "DE".
            if (viewModel.getCountry() != null && viewModel.getCountry().getValue() != null) {
                String countryCode = viewModel.getCountry().getValue().getIsoCode();
                info.setCountryIsoCode(countryCode == null ? null : countryCode.toUpperCase());
            }
            // TwoFactorLoginFragment later reads this cached session back and sets its auth code.
            AppContainer.getInstance().getUserCache().setWsSession(info);


            navigateToLoginMain();

        }
        @Override
        public void onPasswordChanged(String password) {
            // The password goes into the viewModel through setPhoneNumber, and the getPhoneNumber
            // observer feeds it back into the password field.
            viewModel.setPhoneNumber(password);
        }

        @Override
        public void onCountryClicked() {
            Intent intent = new Intent(getContext(), SearchCountryActivity.class);
            // The request code 777 must match the one checked in onActivityResult.
            startActivityForResult(intent, 777);
        }
    };

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or with no data are ignored; resultCode is not
        // checked.
        if (requestCode == 777 && data != null) {
            String countryIso = data.getStringExtra("COUNTRY_RESULT_ISO");
            // The returned ISO code is looked up in CountryRepository. If nothing matches, the
            // stored code is removed and the viewModel country is cleared, so the layout shows no
            // country.
            CountryObject country = CountryRepository.getInstance().getCountry(countryIso);
            if (country != null) {
                AppStorage.getInstance().getClearableSecurePrefsStore().setString("country_iso_code", country.getIsoCode());
                viewModel.setCountry(country);
            } else {
                AppStorage.getInstance().getClearableSecurePrefsStore().remove("country_iso_code");
                viewModel.setCountry(null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root is itself the LoginWithPhoneNoLayout, so it is cast, given the listener
        // and returned as the fragment view.
        phoneInput = (LoginWithPhoneNoLayout) inflater.inflate(R.layout.layout_phone_login_fragment, container, false);
        phoneInput.setViewListener(listener);
        return phoneInput;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each observer is bound to the view lifecycle, so it stops updating phoneInput once this
        // view is destroyed and is added again for each new view.
        viewModel.getCountry().observe(getViewLifecycleOwner(), new Observer<CountryObject>() {
            @Override
            public void onChanged(CountryObject countryObject) {
                phoneInput.showCountry(countryObject);
            }
        });

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String phoneNumber) {
                phoneInput.setPhoneNumber(phoneNumber);
            }
        });

        viewModel.getPhoneNumber().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String password) {
                phoneInput.setPassword(password);
            }
        });

        viewModel.getBusy().observe(getViewLifecycleOwner(), new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean isLoading) {
                // The flag is inverted for the inputs: busy true gives setInputsEnabled(false).
                phoneInput.setInputsEnabled(!isLoading);
            }
        });

    }

}

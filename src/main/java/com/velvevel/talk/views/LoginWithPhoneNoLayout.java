/*
 * Phone-number login form with a country selector (flag, ISO code, dial prefix, arrow), a
 * PhoneNumberEditText, a password field with a show-password box, and a login button.
 * onFinishInflate looks up every child and wires its listeners, so the setters and getters here
 * need inflation to have finished first. Edits go out through LoginFormListener callbacks.
 * setPhoneNumber and setPassword push values back in and skip writes that match the current text,
 * so a value echoed back does not fire the text listeners again. Country choice is delegated: a
 * tap on any selector part calls onCountryClicked, and the caller passes the result to
 * showCountry.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.FontManager;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.PhoneNumberEditText;
import com.torlarex.pojolib.backendapi.country.CountryObject;

public class LoginWithPhoneNoLayout extends RelativeLayout {
    public interface LoginFormListener {
        void onLoginClicked(String phoneNumber, String password);
        void onCountryClicked();

        void onPasswordChanged(String password);
        void onPhoneNumberChanged(String phoneNumber);
    }

    private TextView loginButton;
    private ImageView flagView;
    private TextView countryIsoText;
    private TextView dialCodeText;
    private ImageView countryArrow;
    private View countryContainer;
    private PhoneNumberEditText phoneInput;
    private EditText passwordInput;
    private CheckBox showPasswordCheckBox;

    private LoginFormListener viewListener;

    public LoginWithPhoneNoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Toggles only the country selector views and the show-password box. The phone field, the
     * password field and the login button keep their enabled state.
     */
    public void setInputsEnabled(boolean enable) {
        flagView.setEnabled(enable);
        countryIsoText.setEnabled(enable);
        dialCodeText.setEnabled(enable);
        countryArrow.setEnabled(enable);
        countryContainer.setEnabled(enable);
        showPasswordCheckBox.setEnabled(enable);
    }

    /**
     * Hands the country, null included, to phoneInput first. For a non-null country, for example
     * ISO code DE with parent prefix 49, it shows that flag bitmap, the text DE and +49. For null
     * it hides the flag, ISO text, arrow and container, while dialCodeText keeps its previous text
     * and visibility.
     */
    public void showCountry(CountryObject country) {
        phoneInput.setCountry(country);
        if (country != null) {
            Bitmap flagBitmap = UiUtils.getFlagBitmap(getContext(), country.getIsoCode());
            flagView.setImageBitmap(flagBitmap);
            flagView.setVisibility(VISIBLE);

            countryIsoText.setVisibility(VISIBLE);
            countryIsoText.setText(country.getIsoCode());

            dialCodeText.setText("+" + country.getParentPrefix());

            countryArrow.setVisibility(VISIBLE);
            countryContainer.setVisibility(VISIBLE);
        } else {
            flagView.setVisibility(GONE);
            countryIsoText.setVisibility(GONE);
            countryArrow.setVisibility(GONE);
            countryContainer.setVisibility(GONE);
        }
    }

    /**
     * A null password clears the field, but only when it is not already empty. A non-null value is
     * written only when it differs from the current text. Skipping equal writes avoids firing
     * afterTextChanged, and with it onPasswordChanged, for no change.
     */
    public void setPassword(String password) {
        if (password != null) {
            if (!password.equals(passwordInput.getText().toString())) {
                passwordInput.setText(password);
            }
        } else if (passwordInput.getText() == null || !passwordInput.getText().toString().equals("")) {
            passwordInput.setText("");
        }
    }

    /**
     * Same rule as setPassword. After a real write the cursor moves to the end; for example,
     * "5551234" puts it at index 7.
     */
    public void setPhoneNumber(String phoneNumber) {
        if (phoneNumber != null) {
            if (!phoneNumber.equals(phoneInput.getText().toString())) {
                phoneInput.setText(phoneNumber);
                phoneInput.setSelection(phoneNumber.length());
            }
        } else if (phoneInput.getText() == null || !phoneInput.getText().toString().equals("")) {
            phoneInput.setText("");
        }
    }

    public String getPhoneNumber() {
        return phoneInput.getPhoneNumber();
    }
    public String getPhoneNumberWithCountryCode() {
        return phoneInput.getPhoneNumberWithCountryCode();
    }

    public LoginFormListener getViewListener() {
        return viewListener;
    }

    /**
     * Stops at the first failure. The phone check is done by
     * PhoneNumberEditText.validatePhoneNumber. After that, an empty password shows an OK alert
     * with invalid_password_message and returns false. Returns true only when both checks pass.
     */
    public boolean isInputValid() {
        if (!phoneInput.validatePhoneNumber())
            return false;

        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getContext().getString(R.string.invalid_password_message)).build().show();
            return false;
        }

        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // One shared listener makes every part of the country selector call onCountryClicked. It
        // has no null check, so viewListener must be set before the selector is tapped, whereas
        // the text callbacks below accept a null listener.
        OnClickListener countryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onCountryClicked();
            }
        };

        flagView = (ImageView) findViewById(R.id.login_flagImageView);
        // The flag stays hidden until showCountry receives a non-null country.
        flagView.setVisibility(GONE);
        flagView.setOnClickListener(countryClickListener);

        countryIsoText = (TextView) findViewById(R.id.login_flagIsoText);
        dialCodeText = (TextView) findViewById(R.id.login_prefixTextView);
        countryArrow = (ImageView) findViewById(R.id.login_countrySelectorImageView);
        countryContainer = findViewById(R.id.login_countrySelectorContainer);

        phoneInput = (PhoneNumberEditText) findViewById(R.id.login_phonenumber_edittext);
        passwordInput = (EditText) findViewById(R.id.login_password_edittext);

        // Phone edits are reported through PhoneNumberEditText's own change listener rather than a
        // TextWatcher. The null check lets edits made before setViewListener pass unreported.
        PhoneNumberEditText.PhoneNumberChangeListener phoneNumberChangeListener = new PhoneNumberEditText.PhoneNumberChangeListener() {
            @Override
            public void onPhoneNumberChanged(String newPhoneNumber) {
                if (viewListener != null)
                    viewListener.onPhoneNumberChanged(newPhoneNumber);
            }
        };
        phoneInput.setPhoneNumberChangeListener(phoneNumberChangeListener);

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the whole password after every edit, including edits made by setPassword
                // when it actually writes.
                if (viewListener != null)
                    viewListener.onPasswordChanged(passwordInput.getText().toString());
            }
        });

        countryIsoText.setOnClickListener(countryClickListener);
        dialCodeText.setOnClickListener(countryClickListener);
        // The dial code opens the picker on a tap, but long-press is turned off on it.
        dialCodeText.setLongClickable(false);
        countryArrow.setOnClickListener(countryClickListener);
        countryContainer.setOnClickListener(countryClickListener);

        showPasswordCheckBox = (CheckBox) findViewById(R.id.login_showpassword_checkbox);
        // Switches the input type between visible and hidden password text. Changing the input
        // type can reset the typeface and the cursor, so the medium font is applied again and the
        // cursor is put back at the end.
        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                passwordInput.setTypeface(FontManager.getMedium());
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });


        loginButton = (TextView) findViewById(R.id.login_button);
        // Sends the raw field text, not getPhoneNumber or getPhoneNumberWithCountryCode, and does
        // not call isInputValid, so validation is up to the listener. viewListener must be set
        // before the button is tapped.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onLoginClicked(phoneInput.getText().toString(), passwordInput.getText().toString());
            }
        });
    }

    public void setViewListener(LoginFormListener viewListener) {
        this.viewListener = viewListener;
    }
}

/*
 * Phone number field bound to a selected country. Input is limited to 30 characters of digits,
 * '*', '#', '-' and space. Each edit is reformatted for the country, with the cursor kept after
 * the same count of dial digits, before a listener is notified. Once the country list is loaded
 * but no country is chosen, a touch raises an alert and typed text is cleared. validatePhoneNumber
 * checks the country, the text and the libphonenumber result for the number with the country
 * prefix, showing an alert for each failure.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.utils.InputUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.WoowAlertDialog;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class PhoneNumberEditText extends WoowEditTextEmoji{
    private CountryObject country = null;
    private PhoneNumberChangeListener changeListener = null;
    /**
     * Set by onTextChanged and read by afterTextChanged within the same edit, so no reformatting
     * happens while no country is set.
     */
    private boolean ignoreChange = false;

    public CountryObject getCountry() {
        return country;
    }

    public String getPhoneNumber(){
        return this.getText().toString();
    }

    public PhoneNumberChangeListener getPhoneNumberChangeListener() {
        return changeListener;
    }

    /**
     * Builds "+", the country's parent prefix and the raw text, then parses and formats it;
     * returns null when no country is set or the field is empty.
     */
    public String getPhoneNumberWithCountryCode(){
        //Get Phone Number with Country Code
        if ((country != null) && !(getPhoneNumber().equals(""))) {
            UiUtils.parsePhoneNumber(("+" + country.getParentPrefix() + getPhoneNumber()), false);
            return "" + UiUtils.formatParsedNumber(UiUtils.parsePhoneNumber("+" + country.getParentPrefix() + getPhoneNumber(), false));
        }else{
            return null;
        }
    }

    protected void initListeners() {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With countries loaded, there is no selected country warn the user to select one
                boolean countriesAlreadyLoaded = CountryRepository.getInstance().isLoaded();

                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && countriesAlreadyLoaded && country == null) {
                    WoowAlertDialog dialog = new WoowAlertDialog.Builder(getContext(),
                            WoowAlertDialog.AlertType.ALERT_OK, getContext().getString(R.string.search_for_a_country_please)).
                            setCancelable(false).setPositiveButton(getContext().getString(R.string.button_ok), null).build();
                    dialog.show();
                }
                // Returning false leaves the touch to the EditText's normal handling, so focus and
                // cursor placement still happen.
                return false;
            }
        });

        // When a phone number has been entered
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With countries already loaded, there is no selected country warn the user to select one
                boolean countriesAlreadyLoaded = CountryRepository.getInstance().isLoaded();

                // The watcher detaches itself so that clearing the text does not call back into
                // it, then reattaches for later edits.
                if (countriesAlreadyLoaded && country == null) {
                    PhoneNumberEditText.this.removeTextChangedListener(this);
                    PhoneNumberEditText.this.setText("");
                    PhoneNumberEditText.this.addTextChangedListener(this);
                }

                ignoreChange = country == null;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreChange) return;

                if (country == null) return;

                String formatted;

                // Text containing '#' is always formatted as a local number. Otherwise the country
                // prefix plus the text's digits, '*' and '#' goes to the validator: with prefix
                // 34, "612 34" is checked as "3461234". If that is allowed, the text is normalized
                // for the country; if not, it is formatted locally.
                if (s.toString().contains("#")) {
                    formatted = UiUtils.formatLocalNumber(country, s.toString().trim());
                } else if (InputUtils.isAllowedByValidator(getContext(),
                        country.getParentPrefix() + s.toString().replaceAll("[^\\d*#]", ""))) {
                    formatted = UiUtils.normalizeNumberForCountry(country, s.toString());
                } else {
                    formatted = UiUtils.formatLocalNumber(country, s.toString().trim());
                }

                // Read before setText replaces the text and resets the selection; it counts the
                // dial digits before the cursor so the cursor can land after the same digits in
                // the formatted text.
                int place = UiUtils.countDialDigits(s.toString(), getSelectionEnd());

                // Without detaching, setText would run this watcher again on its own output.
                removeTextChangedListener(this);

                setText(formatted);

                if (place == 0) {
                    setSelection(0);
                } else {
                    UiUtils.placeCursorAfterDigits(formatted, PhoneNumberEditText.this, place);
                }

                addTextChangedListener(this);

                if(changeListener != null) {
                    // The listener receives the formatted text, not what was typed.
                    changeListener.onPhoneNumberChanged(PhoneNumberEditText.this.getText().toString());
                }
            }
        });

        // LengthFilter caps the whole field at 30 characters; the toast appears only when a single
        // inserted chunk, such as a paste, is itself longer than 30.
        this.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(30) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.length() > 30) {
                    UiUtils.showToast(getContext(), R.string.toast_login_number_big_size, Toast.LENGTH_SHORT);
                }

                return super.filter(source, start, end, dest, dstart, dend);
            }
        },
        new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String filtered = source.subSequence(start, end).toString();

                boolean found = false;

                // Each disallowed character is marked with '^' wherever it occurs and the marks
                // are removed afterwards, so "+1 (555)" becomes "^1 ^555^" and then "1 555"; a
                // typed '^' is disallowed too, so it is dropped the same way.
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i)) && source.charAt(i) != '*' && source.charAt(i) != '#' &&
                            source.charAt(i) != '-' && source.charAt(i) != ' ') {
                        filtered = filtered.replace("" + source.charAt(i), "^");

                        found = true;
                    }
                }

                if (found) {
                    return filtered.toString().replace("^", "");
                }

                // Null tells the framework to keep the inserted text as it is.
                return null;
            }
        }});

        // Requests the phone keypad as the input method.
        this.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void setCountry(CountryObject country) {
        this.country = country;
    }

    public void setPhoneNumberChangeListener(PhoneNumberChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Returns true only when the number type reported by PhoneNumberInfo equals IS_POSSIBLE; every
     * other outcome shows a non-cancelable alert and returns false.
     */
    public boolean validatePhoneNumber (){

        if (country == null) {
            WoowAlertDialog dialog = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getContext().getString(R.string.search_for_a_country_please)).
                    setCancelable(false).build();
            dialog.show();

            return false;
        }

        if (getPhoneNumber().equals("")) {
            WoowAlertDialog dialog = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getContext().getString(R.string.insert_phone_number_please)).
                    setCancelable(false).build();
            dialog.show();

            return false;
        } else {
            // Validation runs on the formatted number with its country code, which is non-null
            // here because both earlier checks passed.
            PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo(this.getPhoneNumberWithCountryCode(),this.country);

            String numberType = phoneNumberInfo.getNumberType();

            if (numberType.equals(PhoneNumberUtil.ValidationResult.IS_POSSIBLE.name())) {
                return true;
            }
            else if (numberType.equals(PhoneNumberUtil.ValidationResult.TOO_LONG.toString())) {
                // The too-long and too-short messages end with the country's display name.
                WoowAlertDialog dialog = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK,
                        getContext().getString(R.string.phone_validator_toolong) + " " + phoneNumberInfo.getCountry().getDisplayName())
                        .setCancelable(false).build();
                dialog.show();
                return false;
            }
            else if (numberType.equals(PhoneNumberUtil.ValidationResult.TOO_SHORT.toString())) {
                WoowAlertDialog dialog = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK,
                        getContext().getString(R.string.phone_validator_tooshort) + " " + phoneNumberInfo.getCountry().getDisplayName())
                        .setCancelable(false).build();
                dialog.show();
                return false;
            }
            else {
                WoowAlertDialog dialog = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK, getContext().getString(R.string.phone_validator_invalid)).
                        setCancelable(false).build();
                dialog.show();
                return false;
            }
        }
    }

    /**
     * Only the XML-inflation constructor is defined, and it installs all listeners and filters.
     */
    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initListeners();
    }

    public interface PhoneNumberChangeListener {
        public void onPhoneNumberChanged(String phoneNumber);
    }
}

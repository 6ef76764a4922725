/*
 * Runs a two-pane phone validation screen. The phone pane has a country picker, flag, dial prefix,
 * number field and send button. The code pane has a four-digit code field, a method-specific
 * action button, a support button and a back button. User actions go to a PhoneValidationListener,
 * and a CountryView model set through setModel supplies the country and prefilled text when
 * onUpdate runs. showCodeEntry lays out the code pane from a PhoneValidationStatus, whose wait
 * time can start a one-second countdown that disables the action and back buttons until it ends or
 * the view leaves the window.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.CountryView;
import com.velvevel.talk.utils.InputUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.PhoneNumberEditText;
import com.torlarex.networklib.pojos.requestbodies.feedback.BugPriority;
import com.torlarex.pojolib.backendapi.phonevalidation.PhoneValidationMethod;
import com.torlarex.pojolib.backendapi.phonevalidation.PhoneValidationStatus;
import com.torlarex.storagelib.AppStorage;

/**
 * Implements UpdateListener<CountryView>. onUpdate reads the model, so setModel has to come first.
 */
public class PhoneNumberValidationLayout extends RelativeLayout implements UpdateListener<CountryView> {

    /**
     * Every place that calls these callbacks first checks that the listener is non-null, so taps
     * before setViewListener do nothing.
     */
    public interface PhoneValidationListener {
        void onContactSupport(BugPriority bugPriority, String title, String summary, String stepsToReproduce, String expectedBehavior, String observedBehavior, boolean addLogs);
        void onRequestSms();
        void onRequestIvr();
        void onResendClicked();
        void onCountryClicked();
        void onCodeChanged(String text);
        void onValidateCode();
        void onPhoneNumberChanged(String data);
    }


    private TextView descriptionText;
    private TextView topbarTitle;
    private View phoneEntryView;

    private TextView countryButton;
    private ImageView countryFlag;
    private TextView countryCodeText;
    private PhoneNumberEditText phoneNumberField;

    private Button sendButton;
    private PhoneValidationListener viewListener;

    private CountryView model;

    private View codeEntryView;
    private EditText validationCodeEditText;

    private Button primaryActionButton;
    private Button notifySupportButton;
    private Button backButton;

    private boolean isValidating = false;
    private boolean isPhoneEntryVisible = true;
    /**
     * Non-null only while a countdown runs. startCountdown uses it to refuse a second timer, and
     * both onFinish and onDetachedFromWindow clear it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Context from the constructor, used to build the loading alert and the support texts.
     */
    private Context context;

    public PhoneNumberValidationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();



        InputUtils.isAllowedByValidator(context, "+3612345678");

        this.descriptionText = findViewById(R.id.initial_description_text);
        this.topbarTitle = findViewById(R.id.initial_topbar_title);
        this.phoneEntryView = findViewById(R.id.initial_phone_number_container);
        this.countryButton = findViewById(R.id.initial_country_button);
        // Opens the country picker only after the country list has loaded. Until then the tap only
        // shows a non-cancelable alert with an OK button.
        this.countryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PhoneNumberValidationLayout.this.getViewListener() != null) {
                    if (CountryRepository.getInstance().isLoaded()) {
                        PhoneNumberValidationLayout.this.getViewListener().onCountryClicked();
                    } else {
                        new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK, context.getString(R.string.country_list_loading_message))
                                .setCancelable(false)
                                .setPositiveButton(context.getString(R.string.common_ok), null)
                                .build().show();
                    }
                }
            }
        });
        this.countryFlag = findViewById(R.id.initial_country_flag);
        this.countryCodeText = findViewById(R.id.initial_phone_country_code);
        // Long-press is disabled on the prefix label.
        this.countryCodeText.setLongClickable(false);

        this.phoneNumberField = findViewById(R.id.initial_phone_number_edit_text);

        // Passes each change of the number field on to the listener, if one is set.
        PhoneNumberEditText.PhoneNumberChangeListener phoneChangeListener = new PhoneNumberEditText.PhoneNumberChangeListener() {
            @Override
            public void onPhoneNumberChanged(String phoneNumber) {
                if (viewListener != null)
                    viewListener.onPhoneNumberChanged(phoneNumber);
            }


        };
        this.phoneNumberField.setPhoneNumberChangeListener(phoneChangeListener);
        // Passes null when no model is set yet; onUpdate sets the country again from the model.
        this.phoneNumberField.setCountry(this.model!=null?this.model.getCountry():null);
        this.sendButton = findViewById(R.id.initial_send_button);

        // Runs UiUtils.checkConnection with true first, and calls onResendClicked only when that
        // returns true.
        this.sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PhoneNumberValidationLayout.this.getViewListener() != null) {
                    if(UiUtils.checkConnection(
                            PhoneNumberValidationLayout.this.getContext(),
                            true
                    )){;
                        PhoneNumberValidationLayout.this.getViewListener().onResendClicked();
                    }
                }
            }
        });

        this.codeEntryView = findViewById(R.id.validation_code_container);

        // Strips non-digits from inserted text. Each non-digit in the inserted range is replaced
        // everywhere in the source with a caret, and all carets are then removed. Returning null
        // keeps the input unchanged, which happens when only digits were inserted. Example:
        // pasting "12-34" replaces "-" and returns "1234".
        InputFilter nonDigitsFilter = new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend) {
                String resultingTxt = source.toString();
                boolean keepOriginal = true;
                String replacer = "^";

                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i))) {

                        resultingTxt = resultingTxt.replace("" + source.charAt(i), replacer);
                        keepOriginal = false;
                    }
                }

                if (!keepOriginal) {
                    return resultingTxt.toString().replace(replacer, "");
                } else {
                    return null;
                }
            }
        };

        this.validationCodeEditText = findViewById(R.id.validation_code_edittext);
        this.validationCodeEditText.setFilters(new InputFilter[]{nonDigitsFilter});
        // The phone input type brings up a numeric-style keyboard, and the filter still cleans
        // pasted text.
        this.validationCodeEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        this.validationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Validation fires when the field holds four characters and the last change
                // inserted one character (the final typed digit) or four (a pasted or set code).
                // Example: typing 1, 2, 3, 4 fires on the fourth key with count 1, while deleting
                // from five characters to four has count 0 and does not fire. onCodeChanged runs
                // before onValidateCode so the listener has the code first.
                if (getViewListener() != null && ((s.length() == 4) && (count == 1 || count == 4))){
                    getViewListener().onCodeChanged(s.toString());
                    getViewListener().onValidateCode();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        this.primaryActionButton = findViewById(R.id.validation_calling_timer_button);
        this.notifySupportButton = findViewById(R.id.validation_notify_support_button);
        // Hidden until showValidationMethod handles the NONE method.
        this.notifySupportButton.setVisibility(View.GONE);
        this.backButton = findViewById(R.id.validation_back_button);
        // Back returns to the phone pane. The button is disabled while a countdown runs, so this
        // cannot happen mid-countdown.
        this.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneNumberValidationLayout.this.showPhoneEntry();
            }
        });
    }

    /**
     * Starts a countdown from the status wait time in seconds, ticking once per second. While a
     * timer exists, further calls do nothing, so the labels and enabled state stay tied to the
     * running timer. Example: a wait time of 90 gives 90000 ms, and each tick labels the action
     * button with onTickMessage plus the remaining time formatted as a clock.
     */
    private void startCountdown(final PhoneValidationStatus validationStatus, final String onTickMessage, final String onFinishMessage) {
        if (PhoneNumberValidationLayout.this.countDownTimer == null) {
            PhoneNumberValidationLayout.this.countDownTimer = new CountDownTimer(validationStatus.getTimeToWait() * 1000, 1000 /* 1 sec tick */) {
                @Override
                public void onFinish() {
                    // On finish, both buttons get their normal labels and are re-enabled. The
                    // field is cleared so a later status can start a new timer.
                    primaryActionButton.setText(onFinishMessage);
                    backButton.setText(getContext().getString(R.string.registration_back_button_title));

                    primaryActionButton.setEnabled(true);
                    backButton.setEnabled(true);

                    PhoneNumberValidationLayout.this.countDownTimer = null;
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    primaryActionButton.setText(onTickMessage + " " + TextFormatUtils.formatClock(millisUntilFinished));
                    backButton.setText(getContext().getString(R.string.registration_bottom_back_button_title) + " " + TextFormatUtils.formatClock(millisUntilFinished));
                }
            };


            // disable button
            primaryActionButton.setEnabled(false);
            // Both buttons stay disabled until onFinish re-enables them.
            backButton.setEnabled(false);

            // start timer
            PhoneNumberValidationLayout.this.countDownTimer.start();
        }
    }

    /**
     * Fills the phone pane from the model. The description is always set; the country name, the
     * flag bitmap looked up by ISO code, and "+" plus the parent prefix are set only when a
     * country exists. Requires model to be non-null.
     */
    private void showCountry() {
        descriptionText.setText(getContext().getString(R.string.initial_validate_by_phone_number));

        if (model.getCountry() != null) {
            countryButton.setText(model.getCountry().getDisplayName());

            Bitmap thumbnail = UiUtils.getFlagBitmap(getContext(), model.getCountry().getIsoCode());

            new BitmapDrawable(getResources(), thumbnail);
            countryFlag.setVisibility(View.VISIBLE);
            countryFlag.setImageBitmap(thumbnail);
            countryCodeText.setText("+" + model.getCountry().getParentPrefix());
        }
    }

    /**
     * Sets up the code pane for the status's available method. It first fills the code field with
     * the model's getCountryCode value. Since setText reports the whole new text as inserted, a
     * four-character value there also meets the watcher's validation condition.
     */
    private void showValidationMethod(PhoneValidationStatus validationStatus) {
        this.validationCodeEditText.setText(this.model.getCountryCode());
        // The top bar shows the last used number in international format only when the status has
        // one; otherwise it keeps its previous text.
        if (validationStatus.getLastUsedPhoneNumber() != null) {
            topbarTitle.setText(UiUtils.formatPhoneInternational(validationStatus.getLastUsedPhoneNumber(), false));
        }

        // Visibility is reset first because an earlier NONE setup hides the action and back
        // buttons and shows the support button.
        primaryActionButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        notifySupportButton.setVisibility(View.GONE);

        // For SMS, the action button requests an SMS after the connection check. A non-zero wait
        // time starts the countdown with the blocked label; zero sets the normal labels and
        // enables both buttons.
        if (PhoneValidationMethod.SMS == validationStatus.getAvailableValidationMethod()) {
            descriptionText.setText(getContext().getString(R.string.account_validation_smsinstructions));

            primaryActionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhoneNumberValidationLayout.this.getViewListener() != null) {
                        if(UiUtils.checkConnection(
                                PhoneNumberValidationLayout.this.getContext(),
                                true
                        )){;
                            PhoneNumberValidationLayout.this.getViewListener().onRequestSms();
                        }
                    }
                }
            });

            if (validationStatus.getTimeToWait() != 0) {
                startCountdown(validationStatus, getContext().getString(R.string.account_validation_sms_blocked_button), getContext().getString(R.string.account_validation_sms_button));
            } else {
                primaryActionButton.setText(getContext().getString(R.string.account_validation_sms_button));
                backButton.setText(getContext().getString(R.string.registration_back_button_title));

                primaryActionButton.setEnabled(true);
                backButton.setEnabled(true);
            }
        } else {
            descriptionText.setText(getContext().getString(R.string.account_validation_validatecode));

            // IVR works like SMS but with call labels and onRequestIvr. A method other than SMS,
            // IVR or NONE only sets the description and keeps the previous button labels and click
            // handlers.
            if (PhoneValidationMethod.IVR == validationStatus.getAvailableValidationMethod()) {
                primaryActionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PhoneNumberValidationLayout.this.getViewListener() != null) {
                            if(UiUtils.checkConnection(
                                    PhoneNumberValidationLayout.this.getContext(),
                                    true
                            )){;
                                PhoneNumberValidationLayout.this.getViewListener().onRequestIvr();
                            }
                        }
                    }
                });

                if (validationStatus.getTimeToWait() != 0) {
                    // reset the description text
                    descriptionText.setText(getContext().getString(R.string.account_validation_smsinstructions));
                    startCountdown(validationStatus, getContext().getString(R.string.account_validation_call_blocked_button), getContext().getString(R.string.account_validation_call_button));
                } else {
                    primaryActionButton.setText(getContext().getString(R.string.account_validation_call_button));
                    backButton.setText(getContext().getString(R.string.registration_back_button_title));

                    primaryActionButton.setEnabled(true);
                    backButton.setEnabled(true);
                }
            } else if (PhoneValidationMethod.NONE == validationStatus.getAvailableValidationMethod()) {
                // For NONE, the action and back buttons give way to a support request button.
                primaryActionButton.setVisibility(View.GONE);
                notifySupportButton.setVisibility(View.VISIBLE);

                this.descriptionText.setText(this.getContext().getString(R.string.account_validation_validatecode));

                // The support button is enabled only while the stored flag
                // phone_validation_notify_support is false or absent.
                notifySupportButton.setEnabled(!AppStorage.getInstance().getClearableStandardPrefsAltStore().readBoolean("phone_validation_notify_support", false));

                notifySupportButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (PhoneNumberValidationLayout.this.getViewListener() != null) {
                            if(UiUtils.checkConnection(
                                    PhoneNumberValidationLayout.this.getContext(),
                                    true
                            )){;
                                // The request uses CRITICAL priority, the same support_summary
                                // string for every text field, and addLogs set to true.
                                BugPriority priority = BugPriority.CRITICAL;
                                String title = PhoneNumberValidationLayout.this.context.getString(R.string.support_summary);
                                String summary = PhoneNumberValidationLayout.this.context.getString(R.string.support_summary);
                                String stepsToReproduce = PhoneNumberValidationLayout.this.context.getString(R.string.support_summary);
                                String observedBehaviour = PhoneNumberValidationLayout.this.context.getString(R.string.support_summary);
                                String expectedBehaviour = PhoneNumberValidationLayout.this.context.getString(R.string.support_summary);
                                PhoneNumberValidationLayout.this.getViewListener().onContactSupport(priority, title, summary, stepsToReproduce, observedBehaviour, expectedBehaviour, true);

                            }
                        }
                    }
                });

                this.notifySupportButton.setText(this.getContext().getString(R.string.support_title));
                backButton.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onUpdate() {
        // Gives the model's country to the number field even when it is null. The country pane is
        // updated only for a non-null country.
        phoneNumberField.setCountry(this.model.getCountry());
        if (this.model.getCountry() != null) {
            countryFlag.setVisibility(View.VISIBLE);

            showCountry();
        }



        // Prefilled text is applied only when non-empty, so an empty model value keeps what the
        // user typed.
        if(!TextUtils.isEmpty(this.model.getDialCode())){
            phoneNumberField.setText(this.model.getDialCode());
        }

        if(!TextUtils.isEmpty(this.model.getCountryCode())){
            this.validationCodeEditText.setText(this.model.getCountryCode());
            // Puts the cursor after the prefilled code so further typing appends to it.
            this.validationCodeEditText.setSelection(this.model.getCountryCode().length());
        }


    }



    /**
     * Cancelling here stops onTick and onFinish from writing to a detached view's buttons.
     * Clearing the field lets a later startCountdown create a new timer.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public Button getNotifySupportButton() {
        return notifySupportButton;
    }

    public String getPhoneNumber(){
        return this.phoneNumberField.getPhoneNumber();
    }

    public String getPhoneNumberWithCountryCode(){
        return this.phoneNumberField.getPhoneNumberWithCountryCode();
    }


    public TextView getTopbarTitle() {
        return topbarTitle;
    }

    public EditText getValidationCodeEditText() {
        return validationCodeEditText;
    }

    public PhoneValidationListener getViewListener() {
        return viewListener;
    }

    /**
     * Switches to the phone pane and refreshes the country display, which needs the model to be
     * set.
     */
    public void showPhoneEntry() {
        this.codeEntryView.setVisibility(View.GONE);
        this.phoneEntryView.setVisibility(View.VISIBLE);

        this.isPhoneEntryVisible = true;


        showCountry();
    }

    /**
     * Switches to the code pane and sets it up for the given status, which must be non-null.
     */
    public void showCodeEntry(PhoneValidationStatus validationStatus) {
        this.phoneEntryView.setVisibility(View.GONE);
        this.isPhoneEntryVisible = false;

        this.codeEntryView.setVisibility(View.VISIBLE);

        showValidationMethod(validationStatus);
    }

    /**
     * Uses the number field's own validation.
     */
    public boolean isPhoneNumberValid(){
        return this.phoneNumberField.validatePhoneNumber();
    }

    public void setModel(CountryView model) {
        this.model = model;
    }

    public void setPhoneNumber(String phoneNumber){
        phoneNumberField.setText(phoneNumber);
    }

    public void setViewListener(PhoneValidationListener countryListener) {
        this.viewListener = countryListener;
    }


}

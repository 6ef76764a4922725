package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.views.ListItemState;
import com.velvevel.talk.utils.InputUtils;
import com.velvevel.talk.utils.PasswordStrengthChecker;
import com.velvevel.talk.utils.TextFormatUtils;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registration form bound to a shared ListItemState. Each edit copies the field text into the
 * model. The model's boolean flags hold the errors set by the show*Error methods until that
 * field's text changes. Watchers and touch handlers use the model and the listener without null
 * checks, so setModel and setViewListener must be called before the user can type or tap.
 */
public class RegistrationLayout extends BaseLayout implements View.OnFocusChangeListener {

    public interface RegistrationListener {
        /**
         * A method that is used to notify the listener that one has pressed outside a certain view component.
         */
        void onOutsideTouch();

        /**
         * A method that is used to notify the listener that user wants to check whether or not a specified username is valid.
         *
         * @param hasFocus, is a boolean that indicates whether the tracked view component still has focus or not.
         */
        void onUsernameCheck(boolean hasFocus, String username);

        /**
         * A method that is used to notify the listener that the user wants to send the registration form.
         */
        void onSubmit();

        /**
         * A method that is used to notify the listener that one has requested a new captcha.
         */
        void onRefreshCaptcha();

    }

    // -----------------------------------------Class Attributes-------------------------------------------

    private static final CharsetEncoder asciiEncoder =
            Charset.forName("US-ASCII").newEncoder();

    private Context context;
    private ListItemState model;
    private RegistrationListener listener;

    private EditText emailField;
    private TextView emailError;
    private FrameLayout emailPlaceholder;

    private EditText usernameField;
    private TextView usernameError;

    private EditText passwordField;
    private TextView passwordError;
    private LinearLayout passwordStrengthBar;
    private View[] strengthIndicators;

    private EditText confirmPasswordField;
    private TextView confirmPasswordError;

    private ViewGroup captchaContainer;
    private FormFieldView captchaHolder;

    private Button submitButton;
    private View focusTarget;

    /**
     * True only while the submit button runs revalidateAll. It makes empty fields validate, and it
     * suppresses the email valid mark and the username lookup that a blur would otherwise trigger.
     */
    private boolean submitting = false;

    // ------------------------------------------Constructors----------------------------------------------

    /**
     *  A method that is used to construct the RegistrationLayout instance.
     *
     * @param context, is the Context instance that will be used for this whole activity
     * @param attrs,   is the list of attributes that can be eventually mapped on the registration layout.
     */
    public RegistrationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // -------------------------------------------Methods Area---------------------------------------------

    /**
     * A method that is used to update the password strength score and inform the user about how difficulty the password is.
     *
     * @param password, the password string text.
     */
    private void updatePasswordStrength(String password) {

        //Before modifying the XML background drawable, we will store its original padding in order to apply it later
        //Otherwise, due to the fact that we are changing the initial drawable, we will get padding problems
        final int paddingBottom = passwordField.getPaddingBottom();
        final int paddingLeft = passwordField.getPaddingLeft();
        final int paddingTop = passwordField.getPaddingTop();
        final int paddingRight = passwordField.getPaddingRight();

        // Empty text hides the bar and restores the normal field background. Otherwise the score,
        // 0 to 4, picks how many of the four indicators are filled. A score outside 0..4 leaves
        // the indicators and label unchanged but still shows the bar.
        if(!password.equals("")) {
            switch (PasswordStrengthChecker.measureScore(password)) {
                case 0:
                case 1:
                    //Checking whether we have an RTL text
                    if (!TextFormatUtils.isArabicText(passwordField.getText().toString())) {
                        // Arabic text fills from index 3 downward, mirroring the bar. For example,
                        // score 2 colours indicators 0 and 1 for Latin text but 3 and 2 for Arabic
                        // text.
                        strengthIndicators[0].setBackgroundResource(R.drawable.seekbar_color_e45838);
                        for (int i = 1; i <= 3; i++) {
                            strengthIndicators[i].setBackgroundResource(R.drawable.seekbar_color_e2e4e7);
                        }
                    } else {
                        strengthIndicators[3].setBackgroundResource(R.drawable.seekbar_color_e45838);
                        for (int i = 2; i >= 0; i--) {
                            strengthIndicators[i].setBackgroundResource(R.drawable.seekbar_color_e2e4e7);
                        }
                    }
                    passwordError.setText(getResources().getString(R.string.message_password_strength_very_weak));
                    passwordError.setTextColor(getResources().getColor(R.color.message_weak_password));
                    break;

                case 2:
                    //Checking whether we have an RTL text
                    if (!TextFormatUtils.isArabicText(passwordField.getText().toString())) {
                        strengthIndicators[0].setBackgroundResource(R.drawable.seekbar_color_f4d244);
                        strengthIndicators[1].setBackgroundResource(R.drawable.seekbar_color_f4d244);
                        for (int i = 2; i <= 3; i++) {
                            strengthIndicators[i].setBackgroundResource(R.drawable.seekbar_color_e2e4e7);
                        }
                    } else {
                        strengthIndicators[3].setBackgroundResource(R.drawable.seekbar_color_f4d244);
                        strengthIndicators[2].setBackgroundResource(R.drawable.seekbar_color_f4d244);
                        for (int i = 1; i >= 0; i--) {
                            strengthIndicators[i].setBackgroundResource(R.drawable.seekbar_color_e2e4e7);
                        }
                    }
                    passwordError.setText(getResources().getString(R.string.message_password_strength_weak));
                    passwordError.setTextColor(getResources().getColor(R.color.message_acceptable_password));
                    break;

                case 3:
                    //Checking whether we have an RTL text
                    if (!TextFormatUtils.isArabicText(passwordField.getText().toString())) {
                        strengthIndicators[3].setBackgroundResource(R.drawable.seekbar_color_e2e4e7);
                        for (int i = 0; i <= 2; i++) {
                            strengthIndicators[i].setBackgroundResource(R.drawable.seekbar_color_96d556);
                        }
                    } else {
                        strengthIndicators[0].setBackgroundResource(R.drawable.seekbar_color_e2e4e7);
                        for (int i = 3; i >= 1; i--) {
                            strengthIndicators[i].setBackgroundResource(R.drawable.seekbar_color_96d556);
                        }
                    }
                    passwordError.setText(getResources().getString(R.string.message_password_strength_good));
                    passwordError.setTextColor(getResources().getColor(R.color.message_strong_password));
                    break;

                case 4:
                    // Score 4 fills all four indicators, so no direction check is needed.
                    strengthIndicators[0].setBackgroundResource(R.drawable.seekbar_color_01cd64);
                    strengthIndicators[1].setBackgroundResource(R.drawable.seekbar_color_01cd64);
                    strengthIndicators[2].setBackgroundResource(R.drawable.seekbar_color_01cd64);
                    strengthIndicators[3].setBackgroundResource(R.drawable.seekbar_color_01cd64);
                    passwordError.setText(getResources().getString(R.string.message_password_strength_excellent));
                    passwordError.setTextColor(getResources().getColor(R.color.message_valid_password));
                    break;
            }

            // The background swap and padding restore are posted, so they run after the current
            // text callback has returned; both posted paths put back the same captured padding.
            passwordField.post(new Runnable() {
                @Override
                public void run() {
                    passwordField.setBackgroundResource(0);
                    passwordStrengthBar.setVisibility(VISIBLE);
                    passwordField.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                }
            });
        } else {
            passwordField.post(new Runnable() {
                @Override
                public void run() {
                    passwordStrengthBar.setVisibility(GONE);

                    passwordField.setBackground(getResources().getDrawable(R.drawable.landing_register_edit_text));
                    passwordError.setText("");

                    passwordField.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            });
        }
    }

    /**
     * A method that specifies that the given form field is invalid.
     *
     * @param field,     is the EditText instance that represents the form field.
     * @param fieldview, is the TextView instance related to tha specified EditText.
     * @param errorText, is the text to display when invalid field.
     */
    private void showError(final EditText field, final TextView fieldview, String errorText) {

        final int paddingBottom = field.getPaddingBottom();
        final int paddingLeft = field.getPaddingLeft();
        final int paddingTop = field.getPaddingTop();
        final int paddingRight = field.getPaddingRight();

        field.setBackgroundResource(R.drawable.landing_register_invalid_edittext);
        // Removing compound drawables drops any check mark left by setFieldValid.
        field.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // Setting a background applies the drawable's own padding, so the values captured above
        // are put back.
        field.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        field.setTextColor(getResources().getColor(R.color.message_weak_password));
        fieldview.setVisibility(VISIBLE);

        // A null errorText keeps whatever message the view already holds; the blur handler relies
        // on this to reshow a stored error.
        if (errorText != null) {
            fieldview.setText(errorText);
        }
    }

    /**
     * A method that resets the given form field to its initial state.
     *
     * @param field,     is the EditText instance that represents the form field.
     * @param fieldview, is the TextView instance related to tha specified EditText.
     */
    private void resetField(final EditText field, final TextView fieldview) {
        final int paddingBottom = field.getPaddingBottom();
        final int paddingLeft = field.getPaddingLeft();
        final int paddingTop = field.getPaddingTop();
        final int paddingRight = field.getPaddingRight();

        // Only the background swap is posted; the text colour and hidden message change at once.
        // Padding is captured before posting, so it reflects the field as it is now.
        field.post(new Runnable() {
            @Override
            public void run() {
                field.setBackgroundResource(R.drawable.landing_register_edit_text);
                field.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                field.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        });

        field.setTextColor(Color.BLACK);
        // INVISIBLE rather than GONE keeps the message's space, so the form does not shift when
        // errors come and go.
        fieldview.setVisibility(INVISIBLE);
    }

    /**
     * A method that specifies that the given form field is valid.
     *
     * @param field,     is the EditText instance that represents the form field.
     * @param fieldview, is the TextView instance related to tha specified EditText.
     */
    private void setFieldValid(EditText field, TextView fieldview) {
        final int paddingBottom = field.getPaddingBottom();
        final int paddingLeft = field.getPaddingLeft();
        final int paddingTop = field.getPaddingTop();
        final int paddingRight = field.getPaddingRight();

        field.setBackgroundResource(R.drawable.landing_register_valid_edittext);

        field.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        field.setTextColor(Color.BLACK);

        //Handling RTL Layouts
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // The check mark goes on the trailing edge: the left side under an RTL default locale,
            // the right side otherwise. It follows the locale, not the typed text.
            field.setCompoundDrawablesWithIntrinsicBounds
                    (ContextCompat.getDrawable(context, R.drawable.check_mark),
                            null, null, null);
        } else {
            field.setCompoundDrawablesWithIntrinsicBounds
                    (null, null,
                            ContextCompat.getDrawable(context, R.drawable.check_mark),
                            null);
        }

        fieldview.setText("");
        fieldview.setVisibility(INVISIBLE);

    }

    /**
     * A method that specifies that the given email field is invalid.
     *
     * @param errorText, is the text to display when invalid field.
     */
    public void showEmailError(String errorText) {
        showError(emailField, emailError, errorText);
        // The flag survives until the email text changes, so a later blur reshows this error
        // instead of revalidating the address.
        model.setExpanded(true);
    }

    /**
     * A method that specifies that the given email field is valid.
     */
    public void setEmailValid() {
        setFieldValid(emailField, emailError);
    }

    /**
     * A method that specifies that the given password field is invalid.
     *
     * @param errorText, is the text to display when invalid field.
     */
    public void showPasswordError(String errorText) {
        // The strength label and the password error share one TextView, so the bar is hidden
        // before the error replaces the strength text.
        passwordStrengthBar.setVisibility(GONE);
        showError(passwordField, passwordError, errorText);
        // Either password watcher clears this flag, so editing the password or the confirmation
        // dismisses it.
        model.setPending(true);
    }

    /**
     * A method that specifies that the given username field is invalid.
     *
     * @param errorText, is the text to display when invalid field.
     */
    public void showUsernameError(String errorText) {
        showError(usernameField, usernameError, errorText);
        model.setSelected(true);
    }

    /**
     * A method that specifies that the given username field is valid.
     */
    public void setUsernameValid() {
        setFieldValid(usernameField, usernameError);
    }

    public FormFieldView getCaptchaHolder() {
        return captchaHolder;
    }

    /**
     * A method that updates the captcha image in the registration form.
     *
     * @param image, is the Bitmap instance that represent the captcha image.
     */
    public void setCaptchaImage(Bitmap image) {
        captchaHolder.setImage(image);
        captchaContainer.setVisibility(VISIBLE);
    }

    /**
     * A method that prefill all of the fields with certain predefined values.
     */
    public void prefillFields() {
        // A prefilled address is marked valid at once. If the username is still empty and
        // unfocused, focus moves there and the email blur handler is run by hand. setText has
        // already copied the text into the model id, so id equals the prefilled text and the field
        // stays valid.
        if (model.getText() != null) {
            emailField.setText(model.getText());
            setEmailValid();
            if (!usernameField.isFocused() && TextUtils.isEmpty(usernameField.getText())) {
                usernameField.requestFocus();
                onFocusChange(emailField, false);
            }
        } else {
            emailField.requestFocus();
        }
    }

    /**
     * A method that specifies that the given confirm password field is invalid.
     *
     * @param errorText, is the text to display when invalid field.
     */
    public void showConfirmError(String errorText) {
        showError(confirmPasswordField, confirmPasswordError, errorText);
        model.setBusy(true);
    }

    /**
     * A method that is used to update the shared instance of the underlying model that is used in the register form.
     *
     * @param model, is the ListItemState instance that holds the state of the registration form.
     */
    public void setModel(ListItemState model) {
        this.model = model;
    }

    /**
     * A method that is used to set the listener interface for this form.
     *
     * @param listener, is the RegistrationListener instance to set.
     */
    public void setViewListener(RegistrationListener listener) {
        this.listener = listener;
    }

    // ---------------------------------------------View Methods---------------------------------------------

    /**
     * A method that modifies the given view, in such a way that when one touches outside or somewhere else in the screen
     * the keyboard should be closed and all EditText instance will lose focus.
     *
     * @param view, is the view to set the touch listener on.
     */
    public void setupCloseKeyboardOnTapOutside(View view) {
        // EditTexts get no handler, so tapping a field still focuses it. The submit button,
        // informative_screen and email_layout are skipped too, but children of skipped containers
        // are still visited.
        if (!(view instanceof EditText)) {
            if (view.getId() != R.id.email_submit &&
                    view.getId() != R.id.informative_screen &&
                    view.getId() != R.id.email_layout) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        //If we detected that user pressed the down button, this means that is planning to lose focus or close the keyboard.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Runs on every touch-down. Returning false lets the touched view
                            // still handle the event.
                            listener.onOutsideTouch();
                            focusTarget.requestFocus();
                        }
                        return false;
                    }
                });
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recursion covers the whole subtree, so views added later get no handler.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                //Recursive call
                setupCloseKeyboardOnTapOutside(innerView);
            }
        }
    }


    // ----------------------------------------Overrided Methods---------------------------------------------

    /**
     * A method that is called when the view's inflation is finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The handlers read the listener only when touched, so it just has to be set before the
        // first tap.
        setupCloseKeyboardOnTapOutside(this);
        // Outside taps move focus here, which takes focus off the edited field and runs its blur
        // validation.
        focusTarget = findViewById(R.id.dummy_view);

        captchaContainer = findViewById(R.id.password_captcha);
        captchaHolder = new FormFieldView(captchaContainer, true);

        captchaHolder.setActionListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //At this point we will ask for refreshing the captcha.
                listener.onRefreshCaptcha();
            }
        });

        submitButton = findViewById(R.id.email_submit);
        submitButton.setOnClickListener(v -> {
            //Closing the keyboard
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before validation runs.
            imm.hideSoftInputFromWindow(RegistrationLayout.this.getWindowToken(), 0);

            //Performing registration
            submitting = true;
            // The flag is cleared before onSubmit, so any focus changes the listener causes are
            // validated as ordinary blurs.
            revalidateAll();
            submitting = false;
            listener.onSubmit();
        });

        emailField = findViewById(R.id.email);
        emailField.setOnFocusChangeListener(this);
        emailField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The model id always mirrors the field; the blur handler compares it with the
                // prefilled address.
                model.setId(s.toString());

                //The text changed, so the error flag is cleared
                model.setExpanded(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The email_layout placeholder overlays the field only while it is empty;
                // bringToFront keeps it above the EditText.
                if (s.length() > 0) {
                    emailPlaceholder.setVisibility(GONE);
                } else {
                    emailPlaceholder.setVisibility(VISIBLE);
                    emailPlaceholder.bringToFront();
                }
            }
        });

        emailError = findViewById(R.id.email_invalid_feedback);

        usernameField = findViewById(R.id.welcome_username);
        usernameField.setOnFocusChangeListener(this);
        usernameField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                model.setSubtitle(s.toString());

                //The text changed, so the error flag is cleared
                model.setSelected(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        usernameError = findViewById(R.id.welcome_username_invalid_feedback);

        passwordField = findViewById(R.id.password);
        passwordField.setOnFocusChangeListener(this);
        passwordField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                model.setIconUrl(s.toString());

                //The text changed, so the password error flags are cleared
                model.setPending(false);
                model.setBusy(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strength is recomputed on every keystroke, before afterTextChanged copies the
                // text into the model.
                updatePasswordStrength(s.toString());
            }
        });

        passwordError = findViewById(R.id.password_invalid_feedback);
        passwordStrengthBar = findViewById(R.id.pwd_strength_bar);
        strengthIndicators = new View[4];
        for (int i = 0; i < 4; i++) {
            // Indicators are looked up by name, so the layout must define pwd_strength_1 to
            // pwd_strength_4. Index i holds pwd_strength_(i+1).
            strengthIndicators[i] = findViewById(getResources().getIdentifier("pwd_strength_" + (i + 1), "id", context.getPackageName()));
        }

        confirmPasswordField = findViewById(R.id.password_confirm);
        confirmPasswordField.setOnFocusChangeListener(this);
        confirmPasswordField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                //The text changed, so the password error flags are cleared
                model.setPending(false);
                model.setBusy(false);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        confirmPasswordError = findViewById(R.id.password_confirm_invalid_feedback);

        emailPlaceholder = findViewById(R.id.email_layout);
        // The placeholder starts visible because the watcher only updates it when the text
        // changes.
        emailPlaceholder.setVisibility(VISIBLE);
        emailPlaceholder.bringToFront();

        TextView learn = findViewById(R.id.learn_title);
        learn.setText(context.getString(R.string.label_welcome_learn_message));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Blur validates the field and focus resets it. Every path casts v to EditText, so only
        // the four form fields may use this listener.
        if (!hasFocus) {

            //Empty fields are not validated, unless the form is being submitted
            if (!submitting && ((EditText) (v)).getText().toString().trim().length() == 0) {
                //A cleared password field also resets the confirm password field
                if (v.getId() == R.id.password) {
                    resetField(confirmPasswordField, confirmPasswordError);
                }
                //In any case we return immediately to avoid any further check
                return;
            } else {
                //If the user input is not empty we will check whether or not the input is valid.

                switch (v.getId()) {
                    // Checks run in order: the stored error flag first, reshown without a new
                    // message, then the format, then the valid mark. While submitting, a
                    // well-formed address gets no mark. With a prefilled address, the mark appears
                    // only while the field still equals it.
                    case R.id.email:
                        if (model.isExpanded()) {
                            showEmailError(null);
                        } else if (!InputUtils.isValidInput(((EditText) (v)).getText().toString())) {
                            showEmailError(context.getString(R.string.err_field_email_address));
                        } else if (!submitting) {
                            //At this point we should check whether the email was changed or not
                            if (model.getText() != null) {
                                if (model.getText().equals(model.getId())) {
                                    setEmailValid();
                                }
                            } else {
                                setEmailValid();
                            }
                        }
                        break;

                    case R.id.welcome_username:
                        String inputString = ((EditText) (v)).getText().toString();

                        //A username that matches the stored one is accepted without further checks
                        if (!model.isSelected() && model.getBadge() != null && model.getBadge().equals(inputString)) {
                            // A username equal to the stored one, with no error flag set, is
                            // accepted without the length or character checks.
                            setUsernameValid();
                        } else if (model.isSelected()) {
                            // The error flag reshows the message already in the error view.
                            showUsernameError(null);
                        } else {

                            //At this point we shall check the username string compliance.
                            String username_compliance = "";

                            //Starting the username requirements check ...
                            if (inputString.trim().length() == 0) {
                                //Username is empty
                                username_compliance = getResources().getString(R.string.err_empty_username);
                            } else if (inputString.trim().length() < 6) {
                                //Username is too short
                                username_compliance = getResources().getString(R.string.err_short_username);
                            } else if (inputString.trim().length() > 32) {
                                //Username is too long
                                username_compliance = getResources().getString(R.string.err_long_username);
                            } else if (!asciiEncoder.canEncode(inputString)) {
                                //Username contains not Latin character
                                username_compliance = getResources().getString(R.string.err_non_latin_username);
                            } else {
                                // Only reached with a trimmed length of 6 to 32 and all-ASCII
                                // text, so isLetter and isDigit below mean ASCII letters and
                                // digits. The loop runs only if the regex finds a non-alphanumeric
                                // character.
                                Pattern pt = Pattern.compile("[^a-zA-Z0-9]");
                                Matcher m = pt.matcher(inputString);

                                if (m.find()) {
                                    //Username contains some non alphabetic and non numeric characters
                                    for (int i = 0; i < inputString.length(); i++) {
                                        if (!Character.isLetter(inputString.charAt(i))
                                                && !Character.isDigit(inputString.charAt(i))) {
                                            // '-', '_' and '.' are allowed anywhere except the
                                            // last position. For example, "john.doe" passes,
                                            // "johndoe." gets err_unstarting_symbol and "john doe"
                                            // gets err_non_latin_username. Only the length checks
                                            // trim, so "johnny " also fails as non-Latin.
                                            if ((inputString.charAt(i) == '-' || inputString.charAt(i) == '_' || inputString.charAt(i) == '.')) {
                                                //The only non alphabetic and non numeric characters allowed are ('-' , '.' and '_')
                                                if (i == inputString.length() - 1) {
                                                    //Thus, we need to validate that they are not place in the end (i.e: John.)
                                                    username_compliance = getResources().getString(R.string.err_unstarting_symbol);
                                                    break;
                                                }
                                            } else {
                                                username_compliance = getResources().getString(R.string.err_non_latin_username);
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Runs after the loop and overwrites its message, so "1john."
                                // reports err_start_letter_username. charAt(0) cannot fail because
                                // the untrimmed text has at least 6 characters. A leading space
                                // also fails here.
                                if (!Character.isLetter(inputString.charAt(0))) {
                                    //Username is starting with a non alphabetic character (i.e: 1John)
                                    username_compliance = getResources().getString(R.string.err_start_letter_username);
                                }
                            }

                            // All local checks passed, so the lookup is left to the listener, and
                            // hasFocus is always false here. The lookup is skipped while
                            // submitting.
                            if (!username_compliance.equals("")) {
                                showUsernameError(username_compliance);
                            } else if (!submitting) {
                                //Asking the listener to check the username
                                listener.onUsernameCheck(hasFocus, usernameField.getText().toString());
                            }
                        }
                        break;

                    case R.id.password:
                        // The length is untrimmed, unlike the username. While submitting, an empty
                        // password reaches this check and gets the short message.
                        if (passwordField.getText().length() < 6) {
                            //Password length is invalid
                            showPasswordError(getResources().getString(R.string.err_short_password));
                        }
                        // The confirmation is compared only when it has text, so blurring the
                        // password never flags an empty confirmation.
                        if (!confirmPasswordField.getText().toString().equals("")) {
                            //At this point we should compare the password fields
                            if (!confirmPasswordField.getText().toString().equals(passwordField.getText().toString())) {
                                //Password and Confirm Password Invalid
                                showConfirmError(getResources().getString(R.string.err_misspelling_password));
                            } else if (confirmPasswordField.getText().toString().equals(passwordField.getText().toString())) {
                                //Password and Confirm Password are the same and Valid
                                setFieldValid(confirmPasswordField, confirmPasswordError);
                            }
                        }
                        break;

                    // Compares when either field has text. An empty confirmation against a filled
                    // password, reachable only while submitting, shows the mismatch error. Two
                    // empty fields are left untouched.
                    case R.id.password_confirm:
                        //At this point we should compare the password fields
                        if (!confirmPasswordField.getText().toString().equals("") || !passwordField.getText().toString().equals("")) {
                            //At this point we should compare the password fields
                            if (!confirmPasswordField.getText().toString().equals(passwordField.getText().toString())) {
                                //Password and Confirm Password Invalid
                                showConfirmError(getResources().getString(R.string.err_misspelling_password));
                            } else if (confirmPasswordField.getText().toString().equals(passwordField.getText().toString())) {
                                //Password and Confirm Password are the same and Valid
                                setFieldValid(confirmPasswordField, confirmPasswordError);
                            }
                        }
                        break;
                }
            }

        } else {
            //At this stage the field gained focus, so we will reset it to its initial state
            switch (v.getId()) {
                case R.id.email:
                    resetField(emailField, emailError);
                    break;

                case R.id.welcome_username:
                    resetField(usernameField, usernameError);
                    break;

                // No resetField here: recolouring and redrawing the strength bar replaces any
                // error text in the shared label.
                case R.id.password:
                    passwordField.setTextColor(Color.BLACK);
                    updatePasswordStrength(passwordField.getText().toString());
                    break;

                case R.id.password_confirm:
                    resetField(confirmPasswordField, confirmPasswordError);
                    break;
            }
            //Showing the keyboard for the focused field
            InputMethodManager keyboard = (InputMethodManager)
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE));

            if (keyboard != null) {
                keyboard.showSoftInput(v, 0);
            }
        }
    }

    /**
     * A method that is used for validation purposes.
     */
    public void revalidateAll() {
        // Order matters: the password blur can already mark the confirmation, and the confirmation
        // check that follows decides its final state.
        onFocusChange(emailField, false);
        onFocusChange(usernameField, false);
        onFocusChange(passwordField, false);
        onFocusChange(confirmPasswordField, false);
    }

}

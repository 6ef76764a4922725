/*
 * Login form with id and password fields, login and register buttons, sign-up and reset-password
 * links, a back button and a show-password checkbox. onFinishInflate finds the children and sets
 * this layout as their click listener. onClick routes every tap by view id to the
 * LoginViewListener, which has to be set before any tap because no null check guards it. The id
 * field also gets a watcher that strips spaces, and the checkbox switches the password field
 * between hidden and visible input types.
 */
package com.velvevel.talk.views.login;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FontManager;
import com.velvevel.talk.utils.UiUtils;

/**
 * View for login
 */
public class LoginMainLayout extends RelativeLayout implements View.OnClickListener {

    private TextView loginButton;
    private TextView registerButton;

    private CheckBox showPasswordCheck;

    private TextView signUpLink;
    private TextView resetPasswordLink;
    private TextView noticeText;

    private EditText passwordInput;
    private EditText idInput;

    private Button backButton;

    private LoginViewListener viewListener;

    public LoginMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResetLinkVisible(boolean visible) {
        // Passing true sets the link to GONE, and false sets it to VISIBLE.
        resetPasswordLink.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Changes the two inputs and both buttons together; the links, back button and checkbox keep
     * their state.
     */
    public void setInputsEnabled(boolean enabled) {
        idInput.setEnabled(enabled);
        passwordInput.setEnabled(enabled);
        loginButton.setEnabled(enabled);
        registerButton.setEnabled(enabled);
    }

    public void setPasswordText(String text) {
        passwordInput.setText(text);
    }

    public void setIdText(String text) {
        idInput.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_login:
                // Both conditions must hold; isValidInput returns true, so the connection check
                // decides. The id and password are sent untrimmed.
                if ((UiUtils.checkConnection(getContext(), true) && isValidInput())) {
                    viewListener.onLoginClicked(idInput.getText().toString(), passwordInput.getText().toString());
                }
                break;
            case R.id.button_register:
                if (UiUtils.checkConnection(getContext(), true)) {
                    viewListener.onRegisterClicked();
                }
                break;
            case R.id.link_signup:
                viewListener.onSignUpClicked();
                break;
            case R.id.link_reset_password:
                viewListener.onResetPasswordClicked();
                break;
            case R.id.back_button:
                viewListener.onBackClicked();
                break;
        }
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher noSpaceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removes every space character, for example "ab c" becomes "abc". Setting the text
            // fires this watcher again, but by then the text already equals its cleared form, so
            // the equality check stops the loop.
            String clearedInput = s.toString().replaceAll(" ", "");
            if (!s.toString().equals(clearedInput)) {
                idInput.setText(clearedInput);
                // Puts the cursor at the end of the cleaned text after the text is replaced.
                idInput.setSelection(clearedInput.length());
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loginButton = findViewById(R.id.button_login);
        loginButton.setOnClickListener(this);
        // The login button starts disabled; within this class only setInputsEnabled(true) enables
        // it.
        loginButton.setEnabled(false);
        registerButton = findViewById(R.id.button_register);
        registerButton.setOnClickListener(this);

        noticeText = findViewById(R.id.text_notice);
        // The notice is shown only on tablets.
        noticeText.setVisibility(DeviceUtils.isTablet(getContext()) ? VISIBLE : GONE);

        signUpLink = findViewById(R.id.link_signup);
        signUpLink.setOnClickListener(this);
        // OR-ing in the underline flag keeps the paint's other flags.
        signUpLink.setPaintFlags(signUpLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        resetPasswordLink = findViewById(R.id.link_reset_password);
        resetPasswordLink.setOnClickListener(this);
        resetPasswordLink.setPaintFlags(resetPasswordLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        idInput = findViewById(R.id.login_input_id);
        idInput.addTextChangedListener(inputWatcher);
        idInput.addTextChangedListener(noSpaceWatcher);

        passwordInput = findViewById(R.id.login_input_password);
        passwordInput.addTextChangedListener(inputWatcher);

        showPasswordCheck = findViewById(R.id.show_password);
        // onClick has no case for this id, so a tap does nothing there; the password toggle comes
        // from the checked-change listener below.
        showPasswordCheck.setOnClickListener(this);
        showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked shows the password as plain text; unchecked masks it again.
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can replace the field's font, so the medium font is
                // applied again, and the cursor is put back at the end of the text.
                passwordInput.setTypeface(FontManager.getMedium());
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
    }

    /**
     * Set the view listener for all layout events
     *
     * @param l View listener
     */
    public void setViewListener(LoginViewListener l) {
        viewListener = l;
    }

    /**
     * Accepts any input.
     */
    public boolean isValidInput() {
        return true;
    }

    /**
     * Interface to be used as a listener for view events
     */
    public interface LoginViewListener {
        void onSignUpClicked();
        /**
         * Receives the raw text of both fields as typed, with no trimming.
         */
        void onLoginClicked(String id,String password);
        void onRegisterClicked();
        void onResetPasswordClicked();
        void onBackClicked();
    }

}

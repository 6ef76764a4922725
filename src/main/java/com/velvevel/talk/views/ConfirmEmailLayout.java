/*
 * Hosts the email confirmation form, with an email field, submit, resend and change-email actions,
 * an optional captcha and an error area, and forwards each user action to one
 * ConfirmEmailListener. onFinishInflate binds the child views and wires their clicks, so the
 * setters and show methods work only after inflation has finished. A touch listener installed
 * across the view tree uses the stored start Y and a scrolling flag to tell taps from drags. On a
 * tap it moves focus off the email field and reports the field's text. Login-flow mode chooses the
 * description texts and decides whether showError may touch the error container.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.WoowTextInputLayout;

public class ConfirmEmailLayout extends RelativeLayout {

    // Helpers
    private Context context;
    //Views
    private ConfirmEmailLayout.ConfirmEmailListener viewListener;
    private Button submitButton;
    private TextView changeEmailTextView;
    private TextView primaryTextView, secondaryTextView;
    private ScrollView scrollView;
    private Button resendButton;
    private EditText emailEditText;
    private WoowTextInputLayout emailInputLayout;
    private ViewGroup captchaContainer;
    private FormFieldView captchaHolder;
    private ViewGroup errorContainer;
    /**
     * Vertical distance in pixels between the down and a move event beyond which the gesture
     * counts as a scroll. A down at Y 100 and a move to 112 differ by 12 and mark scrolling; a
     * move to 95 differs by 5 and does not.
     */
    private float touchSlop = 10;
    private float touchStartY;
    private View focusView;

    //Controls
    private boolean scrolling;
    /**
     * Chosen through setLoginScreenFlow. While true, showError leaves the error container's
     * visibility alone.
     */
    private boolean loginScreenFlow;

    public ConfirmEmailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public interface ConfirmEmailListener {
        void onSubmitClicked(String email);

        void onChangeEmailClicked();

        void onCaptchaActionClicked();

        void onResendClicked();

        void onTapOutside(String text);
    }

    public FormFieldView getCaptchaHolder() {
        return captchaHolder;
    }

    public void showCaptcha(Bitmap captchaBitmap) {
        captchaHolder.setImage(captchaBitmap);
        captchaContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The error text always goes on the input layout. Outside the login flow, a true flag shows
     * the error container and false hides it.
     */
    public void showError(String error, boolean hidePhoneNumberTakenIcon) {
        emailInputLayout.setError(error);
        if (!loginScreenFlow) {
            errorContainer.setVisibility(hidePhoneNumberTakenIcon ? View.VISIBLE : View.GONE);
        }
    }

    public void clearError() {
        errorContainer.setVisibility(View.GONE);
        emailInputLayout.setError(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //Initialize all the views by id
        submitButton = (Button) findViewById(R.id.btnSubmit);
        changeEmailTextView = (TextView) findViewById(R.id.txtChangeEmail);
        primaryTextView = (TextView) findViewById(R.id.txtEmailDescPrimary);
        secondaryTextView  = (TextView) findViewById(R.id.txtEmailDescSecondary);
        focusView = findViewById(R.id.focus_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view_settings);

        resendButton = (Button) findViewById(R.id.btnResend);
        resendButton.setTransformationMethod(null);
        Typeface customBold = Typeface.defaultFromStyle(Typeface.NORMAL);
        resendButton.setTypeface(customBold);

        resendButton.setText(context.getString(R.string.confirm_email_resend_email));

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onResendClicked();
            }
        });

        emailEditText = (EditText) findViewById(R.id.confirmEmailValueTextView);
        emailInputLayout = (WoowTextInputLayout) findViewById(R.id.inputLayoutEdit);

        captchaContainer = (ViewGroup) findViewById(R.id.captchaContainer);
        // Wraps the captcha container in a FormFieldView whose action forwards to
        // onCaptchaActionClicked. showCaptcha later fills its image and reveals the container.
        captchaHolder = new FormFieldView(captchaContainer, false);
        captchaHolder.setActionListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onCaptchaActionClicked();
            }
        });

        errorContainer = (ViewGroup) findViewById(R.id.errorContainer);
        // Starts hidden; only showError, outside the login flow, can make it visible again.
        errorContainer.setVisibility(View.GONE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onSubmitClicked(emailEditText.getText().toString());

            }
        });

        changeEmailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onChangeEmailClicked();

            }
        });

        emailEditText.requestFocus();

        // Catch all global touch events for this layout
        setupCloseKeyboardOnTapOutside(this);
    }

    /**
     * Must run after inflation because the text views are bound in onFinishInflate; true selects
     * the login-flow texts.
     */
    public void setLoginScreenFlow(boolean set) {
        loginScreenFlow = set;
        if(!set) {
            primaryTextView.setText(R.string.confirm_email_notice_why);
            secondaryTextView.setText(R.string.confirm_email_must_verify_email_later);
        }
        else {
            primaryTextView.setText(R.string.confirm_email_must_verify_email);
            secondaryTextView.setText(R.string.confirm_email_must_verify_email_info);
        }
    }

    public void setViewListener(ConfirmEmailListener listener) {
        viewListener = listener;
    }

    public void setupCloseKeyboardOnTapOutside(View view) {

        // EditTexts and the try-another, submit and change-email views get no listener, so touches
        // on them never count as taps outside. Their children are still visited below.
        if (!(view instanceof EditText) && view.getId() != R.id.captcha_try_another
                && view.getId() != R.id.btnSubmit && view.getId() != R.id.txtChangeEmail) {
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            // A lift with no qualifying move in between counts as a tap: focus
                            // jumps to focusView, off the email field, and the current text is
                            // reported.
                            if(!scrolling) {
                                focusView.requestFocus();
                                viewListener.onTapOutside(emailEditText.getText().toString());
                            }
                            else {
                                scrolling = false;
                            }

                            break;

                        case MotionEvent.ACTION_MOVE:
                            if(touchStartY - event.getY() > touchSlop || touchStartY - event.getY() < -touchSlop)
                                scrolling = true;
                            break;
                    }
                    // Returning false leaves the event unconsumed, so clicks and scrolling on the
                    // touched view keep working.
                    return false;
                }
            });
        }
        //If a layout container, set up its children recursively.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupCloseKeyboardOnTapOutside(innerView);
            }
        }
    }
}

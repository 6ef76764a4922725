/*
 * Layout with two sliding panels: an info panel that opens validation info when tapped, and a
 * validation panel showing the account email with change-email and resend buttons.
 * onFinishInflate() looks up the panels and buttons, so every other method depends on inflation
 * having finished. The show methods reveal a GONE panel with a slide-down-appear animation, and
 * the hide methods slide a VISIBLE panel away and set it GONE when the animation ends; the banner
 * interface methods map onto the validation panel.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.UrlLauncher;

public class EmailValidationView extends RelativeLayout implements ValidationLayout, TabbedLayout {

    protected RelativeLayout infoLayout;
    protected RelativeLayout validationLayout;

    protected TextView emailText;
    protected Button changeEmailButton;
    protected Button resendButton;

    public EmailValidationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideValidation() {

        // Only a VISIBLE panel is animated away; GONE is set in the end callback so the panel
        // stays drawn while it slides.
        boolean visible = validationLayout.getVisibility() == View.VISIBLE;

        if (visible) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_hide);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    validationLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            validationLayout.startAnimation(animation);
        }

    }

    public void hideInfo() {

        // Same pattern as hideValidation(), applied to the info panel.
        boolean visible = infoLayout.getVisibility() == View.VISIBLE;

        if (visible) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_hide);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    infoLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            infoLayout.startAnimation(animation);
        }

    }

    public void showInfo() {

        // True when the panel is GONE, so an INVISIBLE panel is not revealed. The panel is made
        // VISIBLE before animating because a GONE view does not draw the animation.
        boolean visible = infoLayout.getVisibility() == View.GONE;

        if (visible) {

            infoLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_appear);

            infoLayout.startAnimation(animation);

        }
    }

    public void showValidation() {

        // Same rule as showInfo(): only a GONE panel is revealed, and it is made VISIBLE before
        // animating. A running slide-down is ended first, so its end callback runs before the
        // check.
        validationLayout.clearAnimation();
        boolean visible = validationLayout.getVisibility() == View.GONE;

        if (visible) {

            validationLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_appear);
            validationLayout.startAnimation(animation);

        }

        // A non-empty pending email is shown in place of the profile email; a TalkException leaves
        // the previous text unchanged.
        try {
            if(TextUtils.isEmpty(AppContainer.getInstance().getUserSession().getAccountSettings().getPendingEmail())){
                emailText.setText(TextFormatUtils.addBreakOpportunities(AppContainer.getInstance().getUserSession().getUserProfile().getEmail()));
            }else{
                emailText.setText(TextFormatUtils.addBreakOpportunities(AppContainer.getInstance().getUserSession().getAccountSettings().getPendingEmail()));
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one of View's visibility constants for the validation panel.
     */
    public int getEmailValidationVisbility() {
        return validationLayout.getVisibility();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs once the XML children exist, which is why the panel and button lookups happen here
        // rather than in the constructor.
        infoLayout = findViewById(R.id.validation_info);
        infoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel opens validation info only when UiUtils allows the action for
                // this context.
                if (UiUtils.isActionAllowed(getContext())) {
                    DeviceUtils.openValidationInfo(getContext());
                }
            }
        });

        validationLayout = findViewById(R.id.validation_view);
        emailText = validationLayout.findViewById(R.id.email_value);
        // Same email choice as showValidation(), so the text is filled even before the panel is
        // first shown.
        try {
            if(TextUtils.isEmpty(AppContainer.getInstance().getUserSession().getAccountSettings().getPendingEmail())){
                emailText.setText(TextFormatUtils.addBreakOpportunities(AppContainer.getInstance().getUserSession().getUserProfile().getEmail()));
            }else{
                emailText.setText(TextFormatUtils.addBreakOpportunities(AppContainer.getInstance().getUserSession().getAccountSettings().getPendingEmail()));
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }

        changeEmailButton = validationLayout.findViewById(R.id.change_email_button);
        changeEmailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the change-email path through UrlLauncher's main link.
                UrlLauncher.openMainLink(getContext(), "/account/change-email");
            }
        });

        resendButton = validationLayout.findViewById(R.id.resend_button);
        resendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the shared web service manager to resend the confirmation email.
                AppContainer.getInstance().getWsManager().resendConfirmationEmail(getContext());
            }
        });

    }

    @Override
    public void showEmailValidationBanner() {
        showValidation();
    }

    @Override
    public void hideEmailValidationBanner() {
        hideValidation();
    }

    /**
     * Sets the text as given, without the addBreakOpportunities formatting the other setters
     * apply.
     */
    public void setNewEmailValidation(String email){
        emailText.setText(email);
    }
}

/*
 * Root view for tabbed screens that manages two banners. One is an upgrade prompt that opens the
 * app store when tapped. The other is an email validation strip showing the address awaiting
 * confirmation, with buttons to resend the email or change it. onFinishInflate looks up both
 * banners and wires their listeners, so the layout must contain every referenced id, and the show
 * and hide methods rely on that lookup having run. Both banners slide down when shown from GONE
 * and slide up when hidden, becoming GONE only when the slide ends. Changing the email first
 * fetches an auth token from the web service manager, then opens a website redirect page carrying
 * the account id, token, page, language and app version.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.ServiceException;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.IntentUtils;
import com.velvevel.talk.utils.FormatUtils;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.WsResponse;

import java.io.UnsupportedEncodingException;

/**
 * Root layout of the tabbed fragments, holding the upgrade and the email validation banners.
 */
public class TabbedFragRootLayout extends RelativeLayout {


    protected RelativeLayout upgradeLayout;
    protected RelativeLayout emailValidationLayout;
    protected TextView emailValidationText;
    protected Button changeEmailButton;
    protected Button resendEmailButton;

    public TabbedFragRootLayout(Context context) {
        super(context);
    }

    public TabbedFragRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedFragRootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById returns null when the id is missing, and the next setOnClickListener would
        // then throw; the same holds for the validation layout and its two buttons.
        upgradeLayout = (RelativeLayout) findViewById(R.id.rl_msg_upgrade);
        upgradeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-app toast is shown when openAppStore returns true; an empty flags array
                // is passed.
                if (IntentUtils.openAppStore(getContext(), new boolean[0])) {
                    AppUtils.showToast(getContext(),
                            getContext()
                                    .getResources()
                                    .getString(R.string.gen_no_app_to_view_content));
                }
            }
        });

        emailValidationLayout = (RelativeLayout) findViewById(R.id.rl_validate_email);
        emailValidationText = (TextView) emailValidationLayout.findViewById(R.id.email_validation_email);
        try {
            // A pending new email, when set, is shown instead of the profile's current email; a
            // ServiceException leaves the text as inflated.
            if(TextUtils.isEmpty(AppContainer.getInstance().getUserSession().getAccountSettings().getNewEmail())){
                emailValidationText.setText(FormatUtils.formatEmail(AppContainer.getInstance().getUserSession().getUserProfile().getEmail()));
            }else{
                emailValidationText.setText(FormatUtils.formatEmail(AppContainer.getInstance().getUserSession().getAccountSettings().getNewEmail()));
            }

        } catch (ServiceException e) {
            e.printStackTrace();
        }
        changeEmailButton = (Button) emailValidationLayout.findViewById(R.id.validate_email_change_email);
        changeEmailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChangeEmailPage();
            }
        });
        resendEmailButton = (Button) emailValidationLayout.findViewById(R.id.validate_email_resend_email);
        resendEmailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A ServiceException here is only logged, so the user sees no message.
                    AppContainer.getInstance().getWebServiceManager().resendValidationEmail(getContext());
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void openChangeEmailPage(){
        // The success listener acts only on a successful response; an unsuccessful one is dropped
        // with nothing shown, while a transport error reaches the error listener, which shows a
        // service unavailable dialog.
        AppContainer.getInstance().getWebServiceManager().requestAuthToken(getContext(), new Response.Listener<WsResponse>() {
            @Override
            public void onResponse(WsResponse response) {
                if(response.isSuccessful()) {

                    // Guards against the view having no context by the time the asynchronous
                    // response arrives.
                    if(getContext() == null){
                        return;
                    }

                    // url stays empty if reading any session value throws, and the check below
                    // turns that into the service unavailable dialog.
                    String url = "";
                    try {


                        String target = AppContainer.getInstance().getConfigManager().getWebsiteUrl()
                                + "/redirect?client=Android&rid=3df55xd&userAccountId=%1$s&token=%2$s&page=%3$s&lang=%4$s&version=%5$s";

                        // Positional placeholders %1$s to %5$s take, in order, the account id,
                        // token, page path, language and app version.
                        url = new String(String.format(target,
                                AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId(),
                                AppContainer.getInstance().getUserSession().getAccountSettings().getToken(),
                                "account/change-email",
                                FormatUtils.getLanguage(getContext()),
                                AppUtils.getAppVersion(getContext())).getBytes("UTF-8"), "UTF-8");

                    } catch (ServiceException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    if(!url.equals("")) {
                        AppUtils.openUrl(getContext(), url, getResources().getString(R.string.gen_no_app_to_view_content));
                    } else {
                        CustomDialog.Builder sgError = new CustomDialog.Builder(getContext(), CustomDialog.Type.ALERT_OK, getContext().getString(R.string.general_service_unavailable));
                        sgError.setPositiveButton(getContext().getString(R.string.general_ok), null).setCancelable(false).create().show();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                if(getContext() == null){
                    return;
                }
                CustomDialog.Builder sgError = new CustomDialog.Builder(getContext(), CustomDialog.Type.ALERT_OK, getContext().getString(R.string.general_service_unavailable));
                sgError.setPositiveButton(getContext().getString(R.string.general_ok), null).setCancelable(false).create().show();
            }
        });

    }


    public void showEmailValidation(){
        // The slide-down plays only when the banner is GONE; an INVISIBLE banner keeps its
        // visibility and only the label is refreshed.
        if(emailValidationLayout.getVisibility()==GONE){
            emailValidationLayout.setVisibility(VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_fast);
            emailValidationLayout.startAnimation(anim);
        }

        //update the label
        try {

            // Uses the same precedence as onFinishInflate, so the label reflects an email changed
            // since inflation.
            if(TextUtils.isEmpty(AppContainer.getInstance().getUserSession().getAccountSettings().getNewEmail())){
                emailValidationText.setText(FormatUtils.formatEmail(AppContainer.getInstance().getUserSession().getUserProfile().getEmail()));
            }else{
                emailValidationText.setText(FormatUtils.formatEmail(AppContainer.getInstance().getUserSession().getAccountSettings().getNewEmail()));
            }

        } catch (ServiceException e) {
            e.printStackTrace();
        }

    }

    public void hideEmailValidation(){
        // Visibility turns GONE only when the slide-up ends, so getEmailValidationVisbility still
        // reports VISIBLE during the animation. A showEmailValidation call in that window neither
        // animates nor cancels the pending GONE.
        if(emailValidationLayout.getVisibility()==VISIBLE){
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fast);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    emailValidationLayout.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            emailValidationLayout.startAnimation(anim);
        }
    }

    /**
     * Returns one of the View visibility constants VISIBLE, INVISIBLE or GONE.
     */
    public int getEmailValidationVisbility(){
        return emailValidationLayout.getVisibility();
    }

    public void showUpgradeMessage(){
        // Same pattern as the validation banner: the slide-down plays only from GONE.
        if(upgradeLayout.getVisibility()==GONE){
            upgradeLayout.setVisibility(VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_fast);
            upgradeLayout.startAnimation(anim);
        }
    }

    public void hideUpgradeMessage(){
        // As with the validation banner, a show during this slide-up finds it still VISIBLE, and
        // the animation's end then sets it GONE.
        if(upgradeLayout.getVisibility()==VISIBLE){
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fast);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    upgradeLayout.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            upgradeLayout.startAnimation(anim);
        }
    }


    public void setNewEmailValidation(String email){
        // Sets the text as given, skipping the formatEmail step the other label updates use, and
        // leaves visibility unchanged.
        emailValidationText.setText(email);
    }

}

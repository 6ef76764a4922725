/*
 * Shows three account-related buttons and forwards each click to a listener method chosen by the
 * view's id. The view with id Button_action gets the text from delete_account_confirm_truth and
 * calls onPrimaryClicked. Button_right, texted delete_facebook_profile, calls onSecondaryClicked,
 * and Button_left, texted delete_google_profile, calls onTertiaryClicked. onUpdate and
 * onFinishInflate both go through updateView, which has no body, so the stored model does not
 * change what is shown.
 */
package com.velvevel.talk.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.settings.GeneralSettings;
import com.velvevel.talk.views.BaseLayout;

public class AccountSettingsLayout extends BaseLayout implements View.OnClickListener, UpdateListener<GeneralSettings> {

    // PROPERTIES
    private GeneralSettings model;
    private AccountSettingsListener listener;

    private Button primaryButton;

    // Settings Listener
    public interface AccountSettingsListener {

        void onPrimaryClicked();

        void onSecondaryClicked();

        void onTertiaryClicked();
    }

    // CONSTRUCTOR
    public AccountSettingsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // PRIVATE METHODS
    private void updateView() {

        // Nothing to refresh here

    }

    // OVERRIDDEN METHODS
    @Override
    public void onUpdate() {

        this.updateView();
    }

    // GETTERS AND SETTERS
    public GeneralSettings getSettingsModel() { return model; }

    public AccountSettingsListener getViewListener() { return listener; }

    // OVERRIDEN METHODS TOO
    @Override
    public void onClick(View view) {

        // The left view calls the tertiary callback and the right view calls the secondary one, so
        // the on-screen position does not follow callback order. The listener must be set first,
        // or any of these cases throws a NullPointerException.
        switch (view.getId()) {

            case R.id.Button_left: {

                listener.onTertiaryClicked();

                break;
            }

            case R.id.Button_right: {

                listener.onSecondaryClicked();

                break;
            }

            case R.id.Button_action: {

                listener.onPrimaryClicked();

                break;
            }

            default: break;
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // DELETE ACCOUNT BUTTON
        primaryButton = (Button) this.findViewById(R.id.Button_action);
        primaryButton.setOnClickListener(this);
        primaryButton.setText(this.getContext().getString(R.string.delete_account_confirm_truth));

        // DELETE FACEBOOK PROFILE
        ViewGroup facebookGroup = (ViewGroup) this.findViewById(R.id.Button_right);
        facebookGroup.setOnClickListener(this);
        TextView facebookText = (TextView) facebookGroup.findViewById(R.id.TextView_button_title);
        facebookText.setText(R.string.delete_facebook_profile);

        // DELETE GOOGLE+
        ViewGroup googleGroup = (ViewGroup) this.findViewById(R.id.Button_left);
        googleGroup.setOnClickListener(this);
        TextView googleText = (TextView) googleGroup.findViewById(R.id.TextView_button_title);
        googleText.setText(R.string.delete_google_profile);

        // UPDATE VIEW INFO
        if(model != null)
            this.updateView();

    }

    public void setSettingsModel(GeneralSettings model) { this.model = model; }

    public void setViewListener(AccountSettingsListener listener) {

        this.listener = listener;
    }

}

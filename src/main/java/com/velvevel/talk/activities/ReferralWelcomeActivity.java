/*
 * Shows the referral welcome screen with the inviting user's avatar, then passes the parent
 * username and user email on to the terms screen when the user continues.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.views.ReferralWelcomeView;
import com.torlarex.networklib.requests.AvatarImageRequest;

/**
 * Class used to handle Referral link Welcome Screen
 */

public class ReferralWelcomeActivity extends AppCompatActivity {
    private ReferralWelcomeView welcomeView;

    private String parentUsername, userEmail;


    public ReferralWelcomeView.ReferralWelcomeListener viewListener = new ReferralWelcomeView.ReferralWelcomeListener() {
        @Override
        public void onContinueClicked() {
            Intent in = new Intent(ReferralWelcomeActivity.this, TermsAndConditionsActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            in.putExtra("parent_username", parentUsername);
            in.putExtra("user_email", userEmail);

            startActivity(in);

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Welcome_Continue", null);

            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        welcomeView = (ReferralWelcomeView) View.inflate(this, R.layout.view_referral_welcome, null);

        welcomeView.setViewListener(viewListener);

        setContentView(welcomeView);


        // Both values are read only when parent_username is present; without it the avatar is
        // skipped and continue forwards null extras.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("parent_username") != null) {
            parentUsername = (String) getIntent().getExtras().get("parent_username");
            userEmail = (String) getIntent().getExtras().get("user_email");
        }

        if (parentUsername != null) {
            AvatarImageRequest.avatarUrl(parentUsername);

            // The avatar view is set up from the parent username with a fixed domain suffix
            // appended, not from the user's own email.
            String completeEmail = parentUsername + "@users.example";

            welcomeView.setupAvatar(completeEmail);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records this screen as the current login step each time it comes to the foreground.
        AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.REFERRAL_WELCOME);
    }
}

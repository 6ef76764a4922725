/*
 * Asks whether the user already has an account, and each answer logs its own analytics event
 * through the offline manager. Sign-in marks the login step FINISHED, opens LoginActivity with
 * clear-top and closes this screen. Create-account opens ConfirmEmailActivity with
 * EXTRA_FROM_LOGIN_SCREEN set to false. Each time the screen comes to the front, onResume records
 * HAVE_AN_ACCOUNT as the current login step.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.views.HaveAccountLayout;

public class HaveAccountActivity extends WoowRootActivity {

    private HaveAccountLayout layout;


    private HaveAccountLayout.AccountViewListener layoutListener = new HaveAccountLayout.AccountViewListener() {
        @Override
        public void onSignInClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Not_Invited", null);
            AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.FINISHED);

            Intent intent = new Intent(HaveAccountActivity.this, LoginActivity.class);
            // setFlags replaces every flag on the intent, while the create-account path uses
            // addFlags. On a fresh intent both leave only CLEAR_TOP set.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
        }

        @Override
        public void onCreateAccountClicked() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Invited", null);

            // Unlike onSignInClicked, this screen is not finished, so it stays below
            // ConfirmEmailActivity in the back stack.
            Intent intent = new Intent(HaveAccountActivity.this, ConfirmEmailActivity.class);
            intent.putExtra("EXTRA_FROM_LOGIN_SCREEN", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layout = (HaveAccountLayout)View.inflate(this, R.layout.have_account_layout, null);

        setContentView(layout);

        // The listener is attached after setContentView, before any click can arrive.
        layout.setViewListener(layoutListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.HAVE_AN_ACCOUNT);
    }
}

/*
 * Shows the account settings screen and routes its three buttons. The primary button closes the
 * screen. The secondary button opens privacy editing after a permission check, and the tertiary
 * button opens the blocked contacts list; each of these two logs a tracking event. The screen also
 * closes itself when a result for request code 4321 carries the finish flag.
 */
package com.velvevel.talk.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.settings.GeneralSettings;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.settings.AccountSettingsLayout;

public class AccountSettingsActivity extends WoowRootActivity {


    //region Fields

    private AccountSettingsLayout.AccountSettingsListener layoutListener = new AccountSettingsLayout.AccountSettingsListener() {

        @Override
        public void onPrimaryClicked() {
            finish();
        }

        @Override
        public void onSecondaryClicked() {
            // Returns without opening the privacy screen or logging the event when the permission
            // check fails.
            if(!UiUtils.checkPermission(AccountSettingsActivity.this))return;
            Intent intent = new Intent(AccountSettingsActivity.this, EditPrivacyActivity.class);
            AccountSettingsActivity.this.startActivity(intent);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Settings_Privacy", null);
        }

        @Override
        public void onTertiaryClicked() {
            // No permission check is made before opening the blocked list.
            Intent intent = new Intent(AccountSettingsActivity.this, BlockedContactsActivity.class);
            AccountSettingsActivity.this.startActivity(intent);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Settings_Blocked", null);
        }
    };


    private GeneralSettings model;

    private AccountSettingsLayout layout;

    //endregion

    private void refresh() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult is not called, and every result is ignored when the user is not
        // fully logged in.
        if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn())
            return;
        if(requestCode == 4321){
            // A missing extra reads as false, so only an explicit true finishes this screen.
            if(data!=null && data.getBooleanExtra("keyFinishSettingsActivity",false)){
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs on both paths, so a consumed intent finishes the screen with no
        // layout built.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        // The model and the layout are linked in both directions before the layout becomes the
        // content view.
        layout = (AccountSettingsLayout) View.inflate(this, R.layout.layout_account_settings, null);
        model = new GeneralSettings();

        layout.setViewListener(layoutListener);
        layout.setSettingsModel(model);

        model.bindLayout(layout);

        setContentView(layout);


    }

    @Override
    protected void onResume()
    {
        refresh();
        super.onResume();
    }


}

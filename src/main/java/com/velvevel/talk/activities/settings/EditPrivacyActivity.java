/*
 * Edits the signed-in user's privacy settings. Each change from the layout is matched by its
 * localized title to one field of the session's privacy settings. The whole set is then sent with
 * updatePrivacySettings and the views are refreshed from the session. refreshPrivacyViews copies
 * six session values into the PrivacySettings model. It runs on create, on every resume and when
 * an account-updated or login-success broadcast arrives; onResume registers receivers for those
 * broadcasts.
 */
package com.velvevel.talk.activities.settings;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.settings.PrivacySettings;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.settings.EditPrivacyLayout;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacyType;

public class EditPrivacyActivity extends WoowRootActivity {


    //region Fields

    private EditPrivacyLayout.PrivacyListener layoutListener = new EditPrivacyLayout.PrivacyListener() {

        @Override
        public void onDoneClicked() {
            finish();
        }

        @Override
        public void onPrivacyChanged(final String propertyName, final String value, boolean switchValue) {
            try{
                // Uppercasing matches the enum constant names that valueOf expects, so a value of
                // "public" maps to PUBLIC.
                final String val = value.toUpperCase();

                // Titles are compared one by one without else, so a property that matches none of
                // them changes no field but still triggers the update call.
                if (propertyName.equals(getString(R.string.edit_privacy_birthday_title))) {
                    AppContainer.getInstance().getUserSession().getPrivacySettings().setBirthdayDayMonthSettings(AccountPrivacyType.valueOf(val));
                    // The birthday entry sets two fields: day and month take the chosen value, and
                    // year becomes PUBLIC when the switch is on or PRIVATE when it is off.
                    if(switchValue) AppContainer.getInstance().getUserSession().getPrivacySettings().setBirthdayYearSettings(AccountPrivacyType.PUBLIC);
                    else AppContainer.getInstance().getUserSession().getPrivacySettings().setBirthdayYearSettings(AccountPrivacyType.PRIVATE);


                }
                if (propertyName.equals(getString(R.string.edit_privacy_gender_title))) {
                    AppContainer.getInstance().getUserSession().getPrivacySettings().setGenderSettings(AccountPrivacyType.valueOf(val));
                }
                // Field names differ from the titles: the profile title sets account network, the
                // about title sets email and the online title sets phone.
                if (propertyName.equals(getString(R.string.edit_privacy_profile_title))) {
                    AppContainer.getInstance().getUserSession().getPrivacySettings().setAccountNetworkSettings(AccountPrivacyType.valueOf(val));
                }
                if (propertyName.equals(getString(R.string.edit_privacy_about_title))) {
                    AppContainer.getInstance().getUserSession().getPrivacySettings().setEmailSettings(AccountPrivacyType.valueOf(val));

                }
                if (propertyName.equals(getString(R.string.edit_privacy_online_title))) {
                    AppContainer.getInstance().getUserSession().getPrivacySettings().setPhoneSettings(AccountPrivacyType.valueOf(val));

                }

                // Sent after every change; a TalkException from here or from getPrivacySettings
                // skips the rest of the block and is only printed.
                AppContainer.getInstance().getWsManager().updatePrivacySettings();
            }
            catch (TalkException e) {
                e.printStackTrace();
            }

            // Runs even after an exception, so the views show the session values as they now
            // stand.
            refreshPrivacyViews();
        }
    };


    private PrivacySettings model;

    private EditPrivacyLayout layout;

    //endregion

    private void refreshPrivacyViews() {
        if(model != null) {
            try {

                UserAccount user = AppContainer.getInstance().getUserSession();


                // The model setters are filled from the session as follows: profile from birthday
                // day and month, last seen from birthday year, search from gender, photo from
                // account network, about from email and online from phone. Only the last call
                // passes true.
                model.setProfileVisibility(user.getPrivacySettings().getBirthdayDayMonthSettings());
                model.setLastSeenVisibility(user.getPrivacySettings().getBirthdayYearSettings());
                model.setSearchVisibility(user.getPrivacySettings().getGenderSettings());
                model.setPhotoVisibility(user.getPrivacySettings().getAccountNetworkSettings());
                model.setAboutVisibility(user.getPrivacySettings().getEmailSettings());
                model.setOnlineVisibility(user.getPrivacySettings().getPhoneSettings(),true);
            }
            catch (TalkException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        // The views are refreshed before the parent handles the broadcast.
        if(intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")||
           intent.getAction().equals("com.velvevel.talk.android.LOGIN_SUCCESS")) {
            refreshPrivacyViews();
        }
        super.onBroadcastIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        layout = (EditPrivacyLayout) View.inflate(this, R.layout.layout_edit_privacy, null);
        model = new PrivacySettings();

        layout.setViewListener(layoutListener);
        layout.setSettingsModel(model);

        model.bindLayout(layout);

        // Fills the model before the layout becomes the content view.
        refreshPrivacyViews();

        setContentView(layout);


    }

    @Override
    protected void onResume() {
        // Both receivers are registered only when the shared receiver exists, and again on every
        // resume.
        if(NotificationReceiver.updatesReceiver!=null) {
            AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
            AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),new IntentFilter("com.velvevel.talk.android.LOGIN_SUCCESS"));
        }
        super.onResume();
        // Unlike the other settings screens here, the refresh runs after super.onResume.
        refreshPrivacyViews();
    }

}

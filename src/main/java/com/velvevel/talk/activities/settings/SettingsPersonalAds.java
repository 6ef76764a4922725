/*
 * Shows one checkbox for personalized ads whose checked state is the inverse of the stored
 * consent. Each toggle passes the inverse of the box to AdUtils.updateConsent and tracks an event,
 * and the close button finishes the screen.
 */
package com.velvevel.talk.activities.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.ads.AdUtils;

public class SettingsPersonalAds extends WoowRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When consumeIntent returns true, super.onCreate still runs before finish(), and no views
        // are set up.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_personal_ads);

        Button btnClose = (Button) this.findViewById(R.id.tvCloseButton);
        btnClose.setOnClickListener(this::onCloseClicked);
        btnClose.setText(this.getString(R.string.a_security_pa_adsfree_screen_title));

        CheckBox switchPersonalAds = (CheckBox) this.findViewById(R.id.swPersonalAds);
        // For example, consent given (true) leaves the box unchecked, and no consent leaves it
        // checked.
        boolean personalGDPR = !AdUtils.getPrivacyState().getConsentGiven();
        switchPersonalAds.setChecked(personalGDPR);
        switchPersonalAds.setOnCheckedChangeListener(SettingsPersonalAds::onPersonalAdsToggled);

    }

    /**
     * This is static because it touches no activity state. Checking the box withdraws consent
     * (updateConsent(false)) and tracks the _OFF event; unchecking grants consent and tracks _ON.
     */
    private static void onPersonalAdsToggled(CompoundButton buttonView, boolean isChecked) {
        AdUtils.updateConsent(!isChecked);
        AppContainer.getInstance().getOfflineManager().trackEvent(isChecked ? "A_MM_Settings_Personalized_Ads_OFF" : "A_MM_Settings_Personalized_Ads_ON", null);
    }

    private void onCloseClicked(View view) {
        this.finish();
    }
}

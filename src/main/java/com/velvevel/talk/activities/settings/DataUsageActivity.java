/*
 * Shows a single checkbox that turns on reduced data usage, plus a close button. The box starts
 * from the stored reduce_data_usage preference. Each change applies only when the API is available
 * and the user is fully logged in. It then sets the media engine's HD quality to the opposite
 * value, stores the choice and logs a tracking event.
 */
package com.velvevel.talk.activities.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.storagelib.AppStorage;

/**
 * Activity responsible for Data usage settings.
 */

public class DataUsageActivity extends WoowRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_data_usage);

        Button BtnClose = (Button) findViewById(R.id.BtnClose);
        BtnClose.setOnClickListener(v -> onCloseClicked(v));
        // The close button shows the general cancel text.
        BtnClose.setText(getString(R.string.general_alert_cancel));

        CheckBox cb=(CheckBox) findViewById(R.id.checkbox_reduce_data_usage);
        // An unset preference reads as false, so the box starts unchecked.
        boolean noData= AppStorage.getInstance().getSettingsPrefsStore().readBoolean("reduce_data_usage", false);
        cb.setChecked(noData);
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> onReduceDataChanged(buttonView, isChecked));

    }



    /**
     * Event fired when Close button is clicked
     *
     * @param view Closed button view
     */
    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Event fired when reduce data usage is changed
     * @param view check box
     * @param isChecked is checked
     */
    private static void onReduceDataChanged(CompoundButton view, boolean isChecked){
        IWoowTalk woowTalkApi = AppContainer.getInstance().getWoowTalkApi();
        // When the API is missing or the user is not logged in, nothing is stored, yet the box
        // keeps its new checked state until the screen is rebuilt.
        if (woowTalkApi!=null && AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
            // HD quality is the inverse of the box: checked means HD is off.
            woowTalkApi.GetMediaEngine().SetEnableHDQuality(!isChecked);
            AppStorage.getInstance().getSettingsPrefsStore().setBoolean("reduce_data_usage", isChecked);
            // The event name records the resulting HD state, so checking the box logs the OFF
            // event.
            AppContainer.getInstance().getOfflineManager().trackEvent(isChecked?"A_MM_Settings_HdCall_OFF" : "A_MM_Settings_HdCall_ON", null);
        }
    }

}

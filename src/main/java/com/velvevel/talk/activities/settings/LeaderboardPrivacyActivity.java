/*
 * Shows one checkbox that reads and edits the signed-in user's leaderboard privacy setting. On
 * create, the box is checked when the session's leaderboard setting equals FRIENDS. Each user
 * toggle writes FRIENDS or PUBLIC into the session's privacy settings, calls updatePrivacySettings
 * on the manager from getWsManager, and tracks an event. If the session throws TalkException, the
 * box is put back to its previous state.
 */
package com.velvevel.talk.activities.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacyType;

public class LeaderboardPrivacyActivity extends WoowRootActivity {

    private static final String TAG = "LeaderboardPrivacyActivity";

    /**
     * Set only while the failure path reverts the box, so the listener ignores that change and
     * does not send a second update.
     */
    private boolean restoringCheckState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When consumeIntent returns true, super.onCreate still runs before finish(), and the
        // screen closes without building any views.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leaderboard_privacy);

        Button btnClose = (Button) this.findViewById(R.id.tvCloseButton);
        btnClose.setOnClickListener(this::onCloseClicked);
        btnClose.setText(this.getString(R.string.a_lbp_leaderboard_privacy_activity_title));

        CheckBox cbLeaderboardActive = (CheckBox) this.findViewById(R.id.cbLeaderboardActive);
        boolean publicVisibility;
        try {
            // Despite its name, publicVisibility is true only for FRIENDS, so a checked box means
            // friends-only; PUBLIC or any other value leaves it unchecked.
            publicVisibility= AccountPrivacyType.FRIENDS.equals(AppContainer.getInstance().getUserSession().getPrivacySettings().getLeaderboardsSettings());
        } catch (TalkException e) {
            AppLogger.debug(TAG, "CurrentAccountNullException");
            // If reading the settings fails, the box starts unchecked.
            publicVisibility=false;
        }
        cbLeaderboardActive.setChecked(publicVisibility);

        cbLeaderboardActive.setOnCheckedChangeListener((buttonView,isChecked)-> {
            if (restoringCheckState) {
                return;
            }
            AccountPrivacyType newVisibility;
            if (isChecked){
                newVisibility = AccountPrivacyType.FRIENDS;
            }else {
                newVisibility = AccountPrivacyType.PUBLIC;
            }

            AppLogger.debug(TAG,"setOnCheckedChangeListener new state should be :"+newVisibility.value());
            try {
                // The local setting is changed before the update call, so the update sees the new
                // value.
                AppContainer.getInstance().getUserSession().getPrivacySettings().setLeaderboardsSettings(newVisibility);
                AppContainer.getInstance().getWsManager().updatePrivacySettings();
                AppContainer.getInstance().getOfflineManager().trackEvent(isChecked?"A_Settings_LeaderboardsPrivacy_ON":"A_Settings_LeaderboardsPrivacy_OFF",null);
            } catch (TalkException e) {
                AppLogger.debug(TAG,"CurrentAccountNullException");
                // setChecked fires this listener again synchronously. For example, a check that
                // fails calls setChecked(false), and the re-entry sees the flag and returns at
                // once.
                restoringCheckState = true;
                buttonView.setChecked(!isChecked);
                restoringCheckState = false;
            }
        });
    }

    private void onCloseClicked(View view) {
        this.finish();
    }
}

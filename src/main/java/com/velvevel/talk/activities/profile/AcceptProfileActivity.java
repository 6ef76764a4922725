package com.velvevel.talk.activities.profile;

import android.os.Bundle;

/**
 * The accept/refuse screen of a pending contact request under the name notifications and older
 * screens start, for the id in "AcceptProfileActivity.BUNDLE_CONTACT_ID". The accept and decline
 * actions of a contact request notification open it with EXTRA_ACCEPT or EXTRA_DECLINE, which run
 * the matching button action at once.
 */
public class AcceptProfileActivity extends ContactRequestActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing() || getIntent().getExtras() == null) {
            return;
        }

        if (getIntent().getExtras().getBoolean("EXTRA_ACCEPT", false)) {
            viewListener.onAcceptClick();
        } else if (getIntent().getExtras().getBoolean("EXTRA_DECLINE", false)) {
            viewListener.onRejectClick();
        }
    }
}

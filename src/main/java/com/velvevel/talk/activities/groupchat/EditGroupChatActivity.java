/*
 * Hosts the group chat edit fragment for one conversation and passes user-settings-changed
 * broadcasts on to it. The fragment is created only when the launch extras carry a conversation
 * id. onResume registers the receiver that delivers those broadcasts to onBroadcastIntent.
 */
package com.velvevel.talk.activities.groupchat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.fragments.groupchat.EditGroupChatActivityEditGroupChatFragment;

/**
 * The activity that hold the fragment of GroupChat Edit Fragment
 *
 */

public class EditGroupChatActivity extends WoowRootActivity{

    private String conversationId;
    private Fragment fragment;

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.velvevel.talk.android.USER_SETTINGS_CHANGED");
        // On API 33 and above, the overload with flags is used and the receiver is marked not
        // exported, so only broadcasts from this app reach it. Older levels use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(NotificationReceiver.of(this), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(NotificationReceiver.of(this), filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base activity reports the launch intent as consumed, the activity closes before
        // any layout or fragment is set up.
        if(consumeIntent(getIntent())){
            finish();
            return;
        }
        setContentView(2131558484);
        // Without the conversation id no fragment is added and the field stays null.
        // onBroadcastIntent checks for this before forwarding.
        if(getIntent().getExtras() != null  && getIntent().getExtras().getString("EditGroupChatActivity.BUNDLE_CONVERSATION_ID") != null) {
            conversationId = getIntent().getExtras().getString("EditGroupChatActivity.BUNDLE_CONVERSATION_ID");
            fragment = EditGroupChatActivityEditGroupChatFragment.newInstance(conversationId);
            replaceFragment(2131362775, fragment, "GCEditFrag", false);
        }
    }

    /**
     * Callback to when a broadcast intent is received.
     */
    @Override
    public void onBroadcastIntent(Intent intent) {
        // The cast holds because the field is only ever assigned by the edit fragment's factory in
        // onCreate.
        if (fragment != null && intent.getAction().equals("com.velvevel.talk.android.USER_SETTINGS_CHANGED")) {
            ((EditGroupChatActivityEditGroupChatFragment)fragment).onBroadcastIntent(intent);
        }
    }

}

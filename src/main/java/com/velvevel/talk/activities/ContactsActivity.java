/*
 * Shows the contacts list by hosting a ContactsFrag in the fragment container under a toolbar with
 * an up arrow. On each resume it subscribes the shared receiver to roster, account, profile, phone
 * contact, emoticon and fraud check updates, and each delivered intent is passed to the fragment
 * after the base handling. It also keeps the invite dialog the fragment reports as shown, until
 * the fragment reports it dismissed.
 */
package com.velvevel.talk.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.ContactsFrag;
import com.velvevel.talk.pojos.interfaces.SendInviteDialogListener;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;

public class ContactsActivity extends WoowRootActivity implements SendInviteDialogListener
{
    /**
     * Either the fragment restored by the fragment manager or a new one, so broadcasts always
     * reach the instance that is on screen.
     */
    private ContactsFrag contactsFrag;

    private RelativeLayout mainLayout;

    private Dialog sendInviteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mainLayout = (RelativeLayout) View.inflate(this, R.layout.activity_contacts, null);
        setContentView(mainLayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is set up only when the inflated layout has a fragment_container view.
        if (findViewById(R.id.fragment_container) != null)
        {
            if (savedInstanceState != null)
            {
                // After recreation the fragment manager has already restored the fragment, so it
                // is found by tag; creating a new one here would stack a second copy on top.
                contactsFrag = (ContactsFrag) getSupportFragmentManager().findFragmentByTag("ContactsFrag");
            }

            if (contactsFrag == null)
            {
                contactsFrag = new ContactsFrag();
                // The launching intent's extras become the fragment's arguments.
                contactsFrag.setArguments(getIntent().getExtras());

                // The tag must match the lookup above, or a recreated activity would not find its
                // fragment.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, contactsFrag, "ContactsFrag").commit();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Each action goes to the shared woowRoot receiver, and the updates reach this activity
        // through onBroadcastIntent.
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.ROSTER_CHANGED"));

        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED"));
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.PHONE_CONTACTS_UPDATED"));

        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.EMOTICONS_LOADED"));

        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE"));
    }

    @Override
    public void onBroadcastIntent(Intent intent)
    {
        super.onBroadcastIntent(intent);
        // Every intent that reaches the activity goes to the fragment, which decides by action
        // what to update.
        contactsFrag.updateReceived(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                AppLogger.debug("ContactsActivity", "onOptionsItemSelected home");
                // Finishes this screen and returns to the parent activity declared for it, within
                // the same task.
                NavUtils.navigateUpFromSameTask(this);
                return true;

            default:
                AppLogger.debug("ContactsActivity", "onOptionsItemSelected default");
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        AppLogger.debug("ContactsActivity", "onBackPressed");
    }

    @Override
    public void onSendInviteDialogShown(Dialog dialog)
    {
        // Holds the dialog while it is shown; a null value means no invite dialog is showing.
        sendInviteDialog = dialog;
    }

    @Override
    public void onSendInviteDialogDismissed()
    {
        sendInviteDialog = null;
    }
}

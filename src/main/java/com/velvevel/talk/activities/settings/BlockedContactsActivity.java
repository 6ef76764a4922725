/*
 * Lists the user's blocked contacts and lets each one be unblocked after confirming in a dialog.
 * reloadBlockedContacts asks ContactManager for the participants behind the blocked ids and fills
 * the ItemListViewModel. It fills the model once from the Deferred's current value and again when
 * the Deferred's callback fires. The list is reloaded after an unblock, on every resume and when
 * the blocked-list-changed broadcast arrives; onResume registers a receiver for that broadcast.
 */
package com.velvevel.talk.activities.settings;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.ContactManager;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.views.ItemListViewModel;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.settings.BlockedContactsSettingsLayout;

import java.util.List;

public class BlockedContactsActivity extends WoowRootActivity {

    // region Fields

    private BlockedContactsSettingsLayout.BlockedContactsListener layoutListener = new BlockedContactsSettingsLayout.BlockedContactsListener() {

        @Override
        public void onActionClicked() {
            finish();
        }

        @Override
        public void onUnblockContact(final String jid) {
            AppLogger.verbose("BlcokedContactsActivity","onUnblock contact clicked!");
            // The dialog has only a title; the negative button's action is empty.
            WoowAlertDialog woowAlertDialog = new WoowAlertDialog.Builder(BlockedContactsActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.alert_unblock_contact_title))
                    .setPositiveButton(BlockedContactsActivity.this.getString(R.string.alert_unblock_contact_positive_button), new Runnable() {
                        @Override
                        public void run() {
                            // Unblocking needs the permission check to pass and a fully logged-in
                            // user; otherwise the positive button does nothing.
                            if(!UiUtils.checkPermission(BlockedContactsActivity.this))return;
                            if(AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {

                                AppContainer.getInstance().getContactManager().unblockContact(jid);
                                // Reloads right away, so the list shows the change without waiting
                                // for the broadcast.
                                reloadBlockedContacts();
                            }
                        }
                    })
                    .setNegativeButton(BlockedContactsActivity.this.getString(R.string.alert_unblock_contact_negative_button), new Runnable() {
                        @Override
                        public void run() {

                        }
                    })
                    .build();
            woowAlertDialog.show();
        }
    };

    private ItemListViewModel model;

    private BlockedContactsSettingsLayout layout;

    //endregion

    private void reloadBlockedContacts() {
        ContactManager cm = AppContainer.getInstance().getContactManager();
        // The deferred is created for the blocked ids; get() supplies what is available at this
        // point, and the callback below delivers the result later.
        Deferred<List<Participant>> defered = cm.getUserContacts(cm.getBlockedJids());
        List<Participant> items = defered.get();
        // The extra true argument is used only on this first fill; the callback uses the
        // one-argument form and then calls refresh.
        model.setItems(items, true);
        defered.setCallback(new Callback2<List<Participant>>() {
            @Override
            public void accept(List<Participant> friends) {
                model.setItems(friends);
                model.refresh();

            }
        });



    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);
        // Other actions are handled only by the parent.
        if(intent.getAction().equals("com.velvevel.talk.android.BLOCKED_LIST_CHANGED")){
            reloadBlockedContacts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        layout = (BlockedContactsSettingsLayout) View.inflate(this, R.layout.layout_blocked_contacts_settings, null);
        model = new ItemListViewModel();

        layout.setViewListener(layoutListener);
        layout.setSimpleRosterListModel(model);

        model.bindLayout(layout);

        setContentView(layout);


    }

    @Override
    protected void onResume() {
        // Registration happens only when the shared receiver exists, and it is repeated on every
        // resume.
        if(NotificationReceiver.updatesReceiver!=null) {
            AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.BLOCKED_LIST_CHANGED"));
        }
        // Reloading before super.onResume keeps the list current after the user returns from
        // elsewhere.
        reloadBlockedContacts();
        super.onResume();
    }

}

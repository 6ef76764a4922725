/*
 * Watches a content URI for changes and, after a quiet period, asks Android to sync contacts for
 * the app's account. onChange sends a delayed message only when the last sync is older than the
 * interval. The handler checks the READ_CONTACTS permission and a validated contact, starts a
 * low-priority thread that requests an expedited sync, and then either broadcasts
 * PHONE_CONTACTS_UPDATED or marks the phone book dirty when the contact cache is empty.
 * lastSyncTime is the state shared between the two sides.
 */
package com.velvevel.talk.managers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.velvevel.talk.exceptions.TalkException;

public class ContactsSyncObserver extends ContentObserver {
    private Context context;
    private Account syncAccount;
    private boolean pendingSync;
    private long lastChangeTime = 0L;
    private long lastSyncTime = 0L;
    /**
     * Used only as the message code; every pending message is removed before a new one is sent.
     */
    private static int MSG_SYNC_CONTACTS = 123;
    private long minSyncIntervalMs = 30000L;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the observer, so that
     * thread must have a Looper; handleMessage runs there.
     */
    private final Handler syncHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                boolean needsSync = AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(context, android.Manifest.permission.READ_CONTACTS) && AppContainer.getInstance().getUserSession().hasValidatedContact(context);
                if (needsSync) {
                    // The sync request runs on its own thread, so the broadcast below is sent
                    // without waiting for it.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                            requestContactsSync();
                        }
                    });
                    thread.start();

                    // With an empty cache there is nothing to refresh yet, so the flag tells the
                    // contact screens to reload later.
                    if (AppContainer.getInstance().getContactManager().getAddressBookContacts().getContacts().size() != 0) {
                        context.sendBroadcast(new Intent(
                                "com.velvevel.talk.android.PHONE_CONTACTS_UPDATED"));
                    } else {
                        pendingSync = true;
                    }
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }

            // Updated whether or not a sync was needed, or even after a TalkException, so any
            // handled message opens a new 30-second quiet window.
            lastSyncTime = System.currentTimeMillis();
        }
    };

    public ContactsSyncObserver(Context context) {
        // A null handler makes ContentObserver call onChange directly on the thread that delivers
        // the notification.
        super(null);
        this.context = context;
    }

    /**
     * The phone book changed while the contact cache was still empty, so the contact screens have
     * not been told yet (PHONE_CONTACTS_UPDATED was skipped); they reload and clear the flag.
     */
    public boolean isPhoneBookDirty() {
        return pendingSync;
    }

    public void setPhoneBookDirty(boolean dirty) {
        this.pendingSync = dirty;
    }

    private void requestContactsSync() {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = null;
        Bundle b = new Bundle();
        b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        b.putBoolean(ContentResolver.SYNC_EXTRAS_FORCE, true);

        // Accounts are looked up only while no account is remembered; once a matching account is
        // stored, later calls request a sync for that account.
        if (syncAccount == null) {
            accounts = accountManager.getAccounts();

            if (accounts.length > 0) {
                // The loop does not stop at the first match: each account of the app's type gets a
                // sync request, and the last one is remembered.
                for (Account account : accounts) {
                    String accountType = account.type;
                    if (accountType.equals("com.velvevel.talk")) {
                        syncAccount = account;
                        ContentResolver.requestSync(account,
                                "com.android.contacts", b);
                    }
                }
            }
        } else {
            ContentResolver.requestSync(syncAccount,
                    "com.android.contacts", b);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        lastChangeTime = System.currentTimeMillis();

        // Debounce: only schedule a sync when the last one is older than the interval
        if (lastChangeTime - lastSyncTime > minSyncIntervalMs) {
            syncHandler.removeCallbacksAndMessages(null);
            syncHandler.sendEmptyMessageDelayed(MSG_SYNC_CONTACTS, minSyncIntervalMs);
        }
    }
}

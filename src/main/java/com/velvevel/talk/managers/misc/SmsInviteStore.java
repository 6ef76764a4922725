package com.velvevel.talk.managers.misc;

import android.text.TextUtils;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.enums.DataSource;
import com.velvevel.talk.utils.TextFormatUtils;
import com.torlarex.pojolib.backendapi.invitemessages.InviteViaSmsMessage;

/**
 * Holds one process-wide copy of the SMS invite text, stored as received, with its language and
 * data source. needsRefresh tells callers when to fetch it again. Every method is synchronized on
 * the single instance.
 */
public class SmsInviteStore {

    private static class InstanceHolder {
        /**
         * Class initialization creates the instance once, on the first getInstance call.
         */
        private static final SmsInviteStore INSTANCE = new SmsInviteStore();
    }

    private String message;
    private String language;
    private DataSource type;

    public static SmsInviteStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized String getMessage() {
        return message;
    }

    public synchronized boolean needsRefresh() {
        // True for an empty message, an unknown or CACHE source, or a language that differs from
        // the device default ignoring case; a null language never matches.
        if (TextUtils.isEmpty(message) ||
            type == null || type == DataSource.CACHE ||
            !TextFormatUtils.getDefaultLanguage(WoowApplication.getAppContext()).equalsIgnoreCase(language)) return true;
        else return false;
    }

    public synchronized void clear() {
        // type is kept, but the null message alone makes needsRefresh return true.
        this.message = null;
        this.language = null;
    }

    public synchronized void store(InviteViaSmsMessage inviteViaSmsMessage, DataSource dataSource) {
        // A null invite or empty message is ignored and the earlier values are kept.
        if (inviteViaSmsMessage == null || TextUtils.isEmpty(inviteViaSmsMessage.getMessage())) return;
        this.language = inviteViaSmsMessage.getLanguage();
        this.message = inviteViaSmsMessage.getMessage();
        this.type = dataSource;
    }
}

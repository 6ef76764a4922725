/*
 * Holds one process-wide copy of the email invite subject and body, with the body's HTML turned
 * into plain text. It also keeps the language and data source the invite came from. needsRefresh
 * tells callers when to fetch the invite again. Every method is synchronized on the single
 * instance.
 */
package com.velvevel.talk.managers.misc;

import android.text.TextUtils;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.enums.DataSource;
import com.velvevel.talk.utils.TextFormatUtils;
import com.torlarex.pojolib.backendapi.invitemessages.InviteViaEmailMessage;
import com.torlarex.utillib.TextHelpers;

public class EmailInviteCache {

    private static class InstanceHolder {
        /**
         * Class initialization creates the instance once, on the first getInstance call.
         */
        private static final EmailInviteCache INSTANCE = new EmailInviteCache();
    }

    private String subject;
    private String body;
    private String language;
    private DataSource type;

    public static EmailInviteCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized String getBody() {
        return body;
    }

    public synchronized String getSubject() {
        return subject;
    }

    public synchronized boolean needsRefresh() {
        // True when the body is empty, the source is unknown or CACHE, or the stored language
        // differs from the device default ignoring case. A null stored language never matches.
        if (TextUtils.isEmpty(body) ||
            type == null || type == DataSource.CACHE ||
            !TextFormatUtils.getDefaultLanguage(WoowApplication.getAppContext()).equalsIgnoreCase(language)) return true;
        else return false;
    }

    public synchronized void clear() {
        // type is not reset, but the null body alone makes needsRefresh return true.
        this.subject = null;
        this.body = null;
        this.language = null;
    }

    public synchronized void store(InviteViaEmailMessage inviteViaEmailMessage, DataSource dataSource) {
        // A null invite or empty body is ignored and the earlier values are kept.
        if (inviteViaEmailMessage == null || TextUtils.isEmpty(inviteViaEmailMessage.getBody())) return;
        this.language = inviteViaEmailMessage.getLanguage();
        this.body = TextHelpers.fromHtmlCompat(inviteViaEmailMessage.getBody()).toString();
        this.subject = inviteViaEmailMessage.getSubject();
        this.type = dataSource;
    }
}

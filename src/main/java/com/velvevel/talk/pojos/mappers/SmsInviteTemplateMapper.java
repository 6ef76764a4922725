/*
 * Converts an SMS invite template message to and from a ShortcutSummaryDSO entity, pairing
 * language with title and message with subtitle in both directions. Null input yields null either
 * way.
 */
package com.velvevel.talk.pojos.mappers;

import com.torlarex.pojolib.backendapi.invitemessages.InviteViaSmsMessage;
import com.torlarex.storagelib.db.entities.assorteddatadb.ShortcutSummaryDSO;

public class SmsInviteTemplateMapper {

    /**
     * Mirrors SmsInviteMapper field for field, differing only in the entity type it reads and
     * writes.
     */
    public static InviteViaSmsMessage toInviteViaSmsTemplateMessage(ShortcutSummaryDSO entity) {
        if (entity == null) { return null; }
        InviteViaSmsMessage wsObject = new InviteViaSmsMessage();
        wsObject.setLanguage(entity.getTitle());
        wsObject.setMessage(entity.getSubtitle());
        return wsObject;
    }

    public static ShortcutSummaryDSO toSmsInviteTemplateEntity(InviteViaSmsMessage wsObject) {
        if (wsObject == null) { return null; }
        ShortcutSummaryDSO entity = new ShortcutSummaryDSO();
        entity.setTitle(wsObject.getLanguage());
        entity.setSubtitle(wsObject.getMessage());
        return entity;
    }

    /** Same as toSmsInviteTemplateEntity. */
    public static ShortcutSummaryDSO toEntity(InviteViaSmsMessage wsObject) {
        return toSmsInviteTemplateEntity(wsObject);
    }
}

/*
 * Converts an SMS invite message to and from a ShortcutDSO entity, storing language in title and
 * message in subtitle. Each direction returns null for null input and builds a new object.
 */
package com.velvevel.talk.pojos.mappers;

import com.torlarex.pojolib.backendapi.invitemessages.InviteViaSmsMessage;
import com.torlarex.storagelib.db.entities.assorteddatadb.ShortcutDSO;

public class SmsInviteMapper {

    /**
     * Reads the two slots in the same pairing that toSmsInviteEntity writes them.
     */
    public static InviteViaSmsMessage toInviteViaSmsMessage(ShortcutDSO entity) {
        if (entity == null) { return null; }
        InviteViaSmsMessage wsObject = new InviteViaSmsMessage();
        wsObject.setLanguage(entity.getTitle());
        wsObject.setMessage(entity.getSubtitle());
        return wsObject;
    }

    public static ShortcutDSO toSmsInviteEntity(InviteViaSmsMessage wsObject) {
        if (wsObject == null) { return null; }
        ShortcutDSO entity = new ShortcutDSO();
        entity.setTitle(wsObject.getLanguage());
        entity.setSubtitle(wsObject.getMessage());
        return entity;
    }

    /** Same as toSmsInviteEntity. */
    public static ShortcutDSO toEntity(InviteViaSmsMessage wsObject) {
        return toSmsInviteEntity(wsObject);
    }
}

/*
 * Converts an email invite message to and from a TagDSO entity, storing language in name, subject
 * in description and body in color. Both directions return null for null input and use the same
 * slot pairing.
 */
package com.velvevel.talk.pojos.mappers;

import com.torlarex.pojolib.backendapi.invitemessages.InviteViaEmailMessage;
import com.torlarex.storagelib.db.entities.assorteddatadb.TagDSO;

public class EmailInviteMapper {

    /**
     * Reads the three slots in the same pairing that toEmailInviteEntity writes them.
     */
    public static InviteViaEmailMessage toInviteViaEmailMessage(TagDSO entity) {
        if (entity == null) { return null; }

        InviteViaEmailMessage wsObject = new InviteViaEmailMessage();

        wsObject.setLanguage(entity.getName());
        wsObject.setSubject(entity.getDescription());
        wsObject.setBody(entity.getColor());

        return wsObject;
    }

    public static TagDSO toEmailInviteEntity(InviteViaEmailMessage wsObject) {
        if (wsObject == null) { return null; }

        TagDSO entity = new TagDSO();
        entity.setName(wsObject.getLanguage());
        entity.setDescription(wsObject.getSubject());
        entity.setColor(wsObject.getBody());
        return entity;
    }

    /** Same as toEmailInviteEntity. */
    public static TagDSO toEntity(InviteViaEmailMessage wsObject) {
        return toEmailInviteEntity(wsObject);
    }
}

/*
 * Converts an email invite template message to and from a CategoryDSO entity, pairing language
 * with name, subject with description and body with color in both directions. Null input yields
 * null either way.
 */
package com.velvevel.talk.pojos.mappers;

import com.torlarex.pojolib.backendapi.invitemessages.InviteViaEmailMessage;
import com.torlarex.storagelib.db.entities.assorteddatadb.CategoryDSO;

public class EmailInviteTemplateMapper {

    /**
     * Uses the same field pairing as EmailInviteMapper, differing only in the entity type it reads
     * and writes.
     */
    public static InviteViaEmailMessage toInviteViaEmailMessage(CategoryDSO entity) {
        if (entity == null) { return null; }

        InviteViaEmailMessage wsObject = new InviteViaEmailMessage();

        wsObject.setLanguage(entity.getName());
        wsObject.setSubject(entity.getDescription());
        wsObject.setBody(entity.getColor());

        return wsObject;
    }

    public static CategoryDSO toEmailInviteTemplateEntity(InviteViaEmailMessage wsObject) {
        if (wsObject == null) { return null; }

        CategoryDSO entity = new CategoryDSO();
        entity.setName(wsObject.getLanguage());
        entity.setDescription(wsObject.getSubject());
        entity.setColor(wsObject.getBody());
        return entity;
    }

    /** Same as toEmailInviteTemplateEntity. */
    public static CategoryDSO toEntity(InviteViaEmailMessage wsObject) {
        return toEmailInviteTemplateEntity(wsObject);
    }
}

package com.velvevel.talk.managers;

import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact list helpers of the group chat screens.
 */
public final class ContactsHelper {

    private ContactsHelper() {
    }

    /** The entries of entities that can take part in a chat, in list order; null gives an empty list. */
    public static List<Participant> toContactList(List<? extends ChatEntity> entities) {
        List<Participant> participants = new ArrayList<>();
        if (entities != null) {
            for (ChatEntity entity : entities) {
                if (entity instanceof Participant) {
                    participants.add((Participant) entity);
                }
            }
        }
        return participants;
    }
}

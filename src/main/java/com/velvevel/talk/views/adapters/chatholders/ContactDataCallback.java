/*
 * Callback for a Deferred participant lookup. When a non-null participant arrives, it binds the
 * holder's contact card and makes the right bubble search for that contact on click.
 */
package com.velvevel.talk.views.adapters.chatholders;

import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;

class ContactDataCallback implements Callback2<Participant> {
    final ContactMessageHolder holder;
    final Participant participant;
    final ChatEvent event;

    ContactDataCallback(
            final ContactMessageHolder contactHolder,
            final Participant contactParticipant,
            final ChatEvent chatEvent) {
        holder = contactHolder;
        participant = contactParticipant;
        event = chatEvent;
    }

    @Override
    public void accept(Participant participant) {
        if (participant != null) {
            // This binds the participant captured at construction, not the accepted argument; the
            // argument only decides whether binding happens.
            holder.bindContact(this.participant, event.isFromSelf());
            holder.rightBubble.setOnClickListener(new ContactClickListener(this));
        }
    }
}

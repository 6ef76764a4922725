/*
 * Adds a delivery state to a chat event: confirmed by the server, still unconfirmed, or unsent.
 * The state is given at construction and can be replaced later through the setter.
 */
package com.velvevel.talk.pojos.ws.chat.base;

import java.util.Date;

public class ConfirmationEvent extends ChatEvent {

    public enum ConfirmationStatus {
        CONFIRMED_FROM_SERVER,
        UNCONFIRMED,
        UNSENT
    }

    protected ConfirmationStatus confirmationStatus;

    public ConfirmationEvent(String receiptId, EventType eventType, Date timestamp, String conversationId, String authorBareJid, ConfirmationStatus confirmationStatus) {
        super(receiptId, eventType, timestamp, conversationId, authorBareJid);
        this.confirmationStatus = confirmationStatus;
    }

    public ConfirmationStatus getConfirmationStatus() {
        return confirmationStatus;
    }

    public void setConfirmationStatus(ConfirmationStatus confirmationStatus) {
        this.confirmationStatus = confirmationStatus;
    }

    @Override
    public String toString() {
        // Debug text over three lines: the receipt id, then the conversation id, then the
        // confirmation state name.
        return "Confirmation Event" + ": " + getReceiptId() + " \n " +
                "ConversationId: " + getConversationId() + "\n" +
                "Confirmation State: " + getConfirmationStatus();
    }
}

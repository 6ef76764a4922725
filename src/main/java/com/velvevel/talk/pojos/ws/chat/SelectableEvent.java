/*
 * Wraps a chat event with a selection flag that starts unselected. Offers a timestamp comparator,
 * and equality based on the wrapped events' receipt ids.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Objects;

public class SelectableEvent implements Serializable {

    private ChatEvent event;
    private boolean selected = false;

    public static final Comparator<SelectableEvent> EVENT_ORDER = new Comparator<SelectableEvent>() {
        @Override
        public int compare(SelectableEvent e1, SelectableEvent e2) {

            // Any null wrapper or null event compares as equal (0), so such entries get no defined
            // order; otherwise events sort by ascending timestamp.
            if (e1 == null || e1.getEvent() == null || e2 == null || e2.getEvent() == null)
                return 0;

            return e1.event.getTimestamp().compareTo(e2.getEvent().getTimestamp());
        }
    };

    public SelectableEvent(ChatEvent event) { this.event = event; }

    public ChatEvent getEvent() {
        return event;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEvent(ChatEvent event) {
        this.event = event;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof SelectableEvent)) {
            return false;
        }
        SelectableEvent selectableEvent  = (SelectableEvent)obj;
        // Two wrappers are equal when their events have equal receipt ids.
        return selectableEvent.event.getReceiptId().equals(this.event.getReceiptId());
    }

    @Override
    public int hashCode() {
        // Derived from the wrapped event's own hashCode, and 0 when the event is null.
        return Objects.hashCode(event);
    }
}

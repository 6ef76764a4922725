/*
 * Holds timed message entries plus expanded and enabled flags for observers. Only setEntries can
 * dispatch, and only when its first optional flag is true; setEnabled and setExpanded never do.
 * Entries start as an empty list.
 */
package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.TimedMessage;

import java.util.ArrayList;
import java.util.List;

public class ListStateView extends UpdateNotifier<ListStateView> {

    private List<TimedMessage> entries;
    private boolean expanded;
    private boolean enabled;

    public ListStateView() {
        entries = new ArrayList<>();
    }

    public List<TimedMessage> getEntries() {
        return entries;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setEntries(List<TimedMessage> entries, boolean ...dispatchUpdate) {
        this.entries = entries;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

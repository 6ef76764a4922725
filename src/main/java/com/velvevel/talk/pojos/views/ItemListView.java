/*
 * Holds a list of history entries with a ratio, size, count and enabled flag for observers.
 * setEntries, setRatio and setSize dispatch only when their first optional flag is true; setCount
 * and setEnabled never dispatch.
 */
package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.HistoryEntry;

import java.util.ArrayList;
import java.util.List;

public class ItemListView extends UpdateNotifier<ItemListView> {

    private List<HistoryEntry> entries;
    private float ratio;

    private boolean enabled;
    private int count;
    private int size;

    public ItemListView() {
        // Starts with an empty list instead of null; called without a flag, so nothing is
        // dispatched during construction.
        setEntries(new ArrayList<HistoryEntry>());
        setDelay(1000L);
    }

    public List<HistoryEntry> getEntries() {
        return entries;
    }

    public float getRatio() {
        return ratio;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEntries(List<HistoryEntry> entries, boolean ...dispatchUpdate) {
        this.entries = entries;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setRatio(float ratio, boolean ...dispatchUpdate) {
        this.ratio = ratio;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSize(int size, boolean ...dispatchUpdate) {
        this.size = size;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

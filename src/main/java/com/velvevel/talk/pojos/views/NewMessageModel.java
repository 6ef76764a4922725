package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.common.SelectableItem;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.ModelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts the new-message screen offers and the text typed to filter them.
 */
public class NewMessageModel {

    private final ArrayList<ModelListener<NewMessageModel>> listeners = new ArrayList<>();
    private List<SelectableItem<ChatEntity>> contacts = new ArrayList<>();
    private CharSequence filterText;

    public void addListener(ModelListener<NewMessageModel> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ModelListener<NewMessageModel> listener) {
        listeners.remove(listener);
    }

    /** The contacts with their selected flags. */
    public List<SelectableItem<ChatEntity>> getContacts() {
        return contacts;
    }

    public void setItems(List<SelectableItem<ChatEntity>> items, boolean... notify) {
        this.contacts = items != null ? items : new ArrayList<SelectableItem<ChatEntity>>();
        if (notify.length > 0 && notify[0]) {
            notifyListeners();
        }
    }

    public CharSequence getFilterText() {
        return filterText;
    }

    public void setFilterText(CharSequence filterText, boolean... notify) {
        this.filterText = filterText;
        if (notify.length > 0 && notify[0]) {
            notifyListeners();
        }
    }

    /** Sets the filter text and tells the listeners. */
    public void updateFilterText(CharSequence filterText) {
        setFilterText(filterText, true);
    }

    public void notifyListeners() {
        for (ModelListener<NewMessageModel> listener : new ArrayList<>(listeners)) {
            listener.onChange();
        }
    }
}

package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * @description A list ViewModel, which is observed by one or more components to generate a chat entity list.
 *              Every chat entity list ViewModel will have a list of chat entities.
 */
public class EntryListViewModel extends UpdateNotifier<EntryListViewModel>
{
    /**
     * The wildcard lets callers read items as ChatEntity but not add to the list.
     */
    private List<? extends ChatEntity> items;

    public EntryListViewModel()
    {
        super();
        this.items = new ArrayList<>();
    }

    public List<? extends ChatEntity> getItems()
    {
        return items;
    }

    /**
     * @description Sets the list of items to show on the given list component.
     * @param items A list of Objects that implement the ChatEntity interface.
     * @param notifyListeners (Optional) If set to true, will notify all the chat entity observers
     *                        that a new list was set, otherwise no notification will be sent.
     */
    public void setItems(List<? extends ChatEntity> items, boolean... notifyListeners)
    {
        // The list is stored by reference, and null is accepted. Omitting the flag or passing
        // false sends no update, so call refresh afterwards.
        this.items = items;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    /**
     * @description Refreshes the components that are observing this ViewModel.
     */
    public void refresh()
    {
        dispatchUpdate();
    }
}

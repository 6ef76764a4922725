package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty, never null, until setItems replaces it.
 */
public class ItemListViewModel extends UpdateNotifier<ItemListViewModel>
{
    private List<Participant> items;

    public ItemListViewModel()
    {
        super();
        this.items = new ArrayList<>();
    }

    public List<Participant> getItems()
    {
        return items;
    }

    /**
     * @description Sets the list of items to show on the given list component.
     * @param items A list of participants.
     * @param notifyListeners (Optional) If set to true, will notify the observers
     *                        that a new list was set, otherwise no notification will be sent.
     */
    public void setItems(List<Participant> items, boolean... notifyListeners)
    {
        // The caller's list is kept by reference, and null is accepted. Observers hear nothing
        // unless the first flag is true or refresh is called.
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

package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

import java.util.ArrayList;

public class TextItemsViewModel extends UpdateNotifier<TextItemsViewModel>
{
    private ArrayList<AddressBookContact> items;
    private ArrayList<? extends ChatEntity> extraItems;
    private CharSequence text;
    private boolean expanded, loading, highlighted, dismissible;
    private int count;

    public TextItemsViewModel()
    {
        super();
        this.items = new ArrayList<>();
        this.extraItems = new ArrayList<>();
        // A delay of 0, unlike the 1000 used by the award and auto-donation models.
        setDelay(0);
    }

    public ArrayList<AddressBookContact> getItems()
    {
        return items;
    }

    public CharSequence getText()
    {
        return text;
    }

    public int getCount()
    {
        return count;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public boolean isDismissible()
    {
        return dismissible;
    }

    public boolean isHighlighted()
    {
        return highlighted;
    }

    /**
     * @description Refreshes the components that are observing this ViewModel.
     */
    public void refresh()
    {
        dispatchUpdate();
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    /**
     * This and the other plain setters never notify. Follow with refresh or setText with true so
     * observers see the change.
     */
    public void setItems(ArrayList<AddressBookContact> items)
    {
        this.items = items;
    }

    /**
     * @description Sets the text to show.
     * @param text The text to show.
     * @param notifyListeners (Optional) If set to true, will notify the observers
     *                        that a new text was set, otherwise no notification will be sent.
     */
    public void setText(CharSequence text, boolean... notifyListeners)
    {
        // Omitting the flag stores the text silently; the update then waits for refresh.
        this.text = text;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setDismissible(boolean dismissible)
    {
        this.dismissible = dismissible;
    }
}

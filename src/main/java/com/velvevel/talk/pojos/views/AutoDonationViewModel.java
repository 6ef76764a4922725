/*
 * Keeps the auto-donation screen state (history, donation options, selected index and amount,
 * loading flag) and tells UpdateNotifier listeners about changes. Each setter stores its value
 * first and dispatches only when its optional first flag is true. refresh dispatches
 * unconditionally.
 */
package com.velvevel.talk.pojos.views;

import com.torlarex.pojolib.backendapi.dogood.AutoDonationHistoryItem;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.ProfileInfo;

import java.util.ArrayList;

public class AutoDonationViewModel extends UpdateNotifier<AutoDonationViewModel>
{
    /**
     * Null until setHistory supplies a list, so callers of getHistory must handle null.
     */
    private ArrayList<AutoDonationHistoryItem> history;
    private ArrayList<ProfileInfo> donationOptions;
    private int selectedIndex, selectedAmount, historyCount;
    private boolean loading;

    /**
     * Starts with three options named "Name 1" to "Name 3"; setDonationOptions replaces them with
     * the given list.
     */
    public AutoDonationViewModel()
    {
        super();
        this.history = null;
        this.historyCount = 0;
        this.donationOptions = new ArrayList<>();
        ProfileInfo option1 = new ProfileInfo(); option1.setDisplayName("Name 1");
        ProfileInfo option2 = new ProfileInfo(); option2.setDisplayName("Name 2");
        ProfileInfo option3 = new ProfileInfo(); option3.setDisplayName("Name 3");
        donationOptions.add(option1);
        donationOptions.add(option2);
        donationOptions.add(option3);
        setDelay(1000);
    }

    public ArrayList<AutoDonationHistoryItem> getHistory()
    {
        return history;
    }

    public ArrayList<ProfileInfo> getDonationOptions()
    {
        return donationOptions;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public int getSelectedAmount()
    {
        return selectedAmount;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public void refresh()
    {
        dispatchUpdate();
    }

    public void setHistory(ArrayList<AutoDonationHistoryItem> history, boolean... notifyListeners)
    {
        this.history = history;
        // A null history leaves historyCount at its previous value rather than resetting it to 0.
        if(history != null)
            this.historyCount = history.size();
        // Only the first flag is read: setHistory(list) or setHistory(list, false) stays silent,
        // while setHistory(list, true) dispatches.
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void setDonationOptions(ArrayList<ProfileInfo> donations, boolean... notifyListeners)
    {
        // Stores the caller's list itself, so later changes to that list show through
        // getDonationOptions.
        this.donationOptions = donations;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void setLoading(boolean loading, boolean... notifyListeners)
    {
        this.loading = loading;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void setSelectedIndex(int selectedIndex, boolean... notifyListeners)
    {
        this.selectedIndex = selectedIndex;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }

    public void setSelectedAmount(int selectedAmount, boolean... notifyListeners)
    {
        this.selectedAmount = selectedAmount;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }
}

/*
 * Keeps a search query, a phone number, a selected country, an error message and several boolean
 * states in androidx LiveData fields. Each is exposed as read-only LiveData and changed only
 * through its setter. The constructor creates every LiveData and then pushes default values
 * through the setters, so observers that attach later receive a value instead of none. Because
 * every setter uses setValue, the view model and its setters must be used on the main thread.
 */
package com.velvevel.talk.pojos.views.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torlarex.pojolib.backendapi.country.CountryObject;

public class ProfileViewModel extends ViewModel {
    private final MutableLiveData<String> searchQuery ;
    private final MutableLiveData<String> phoneNumber ;
    private MutableLiveData<CountryObject> country;
    private final MutableLiveData<Boolean> inProgress;
    private final MutableLiveData<Boolean> codeSent;
    private final MutableLiveData<Boolean> dialerOpen;
    private MutableLiveData<Boolean> busy;
    private MutableLiveData<String> errorMessage;

    /**
     * Creates the live data and sets the default values.
     */
    public ProfileViewModel() {
        //Create live data, which can be observed and can notify all observers on its changes
        searchQuery = new MutableLiveData<>();
        phoneNumber = new MutableLiveData<>();
        country = new MutableLiveData<>();
        inProgress = new MutableLiveData<>();
        busy = new MutableLiveData<>();
        codeSent = new MutableLiveData<>();
        dialerOpen = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        //Sets the default values for all the objects
        setSearchQuery("");
        setPhoneNumber("");
        setCountry(null);
        setErrorMessage("");
        setBusy(false);
        setCodeSent(false, true);
        setDialerOpen(false);
    }

    public LiveData<CountryObject> getCountry() {
        return country;
    }

    /**
     * getInProgress and setInProgress share the busy field, while getBusy and setBusy share the
     * inProgress field, so each getter observes what its same-named setter writes.
     */
    public LiveData<Boolean> getInProgress() {
        return busy;
    }

    public LiveData<Boolean> getBusy() {
        return inProgress;
    }

    public LiveData<String> getPhoneNumber() {
        return phoneNumber;
    }

    public  LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getDialerOpen() {
        return dialerOpen;
    }

    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public void setCountry(CountryObject country) {
        this.country.setValue(country);
    }

    public void setInProgress(boolean inProgress) {
        this.busy.setValue(inProgress);
    }

    public void setBusy(boolean busy) {
        this.inProgress.setValue(busy);
    }

    /**
     * Final, so a subclass cannot change what the constructor's call to this setter does.
     */
    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber.setValue(phoneNumber);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage.setValue(errorMessage);
    }

    public void setCodeSent(boolean isSent, boolean... fireEvent) {
        this.codeSent.setValue(isSent);
    }

    public void setDialerOpen(boolean isOpen) {
        this.dialerOpen.setValue(isOpen);
    }

    public final void setSearchQuery(String query) {
        this.searchQuery.setValue(query);
    }

}

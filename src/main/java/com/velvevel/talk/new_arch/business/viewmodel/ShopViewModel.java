/*
 * Coordinates shop data with the user's profile, looked up by the email address that
 * LegacyCodeUtils returns. Shop lists come directly from the shop manager's LiveData, while the
 * favorite, report, status and account-match actions need the account id and, for some, the
 * country. When those are not cached, each action observes the profile once, acts on the first
 * value, and keeps an observer holder so that reset can detach it. Profile problems surface
 * through profileError or a false filterMatch. reset, which also runs from onCleared, reloads
 * shops and clears this cached state.
 */
package com.velvevel.talk.new_arch.business.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.new_arch.business.ShopManager;
import com.velvevel.talk.new_arch.business.UserProfileProvider;
import com.velvevel.talk.new_arch.business.entity.enums.SearchMode;
import com.velvevel.talk.new_arch.business.entity.shop.ShopItem;
import com.velvevel.talk.new_arch.business.entity.shop.ShopSection;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.new_arch.repository.manager.BusinessRepositoryManager;
import com.velvevel.talk.new_arch.repository.manager.ResettableBusinessManager;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.torlarex.commons.livedata.LiveDataObserverHolder;
import com.torlarex.pojolib.livedata.Resource;

import java.util.ArrayList;
import java.util.List;

public class ShopViewModel extends ViewModel {

    // region Members
    private MutableLiveData<String> query;

    /**
     * Set to true when a favorite, report or status action receives a missing or incomplete
     * profile; resetProfileError sets it back to false.
     */
    private MutableLiveData<Boolean> profileError;

    /**
     * Three states: null means no check has finished since the last clear, and true or false is
     * the latest checkAccountMatch result.
     */
    private MutableLiveData<Boolean> filterMatch;

    private ShopManager shopManager;

    private UserProfileProvider userProfileProvider;

    /**
     * Holds one entry per profile request made while the identity was not cached; entries remain
     * after their observer removes itself, until detachObservers empties the list.
     */
    private List<LiveDataObserverHolder<WoowUserProfile>> observers;
    /**
     * True when the last text given to setQuery was non-empty; updateStatus uses it to choose
     * SearchMode.SEARCH over DEFAULT.
     */
    private boolean searchMode;
    /**
     * Cached only by a successful setFavorite and cleared by reset; checkAccountMatch and
     * updateStatus skip the profile lookup when it is set, and sendReport also needs shopCountry.
     */
    private String shopAccountId;
    private String shopCountry;
    // endregion

    // region Constructor
    public ShopViewModel() {
        this.query = new MutableLiveData<>("");
        this.profileError = new MutableLiveData<>(false);
        this.filterMatch = new MutableLiveData<>(null);

        this.observers = new ArrayList<>();

        this.shopManager = ResettableBusinessManager.getInstance().getRepository();
        this.userProfileProvider = BusinessRepositoryManager.getInstance().getRepository();
    }
    // endregion

    // region Data Methods
    /**
     * Detaches all observers observing the user profiles.
     */
    private void detachObservers() {
        for (LiveDataObserverHolder<WoowUserProfile> holder : observers) {
            holder.detach();
        }

        observers.clear();
    }

    /**
     * Checks if the user profile is valid.
     */
    private boolean isValidProfile(WoowUserProfile profile) {
        // The checks run in the order null, account id, country, and only the first failure is
        // reported to the crash listener, each with its own message.
        if (profile == null) {
            WoowApplication.getInstance().getCrashListener().onCrash(new RuntimeException("ShopUserProfileNull"), null);
            return false;
        } else if (TextUtils.isEmpty(profile.getWsAccountId())) {
            WoowApplication.getInstance().getCrashListener().onCrash(new RuntimeException("ShopUserProfileNoAccountId"),null);
            return false;
        } else if (TextUtils.isEmpty(profile.getCountry())) {
            WoowApplication.getInstance().getCrashListener().onCrash(new RuntimeException("ShopUserProfileNoCountry"), null);
            return false;
        }

        return true;
    }

    private void clearShopIdentity() {
        shopAccountId = null;
        shopCountry = null;
    }

    /**
     * Clears the filter match value.
     */
    public void clearFilterMatch() {
        filterMatch.setValue(null);
    }
    // endregion

    // region Control Methods
    public void stopLoading() {
        ResettableBusinessManager.getInstance().getRepository().setLoadingEnabled(false);
    }

    public void reset() {

        // Also runs from onCleared, so clearing the ViewModel triggers a shop reload on the
        // manager.
        shopManager.loadShops();

        // Clears the profile error
        resetProfileError();

        // Clears the filter matched.
        clearFilterMatch();

        // Clears the shop identity.
        clearShopIdentity();

        // Detaches all profile observers.
        detachObservers();
    }

    public void setQuery(String query) {
        // searchMode changes at once, but the query is posted to the main thread later. A status
        // update made right after setQuery therefore already uses the new mode, while getQuery
        // observers have not yet seen the text.
        searchMode = !TextUtils.isEmpty(query);

        this.query.postValue(query);
    }

    public void checkAccountMatch(String text) {
        if (!TextUtils.isEmpty(shopAccountId)) {
            // Matches the id as stored or with all dashes removed; for id "ab-12", text containing
            // either "ab-12" or "ab12" gives true. text must be non-null.
            boolean result = text.contains(shopAccountId) || text.contains(shopAccountId.replaceAll("-", ""));
            filterMatch.setValue(result);
        } else {
            // This branch does not cache the id it reads, so every call made before a successful
            // setFavorite fetches the profile again.
            LiveData<WoowUserProfile> liveProfile = userProfileProvider.getUserProfile(LegacyCodeUtils.getUserEmailAddress());
            Observer<WoowUserProfile> observer = new Observer<WoowUserProfile>() {
                @Override
                public void onChanged(WoowUserProfile profile) {
                    // Removing itself first makes this a one-shot check, so later profile
                    // emissions do not overwrite filterMatch.
                    liveProfile.removeObserver(this);

                    if (!isValidProfile(profile)) {
                        filterMatch.setValue(false);
                    } else {
                        boolean result = text.contains(profile.getWsAccountId()) || text.contains(profile.getWsAccountId().replaceAll("-", ""));
                        filterMatch.setValue(result);
                    }
                }
            };

            observers.add(new LiveDataObserverHolder<WoowUserProfile>(liveProfile, observer));
            liveProfile.observeForever(observer);
        }

    }

    public void setFavorite(boolean favorite) {
        LiveData<WoowUserProfile> liveProfile = userProfileProvider.getUserProfile(LegacyCodeUtils.getUserEmailAddress());
        Observer<WoowUserProfile> observer = new Observer<WoowUserProfile>() {
            @Override
            public void onChanged(WoowUserProfile profile) {
                liveProfile.removeObserver(this);

                if (!isValidProfile(profile)) {
                    profileError.setValue(true);
                } else {
                    // Caching the identity here lets later checks, reports and status updates skip
                    // the profile lookup.
                    shopAccountId = profile.getWsAccountId();
                    shopCountry = profile.getCountry();
                    shopManager.setFavorite(shopAccountId, shopCountry, favorite);
                }
            }
        };

        observers.add(new LiveDataObserverHolder<WoowUserProfile>(liveProfile, observer));
        liveProfile.observeForever(observer);
    }

    public void sendReport() {
        // If the account id and country are retrieved send report is instant
        if (!TextUtils.isEmpty(shopAccountId) && !TextUtils.isEmpty(shopCountry)) {
            // Sends the current query value, which may lag behind a setQuery made just before,
            // because that value is posted.
            shopManager.sendReport(query.getValue(), shopAccountId, shopCountry);
        } else {
            // Retrive profile and send report is delayed
            LiveData<WoowUserProfile> liveProfile = userProfileProvider.getUserProfile(LegacyCodeUtils.getUserEmailAddress());
            Observer<WoowUserProfile> observer = new Observer<WoowUserProfile>() {
                @Override
                public void onChanged(WoowUserProfile profile) {
                    liveProfile.removeObserver(this);

                    if (!isValidProfile(profile)) {
                        profileError.setValue(true);
                    } else {
                        shopManager.sendReport(query.getValue(), profile.getWsAccountId(), profile.getCountry());
                    }
                }
            };

            observers.add(new LiveDataObserverHolder<WoowUserProfile>(liveProfile, observer));
            liveProfile.observeForever(observer);
        }
    }

    public void updateStatus(final String text) {
        // The refresh is requested first, whether or not the status update can be sent right away.
        shopManager.refreshShops();

        // If the account id is retrieved the update is instant
        if (!TextUtils.isEmpty(shopAccountId)) {
            shopManager.updateStatus(text, shopAccountId, searchMode? SearchMode.SEARCH: SearchMode.DEFAULT);
        } else {
            // Retrieve profile and the update is delayed
            LiveData<WoowUserProfile> liveProfile = userProfileProvider.getUserProfile(LegacyCodeUtils.getUserEmailAddress());
            Observer<WoowUserProfile> observer = new Observer<WoowUserProfile>() {
                @Override
                public void onChanged(WoowUserProfile profile) {
                    liveProfile.removeObserver(this);

                    if (!isValidProfile(profile)) {
                        profileError.setValue(true);
                    } else {
                        // searchMode is read when the profile arrives, so a setQuery in between
                        // changes which mode is sent.
                        shopManager.updateStatus(text, profile.getWsAccountId(), searchMode? SearchMode.SEARCH: SearchMode.DEFAULT);
                    }
                }
            };

            observers.add(new LiveDataObserverHolder<WoowUserProfile>(liveProfile, observer));
            liveProfile.observeForever(observer);
        }
    }

    public void resetProfileError() {
        profileError.setValue(false);
    }
    // endregion

    // region Lifecycle
    @Override
    protected void onCleared() {
        // reset does more than release observers: it also calls loadShops on the manager and
        // clears profileError and filterMatch.
        reset();

        super.onCleared();
    }
    // endregion

    // region Getters
    public LiveData<Resource<List<ShopItem>>> getShops() {
        return shopManager.getShops();
    }

    public LiveData<Boolean> getProfileError() { return profileError; }

    public LiveData<String> getQuery() { return query; }

    public LiveData<Resource<List<ShopItem>>> getRecentShops() {
        return shopManager.getRecentShops();
    }

    public LiveData<Resource<ShopSection>> getShopDetail() {
        return shopManager.getShopDetail();
    }

    public LiveData<Boolean> getFilterMatch() {
        return filterMatch;
    }
    // endregion
}

/*
 * Keeps an in-memory map of user profiles keyed by JID and answers lookups with Deferred values
 * that hold the best known profile at once. getProfile and getProfiles check the contact roster
 * first, then the map, inserting blank placeholders and queuing network fetches for JIDs not
 * suitably cached; the current user is taken from the session instead. Requests made while
 * contacts are still loading are parked in pendingRequests, keyed by the JID set's string form,
 * and replayed by refreshPendingRequests. A ProfileLoadTask handed to the web-service request
 * merges fetched profiles into the cached objects, saves them and completes callbacks on the main
 * thread, while failures remove the placeholders.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.DeferredValue;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.ResponseTask;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.ws.netliblisteners.UserProfilesListener;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserProfilesResponse;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;
import com.torlarex.pojolib.backendapi.account.SearchAccount;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserProfileCache {

	/**
	 * Values may be blank placeholders holding only a JID while a fetch runs. Check-then-insert
	 * steps also lock on this map object, because ConcurrentHashMap makes only single operations
	 * atomic.
	 */
	private Map<String, WoowUserProfile> profileMap = new ConcurrentHashMap<>();
	/**
	 * Keyed by jids.toString(), so sets that print the same share one slot, and each slot holds
	 * one callback.
	 */
	private Map<String, Deferred<?>> pendingRequests = new ConcurrentHashMap<>();

	/**
	 * Set when a request is parked during contact loading, and checked by flushPending to restart
	 * its pass.
	 */
	private boolean refreshPending;

    /** For internal use only!  Returns true if a suitable profile is already cached; otherwise caches
     *  a blank profile when none exists and returns false. */
    private boolean ensureProfile(String jid, boolean wantFullProfile) {
        Participant profile = profileMap.get(jid);
        // A missing profile, or a partial one when a full one is wanted, falls into the locked
        // re-check; otherwise the unlocked read answers true.
        if (profile == null || wantFullProfile && !profile.isFullProfile()) {
            synchronized (profileMap) {
                // Re-reading under the lock stops two racing callers from each inserting their own
                // blank.
                profile = profileMap.get(jid);
                if (profile == null) {
                    // insert blank
                    WoowUserProfile blankProfile = new WoowUserProfile(jid);
                    // The placeholder gives later lookups an entry while the fetch runs, and the
                    // false return is what makes callers plan that fetch.
                    profileMap.put(jid, blankProfile);
                    return false;
                } else if (wantFullProfile && !profile.isFullProfile()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    /*
     * Returns the contact entry known for the given JID, if any.
     */
    private ContactEntry findProfile(String jid) {
        return AppContainer.getInstance().getContactManager().getRosterItem(jid);
    }

    /** Queues a request to fetch profile information.  While the contacts are loading (and no flag
     *  or a true flags[0] is given) the callback is only stored for a later flush.  Otherwise the
     *  callback replaces any pending one with the same key, and a new fetch is started only if
     *  no request with that key was pending.                                                      */
    private void queueRequest(Set<String> jids, DeferredValue<?> callback, boolean... wantCachedImmediately) {

        // For example, getProfile(jid, true) during loading parks the request, while
        // getProfile(jid, true, false) sends it at once.
        if (AppContainer.getInstance().getContactManager().isLoaded() || wantCachedImmediately.length > 0 && !wantCachedImmediately[0]) {
            Deferred<?> oldCallback = pendingRequests.get(jids.toString());
            boolean hadPendingCallback = oldCallback != null;
            // The newest callback always takes the slot. When a fetch for the key is already
            // running, no second fetch starts and ProfileLoadTask completes both callbacks.
            pendingRequests.put(jids.toString(), callback);
            if (hadPendingCallback) {
                return;
            }

            List<ResponseTask<UserProfilesListener.WoowProfilesResponse>> tasks = new ArrayList<>();
            // The task keeps the callback this fetch was started for, so it can still be completed
            // after a later caller replaces the slot.
            tasks.add(new ProfileLoadTask(jids, callback));

            // Errors and empty successful results both go to failRequest, while a non-empty
            // success only frees the slot, and merging is left to the task.
            AppContainer.getInstance().getWsManager().requestUserProfiles(jids,
                    response -> onProfilesFetched(jids, callback, response),
                    (emptyResponse, s) -> onFetchError(jids, callback, emptyResponse, s),
                    tasks
            );
        } else {
            // the contacts are still loading: keep the request for a later flush
            if (pendingRequests.get(jids.toString()) == null) {
                // Only the first parked callback for a key is stored; later ones for the same key
                // are not kept.
                pendingRequests.put(jids.toString(), callback);
                refreshPending = true;
            }
        }
    }

    /**
     * Replays every parked request. With false, each callback is only marked done with the value
     * it holds; with true, its profiles are requested again and the callback is completed.
     */
    public void refreshPendingRequests(Context context, boolean wantCachedImmediately) {
        flushPending(context, null, wantCachedImmediately);
    }

    private void flushPending(Context context, Map<String, Deferred<?>> skip,
                boolean wantCachedImmediately) {
        Iterator iter;
        // ConcurrentHashMap iterators are weakly consistent and never throw
        // ConcurrentModificationException, so entries added during the pass may or may not be
        // visited.
        iter = pendingRequests.entrySet().iterator();
        while (iter.hasNext()) {

            // If a request was parked after the pass began, the pass restarts with a fresh
            // iterator, carrying skip so that handled keys are not processed twice.
            if(refreshPending) {
                refreshPending = false;
                flushPending(context, skip, wantCachedImmediately);
                return;
            }

            Map.Entry<String, Deferred<?>> pendingEntry = (Map.Entry<String, Deferred<?>>) iter.next();
            String key = pendingEntry.getKey();
            Deferred<?> pendingCallback = pendingEntry.getValue();
            // The first entry only creates skip and is never tested against it; later entries
            // already in skip are passed over.
            if (skip == null) {
                skip = new ConcurrentHashMap<String, Deferred<?>>();
            } else if (skip.get(key) != null) {
                // don't re-process this one
                continue;
            }
            skip.put(key, pendingCallback);
            // A getProfile request holds a single Participant, and a getProfiles batch holds a
            // List.
            if (pendingCallback.get() instanceof Participant) {
                if (! wantCachedImmediately && pendingCallback instanceof DeferredValue) {
                    ((DeferredValue<?>) pendingCallback).markDone();
                } else {
                    // Passing flags false means any resulting request is sent rather than parked
                    // again.
                    getProfile(((Participant) pendingCallback.get())
                            .getProfile()
                            .getUsernameWithDomain(), true, false);
                }
            } else {
                if (! wantCachedImmediately && pendingCallback instanceof DeferredValue) {
                    ((DeferredValue<?>) pendingCallback).markDone();
                } else {

                    // make a list of profiles out of this batch value
                    List<Participant> profiles = (List<Participant>) pendingCallback.get();

                    // collect here all the JIDs in the batch that should be updated
                    Set<String> fetchablePhoneJids = new HashSet<>();

                    // traverse the list of profiles that have to be either filled or updated
                    for (Participant participant : profiles) {

                        // Each participant kind keeps its profile in a different place, and other
                        // kinds add nothing.
                        WoowUserProfile profile = null;
                        if(participant instanceof ContactEntry) {
                            profile = ((ContactEntry) participant).getProfile();
                        } else if (participant instanceof InvitationRequest) {
                            profile = ((InvitationRequest) participant).getUserProfile();
                        } else if (participant instanceof WoowUserProfile) {
                            profile = (WoowUserProfile) participant;
                        }

                        if(profile != null) {
                            fetchablePhoneJids.add(profile.getUsernameWithDomain());
                        }
                    }

                    // wantCachedImmediately true reaches ensureProfile as wantFullProfile, so
                    // partial cached profiles also count as missing and are fetched.
                    getProfiles(fetchablePhoneJids, true, false);
                }
            }
            // The parked callback completes now with the value it already held, without waiting
            // for the requests above.
            if (wantCachedImmediately && pendingCallback instanceof DeferredValue) {
                ((DeferredValue<?>) pendingCallback).complete();
            }
        }
        pendingRequests.clear();
        refreshPending = false;
    }

    /** Called when a profile fetch request fails or returns no profiles. */
    private void failRequest(Set<String> jids, DeferredValue<?> callback) {
        // Removing the placeholders makes a later lookup miss and fetch again instead of finding a
        // blank profile.
        for (String jid : jids) {
            profileMap.remove(jid);
        }
        callback.markDone();
        // A later caller that took the slot is answered as well, and the identity check keeps the
        // same callback from being marked twice.
        Deferred<?> pending = pendingRequests.remove(jids.toString());
        if (pending instanceof DeferredValue && pending != callback) {
            ((DeferredValue<?>) pending).markDone();
        }
    }

    private void onProfilesFetched(Set jids, DeferredValue callback, UserProfilesResponse fetched) {
        if (fetched == null || fetched.getData() == null || fetched.getData().isEmpty()) {
            failRequest(jids, callback);
        } else {
            pendingRequests.remove(jids.toString());
        }
    }

    private void onFetchError(Set jids, DeferredValue callback, EmptyResponse response, String docId) {
        failRequest(jids, callback);
    }

    /**
     * Inserts a profile into the cache.
     *
     * @param profile
     */
    public void putProfile(WoowUserProfile profile) {
        synchronized (profileMap) {
            profileMap.put(profile.getUsernameWithDomain(), profile);
        }
    }

    /**
     * Inserts a profile built from a search account into the cache, or updates a cached one
     * that is not a full profile.
     *
     * @param searchAccount
     */
    public void cacheSearchAccount(SearchAccount searchAccount) {

        // Search accounts carry a bare username, and appending the fixed domain forms the JID that
        // the map uses as its key.
        String username = searchAccount.username + "@chat.example";
        WoowUserProfile userProfile = profileMap.get(username);
        if (userProfile == null) {
            userProfile = new WoowUserProfile(searchAccount, username);
            profileMap.put(username, userProfile);
        }

        try {
            // Search data never overwrites a full profile or the current user's entry.
            if (!userProfile.isFullProfile() && username.compareTo(AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain()) != 0) {
                userProfile.updateProfileFromSearchAccount(searchAccount);
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    public DoGoodRankInfo getDoGoodRank(String username) {
        synchronized (profileMap) {
            WoowUserProfile userProfile = profileMap.get(username);
            if (userProfile != null && userProfile.getDoGoodRankInfo() != null) {
                return userProfile.getDoGoodRankInfo();
            } else {
                return null;
            }
        }
    }

    public long getNetworkConnectionCount(String username) {
        synchronized (profileMap) {
            WoowUserProfile userProfile = profileMap.get(username);
            // -1 stands for both a missing profile and a count of zero or below.
            if (userProfile != null && userProfile.getNetworkConnections() > 0) {
                return userProfile.getNetworkConnections();
            } else {
                return -1;
            }
        }
    }

    /**
     * getProfile
     *
     * @param jid:              the username of the profile.
     * @param wantFullProfile:  true if the full profile is needed, false if a cached partial
     *                          profile is enough.
     * @param flags:            flags[0] tells whether a request made while the contacts are loading
     *                          is kept for a later flush.
     * @return Deferred callback on the feedback.
     */
    public Deferred<Participant> getProfile(String jid, boolean wantFullProfile, boolean... flags) {

        // Lookups and placeholders use the lowercased JID.
        jid = jid.toLowerCase();

        Set<String> profilesToBeFetched = new HashSet<>();

        DeferredValue<Participant> blank = new DeferredValue<>();
        // Roster contacts are answered from the contact manager and never fetched here.
        Participant profile = findProfile(jid);
        if (profile == null) {
            // A fetch is planned only when no suitable profile is cached and contacts are loaded.
            // While loading, the Deferred completes at once with the blank or partial profile.
            if (!ensureProfile(jid, wantFullProfile)
                    && AppContainer.getInstance().getContactManager().isLoaded()) {
                profilesToBeFetched.add(jid);
            }
            profile = profileMap.get(jid);
        }

        try {
            // The current user comes from the session and cancels any planned fetch.
            if (AppContainer.getInstance().getUserSession().getCurrentUser() != null && jid.equals(AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain())) {
                profile = AppContainer.getInstance().getUserSession().getCurrentUser();
                profilesToBeFetched.clear();
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // The value is set before any fetch, so a caller reading it early sees the cached or blank
        // profile.
        blank.setValue(profile);

        if (profilesToBeFetched.size() > 0) {
            // Without a chat login, the locally stored profile replaces the blank and is marked
            // partial, so a later full request still fetches.
            if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                queueRequest(profilesToBeFetched, blank, flags);
            } else {
                // get profiles from local DB
                WoowUserProfile loadedProfile = WoowProfileMapper.toWoowProfileFromFull(AppStorage.getInstance().getUserProfileStore().getUserProfile(jid));
                if (loadedProfile != null) {
                    loadedProfile.setAsFullProfile(false);
                    blank.setValue(loadedProfile);
                    synchronized (profileMap) {
                        profileMap.put(loadedProfile.getUsernameWithDomain(), loadedProfile);
                        blank.complete();
                    }
                } else {
                    blank.complete();
                }
            }
        } else {
            blank.complete();
        }
        return blank;
    }


    /**
     * Looks up each JID the same way getProfile does, but the second argument is passed to
     * ensureProfile as wantFullProfile, one callback covers the whole batch, and there is no
     * local-database fallback.
     */
    public Deferred<List<Participant>> getProfiles(Set<String> jids, boolean wantCachedImmediately, boolean... flags) {

        Set<String> profilesToBeFetched = new HashSet<>();

        DeferredValue<List<Participant>> cumulativeCallback = new DeferredValue<>();
        List<Participant> list = new ArrayList<>();
        Set<String> tempJids = new HashSet<>();
        tempJids.addAll(jids);
        for (String jid : tempJids) {
            jid = jid.toLowerCase();

            try {
                if (AppContainer.getInstance().getUserSession().getCurrentUser() != null && jid.equals(AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain())) {
                    list.add(AppContainer.getInstance().getUserSession().getCurrentUser());
                    // The current user is answered from the session, but ensureProfile still gives
                    // it a map entry.
                    ensureProfile(jid, wantCachedImmediately);
                    continue;
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }

            Participant p = findProfile(jid);

            if (p == null) {
                if (!ensureProfile(jid, wantCachedImmediately)
                        && AppContainer.getInstance().getContactManager().isLoaded()) {
                    profilesToBeFetched.add(jid);
                }
                p = profileMap.get(jid);
            }

            list.add(p);
        }

        cumulativeCallback.setValue(list);

        if (profilesToBeFetched.size() > 0) {
            // One request covers every missing JID. The list's blank entries are the same objects
            // kept in the map, so the task's in-place merge fills them.
            queueRequest(profilesToBeFetched, cumulativeCallback, flags);
        } else {
            cumulativeCallback.complete();
        }
        return cumulativeCallback;
    }

    /** Removes a single profile from the cache. */
    public void removeProfile(String jid) {
        if (TextUtils.isEmpty(jid)) {
            return;
        }
        synchronized (profileMap) {
            profileMap.remove(jid);
        }
    }

    /**
     * Handles the inherited response of one profile fetch for the given JIDs and completes their
     * callbacks.
     */
    private class ProfileLoadTask extends ResponseTask<UserProfilesListener.WoowProfilesResponse> {

        private Set<String> jids;
        private DeferredValue<?> callback;

        public ProfileLoadTask(Set<String> jids, DeferredValue<?> callback) {
            this.jids = jids;
            this.callback = callback;
        }

        @Override
        public void run() {

            // An empty result leaves the callbacks to the fetch's response handler, which sends it
            // to failRequest.
            if (response == null || response.getData() == null || response.getData().isEmpty()) {
                return;
            }

            List<WoowUserProfile> profiles = response.getData();

            if (profiles != null) {
                for (int i = 0; i < profiles.size(); i++) {
                    WoowUserProfile profile = profiles.get(i);

                    if (!TextUtils.isEmpty(profile.getUsernameWithDomain())) {

                        // Updating the cached object in place keeps the references already handed
                        // out by Deferred values and lists current, and only unknown JIDs get a
                        // new entry.
                        WoowUserProfile p = profileMap.get(profile.getUsernameWithDomain());
                        if (p != null) {
                            p.updateProfileFromProfile(profile);
                        } else {
                            putProfile(profile);
                        }

                        // Cached display items containing this JID are cleared after each merge.
                        AppContainer.getInstance().getDisplayItemCache().clearItemsContaining(profile.getUsernameWithDomain());
                    }
                }

                // save to the db
                AppStorage.getInstance().getUserProfileStore().saveUserProfilesNow(WoowProfileMapper.toFullProfileEntities(profiles));
            }

            // The slot is read on the fetch thread. It may by now hold a later caller's callback,
            // or be empty if the success handler already removed it.
            DeferredValue<?> pending = (DeferredValue<?>) pendingRequests.get(jids.toString());
            Handler handler = new Handler(Looper.getMainLooper());
            // Completion is posted to the main looper, so callback listeners run on the main
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A later caller for the same profiles took the pending slot (queueRequest):
                    // the caller this fetch was started for is answered too.
                    if (callback != pending) {
                        callback.complete();
                    }
                    // With the slot already freed, pending is null and only the original callback
                    // is completed.
                    if (pending != null) {
                        pending.complete();
                    }
                }
            });
        }
    }
}

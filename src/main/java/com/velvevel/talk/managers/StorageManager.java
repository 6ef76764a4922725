/*
 * Maps AppStorage records to app models and back, covering history entries, conversations, chat
 * events, profile and settings. loadFromCache is the startup path. It restores API versions at
 * once, applies the profile on the calling thread during onboarding, and then starts a background
 * thread. That thread restores activities, badge counts, settings, roster, donations,
 * subscriptions, leaderboards, stickers and invite caches in a fixed order, with sleeps and
 * broadcasts between the steps. Without a saved password, the thread takes a short path that
 * restores only websites, countries, stickers and invite caches.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.misc.EmailInviteCache;
import com.velvevel.talk.managers.misc.EmailInviteStore;
import com.velvevel.talk.managers.misc.SmsInviteCache;
import com.velvevel.talk.managers.misc.SmsInviteStore;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.enums.DataSource;
import com.velvevel.talk.pojos.mappers.ChatMessageMapper;
import com.velvevel.talk.pojos.mappers.ConversationMapper;
import com.velvevel.talk.pojos.mappers.EmailInviteMapper;
import com.velvevel.talk.pojos.mappers.EmailInviteTemplateMapper;
import com.velvevel.talk.pojos.mappers.EventMapper;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.velvevel.talk.pojos.mappers.ScoreMapper;
import com.velvevel.talk.pojos.mappers.SmsInviteMapper;
import com.velvevel.talk.pojos.mappers.SmsInviteTemplateMapper;
import com.velvevel.talk.pojos.mappers.UserSettingsMapper;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.webservice.ApiVersions;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.webservice.WsSession;
import java.util.ArrayList;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.pojos.ws.usersettings.UserSetting;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.pojolib.backendapi.invitemessages.InviteViaEmailMessage;
import com.torlarex.pojolib.backendapi.invitemessages.InviteViaSmsMessage;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.ChatEventDSO;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventDetails;
import com.torlarex.storagelib.db.enums.BadgeCounterType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StorageManager {

    public StorageManager() {
    }

    /**
     * Keys each entry by contact id in a LinkedHashMap, so store order is kept. A later duplicate
     * id replaces the value but keeps the first position. Entities that map to null are skipped,
     * and null or empty input gives an empty map.
     */
    private Map<String, HistoryEntry> toContactMap(List<ChatEventDSO> entities) {

        Map<String, HistoryEntry> walkiesMap = new LinkedHashMap<>();

        if(entities != null && !entities.isEmpty()) {
            for (ChatEventDSO entity : entities) {
                HistoryEntry contact = ChatMessageMapper.toWsChatMessage(entity);
                if (contact != null) {
                    walkiesMap.put(contact.getContactId(), contact);
                }
            }
        }

        return walkiesMap;
    }

    /**
     * Each of the four invite caches is refilled from its own store only when it reports
     * needsRefresh, and is marked as coming from CACHE.
     */
    private void sendCachedInvites() {
        if(SmsInviteStore.getInstance().needsRefresh()) {
            InviteViaSmsMessage inviteTemplate = SmsInviteTemplateMapper.toInviteViaSmsTemplateMessage(AppStorage.getInstance().getProfileStore2().getCurrent());
            SmsInviteStore.getInstance().store(inviteTemplate, DataSource.CACHE);
        }

        if(SmsInviteCache.getInstance().needsRefresh()) {
            InviteViaSmsMessage inviteViaSms = SmsInviteMapper.toInviteViaSmsMessage(AppStorage.getInstance().getSingleRecordStore().getCurrent());
            SmsInviteCache.getInstance().store(inviteViaSms, DataSource.CACHE);
        }

        if(EmailInviteCache.getInstance().needsRefresh()) {
            InviteViaEmailMessage inviteTemplate = EmailInviteTemplateMapper.toInviteViaEmailMessage(AppStorage.getInstance().getSessionStore().get());
            EmailInviteCache.getInstance().store(inviteTemplate, DataSource.CACHE);
        }

        if(EmailInviteStore.getInstance().needsRefresh()) {
            InviteViaEmailMessage invites = EmailInviteMapper.toInviteViaEmailMessage(AppStorage.getInstance().getProfileStore().getFirst());
            EmailInviteStore.getInstance().store(invites, DataSource.CACHE);
        }
    }

    public void saveContact(HistoryEntry historyEntry) {

        // Null entries and contacts with an active private session are not written. The insert is
        // asynchronous, unlike the bulk insert in loadAndSaveContacts.
        if (historyEntry != null && !AppContainer.getInstance().getPrivateMessagingManager().isActiveSession( historyEntry.getContactId())) {
            AppStorage.getInstance().getNoteStore().insertAsync(ChatMessageMapper.toChatMessageEntity(historyEntry));
        }
    }

    public Map<String, HistoryEntry> loadContacts() {
        List<ChatEventDSO> entities = AppStorage.getInstance().getNoteStore().getAll();

        return toContactMap(entities);
    }

    public Conversation loadConversation(String id) {

        return ConversationMapper.toConversationModel(AppStorage.getInstance().getConversationStore().findById(id));
    }

    public ChatEvent loadChatEvent(String id) {

        ChatEventDetails entity = AppStorage.getInstance().getChatEventStore().getChatEvent(id);

        // The second store is queried only when the stored event exists and has a token. Otherwise
        // the mapper gets null for it.
        return EventMapper.toChatEvent(entity, entity != null && entity.getToken() != null
                ? AppStorage.getInstance().getChatEventStore2().findById(entity.getEventId()) : null);
    }

    public Map<String, HistoryEntry> loadContactsByType(int type) {
        List<ChatEventDSO> entities = AppStorage.getInstance().getNoteStore().getLimited(type);

        return toContactMap(entities);
    }

    public HistoryEntry loadContact(String id) {
        ChatEventDSO entity = AppStorage.getInstance().getNoteStore().findById(id);
        HistoryEntry contact = ChatMessageMapper.toWsChatMessage(entity);

        if (contact == null) {
            return null;
        }

        return contact;
    }


    public void applyProfileInfo(WsSession user) {

        // Runs only with a session that has a password. A TalkException thrown while setting the
        // status skips the profile step as well.
        if (user != null && user.getPassword() != null) {

            try {
                PersonalInfo personalInfo = ProfileMapper.fromStoredProfileWithAttributes(AppStorage.getInstance().getSettingsStore().getEntity());
                if (personalInfo != null) {
                    AppContainer.getInstance().getUserSession().setStatus(personalInfo);
                }

                // The stored profile is looked up by the username joined to a fixed chat-domain
                // suffix.
                WoowUserProfile wsUserProfile = WoowProfileMapper.toWoowProfileFromFull(AppStorage.getInstance().getUserProfileStore().getUserProfile(user.getUsername() + "@chat.example"));
                if (wsUserProfile != null) {
                    AppContainer.getInstance().getUserSession().setUserProfile(wsUserProfile);
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }

        }
    }

    public void loadFromCache(final Context context) {

        final long t = System.currentTimeMillis();
        // API versions are restored on the calling thread, before the background work starts.
        ApiVersions apiVersions = ScoreMapper.toScoreItem(AppStorage.getInstance().getRecordActionStore().getCurrentRecord());

        if (apiVersions != null) {
            AppLogger.info("StorageManager", "StorageManager.loadFromCache() -> API Versions: Roster: " + apiVersions.getRosterVersion() + "; Activity: " + apiVersions.getActivityVersion() +
                    "; ADB: " + apiVersions.getAdbVersion() + "; Contact Info List: " + apiVersions.getContactInfoListVersion() + "; Privacy List: " + apiVersions.getPrivacyListVersion() +
                    "Room List: " + apiVersions.getRoomListVersion());

            AppContainer.getInstance().setApiVersions(apiVersions);
        }

        WsSession myselfInfo = AppContainer.getInstance().getUserCache().getWsSession();

        // During onboarding the profile is applied here and synchronously, and the background
        // thread then skips that step.
        if(AppContainer.getInstance().getOnboardingManager().isOnboardingActive()){

            applyProfileInfo(myselfInfo);

            Log.v("StorageManager", "StorageManager loadFromCache after profile info ONBOARDING: " + (System.currentTimeMillis() - t) + " ms");
        }

        AppLogger.info("StorageManager", "Loading Everything From Cache!");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Background priority for the first steps. It is lowered to the lowest level
                // before the roster load.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // This t shadows the outer one, so the thread's timings start when the thread
                // runs.
                final long t = System.currentTimeMillis();
                int totalSleepMs = 0; // For debugging purposes

                Log.v("StorageManager", "loadFromCache() thread_id: " + Thread.currentThread().getId() + "; thread_name: " + Thread.currentThread().getName());
                Log.v("StorageManager", "StorageManager loadFromCache started: " + (System.currentTimeMillis() - t) + " ms");

                AppContainer.getInstance().getWsManager().loadSyncTimestamps();

                // The full restore needs a saved password. Otherwise the else branch marks the
                // roster as loaded from cache without loading it, and restores only websites and
                // countries.
                if(myselfInfo != null && myselfInfo.getPassword() != null) {

                    // Sleep totals: when AppContainer is ready the pauses are 2000, 2000 and 750,
                    // giving totalSleepMs 4750. Otherwise they are 250 and 100, giving 350,
                    // because the first sleep happens only in the ready case. An interrupted sleep
                    // is not added to the total.
                    int sleepTime = 250;
                    int shortSleepTime = 100;
                    Log.v("StorageManager", "Battery save state in Storage Manager: " + AppContainer.getInstance().isReady());

                    if (AppContainer.getInstance().isReady()) {
                        sleepTime = 2000;
                        shortSleepTime = 750;
                        try {
                            Thread.sleep(sleepTime);
                            totalSleepMs += sleepTime;
                        } catch (InterruptedException ignore) {
                        }
                    }

                    try {
                        if (!AppContainer.getInstance().getOnboardingManager().isOnboardingActive()) {

                            applyProfileInfo(myselfInfo);

                            Log.v("StorageManager", "StorageManager loadFromCache after profile: " + (System.currentTimeMillis() - t) + " ms");

                            AppContainer.getInstance().getOfflineManager().setUsername(AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain());
                        }
                    } catch (TalkException e) {
                        e.printStackTrace();
                    }

                    // Activities are loaded while holding the activity manager's lock.
                    synchronized (AppContainer.getInstance().getActivityManager().getLock()) {
                        AppContainer.getInstance().getActivityManager().loadFromCache(context);
                        Log.v("StorageManager", "StorageManager loadFromCache after activity: " + (System.currentTimeMillis() - t) + " ms");
                    }

                    // Badge counts are stored as text and applied only when non-empty. The parse
                    // is not inside a try, so text that is not a number throws.
                    String countUnreadActivities = AppStorage.getInstance().getTypeStore().getNameForType(BadgeCounterType.UNREAD_ACTIVITY_COUNT);
                    if(!TextUtils.isEmpty(countUnreadActivities)) {
                        AppContainer.getInstance().getActivityManager().setUnreadCount(Integer.valueOf(countUnreadActivities));
                    }

                    String countUnreadAwards = AppStorage.getInstance().getTypeStore().getNameForType(BadgeCounterType.UNREAD_AWARDS_COUNT);
                    if(!TextUtils.isEmpty(countUnreadAwards)) {
                        AppContainer.getInstance().getAwardsCounter().setCount(Integer.parseInt(countUnreadAwards));
                    }

                    if (!CountryRepository.getInstance().isLoaded()) {
                        CountryRepository.refreshCountries();
                    }

                    Log.v("StorageManager", "StorageManager loadFromCache after countries: " + (System.currentTimeMillis() - t) + " ms");

                    try {
                        Thread.sleep(sleepTime);
                        totalSleepMs += sleepTime;
                    } catch (InterruptedException ignore) {
                        //Not Handling as of now.
                    }

                    try {
                        // A new UserSettings replaces the session's settings even when nothing is
                        // stored. The settings list is set only when it has entries, and the
                        // change broadcast follows.
                        UserSettings customer = new UserSettings();
                        List<UserSetting> settingModels = UserSettingsMapper.toSettingModels(AppStorage.getInstance().getRecordStore2().getAll());

                        if (settingModels != null) {
                            if(settingModels.size() > 0) {
                                customer.setSettings(settingModels);
                            }
                        }

                        AppContainer.getInstance().getUserSession().setUserSettings(customer);

                        Intent intent = new Intent("com.velvevel.talk.android.USER_SETTINGS_CHANGED");
                        context.sendBroadcast(intent);

                        //UPDATE USER ID for Analytics
                        AppContainer.getInstance().getOfflineManager().setUsername(AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername());

                        Log.v("StorageManager", "StorageManager loadFromCache after analytics ID update: " + (System.currentTimeMillis() - t) + " ms");
                    } catch (TalkException e) {
                        e.printStackTrace();
                    }

                    AppContainer.getInstance().getOfflineWebsitesManager().reload(context);

                    Log.v("StorageManager", "StorageManager loadFromCache after offline websites 1: " + (System.currentTimeMillis() - t) + " ms");

                    // The remaining roster and later steps run at the lowest thread priority.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

                    Log.v("StorageManager", "StorageManager loadFromCache after avatar: " + (System.currentTimeMillis() - t) + " ms");

                    long temp_time = System.currentTimeMillis();
                    // The roster broadcast is sent only after the roster finishes loading, and
                    // sorted contacts are rebuilt after that broadcast.
                    AppContainer.getInstance().getContactManager().loadRosterFromCache(context);
                    Log.v("StorageManager", "StorageManager loadFromCache roster _took: " + (System.currentTimeMillis() - temp_time) + " ms");

                    Log.v("StorageManager", "StorageManager loadFromCache after roster: " + (System.currentTimeMillis() - t) + " ms");

                    Intent rosterIntent = new Intent("com.velvevel.talk.android.ROSTER_CHANGED");
                    context.sendBroadcast(rosterIntent);

                    AppContainer.getInstance().getContactManager().refreshSortedContacts();
                    AppContainer.getInstance().getAutoDonationsManager().loadFromStorage();

                    Intent donationsIntent = new Intent("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED");
                    context.sendBroadcast(donationsIntent);

                    AppContainer.getInstance().getEmoticonsManager().loadAsync(context);

                    try {
                        Thread.sleep(shortSleepTime);
                        totalSleepMs += shortSleepTime;
                    } catch (InterruptedException e) {
                        //Not handled as of now
                    }

                    AppContainer.getInstance().getSubscriptionManager().reload();

                    Log.v("StorageManager", "StorageManager loadFromCache after invitations: " + (System.currentTimeMillis() - t) + " ms");

                    AppContainer.getInstance().getConfirmationManager().onRestoreState();

                    Log.v("StorageManager", "StorageManager loadFromCache after resetting events: " + (System.currentTimeMillis() - t) + " ms");

                    AppContainer.getInstance().getLeaderboardsManager().loadPersonalLeaderboards();

                    Log.v("StorageManager", "StorageManager loadFromCache after loadLeaderboardsFromCache: " + (System.currentTimeMillis() - t) + " ms");

                    // The account-updated broadcast is sent only on the full restore path.
                    context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
                }

                else {
                    // No profile info available: load offline websites and countries only
                    AppContainer.getInstance().getContactManager().setRosterLoadedFromCache(true);

                    AppContainer.getInstance().getOfflineWebsitesManager().reload(context);

                    Log.v("StorageManager", "StorageManager loadFromCache after offline websites 2: " + (System.currentTimeMillis() - t) + " ms");

                    if (!CountryRepository.getInstance().isLoaded()) {

                        CountryRepository.refreshCountries();
                    }

                    Log.v("StorageManager", "StorageManager loadFromCache after countries: " + (System.currentTimeMillis() - t) + " ms");
                }

                // Stickers and the invite caches are restored on both paths, after either branch
                // finishes.
                AppContainer.getInstance().getStickerManager().loadStickersAsync(context);

                Log.v("StorageManager", "StorageManager loadFromCache after stickers: " + (System.currentTimeMillis() - t) + " ms");

                sendCachedInvites();

                AppLogger.warn("StorageManager", "Loading cache took: " + (System.currentTimeMillis() - t) + "milliseconds");
                Log.v("StorageManager", "StorageManager loadFromCache finished in: " + (System.currentTimeMillis() - t) + " ms (totalSleepMs: " + totalSleepMs + ")");
            }
        }).start();
    }

    public void loadAndSaveContacts(List<HistoryEntry> pkg) {

        // A null or empty list writes nothing, and a non-empty list is inserted synchronously as a
        // batch.
        if (pkg != null && !pkg.isEmpty()) {

            AppStorage.getInstance().getNoteStore().insertAll(ChatMessageMapper.toChatMessageEntities(pkg));
        }
    }
}

package com.velvevel.talk.api.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.velvevel.talk.api.IActiveCallConversation;
import com.velvevel.talk.api.IAddressBookItem;
import com.velvevel.talk.api.IArchiver;
import com.velvevel.talk.api.IAudioCodec;
import com.velvevel.talk.api.IAudioPlayer;
import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.ICallSession;
import com.velvevel.talk.api.IChatStateNotificationMessage;
import com.velvevel.talk.api.ICloudFileNotification;
import com.velvevel.talk.api.IContactInfo;
import com.velvevel.talk.api.IConversation;
import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IConversationRenameNotification;
import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IDevice;
import com.velvevel.talk.api.IFactory;
import com.velvevel.talk.api.IEditHideItem;
import com.velvevel.talk.api.IField;
import com.velvevel.talk.api.IFileTransferHistoryItem;
import com.velvevel.talk.api.IFollowup;
import com.velvevel.talk.api.IGeoLocation;
import com.velvevel.talk.api.IHideMessage;
import com.velvevel.talk.api.IHistoryItem;
import com.velvevel.talk.api.IHistoryRequest;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMediaEngine;
import com.velvevel.talk.api.IMessage;
import com.velvevel.talk.api.IOnlineItem;
import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.IPrivacyListItem;
import com.velvevel.talk.api.IPrivateSessionNotification;
import com.velvevel.talk.api.IProxySettings;
import com.velvevel.talk.api.IReplyTo;
import com.velvevel.talk.api.IRoom;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.ISeen;
import com.velvevel.talk.api.ISeenAuthor;
import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.api.ISharedContact;
import com.velvevel.talk.api.ISharedTournament;
import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.IStickerNotification;
import com.velvevel.talk.api.IStreamEncryption;
import com.velvevel.talk.api.ISubscription;
import com.velvevel.talk.api.IVideoCodec;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.backendstandin.BackendStandIn;
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.AUDIO_OPTIONS;
import com.velvevel.talk.api.datatypes.BLUETOOTH_AUDIO_STATE;
import com.velvevel.talk.api.datatypes.CALL_SESSION_STATE;
import com.velvevel.talk.api.datatypes.HANGUP_REASON;
import com.velvevel.talk.api.datatypes.REJECT_REASON;
import com.velvevel.talk.api.listeners.ICallInstanceListener;
import com.velvevel.talk.api.listeners.ICallSessionListener;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.api.datatypes.CONVERSATION_TYPE;
import com.velvevel.talk.api.datatypes.DEVICE_ID_TYPE;
import com.velvevel.talk.api.datatypes.ITEM_TYPE;
import com.velvevel.talk.api.datatypes.EDIT_HIDE_ITEM_TYPE;
import com.velvevel.talk.api.datatypes.MUC_STATUS_AFFILIATION;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_ACTION;
import com.velvevel.talk.api.datatypes.PRIVATE_SESSION_NOTIF_STATUS_TYPE;
import com.velvevel.talk.api.datatypes.PRIVATE_SESSION_OPERATION_TYPE;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.api.datatypes.SETTING_TYPE;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;
import com.velvevel.talk.api.datatypes.WOOW_TALK_ERROR_CODE;
import com.velvevel.talk.api.datatypes.WOOW_TALK_EVENT_ERROR_CODE;
import com.velvevel.talk.api.listeners.IMediaEngineListener;
import com.velvevel.talk.api.listeners.IWoowTalkListener;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native chat and media engine (libwoowtalk), which this build does not have.
 * Plain Java, so it runs wherever the app starts (Arm or x86), with no network and no media. It
 * keeps in memory what the app gives it: the logged-in user, the roster, the conversations and
 * their messages, and the calls placed. It answers on the main thread with the listener events
 * the app waits for: a login with a password completes (OnLoginCompleted), a pushed presence
 * comes back as the user's own (OnPresenceChange), the roster comes back
 * (OnRosterArrived, OnRosterItemChanged), a subscription stanza changes the roster as the server's
 * rules say, the privacy (block) rules are kept and come back (OnPrivacyItemsUpdated,
 * OnPrivacyItemsReceived), a sent message or shared item (file, contact, sticker, location,
 * tournament) is delivered back to its conversation (OnOnlineItemArrived) with what it answers
 * (RepliedTo) and kept for OnHistoryItemsArrived, its conversation listed with its last item and
 * unread count (OnConversationListChanged when new, else OnConversationChanged, while it is still
 * listed; OnConversationListReceived), a seen
 * conversation's unread count reset (OnConversationChanged), members leave a room
 * (OnConversationParticipantsChanged; a room the user left is dropped: OnConversationListChanged,
 * OnRoomListUpdated), a private session notification is sent under its session
 * id, and a placed call is created and focused for the media listeners and ends on hangup. Nothing is canned: every answer is built
 * from what the app gave. Other requests answer false/null and send nothing. The factory builds
 * plain Java values.
 */
public class WoowTalkImpl implements IWoowTalk {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<IWoowTalkListener> listeners = new CopyOnWriteArrayList<>();
    private final StandInFactory factory = new StandInFactory();
    private final StandInMediaEngine mediaEngine = new StandInMediaEngine();

    private final Map<String, String> settings = new HashMap<>();
    private IProxySettings proxySettings;
    private String loginJid;
    private boolean loggedIn;
    /** The user's own presence, as last pushed. */
    private IStatus ownStatus;
    private final Map<String, IRosterItem> roster = new LinkedHashMap<>();
    private long rosterVersion;
    /** The text of the user's last contact request (subscribe) to each contact, by bare jid. */
    private final Map<String, String> requestsSent = new HashMap<>();
    /** The privacy rules in force (deny items), by the jid they match. */
    private final Map<String, IPrivacyListItem> privacy = new LinkedHashMap<>();
    private long privacyVersion;
    private final Map<String, List<IHistoryItem>> history = new HashMap<>();
    /** The items the user edited or deleted, by conversation, as the edit/hide updates report them. */
    private final Map<String, List<IEditHideItem>> hides = new HashMap<>();
    /** The user whose seed (backend stand-in) the roster and history hold. */
    private String seededFor;
    private final Map<String, ConversationImpl> rooms = new HashMap<>();
    /** The 1:1 conversations, by the peer's bare jid. */
    private final Map<String, ConversationImpl> chats = new HashMap<>();
    private long conversationVersion;
    private long roomVersion;

    public WoowTalkImpl(Context context) {
        this.context = context;
    }

    @Override
    public String ApiVersion() {
        return "stand-in";
    }

    @Override
    public void SetAppIdentifier(String name, String version) {
        settings.put("appName", name);
        settings.put("appVersion", version);
    }

    @Override
    public boolean SetAPICachingPath(String path) {
        settings.put("cachingPath", path);
        return true;
    }

    @Override
    public boolean SetLogToFile(String logFilePath) {
        settings.put("logFile", logFilePath);
        return true;
    }

    @Override
    public boolean SetLogToFile(String logFilePath, long logSize) {
        return SetLogToFile(logFilePath);
    }

    @Override
    public boolean SetXMPPDumpToFile(String xmppDumpFilePath) {
        settings.put("xmppDumpFile", xmppDumpFilePath);
        return true;
    }

    @Override
    public boolean SetXMPPDumpToFile(String xmppDumpFilePath, long logSize) {
        return SetXMPPDumpToFile(xmppDumpFilePath);
    }

    @Override
    public boolean SetLogsEncryptionKey(String key) {
        return true;
    }

    @Override
    public boolean SetDeviceID(String deviceId, DEVICE_ID_TYPE deviceIdType, String deviceName) {
        settings.put("deviceId", deviceId);
        settings.put("deviceIdType", String.valueOf(deviceIdType));
        settings.put("deviceName", deviceName);
        return true;
    }

    @Override
    public void Release() {
        listeners.clear();
    }

    @Override
    public void AddListener(IWoowTalkListener listener) {
        listeners.add(listener);
    }

    @Override
    public void RemoveListener(IWoowTalkListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean SetProxySettings(IProxySettings settings) {
        this.proxySettings = settings;
        return true;
    }

    @Override
    public IProxySettings GetProxySettings() {
        return proxySettings;
    }

    @Override
    public boolean SetConnectionServer(String host, int port) {
        settings.put("server", host + ":" + port);
        return true;
    }

    /**
     * Accepts the request like the engine does; the outcome comes later on the main thread. An
     * empty password fails with WOOW_TALK_EMPTY_PASSWORD; otherwise the user is logged in.
     */
    @Override
    public boolean Login(String username, String password) {
        loginJid = username;
        if (password == null || password.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IWoowTalkListener listener : listeners) {
                        listener.OnLoginFailed(WOOW_TALK_ERROR_CODE.WOOW_TALK_EMPTY_PASSWORD);
                    }
                }
            });
            return true;
        }
        loggedIn = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnLoginCompleted(ownJid());
                }
            }
        });
        seedFromBackendStandIn();
        return true;
    }

    /**
     * In a started app, the signed-in user's contacts (roster) and conversations come from the
     * backend stand-in's seed, once per user: the messages arrive as the server would deliver them,
     * and so do the notices of the account's seeded credited earnings (earningsReceived); a change
     * of its settings stored by the backend stand-in brings the settings notice (settingsReceived).
     */
    private void seedFromBackendStandIn() {
        int at = loginJid.indexOf('@');
        com.google.gson.JsonObject account = at < 0 ? null : BackendStandIn.account(loginJid.substring(0, at));
        if (account == null || loginJid.equals(seededFor)) {
            return;
        }
        seededFor = loginJid;
        BackendStandIn.settingsChanged = changed -> {
            if (changed == account) settingsReceived(changed.getAsJsonArray("flags"));
        };
        String domain = loginJid.substring(at);
        for (com.google.gson.JsonElement contact : account.getAsJsonArray("contacts")) {
            RosterItemImpl item = new RosterItemImpl();
            item.jid = new JidImpl(contact.getAsString() + domain);
            item.group = "";
            item.subscriptionState = ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH;
            item.timestamp = now();
            roster.put(item.jid.BareJidStr(), item);
            rosterVersion++; // each item the server adds raises the version, so the app takes the roster
        }
        long time = System.currentTimeMillis() - 3600000L;
        for (Map.Entry<String, com.google.gson.JsonElement> conversation : account.getAsJsonObject("conversations").entrySet()) {
            IJid peer = new JidImpl(conversation.getKey() + domain);
            for (com.google.gson.JsonElement text : conversation.getValue().getAsJsonArray()) {
                IMessage message = ItemValues.create(IMessage.class, null, peer);
                ItemValues.set(message, "ConversationID", peer);
                ItemValues.set(message, "Body", text.getAsString());
                ItemValues.set(message, "Timestamp", new DateTimeImpl(time += 60000L));
                deliver(message, ITEM_TYPE.ITEM_MESSAGE);
            }
        }
        if (account.has("creditedEarnings")) {
            for (com.google.gson.JsonElement earning : account.getAsJsonArray("creditedEarnings")) {
                com.google.gson.JsonObject credited = earning.getAsJsonObject();
                earningsReceived(account.get("id").getAsString(), credited.get("amount").getAsString(), credited.get("earningType").getAsString());
            }
        }
    }

    @Override
    public boolean Logout() {
        loggedIn = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnLogoutCompleted();
                }
            }
        });
        return true;
    }

    /**
     * The jid of the last Login call, empty before any.
     */
    @Override
    public IJid GetLoggedJid() {
        return new JidImpl(loginJid);
    }

    @Override
    public IMediaEngine GetMediaEngine() {
        return mediaEngine;
    }

    @Override
    public boolean UserLoggedIn() {
        return loggedIn;
    }

    @Override
    public boolean UserInOfflineMode() {
        return !loggedIn;
    }

    @Override
    public boolean PushStatus(IStatus status) {
        if (!loggedIn) {
            return false;
        }
        // the server answers a pushed presence with the user's own presence change
        final IStatus presence = ItemValues.create(IStatus.class, status);
        ownStatus = presence;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnPresenceChange(presence);
                }
                mediaEngine.putPushedCallThrough();
            }
        });
        return true;
    }

    /**
     * The presence of asked roster contacts that have an account on the backend stand-in (a started
     * app's seed), as the account's data says (OnContactPresencesReceived): available, their client
     * able to do what the user's own pushed status says, or, for an account seeded "online": false,
     * unavailable with no client, last seen on the phone at its "lastActive" time. The engine knows
     * no presence of other contacts and sends none.
     */
    @Override
    public boolean RequestContactPresence(ArrayList<IJid> jids) {
        if (!loggedIn) {
            return false;
        }
        final ArrayList<IStatus> presences = new ArrayList<>();
        for (IJid jid : jids) {
            IRosterItem item = roster.get(jid.BareJidStr());
            com.google.gson.JsonObject account = item == null ? null : BackendStandIn.account(item.Jid().BareJidStr().split("@")[0]);
            if (account != null && ownStatus != null) {
                IStatus presence = ItemValues.create(IStatus.class, ownStatus, item.Jid());
                ItemValues.set(presence, "Jid", item.Jid());
                boolean online = !account.has("online") || account.get("online").getAsBoolean();
                ItemValues.set(presence, "Available", online);
                ItemValues.set(presence, "Show", online ? STATUS_SHOW_TYPE.SHOW_ONLINE : STATUS_SHOW_TYPE.SHOW_OFFLINE);
                if (!online) {
                    DateTimeImpl lastActive = new DateTimeImpl(account.has("lastActive") ? account.get("lastActive").getAsLong() : 0L);
                    ItemValues.set(presence, "Capabilities", EnumSet.noneOf(CONTACT_CLIENT_CAPABILITIES_FLAGS.class));
                    ItemValues.set(presence, "LastOnMobile", lastActive);
                    ItemValues.set(presence, "Timestamp", lastActive);
                }
                presences.add(presence);
            }
        }
        if (presences.isEmpty()) {
            return true;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnContactPresencesReceived(presences);
                }
            }
        });
        return true;
    }

    /**
     * The server's notice that the account earned an amount (an earningsreceived notification,
     * OnWoowXMLNotificationReceived), as it sends one when an earning is credited.
     */
    public void earningsReceived(String accountId, String amount, String earningType) {
        xmlNotification("<earningsreceived><accountId>" + accountId + "</accountId><amount>" + amount
                + "</amount><earningType>" + earningType + "</earningType></earningsreceived>");
    }

    /**
     * The settings the notice always carries, each with what the sign-in's answer means when the
     * account never stored it: earnings and awards off, competitions and tournaments on, no
     * personal-ads answer (an empty tag).
     */
    private static final String[][] NOTICE_SETTINGS = {
            {"settings.notifications.earnings.hourly", "false"}, {"settings.notifications.earnings.daily", "false"},
            {"settings.notifications.awards", "false"}, {"account.consent.personal-ads", ""},
            {"settings.notifications.competitions.country.all", "true"}, {"settings.notifications.competitions.club.all", "true"},
            {"settings.notifications.tournaments.ended", "true"}, {"settings.notifications.tournaments.super", "true"}};

    /**
     * The server's notice of the account's settings (a settings notification with a tag for each
     * of its flags and for each notice setting it never stored, OnWoowXMLNotificationReceived), as
     * it sends one when they changed.
     */
    public void settingsReceived(com.google.gson.JsonArray flags) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String[] setting : NOTICE_SETTINGS) values.put(setting[0], setting[1]);
        for (com.google.gson.JsonElement flag : flags) {
            values.put(flag.getAsJsonObject().get("key").getAsString(), flag.getAsJsonObject().get("value").getAsString());
        }
        StringBuilder notification = new StringBuilder("<settings>");
        for (Map.Entry<String, String> value : values.entrySet()) {
            notification.append('<').append(value.getKey()).append('>').append(value.getValue()).append("</").append(value.getKey()).append('>');
        }
        xmlNotification(notification.append("</settings>").toString());
    }

    private void xmlNotification(final String notification) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnWoowXMLNotificationReceived(notification);
                }
            }
        });
    }

    @Override
    public boolean RequestConversationHistory(final IHistoryRequest request) {
        if (!loggedIn) {
            return false;
        }
        final ArrayList<IHistoryItem> page = historyPage(request);
        final IDateTime oldest = page.isEmpty() ? null : page.get(0).Timestamp();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnHistoryItemsArrived(request, page.size(), oldest, page);
                }
            }
        });
        return true;
    }

    @Override
    public boolean RequestRoomList(long groupChatSearchID) {
        return false;
    }

    @Override
    public boolean RequestRoster(long rosterSearchID) {
        if (!loggedIn) {
            return false;
        }
        final ArrayList<IRosterItem> items = new ArrayList<>(roster.values());
        final ArrayList<String> groups = new ArrayList<>();
        for (IRosterItem item : items) {
            if (item.Group() != null && !groups.contains(item.Group())) {
                groups.add(item.Group());
            }
        }
        final long version = rosterVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnRosterArrived(items, groups, new ArrayList<ISubscription>(), version);
                }
            }
        });
        return true;
    }

    @Override
    public boolean RequestAddressBook(long addressBookSearchID) {
        return false;
    }

    @Override
    public boolean RequestConversationInfo(IJid jid) {
        final ConversationImpl room = rooms.get(jid.BareJidStr());
        if (!loggedIn || room == null) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnConversationInfoReceived(room);
                }
            }
        });
        return true;
    }

    @Override
    public boolean RequestContactInfoList(long contactInfoSearchID) {
        return false;
    }

    @Override
    public boolean RequestFollowupList(long followupSearchID) {
        return false;
    }

    @Override
    public boolean RequestPrivacy(long privacySearchID) {
        if (!loggedIn) {
            return false;
        }
        final ArrayList<IPrivacyListItem> items = new ArrayList<>(privacy.values());
        final long version = privacyVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnPrivacyItemsReceived(items, version);
                }
            }
        });
        return true;
    }

    @Override
    public boolean RequestConversationsList(IDateTime startWithIDateTime, IDateTime endWithIDateTime, int maxItems, long conversationListSearchID) {
        if (!loggedIn) {
            return false;
        }
        // newest first, those whose last activity lies strictly between the bounds (an invalid one is none)
        List<ConversationImpl> all = new ArrayList<>(chats.values());
        all.addAll(rooms.values());
        Collections.sort(all, (a, b) -> Long.compare(b.lastActivity.Timestamp().UnixTimestampMSec(), a.lastActivity.Timestamp().UnixTimestampMSec()));
        final ArrayList<IConversation> page = new ArrayList<>();
        for (ConversationImpl conversation : all) {
            long time = conversation.lastActivity.Timestamp().UnixTimestampMSec();
            if ((startWithIDateTime == null || !startWithIDateTime.IsValid() || time < startWithIDateTime.UnixTimestampMSec())
                    && (endWithIDateTime == null || !endWithIDateTime.IsValid() || time > endWithIDateTime.UnixTimestampMSec())
                    && (maxItems <= 0 || page.size() < maxItems)) {
                page.add(conversation);
            }
        }
        final long version = conversationVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnConversationListReceived(page, version);
                }
            }
        });
        return true;
    }

    @Override
    public WOOW_TALK_EVENT_ERROR_CODE SendMessage(IMessage message) {
        if (!loggedIn) {
            return WOOW_TALK_EVENT_ERROR_CODE.WOOW_TALK_EVENT_OFFLINE_SESSION;
        }
        deliver(ItemValues.create(IMessage.class, message), ITEM_TYPE.ITEM_MESSAGE);
        return WOOW_TALK_EVENT_ERROR_CODE.WOOW_TALK_EVENT_OK;
    }

    @Override
    public boolean SendChatStateNotificationMessage(IChatStateNotificationMessage chatStateNotificationMessage) {
        return false;
    }

    /** The versions of the user's address book and contact details, raised by each update. */
    private long addressBookVersion;
    private long contactInfoVersion;

    /** A stored address-book entry (no details: removed) comes back as OnAddressBookItemUpdated. */
    @Override
    public boolean SendAddressBookItemUpdate(IAddressBookItem addressBookItem) {
        if (!loggedIn) {
            return false;
        }
        final IAddressBookItem copy = factory.CopyIAddressBookItem(addressBookItem);
        final long version = ++addressBookVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnAddressBookItemUpdated(copy, version);
                }
            }
        });
        return true;
    }

    @Override
    public boolean SendRosterUpdate(ArrayList<IRosterItem> newRosterItems) {
        if (!loggedIn) {
            return false;
        }
        for (IRosterItem item : newRosterItems) {
            final IRosterItem copy = factory.CopyIRosterItem(item);
            if (copy.SubscriptionState() == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_REMOVE) {
                roster.remove(copy.Jid().BareJidStr());
            } else {
                roster.put(copy.Jid().BareJidStr(), copy);
            }
            rosterItemChanged(copy);
        }
        return true;
    }

    private void rosterItemChanged(final IRosterItem item) {
        final long version = ++rosterVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnRosterItemChanged(item, version);
                }
            }
        });
    }

    @Override
    public boolean SendRosterGroupUpdate(String groupNameToBeUpdated, String updatedGroupName) {
        return false;
    }

    /**
     * A deny item is kept as a rule; an allow item lifts the rule for its jid. The changed items
     * come back as an update.
     */
    @Override
    public boolean SendPrivacyItemsUpdate(ArrayList<IPrivacyListItem> items) {
        if (!loggedIn) {
            return false;
        }
        final ArrayList<IPrivacyListItem> changed = new ArrayList<>();
        for (IPrivacyListItem item : items) {
            IPrivacyListItem copy = factory.CopyIPrivacyListItem(item);
            if (copy.ItemAction() == PRIVACY_ITEM_ACTION.PRIVACY_ACTION_ALLOW) {
                privacy.remove(copy.ItemValue());
            } else {
                privacy.put(copy.ItemValue(), copy);
            }
            changed.add(copy);
        }
        final long version = ++privacyVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnPrivacyItemsUpdated(changed, version);
                }
            }
        });
        return true;
    }

    @Override
    public boolean SendFollowupUpdate(IFollowup followup) {
        return false;
    }

    @Override
    public boolean SendGroupOrder(ArrayList<String> groupOrderIds) {
        return false;
    }

    /**
     * A room's new name: kept as the room's name, delivered to the room as its rename item
     * (OnOnlineItemArrived, kept for its history) and the room reported changed
     * (OnConversationChanged).
     */
    @Override
    public boolean RenameConversation(IConversationRenameNotification conversationRenameNotification) {
        IJid conversation = conversationRenameNotification.ConversationID();
        final ConversationImpl room = conversation == null ? null : rooms.get(conversation.BareJidStr());
        if (!loggedIn || room == null) {
            return false;
        }
        room.name = conversationRenameNotification.Name();
        roomListed(room);
        deliver(ItemValues.create(IConversationRenameNotification.class, conversationRenameNotification), ITEM_TYPE.ITEM_CONF_RENAME);
        return true;
    }

    @Override
    public IJid AddConversationParticipant(IConversationParticipantsChangeNotification conversationParticipantsChangeNotification, String nickname) {
        if (!loggedIn) {
            return null;
        }
        IJid conversation = conversationParticipantsChangeNotification.ConversationID();
        ConversationImpl room = conversation == null ? null : rooms.get(conversation.BareJidStr());
        if (room != null) {
            roomChanged(room, conversationParticipantsChangeNotification, true);
            return conversation;
        }
        return createRoom(conversationParticipantsChangeNotification, nickname);
    }

    /**
     * A new group: the server answers at once with a temporary jid, creates the room (named by
     * the nickname given, owned by the user, with the added members) under its own jid and then
     * reports it in place of the temporary one (OnConversationListChanged); the room joins the
     * user's roster as a group chat item (OnRosterItemChanged).
     */
    private IJid createRoom(IConversationParticipantsChangeNotification added, String name) {
        String domain = "conference." + loginJid.substring(loginJid.indexOf('@') + 1);
        final IJid temporary = new JidImpl(UUID.randomUUID() + "@" + domain);
        final ConversationImpl room = new ConversationImpl();
        room.id = new JidImpl(UUID.randomUUID() + "@" + domain);
        room.name = name;
        room.type = CONVERSATION_TYPE.CONVERSATION_TYPE_CONFERENCE;
        room.participants = new ArrayList<>();
        room.participants.add(factory.CreateIParticipant(ownJid(), MUC_STATUS_AFFILIATION.AFFILIATION_OWNER));
        rooms.put(room.id.BareJidStr(), room);
        roomChanged(room, added, false);
        final long version = ++conversationVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnConversationListChanged(room, true, temporary, version);
                }
            }
        });
        RosterItemImpl item = new RosterItemImpl();
        item.jid = room.id;
        item.group = "";
        item.subscriptionState = ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH;
        item.groupchatItem = true;
        item.timestamp = now();
        roster.put(room.id.BareJidStr(), item);
        rosterItemChanged(item);
        roomListed(room);
        return temporary;
    }

    /** The room as the user's room list now has it. */
    private RoomImpl listedRoom(ConversationImpl room) {
        RoomImpl listed = new RoomImpl();
        listed.id = room.id;
        listed.name = room.name;
        listed.lastModified = now();
        listed.participants = new ArrayList<>(room.participants);
        return listed;
    }

    /** The room as the user's room list now has it, reported changed (OnRoomUpdated). */
    private void roomListed(ConversationImpl room) {
        final RoomImpl listed = listedRoom(room);
        final long version = ++roomVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnRoomUpdated(listed, version);
                }
            }
        });
    }

    /**
     * Members join or leave a room: the change is kept in its history as its last activity and,
     * when asked, delivered to the room (OnOnlineItemArrived) and reported (OnConversationParticipantsChanged).
     */
    private void roomChanged(final ConversationImpl room, IConversationParticipantsChangeNotification change, boolean joined, boolean report) {
        for (IParticipant participant : change.AffectedParticipants()) {
            IParticipant member = null;
            for (IParticipant existing : room.participants) {
                if (existing.Id().BareJidStr().equals(participant.Id().BareJidStr())) {
                    member = existing;
                }
            }
            if (joined && member == null) {
                room.participants.add(factory.CreateIParticipant(factory.CopyIJid(participant.Id()), MUC_STATUS_AFFILIATION.AFFILIATION_MEMBER));
            } else if (!joined && member != null) {
                room.participants.remove(member);
            }
        }
        // the room's record of the change, under the room's own jid
        ConversationParticipantsChangeNotificationImpl record = new ConversationParticipantsChangeNotificationImpl();
        record.id = change.Id();
        record.authorID = ownJid();
        record.conversationID = room.id;
        record.timestamp = now();
        // the members as the room now has them: an added one a member, a removed one without affiliation
        record.affectedParticipants = new ArrayList<>();
        for (IParticipant participant : change.AffectedParticipants()) {
            record.affectedParticipants.add(factory.CreateIParticipant(factory.CopyIJid(participant.Id()),
                    joined ? MUC_STATUS_AFFILIATION.AFFILIATION_MEMBER : MUC_STATUS_AFFILIATION.AFFILIATION_NONE));
        }
        IHistoryItem item = ItemValues.create(IHistoryItem.class, record);
        ItemValues.set(item, "Type", ITEM_TYPE.ITEM_CONF_PART_CHG);
        addToHistory(room.id.BareJidStr(), item);
        room.lastActivity = item;
        if (report) {
            arrived(record, ITEM_TYPE.ITEM_CONF_PART_CHG);
            final long version = ++conversationVersion;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IWoowTalkListener listener : listeners) {
                        listener.OnConversationParticipantsChanged(room, version);
                    }
                }
            });
        }
    }

    private void roomChanged(ConversationImpl room, IConversationParticipantsChangeNotification change, boolean report) {
        roomChanged(room, change, true, report);
    }

    private void addToHistory(String conversation, IHistoryItem item) {
        List<IHistoryItem> items = history.get(conversation);
        if (items == null) {
            items = new ArrayList<>();
            history.put(conversation, items);
        }
        items.add(item);
        listed(conversation, item);
    }

    /**
     * The item is its conversation's last activity, unread when another author wrote it; a 1:1
     * conversation that it starts is added to the list and reported (OnConversationListChanged),
     * a listed one reported changed (OnConversationChanged), each under a new version. A report
     * runs only while the conversation is still listed: a server reports none that the user has
     * hidden or left meanwhile.
     */
    private void listed(final String conversation, IHistoryItem item) {
        ConversationImpl listed = rooms.containsKey(conversation) ? rooms.get(conversation) : chats.get(conversation);
        final boolean added = listed == null;
        if (added) {
            listed = new ConversationImpl();
            listed.id = new JidImpl(conversation);
            listed.type = CONVERSATION_TYPE.CONVERSATION_TYPE_CHAT;
            listed.participants = new ArrayList<>();
            chats.put(conversation, listed);
        }
        listed.lastActivity = item;
        if (item.AuthorID() != null && !item.AuthorID().BareJidStr().equals(ownJid().BareJidStr())) {
            listed.unreadCount++;
        }
        final ConversationImpl reported = listed;
        final long version = ++conversationVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (rooms.get(conversation) != reported && chats.get(conversation) != reported) {
                    return;
                }
                for (IWoowTalkListener listener : listeners) {
                    if (added) {
                        listener.OnConversationListChanged(reported, true, null, version);
                    } else {
                        listener.OnConversationChanged(reported, version);
                    }
                }
            }
        });
    }

    /**
     * Members leave a room (the user too, when leaving it): reported like a join. A room the user
     * left is dropped: reported gone from the conversation list (OnConversationListChanged, not
     * added) and from the user's room list (OnRoomListUpdated, not added).
     */
    @Override
    public boolean RemoveConversationParticipant(IConversationParticipantsChangeNotification conversationParticipantsChangeNotification) {
        IJid conversation = conversationParticipantsChangeNotification.ConversationID();
        final ConversationImpl room = conversation == null ? null : rooms.get(conversation.BareJidStr());
        if (!loggedIn || room == null) {
            return false;
        }
        roomChanged(room, conversationParticipantsChangeNotification, false, true);
        for (IParticipant participant : conversationParticipantsChangeNotification.AffectedParticipants()) {
            if (participant.Id().BareJidStr().equals(ownJid().BareJidStr()) && rooms.remove(room.id.BareJidStr()) != null) {
                final RoomImpl listed = listedRoom(room);
                final long version = ++conversationVersion;
                final long roomListVersion = ++roomVersion;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (IWoowTalkListener listener : listeners) {
                            listener.OnConversationListChanged(room, false, null, version);
                            listener.OnRoomListUpdated(listed, false, roomListVersion);
                        }
                    }
                });
            }
        }
        return true;
    }

    @Override
    public boolean PushReadNotification(IDateTime startWithIDateTime) {
        return false;
    }

    @Override
    public WOOW_TALK_EVENT_ERROR_CODE SendSharedCloudFile(ICloudFileNotification cloudFile) {
        return sendItem(ICloudFileNotification.class, cloudFile, ITEM_TYPE.ITEM_CLOUD_FILE);
    }

    @Override
    public WOOW_TALK_EVENT_ERROR_CODE SendSharedContact(ISharedContact sharedContact) {
        return sendItem(ISharedContact.class, sharedContact, ITEM_TYPE.ITEM_SHARED_CONTACT);
    }

    @Override
    public WOOW_TALK_EVENT_ERROR_CODE SendSticker(IStickerNotification stickerNotification) {
        return sendItem(IStickerNotification.class, stickerNotification, ITEM_TYPE.ITEM_STICKER);
    }

    @Override
    public IFactory GetFactory() {
        return factory;
    }

    @Override
    public WOOW_TALK_EVENT_ERROR_CODE SendGeoLocation(IGeoLocation geoLocation) {
        return sendItem(IGeoLocation.class, geoLocation, ITEM_TYPE.ITEM_GEO_LOCATION);
    }

    @Override
    public boolean RequestLocalHistoryItem(IJid jid, IJid author, String itemId, IDateTime itemTimestamp) {
        return false;
    }

    /** The user settings the app sent, one per type (and per conversation, for a snooze). */
    private final Map<String, ISetting> userSettings = new LinkedHashMap<>();

    /** The kept user settings come back as OnUserSettingsReceived (none kept: nothing to send). */
    @Override
    public boolean RequestUserSettings() {
        if (!loggedIn) {
            return false;
        }
        final ArrayList<ISetting> kept = new ArrayList<>(userSettings.values());
        if (kept.isEmpty()) {
            return true;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnUserSettingsReceived(kept);
                }
            }
        });
        return true;
    }

    /** The settings are kept and come back as OnUserSettingsUpdated. */
    @Override
    public boolean SendUserSettingsUpdate(ArrayList<ISetting> settingsUpdate) {
        if (!loggedIn) {
            return false;
        }
        final ArrayList<ISetting> changed = new ArrayList<>(settingsUpdate);
        for (ISetting setting : changed) {
            userSettings.put(setting.Type() + " " + (setting.ApplicableTo() == null ? "" : setting.ApplicableTo().BareJidStr()), setting);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnUserSettingsUpdated(changed);
                }
            }
        });
        return true;
    }

    /** A contact's stored details come back as OnContactInfoUpdated. */
    @Override
    public boolean SendContactInfoUpdate(IContactInfo contactInfo) {
        if (!loggedIn) {
            return false;
        }
        final IContactInfo copy = factory.CopyIContactInfo(contactInfo);
        final long version = ++contactInfoVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnContactInfoUpdated(copy, version);
                }
            }
        });
        return true;
    }

    @Override
    public boolean RequestEditHideUpdates(IJid jid, IDateTime timestamp) {
        if (!loggedIn) {
            return false;
        }
        // The answer carries the conversation's edited and deleted items after the time given.
        final IJid conversation = GetFactory().CreateIJid(jid.BareJidStr());
        final ArrayList<IEditHideItem> items = new ArrayList<>();
        if (hides.containsKey(jid.BareJidStr())) {
            for (IEditHideItem hide : hides.get(jid.BareJidStr())) {
                if (timestamp == null || hide.EditHideTimestamp().UnixTimestampMSec() > timestamp.UnixTimestampMSec()) {
                    items.add(hide);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnEditHideUpdatesReceived(conversation, items);
                }
            }
        });
        return true;
    }

    /**
     * The user deletes items of a conversation, or the whole conversation when none are named:
     * they leave its history (a hidden 1:1 conversation leaves the list too), so a later history
     * request no longer gives them, and the edit/hide updates report them hidden.
     */
    @Override
    public boolean HideMessages(IJid jid, ArrayList<IHideMessage> hideMessages) {
        List<IHistoryItem> items = history.get(jid.BareJidStr());
        if (!loggedIn || items == null) {
            return false;
        }
        if (hideMessages.isEmpty()) {
            items.clear();
            chats.remove(jid.BareJidStr());
            editOrHide(jid.BareJidStr(), null, EDIT_HIDE_ITEM_TYPE.EDIT_HIDE_ITEM_CONVERSATION_HIDE, null);
            return true;
        }
        Set<String> hidden = new HashSet<>();
        for (IHideMessage hideMessage : hideMessages) {
            hidden.add(hideMessage.Id());
            editOrHide(jid.BareJidStr(), hideMessage.Id(), EDIT_HIDE_ITEM_TYPE.EDIT_HIDE_ITEM_MESSAGE_HIDE, null);
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            if (hidden.contains(items.get(i).Id())) {
                items.remove(i);
            }
        }
        return true;
    }

    /** Keeps an edit or hide of the conversation's item (of all of it: no id) for the edit/hide updates. */
    private void editOrHide(String conversation, String id, EDIT_HIDE_ITEM_TYPE type, String editedBody) {
        if (!hides.containsKey(conversation)) {
            hides.put(conversation, new ArrayList<IEditHideItem>());
        }
        IEditHideItem entry = ItemValues.create(IEditHideItem.class, null);
        ItemValues.set(entry, "Id", id);
        ItemValues.set(entry, "ConversationID", new JidImpl(conversation));
        ItemValues.set(entry, "Type", type);
        ItemValues.set(entry, "EditedBody", editedBody);
        ItemValues.set(entry, "EditHideTimestamp", now());
        hides.get(conversation).add(entry);
    }

    /**
     * The user has seen the conversation (all of them for a null jid): its unread count is reset
     * and reported (OnConversationChanged, or OnConversationListMarkAllAsRead for all), with the
     * list's new unread total; as on a server, only when some unread count was cleared.
     */
    @Override
    public boolean SendConversationSeen(IJid jid) {
        if (!loggedIn) {
            return false;
        }
        final List<ConversationImpl> seen = new ArrayList<>();
        long unread = 0;
        for (ConversationImpl conversation : allConversations()) {
            if (conversation.unreadCount > 0
                    && (jid == null || conversation.id.BareJidStr().equals(jid.BareJidStr()))) {
                conversation.unreadCount = 0;
                seen.add(conversation);
            }
            unread += conversation.unreadCount > 0 ? 1 : 0;
        }
        if (seen.isEmpty()) {
            return true;
        }
        final boolean all = jid == null;
        final long total = unread;
        final long version = ++conversationVersion;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    if (all) {
                        listener.OnConversationListMarkAllAsRead(now(), version);
                    } else {
                        for (ConversationImpl conversation : seen) {
                            listener.OnConversationChanged(conversation, version);
                        }
                    }
                    listener.OnConversationListUnreadCountChanged(total);
                }
            }
        });
        return true;
    }

    private List<ConversationImpl> allConversations() {
        List<ConversationImpl> all = new ArrayList<>(chats.values());
        all.addAll(rooms.values());
        return all;
    }

    @Override
    public boolean StoreHistoryLocalMetadata(IJid jid, IJid author, String itemId, IDateTime itemTimestamp, String metadata) {
        return false;
    }

    /**
     * The server's roster rules for the user's own subscription stanzas: a request (subscribe)
     * puts the contact on the roster as pending; accepting a contact's request (subscribed) makes
     * the two friends both ways; refusing (unsubscribed) and withdrawing (unsubscribe) take back
     * the matching direction, and a contact refused with no subscription left is dropped from the
     * roster. A changed roster item comes back as OnRosterItemChanged.
     */
    @Override
    public boolean SendSubscription(ISubscription subscription) {
        if (!loggedIn || subscription.Jid() == null) {
            return false;
        }
        String jid = subscription.Jid().BareJidStr();
        RosterItemImpl item = (RosterItemImpl) roster.get(jid);
        ROSTER_ITEM_SUBSCRIPTION_STATE state = item == null ? ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_NONE : item.SubscriptionState();
        boolean pending = item != null && item.Pending();
        switch (subscription.SubscriptionType()) {
            case SUBSCRIPTION_TYPE_SUBSCRIBE:
                requestsSent.put(jid, subscription.Message());
                pending = state == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_NONE || state == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_FROM;
                break;
            case SUBSCRIPTION_TYPE_SUBSCRIBED:
                state = ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH;
                pending = false;
                break;
            case SUBSCRIPTION_TYPE_UNSUBSCRIBED:
                if (item == null) {
                    return true;
                }
                state = state == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH ? ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_TO
                        : state == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_FROM ? ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_NONE : state;
                break;
            case SUBSCRIPTION_TYPE_UNSUBSCRIBE:
                if (item == null) {
                    return true;
                }
                state = state == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH ? ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_FROM
                        : state == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_TO ? ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_NONE : state;
                pending = false;
                break;
            default:
                return true;
        }
        RosterItemImpl changed = item == null ? new RosterItemImpl() : (RosterItemImpl) factory.CopyIRosterItem(item);
        changed.jid = new JidImpl(jid);
        changed.group = item == null ? "" : item.Group();
        changed.subscriptionState = state;
        changed.pending = pending;
        changed.timestamp = now();
        if (subscription.SubscriptionType() == SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_UNSUBSCRIBED
                && state == ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_NONE) {
            // a declined contact left with no subscription either way leaves the roster
            changed.subscriptionState = ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_REMOVE;
            roster.remove(jid);
        } else {
            roster.put(jid, changed);
        }
        rosterItemChanged(changed);
        return true;
    }

    @Override
    public int GetClientCapabilityVersion(CONTACT_CLIENT_CAPABILITIES_FLAGS capability) {
        return 0;
    }

    @Override
    public WOOW_TALK_EVENT_ERROR_CODE SendSharedTournament(ISharedTournament sharedTournament) {
        return sendItem(ISharedTournament.class, sharedTournament, ITEM_TYPE.ITEM_SHARED_TOURNAMENT);
    }

    @Override
    public boolean PrivateSessionFileEncryption(IJid conv, String sessionId, String transferId, boolean encrypted) {
        return false;
    }

    @Override
    public boolean StreamEncryptionPrivateSessionInit(IStreamEncryption req, IJid conv, boolean enable) {
        return false;
    }

    /** The notification (start, accept, end) goes to the conversation's peer; its session id comes back. */
    @Override
    public String SendPrivateSessionNotification(IPrivateSessionNotification notification) {
        return loggedIn && notification.ConversationID() != null ? notification.Id() : null;
    }

    @Override
    public String SendPrivateScreenshotTaken(IJid conv) {
        return null;
    }

    private IJid ownJid() {
        return new JidImpl(loginJid);
    }

    /**
     * For tests and runs of the started app (the server's other users are not here): the text of
     * the user's last contact request to the contact (a bare jid), null if none was sent.
     */
    public String requestSentTo(String contact) {
        return requestsSent.get(contact);
    }

    /**
     * For tests and runs of the started app (the server's other users are not here): the contact
     * (a bare jid) sends to the user, through the listener events a server gives. A String is a
     * message (OnOnlineItemArrived, kept for the history), a CHAT_STATE_NOTIFICATION its typing
     * state (OnOnlineItemArrived), ITEM_TYPE.ITEM_SEEN a read receipt of the conversation
     * (OnOnlineItemArrived), a PRIVATE_SESSION_OPERATION_TYPE a private-session notification
     * (OnPrivateSessionNotificationReceived; START requests one) and a SUBSCRIPTION_TYPE a
     * subscription stanza (OnSubscriptionReceived; SUBSCRIBE is a contact request).
     */
    public void contactSends(String contact, Object what) {
        final IJid from = new JidImpl(contact);
        if (what instanceof SUBSCRIPTION_TYPE) {
            final ISubscription subscription = factory.CreateISubscription();
            subscription.SetJid(from);
            subscription.SetSubscriptionType((SUBSCRIPTION_TYPE) what);
            final long version = rosterVersion;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IWoowTalkListener listener : listeners) {
                        listener.OnSubscriptionReceived(subscription, version);
                    }
                }
            });
            return;
        }
        if (what instanceof String) {
            IMessage message = ItemValues.create(IMessage.class, null, from);
            message.SetConversationID(from);
            message.SetBody((String) what);
            deliver(message, ITEM_TYPE.ITEM_MESSAGE);
            return;
        }
        if (what instanceof PRIVATE_SESSION_OPERATION_TYPE) {
            final PrivateSessionNotificationImpl notification = new PrivateSessionNotificationImpl();
            notification.id = UUID.randomUUID().toString();
            notification.authorID = from;
            notification.conversationID = from;
            notification.privatePeerID = from;
            notification.timestamp = now();
            notification.type = (PRIVATE_SESSION_OPERATION_TYPE) what;
            notification.status = PRIVATE_SESSION_NOTIF_STATUS_TYPE.PRIVATE_SESSION_NOTIF_STATUS_NONE;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IWoowTalkListener listener : listeners) {
                        listener.OnPrivateSessionNotificationReceived(notification);
                    }
                }
            });
            return;
        }
        Object item;
        ITEM_TYPE type;
        if (what instanceof CHAT_STATE_NOTIFICATION) {
            ChatStateNotificationMessageImpl state = new ChatStateNotificationMessageImpl();
            state.type = type = ITEM_TYPE.ITEM_CHATSTATE_MESSAGE;
            state.conversationID = from;
            state.chatStateNotifications = (CHAT_STATE_NOTIFICATION) what;
            item = state;
        } else {
            ISeenAuthor reader = ItemValues.create(ISeenAuthor.class, null);
            ItemValues.set(reader, "Jid", from);
            ISeen seen = ItemValues.create(ISeen.class, null, from);
            ItemValues.set(seen, "ConversationID", from);
            ItemValues.set(seen, "SeenBy", new ArrayList<>(Collections.singletonList(reader)));
            item = seen;
            type = ITEM_TYPE.ITEM_SEEN;
        }
        final IOnlineItem onlineItem = ItemValues.create(IOnlineItem.class, item);
        ItemValues.set(onlineItem, "Type", type);
        ItemValues.set(onlineItem, "AuthorID", from);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnOnlineItemArrived(onlineItem);
                }
            }
        });
    }

    /**
     * A shared item (file, contact, sticker, location, tournament) is delivered to its
     * conversation like a message: kept in the history and echoed back online.
     */
    private <T> WOOW_TALK_EVENT_ERROR_CODE sendItem(Class<T> type, T item, ITEM_TYPE itemType) {
        if (!loggedIn) {
            return WOOW_TALK_EVENT_ERROR_CODE.WOOW_TALK_EVENT_OFFLINE_SESSION;
        }
        deliver(ItemValues.create(type, item), itemType);
        return WOOW_TALK_EVENT_ERROR_CODE.WOOW_TALK_EVENT_OK;
    }

    /**
     * A new item built for an existing one (author and time given) or answering another item: the
     * given author, time and edit time are kept, and the answered item becomes RepliedTo.
     */
    private <T> T itemFor(Class<T> type, String authorId, long timestamp, long modifiedTimestamp, IReplyTo replyTo) {
        T item = ItemValues.create(type, null, authorId == null ? ownJid() : new JidImpl(authorId));
        if (timestamp != 0) {
            ItemValues.set(item, "Timestamp", new DateTimeImpl(timestamp));
        }
        if (modifiedTimestamp != 0) {
            ItemValues.set(item, "ModifiedTimestamp", new DateTimeImpl(modifiedTimestamp));
            ItemValues.set(item, "Modified", true);
        }
        if (replyTo != null) {
            IHistoryItem repliedTo = ItemValues.create(IHistoryItem.class, ItemValues.sourceOf(replyTo));
            ItemValues.set(repliedTo, "Type", replyTo.Type());
            ItemValues.set(item, "RepliedTo", repliedTo);
        }
        return item;
    }

    /**
     * Keeps a copy of a sent item in its conversation's history and hands it back to the
     * listeners as the delivered online item, the way the server echoes a sent item. An edit (a
     * modified item) takes the place of the item of its id, and the edit/hide updates report it.
     */
    private void deliver(Object item, ITEM_TYPE type) {
        if (ItemValues.get(item, "Id") == null) {
            ItemValues.set(item, "Id", UUID.randomUUID().toString());
        }
        String conversation = ((IJid) ItemValues.get(item, "ConversationID")).BareJidStr();
        IHistoryItem historyItem = ItemValues.create(IHistoryItem.class, item);
        ItemValues.set(historyItem, "Type", type);
        List<IHistoryItem> items = history.get(conversation);
        int edited = -1;
        if (Boolean.TRUE.equals(ItemValues.get(item, "Modified")) && items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).Id().equals(historyItem.Id())) {
                    edited = i;
                }
            }
        }
        if (edited >= 0) {
            items.set(edited, historyItem);
            editOrHide(conversation, historyItem.Id(), EDIT_HIDE_ITEM_TYPE.EDIT_HIDE_ITEM_MESSAGE_EDIT, (String) ItemValues.get(item, "Body"));
        } else {
            addToHistory(conversation, historyItem);
        }
        arrived(item, type);
    }

    /** The item delivered live to the client (OnOnlineItemArrived). */
    private void arrived(Object item, ITEM_TYPE type) {
        final IOnlineItem onlineItem = ItemValues.create(IOnlineItem.class, item);
        ItemValues.set(onlineItem, "Type", type);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IWoowTalkListener listener : listeners) {
                    listener.OnOnlineItemArrived(onlineItem);
                }
            }
        });
    }

    /**
     * The conversation's items strictly between the request's from and to times (a null time is
     * no bound), at most the request's size of the newest ones, oldest first.
     */
    private ArrayList<IHistoryItem> historyPage(IHistoryRequest request) {
        PageRequest page = (PageRequest) request;
        ArrayList<IHistoryItem> result = new ArrayList<>();
        List<IHistoryItem> items = history.get(request.ConversationID().BareJidStr());
        if (items == null) {
            return result;
        }
        for (IHistoryItem item : items) {
            long time = item.Timestamp().UnixTimestampMSec();
            if ((page.from == null || time > page.from.UnixTimestampMSec())
                    && (page.to == null || time < page.to.UnixTimestampMSec())) {
                result.add(item);
            }
        }
        while (page.size > 0 && result.size() > page.size) {
            result.remove(0);
        }
        return result;
    }

    /**
     * A history request that keeps its time bounds and page size for the stand-in's answer.
     */
    private static final class PageRequest extends HistoryRequestImpl {
        IDateTime from;
        IDateTime to;
        long size;
    }

    /**
     * Builds the API values in plain Java. Types that have a field-backed impl get it; the types
     * whose impls only wrap native handles get an ItemValues proxy.
     */
    private final class StandInFactory implements IFactory {

        @Override
        public IJid CreateIJid(String jid) {
            return new JidImpl(jid);
        }

        @Override
        public IJid CreateIJid() {
            return new JidImpl();
        }

        @Override
        public IJid CopyIJid(IJid jid) {
            return jid == null ? null : new JidImpl(jid.JidStr());
        }

        @Override
        public IRosterItem CreateIRosterItem() {
            return new RosterItemImpl();
        }

        @Override
        public ArrayList<ISubscription> CopyISubscriptionList(ArrayList<ISubscription> list) {
            if (list == null) {
                return null;
            }
            ArrayList<ISubscription> copy = new ArrayList<>(list.size());
            for (ISubscription item : list) {
                copy.add(CopyISubscription(item));
            }
            return copy;
        }

        @Override
        public IRosterItem CopyIRosterItem(IRosterItem rosterItem) {
            RosterItemImpl copy = new RosterItemImpl();
            copy.jid = CopyIJid(rosterItem.Jid());
            copy.group = rosterItem.Group();
            copy.subscriptionState = rosterItem.SubscriptionState();
            copy.pending = rosterItem.Pending();
            copy.groupchatItem = rosterItem.GroupchatItem();
            copy.timestamp = rosterItem.Timestamp();
            return copy;
        }

        @Override
        public ISubscription CreateISubscription() {
            SubscriptionImpl subscription = new SubscriptionImpl();
            subscription.timestamp = now();
            return subscription;
        }

        @Override
        public ISubscription CopyISubscription(ISubscription item) {
            SubscriptionImpl copy = new SubscriptionImpl();
            copy.jid = CopyIJid(item.Jid());
            copy.subscriptionType = item.SubscriptionType();
            copy.message = item.Message();
            copy.timestamp = item.Timestamp();
            return copy;
        }

        @Override
        public IPrivacyListItem CreateIPrivacyListItem() {
            return ItemValues.create(IPrivacyListItem.class, null);
        }

        @Override
        public IPrivacyListItem CopyIPrivacyListItem(IPrivacyListItem item) {
            return ItemValues.create(IPrivacyListItem.class, item);
        }

        @Override
        public IOnlineItem CopyIOnlineItem(IOnlineItem item) {
            return item;
        }

        @Override
        public IFollowup CreateIFollowup() {
            return new FollowupImpl();
        }

        @Override
        public IFollowup CopyIFollowup(IFollowup followup) {
            return new FollowupImpl();
        }

        @Override
        public IHistoryRequest CreateIHistoryRequest(IJid jid, IDateTime from, IDateTime to, long size, String fromItemId) {
            PageRequest request = new PageRequest();
            request.id = UUID.randomUUID().toString();
            request.conversationID = jid;
            request.from = from;
            request.to = to;
            request.size = size;
            return request;
        }

        @Override
        public IField CreateIField() {
            return new FieldImpl();
        }

        @Override
        public IField CopyIField(IField field) {
            FieldImpl copy = new FieldImpl();
            copy.id = field.Id();
            copy.name = field.Name();
            copy.value = field.Value();
            copy.type = field.Type();
            copy.code = field.Code();
            return copy;
        }

        @Override
        public IRoom CopyIRoom(IRoom room) {
            RoomImpl copy = new RoomImpl();
            copy.id = CopyIJid(room.Id());
            copy.name = room.Name();
            copy.lastModified = room.LastModified();
            copy.participants = room.GetParticipants();
            return copy;
        }

        @Override
        public IHistoryItem CopyIHistoryItem(IHistoryItem item) {
            return item;
        }

        @Override
        public IDateTime CreateIDateTime() {
            return new DateTimeImpl();
        }

        @Override
        public IDateTime CreateIDateTime(long msec) {
            return new DateTimeImpl(msec);
        }

        @Override
        public IDateTime CreateIDateTime(long msec, int gmtOffset) {
            return new DateTimeImpl(msec);
        }

        @Override
        public IParticipant CreateIParticipant(String nick) {
            return CreateIParticipant(new JidImpl(nick), MUC_STATUS_AFFILIATION.AFFILIATION_NONE);
        }

        @Override
        public IParticipant CreateIParticipant(String nick, MUC_STATUS_AFFILIATION affiliation) {
            return CreateIParticipant(new JidImpl(nick), affiliation);
        }

        @Override
        public IParticipant CreateIParticipant(IJid jid) {
            return CreateIParticipant(jid, MUC_STATUS_AFFILIATION.AFFILIATION_NONE);
        }

        @Override
        public IParticipant CreateIParticipant(IJid jid, MUC_STATUS_AFFILIATION affiliation) {
            ParticipantImpl participant = new ParticipantImpl();
            participant.id = jid;
            participant.affiliation = affiliation;
            return participant;
        }

        @Override
        public IMessage CreateIMessage() {
            return ItemValues.create(IMessage.class, null, ownJid());
        }

        @Override
        public IMessage CreateIMessage(String replyToId, long replyToTimestamp, long modifiedTimestamp, IReplyTo replyTo) {
            return itemFor(IMessage.class, replyToId, replyToTimestamp, modifiedTimestamp, replyTo);
        }

        @Override
        public IConversation CopyIConversation(IConversation conversation) {
            ConversationImpl copy = new ConversationImpl();
            copy.id = CopyIJid(conversation.Id());
            copy.name = conversation.Name();
            copy.type = conversation.Type();
            copy.lastActivity = conversation.LastActivity();
            copy.unreadCount = conversation.UnreadCount();
            copy.participants = conversation.GetParticipants();
            return copy;
        }

        @Override
        public IStatus CreateIStatus() {
            // A new status is the logged-in user's own.
            IStatus status = ItemValues.create(IStatus.class, null, ownJid());
            ItemValues.set(status, "Jid", ownJid());
            return status;
        }

        @Override
        public IContactInfo CreateIContactInfo() {
            return new ContactInfoImpl();
        }

        @Override
        public IContactInfo CopyIContactInfo(IContactInfo item) {
            ContactInfoImpl copy = new ContactInfoImpl();
            copy.jid = CopyIJid(item.Jid());
            for (IField field = item.FirstDetail(); field != null; field = item.NextDetail()) {
                copy.SetDetail(field.Id(), field.Name(), field.Value(), field.Type(), field.Code());
            }
            return copy;
        }

        @Override
        public IAddressBookItem CreateIAddressBookItem() {
            return new AddressBookItemImpl();
        }

        @Override
        public IAddressBookItem CopyIAddressBookItem(IAddressBookItem item) {
            AddressBookItemImpl copy = new AddressBookItemImpl();
            copy.id = item.Id();
            for (IField field = item.FirstDetail(); field != null; field = item.NextDetail()) {
                copy.SetDetail(field.Id(), field.Name(), field.Value(), field.Type(), field.Code());
            }
            return copy;
        }

        @Override
        public IProxySettings CreateIProxySettings() {
            return new ProxySettingsImpl();
        }

        @Override
        public IArchiver CreateIArchiver(String type) {
            return new ArchiverImpl();
        }

        @Override
        public IDevice CreateIDevice(String id, String name) {
            DeviceImpl device = new DeviceImpl();
            device.id = id;
            device.name = name;
            return device;
        }

        @Override
        public IDevice CopyIDevice(IDevice device) {
            DeviceImpl copy = new DeviceImpl();
            copy.id = device.GetId();
            copy.name = device.GetName();
            copy.isFrontCamera = device.IsFrontCamera();
            return copy;
        }

        @Override
        public IFileTransferHistoryItem CreateIFileTransferHistoryItem(String id, String hash, String filePath, long thumbnailFileLength, long totalFileLength, String mimeType) {
            IFileTransferHistoryItem item = ItemValues.create(IFileTransferHistoryItem.class, null, ownJid());
            ItemValues.set(item, "Id", id);
            ItemValues.set(item, "Name", filePath == null ? null : new File(filePath).getName());
            ItemValues.set(item, "Size", totalFileLength);
            return item;
        }

        @Override
        public IGeoLocation CreateIGeoLocation() {
            return ItemValues.create(IGeoLocation.class, null, ownJid());
        }

        @Override
        public IGeoLocation CreateIGeoLocation(String replyToId, long replyToTimestamp, IReplyTo replyTo) {
            return itemFor(IGeoLocation.class, replyToId, replyToTimestamp, 0, replyTo);
        }

        @Override
        public ISharedContact CreateISharedContact() {
            return ItemValues.create(ISharedContact.class, null, ownJid());
        }

        @Override
        public ISharedContact CreateISharedContact(String replyToId, long replyToTimestamp, IReplyTo replyTo) {
            return itemFor(ISharedContact.class, replyToId, replyToTimestamp, 0, replyTo);
        }

        @Override
        public ISetting CreateISetting(SETTING_TYPE type, boolean value) {
            SettingImpl setting = new SettingImpl();
            setting.type = type;
            setting.toBool = value;
            return setting;
        }

        @Override
        public ISetting CreateISetting(SETTING_TYPE type, long value, String metadataKey) {
            SettingImpl setting = new SettingImpl();
            setting.type = type;
            setting.toIDateTime = new DateTimeImpl(value);
            setting.applicableTo = new JidImpl(metadataKey);
            return setting;
        }

        @Override
        public ISetting CreateISetting(SETTING_TYPE type, IDateTime timestamp, IJid jid) {
            SettingImpl setting = new SettingImpl();
            setting.type = type;
            setting.toIDateTime = timestamp == null ? new DateTimeImpl() : timestamp;
            setting.applicableTo = jid;
            return setting;
        }

        @Override
        public IChatStateNotificationMessage CreateIChatStateNotificationMessage() {
            ChatStateNotificationMessageImpl message = new ChatStateNotificationMessageImpl();
            message.type = ITEM_TYPE.ITEM_CHATSTATE_MESSAGE;
            return message;
        }

        @Override
        public IStreamEncryption CreateIStreamEncryption() {
            return new StreamEncryptionImpl();
        }

        @Override
        public IReplyTo CreateIReplyToIHistoryItem(IHistoryItem item) {
            return ItemValues.create(IReplyTo.class, item);
        }

        @Override
        public IReplyTo CreateIReplyToIMessage(IMessage item) {
            return replyTo(item, ITEM_TYPE.ITEM_MESSAGE);
        }

        @Override
        public IReplyTo CreateIReplyToIFileTransferHistoryItem(IFileTransferHistoryItem item) {
            return replyTo(item, ITEM_TYPE.ITEM_FILE_TRANSFER);
        }

        @Override
        public IReplyTo CreateIReplyToIGeoLocation(IGeoLocation item) {
            return replyTo(item, ITEM_TYPE.ITEM_GEO_LOCATION);
        }

        @Override
        public IReplyTo CreateIReplyToISharedContact(ISharedContact item) {
            return replyTo(item, ITEM_TYPE.ITEM_SHARED_CONTACT);
        }

        @Override
        public IReplyTo CreateIReplyToIOnlineItem(IOnlineItem item) {
            return ItemValues.create(IReplyTo.class, item);
        }

        @Override
        public IReplyTo CreateIReplyToICloudFileNotification(ICloudFileNotification item) {
            return replyTo(item, ITEM_TYPE.ITEM_CLOUD_FILE);
        }

        @Override
        public IReplyTo CreateIReplyToISharedTournament(ISharedTournament item) {
            return replyTo(item, ITEM_TYPE.ITEM_SHARED_TOURNAMENT);
        }

        @Override
        public IReplyTo CreateIReplyToIStickerNotification(IStickerNotification item) {
            return replyTo(item, ITEM_TYPE.ITEM_STICKER);
        }

        private IReplyTo replyTo(Object item, ITEM_TYPE type) {
            IReplyTo replyTo = ItemValues.create(IReplyTo.class, item);
            ItemValues.set(replyTo, "Type", type);
            return replyTo;
        }

        @Override
        public IConversationParticipantsChangeNotification CreateIConversationParticipantsChangeNotification(IJid convId, ArrayList<IParticipant> additions) {
            ConversationParticipantsChangeNotificationImpl notification = new ConversationParticipantsChangeNotificationImpl();
            notification.id = UUID.randomUUID().toString();
            notification.authorID = ownJid();
            notification.conversationID = convId;
            notification.timestamp = now();
            notification.affectedParticipants = additions;
            return notification;
        }

        @Override
        public IConversationRenameNotification CreateIConversationRenameNotification(IJid convId, String subject) {
            ConversationRenameNotificationImpl notification = new ConversationRenameNotificationImpl();
            notification.id = UUID.randomUUID().toString();
            notification.authorID = ownJid();
            notification.conversationID = convId;
            notification.timestamp = now();
            notification.name = subject;
            return notification;
        }

        @Override
        public ICloudFileNotification CreateICloudFileNotification() {
            return ItemValues.create(ICloudFileNotification.class, null, ownJid());
        }

        @Override
        public ICloudFileNotification CreateICloudFileNotification(String replyToId, long replyToTimestamp, IReplyTo replyTo) {
            return itemFor(ICloudFileNotification.class, replyToId, replyToTimestamp, 0, replyTo);
        }

        @Override
        public IPrivateSessionNotification CreateIPrivateSessionNotification(String privateSessionId, IJid conv, String data) {
            PrivateSessionNotificationImpl notification = new PrivateSessionNotificationImpl();
            notification.id = privateSessionId != null ? privateSessionId : UUID.randomUUID().toString();
            notification.authorID = ownJid();
            notification.conversationID = conv;
            notification.privatePeerID = conv;
            notification.timestamp = now();
            notification.status = PRIVATE_SESSION_NOTIF_STATUS_TYPE.PRIVATE_SESSION_NOTIF_STATUS_NONE;
            return notification;
        }

        @Override
        public ISharedTournament CreateISharedTournament() {
            return ItemValues.create(ISharedTournament.class, null, ownJid());
        }

        @Override
        public ISharedTournament CreateISharedTournament(String replyToId, long replyToTimestamp, IReplyTo replyTo) {
            return itemFor(ISharedTournament.class, replyToId, replyToTimestamp, 0, replyTo);
        }

        @Override
        public IStickerNotification CreateIStickerNotification() {
            return ItemValues.create(IStickerNotification.class, null, ownJid());
        }

        @Override
        public IStickerNotification CreateIStickerNotification(String replyToId, long replyToTimestamp, IReplyTo replyTo) {
            return itemFor(IStickerNotification.class, replyToId, replyToTimestamp, 0, replyTo);
        }

        @Override
        public IHideMessage CreateIHideMessage(String hideItemId, long timestamp) {
            return CreateIHideMessage(hideItemId, new DateTimeImpl(timestamp));
        }

        @Override
        public IHideMessage CreateIHideMessage(String hideItemId, IDateTime timestamp) {
            HideMessageImpl hideMessage = new HideMessageImpl();
            hideMessage.id = hideItemId;
            hideMessage.timestamp = timestamp;
            return hideMessage;
        }
    }

    private static IDateTime now() {
        return new DateTimeImpl(System.currentTimeMillis());
    }

    /**
     * Plain-Java values for the API types whose impls only wrap native handles (messages,
     * statuses, shared items, reply-tos, privacy items). SetX stores a value that X or GetX
     * returns; Metadata/SetMetadata use a key. A new item has a random Id, the current time as
     * Timestamp and the logged jid as AuthorID; other values start empty. To... views return the
     * wrapped item when it has that type.
     */
    static final class ItemValues implements InvocationHandler {

        private final Map<String, Object> values = new HashMap<>();
        private final Object source;

        private ItemValues(Object source) {
            this.source = source;
        }

        static <T> T create(Class<T> type, Object source) {
            return create(type, source, null);
        }

        /**
         * With a source, the values of the source's same-named getters are copied.
         */
        static <T> T create(Class<T> type, Object source, IJid author) {
            ItemValues handler = new ItemValues(source);
            handler.values.put("Id", UUID.randomUUID().toString());
            handler.values.put("Timestamp", now());
            handler.values.put("AuthorID", author);
            if (source != null) {
                for (Method method : type.getMethods()) {
                    if (method.getParameterTypes().length == 0 && !isConversion(method)
                            && method.getReturnType() != void.class) {
                        try {
                            Method getter = source.getClass().getMethod(method.getName());
                            getter.setAccessible(true);
                            handler.values.put(method.getName(), getter.invoke(source));
                        } catch (Exception ignored) {
                            // the source has no such value
                        }
                    }
                }
                if (source instanceof Proxy && Proxy.getInvocationHandler(source) instanceof ItemValues) {
                    // keyed values (a sticker's metadata) go along with the copy
                    for (Map.Entry<String, Object> value : ((ItemValues) Proxy.getInvocationHandler(source)).values.entrySet()) {
                        if (value.getKey().contains(":")) {
                            handler.values.put(value.getKey(), value.getValue());
                        }
                    }
                }
            }
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
        }

        /** A conversion to another item type (ToIMessage), not a getter such as TournamentID. */
        private static boolean isConversion(Method method) {
            return method.getName().startsWith("To") && method.getReturnType().isInterface();
        }

        static void set(Object item, String name, Object value) {
            ((ItemValues) Proxy.getInvocationHandler(item)).values.put(name, value);
        }

        static Object sourceOf(Object item) {
            return ((ItemValues) Proxy.getInvocationHandler(item)).source;
        }

        static Object get(Object item, String name) {
            return ((ItemValues) Proxy.getInvocationHandler(item)).values.get(name);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            int argCount = args == null ? 0 : args.length;

            if (name.equals("equals") && argCount == 1) {
                return proxy == args[0];
            }
            if (name.equals("hashCode") && argCount == 0) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("toString") && argCount == 0) {
                return method.getDeclaringClass().getSimpleName() + values;
            }
            if (name.equals("Release")) {
                return null;
            }
            if (isConversion(method) && argCount == 0) {
                return method.getReturnType().isInstance(source) ? source : null;
            }
            if (name.equals("SetExpirationTimestampMSec")) {
                values.put("ExpirationTimestamp", new DateTimeImpl((Long) args[0]));
                return Boolean.TRUE;
            }
            if (name.startsWith("Set") && argCount == 1) {
                values.put(name.substring(3), args[0]);
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }
            if (name.startsWith("Set") && argCount == 2 && args[0] instanceof String) {
                values.put(name.substring(3) + ":" + args[0], args[1]);
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }
            if (argCount == 1 && args[0] instanceof String) {
                return values.get(name + ":" + args[0]);
            }
            if (argCount == 1 && args[0] instanceof Enum) {
                return 0;
            }

            Object value = values.containsKey(name) ? values.get(name) : values.get(name.startsWith("Get") ? name.substring(3) : name);
            return value != null ? value : empty(method);
        }

        private static Object empty(Method method) {
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return Boolean.FALSE;
            }
            if (type == int.class) {
                return 0;
            }
            if (type == long.class) {
                return 0L;
            }
            if (type == double.class) {
                return 0.0;
            }
            if (type == IDateTime.class) {
                // an unset time is an invalid date, as the engine gives it
                return new DateTimeImpl();
            }
            if (type == EnumSet.class) {
                Type generic = method.getGenericReturnType();
                if (generic instanceof ParameterizedType) {
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    EnumSet none = EnumSet.noneOf((Class) ((ParameterizedType) generic).getActualTypeArguments()[0]);
                    return none;
                }
            }
            return null;
        }
    }

    /**
     * No media: a placed call is kept with one session to the called jid, ringing, until it is
     * hung up; earpiece and speakerphone are offered, and Bluetooth while a headset is connected (told
     * at a call's start when they changed). Volumes, domains and the chosen audio route are kept as set.
     * A pushed call (SetPushCallInfo, SendBindPushCallRequest) comes in from its caller as an
     * incoming call bound to the push key; an accepted incoming call is connected.
     */
    private final class StandInMediaEngine implements IMediaEngine {

        private final CopyOnWriteArrayList<IMediaEngineListener> listeners = new CopyOnWriteArrayList<>();
        private final Map<String, StandInCall> calls = new LinkedHashMap<>();
        private StandInCall focused;
        private boolean hdQuality;
        private int micVolume = 100;
        private int speakerVolume = 100;
        private String sipDomain;
        private String callForwardingDomain;
        private AUDIO_DEVICE_TYPE audioDevice = AUDIO_DEVICE_TYPE.SPEAKER_PHONE;
        private final IAudioPlayer audioPlayer = new IAudioPlayer() {
        };

        @Override
        public void AddListener(IMediaEngineListener listener) {
            listeners.add(listener);
        }

        @Override
        public void RemoveListener(IMediaEngineListener listener) {
            listeners.remove(listener);
        }

        @Override
        public boolean PlaceCall(IJid jid, boolean withVideo) {
            if (!loggedIn) {
                return false;
            }
            final StandInCall call = new StandInCall(this, factory.CopyIJid(jid), !withVideo);
            calls.put(call.GetId(), call);
            final StandInCall previous = focused;
            focused = call;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IMediaEngineListener listener : listeners) {
                        listener.OnCallCreate(call);
                    }
                    for (IMediaEngineListener listener : listeners) {
                        listener.OnCallFocusChange(previous, call);
                    }
                    call.initiate();
                    reportAudioDevices();
                }
            });
            return true;
        }

        /**
         * The call has ended: it is dropped, loses the focus and is destroyed for the listeners.
         */
        void ended(final StandInCall call) {
            calls.remove(call.GetId());
            if (focused == call) {
                focused = null;
                for (IMediaEngineListener listener : listeners) {
                    listener.OnCallFocusChange(call, null);
                }
            }
            for (IMediaEngineListener listener : listeners) {
                listener.OnCallDestroy(call);
            }
        }

        @Override
        public boolean SendJoinCallRequest(IJid jid, String guid) {
            return false;
        }

        @Override
        public boolean SetFocus(ICallInstance instance) {
            if (!calls.containsValue(instance) || focused == instance) {
                return false;
            }
            final StandInCall previous = focused;
            final StandInCall call = (StandInCall) instance;
            focused = call;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IMediaEngineListener listener : listeners) {
                        listener.OnCallFocusChange(previous, call);
                    }
                }
            });
            return true;
        }

        /** HD calls need more than one processor core and a device that is not low on memory. */
        @Override
        public boolean DeviceSupportsHD() {
            android.app.ActivityManager activities = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return Runtime.getRuntime().availableProcessors() > 1 && activities != null && !activities.isLowRamDevice();
        }

        @Override
        public boolean IsEnabledHDQuality() {
            return hdQuality;
        }

        @Override
        public boolean SetEnableHDQuality(boolean enableHD) {
            hdQuality = enableHD;
            return true;
        }

        @Override
        public boolean SetVideoCaptureDevice(IDevice device) {
            return false;
        }

        @Override
        public boolean HasAnyFocusedCall() {
            return focused != null;
        }

        @Override
        public boolean IsInitialized() {
            return false;
        }

        @Override
        public ArrayList<IDevice> GetVideoCaptureDevices() {
            return new ArrayList<>();
        }

        @Override
        public ArrayList<IVideoCodec> GetVideoCodecs() {
            return new ArrayList<>();
        }

        @Override
        public IDevice GetUsedCaptureDevice() {
            return null;
        }

        @Override
        public ArrayList<IAudioCodec> GetAudioCodecs() {
            return new ArrayList<>();
        }

        @Override
        public boolean SetPreferredVideoCodec(int index) {
            return false;
        }

        @Override
        public boolean SetPreferredAudioCodec(int index) {
            return false;
        }

        @Override
        public boolean SetPreviewRenderer(boolean val) {
            return false;
        }

        @Override
        public SurfaceView StartPreviewRenderer() {
            return null;
        }

        @Override
        public boolean StartRecordingQualityDebug(String fileName) {
            return false;
        }

        @Override
        public boolean StopRecordingQualityDebug() {
            return false;
        }

        @Override
        public ArrayList<IActiveCallConversation> GetActiveGroupChatCalls() {
            return new ArrayList<>();
        }

        @Override
        public ICallInstance GetInstanceCallById(String instanceId) {
            return calls.get(instanceId);
        }

        @Override
        public int GetMicVolume() {
            return micVolume;
        }

        @Override
        public int GetSpeakerVolume() {
            return speakerVolume;
        }

        @Override
        public long GetCallsCount() {
            return calls.size();
        }

        @Override
        public boolean StopPreviewRenderer() {
            return false;
        }

        /** The devices last told to the listeners (a call starts with earpiece and speakerphone). */
        private Set<AUDIO_DEVICE_TYPE> reportedDevices = EnumSet.of(AUDIO_DEVICE_TYPE.SPEAKER_PHONE, AUDIO_DEVICE_TYPE.EARPIECE);

        /** Earpiece and speakerphone, and Bluetooth while a headset is connected to the device's adapter. */
        @Override
        public Set<AUDIO_DEVICE_TYPE> GetAvailableAudioDevices() {
            Set<AUDIO_DEVICE_TYPE> devices = new HashSet<>();
            devices.add(AUDIO_DEVICE_TYPE.SPEAKER_PHONE);
            devices.add(AUDIO_DEVICE_TYPE.EARPIECE);
            android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
            try {
                if (adapter != null && adapter.isEnabled() && adapter.getProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET)
                        == android.bluetooth.BluetoothProfile.STATE_CONNECTED) {
                    devices.add(AUDIO_DEVICE_TYPE.BLUETOOTH);
                }
            } catch (SecurityException noBluetoothPermission) {
                // the headset can't be seen without the permission
            }
            return devices;
        }

        /** A call has started: the devices it can use are told when they differ from those told before. */
        void reportAudioDevices() {
            Set<AUDIO_DEVICE_TYPE> devices = GetAvailableAudioDevices();
            if (!devices.equals(reportedDevices)) {
                reportedDevices = devices;
                for (IMediaEngineListener listener : listeners) {
                    listener.OnAvailableAudioDevicesChanged(devices);
                }
            }
        }

        @Override
        public AUDIO_DEVICE_TYPE GetAudioDevice() {
            return audioDevice;
        }

        @Override
        public boolean SetAudioDevice(AUDIO_DEVICE_TYPE device) {
            if (!GetAvailableAudioDevices().contains(device)) {
                return false;
            }
            audioDevice = device;
            return true;
        }

        @Override
        public BLUETOOTH_AUDIO_STATE GetBluetoothAudioState() {
            return BLUETOOTH_AUDIO_STATE.DISCONNECTED;
        }

        @Override
        public boolean SetAudioOptions(EnumSet<AUDIO_OPTIONS> options) {
            return true;
        }

        @Override
        public boolean IsCallActive(IJid jid, String sessionId) {
            return calls.containsKey(sessionId);
        }

        @Override
        public boolean SetLocalMonitor(boolean enable) {
            return false;
        }

        @Override
        public int GetMicrophoneLevel() {
            return 0;
        }

        @Override
        public IAudioPlayer GetAudioPlayer() {
            return audioPlayer;
        }

        @Override
        public boolean SetCallForwardingDomain(String sipDomain) {
            callForwardingDomain = sipDomain;
            return true;
        }

        @Override
        public String GetCallForwardingDomain() {
            return callForwardingDomain;
        }

        @Override
        public boolean SetSipDomain(String sipDomain) {
            this.sipDomain = sipDomain;
            return true;
        }

        /** Until one is set, the server the user is logged in to takes the phone calls. */
        @Override
        public String GetSipDomain() {
            return sipDomain != null || loginJid == null ? sipDomain : new JidImpl(loginJid).Domain();
        }

        @Override
        public boolean SetMicVolume(int percentage) {
            micVolume = percentage;
            return true;
        }

        @Override
        public boolean SetSpeakerVolume(int percentage) {
            speakerVolume = percentage;
            return true;
        }

        /** The pushed call told at login (caller jid, push key), put through once the user is available. */
        private IJid pushedCaller;
        private String pushedKey;

        @Override
        public boolean SendBindPushCallRequest(IJid usedJidToCall, String pushKey) {
            if (!loggedIn) {
                return false;
            }
            pushedCaller = null;
            comeIn(factory.CopyIJid(usedJidToCall), pushKey);
            return true;
        }

        @Override
        public boolean SetPushCallInfo(IJid jid, String pushKey, String missedCall) {
            pushedCaller = factory.CopyIJid(jid);
            pushedKey = pushKey;
            return true;
        }

        /** The pushed call is hung up: one still waiting is dropped, one already put through ends. */
        @Override
        public boolean HangupPushCall(IJid jid, String callId, IJid occupiedRealOwnJid) {
            if (callId != null && callId.equals(pushedKey)) {
                pushedCaller = null;
            }
            for (StandInCall call : new ArrayList<>(calls.values())) {
                if (call.incoming && callId != null && callId.equals(call.bindingId)) {
                    call.Hangup();
                }
            }
            return loggedIn;
        }

        /** The user's presence is up after a login: the server puts the waiting pushed call through. */
        void putPushedCallThrough() {
            if (pushedCaller != null && loggedIn) {
                IJid caller = pushedCaller;
                pushedCaller = null;
                comeIn(caller, pushedKey);
            }
        }

        /**
         * A call from the caller comes in, bound to the push key, and is focused: a video call from
         * an account seeded "videoCalls": true (backend stand-in), else an audio call.
         */
        private void comeIn(IJid caller, String bindingId) {
            com.google.gson.JsonObject account = BackendStandIn.account(caller.BareJidStr().split("@")[0]);
            boolean video = account != null && account.has("videoCalls") && account.get("videoCalls").getAsBoolean();
            final StandInCall call = new StandInCall(this, caller, !video, true, bindingId);
            calls.put(call.GetId(), call);
            final StandInCall previous = focused;
            focused = call;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IMediaEngineListener listener : listeners) {
                        listener.OnCallCreate(call);
                    }
                    for (IMediaEngineListener listener : listeners) {
                        listener.OnCallFocusChange(previous, call);
                    }
                    call.initiate();
                    reportAudioDevices();
                }
            });
        }
    }

    /**
     * A call on the stand-in: one session to the other jid. An outgoing call rings (there is no
     * other side to answer) until Hangup or Reject ends it; an incoming call rings until it is
     * accepted (then it is in progress) or rejected.
     */
    private final class StandInCall implements ICallInstance {

        private final StandInMediaEngine engine;
        private final String id = UUID.randomUUID().toString();
        private final HashMap<String, ICallSession> sessions = new HashMap<>();
        private final StandInSession session;
        private final CopyOnWriteArrayList<ICallInstanceListener> listeners = new CopyOnWriteArrayList<>();
        private final boolean videoMuted;
        private boolean ended;
        private final boolean incoming;
        private final String bindingId;
        private boolean accepted;
        /** Whether the user's microphone is muted in the call (SetMute). */
        private boolean muted;

        StandInCall(StandInMediaEngine engine, IJid jid, boolean videoMuted) {
            this(engine, jid, videoMuted, false, null);
        }

        StandInCall(StandInMediaEngine engine, IJid jid, boolean videoMuted, boolean incoming, String bindingId) {
            this.engine = engine;
            this.videoMuted = videoMuted;
            this.incoming = incoming;
            this.bindingId = bindingId;
            session = new StandInSession(jid);
            sessions.put(session.GetId(), session);
        }

        /**
         * The call starts: its session is added and begins ringing.
         */
        void initiate() {
            for (ICallInstanceListener listener : listeners) {
                listener.OnAddSession(session);
            }
            for (ICallInstanceListener listener : listeners) {
                listener.OnCallInitiate(this, incoming);
            }
            session.changeState(CALL_SESSION_STATE.RINGING_WITHOUT_MEDIA);
        }

        @Override
        public void AddListener(ICallInstanceListener listener) {
            listeners.add(listener);
        }

        @Override
        public void RemoveListener(ICallInstanceListener listener) {
            listeners.remove(listener);
        }

        @Override
        public String GetId() {
            return id;
        }

        @Override
        public String GetBindingId() {
            return bindingId != null ? bindingId : id;
        }

        @Override
        public String GetCallReplacedId() {
            return "";
        }

        @Override
        public IJid GetConferenceJid() {
            return session.GetJid();
        }

        @Override
        public HashMap<String, ICallSession> GetSessions() {
            return sessions;
        }

        @Override
        public boolean IsIncomingCall() {
            return incoming;
        }

        @Override
        public boolean IsFocusCall() {
            return engine.focused == this;
        }

        @Override
        public boolean IsVideoMuted() {
            return videoMuted;
        }

        @Override
        public boolean ShouldAutoAnswerWithVideo() {
            return false;
        }

        /** An incoming call that still rings connects: its media connects and it is in progress. */
        @Override
        public boolean Accept(boolean withVideo) {
            if (!incoming || accepted || ended) {
                return false;
            }
            accepted = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    session.changeState(CALL_SESSION_STATE.MEDIA_CONNECTING);
                    session.changeState(CALL_SESSION_STATE.IN_PROGRESS);
                }
            });
            return true;
        }

        @Override
        public boolean Reject(REJECT_REASON reason) {
            return Hangup();
        }

        @Override
        public boolean Hangup() {
            if (ended) {
                return false;
            }
            ended = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    session.changeState(CALL_SESSION_STATE.SENT_HANGUP);
                    for (ICallInstanceListener listener : listeners) {
                        listener.OnSessionHangup(StandInCall.this, session, HANGUP_REASON.HANGUP_NONE);
                    }
                    engine.ended(StandInCall.this);
                }
            });
            return true;
        }

        @Override
        public boolean SetMute(boolean mute) {
            if (ended) {
                return false;
            }
            muted = mute;
            return true;
        }

        @Override
        public boolean SetMuteVideo(boolean mute) {
            return false;
        }

        /** No media to carry the tone: a key is taken while the call lasts. */
        @Override
        public boolean PressDTMF(int key) {
            return !ended && key >= 0 && key <= 11;
        }

        @Override
        public int GetLastLocalFrameWidth() {
            return 0;
        }

        @Override
        public int GetLastLocalFrameHeight() {
            return 0;
        }

        @Override
        public SurfaceView StartLocalRenderer() {
            return null;
        }

        @Override
        public boolean StopLocalRenderer() {
            return false;
        }
    }

    /**
     * The session of a stand-in call with the called jid; its id is that jid.
     */
    private static final class StandInSession implements ICallSession {

        private final IJid jid;
        private final CopyOnWriteArrayList<ICallSessionListener> listeners = new CopyOnWriteArrayList<>();
        private CALL_SESSION_STATE state = CALL_SESSION_STATE.MEDIA_CONNECTING;

        StandInSession(IJid jid) {
            this.jid = jid;
        }

        void changeState(CALL_SESSION_STATE newState) {
            CALL_SESSION_STATE previous = state;
            state = newState;
            for (ICallSessionListener listener : listeners) {
                listener.OnSessionStateChanged(this, previous);
            }
        }

        @Override
        public void AddListener(ICallSessionListener listener) {
            listeners.add(listener);
        }

        @Override
        public void RemoveListener(ICallSessionListener listener) {
            listeners.remove(listener);
        }

        @Override
        public String GetId() {
            return jid.BareJidStr();
        }

        @Override
        public IJid GetJid() {
            return jid;
        }

        @Override
        public CALL_SESSION_STATE GetSessionState() {
            return state;
        }

        @Override
        public boolean IsMixer() {
            return false;
        }

        @Override
        public boolean IsSip() {
            return false;
        }

        @Override
        public boolean IsVideoMuted() {
            return true;
        }

        @Override
        public int GetLastRemoteFrameWidth() {
            return 0;
        }

        @Override
        public int GetLastRemoteFrameHeight() {
            return 0;
        }

        @Override
        public SurfaceView StartRemoteRenderer() {
            return null;
        }

        @Override
        public boolean StopRemoteRenderer() {
            return false;
        }
    }
}

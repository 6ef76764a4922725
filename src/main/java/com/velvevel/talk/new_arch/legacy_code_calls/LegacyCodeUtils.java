/*
 * Static bridges that let newer screens reach the app's singleton managers for chat forwarding,
 * file sending and small lookups. Forwarding runs in two stages per selected conversation:
 * buildForwardedEvents copies the chosen events on the misc-ops pool, and its result goes to
 * sendEventsToServer. sendEventsToServer routes each copy either into an active private session or
 * into one batched repository call, whose callback is sendMessages. File sending first resolves
 * each picked item to a path or URI on the calling thread, then schedules one send task per
 * conversation. No state is kept in the class; every call reads AppContainer.getInstance() afresh.
 */
package com.velvevel.talk.new_arch.legacy_code_calls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.recyclerview.selection.Selection;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.pojos.enums.MediaType;
import com.velvevel.talk.pojos.mappers.MediaTypeMapper;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.ScopedStorageUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.ThreadPool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that route newer screens to AppContainer and WoowApplication singletons; nothing
 * here takes its collaborators as parameters.
 */
public class LegacyCodeUtils {

    /**
     * Wraps a plain text in the list shape that forwardConversations takes; for example "hi"
     * yields a one-element list whose SelectableEvent holds a MessageEvent with text "hi".
     */
    public static List<SelectableEvent> createSingleMessageList(String msg) {
        MessageEvent messageEvent = new MessageEvent(msg);
        SelectableEvent selectableEvent = new SelectableEvent(messageEvent);
        List<SelectableEvent> selectableEventList = new ArrayList<>();
        selectableEventList.add(selectableEvent);
        return selectableEventList;
    }

    /**
     * Schedules one independent async task per selected conversation, and all tasks share the same
     * events list for reading. The counter counts loop passes, not finished sends, so three
     * selected conversations give three tasks and a tracked count of 3 even before any task has
     * run.
     */
    public static void forwardConversations(List<SelectableEvent> events, Selection<SearchableConversation> selection) {
        int selectedConversationsCount = 0;

        for (SearchableConversation converstion : selection) {
            selectedConversationsCount++;
            // The lambda captures this iteration's conversation, so each task builds copies
            // addressed only to its own conversation and hands exactly that list to
            // sendEventsToServer.
            AsyncExecutor.executeWithLogging(() -> {
                //first create the events
                return buildForwardedEvents(events, converstion);
            }, AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), forwardedEvents -> {
                //then send them to the server
                sendEventsToServer(forwardedEvents);
            }, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
        }

        // An empty selection schedules nothing and records no analytics event; a JSON failure only
        // prints a stack trace, since the forward tasks were already scheduled.
        if (selectedConversationsCount > 0) {
            try {
                JSONObject infoJSON = new JSONObject();
                infoJSON.put("Number_Of_Selected_Conversations", selectedConversationsCount);
                AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_ForwardContactsPicker", infoJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Pure delegation to the conversation manager; the result for an unknown id is whatever that
     * manager returns.
     */
    public static Conversation getChatById(String chatId){
        return AppContainer.getInstance().getConversationManager().getConversation(chatId);
    }

    /**
     * A TalkException from the session turns into a null return, so callers must check for null.
     */
    public static WoowUserProfile getCurrentUserProfile(){
        try {
            return AppContainer.getInstance().getUserSession().getUserProfile();
        } catch (TalkException e) {
            e.printStackTrace();
            return null;
        }
    };

    public static String getUserEmailAddress(){try { return AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername() + "@chat.example"; } catch (TalkException e) { return null; } }

    /**
     * Tries the URI as given, then a fixed form of it if the first result is empty. A
     * SecurityException on the first attempt goes straight to the fixed form, and any other
     * failure gives null. A null or empty result means failure to sendFilesToConversations.
     */
    public static String getFilePathFromUri(Activity activity, Uri sourceUri) {
        String sourcePath = null;
        try {
            sourcePath = FileUtils.getPathFromUri(activity, sourceUri);

            // TextUtils.isEmpty is true for both null and "", so either result triggers the retry.
            if (TextUtils.isEmpty(sourcePath)) {
                //try with a fixed uri
                sourcePath = FileUtils.getPathFromUri(activity, FileUtils.fixMediaUri(sourceUri));
            }
        } catch (SecurityException e) {
            //try again if sourceUri was in the wrong form
            try {
                sourcePath = FileUtils.getPathFromUri(activity, FileUtils.fixMediaUri(sourceUri));
            } catch (Exception e1) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        return sourcePath;
    }

    /**
     * Up to three strategies run in order: the video path from an intent carrying the raw URI,
     * then from one carrying the fixed URI, then a cursor lookup. A SecurityException retries the
     * fixed-URI intent and falls back to the cursor only on a second SecurityException. An
     * IllegalArgumentException goes straight to the cursor. Other exceptions are not caught here
     * and reach the caller.
     */
    public static String getFilePathFromContentUri(Context context, Uri fileUri) {
        String sourcePath;
        try {
            sourcePath = FileUtils.getVideoPathFromIntent(context, 0, new Intent().setData(fileUri));

            if (TextUtils.isEmpty(sourcePath)) {
                sourcePath = FileUtils.getVideoPathFromIntent(context, 0, new Intent().setData(FileUtils.fixMediaUri(fileUri)));
            }

            // Reached only when both intent-based lookups returned null or empty without throwing.
            if (TextUtils.isEmpty(sourcePath)) {
                //try again using a image or video cursor
                sourcePath = FileUtils.getVideoPathFromUri(context, fileUri);
            }
        } catch (SecurityException e) {
            //try again if fileUri was in the wrong form

            try {
                sourcePath = FileUtils.getVideoPathFromIntent(context, 0, new Intent().setData(FileUtils.fixMediaUri(fileUri)));
            } catch (SecurityException e1) {
                //try again using a image or video cursor
                sourcePath = FileUtils.getVideoPathFromUri(context, fileUri);
            }
        } catch (IllegalArgumentException e) {
            //try again using a image or video cursor
            sourcePath = FileUtils.getVideoPathFromUri(context, fileUri);
        }
        return sourcePath;
    }

    /**
     * Exposes the same misc-ops pool that the forwarding and sending tasks in this class run on.
     */
    public static ThreadPool getCommonsConfig(){
        return AppContainer.getInstance().getMiscOpsThreadPool();
    }

    /**
     * The name has the shape [chatId_]count[_private].mp4, where count comes from
     * FileUtils.countFiles. For example, chatId "c1", count 4 and an active private session give
     * "c1_4_private.mp4", while an empty chatId, count 4 and no session give "4.mp4". The
     * private-session check runs before the empty check, so it also receives an empty or null
     * chatId.
     */
    public static String buildVideoFileName(String recordedVideoName, String chatId){
        String streamSuffix = AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(chatId) ? "_private" : "";
        String videoRecorderedFileName;

        if(TextUtils.isEmpty(chatId)) {
            videoRecorderedFileName = FileUtils.countFiles(recordedVideoName) + streamSuffix + ".mp4";
        } else {
            videoRecorderedFileName = chatId + "_" + FileUtils.countFiles(recordedVideoName) + streamSuffix + ".mp4";
        }

        return videoRecorderedFileName;
    }

    public static AppContainer getAppManagers(){
        return AppContainer.getInstance();
    }

    /**
     * Returns the promotions manager's enabled flag and nothing else.
     */
    public static boolean isFeatureEnabled(){
       return AppContainer.getInstance().getPromotionsManager().isEnabled();
    }

    /**
     * Makes a fresh copy of each supported event, addressed to the selected conversation's key.
     * Each copy gets a null first argument, the current time and UNCONFIRMED status, and most take
     * the current user as sender. Unsupported event types are skipped without notice, and output
     * order follows input order. A TalkException caught in a branch drops only that one event.
     */
    private static List<ConfirmationEvent> buildForwardedEvents(List<SelectableEvent> events, SearchableConversation selectedConversation) throws Exception{
        List<ConfirmationEvent> forwardedEvents = new ArrayList<>();

        for(int i = 0; i< events.size(); i++) {
            SelectableEvent event = events.get(i);
            //message event
            if(event.getEvent() instanceof MessageEvent){
                MessageEvent origEvent = (MessageEvent) event.getEvent();
                try {
                    // The sender is read from the session for every event, so a session failure
                    // here is caught and only this message is left out.
                    MessageEvent newEvent = new MessageEvent(null, ChatEvent.EventType.MESSAGE, Calendar.getInstance().getTime(),
                            selectedConversation.getKey(), AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(), origEvent.getText(),
                            ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, null, null);
                    forwardedEvents.add(newEvent);
                } catch (TalkException ex) {
                    ex.printStackTrace();
                }

            }
            //STICKER
            else if(event.getEvent() instanceof StickerEvent){
                StickerEvent origEvent = (StickerEvent) event.getEvent();
                try {
                    StickerEvent newEvent = new StickerEvent(null, ChatEvent.EventType.STICKER, Calendar.getInstance().getTime(),
                            selectedConversation.getKey(), AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                            ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, origEvent.getMetadata(), null);
                    forwardedEvents.add(newEvent);
                } catch (TalkException ex) {
                    ex.printStackTrace();
                }
            }
            //CONTACT
            else if(event.getEvent() instanceof com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent){
                com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent contactSharingEvent = (com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent) event.getEvent();
                com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent newEvent = new com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent(null, ChatEvent.EventType.CONTACT_SHARING, Calendar.getInstance().getTime(),
                        selectedConversation.getKey(), null,
                        ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, contactSharingEvent.getSharedContactBareJid(), null);
                forwardedEvents.add(newEvent);
            }
            //tournament sharing
            else if(event.getEvent() instanceof TournamentSharingEvent){
                TournamentSharingEvent tournamentSharingEvent = (TournamentSharingEvent) event.getEvent();
                TournamentSharingEvent newEvent = new TournamentSharingEvent(null, ChatEvent.EventType.TOURNAMENT_SHARING, Calendar.getInstance().getTime(),
                        selectedConversation.getKey(), AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                        ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, tournamentSharingEvent.getTournamentId(),
                        tournamentSharingEvent.getImageUrl(), tournamentSharingEvent.getEndTimestamp(),
                        tournamentSharingEvent.getGameName(), tournamentSharingEvent.getScore());
                forwardedEvents.add(newEvent);
            }
            //location
            else if(event.getEvent() instanceof com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent){
                com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent geoLocationEvent = (com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent) event.getEvent();
                try {
                    com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent newEvent = new com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent(null, ChatEvent.EventType.LOCATION, Calendar.getInstance().getTime(),
                            selectedConversation.getKey(), AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                            ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, geoLocationEvent.getLatitude(),
                            geoLocationEvent.getLongitude(), null);
                    forwardedEvents.add(newEvent);
                } catch (TalkException ex) {
                    ex.printStackTrace();
                }
            }
            //cloud file
            else if(event.getEvent() instanceof CloudFileEvent){
                // The copy is created already FINISHED at progress 100, because its content
                // already exists. Width and height are copied, and duration only when positive, so
                // zero or negative durations keep the new event's default.
                CloudFileEvent cloudFileEvent = (CloudFileEvent) event.getEvent();
                CloudFileEvent newEvent = null;
                try {
                    newEvent = new CloudFileEvent(null, ChatEvent.EventType.CLOUD_FILE,
                            Calendar.getInstance().getTime(), selectedConversation.getKey(), AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                            ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, cloudFileEvent.getDisplayName(),
                            cloudFileEvent.getUrl(), cloudFileEvent.getThumbnailUrl(), cloudFileEvent.getMimeType(),
                            cloudFileEvent.getSize(), CloudFileEvent.CloudEventStatus.FINISHED, false, null);

                    newEvent.setProgress(100);
                    newEvent.setWidth(cloudFileEvent.getWidth());
                    newEvent.setHeight(cloudFileEvent.getHeight());

                    if (cloudFileEvent.getDuration() > 0) {
                        newEvent.setDuration(cloudFileEvent.getDuration());
                    }
                } catch (TalkException ex) {
                    ex.printStackTrace();
                }

                // newEvent stays null only when building or configuring it threw a TalkException;
                // that case is logged with the target key and nothing is added.
                if (newEvent != null) {
                    try {
                        // The media file itself is duplicated under the new event's file name.
                        // From Android 10 (Q), when the source conversation has no active private
                        // session, the MediaStore entry is copied and the new event points to the
                        // new URI. Otherwise a cache file is copied between the two events'
                        // storage locations. The private check uses the source conversation id,
                        // not the target.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(cloudFileEvent.getConversationId())) {
                            Uri origUri = cloudFileEvent.getMediaStoreUri();
                            MediaType mediaType = MediaTypeMapper.toMediaType(cloudFileEvent.getFileType());
                            String newFilename = FileUtils.buildFileName(newEvent, false);
                            Uri newUri = ScopedStorageUtils.copyMediaStoreFile(origUri, mediaType, newFilename, true);
                            newEvent.setMediaStoreUri(newUri);
                        } else {
                            String origCacheFile = FileUtils.getStorageDir(cloudFileEvent, false, new boolean[]{true})
                                    + "/" + FileUtils.buildFileName(cloudFileEvent, false);
                            String newCacheFile = FileUtils.getStorageDir(newEvent, false, new boolean[]{true})
                                    + "/" + FileUtils.buildFileName(newEvent, false);

                            File origFile = new File(origCacheFile);
                            File newFile = new File(newCacheFile);
                            FileUtils.copyLargeFile(origFile, newFile);
                        }

                        // Added only after the media copy succeeds; an IOException from either
                        // copy path drops this event and continues with the next one.
                        forwardedEvents.add(newEvent);
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                } else {
                    AppLogger.verbose("LegacyCodeUtils", "new event cloud is null :" + selectedConversation.getKey());
                }
            }
        }

        return forwardedEvents;
    }

    /**
     * Runs as the repository callback set in sendEventsToServer, marking each event as sent in the
     * confirmation manager in list order.
     */
    private static void sendMessages(List<ConfirmationEvent> forwardedOKEvents){
        for (ConfirmationEvent event : forwardedOKEvents){
            AppContainer.getInstance().getConfirmationManager().handleSentEvent(event, null);
        }
    }

    /**
     * Splits the copies. Events for a conversation with an active private session are appended to
     * that session when it is found, then handled locally, and never reach the repository. All
     * others are marked sent by receipt id at once and go to the repository in one batch, whose
     * callback reports them through sendMessages.
     */
    private static void sendEventsToServer(List<ConfirmationEvent> forwardedEvents){
        // An empty input returns before any repository call, but if every event is private, the
        // repository is still called with an empty list.
        if(forwardedEvents.isEmpty()){
            return;
        }

        List<ConfirmationEvent> forwardedOKEvents = new ArrayList<>();
        for(ConfirmationEvent event: forwardedEvents) {
            // The session is looked up before the activity check, so the null guard below covers a
            // session reported active but not found.
            PrivateChat wowPrivateStream = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(event.getConversationId());
            if(AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(event.getConversationId())) {
                if(wowPrivateStream != null)
                    wowPrivateStream.addEvent(event);
                AppContainer.getInstance().getConfirmationManager().handleLocalEvent(event, null);
            }
            else {
                forwardedOKEvents.add(event);
                //immediately set it as sent
                AppContainer.getInstance().getConfirmationManager().markAsSent(event.getReceiptId());
            }
        }

        AccountRepositoryManager.getInstance().getRepository().sendConfirmationEvents(forwardedOKEvents, ()-> sendMessages(forwardedOKEvents));
    }

    /**
     * Sends the path as a local file with the same fixed flag, 500L and false arguments as
     * sendDocumentToChat, which makes an identical call.
     */
    private static void sendTextToChat(Activity activity, Conversation conversation, String filePath) {
        AppContainer.getInstance().getFileManager().sendLocalFile(activity,
                conversation.getConversationId(), filePath, true, 500L, false, false, false, null);
    }

    /**
     * Same fixed arguments as the path helpers, but passes the URI to sendUriFile, which takes no
     * trailing null argument.
     */
    private static void sendUriToChat(Activity activity, Conversation conversation, Uri fileUri) {
        AppContainer.getInstance().getFileManager().sendUriFile(activity,
                conversation.getConversationId(), fileUri, true, 500L, false, false, false);
    }

    private static void sendDocumentToChat(Activity activity, Conversation conversation, String filePath) {
        AppContainer.getInstance().getFileManager().sendLocalFile(activity,
                conversation.getConversationId(), filePath, true, 500L, false, false, false, null);
    }

    /**
     * Resolves each URI to a path on the calling thread, then schedules one send task per
     * conversation. The return value counts only URIs with no path, so send failures inside tasks
     * are not counted. For example, three URIs with one unresolved and two conversations give four
     * tasks and a return of 1.
     */
    public static int sendFilesToConversations(Activity activity, List<Uri> pickedFiles, Selection<SearchableConversation> conversations) {
        int errorFileCount = 0;
        for (Uri fileUri : pickedFiles) {
            String filePath = LegacyCodeUtils.getFilePathFromUri(activity, fileUri);
            // A null or empty path counts as an error and is not sent.
            if (!TextUtils.isEmpty(filePath)) {
                for (SearchableConversation conversation : conversations) {
                    // The conversation object is looked up before scheduling, and the task
                    // captures that object rather than the key.
                    Conversation realConversation = LegacyCodeUtils.getChatById(conversation.getKey());
                    AsyncExecutor.executeRunnableWithCallbacks(() -> {
                        LegacyCodeUtils.sendTextToChat(activity, realConversation, filePath);
                    }, AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), null, null, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
                }
            } else {
                errorFileCount++;
            }
        }
        return errorFileCount;
    }

    /**
     * Like sendFilesToConversations, but passes each URI to the chat without resolving a path.
     * Only null URIs count as errors, so an unreadable non-null URI surfaces only inside its task.
     */
    public static int sendUrisToConversations(Activity activity, List<Uri> pickedFiles, Selection<SearchableConversation> conversations) {
        int errorFileCount = 0;
        for (Uri fileUri : pickedFiles) {
            if (fileUri != null) {
                for (SearchableConversation conversation : conversations) {
                    Conversation realConversation = LegacyCodeUtils.getChatById(conversation.getKey());
                    AsyncExecutor.executeRunnableWithCallbacks(() -> {
                        LegacyCodeUtils.sendUriToChat(activity, realConversation, fileUri);
                    }, AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), null, null, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
                }
            } else {
                errorFileCount++;
            }
        }
        return errorFileCount;
    }

    /**
     * Sends one path to every conversation, each in its own task on the misc-ops pool, and reports
     * no error count; an empty list schedules nothing.
     */
    public static void sendPathToConversations(Activity activity, String path, ArrayList<SearchableConversation> conversations) {
        for (SearchableConversation conversation : conversations) {
            Conversation realConversation = LegacyCodeUtils.getChatById(conversation.getKey());
            AsyncExecutor.executeRunnableWithCallbacks(() -> {
                LegacyCodeUtils.sendDocumentToChat(activity, realConversation, path);
            }, AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(), null, null, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
        }
    }


}

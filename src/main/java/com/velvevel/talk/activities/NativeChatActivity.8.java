package com.velvevel.talk.activities;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.exceptions.AccountException;
import com.velvevel.talk.managers.AppManager;
import com.velvevel.talk.pojos.ChatItem;
import com.velvevel.talk.pojos.interfaces.ChatActivityListener;
import com.velvevel.talk.pojos.interfaces.SelectableItem;
import com.velvevel.talk.pojos.interfaces.ContactItem;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.MessageEvent;
import com.velvevel.talk.pojos.ws.Conversation;
import com.velvevel.talk.pojos.ws.ChatEvent;
import com.velvevel.talk.pojos.ws.BirthdayEntry;
import com.velvevel.talk.pojos.ws.LocationMessage;
import com.velvevel.talk.pojos.ws.Conversation2;
import com.velvevel.talk.pojos.ws.ContactMessage;
import com.velvevel.talk.pojos.ws.StickerEvent;
import com.velvevel.talk.pojos.ws.ChatListItem;
import com.velvevel.talk.pojos.ws.FileMessage;
import com.velvevel.talk.pojos.ws.ChatEvent2;
import com.velvevel.talk.pojos.ws.ContactInfo;
import com.velvevel.talk.utils.CallLauncher;
import com.velvevel.talk.utils.Logger;
import com.velvevel.talk.utils.AudioPlayer;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.NativeChatLayout;
import com.velvevel.talk.views.adapters.ChatAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that takes care of managing the private chats
 */
public class NativeChatActivity extends WoowRootActivity implements
        SensorEventListener, ChatActivityListener {
    /** chat model that contains the needed data for the layout */
    private ChatModel mainModel;

    /** layout of the chat */
    private NativeChatLayout mainLayout;

    private AudioPlayer mediaPlayer;

    /**
     * Remaining polling budget in ms, reduced by 50 on each tick.
     */
    private int millisInFuture;

    /** IDs excluded from the forward targets. */
    private ArrayList<String> fwdToExcludedIds =
            new ArrayList<String>();

    /** Proximity sensor for voice messages. */
    private SensorManager mSensorManager;

    private Sensor mProximity;

    /** Wake lock released when voice message playback stops. */
    private PowerManager.WakeLock wakeLock;

    /**
     * Speakerphone state to restore when playback stops. It defaults to false.
     */
    private boolean isSpeakerPhoneOnOnInit = false;

    private void startMediaPlayer() {
        // first, retrieve the audio stream position
        int streamPosition = mediaPlayer.c().r();
        double totalTime = mediaPlayer.c().o() * 1000;
        millisInFuture = ((int) (totalTime)) - streamPosition + 2000;
        mediaPlayer.seekTo(streamPosition);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Speakerphone is forced on or off here. The value from isSpeakerPhoneOnOnInit is put back
        // on pause and on completion.
        if (mediaPlayer.e()!=0 && !audioManager.isWiredHeadsetOn()) {
            audioManager.setSpeakerphoneOn(true);
        }
        else {
            audioManager.setSpeakerphoneOn(false);
        }

        // The proximity listener is unregistered on completion and in pauseMediaPlayer. Any new
        // stop path must also unregister it, or the sensor keeps reporting at the fastest rate.
        mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_FASTEST);

        // A Handler built without a Looper binds to the calling thread's looper. The tick task and
        // its layout updates therefore run on that same thread.
        final Handler handler = new Handler();

        final Runnable handlerTask = new Runnable() {

            @Override
            public void run() {
                // The task reposts itself only while the countdown is positive. The decrement can
                // take it below zero, and that also ends the loop.
                if (millisInFuture > 0) {
                    FileMessage evt = mediaPlayer.c();
                    // The layout is refreshed only when the current position has moved past
                    // evt.r(), so the shown progress does not step backwards.
                    if (mediaPlayer.getCurrentPosition() > evt.r()) {
                        evt.b(mediaPlayer.getCurrentPosition());
                        mainLayout.a(evt);
                    }

                    if (!mediaPlayer.isPlaying() || mediaPlayer.getCurrentPosition() < 0) {
                        millisInFuture = 0;
                    }
                    else {
                        millisInFuture = millisInFuture - 50;
                    }

                    handler.postDelayed(this, 50);
                }
            }
        };

        mediaPlayer.a(handler);

        mediaPlayer.setOnCompletionListener
        (
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        FileMessage evt = mediaPlayer.c();
                        Logger.c("NativeChatActivity", "MediaPlayer onCompletion");
                        // Queued ticks are dropped before the player is reset and released, so no
                        // pending tick touches the player after release.
                        handler.removeCallbacksAndMessages(null);
                        evt.b(false);
                        evt.b(0);
                        mainLayout.a((ChatEvent)evt);
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mSensorManager.unregisterListener(NativeChatActivity.this);
                        // A wake lock is released only while held. Releasing a lock that is not
                        // held makes WakeLock.release() throw.
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        // Puts back the speakerphone state saved in isSpeakerPhoneOnOnInit, then
                        // hands the volume keys back to the default stream.
                        audioManager.setSpeakerphoneOn(isSpeakerPhoneOnOnInit);
                        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                    }
                }
        );

        mediaPlayer.start();
        handler.post(handlerTask);
        // The task is posted only after start(), so the first tick sees a playing player.
        mediaPlayer.c().b(true);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // This is only a warning. Playback continues even when the music stream volume is zero.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)==0) {
            ViewUtils.a(this, R.string.voice_message_sounds_muted_warning, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Pending ticks are not removed here. The next tick sees that the player is not playing, sets
     * the countdown to 0 and stops rescheduling itself.
     */
    private void pauseMediaPlayer() {
        mediaPlayer.pause();
        mSensorManager.unregisterListener(NativeChatActivity.this);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(isSpeakerPhoneOnOnInit);
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    /**
     * Required by SensorEventListener. Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {}

    public void fwdClick(View v){
        ChatAdapter adapter = mainLayout.getUsedAdapter();
        ArrayList<ChatItem> selected = mainModel.z();

        // The loop runs over a snapshot, so later changes to the model's selection list cannot
        // disturb it.
        ArrayList<ChatItem> selectedCopy = new ArrayList<ChatItem>(selected);

        ArrayList<ChatListItem> copyListContent = adapter.k();

        viewListener.k();

        for (ChatItem chatItem : selectedCopy) {
            String conversationId = chatItem.a();

            Conversation2 conversation =
                    AppManager.a().l().h(conversationId);

            // This flag is true exactly when l().h() finds the id. It picks the send path and
            // guards every use of conversation.
            boolean isOneOnOne = true;
            if (conversation == null) {
                isOneOnOne = false;
            }

            // Every listed item is sent to every selected target. Three targets and four items
            // make twelve sends. Item types not matched below are skipped.
            for (ChatListItem event : copyListContent) {
                if (event.a() instanceof MessageEvent) {
                    try {
                        MessageEvent copyEvent = new MessageEvent(null,
                                                                  ChatEvent.MessageType.MESSAGE,
                                                                  Calendar.getInstance().getTime(),
                                                                  conversationId,
                                                                  AppManager.a().s().e().getUsernameWithDomain(),
                                                                  ((MessageEvent) event.a()).a(),
                                                                  ChatEvent2.ChatEventStatus.UNCONFIRMED,
                                                                  false);

                        if (isOneOnOne) {
                            conversation.e().add(copyEvent);
                            ArrayList<MessageEvent> eventList =
                                    new ArrayList<MessageEvent>();
                            eventList.add(copyEvent);
                            AppManager.a().G().a(copyEvent);
                        }
                        else {
                            AppManager.a().G().a(this,
                                                 copyEvent);
                        }

                    } catch (AccountException e) {
                        // A failure on one item is logged, and forwarding continues with the next
                        // item.
                        e.printStackTrace();
                    }
                }
                else if (event.a() instanceof StickerEvent) {
                    try {
                        StickerEvent copyEvent = new StickerEvent(null,
                                                                  ChatEvent.MessageType.STICKER,
                                                                  Calendar.getInstance().getTime(),
                                                                  conversationId,
                                                                  AppManager.a().s().e().getUsernameWithDomain(),
                                                                  ChatEvent2.ChatEventStatus.UNCONFIRMED,
                                                                  ((StickerEvent) event.a()).g());

                        if (isOneOnOne) {
                            conversation.e().add(copyEvent);
                            ArrayList<StickerEvent> eventList =
                                    new ArrayList<StickerEvent>();
                            eventList.add(copyEvent);
                            AppManager.a().G().a(copyEvent);
                        } else {
                            AppManager.a().G().a(this,
                                                 copyEvent);
                        }
                    } catch (AccountException e) {
                        e.printStackTrace();
                    }
                }
                else if (event.a() instanceof ContactMessage) {
                    ContactMessage copyEvent = new ContactMessage(null,
                                                                  ChatEvent.MessageType.CONTACT_SHARING,
                                                                  Calendar.getInstance().getTime(),
                                                                  conversationId,
                                                                  null,
                                                                  ChatEvent2.ChatEventStatus.UNCONFIRMED,
                                                                  ((ContactMessage) event.a()).a());

                    if (isOneOnOne) {
                        conversation.e().add(copyEvent);
                        ArrayList<ContactMessage> eventList =
                                new ArrayList<ContactMessage>();
                        eventList.add(copyEvent);
                        AppManager.a().G().a(copyEvent);
                    } else {
                        AppManager.a().G().a(this,
                                             copyEvent);
                    }
                }
                else if (event.a() instanceof LocationMessage) {
                    try {
                        LocationMessage copyEvent = new LocationMessage(null,
                                                                        ChatEvent.MessageType.LOCATION,
                                                                        Calendar.getInstance().getTime(),
                                                                        conversationId,
                                                                        AppManager.a().s().e().getUsernameWithDomain(),
                                                                        ChatEvent2.ChatEventStatus.UNCONFIRMED,
                                                                        ((LocationMessage) event.a()).b(),
                                                                        ((LocationMessage) event.a()).a());

                        if (isOneOnOne) {
                            conversation.e().add(copyEvent);
                            ArrayList<LocationMessage> eventList =
                                    new ArrayList<LocationMessage>();
                            eventList.add(copyEvent);
                            AppManager.a().G().a(copyEvent);
                        } else {
                            AppManager.a().G().a(this,
                                                 copyEvent);
                        }
                    } catch (AccountException e) {
                        e.printStackTrace();
                    }
                }
                else if (event.a() instanceof FileMessage) {
                    // One-on-one targets get the source FileMessage object itself, not a new
                    // event. Other targets get a fresh CLOUD_FILE message below.
                    FileMessage copyEvent = (FileMessage) event.a();

                    if (isOneOnOne) {
                        boolean copied = false;
                        String destPath = FileUtils.a(copyEvent, false, new boolean[0]) + "/" + FileUtils.a(copyEvent, false);
                        boolean isVoicenote = copyEvent.n();
                        if (isVoicenote) {
                            // Each forwarded voice note gets a random file name, so repeated
                            // forwards never overwrite each other's copy.
                            destPath = FileUtils.a(copyEvent, false, new boolean[0]) + "/" + UUID.randomUUID().toString() + ".mp4a";
                            try {
                                String sourcePath = FileUtils.a(copyEvent, false, new boolean[0]) + "/" + FileUtils.a(copyEvent, false);
                                // If the copy fails, copied stays false and the send below still
                                // goes ahead with destPath.
                                FileUtils.a(new File(sourcePath), new File(destPath));
                                copied = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        else if (copyEvent.m() != 0) {
                            // In this case the file is not copied.
                        } else {
                            destPath = FileUtils.a(copyEvent, false, new boolean[0]) + "/" + FileUtils.b(copyEvent.x(), copyEvent.f());
                            try {
                                String sourcePath = FileUtils.a(copyEvent, false, new boolean[0]) + "/" + FileUtils.a(copyEvent, false);
                                FileUtils.a(new File(sourcePath), new File(destPath));
                                copied = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        Conversation conversation2 =
                                AppManager.a().L().c(conversationId);
                        AppManager.a().S().a(copyEvent,
                                                                this,
                                                                conversation2,
                                                                destPath,
                                                                true,
                                                                0L,
                                                                true,
                                                                copied,
                                                                isVoicenote);
                    } else {
                        try {
                            FileMessage copiedFile = new FileMessage(null,
                                                                     ChatEvent.MessageType.CLOUD_FILE,
                                                                     Calendar.getInstance().getTime(),
                                                                     conversationId,
                                                                     AppManager.a().s().e().getUsernameWithDomain(),
                                                                     ChatEvent2.ChatEventStatus.UNCONFIRMED,
                                                                     copyEvent.f(),
                                                                     copyEvent.a(),
                                                                     copyEvent.b(),
                                                                     copyEvent.d(),
                                                                     copyEvent.c(),
                                                                     FileMessage.FileTransferState.FINISHED, false);

                            copiedFile.a(100);
                            copiedFile.c(copyEvent.m());
                            copiedFile.b(copyEvent.l());
                            String sourcePath = FileUtils.a(copyEvent, false, true) + "/" + FileUtils.a(copyEvent, false);
                            String destPath = FileUtils.a(copiedFile, false, true) + "/" + FileUtils.a(copiedFile, false);
                            FileUtils.a(new File(sourcePath), new File(destPath));

                            // The value from copyEvent.o() is carried over only when it is
                            // positive.
                            if (copyEvent.o() > 0) {
                                copiedFile.a(copyEvent.o());
                            }

                            AppManager.a().G().a(this, copiedFile);
                        } catch (AccountException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Report forwarded messages
        if (selectedCopy.size() > 0) {
            try {
                JSONObject params = new JSONObject();
                params.put("Number_Of_Selected_Conversations", selectedCopy.size());
                AppManager.a().x().a("A_CS_ForwardContactsPicker", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With exactly one target, this chat is closed and reopened on that target. With several
        // targets, the user stays here.
        if (selectedCopy.size() == 1) {
            finish();

            Intent mainIntent = new Intent(this, NativeChatActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            mainIntent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID",
                                selectedCopy.get(0).a());
            startActivity(mainIntent);
        }
    }

    /**
     * Get the conversations and contacts that can be selected as forward targets.
     * @return A ArrayList with the targets as SelectableItems.
     */
    public ArrayList<SelectableItem<ChatItem>> getWoowContactsSelectable() {
        long timeStamp = System.nanoTime();

        ArrayList<SelectableItem<ChatItem>> contactables = new ArrayList<SelectableItem<ChatItem>>();

        // The exclusion list lives only for this call. It is cleared at the start and the end, so
        // addToContactables sees only this call's exclusions. The current conversation is always
        // excluded.
        fwdToExcludedIds.clear();
        fwdToExcludedIds.add(getConversationId());

        // First show all conversations with multiple participants
        ArrayList<BirthdayEntry> groupConvs = AppManager.a().l().a();
        for (BirthdayEntry conv: groupConvs) {
            ChatItem contactable = new ChatItem(conv.c(),
                                                conv.a(this),
                                                getString(R.string.chat_private_chats_title_group_private));

            // Group entries are added directly, without addToContactables. Those failing l().f()
            // but matching e() or g() are put on the exclusion list, so they do not return in
            // later sections.
            if (AppManager.a().l().f(conv.c())) {
                contactables.add(new SelectableItem<ChatItem>(contactable,
                                                              false,
                                                              false));
            }
            else if (AppManager.a().l().e(conv.c()) ||
                     AppManager.a().l().g(conv.c())) {
                fwdToExcludedIds.add(conv.c());
            }
        }

        // Only entries actually added count toward the limit, and the section stops after 5.
        int numberOfConvs = 0;
        ArrayList<BirthdayEntry> convs = AppManager.a().Q().c();
        for (BirthdayEntry conv: convs) {
            if (conv.d() == ChatEvent.MessageType.CALL && conv.e()) {
                continue;
            }
            Conversation targetConversation = AppManager.a()
                    .L().c(conv.c());
            if (targetConversation == null) {
                continue;
            }
            // When x() is true, the entry needs s(). Otherwise there must be a contact that is not
            // blocked, not pending and subscribed both ways.
            if (targetConversation.x()) {
                if (!targetConversation.s()) {
                    continue;
                }
            } else {
                ContactInfo entry =
                        AppManager.a().E().f(conv.c());
                if (entry == null || entry.isBlocked() || entry.isPending()) {
                    continue;
                }

                if (entry.a() == null || entry.a().d() != ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH) {
                    continue;
                }
            }

            if (addToContactables(contactables, conv.c())) {
                numberOfConvs++;
                ChatItem contactable = new ChatItem(conv.c(),
                        conv.a(this),
                        getString(R.string.recent_chats));
                contactables.add(new SelectableItem<ChatItem>(contactable,
                        false,
                        false));
            }

            if (numberOfConvs == 5){
                break;
            }
        }

        // Contacts come last. An id already added from an earlier section keeps its earlier label.
        ArrayList<ContactItem> contacts = AppManager.a().E().a(true, false, true, false, false);

        for (ContactItem contact : contacts) {
            if (addToContactables(contactables, contact.getId())) {
                ChatItem contactable = new ChatItem(contact.getId(),
                                                    contact.getNameToShow(),
                                                    contact.groupName());
                contactables.add(new SelectableItem<ChatItem>(contactable,
                                                              false,
                                                              false));
            }
        }

        // Logs the elapsed time in nanoseconds.
        Log.d("NativeChatActivity", "timeForConv:" + (System.nanoTime() - timeStamp));
        fwdToExcludedIds.clear();
        return contactables;
    }

    /**
     * Returns false for excluded ids, for ids already listed, and for ids whose active or cached
     * conversation is STARTED_OUTSIDE or PENDING_OUTSIDE. id must not be null.
     */
    private boolean addToContactables(ArrayList<SelectableItem<ChatItem>> contactables,
            String id) {
        for (String fwdExcluded : fwdToExcludedIds) {
            if (id.equals(fwdExcluded)) {
                return false;
            }
        }

        // Both scans are linear, so building the list grows quadratically with its size.
        for (SelectableItem<ChatItem> contactable : contactables) {
            if (contactable.b().a().equals(id)) {
                return false;
            }
        }

        Conversation2 oneToOneConv =
                AppManager.a().l().h(id);
        if (oneToOneConv != null) {
            if (oneToOneConv.b() == Conversation2.ConversationStatus.STARTED_OUTSIDE ||
                    oneToOneConv.b() == Conversation2.ConversationStatus.PENDING_OUTSIDE) {
                return false;
            }
        }

        Conversation2 cachedConv =
                AppManager.a().l().i(id);

        if (cachedConv != null) {
            if (cachedConv.b() == Conversation2.ConversationStatus.STARTED_OUTSIDE ||
                    cachedConv.b() == Conversation2.ConversationStatus.PENDING_OUTSIDE) {
                return false;
            }
        }

        return true;
    }

    /**
     * Method invoked when the chat call with video button is clicked.
     */
    private void onChatCallWithVideoClicked() {
        // The checks apply only when e() is true or a cached conversation exists. The active
        // conversation is preferred, with the cached one as fallback.
        if (AppManager.a().l().e(mainModel.m()) ||
                AppManager.a().l().i(mainModel.m()) != null) {
            Conversation2 conv =
                    AppManager.a().l().h(mainModel.m());
            if (conv == null) {
                conv = AppManager.a().l().i(mainModel.m());
            }

            // Calls are refused with a toast while the conversation is ambiguous or still in
            // negotiation.
            if (conv.b() == Conversation2.ConversationStatus.STARTED_OUTSIDE ||
                    conv.b() == Conversation2.ConversationStatus.PENDING_OUTSIDE) {
                Toast.makeText(this, R.string.chat_private_mdl_ambiguous_title, Toast.LENGTH_LONG).show();
                return;
            }

            if (conv.b() == Conversation2.ConversationStatus.PENDING) {
                Toast.makeText(this, R.string.chat_private_chat_negotiation_in_progress, Toast.LENGTH_LONG).show();
                return;
            }
        }

        CallLauncher.a(this, mainModel.n(), true);

        // Only calls with s() false are reported to analytics.
        if (!mainModel.s()) {
            // Log to analytics
            AppManager.a().x().a("A_CS_VCall", (JSONObject) null);
        }
    }

    /**
     * Method invoked when the quick/chat call button is clicked in the chat.
     */
    private void onChatCallClicked() {
        // The same gating as for video calls, before the audio-only launch.
        if (AppManager.a().l().e(mainModel.m()) ||
                AppManager.a().l().i(mainModel.m()) != null) {
            Conversation2 conv =
                    AppManager.a().l().h(mainModel.m());
            if (conv == null) {
                conv = AppManager.a().l().i(mainModel.m());
            }
            if (conv.b() == Conversation2.ConversationStatus.STARTED_OUTSIDE ||
                    conv.b() == Conversation2.ConversationStatus.PENDING_OUTSIDE) {
                Toast.makeText(this, R.string.chat_private_mdl_ambiguous_title, Toast.LENGTH_LONG).show();
                return;
            }
            if (conv.b() == Conversation2.ConversationStatus.PENDING) {
                Toast.makeText(this, R.string.chat_private_chat_negotiation_in_progress, Toast.LENGTH_LONG).show();
                return;
            }
        }

        CallLauncher.b(this, mainModel.n());

        if (!mainModel.s()) {
            // Log to analytics
            AppManager.a().x().a("A_CS_Call", (JSONObject) null);
        }
    }

    private void endAutomationSessionIfNeeded() {
    }

    private void startAutoSendMessage() {

    }

    private void stopAutomations() {

    }

    @Override
    public void onReconnectToBackend() {
    }
}

/*
 * Model of one private chat or call with a contact. It keeps the chat's events in an indexed list
 * and publishes a copied snapshot through LiveData after every change; seen-state updates go out
 * through a second LiveData. Callers set the call data: status, timing, duration, and the answered
 * and muted flags. markCallEnded fills in the result of a call event, addEvent inserts or replaces
 * an event while keeping its selection, and sendEvent sends a location through the chat engine
 * before adding it locally. It also tracks the session's files, an input-block flag and the newest
 * event timestamp.
 */
package com.velvevel.talk.pojos.webservice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.torlarex.commons.collections.IndexedArrayList;
import com.torlarex.commons.livedata.QueuedMutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class PrivateChat{
	      
    public static enum  ChatStatus {
        NOT_STARTED,
        PENDING,
        STARTED,
        STARTED_OUTSIDE,
        PENDING_OUTSIDE,
    }
	private String  label;    
    private final String  chatId;
    private ChatStatus status;
    private final boolean isOutgoing;
    private final String contact;
    
    /**
     * startTime, endTime, duration and answered are plain values set by callers; markCallEnded
     * changes the call event, not these fields.
     */
    private long startTime;
    private long endTime;
    private long duration;
    private boolean answered;

    private boolean ended;
    private boolean muted = false;

    public PrivateChat(String phone, String chatId, boolean isOutgoing) {
        this.chatId = chatId;
        // A new chat starts as PENDING; its status changes only through setStatus.
        this.status = ChatStatus.PENDING;
        this.contact = phone;
        this.isOutgoing = isOutgoing;
        events = new IndexedArrayList<>();
        eventsLiveData = new QueuedMutableLiveData<>();
        // Seeded with an empty list so observers and toString have a list before the first event.
        eventsLiveData.setValue(new ArrayList<>());
        stateLiveData = new MutableLiveData<>();
        participants = new ArrayList<>();
        pending = new ArrayList<>();
    }

    private final IndexedArrayList<SelectableEvent> events;
    private final MutableLiveData<List<SelectableEvent>> eventsLiveData;
    private final MutableLiveData<SeenEvent> stateLiveData;
    /**
     * The participant and pending lists are returned live, so callers add to them directly.
     */
    private final List<String> participants;
    private final List<String> pending;

    /**
     * Posts a new list copied from events, so observers never hold the live list that later calls
     * change.
     */
    private void publishEvents() {
        eventsLiveData.postValue(new ArrayList<>(events));
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void markCallEnded(String receiptId, boolean answered, long duration) {
        for (SelectableEvent event : events) {
            // Only the first CALL event with this receipt id is updated; with no match, nothing is
            // published.
            if (event.getEvent().getEventType() == ChatEvent.EventType.CALL && event.getEvent().getReceiptId().equals(receiptId)) {
                ((CallEvent) event.getEvent()).setAnswered(answered);
                ((CallEvent) event.getEvent()).setDuration(duration);
                // For example, an incoming call with answered false and duration 0 becomes a
                // missed call; an outgoing unanswered call, or one with a negative duration, keeps
                // its type.
                if (duration >= 0 && !answered && !event.getEvent().isFromSelf()) {
                    ((CallEvent) event.getEvent()).setCallType(CallEvent.CallType.MISSED_CALL);
                }
                publishEvents();
                break;
            }
        }
    }

    /***
     *
     * @param base ChatEvent to add
     * @return true if message was added, false if it was replaced.
     */
    public boolean addEvent(ChatEvent base) {
        SelectableEvent event = new SelectableEvent(base);
        // If a matching element is already stored, the new one replaces it and takes over its
        // selection, so a selected message stays selected after an update.
        SelectableEvent stored = events.getStoredElement(event);
        if (stored == null) {
            events.add(event);
            publishEvents();
            return true;
        } else {
            event.setSelected(stored.isSelected());
            events.replace(event);
            publishEvents();
            return false;
        }
    }

    public void clearEvents() {
        events.clear();
        publishEvents();
    }


    public String getContact() {return contact;}
    public long getDuration() {
        return duration;
    }

    public LiveData<List<SelectableEvent>> getEventsData() {
        return eventsLiveData;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getPending() {
        return pending;
    }

    public String getChatId() {
        return chatId;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public LiveData<SeenEvent> getStateLiveData() {
        return stateLiveData;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public ChatStatus getStatus() {
        return status;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean isOutgoingCall() {
        return isOutgoing;
    }

	public boolean isMuted() {
		return muted;
	}

    public void removeEvent(SelectableEvent event) {
        events.remove(event);
        publishEvents();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
    public void setAnswered(boolean answered) {this.answered = answered;}

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setState(SeenEvent state) {
        // postValue hands the value to the main thread, so this can be called from a background
        // thread; quick successive posts may deliver only the last one.
        stateLiveData.postValue(state);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStatus(ChatStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Private Chat with " + contact + " status=" + status + "events " + eventsLiveData.getValue().size();
    }

    /**
     * Sends a location into this private chat through the chat engine and shows it in the chat.
     * Returns false when the engine is not available or refuses it.
     */
    public boolean sendEvent(com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent event) {
        com.velvevel.talk.api.IWoowTalk talk = com.velvevel.talk.managers.AppContainer.getInstance().getWoowTalkApi();
        // A null engine or a null event returns false without adding anything.
        if (talk == null || event == null) {
            return false;
        }
        com.velvevel.talk.api.datatypes.WOOW_TALK_EVENT_ERROR_CODE result = talk.SendGeoLocation(event.buildGeoLocationDefault(talk));
        // The event is added to the chat whatever the engine returned, so a refused send still
        // appears locally; only the return value reports the refusal.
        addEvent(event);
        return result == com.velvevel.talk.api.datatypes.WOOW_TALK_EVENT_ERROR_CODE.WOOW_TALK_EVENT_OK;
    }

    private final List<String> pendingFiles = new java.util.ArrayList<>();
    private final List<String> sentFilePaths = new java.util.ArrayList<>();
    private boolean blockedUntilResume;

    /** Files of this session still to be deleted when it ends. */
    public List<String> getPendingFiles() {
        return pendingFiles;
    }

    /** Local paths of the files sent in this session (deleted with it). */
    public List<String> getSentFilePaths() {
        return sentFilePaths;
    }

    /** While set, the session screen ignores input until it is resumed. */
    public void setBlockedUntilResume(boolean blockedUntilResume) {
        this.blockedUntilResume = blockedUntilResume;
    }

    public boolean isBlockedUntilResume() {
        return blockedUntilResume;
    }

    /** Time of the newest event seen in this session; -1 until one arrived. */
    private long lastTimestamp = -1;

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void updateLastTimestamp(long timestamp) {
        // Only moves forward: after 100, an update with 50 leaves 100.
        if (timestamp > lastTimestamp) {
            lastTimestamp = timestamp;
        }
    }
}

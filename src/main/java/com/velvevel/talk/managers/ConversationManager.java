/*
 * Caches Conversation objects by bare JID and tracks pending, hidden and scheduled conversations,
 * the recent-JID list, and which chat is selected or visible. getConversation is the main lookup.
 * It creates missing entries, loads conference entries from storage, and posts a server info
 * request on the main looper until a conversation is marked updated from Jabber. Most other
 * lookups and updates go through it or through getOrCreateConversation. The pending set is guarded
 * by lock, and the hidden, scheduled and recent collections each synchronize on themselves. The
 * conversations map, the reminder map and the selection fields have no synchronization.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.api.IChatStateNotificationMessage;
import com.velvevel.talk.api.IConversationParticipantsChangeNotification;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.api.IHideMessage;
import com.velvevel.talk.exceptions.TalkStateException;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.ConversationSummary;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.utils.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationManager {
	/**
	 * Guards only pendingBareJids; the conversations map is read and written without it.
	 */
	private final Object lock = new Object();
	private Map<String,Conversation> conversations;
	/**
	 * The visible and selected JIDs are cleared separately by clearVisibleBareJid and deselect,
	 * and together by clearSelection.
	 */
	private String visibleBareJid;
    private String selectedBareJid;
    
	// Bare JIDs marked as pending
	private final Set<String> pendingBareJids;

	public ConversationManager() {
		conversations = new HashMap<String, Conversation>();
		pendingBareJids = new HashSet<String>();
	}
	
	/**
	 * getConversation already caches an entry for any non-empty id. The put below therefore runs
	 * only when the id is null or empty, and then stores under that key.
	 */
	public void addConversationIfMissing(IChatStateNotificationMessage wm) {
		Conversation tempConversation = getConversation(wm.ConversationID().BareJidStr());
		if(tempConversation == null) {
			tempConversation = new Conversation(wm.ConversationID().BareJidStr());
			conversations.put(wm.ConversationID().BareJidStr(), tempConversation);
		}
	}
	
	/**
	 * CAN_WRITE returns true. With showAlert, the four listed states show a toast and return
	 * false, while any other state reaches default and returns true. Without showAlert, every
	 * state except CAN_WRITE returns false.
	 */
	public boolean checkCanWrite(Context context, String bareJid, boolean showAlert) {
        if (getConversation(bareJid).getAccessState() == Conversation.ConversationAccessState.CAN_WRITE) {
            return true;
        } else if(showAlert) {
            switch (getConversation(bareJid).getAccessState()) {
                case PENDING:
                    Toast.makeText(context, context.getString(R.string.txtAccessStatePending), Toast.LENGTH_SHORT).show();
                    break;
                case BLOCKED:
                    Toast.makeText(context, context.getString(R.string.txtAccessStateBlocked), Toast.LENGTH_SHORT).show();
                    break;
                case LEFT_GC:
                    Toast.makeText(context, context.getString(R.string.txtAccessStateLeft), Toast.LENGTH_SHORT).show();
                    break;
                case NOT_ADDED:
                    Toast.makeText(context, context.getString(R.string.txtAccessStateNotAdded), Toast.LENGTH_SHORT).show();
                    break;
                default: return true;
            }
            return false;
        }
        else
            return false;
	}

    public boolean isSelected(String conversationId) {
        return conversationId.equals(selectedBareJid);
    }

    /**
     * The toast names the conversation's display name, or the default one-to-one label when that
     * name is empty. This switch has no default branch, so every state except CAN_WRITE returns
     * false.
     */
    public boolean checkCanWriteWithName(Context context, String bareJid, boolean showAlert) {
        Conversation conversation = getConversation(bareJid);
        String name = context.getString(R.string.default_one_to_one);
        if(!TextUtils.isEmpty(conversation.getDisplayName(context))) {
            name = conversation.getDisplayName(context);
        }

        if (conversation.getAccessState() == Conversation.ConversationAccessState.CAN_WRITE) {
            return true;
        } else if(showAlert) {
            switch (getConversation(bareJid).getAccessState()) {
                case PENDING:
                    // PENDING and NOT_ADDED show the same message.
                    Toast.makeText(context, context.getResources().getString(R.string.str_cannot_send_to) + " " + name + " " + context.getResources().getString(R.string.str_not_added), Toast.LENGTH_SHORT).show();
                    break;
                case BLOCKED:
                    Toast.makeText(context, context.getResources().getString(R.string.str_you_blocked)  + " " + name + " " + context.getResources().getString(R.string.str_blocked), Toast.LENGTH_SHORT).show();
                    break;
                case LEFT_GC:
                    Toast.makeText(context, context.getResources().getString(R.string.str_to_participate), Toast.LENGTH_SHORT).show();
                    break;
                case NOT_ADDED:
                    Toast.makeText(context, context.getResources().getString(R.string.str_cannot_send_to) + " " + name + " " + context.getResources().getString(R.string.str_not_added), Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;

        }
        else
            return false;
    }

    public void clearConversations() {
		conversations.clear();
	}

	/**
	 * Drops the cached conversation of a removed room.
	 */
	public void removeConversation(String bareJid) {
		conversations.remove(bareJid);
	}

	/**
	 * Drops the cached conversation states, so after a (re)login each conversation is read again
	 * from storage and from the chat server when it is next asked for.
	 */
	public void refreshPreferences() {
		// Pending JIDs are cleared under lock and the map is cleared after, so a later
		// getConversation rebuilds each entry.
		synchronized (lock) {
			pendingBareJids.clear();
		}
		conversations.clear();
	}

	public void clearPendingBareJids() {
		synchronized (lock) {
			pendingBareJids.clear();
		}
	}
	
	/**
	 * The seen event is posted to the main looper and sent with a null JID, only when the API
	 * exists and the user is logged in to Jabber.
	 */
	public void clearUnseenEvents(final Context context) {
		// Marks all conversations as seen
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
				if (api != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
					AppLogger.warn("ConversationManager", "clearUnseenEventsForBareJid not returned clearUnseenEvents");
					api.SendConversationSeen(null);
				}
			}
		});
	}

    public void clearUnseenEventsForBareJid (Context context, final String bareJid) {

        // if chat is PENDING or STARTED_OUTSIDE, never send conversation seen to backend
        if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(bareJid)) {
            // Unread counts are cleared only for active private sessions. Every path that gets
            // past the early return also posts the seen event.
            PrivateChat chat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(bareJid);
            if (chat != null && (chat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE || chat.getStatus() == PrivateChat.ChatStatus.PENDING)) {
                AppLogger.warn("ConversationManager", "clearUnseenEventsForBareJid returned as is pending " + chat);
                return;
            }
            AppContainer.getInstance().getPrivateMessagingManager().clearUnread(context, bareJid);
        }
		AppLogger.warn("ConversationManager", "clearUnseenEventsForBareJid not returned ");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
				if (api != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
					// The JID is released right after the send. When the factory returns null,
					// nothing is sent.
					IJid jid = api.GetFactory().CreateIJid(bareJid);
					if (jid != null) {
						api.SendConversationSeen(jid);
						jid.Release();
					}
				}
			}
		});
	}

	/** Whether the user snoozed (muted) notifications of the conversation. */
	public boolean isSnoozed(String conversationId) {
		// Missing settings or a TalkException both count as not snoozed.
		try {
			return AppContainer.getInstance().getUserSession().getUserSettings() != null
					&& AppContainer.getInstance().getUserSession().getUserSettings().hasActiveSnooze(conversationId);
		} catch (TalkException e) {
			return false;
		}
	}

	public boolean hasConversation(String bareJid) {
		return getConversation(bareJid) != null;
	}
	
	/**
	 * Returns the new conversation's bare JID string. It returns null when the API is missing, the
	 * user is not logged in, or the server call returns no JID.
	 */
	public String createGroupConversation(final String bareJid, List<Participant> participants) {
		final IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
		if (api != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
			ArrayList<IParticipant> toAdd = new ArrayList<IParticipant>();

			for(Participant p : participants) {
				toAdd.add(api.GetFactory().CreateIParticipant(p.getId()));
			}

			IConversationParticipantsChangeNotification ipcn = api.GetFactory().CreateIConversationParticipantsChangeNotification(null, toAdd);
			IJid jid = api.AddConversationParticipant(ipcn, bareJid);
            // The request objects are released right after the call, whether or not a JID came
            // back.
            Conversation.releaseAddParticipantResources(ipcn, null, toAdd);

            if (jid != null) {
				return jid.BareJidStr();
			}
		}
		return null;
	}

	/**
	 * A null or empty id returns null and caches nothing. A cached entry already updated from
	 * Jabber is returned at once. A conference not in the cache is loaded from storage, or created
	 * new when storage returns null or throws TalkStateException, and then cached. Any other
	 * missing id gets a new Conversation.
	 */
	public Conversation getConversation(final String bareJid) {
		if (!TextUtils.isEmpty(bareJid)) {
			Conversation conversation = conversations.get(bareJid);
			if (conversation == null || !conversation.isUpdatedFromJabber()) {
				Conversation.ConversationType type = Conversation.typeFromId(bareJid);
				if (type == Conversation.ConversationType.CONFERENCE) {
					if (conversation == null) {
						try {
							conversation = AppContainer.getInstance().getStorageManager().loadConversation(bareJid);
	
							if (conversation == null) {
								conversation = new Conversation(bareJid);
							}
						} catch (TalkStateException e) {
							conversation = new Conversation(bareJid);
							e.printStackTrace();
						}
						
						conversations.put(bareJid, conversation);
					}
					
					// Each lookup of a conference that is not yet updated posts another info
					// request, so repeated lookups can queue several requests for the same JID.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
							if (api != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
								IJid jid = api.GetFactory().CreateIJid(bareJid);
								api.RequestConversationInfo(jid);
								jid.Release();
							}
						}
					});
				}
				
				else if(conversation == null) {
					conversation = new Conversation(bareJid);
					conversations.put(bareJid, conversation);
				}
			}
			return conversation;
		}
		return null;
	}
	
	/**
	 * Same cache and storage fallback as getConversation, but it never requests info from the
	 * server and returns a cached entry whether or not it was updated from Jabber.
	 */
	public Conversation getOrCreateConversation(String confId) {
		if (!TextUtils.isEmpty(confId)) {
			Conversation conversation = conversations.get(confId);
			if (conversation == null) {
				Conversation.ConversationType type = Conversation.typeFromId(confId);
				if (type == Conversation.ConversationType.CONFERENCE) {
					try {
						conversation = AppContainer.getInstance().getStorageManager().loadConversation(confId);
	
						if (conversation == null) {
							conversation = new Conversation(confId);
						}
					} catch (TalkStateException e) {
						conversation = new Conversation(confId);
						e.printStackTrace();
					}
					
					conversations.put(confId, conversation);
				} 
				
				else {
					conversation = new Conversation(confId);
					conversations.put(confId, conversation);
				}
			}
			
			return conversation;
		}
		
		return null;
	}

    public void hideMessages(Context context, String bareJid) {
        IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
        if (api != null) {
            // The JID is created empty and then set from the string, and it is released after the
            // hide call.
            IJid jid = api.GetFactory().CreateIJid();
            jid.SetJidStr(bareJid);

            // The API call runs only when the API exists. Marking the JID hidden and removing its
            // data run in every case.
            api.HideMessages(jid, new ArrayList<IHideMessage>());

            jid.Release();
        }

        synchronized (hiddenBareJids) {
            hiddenBareJids.add(bareJid);
        }
        removeConversationData(context, bareJid);
    }

	/** Conversations the user hid (hideMessages); calls in them leave no history entry. */
	private final Set<String> hiddenBareJids = new HashSet<String>();
	/** Conferences the user scheduled, with the reminders posted for them. */
	private final Set<String> scheduledConferences = new HashSet<String>();
	/**
	 * Holds at most one pending reminder per conference. It is changed from callers and from
	 * reminders running on the main thread, without a lock.
	 */
	private final Map<String, Runnable> conferenceReminders = new HashMap<String, Runnable>();
	/**
	 * Bound to the main looper, so reminders run on the main thread.
	 */
	private final Handler reminderHandler = new Handler(Looper.getMainLooper());

	public boolean isHidden(String bareJid) {
		synchronized (hiddenBareJids) {
			return hiddenBareJids.contains(bareJid);
		}
	}

	public boolean isScheduled(String conferenceJid) {
		synchronized (scheduledConferences) {
			return scheduledConferences.contains(conferenceJid);
		}
	}

	public void addScheduled(String conferenceJid) {
		synchronized (scheduledConferences) {
			scheduledConferences.add(conferenceJid);
		}
	}

	public void removeScheduled(String conferenceJid) {
		synchronized (scheduledConferences) {
			scheduledConferences.remove(conferenceJid);
		}
		// Dropping the JID from the scheduled set also cancels any reminder still waiting to run.
		Runnable reminder = conferenceReminders.remove(conferenceJid);
		if (reminder != null) {
			reminderHandler.removeCallbacks(reminder);
		}
	}

	/**
	 * After delayMs a notification reminds the user of the scheduled conference (replacing an
	 * earlier reminder for it); removeScheduled cancels it.
	 */
	public void scheduleReminder(final Context context, long delayMs, final String conferenceJid) {
		// The application context keeps the delayed Runnable from holding on to the caller's
		// context for delayMs.
		final Context appContext = context.getApplicationContext();
		Runnable reminder = new Runnable() {
			@Override
			public void run() {
				// The reminder removes its own map entry first, so a later removeScheduled finds
				// nothing to cancel.
				conferenceReminders.remove(conferenceJid);
				Conversation conversation = getConversation(conferenceJid);
				String name = conversation != null ? conversation.getDisplayName(appContext) : conferenceJid;
				// The title falls back to the JID. The notification id is the JID's hashCode, so
				// repeated reminders for one conference share an id.
				AppContainer.getInstance().getNotificationManagerHelper().showImageNotification(appContext, name,
						appContext.getString(R.string.activity_call_missed), AppContainer.getInstance().getAvatarManager().getGroupAvatar(appContext),
						null, R.drawable.icn_wowapp_notif, android.app.Notification.FLAG_AUTO_CANCEL, conferenceJid.hashCode());
			}
		};
		// put returns the reminder it replaced, which is cancelled so only the newest one runs.
		Runnable old = conferenceReminders.put(conferenceJid, reminder);
		if (old != null) {
			reminderHandler.removeCallbacks(old);
		}
		reminderHandler.postDelayed(reminder, delayMs);
	}

	/** Whether the event is still stored in its conversation's history (not deleted or hidden). */
	public boolean containsEvent(com.velvevel.talk.pojos.ws.chat.base.ChatEvent event) {
		// Needs both an event and a receipt id, and is true only when the chat event store still
		// holds an event with that receipt id.
		return event != null && event.getReceiptId() != null
				&& com.torlarex.storagelib.AppStorage.getInstance().getChatEventStore().getChatEvent(event.getReceiptId()) != null;
	}

	/** Jids the user dialled or opened last, newest first (at most MAX_RECENT_JIDS). */
	private static final int MAX_RECENT_JIDS = 20;
	private final java.util.LinkedList<String> recentJids = new java.util.LinkedList<String>();

	/**
	 * Moves the JID to the front, removing any earlier copy. Example: with 20 entries, adding a
	 * new JID makes 21 and drops the oldest, while adding a JID already in the list keeps the size
	 * at 20.
	 */
	public void saveRecentJid(Context context, String jid) {
		if (TextUtils.isEmpty(jid)) {
			return;
		}
		synchronized (recentJids) {
			recentJids.remove(jid);
			recentJids.addFirst(jid);
			while (recentJids.size() > MAX_RECENT_JIDS) {
				recentJids.removeLast();
			}
		}
	}

	public List<String> getRecentJids() {
		synchronized (recentJids) {
			// Returns a copy, so callers can iterate it without holding the lock.
			return new ArrayList<String>(recentJids);
		}
	}

	public boolean isPending(String bareJid) {
		synchronized (lock) {
			return pendingBareJids.contains(bareJid);
		}
	}

	public boolean isVisible(String bareJid) {
		// bareJid must be non-null, and a null visibleBareJid always gives false.
		return bareJid.equals(visibleBareJid);
	}

	public void addPending(String confId) {
		synchronized (lock) {
			pendingBareJids.add(confId);
		}
	}

	public void replaceConversation(ConversationSummary summary, String newBareJid) {
		// For a non-empty id, getOrCreateConversation never returns null, so the summary
		// constructor runs only for an empty id.
		Conversation conversation = getOrCreateConversation(newBareJid);
        if (conversation == null) {
            conversation = new Conversation(summary);
            conversations.put(conversation.getConversationId(), conversation);
        } else {
            String updatedId = summary.getJid();
            // The entry is stored under the summary's JID before the old key is removed, and the
            // object's own id is updated to match.
            conversations.put(updatedId, conversation);
            conversation.setConversationId(updatedId);
            conversation.updateFromJabber(summary, true, true);
            // We should remove the entry of that id, since the id has been updated
            conversations.remove(newBareJid);
        }
    }

    /**
     * Removes the conversation from the activity manager first, then deletes the chat locally,
     * then calls deleteChat on the repository.
     */
    public void removeConversationData(Context context, String conversationId) {
        AppContainer.getInstance().getActivityManager().removeConversation(context, conversationId);
        AccountRepositoryManager.getInstance().getRepository().deleteChatLocally(conversationId);

        AccountRepositoryManager.getInstance().getRepository()
                .deleteChat(conversationId);
    }

    public void clearSelection() {
    	selectedBareJid = null;
    	visibleBareJid = null;
	}

	public void deselect(String bareJid) {
		// Clears the selection only when it is this JID, so closing a different chat leaves it in
		// place. bareJid must be non-null.
		if (!bareJid.equals(selectedBareJid)) {
			return;
		}

		selectedBareJid = null;
	}

	public void clearVisibleBareJid(String bareJid){

		if (!bareJid.equals(visibleBareJid)) {
			return;
		}

		visibleBareJid = null;
	}

	public void setSelectedBareJid(String selectedBareJid) {
		this.selectedBareJid = selectedBareJid;
	}

    public void setVisibleBareJid(String visibleBareJid) {
        this.visibleBareJid = visibleBareJid;
    }

    public void updateConversation(ConversationSummary cs, boolean requestQuotas, boolean fromCache) {
        // As with replaceConversation, the branch that builds from the summary runs only when
        // getJid() is empty. Otherwise the cached object is updated in place.
        Conversation conversation = getConversation(cs.getJid());
        if (conversation == null) {
            conversation = new Conversation(cs);
            conversations.put(conversation.getConversationId(), conversation);
        } else {
            conversation.updateFromJabber(cs, requestQuotas, fromCache);
        }
    }
}

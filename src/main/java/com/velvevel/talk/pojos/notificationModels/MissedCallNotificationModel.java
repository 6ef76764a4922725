/*
 * Builds missed-call notifications from a history entry or a push bundle, with up to three
 * intents: the tap target, a call-back action and a chat action. Both paths first decide whether
 * the caller is a chat contact or a plain number. The history path decides by isSameContact, the
 * push path by whether the normalized jid is all digits. Contacts get the chat screen, a call
 * intent and their avatar; numbers get the main screen, the dial pad and the default avatar.
 * Request codes derive from conversationId, and loadCallerAvatar later rebuilds missed-call
 * notifications once a picture loads.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.new_arch.business.util.ThumbnailLoader;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.NotificationUtils;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageListener;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataCache;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataLoader;
import com.torlarex.avatarslib.domain.model.AvatarKey;

public class MissedCallNotificationModel extends BaseNotification {	
	/**
	 * Null for conference calls. In the push path it is null when conversationId contains the
	 * conference domain.
	 */
	private PendingIntent callPendingIntent;

	public PendingIntent getCallPendingIntent() {
		return callPendingIntent;
	}

	/**
	 * Null for numbers: history entries with isSameContact true, and push jids that normalize to
	 * digits.
	 */
	private PendingIntent chatPendingIntent;

	public PendingIntent getChatPendingIntent() {
		return chatPendingIntent;
	}

	/**
	 * Unless the entry is a CALL of type MISSED_CALL, everything is skipped and only what the base
	 * constructor set remains.
	 */
	public MissedCallNotificationModel(Context context, HistoryEntry historyEntry, boolean useBadgeNotifications) {
        super(context, historyEntry);

        if (historyEntry.getType() == ChatEvent.EventType.CALL && historyEntry.getCallType() == CallEvent.CallType.MISSED_CALL) {
            this.conversationId = historyEntry.getContactId();

            // Phone calls and other calls hash the contact id with different NotificationIds
            // functions.
            if (historyEntry.isPhoneCall()) {
                this.notificationId = NotificationIds.getHashOf(historyEntry.getContactId());
            } else {
                this.notificationId = NotificationIds.getStringHash(historyEntry.getContactId());
            }

            if (!historyEntry.isSameContact()) {
                this.contentIntent = ChatActivity.getChatPendingIntent(context, NotificationIds.getReply1RequestCode(this.conversationId), conversationId, null, false);
                loadAvatar(historyEntry.getContactId(), title);

                // The network avatar fetch starts only when the user cache reports a full login
                // and badge notifications are off.
                if (AppContainer.getInstance().getUserCache().isFullyLoggedIn() && !useBadgeNotifications) {
                    loadCallerAvatar(context, historyEntry.getContactId());
                }
            } else {
                this.contentIntent = MainActivity.createMainPendingIntent(context, NotificationIds.getReply1RequestCode(this.conversationId));
                loadDefaultAvatar();
            }

            // Contacts get a call intent with their display name; for numbers, the dial pad opens
            // for the contact id instead.
            Intent callIntent = !historyEntry.isSameContact() ? CallActivity.createCallIntent(context, historyEntry.getContactId(), historyEntry.getContactName(context), false) : DialpadActivity.newIntent(context, historyEntry.getContactId());

            if (!historyEntry.isConference()) {
                // Callback, reply1 and reply2 codes come from separate request-code functions of
                // the same conversationId, so each action has its own code.
                this.callPendingIntent = PendingIntent.getActivity(context, NotificationIds.getCallbackRequestCode(this.conversationId), callIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            if (!historyEntry.isSameContact()) {
                this.chatPendingIntent = ChatActivity.getChatPendingIntent(context, NotificationIds.getReply2RequestCode(this.conversationId), conversationId, null, true);
            }

        }
    }

    /**
     * Returns at once when largeIcon is already set. Otherwise it loads the caller's avatar
     * metadata once, detaches the listener and stops the loader, then fetches the thumbnail,
     * stores it and rebuilds all missed-call notifications.
     */
    private void loadCallerAvatar(Context context, String jid) {
        if (largeIcon != null) {
            return;
        }

        final AvatarImageMetadataLoader metadataLoader = new AvatarImageMetadataLoader();
        metadataLoader.setAnimated(false);
        metadataLoader.setBitmapsManager(AvatarBitmapsManager.getInstance());
        metadataLoader.setMetadataCache(AvatarImageMetadataCache.getInstance());
        metadataLoader.setUsername(jid);
        // If the profile can't be read, the jid is treated as a user other than the signed-in one.
        boolean self = false;
        try {
            self = jid.equals(AppContainer.getInstance().getUserSession().getProfile().getUsernameWithDomain());
        } catch (TalkException e) {
            e.printStackTrace();
        }
        metadataLoader.setCurrentUser(self);
        metadataLoader.setListener(new AvatarImageListener() {
            @Override
            public void onImageLoaded(final AvatarKey avatar) {
                metadataLoader.removeListener(this);
                metadataLoader.stop();
                ThumbnailLoader.loadThumbnail(avatar.getId(), bitmap -> {
                    MissedCallNotificationModel.this.largeIcon = bitmap;
                    // Redraws the missed-call notifications so the new largeIcon appears.
                    AppContainer.getInstance().getNotificationManagerHelper().rebuildMissedCallNotifications(context, false, true);
                });
            }

            @Override
            public void onImageUpdated(AvatarKey avatar) {

            }

            @Override
            public void onImageRemoved(AvatarKey avatar) {

            }

            @Override
            public void onCountChanged(int count) {

            }

            @Override
            public void onUriChanged(Uri id) {

            }

            @Override
            public void onUnreadCountChanged(int unreadCount) {

            }
        });
        metadataLoader.reload();

        final Handler initHandler = new Handler(Looper.getMainLooper());

        initHandler.post(metadataLoader::reload);
    }

    /**
     * When conv_jid is present, it becomes conversationId. Otherwise the jid is used minus any
     * resource part, so "bob@host/res" becomes "bob@host". A missing jid, loc-key or loc-args
     * makes toString throw NullPointerException.
     */
    public MissedCallNotificationModel(Context context, Bundle push) {
		
		String jidFull = push.get("jid").toString();
		String key = push.get("loc-key").toString();
		String args = push.get("loc-args").toString();
		
		boolean isNumber = false;
				
		if (push.get("conv_jid") != null) {
			this.conversationId = push.get("conv_jid").toString();
		} else {
			this.conversationId = jidFull;
			if (jidFull.indexOf('/') != -1) {
				this.conversationId = jidFull.substring(0, jidFull.lastIndexOf('/'));
			}
		}
		
		// The number test uses the full jid, not conversationId. After normalizing and removing
		// every '+' and '-', only a non-empty all-digit string counts. For example, a normalized
		// "+1-555-0100" becomes "15550100" and is a number.
		String number = WoowJid.normalizeNumber(jidFull);
		number = number.replace("+", "");
		number = number.replace("-", "");
		
		isNumber = number.matches("[0-9]+");
		
		if (!isNumber) {	
			// The display name falls back to the normalized conversationId when loc-args yields no
			// first element.
			String name = NotificationUtils.extractFirstElementOrDefault(args, WoowJid.normalizeNumber(this.conversationId));			
			loadAvatar(this.conversationId, name);  		
		} else {
			loadDefaultAvatar();
		}
		
		// This path always uses the string hash, whereas the history path uses getHashOf for phone
		// calls.
		this.notificationId = NotificationIds.getStringHash(this.conversationId);
		// The call intent below reads this title, so it must be set before that intent is built.
		this.title = NotificationUtils.extractFirstElement(args);
		
		if(!isNumber) {
			this.contentIntent = ChatActivity.getChatPendingIntent(context, NotificationIds.getReply1RequestCode(conversationId), conversationId, key, false);
			this.chatPendingIntent = ChatActivity.getChatPendingIntent(context, NotificationIds.getReply2RequestCode(conversationId), conversationId, key, true);
		} else {
			this.contentIntent = MainActivity.createMainPendingIntent(context, NotificationIds.getReply1RequestCode(conversationId));
		}
		
		// Conference conversations, recognized by the domain suffix, get no call-back action.
		if (!this.conversationId.contains("@conference.chat.example")) {
			Intent callIntent = isNumber ? DialpadActivity.newIntent(context, this.conversationId) : CallActivity.createCallIntent(context, this.conversationId, this.title, false);
			this.callPendingIntent = PendingIntent.getActivity(context, NotificationIds.getCallbackRequestCode(conversationId), callIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);			
		}

	}
}

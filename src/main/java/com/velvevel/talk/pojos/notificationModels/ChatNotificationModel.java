/*
 * Builds the data for chat-message notifications (title, text, summary, large icon and tap
 * intents) from a generic grouped case, a stored history entry or a push bundle. Each constructor
 * fills the fields inherited from BaseNotification. Some paths also add a secondary intent that
 * opens the chat in a second mode, with the final argument true. When largeIcon is still empty
 * after loadAvatar, loadAvatarForJid starts an asynchronous metadata load. Its callback stores the
 * thumbnail and asks the notification manager helper to rebuild message notifications for that
 * jid, so the shown notification is redrawn with the picture.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tapr.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.new_arch.business.util.ThumbnailLoader;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.NotificationUtils;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageListener;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataCache;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataLoader;
import com.torlarex.avatarslib.domain.model.AvatarKey;

public class ChatNotificationModel extends BaseNotification {

    /**
     * Title and text joined with " : ". Only the push constructor sets it, so it stays null for
     * the other two.
     */
    private String summary;
    /**
     * Kept so the avatar callback can pass a context to the rebuild call. The generic constructor
     * never sets it.
     */
    private Context context;

    /**
     * Second chat intent, built with the final flag true. It stays null for the generic
     * constructor, for accepted contact requests, and when the current user was removed from the
     * conversation.
     */
    protected PendingIntent secondaryPendingIntent;
    public String getSummary() {
        return summary;
    }

    public PendingIntent getSecondaryPendingIntent() {
        return secondaryPendingIntent;
    }

    /**
     * Used when no specific chat applies: the app name is the title, the app avatar is the icon,
     * and a tap opens MainActivity on tab index 2 with the multiple-push marker, clearing
     * activities above it.
     */
    public ChatNotificationModel(Context context) {
		this.notificationId = NotificationIds.getShareId();

		this.title = context.getString(R.string.app_name);
		largeIcon = AppContainer.getInstance().getAvatarManager().getAppAvatar(context);

		Intent mainIntent = new Intent(context, MainActivity.class);
		mainIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
		mainIntent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", "com.velvevel.talk.LOC_ARG_FOR_PUSH_MULTIPLE");
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// With the share id as request code and FLAG_UPDATE_CURRENT, a later PendingIntent with
		// the same code and target replaces these extras rather than creating a second one.
		this.contentIntent = PendingIntent.getActivity(context, NotificationIds.getShareId(), mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

    /**
     * True only for a participants-change entry of type REMOVED whose participant list contains
     * the current user's username with domain. If reading the profile throws TalkException, the
     * lookup runs with an empty id instead.
     */
    private boolean isRemovedFromParticipants(HistoryEntry historyEntry) {
			if(historyEntry.getType() == ChatEvent.EventType.PARTICIPANTS_CHANGE && historyEntry.getParticipantInfo() == ParticipantsChangeEvent.ParticipantsChangeType.REMOVED) {
				String id = "";
				try {
					id = AppContainer.getInstance().getUserSession().getProfile().getUsernameWithDomain();
				} catch (TalkException e) {
					e.printStackTrace();
				}
				return historyEntry.getParticipants().contains(id);
			} else {
				return false;
			}
		}

    /**
     * Returns at once when largeIcon is already set. Otherwise it configures a non-animated,
     * cached metadata loader for the jid and reacts only to onImageLoaded: the listener detaches
     * itself and stops the loader, then loads the thumbnail, stores it and rebuilds the message
     * notifications for this jid.
     */
    private void loadAvatarForJid(String jid) {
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
                // Detaching and stopping before the thumbnail load keeps later updates from this
                // loader away from this callback.
                metadataLoader.removeListener(this);
                metadataLoader.stop();
                ThumbnailLoader.loadThumbnail(avatar.getId(), bitmap -> {
                    ChatNotificationModel.this.largeIcon = bitmap;
                    // The rebuild redraws message notifications with the new largeIcon. Apart from
                    // context and jid, every argument here is a constant.
                    AppContainer.getInstance().getNotificationManagerHelper().rebuildMessageNotifications(context, false, null, false, false, jid, true, 0);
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
     * Returns early, leaving only what the base constructor set, in three cases: a null entry, a
     * CALL entry, or a contact request whose status is not ACCEPTED. The last two also log an
     * error.
     */
    public ChatNotificationModel(Context context, HistoryEntry historyEntry, boolean useBadgeNotifications) {
        super(context, historyEntry);
        this.context = context;

        if (historyEntry == null) {
            return;
        }

        if (historyEntry.getType() == ChatEvent.EventType.CALL) {
            Log.e("EventNotifModelError", "Type " + historyEntry.getType() + " occured in constructor. should not occur!");
            return;
        }

        boolean isContactRequest = false;
        if (historyEntry.getType() == ChatEvent.EventType.CONTACT_REQUEST) {
            if (historyEntry.getStatus() != ContactRequestEvent.RequestState.ACCEPTED) {
                Log.e("EventNotifModelError", "Type " + historyEntry.getType() + " with " + historyEntry.getStatus() + " occured in constructor. should not occur!");
                return;
            }
            isContactRequest = true;
        }

        this.notificationId = NotificationIds.getShareId();
        this.contentIntent = ChatActivity.getChatPendingIntent(context, NotificationIds.getShareId(), historyEntry.getContactId(), null, false);

        // No secondary chat intent for an accepted contact request, or when the current user was
        // removed from the participants.
        if (!isContactRequest && !isRemovedFromParticipants(historyEntry)) {
            this.secondaryPendingIntent = ChatActivity.getChatPendingIntent(context, NotificationIds.getBaseId(), historyEntry.getContactId(), null, true);
        }

        loadAvatar(historyEntry.getContactId(), title);

        // The network avatar fetch starts only when the user cache reports a full login and badge
        // notifications are off.
        if (AppContainer.getInstance().getUserCache().isFullyLoggedIn() && !useBadgeNotifications) {
            loadAvatarForJid(historyEntry.getContactId());
        }
    }

		/**
		 * Reads loc-key, loc-args and jid from the push. A missing key makes get return null, and
		 * the toString call then throws NullPointerException.
		 */
		public ChatNotificationModel(Context context, Bundle push) {

			this.context = context;


			this.notificationId = NotificationUtils.notificationId(push);
			String localizationArgs = push.get("loc-key").toString();
			String arguments = push.get("loc-args").toString();
			String jid = push.get("jid").toString();

			// Drops everything after the last slash. For example, "ann@host/phone" becomes
			// "ann@host", and "a/b/c" becomes "a/b".
			if (jid.indexOf('/') != -1) {
				jid = jid.substring(0, jid.lastIndexOf('/'));
			}

			this.text = NotificationUtils.localizedNotificationText(push);
			this.title = NotificationUtils.extractFirstElement(arguments);
			
			// For example, title "Ann" and text "Hi" give the summary "Ann : Hi".
			this.summary = title + " : " + text;

			loadAvatar(jid, title);
			// Both intents carry loc-key. They differ in request code (share id versus base id)
			// and in the final flag, so they stay separate PendingIntents.
			this.contentIntent = ChatActivity.getChatPendingIntent(context, NotificationIds.getShareId(), jid, localizationArgs, false);
			this.secondaryPendingIntent = ChatActivity.getChatPendingIntent(context, NotificationIds.getBaseId(), jid, localizationArgs, true);
		}
}

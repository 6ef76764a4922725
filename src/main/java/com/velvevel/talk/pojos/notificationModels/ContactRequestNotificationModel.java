/*
 * Models an incoming contact-request notification with three intents. A tap opens MainActivity on
 * tab 2. The accept and decline actions open AcceptProfileActivity for the contact, carrying
 * EXTRA_ACCEPT or EXTRA_DECLINE. Both constructors (push bundle or InvitationRequest) set
 * conversationId, notificationId and text before calling createActionIntents, which reads those
 * fields. Only the push path runs loadAvatarAndNotify. Its thumbnail callback stores the picture
 * and has the notification manager helper show this model again with the icon.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.profile.AcceptProfileActivity;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.new_arch.business.util.ThumbnailLoader;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.utils.NotificationUtils;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageListener;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataCache;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataLoader;
import com.torlarex.avatarslib.domain.model.AvatarKey;

public class ContactRequestNotificationModel extends BaseNotification {

    /**
     * Both action intents target AcceptProfileActivity with the contact id. Their request codes
     * derive from conversationId, so each contact gets its own pair.
     */
    private PendingIntent acceptPendingIntent;
    private PendingIntent declinePendingIntent;

    public PendingIntent getAcceptPendingIntent() {
        return acceptPendingIntent;
    }

    public PendingIntent getDeclinePendingIntent() {
        return declinePendingIntent;
    }

    /**
     * conversationId keeps the jid exactly as it arrived, resource part included.
     */
    public ContactRequestNotificationModel(Context context, Bundle push) {
			
			String jidFull = push.get("jid").toString();    	
			this.conversationId = jidFull;
					
			WoowJid.normalizeNumber(jidFull);

			this.notificationId = NotificationUtils.notificationId(push);
			
			String args = push.get("loc-args").toString();
			String key = push.get("loc-key").toString();
			
			// The name falls back to the full jid when loc-args yields no first element. The
			// format call below still guards against an empty name.
			String name = NotificationUtils.extractFirstElementOrDefault(args, jidFull);
			
			this.text = String.format(context.getString(R.string.profile_add_notification_text), !TextUtils.isEmpty(name) ? name : jidFull);

			loadAvatar(this.conversationId, name);
			// loadAvatar supplies the first icon. loadAvatarAndNotify then fetches the real avatar
			// and reposts the notification once it arrives.
			loadAvatarAndNotify(context, conversationId);

			// Must run after notificationId and conversationId are set: the content intent uses
			// the first as its request code, and the action intents derive theirs from the second.
			createActionIntents(context, key);
		}

    /**
     * This loader gets no metadata cache and does not check largeIcon first. Its reload is only
     * posted to the main looper, not also run inline.
     */
    private void loadAvatarAndNotify(Context context, String jid) {
        final AvatarImageMetadataLoader metadataLoader = new AvatarImageMetadataLoader();
        metadataLoader.setAnimated(false);
        metadataLoader.setBitmapsManager(AvatarBitmapsManager.getInstance());
        metadataLoader.setUsername(jid);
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
                // Detaching and stopping before the thumbnail load makes this a one-shot callback
                // for the loader.
                metadataLoader.removeListener(this);
                metadataLoader.stop();
                ThumbnailLoader.loadThumbnail(avatar.getId(), bitmap -> {
                    ContactRequestNotificationModel.this.largeIcon = bitmap;
                    // Shows this same model again, now with largeIcon set. This class always
                    // passes true for both flags.
                    AppContainer.getInstance().getNotificationManagerHelper().showContactRequestNotification(context, ContactRequestNotificationModel.this, true, true);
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

        final Handler initHandler = new Handler(Looper.getMainLooper());

        initHandler.post(metadataLoader::reload);
    }

    /**
     * When key is non-empty, it is copied into all three intents as the push localization
     * argument. The InvitationRequest path passes null, so no key is added.
     */
    private void createActionIntents(Context context, String key) {
			Intent profileIntent = new Intent(context, MainActivity.class);
			profileIntent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
			profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (!TextUtils.isEmpty(key)) {
				profileIntent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", key);
			}
			// The request code is notificationId, so requests with different ids get distinct
			// content intents.
			this.contentIntent = PendingIntent.getActivity(context, notificationId, profileIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			//create intents for the pending intent in the notification
			Intent acceptIntent = new Intent(context, AcceptProfileActivity.class);
			acceptIntent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", this.conversationId);
			acceptIntent.putExtra("EXTRA_ACCEPT", true);
			if (!TextUtils.isEmpty(key)) {
				acceptIntent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", key);
			}
			acceptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// TaskStackBuilder places AcceptProfileActivity's declared parent activities beneath
			// it, so pressing Back after the action leads into the app.
			TaskStackBuilder acceptPendingStack = TaskStackBuilder.create(context);
			acceptPendingStack.addParentStack(AcceptProfileActivity.class);
			acceptPendingStack.addNextIntentWithParentStack(acceptIntent);
			// Accept and decline use two different request-code functions of conversationId. Both
			// intents target the same class with no action, so a shared code plus
			// FLAG_UPDATE_CURRENT would let the second overwrite the first's extras.
			this.acceptPendingIntent = acceptPendingStack.getPendingIntent(NotificationIds.getCompetitionRequestCode(this.conversationId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			Intent declineIntent = new Intent(context, AcceptProfileActivity.class);
			declineIntent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", this.conversationId);
			declineIntent.putExtra("EXTRA_DECLINE", true);
			if (!TextUtils.isEmpty(key)) {
				declineIntent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", key);
			}
			declineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			TaskStackBuilder declinePendingStack = TaskStackBuilder.create(context);
			declinePendingStack.addParentStack(AcceptProfileActivity.class);								
			declinePendingStack.addNextIntentWithParentStack(declineIntent);
			this.declinePendingIntent = declinePendingStack.getPendingIntent(NotificationIds.getInviteRequestCode(this.conversationId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

    /**
     * notificationId is the hash of the bare jid, so repeat invitations from one contact map to
     * the same id. loadAvatarAndNotify is not called here, and no push key is attached.
     */
    public ContactRequestNotificationModel(Context context, InvitationRequest invitationRequest, boolean isOnBulkedNotificationContext) {
        String jidFull = invitationRequest.getJid().getBareJid();

        this.conversationId = jidFull;
        //Notification id
        this.notificationId = this.conversationId.hashCode();

        this.text = String.format(context.getString(R.string.profile_add_notification_text), invitationRequest.getNameToShow());

        //Get the user picture for the notification
        loadAvatar(this.conversationId, invitationRequest.getNameToShow());

        createActionIntents(context, null);
    }
}

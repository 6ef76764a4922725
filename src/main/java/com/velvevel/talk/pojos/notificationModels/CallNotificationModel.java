/*
 * Builds the call notification from either a live call or a phone verification view, picking the
 * title, text, avatar, action intents and a content intent that opens CallActivity. The CallState
 * passed in decides which actions exist: answer and reject for INCOMING, hang up for ACTIVE.
 * Avatar loading runs asynchronously; when a bitmap arrives it is stored in largeIcon and the call
 * manager's refreshCallNotification is called so that the updated icon can be shown. The first
 * constructor also asks for a refresh once a pending contact lookup resolves.
 */
package com.velvevel.talk.pojos.notificationModels;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.managers.notifications.DeclineCallFromNotificationBroadcastReceiver;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.managers.notifications.NotificationManagerHelper;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.new_arch.business.util.ThumbnailLoader;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageListener;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataCache;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataLoader;
import com.torlarex.avatarslib.domain.model.AvatarKey;

public class CallNotificationModel extends BaseNotification {

    private NotificationManagerHelper.CallState state;
    /**
     * answerIntent and rejectIntent are set only in the INCOMING state and hangupIntent only in
     * ACTIVE; in any other state all three stay null, so callers of the getters must check for
     * null.
     */
    private PendingIntent answerIntent;
    private PendingIntent hangupIntent;
    private PendingIntent rejectIntent;

    public CallNotificationModel(Context context, CallPojo call, NotificationManagerHelper.CallState state) {
        this.state = state;
        // The active-call title is the default; the check below may switch it to the incoming
        // title.
        this.title = context.getString(R.string.notification_call_active);

        CallViewModel viewModel = call.getCallViewModel();
        if (viewModel != null) {
            // Calls that are not active yet are shown as incoming
            if(viewModel.getState() != CallViewModel.CallState.ACTIVE
                    && (viewModel.getDate() == null || viewModel.getDate() != null && viewModel.isRemoteHold())) {
                // Example: a non-ACTIVE call that has a date and is not on remote hold keeps the
                // active title, while one with no date, or with a date and remote hold, gets the
                // incoming title.
                title = context.getString(R.string.notification_incoming_call);
            }
        }

        conversationId = viewModel.getConferenceJid();
        // The text is the display name of the conversation looked up by the conference jid.
        text = AppContainer.getInstance().getConversationManager().getConversation(conversationId).getDisplayName(context);

        // When the user is not fully logged in, no avatar is requested and largeIcon keeps
        // whatever value it already has.
        if (AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {

            if (!viewModel.isInConference()) {
                Deferred<Participant> participantFuture = AppContainer.getInstance().getContactManager().getUserContact(conversationId);
                // If the contact is still loading, the callback only triggers a notification
                // refresh once it resolves; the participant value is not used here.
                if (!participantFuture.isDone()) {
                    participantFuture.setCallback(new Callback2<Participant>() {
                        @Override
                        public void accept(Participant participant) {
                            AppContainer.getInstance().getCallManager().refreshCallNotification(context);
                        }
                    });
                }

                // For a one-to-one call the conference jid doubles as the user id for the avatar
                // lookup; conference calls get the default avatar instead.
                loadAvatar(context, conversationId);
            } else {
                loadDefaultAvatar();
            }

        }

        // Any state other than INCOMING or ACTIVE leaves notificationId as it was and all three
        // action intents null, yet the content intent below still uses that notificationId as its
        // request code.
        switch (state) {
            case INCOMING:
                // Both handled states take the id from getTopicId, so the content intent uses the
                // same request code whether the call is incoming or active.
                notificationId = NotificationIds.getTopicId();
                Intent intentAnswer = CallActivity.createIntent(context);
                intentAnswer.putExtra("EXTRA_ANSWER_ACTION", true);
                intentAnswer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentAnswer.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // The action is part of intent matching, so a millisecond timestamp gives each
                // build a distinct PendingIntent rather than updating an earlier one.
                intentAnswer.setAction(Long.toString(System.currentTimeMillis()));
                // Answer, reject and hang up each take their request code from a different
                // NotificationIds method.
                answerIntent = PendingIntent.getActivity(
                        context,
                        NotificationIds.getResultId(),
                        intentAnswer,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Intent intentReject = new Intent(context, DeclineCallFromNotificationBroadcastReceiver.class);
                intentReject.setAction("EXTRA_REJECT_ACTION");
                // Reject is sent as a broadcast, so declining from the notification does not bring
                // up the call screen.
                rejectIntent = PendingIntent.getBroadcast(
                        context,
                        NotificationIds.getLostResultId(),
                        intentReject,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case ACTIVE:
                notificationId = NotificationIds.getTopicId();
                // Unlike the answer intent, hang up sets no timestamp action, so rebuilding it
                // with the same request code reuses the existing PendingIntent and
                // FLAG_UPDATE_CURRENT refreshes its extras.
                Intent intentHangup = CallActivity.createIntent(context);
                intentHangup.putExtra("EXTRA_HANGUP_ACTION", true);
                intentHangup.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                hangupIntent = PendingIntent.getActivity(
                        context,
                        NotificationIds.getDrawResultId(),
                        intentHangup,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
        }

        // Tapping the notification body only brings CallActivity forward, without the answer or
        // hang-up extras; SINGLE_TOP reuses the instance when it is already on top.
        Intent intent = CallActivity.createIntent(context);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        );
        this.contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Returns at once when an icon is already set, so repeated refreshes do not start new lookups.
     * Otherwise it sets up a non-animated metadata loader for userId, marks whether that is the
     * signed-in user, and reacts only to the first onImageLoaded; every other listener callback is
     * ignored.
     */
    private void loadAvatar(final Context context, final String userId) {
        if (largeIcon != null)
            return;

        final AvatarImageMetadataLoader avatarImageMetadataLoader = new AvatarImageMetadataLoader();
        avatarImageMetadataLoader.setAnimated(false);
        avatarImageMetadataLoader.setBitmapsManager(AvatarBitmapsManager.getInstance());
        avatarImageMetadataLoader.setMetadataCache(AvatarImageMetadataCache.getInstance());
        avatarImageMetadataLoader.setUsername(userId);

        // If the profile lookup throws TalkException, the user counts as not the signed-in one.
        boolean self = false;
        try {
            self = userId.equals(AppContainer.getInstance().getUserSession().getProfile().getUsernameWithDomain());
        } catch (TalkException e) {
            e.printStackTrace();
        }
        avatarImageMetadataLoader.setCurrentUser(self);

        avatarImageMetadataLoader.setListener(new AvatarImageListener() {

            private void applyAvatar(Context context, Bitmap avatar) {
                largeIcon = avatar;
                AppContainer.getInstance().getCallManager().refreshCallNotification(context);
            }

            @Override
            public void onImageLoaded(AvatarKey key) {
                // Detaching and stopping before the thumbnail fetch means later loader events
                // cannot start more fetches or refreshes.
                avatarImageMetadataLoader.removeListener(this);
                avatarImageMetadataLoader.stop();

                // The thumbnail arrives through a callback, and applyAvatar stores the bitmap and
                // then asks for the notification to be redrawn.
                ThumbnailLoader.loadThumbnail(key.getId(), (bitmap) -> applyAvatar(context, bitmap));
            }

            @Override
            public void onImageUpdated(AvatarKey key) {

            }

            @Override
            public void onImageRemoved(AvatarKey key) {

            }

            @Override
            public void onCountChanged(int i) {

            }

            @Override
            public void onUriChanged(Uri uri) {

            }

            @Override
            public void onUnreadCountChanged(int i) {

            }

        });
        // The listener must be attached before this call, which starts the lookup.
        avatarImageMetadataLoader.reload();
    }

    public PendingIntent getAnswerIntent() {
        return answerIntent;
    }

    public PendingIntent getHangupIntent() {
        return hangupIntent;
    }

    public PendingIntent getRejectIntent() {
        return rejectIntent;
    }

    public NotificationManagerHelper.CallState getState() {
        return state;
    }

    /**
     * Builds the call notification for a phone verification call: the text is the PIN code, the
     * conversation id is the display number, and the content intent carries the phone numbers as
     * extras.
     */
    public CallNotificationModel(Context context, PhoneVerificationView phoneVerificationView, NotificationManagerHelper.CallState state) {
        this.state = state;

        conversationId = phoneVerificationView.getDisplayNumber();
        String pinCode = phoneVerificationView.getPinCode();
        // After normalizing, plus and minus signs are removed and the rest must be all digits.
        // Example: a normalized "+34-600" becomes "34600", which matches; an empty result does not
        // match, so it counts as non-numeric.
        String numberWithoutSpecialCharacters = WoowJid.normalizeNumber(phoneVerificationView.getPhoneNumber());
        numberWithoutSpecialCharacters = numberWithoutSpecialCharacters.replace("+", "");
        numberWithoutSpecialCharacters = numberWithoutSpecialCharacters.replace("-", "");
        boolean numericPhoneNumber = numberWithoutSpecialCharacters.matches("[0-9]+");

        // Avatar choice: a non-empty formatted number is used first; otherwise a non-numeric
        // number looks the avatar up by display number; a purely numeric one falls back to the
        // default avatar.
        if (!TextUtils.isEmpty(phoneVerificationView.getFormattedNumber())) {
            loadAvatar(phoneVerificationView.getFormattedNumber(), pinCode);
        } else if (!numericPhoneNumber){
            loadAvatar(conversationId, pinCode);
        } else {
            loadDefaultAvatar();
        }

        text = phoneVerificationView.getPinCode();

        // Each state sets its own title. Any other state leaves the title and all actions unset.
        switch (state) {
            case INCOMING:
                this.title = context.getString(R.string.notification_incoming_call);
                notificationId = NotificationIds.getTopicId();
                Intent intentAnswer = CallActivity.createIntent(context);
                intentAnswer.putExtra("EXTRA_ANSWER_ACTION", true);
                intentAnswer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentAnswer.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intentAnswer.setAction(Long.toString(System.currentTimeMillis()));
                answerIntent = PendingIntent.getActivity(
                        context,
                        NotificationIds.getResultId(),
                        intentAnswer,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Intent intentReject = new Intent(context, DeclineCallFromNotificationBroadcastReceiver.class);
                intentReject.setAction("EXTRA_REJECT_ACTION");
                rejectIntent = PendingIntent.getBroadcast(
                        context,
                        NotificationIds.getLostResultId(),
                        intentReject,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case ACTIVE:
                this.title = context.getString(R.string.notification_call_active);
                notificationId = NotificationIds.getTopicId();
                Intent intentHangup = CallActivity.createIntent(context);
                intentHangup.putExtra("EXTRA_HANGUP_ACTION", true);
                intentHangup.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                hangupIntent = PendingIntent.getActivity(
                        context,
                        NotificationIds.getDrawResultId(),
                        intentHangup,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
        }

        // The raw and formatted numbers travel as extras for CallActivity to read.
        Intent intent = CallActivity.createIntent(context);
        intent.putExtra("Jid_key", phoneVerificationView.getPhoneNumber());
        intent.putExtra("Conv_jid_key", phoneVerificationView.getFormattedNumber());
        // NEW_TASK with MULTIPLE_TASK and NEW_DOCUMENT starts CallActivity in a task of its own,
        // and CLEAR_TASK empties that task first, so no earlier activity stays below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A timestamp action makes each build's intent distinct in PendingIntent matching.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        
        this.contentIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

}

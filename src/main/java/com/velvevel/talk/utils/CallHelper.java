/*
 * Static helpers that decide whether a call may start, then hand it to the call manager from
 * AppContainer. An in-app call runs startCall, then checkCanCall, then a presence request through
 * TypingStateManager, then proceedWithCall. A dialled number runs dialNumber, then
 * checkCallPrerequisites, then callNumber, and showCallOptions lets the user pick either path.
 * Both checks refuse while the call manager holds calls or the AudioManager mode is in-call or
 * ringtone, and they report refusals as toasts or dialogs on the given Context. The other helpers
 * pick an audio route, classify jids and numbers, and explain why a conversation cannot be called.
 */
package com.velvevel.talk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.ICallSession;
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.DeferredValue;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.MediaInfo;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;

import java.util.ArrayList;
import java.util.Set;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class CallHelper {
    
    /**
     * Starts an in-app call in two phases: synchronous checks, then an asynchronous presence
     * lookup whose callback makes the final decision.
     */
    public static void startCall(final Context context, final Participant participant, final boolean isVideoCall) {

        // checkCanCall has already shown any toast, so this returns silently.
        if ( !checkCanCall(context, participant) ) {
            return;
        }
        // Only ContactEntry participants get a presence lookup; any other Participant type just
        // gets the unknown-call toast.
        if (participant instanceof ContactEntry) {
            // The loading dialog is shown only on a live Activity, and the callback closes it
            // under the same guard.
            if (context instanceof Activity){
                Activity activity = (Activity)context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    PermissionUtils.showDialog(context, R.string.alert_general_fetching_info, R.string.alert_general_fetching_info_title);
                }
            }
            // The DeferredValue is registered under the participant id and given its callback
            // before notifyTyping runs, so the status it receives is passed to proceedWithCall.
            DeferredValue<PresenceStatus> deferredValue = new DeferredValue<>();
            TypingStateManager.getInstance().setPendingCallback(participant.getId(), deferredValue);
            deferredValue.setCallback(new Callback2<PresenceStatus>() {
                @Override
                public void accept(PresenceStatus status) {
                    if (context instanceof Activity){
                        Activity activity = (Activity)context;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            PermissionUtils.hideLoading();
                        }
                    }
                    proceedWithCall(context,status,participant,isVideoCall);
                }
            });
            TypingStateManager.getInstance().notifyTyping(participant.getId());
        } else {
            PermissionUtils.showToast(context, R.string.alert_call_unknown, 1);
        }
    }

    /**
     * Chooses the outcome from the presence status. If last-on-mobile is valid, the call always
     * starts, and an available peer without a matching voice capability also gets a no-video
     * toast. Otherwise the call starts only for an available peer with that capability. An
     * available peer without it gets the offline toast, and an unavailable one gets the
     * unavailable toast.
     */
    private static void proceedWithCall(Context context, PresenceStatus status, Participant p, boolean videoCall){

        if( status.getLastOnMobile() != null && status.getLastOnMobile().IsValid() ) {
            if( status.isAvailable() ) {
                if (hasVoiceCapability(status)) {
                    AppContainer.getInstance().getCallManager().startCall(p, videoCall, context);
                } else {
                    // The call starts here even though hasVoiceCapability is false; the toast only
                    // informs the user.
                    AppContainer.getInstance().getCallManager().startCall(p, videoCall, context);
                    PermissionUtils.showToast(context, R.string.alert_call_no_video, 1);
                }
            }else {
                AppContainer.getInstance().getCallManager().startCall(p, videoCall, context);
            }
        }else {
            if( status.isAvailable() ) {
                if (hasVoiceCapability(status)) {
                    AppContainer.getInstance().getCallManager().startCall(p, videoCall, context);
                }else {
                    PermissionUtils.showToast(context, R.string.alert_call_offline, 1);
                }
            }else {
                PermissionUtils.showToast(context, R.string.call_error_unavailable, 1);
            }
        }
    }

    /**
     * The PhoneNumberInfo is built only after checkCallPrerequisites has accepted the number.
     */
    public static void dialNumber(Context context, String phoneNumber) {

        if ( !checkCallPrerequisites(context, phoneNumber) ) {
            return;
        }

        AppContainer.getInstance().getCallManager().callNumber(new PhoneNumberInfo(phoneNumber));
    }

    public static void showCallOptions(final Context context, final Participant participant) {

        // The null test comes first so the later calls never run on a null participant; startCall
        // then stops in checkCanCall. A participant with no numbers, or a blocked one, skips the
        // menu and gets an in-app voice call.
        if( participant == null || participant.getPhoneNumbers().isEmpty() || AppContainer.getInstance().getContactManager().isBlocked(participant.getId()) ) {
            startCall(context, participant, false);
            return;
        }
        
        final ArrayList<String> phoneNumbers = new ArrayList<>(participant.getPhoneNumbers());
        // The app-call label is inserted at index 0, so every real number moves up by one and
        // index 0 means "call in app".
        phoneNumbers.add(0, context.getString(R.string.contacts_woow_number));
        
        OptionsDialog.Builder builder = new OptionsDialog.Builder(context);
        for (int i = 0; i < phoneNumbers.size(); i++) {
            final int itemIndex = i;
            builder.addItem(PermissionUtils.formatNumber(phoneNumbers.get(i),false),
                    new Runnable() {
                        @Override
                        public void run() {
                            // Entries other than 0 dial the number stored at that index; the label
                            // is shown formatted, but the raw string is dialled.
                            if (itemIndex != 0) {
                                dialNumber(context, phoneNumbers.get(itemIndex));
                            } else {
                                startCall(context, participant, false);
                            }
                        }
                    });
        }

        builder.build().show();
    }

    /**
     * Returns true only when connection, call state, empty call queue, idle audio mode, non-zero
     * balance, both permissions and a possible number all pass. If a call is queued or the audio
     * mode is busy, the toast is shown and control falls through to the final return false.
     */
    public static boolean checkCallPrerequisites(Context context, String phoneNumber) {
        // A TalkException from the session or account lookups ends up at the final return false
        // without a message.
        try {
            
            if ( !PermissionUtils.checkConnection(context, true) ) {
                return false;
            } else if ( !PermissionUtils.checkCallState(context) ) {
                return false;
            }
            if ( !AppContainer.getInstance().getCallManager().getCalls().isEmpty() ) {
                PermissionUtils.showToast(context, R.string.call_queue_message, 1);
            } else {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (am.getMode() == AudioManager.MODE_IN_CALL || am.getMode() == AudioManager.MODE_RINGTONE){
                    PermissionUtils.showToast(context, R.string.call_queue_message, 1);
                }else {
                    // Only a balance of exactly zero is refused here; any other value, negative
                    // included, passes this check.
                    if(AppContainer.getInstance().getUserSession().getAccount().getBalance() == 0){
                        WoowAlertDialog.Builder wDialog = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM,context.getString(R.string.alert_message_credit_minimum_short))
                                .setIcon(WoowAlertDialog.IconType.ICO_WARNING);
                        wDialog.setPositiveButton(context.getString(R.string.general_refresh), new Runnable() {
                            @Override
                            public void run() {
                                // The refresh button only ends the current CallActivity if one
                                // exists; it does not run this check again.
                                CallActivity callActivity = AppContainer.getInstance().getCallManager().getCallActivity();
                                if (callActivity!=null) {
                                    callActivity.endCall();
                                }
                            }
                        });
                        wDialog.build().show();
                        return false;
                    }
                    //don't have sufficient permissions
                    if(androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != android.content.pm.PackageManager.PERMISSION_GRANTED ||
                            androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        // The context is cast to Activity, so this branch needs an Activity
                        // context. It asks for both permissions together whenever either one is
                        // missing.
                        AppContainer.getInstance().getPermissionDialogManager().showPermissionDialog(null, (Activity) context, false,
                                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
                                new Drawable[]{context.getResources().getDrawable(R.drawable.btn_permissions_mic), context.getResources().getDrawable(R.drawable.ic_phone_gray_24dp)},
                                context.getString(R.string.Permissions_title), context.getString(R.string.Permissions_message), 12);
                        return false;
                    }else {
                        //check the number
                        PhoneNumberInfo numberInfo = new PhoneNumberInfo(phoneNumber);
                        // An empty type is reported as an invalid number in a dialog the user
                        // cannot cancel.
                        String numberType = numberInfo.getNumberType();

                        if (!numberType.equals("")) {
                            if (numberType.equals(PhoneNumberUtil.ValidationResult.TOO_LONG.toString())) {
                                new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK, context.getResources().getString(R.string.invalid_number_too_long) + " " + numberInfo.getCountry().getDisplayName()).build().show();
                                return false;
                            } else if (numberType.equals(PhoneNumberUtil.ValidationResult.TOO_SHORT.toString())) {
                                new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK, context.getResources().getString(R.string.invalid_number_too_short) + " " + numberInfo.getCountry().getDisplayName()).build().show();
                                return false;
                            } else if (!numberType.equals(PhoneNumberUtil.ValidationResult.IS_POSSIBLE.name())) {
                                return false;
                            }
                        } else {
                            new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK, context.getResources().getString(R.string.invalid_number)).setCancelable(false).build().show();
                            return false;
                        }
                        return true;
                    }
                }
            }
        }catch (TalkException e) {
        }
        return false;
    }

    /**
     * Works like the first half of checkCallPrerequisites, but returns false right after each
     * refusal. It also requires CAN_WRITE access to the participant's conversation instead of
     * checking balance, permissions or a number.
     */
    public static boolean checkCanCall(Context context, Participant participant){
        if( participant == null ) {
            return false ;
        }else if ( !PermissionUtils.checkConnection(context, true) ) {
            return false;
        } else if ( !PermissionUtils.checkCallState(context) ) {
            return false;
        }
        if ( !AppContainer.getInstance().getCallManager().getCalls().isEmpty() ) {
            PermissionUtils.showToast(context, R.string.call_queue_message, 1);
            return false;
        } else {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am.getMode() == AudioManager.MODE_IN_CALL || am.getMode() == AudioManager.MODE_RINGTONE){
                PermissionUtils.showToast(context, R.string.call_queue_message, 1);
                return false;
            }else {
                // The conversation is looked up by participant id and its access state decides the
                // toast; showCannotCallToast shows nothing for states it does not list.
                Conversation.ConversationAccessState accessState = AppContainer.getInstance().getConversationManager().getConversation(participant.getId()).getAccessState();
                if (accessState != Conversation.ConversationAccessState.CAN_WRITE) {
                    showCannotCallToast(context, participant.getNameToShow(), accessState);
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Speaker wins over everything. Bluetooth is chosen only when the flag is set and the device
     * set contains BLUETOOTH; otherwise the earpiece is used. For example, (any set, true, true)
     * gives SPEAKER_PHONE, and ({EARPIECE}, false, true) gives EARPIECE.
     */
    public static AUDIO_DEVICE_TYPE selectAudioDevice(Set<AUDIO_DEVICE_TYPE> audioDevicesAvailable, boolean onLoudSpeaker, boolean isBluetoothAvailable) {
        if(onLoudSpeaker){
            return AUDIO_DEVICE_TYPE.SPEAKER_PHONE;
        }
        if(isBluetoothAvailable) {
            if(audioDevicesAvailable.contains(AUDIO_DEVICE_TYPE.BLUETOOTH)) {
                AppLogger.info("BTconnection","BLUETOOTH");
                CallPojo currentCall = AppContainer.getInstance().getCallManager().getCurrentCall();
                if (currentCall != null && currentCall.getCallViewModel() != null) {
                    // Choosing Bluetooth also sets a hold request on the current call's view model
                    // when the call and the view model both exist.
                    currentCall.getCallViewModel().setHoldRequested(true, true);
                }
                return AUDIO_DEVICE_TYPE.BLUETOOTH;
            }
        }
        return AUDIO_DEVICE_TYPE.EARPIECE;
    }

    /**
     * The peer counts as voice-capable when its voice-flag capability matches the value this
     * client reports in its own typing status.
     */
    private static boolean hasVoiceCapability(PresenceStatus status){
        PresenceStatus ownStatus = TypingStateManager.getInstance().getTypingStatus();
        if(status.hasCapabilityWithValue(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE,ownStatus.getCapabilityValue(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE))) {
            return true;
        }
        return false;
    }

    /**
     * Compares ignoring case against the user's ws username with the chat domain appended. A null
     * argument counts as own. If the session lookup throws, selfJid stays null, so every non-null
     * argument returns false.
     */
    public static boolean isOwnNumber(String to){
        String selfJid = null;
        try {
            selfJid = AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername() + "@chat.example";
        } catch (com.velvevel.talk.exceptions.TalkException e) {
            // no session: nothing is the own number
        }
        if (to != null && !to.equalsIgnoreCase(selfJid)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true at the first SIP session found; an instance with no sessions gives false.
     */
    public static boolean hasSipSession(ICallInstance callInstance) {
        for (ICallSession session : callInstance.GetSessions().values()) {
            if(session.IsSip()) {
                return true;
            }
        }
        return false;
    }

    /**
     * After normalisation, every '+' and '-' is removed and at least one digit must remain, so
     * "+34-600" becomes "34600" (true) while "+" or "" becomes "" (false).
     */
    public static boolean isNumeric(String input) {
        input = WoowJid.normalizeNumber(input);
        return input.replace("+","").replace("-","").matches("[0-9]+");
    }

    /**
     * True when the user's own jid string is numeric and the other jid is not the own one by
     * isOwnNumber.
     */
    public static boolean isExternalNumber(String myJidStr, String jid){
        return isNumeric(myJidStr) && !isOwnNumber(jid);
    }

    /**
     * NOT_ADDED and PENDING show the same pending text, BLOCKED shows the blocked text, and
     * LEFT_GC shows a group error without the name. Any other state, CAN_WRITE included, shows
     * nothing.
     */
    public static void showCannotCallToast(Context context, String name, Conversation.ConversationAccessState accessState) {
        switch (accessState) {
            case NOT_ADDED:
                Toast.makeText(context, context.getString(R.string.alert_message_can_call_leading) + " " + name + " " + context.getString(R.string.alert_call_pending_trailing), Toast.LENGTH_SHORT).show();
                break;
            case PENDING:
                Toast.makeText(context, context.getString(R.string.alert_message_can_call_leading) + " " + name + " " + context.getString(R.string.alert_call_pending_trailing), Toast.LENGTH_SHORT).show();
                break;
            case BLOCKED:
                Toast.makeText(context, context.getString(R.string.alert_message_cant_call_leading) + " " + name + " " + context.getString(R.string.alert_call_blocked_trailing), Toast.LENGTH_SHORT).show();
                break;
            case LEFT_GC:
                Toast.makeText(context, context.getString(R.string.call_error_group), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /** Calls with the call-forwarding service (its own jid domain), described by the service, not by call type. */
    public static boolean isServiceContact(String contactId) {
        return contactId != null && contactId.endsWith("@callforward.example");
    }

    /** Whether both ids name the same user (user part compared, case ignored). */
    public static boolean isSameContact(String contactId, String otherId) {
        // A null on either side counts as different, even when both are null.
        if (contactId == null || otherId == null) {
            return false;
        }
        return WoowJid.toUsername(contactId).equalsIgnoreCase(WoowJid.toUsername(otherId));
    }
}

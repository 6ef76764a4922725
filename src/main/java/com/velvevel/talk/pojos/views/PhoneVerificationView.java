package com.velvevel.talk.pojos.views;

import android.os.CountDownTimer;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.WoowJid;

/**
 * State of one phone verification: number, pin, token, flags and the resend timer.
 */
public class PhoneVerificationView extends UpdateNotifier<CallViewModel> {

    private String countryCode;
    private String phoneNumber;
    private String pinCode;
    private String token;
    private String formattedNumber;
    private boolean codeSent = false;
    private boolean canResend = false;
    private boolean expired = false;

    private CountDownTimer timer;

    public PhoneVerificationView(String ccode, String number, String pin, String formattedNumber, String token) {
        countryCode = ccode;
        phoneNumber = number;
        pinCode = pin;
        this.formattedNumber = formattedNumber;
        this.token  = token;
    }

    /**
     * Prefers the formatted number. Otherwise it cuts at the last "/", e.g. "a/b/c" gives "a/b".
     * phoneNumber must then be non-null.
     */
    public String getDisplayNumber() {
        if(formattedNumber != null) {
            return formattedNumber;
        }

        if(phoneNumber.indexOf("/") != -1) {
            return phoneNumber.substring(0,phoneNumber.lastIndexOf("/"));
        }
        return phoneNumber;
    }

    public String getFormattedNumber() {
        return formattedNumber;
    }

    public CountDownTimer getTimer() {
        return timer;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getToken() { return token; }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isCodeSent() {
        return codeSent;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isCanResend() {
        return canResend;
    }

    public boolean isPhoneNumberValid() {
        // After normalizing and removing every "+" and "-", the whole string must be one or more
        // digits. An empty result is invalid.
        String normalized = WoowJid.normalizeNumber(phoneNumber)
                .replace("+", "")
                .replace("-", "");
        return normalized.matches("[0-9]+");
    }

    public void refresh() {
        dispatchUpdate();
    }

    /**
     * Dispatches only when the first flag is true, as in setExpired.
     */
    public void setCodeSent(boolean codeSent, boolean ...dispatchUpdate) {
        this.codeSent = codeSent;

        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    /**
     * The timer is only stored here and is neither started nor cancelled.
     */
    public void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }

    public void setExpired(boolean expired, boolean ...dispatchUpdate) {
        this.expired = expired;

        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    /**
     * Never dispatches, so a change to canResend shows only after a refresh or a flagged setter
     * call.
     */
    public void setCanResend(boolean canResend) {
        this.canResend = canResend;
    }

    /** A code was sent and the verification has not expired yet. */
    public boolean isPending() {
        return isCodeSent() && !isExpired();
    }

    public boolean isWaiting() {
        return isPending();
    }

    // The held push call (CallManager.getHeldCall) uses this class too, on the same fields:
    // phoneNumber = caller jid, token = call id (the push's sid, the engine's push key),
    // countryCode = own jid the call was pushed to, pinCode = caller number shown, formattedNumber
    // = caller name (null: anonymous), codeSent = answered, timer = the answer timeout.

    private boolean rejected;
    private boolean missed;

    /** A pushed call that waits for the user's answer. */
    public static PhoneVerificationView forPushCall(String fromJid, String toJid, String callId, String callerNumber, String callerName) {
        return new PhoneVerificationView(toJid, fromJid, callerNumber, callerName, callId);
    }

    public String getFromJid() {
        return phoneNumber;
    }

    public String getToJid() {
        return countryCode;
    }

    public String getCallId() {
        return token;
    }

    /** Neither answered, rejected nor missed yet. */
    public boolean isRinging() {
        return !codeSent && !rejected && !missed;
    }

    public boolean isAnswered() {
        return codeSent;
    }

    public void setAnswered(boolean answered, boolean ...dispatchUpdate) {
        setCodeSent(answered, dispatchUpdate);
    }

    public boolean isRejected() {
        return rejected;
    }

    public void setRejected(boolean rejected) {
        this.rejected = rejected;
    }

    /** The call ended before it was answered (the caller hung up or the push came late). */
    public boolean isMissed() {
        return missed;
    }

    public void setMissed(boolean missed) {
        this.missed = missed;
    }

    public CountDownTimer getTimeoutTimer() {
        return timer;
    }

    public void setTimeoutTimer(CountDownTimer timer) {
        setTimer(timer);
    }

    public void notifyListeners() {
        dispatchUpdate();
    }

    /** The caller's jid (the avatar text). */
    public String getRemoteJid() {
        return getFromJid();
    }

    /** The caller sent no name (formattedNumber is null). */
    public boolean isAnonymous() {
        return formattedNumber == null;
    }

    /**
     * The user answered or rejected: the call screen shows the pushed call being connected
     * (or closed) instead of the ringing one.
     */
    public boolean isPushed() {
        return codeSent || rejected;
    }
}

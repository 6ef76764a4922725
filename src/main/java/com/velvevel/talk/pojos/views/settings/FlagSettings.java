/*
 * Holds twelve on/off account and chat flags as a self-typed UpdateNotifier, with one setter per
 * flag and no getters of its own. Each setter stores its value first and only then, if a trailing
 * true is passed, calls the inherited dispatchUpdate, so a dispatch always sees the new value.
 * Callers can change several flags silently and pass true only on the last one, which gives one
 * dispatch for the whole batch.
 */
package com.velvevel.talk.pojos.views.settings;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class FlagSettings extends UpdateNotifier<FlagSettings> {
    /**
     * All twelve flags start as false, the Java default for boolean fields, until a setter changes
     * them.
     */
    private boolean readReceipts,
            typingIndicator,
            lastSeenHidden,
            profilePhotoHidden,
            aboutHidden,
            statusHidden,
            groupAddAllowed,
            callsVibrate,
            messagePreview,
            autoDownload,
            backupEnabled,
            twoStepVerification;

    /**
     * The varargs flag is read only at index 0: setStatusHidden(true) and setStatusHidden(true,
     * false) store without dispatching, setStatusHidden(true, true) dispatches, and any further
     * values are ignored. The length check keeps an empty varargs array from throwing.
     */
    public void setStatusHidden(boolean statusHidden, boolean... fireUpdate){
        this.statusHidden = statusHidden;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setProfilePhotoHidden(boolean profilePhotoHidden, boolean... fireUpdate){
        this.profilePhotoHidden = profilePhotoHidden;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setAboutHidden(boolean aboutHidden, boolean... fireUpdate){
        this.aboutHidden = aboutHidden;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }
    public void setTwoStepVerification(boolean twoStepVerification, boolean... fireUpdate){
        this.twoStepVerification = twoStepVerification;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }
    public void setAutoDownload(boolean autoDownload, boolean... fireUpdate){
        this.autoDownload = autoDownload;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }
    public void setBackupEnabled(boolean backupEnabled, boolean... fireUpdate){
        this.backupEnabled = backupEnabled;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setMessagePreview(boolean messagePreview, boolean... fireUpdate){
        this.messagePreview = messagePreview;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setGroupAddAllowed(boolean groupAddAllowed, boolean... fireUpdate){
        this.groupAddAllowed = groupAddAllowed;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setCallsVibrate(boolean callsVibrate, boolean... fireUpdate){
        this.callsVibrate = callsVibrate;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setLastSeenHidden(boolean lastSeenHidden, boolean... fireUpdate){
        this.lastSeenHidden = lastSeenHidden;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setReadReceipts(boolean readReceipts, boolean... fireUpdate){
        this.readReceipts = readReceipts;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    /**
     * Same store-then-optionally-dispatch pattern as every other setter here; a call without the
     * flag never dispatches.
     */
    public void setTypingIndicator(boolean typingIndicator, boolean... fireUpdate){
        this.typingIndicator = typingIndicator;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }
}

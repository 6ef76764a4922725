/*
 * Mutable, Serializable holder for a delayed-activation value and an offline-activation flag,
 * which can be copied with clone().
 */
package com.torlarex.pojolib.backendapi;

import java.io.Serializable;

public class CallForwardSettings implements Cloneable, Serializable {

    private long delayedActivation;
    private boolean offlineActivation;

    public CallForwardSettings(long delayedActivation, boolean offlineActivation){
        this.delayedActivation = delayedActivation;
        this.offlineActivation = offlineActivation;
    }

    public long getDelayedActivation() {
        return delayedActivation;
    }

    public boolean isOfflineActivation() {
        return offlineActivation;
    }

    public void setDelayedActivation(long delayedActivation) {
        this.delayedActivation = delayedActivation;
    }

    public void setOfflineActivation(boolean offlineActivation) {
        this.offlineActivation = offlineActivation;
    }

    /**
     * Returns the subtype directly, so callers need no cast.
     */
    @Override
    public CallForwardSettings clone() throws CloneNotSupportedException {
        // The shallow Object.clone copy is fully independent because both fields are primitives.
        // Since the class implements Cloneable this will not throw, but the declared exception
        // still has to be caught.
        return (CallForwardSettings) super.clone();
    }

}

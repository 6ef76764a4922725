/*
 * Carries two call-forward values, a delayed-activation number and an offline-activation flag.
 * They are either copied from the talk protocol message or passed in directly, and are exposed
 * through getters, setters and a clone.
 */
package com.velvevel.talk.pojos.ws;

public class CallForwardSettings implements Cloneable {
	private long delayedActivation;
	private boolean offlineActivation;

    /**
     * Reads the two public fields of the protocol object, so a null argument throws
     * NullPointerException.
     */
    public CallForwardSettings(com.velvevel.talk.protos.talk.CallForwardSettings callForward) {
        delayedActivation = callForward.delayedActivation;
        offlineActivation = callForward.offlineActivation;
    }

    public CallForwardSettings (long delayed, boolean offline) {
		delayedActivation = delayed;
		offlineActivation = offline;
	}

	public long getDelayedActivation() {
		return delayedActivation;
	}

	public void setDelayedActivation(long delayedActivation) {
		this.delayedActivation = delayedActivation;
	}

	public boolean isOfflineActivation() {
		return offlineActivation;
	}

	public void setOfflineActivation(boolean offlineActivation) {
		this.offlineActivation = offlineActivation;
	}

	/**
	 * The shallow copy from Object.clone is complete here because both fields are primitives, so
	 * changing the clone never changes the source.
	 */
	@Override
	protected CallForwardSettings clone() throws CloneNotSupportedException {
		CallForwardSettings clone = (CallForwardSettings) super.clone();
		return clone;
	}
}

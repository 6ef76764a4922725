/*
 * Wraps the platform's hardware echo canceller, noise suppressor and gain control for one
 * AudioRecord session, creating each effect lazily on the first enable or state query and
 * releasing them together. Creation failures, including link errors where the effect classes are
 * missing, become false results rather than exceptions. Callers therefore see a missing effect the
 * same way as one that refused to change state.
 */
package com.velvevel.talk.api.audio;

import android.annotation.TargetApi;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

@TargetApi(16)
class HardwareAudioProcessingFiltersImpl implements IHardwareAudioProcessingFilters {

    private AcousticEchoCanceler aec_ = null;
    private NoiseSuppressor ns_ = null;
    private AutomaticGainControl agc_ = null;
    /**
     * Captured once from the AudioRecord; every effect created later is attached to this session.
     */
    private final int session_id_;

    public HardwareAudioProcessingFiltersImpl(AudioRecord inputAudioDevice) {
        session_id_ = inputAudioDevice.getAudioSessionId();
    }

    private boolean createAECIfNeeded() {
        try {
            // The short-circuit keeps an existing instance; otherwise create() is tried and its
            // result stored, so a null from create() reports false and creation is retried on the
            // next call.
            return aec_ != null || (aec_ = AcousticEchoCanceler.create(session_id_)) != null;
        } catch (LinkageError | Exception e) {
            return false;
        }
    }

    private boolean createAGCIfNeeded() {
        try {
            return agc_ != null || (agc_ = AutomaticGainControl.create(session_id_)) != null;
        } catch (LinkageError | Exception e) {
            return false;
        }
    }

    private boolean createNSIfNeeded() {
        try {
            return ns_ != null || (ns_ = NoiseSuppressor.create(session_id_)) != null;
        } catch (LinkageError | Exception e) {
            return false;
        }
    }

    @Override
    public boolean EnableAec(boolean enable) {
        // setEnabled returns 0 (AudioEffect.SUCCESS) on success, so a nonzero status or an effect
        // that could not be created yields false.
        return createAECIfNeeded() && aec_.setEnabled(enable) == 0;
    }

    @Override
    public boolean EnableAgc(boolean enable) {
        return createAGCIfNeeded() && agc_.setEnabled(enable) == 0;
    }

    @Override
    public boolean EnableNs(boolean enable) {
        return createNSIfNeeded() && ns_.setEnabled(enable) == 0;
    }

    @Override
    public String GetAecDescription() {
        // Description methods never create the effect; they return null until an Enable or
        // IsEnabled call has created it.
        if (aec_ == null) {
            return null;
        }

        AudioEffect.Descriptor descriptor = aec_.getDescriptor();

        return "Hardware AEC " + "name: " + descriptor.name + ", implementor: " + descriptor.implementor + ", uuid: " + descriptor.uuid;
    }

    @Override
    public String GetAgcDescription() {
        if (agc_ == null) {
            return null;
        }

        AudioEffect.Descriptor descriptor = agc_.getDescriptor();

        return "Hardware AGC " + "name: " + descriptor.name + ", implementor: " + descriptor.implementor + ", uuid: " + descriptor.uuid;
    }

    @Override
    public String GetNsDescription() {
        if (ns_ == null) {
            return null;
        }

        AudioEffect.Descriptor descriptor = ns_.getDescriptor();

        return "Hardware NS " + "name: " + descriptor.name + ", implementor: " + descriptor.implementor + ", uuid: " + descriptor.uuid;
    }

    @Override
    public boolean IsAecEnabled() {
        // Querying state creates the effect if needed; if creation fails, the effect is reported
        // as disabled.
        return !createAECIfNeeded() ? false : aec_.getEnabled();
    }

    @Override
    public boolean IsAgcEnabled() {
        return !createAGCIfNeeded() ? false : agc_.getEnabled();
    }

    @Override
    public boolean IsNsEnabled() {
        return !createNSIfNeeded() ? false : ns_.getEnabled();
    }

    @Override
    public void Release() {
        // Only effects already created are released; effects never created need no cleanup.
        if (aec_ != null) {
            aec_.release();
        }
        if (ns_ != null) {
            ns_.release();
        }
        if (agc_ != null) {
            agc_.release();
        }
    }

    @Override
    public String toString() {
        // Unlike the Is...Enabled methods, toString does not create missing effects and reports
        // them as disabled.
        boolean aec_enabled = aec_ != null && aec_.getEnabled();
        boolean ns_enabled = ns_ != null && ns_.getEnabled();
        boolean agc_enabled = agc_ != null && agc_.getEnabled();

        return "HardwareAudioProcessingFiltersImpl{" +
                "session_id_= " + session_id_ +
                ", aec = " + aec_enabled +
                ", ns= " + ns_enabled +
                ", agc= " + agc_enabled +
                '}';
    }
}

/*
 * No-op filters: every enable request and state query returns false, descriptions are null, and
 * release does nothing.
 */
package com.velvevel.talk.api.audio;

import android.media.AudioRecord;

class HardwareAudioProcessingFiltersNull implements IHardwareAudioProcessingFilters {

    /**
     * The AudioRecord is accepted so construction matches the real implementation's signature; it
     * is not stored.
     */
    public HardwareAudioProcessingFiltersNull(AudioRecord inputAudioDevice) { }

    @Override
    public boolean EnableAec(boolean enable) {
        return false;
    }

    @Override
    public boolean EnableAgc(boolean enable) {
        return false;
    }

    @Override
    public boolean EnableNs(boolean enable) {
        return false;
    }

    @Override
    public String GetAecDescription() { return null; }

    @Override
    public String GetAgcDescription() { return null; }

    @Override
    public String GetNsDescription() { return null; }

    @Override
    public boolean IsAecEnabled() {
        return false;
    }

    @Override
    public boolean IsAgcEnabled() {
        return false;
    }

    @Override
    public boolean IsNsEnabled() {
        return false;
    }

    @Override
    public void Release() { }
}

/*
 * Common contract for hardware echo cancellation, gain control and noise suppression, covering
 * enable, state query, description and release calls.
 */
package com.velvevel.talk.api.audio;

public interface IHardwareAudioProcessingFilters {
    boolean EnableAec(boolean enable);

    boolean EnableAgc(boolean enable);

    boolean EnableNs(boolean enable);

    String GetAecDescription();

    String GetAgcDescription();

    String GetNsDescription();

    boolean IsAecEnabled();

    boolean IsAgcEnabled();

    boolean IsNsEnabled();

    void Release();
}

/*
 * Chooses by platform level: below Jelly Bean, which lacks these audio effect classes, it returns
 * the no-op filters; otherwise it returns the real ones bound to the recorder's session.
 */
package com.velvevel.talk.api.audio;

import android.media.AudioRecord;
import android.os.Build;

import com.velvevel.talk.api.utils.Compatibility;

public class HwAudioProcessingFiltersFactory {

    private HwAudioProcessingFiltersFactory() { }

    public static IHardwareAudioProcessingFilters Create(AudioRecord inputAudioDevice){
        if (!Compatibility.isCompatible(Build.VERSION_CODES.JELLY_BEAN)) {
            return new HardwareAudioProcessingFiltersNull(inputAudioDevice);
        }
        return new HardwareAudioProcessingFiltersImpl(inputAudioDevice);
    }
}

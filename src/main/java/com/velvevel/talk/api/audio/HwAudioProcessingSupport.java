/*
 * Static checks for whether the device offers hardware echo cancellation, gain control or noise
 * suppression; they can be used before any recorder exists.
 */
package com.velvevel.talk.api.audio;

import android.annotation.TargetApi;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

import com.velvevel.talk.api.utils.Compatibility;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class HwAudioProcessingSupport {

    private HwAudioProcessingSupport() {
    }

    public static boolean HasAec() {
        try {
            // The version check short-circuits before isAvailable is touched, and the catch turns
            // link errors or exceptions from the platform into false instead of letting them reach
            // the caller.
            return Compatibility.isCompatible(Build.VERSION_CODES.JELLY_BEAN) && AcousticEchoCanceler.isAvailable();
        } catch (LinkageError | Exception e) {
            return false;
        }
    }

    public static boolean HasAgc() {
        try {
            return Compatibility.isCompatible(Build.VERSION_CODES.JELLY_BEAN) && AutomaticGainControl.isAvailable();
        } catch (LinkageError | Exception e) {
            return false;
        }
    }

    public static boolean HasNs() {
        try {
            return Compatibility.isCompatible(Build.VERSION_CODES.JELLY_BEAN) && NoiseSuppressor.isAvailable();
        } catch (LinkageError | Exception e) {
            return false;
        }
    }
}

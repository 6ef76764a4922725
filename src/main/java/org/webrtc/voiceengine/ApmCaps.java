/*
 * Reports which audio processing effects the device offers and which may be used. Echo
 * cancellation and noise suppression are queried from WebRtcAudioEffects, while automatic gain
 * control is fixed to false for both checks.
 */
package org.webrtc.voiceengine;

import android.os.Build;

public class ApmCaps {
    private ApmCaps() {
    }

    public static String ToString() {
        // Gives one has/use pair per effect, for example aec=true(use:false), followed by the
        // device model.
        return "Device support: aec=" + ApmCaps.hasAec() + "(use:" + ApmCaps.useAec() + "), " + "agc=" + ApmCaps.hasAgc() + "(use:" + ApmCaps.useAgc() + "), " + "ns=" + ApmCaps.hasNs() + "(use:" + ApmCaps.useNs() + "), " + "model=" + Build.MODEL;
    }

    public static boolean hasAec() {
        return WebRtcAudioEffects.isAcousticEchoCancelerSupported();
    }

    public static boolean hasAgc() {
        return false;
    }

    public static boolean hasNs() {
        return WebRtcAudioEffects.isNoiseSuppressorSupported();
    }

    public static boolean useAec() {
        return WebRtcAudioEffects.canUseAcousticEchoCanceler();
    }

    public static boolean useAgc() {
        return false;
    }

    public static boolean useNs() {
        return WebRtcAudioEffects.canUseNoiseSuppressor();
    }
}

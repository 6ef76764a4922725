package com.velvevel.talk.api.audio;

import com.velvevel.talk.api.utils.Compatibility;

/**
 * Static holder for hardware audio processing choices. It cannot be instantiated.
 */
public class HwApSettings {

    private static final String [] SUPPORTED_AEC_MODELS = new String[]{
            "GT-I9300",                     //Samsung Galaxy S3
            "GT-I9500",                     //Samsung Galaxy S4
            "GT-N7105",                     //Samsung Galaxy Note 2 (LTE)
            "Nexus 4",                      //LG Nexus 4
            "Nexus 5",                      //LG Nexus 5
            "Nexus 7",                      //Asus Nexus 7
            "SM-N9005",                     //Samsung Galaxy Note 3 (LTE)
            "SM-T310",                      //Samsung Galaxy Tab 3 - 8” Wi-Fi
            "GT-I9105P",
            "GT-N7100",
            "SM-N9005",
            "SM-N910C",
            "GT-I9100",
            "LG-E975",
            "LG G2 D802",
            "HTC One",
            "HTC One mini",
            "HTC One S"
    };

    private HwApSettings() {

    }

    /**
     * Hardware AEC is recommended only when Compatibility.isCompatible(LOLLIPOP) is false.
     */
    public static boolean ShouldUseAEC() {
        return !Compatibility.isCompatible(Compatibility.LOLLIPOP);
    }

    /**
     * Hardware AGC is never recommended, whatever the device.
     */
    public static boolean ShouldUseAGC() {
        return false;
    }

    /**
     * Hardware NS is never recommended, whatever the device.
     */
    public static boolean ShouldUseNS() {
        return false;
    }

}

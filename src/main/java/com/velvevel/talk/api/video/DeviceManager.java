/*
 * Static helpers for camera discovery, backed by one shared WebRTC Camera1Enumerator, that give
 * device count, names and the capture formats supported for a named device.
 */
package com.velvevel.talk.api.video;

import java.util.List;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerationAndroid;

public class DeviceManager {

    private static final Camera1Enumerator ENUMERATOR = new Camera1Enumerator();

    /**
     * @return total number of camera devices
     */
    public static int getDeviceCount() {
        // Enumerates the device names on each call, so the count reflects the cameras present at
        // that moment.
        return ENUMERATOR.getDeviceNames().length;
    }

    public static String getDeviceName(int index) {
        // Uses the static Camera1Enumerator lookup by index rather than the shared instance's name
        // list.
        return Camera1Enumerator.getDeviceName(index);
    }

    public static String[] getDeviceNames() {
        return ENUMERATOR.getDeviceNames();
    }

    public static List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return ENUMERATOR.getSupportedFormats(deviceName);
    }

    private DeviceManager() {
    }
}

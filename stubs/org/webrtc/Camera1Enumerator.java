// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc), which the Maven registry does not serve
// (io.pristine:libjingle lacks Camera1Enumerator). Only the members the app calls.
// Cameras are listed through android.hardware.Camera; their capture formats are not read (no native engine here).
package org.webrtc;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class Camera1Enumerator {
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getDeviceName(i);
        }
        return names;
    }

    /** "Camera &lt;index&gt;, Facing front|back, Orientation &lt;degrees&gt;", or null for an unknown index. */
    public static String getDeviceName(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (Exception e) {
            Logging.e("Camera1Enumerator", "getCameraInfo failed on index " + index, e);
            return null;
        }
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return new ArrayList<>();
    }
}

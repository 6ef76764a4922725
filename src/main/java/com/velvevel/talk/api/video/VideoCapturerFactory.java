/*
 * Builds WebRTC camera capturers by device name and exposes the capture formats each device
 * supports, delegating the format lookup to DeviceManager.
 */
package com.velvevel.talk.api.video;

import java.util.List;

import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoCapturerAndroid;

public class VideoCapturerFactory {

    public static VideoCapturer createCamera(String deviceName){
        try {
            VideoCapturerAndroid videoCapturerAndroid = new VideoCapturerAndroid(deviceName, null, false);

            return videoCapturerAndroid;
        } catch (RuntimeException e) {
            Logging.e("ContentValues", "Couldn't create camera.", e);
            return null;
        }
    }

    public static List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return DeviceManager.getSupportedFormats(deviceName);
    }

    public static EglBase.Context getEglContext () {
        return null;
    }

    private VideoCapturerFactory() {
    }
}

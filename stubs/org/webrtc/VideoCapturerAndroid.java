// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc), which the Maven registry does not serve
// (io.pristine:libjingle lacks Camera1Enumerator). Only the members the app calls.
// The native capture engine is not part of this build: the capturer holds its settings and captures nothing.
package org.webrtc;

public class VideoCapturerAndroid implements VideoCapturer {
    public interface CameraEventsHandler {
    }

    private final String cameraName;
    private final CameraEventsHandler eventsHandler;
    private final boolean captureToTexture;

    public VideoCapturerAndroid(String cameraName, CameraEventsHandler eventsHandler, boolean captureToTexture) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
        this.captureToTexture = captureToTexture;
    }
}

// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc), which the Maven registry does not serve
// (io.pristine:libjingle lacks Camera1Enumerator). Only the members the app calls.
package org.webrtc;

public interface VideoCapturer {
}

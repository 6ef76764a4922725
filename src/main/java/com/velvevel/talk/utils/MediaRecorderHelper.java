package com.velvevel.talk.utils;

/**
 * The voice message recorder under the name the legacy chat screen uses (see VoiceRecorder:
 * getState() gives the MediaPlaybackPhase, getOutputPath() the recorded file).
 */
public class MediaRecorderHelper extends VoiceRecorder {
}

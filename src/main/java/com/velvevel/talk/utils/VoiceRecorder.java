package com.velvevel.talk.utils;

import android.media.MediaRecorder;

import com.velvevel.talk.pojos.enums.MediaPlaybackPhase;

import java.io.IOException;

/**
 * MediaRecorder for voice messages that tracks its own state, since MediaRecorder exposes none:
 * IDLE until initialize() (after the source, format, encoder and output file were set) makes it
 * INITIALIZED; prepare() PREPARING; start() STARTED; markStopping() STOPPING; stop() STOPPED;
 * reset() IDLE; release() RELEASED. It remembers the output file path.
 */
public class VoiceRecorder extends MediaRecorder {

    private MediaPlaybackPhase recorderState = MediaPlaybackPhase.IDLE;
    private String outputFilePath;

    public MediaPlaybackPhase getRecorderState() {
        return recorderState;
    }

    public MediaPlaybackPhase getState() {
        return recorderState;
    }

    /** Marks the configuration (source, format, encoder, output file) as complete. */
    public void initialize() {
        if (recorderState == MediaPlaybackPhase.IDLE) {
            recorderState = MediaPlaybackPhase.INITIALIZED;
        }
    }

    /** Marks a stop in progress, e.g. while the last audio is still being written. */
    public void markStopping() {
        recorderState = MediaPlaybackPhase.STOPPING;
    }

    @Override
    public void setOutputFile(String path) throws IllegalStateException {
        super.setOutputFile(path);
        this.outputFilePath = path;
    }

    public String getOutputFilePath() {
        return outputFilePath;
    }

    public String getOutputPath() {
        return outputFilePath;
    }

    @Override
    public void prepare() throws IllegalStateException, IOException {
        super.prepare();
        recorderState = MediaPlaybackPhase.PREPARING;
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        recorderState = MediaPlaybackPhase.STARTED;
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        recorderState = MediaPlaybackPhase.STOPPED;
    }

    @Override
    public void reset() {
        super.reset();
        recorderState = MediaPlaybackPhase.IDLE;
    }

    @Override
    public void release() {
        super.release();
        recorderState = MediaPlaybackPhase.RELEASED;
    }

    public void markStopped() {
        recorderState = MediaPlaybackPhase.STOPPED;
    }
}

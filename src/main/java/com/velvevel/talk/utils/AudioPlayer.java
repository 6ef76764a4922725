package com.velvevel.talk.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.velvevel.talk.pojos.enums.MediaPlayerState;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;

import java.io.IOException;

/**
 * MediaPlayer for voice messages that remembers what it plays (the chat event, its path or
 * content uri, the stream type) and tracks its own state, since MediaPlayer exposes none. The
 * state follows the calls made through this object: setDataSource INITIALIZED, prepare PREPARED,
 * start STARTED, pause PAUSED, stop STOPPED, reset IDLE, release RELEASED.
 */
public class AudioPlayer extends MediaPlayer {

    private CloudFileEvent cloudFileEvent;
    private MediaPlayerState playerState = MediaPlayerState.IDLE;
    private String dataPath;
    private Uri dataUri;
    private int streamType;
    private Handler progressHandler;

    public CloudFileEvent getCloudFileEvent() {
        return cloudFileEvent;
    }

    public void setCloudFileEvent(CloudFileEvent cloudFileEvent) {
        this.cloudFileEvent = cloudFileEvent;
    }

    public MediaPlayerState getPlayerState() {
        return playerState;
    }

    public void setPlayerState(MediaPlayerState playerState) {
        this.playerState = playerState;
    }

    public MediaPlayerState getState() {
        return playerState;
    }

    public void setState(MediaPlayerState state) {
        this.playerState = state;
    }

    /** Path given to setDataSource(String); "" when playing from a uri. */
    public String getDataPath() {
        return dataPath != null ? dataPath : "";
    }

    public String getFilePath() {
        return dataPath;
    }

    /** Uri given to setDataSource(Context, Uri); null when playing from a path. */
    public Uri getDataUri() {
        return dataUri;
    }

    /** Audio stream set through setAudioStreamType; 0 (voice call) until set. */
    public int getStreamType() {
        return streamType;
    }

    /** Handler posting the playback progress updates; its callbacks are dropped on release. */
    public void setProgressHandler(Handler progressHandler) {
        this.progressHandler = progressHandler;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        this.dataPath = path;
        this.dataUri = null;
        playerState = MediaPlayerState.INITIALIZED;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        super.setDataSource(context, uri);
        this.dataUri = uri;
        this.dataPath = null;
        playerState = MediaPlayerState.INITIALIZED;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        super.setAudioStreamType(streamtype);
        this.streamType = streamtype;
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        super.prepare();
        playerState = MediaPlayerState.PREPARED;
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        playerState = MediaPlayerState.STARTED;
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        playerState = MediaPlayerState.PAUSED;
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        playerState = MediaPlayerState.STOPPED;
    }

    @Override
    public void reset() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        super.reset();
        playerState = MediaPlayerState.IDLE;
    }

    @Override
    public void release() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        super.release();
        playerState = MediaPlayerState.RELEASED;
    }

    // Names the legacy chat screen uses: the played message, its file, the progress handler.

    public CloudFileEvent getCurrentMessage() {
        return cloudFileEvent;
    }

    public void setCurrentMessage(CloudFileEvent event) {
        this.cloudFileEvent = event;
    }

    public CloudFileEvent getCurrentFile() {
        return cloudFileEvent;
    }

    public void setFile(CloudFileEvent event) {
        this.cloudFileEvent = event;
    }

    public void setHandler(Handler handler) {
        setProgressHandler(handler);
    }
}

/*
 * Plays the app's sound effects for messages, earnings, calls, recording and hold, and vibrates
 * for incoming calls. Most sounds open a raw resource by id and go through createConfiguredPlayer,
 * which prepares and starts a MediaPlayer synchronously; one-shot players release themselves when
 * playback completes. The two looping sounds, waiting message and call alert, are kept in fields
 * so that stopMessageSound and stopCallSound can stop and release them, and a new loop starts only
 * when none is playing. Settings flags are read from the settings store, with true as the default.
 */
package com.velvevel.talk.managers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.velvevel.talk.utils.AppLogger;
import com.torlarex.storagelib.AppStorage;

import java.io.IOException;

public class SoundManager {

    public static enum NotificationSoundType {
        MESSAGE,
        EARNINGS,
        NEWTWORK,
        CALL
    }

    /**
     * Fetched on first vibration and reused. stopPlayer cancels it, so stopping either looping
     * sound also ends the call vibration.
     */
    private Vibrator vibrator;
    /**
     * The pattern is no delay, 300 ms on, then 1000 ms off; playCallAlerts passes repeat index 0,
     * so the whole cycle repeats until cancelled.
     */
    public long[] vibratePattern = new long[]{0, 300, 1000};
    private MediaPlayer messagePlayer;
    private MediaPlayer callPlayer;

    /**
     * Resets and then releases the player, which is unusable afterwards; both callers set their
     * field to null right after.
     */
    private void releasePlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    /**
     * Vibrate the device
     */
    private void vibrate(Context context, long[] pattern, int repeat) {
        // Only silent mode suppresses vibration, so vibrate mode still vibrates. Cancelling first
        // lets a new pattern replace one already running.
        if (!isRingerSilent(context)) {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.cancel();
            vibrator.vibrate(pattern, repeat);
        }
    }

    /**
     * Check if the EARNING sound is enabled for notifications
     */
    public boolean isEarningsSoundEnabled() {
        // Each of these settings reads as enabled when the key has never been written.
        return AppStorage.getInstance().getSettingsPrefsStore().readBoolean("earnings_sounds", true);
    }

    /**
     * Check if the MESSSAGE sound is enabled for notifications
     */
    public boolean isMessageSoundEnabled() {
        return AppStorage.getInstance().getSettingsPrefsStore().readBoolean("messages_play_sounds", true);
    }

    /**
     * Check if the CONNECTION sound is enabled for notifications
     */
    public boolean isConnectionSoundEnabled() {
        return AppStorage.getInstance().getSettingsPrefsStore().readBoolean("connections_sounds", true);
    }

    public Uri getEarningsSoundUri(Context context) {
        // Builds an android.resource URI from the package name and a numeric resource id; the
        // other two getters do the same with their own ids.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131951618");
    }

    public Uri getMessageSoundUri(Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131951621");
    }

    public Uri getConnectionSoundUri(Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131951622");
    }

    public boolean isRingerSilent(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode()==AudioManager.RINGER_MODE_SILENT;
    }

    /**
     * Play the WOOW earnings sound effect
     */
    public void playEarningsSound(Context context) {
        // A null context gives no sound here instead of failing when the resources are opened.
        if (context != null) {
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(2131951619);
            // The returned player is not kept, so a one-shot sound cannot be stopped early and is
            // released by its completion listener.
            createPlayer(context, fileDescriptor, AudioManager.STREAM_VOICE_CALL, false);
        }
    }

    /**
     * Play the WOOW message sound effect
     */
    public void playMessageSound(Context context) {
        AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(2131951617);
        createPlayer(context, fileDescriptor, AudioManager.STREAM_VOICE_CALL, false);
    }

    /**
     * Play the waiting WOOW message sound effect
     */
    public void playLoopingMessageSound(Context context) {
        // Do not play a new sound effect if already playing one
        if(messagePlayer == null || !messagePlayer.isPlaying()) {
            // When the loop is already playing nothing new is opened; if creation fails the field
            // becomes null, so the next call tries again.
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(2131951616);
            messagePlayer = createPlayer(context, fileDescriptor, AudioManager.STREAM_VOICE_CALL, true);
        }
    }

    public void playCallSound(Context context) {
        AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(2131951625);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With a wired headset the sound goes to the DTMF stream, and otherwise to the
        // notification stream; playCallEndSound chooses the same way.
        int streamType = audioManager.isWiredHeadsetOn() ? AudioManager.STREAM_DTMF : AudioManager.STREAM_NOTIFICATION;

        // Play the call sound effect
        createPlayer(context, fileDescriptor, streamType, false);
    }

    public void playCallEndSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamType = audioManager.isWiredHeadsetOn() ? AudioManager.STREAM_DTMF : AudioManager.STREAM_NOTIFICATION;
        AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(2131951626);

        // Play the call ended sound effect
        createPlayer(context, fileDescriptor, streamType, false);
    }

    /**
     * Logic to playing the alerts for a call during a chat session
     */
    public void playCallAlerts(Context context) {
        // The sound and vibration settings are checked separately, so either can be on without the
        // other.
        boolean enableCallSounds = AppStorage.getInstance().getSettingsPrefsStore().readBoolean("calls_play_sounds", true);
        // Verify if the user activated the sounds on the settings and start playing the audio
        if (enableCallSounds) {
            if(callPlayer == null || !callPlayer.isPlaying()) {
                AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(2131951627);
                // For STREAM_RING, createConfiguredPlayer skips setAudioStreamType, so the
                // ringtone usage attribute alone routes this loop.
                callPlayer = createConfiguredPlayer(context, fileDescriptor, AudioManager.STREAM_RING, AudioAttributes.USAGE_NOTIFICATION_RINGTONE, true);
            }
        }
        boolean enableVibrate = AppStorage.getInstance().getSettingsPrefsStore().readBoolean("calls_vibrate", true);
        if (enableVibrate) {
            // Repeat index 0 keeps the vibration going until stopPlayer cancels it.
            vibrate(context, vibratePattern, 0);
        }
    }

    /**
     * Returns a started player, or null on failure, and closes the descriptor on both paths. A
     * usageType of 0 means no audio attributes are set.
     */
    public MediaPlayer createConfiguredPlayer(Context context, AssetFileDescriptor fileDescriptor, int streamType, int usageType, boolean isLooping) {
        MediaPlayer mediaPlayer = null;
        try {

            mediaPlayer = new MediaPlayer();

            if(usageType != 0) {
                AudioAttributes attrs = new AudioAttributes.Builder().setUsage(usageType).build();
                mediaPlayer.setAudioAttributes(attrs);
            }
            if (streamType != AudioManager.STREAM_RING) {
                mediaPlayer.setAudioStreamType(streamType);
            }
            mediaPlayer.reset();
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getDeclaredLength());
            // The descriptor is closed as soon as the data source is set; if an exception comes
            // earlier, the catch closes it instead.
            fileDescriptor.close();

            // prepare is synchronous, so it blocks the calling thread until the resource is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Looping players never complete, so only one-shot players release themselves; looping
            // ones are released through stopMessageSound and stopCallSound.
            if(!isLooping){
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer collectedMediaPlayer) {
                        collectedMediaPlayer.release();
                    }

                });
            }
            return mediaPlayer;

        } catch (IllegalArgumentException | IllegalStateException | IOException ex) {
            // On failure the partly built player is released, the descriptor close is attempted
            // with its error ignored, and null is returned.
            Log.e(context.getPackageName(), "Unable to play audio queue do to exception: " + ex.getMessage(), ex);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            try {
                fileDescriptor.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Same as createConfiguredPlayer with usage 0, so no audio attributes are set and the stream
     * type alone routes the sound.
     */
    public MediaPlayer createPlayer(Context context, AssetFileDescriptor fileDescriptor, int streamType, boolean isLooping) {
        return createConfiguredPlayer(context, fileDescriptor, streamType, 0, isLooping);
    }

    /**
     * Stops the current audio playback
     */
    public void stopMessageSound() {
        stopPlayer(messagePlayer);
        releasePlayer(messagePlayer);
        messagePlayer = null;
    }

    /**
     * Stops the current audio playback
     */
    public void stopCallSound() {
        stopPlayer(callPlayer);
        releasePlayer(callPlayer);
        callPlayer = null;
    }

    /**
     * Stops the current audio playback
     */
    public void stopPlayer(MediaPlayer player) {

        // The vibration is cancelled whether or not a player is given, and even when stop fails.
        if(vibrator != null)
            vibrator.cancel();
        if(player != null) {
            try {
                // A stop error is logged and not rethrown, so the caller's release still runs.
                player.stop();
            } catch (IllegalArgumentException | IllegalStateException ex) {
                AppLogger.errorWithException("SoundManager", "Unable to play audio queue do to exception: " + ex.getMessage(), ex);
            }
        }
    }

    /**
     * Short beeps that mark the start and the end of a voice recording.
     */
    public void playRecordStart(Context context) {
        // Recording start and stop use two different short beeps, both played through playTone.
        playTone(ToneGenerator.TONE_PROP_BEEP);
    }

    public void playRecordStop(Context context) {
        playTone(ToneGenerator.TONE_PROP_BEEP2);
    }

    /**
     * Short tones that mark putting a call on hold and resuming it.
     */
    public void playHoldTone(Context context) {
        playTone(ToneGenerator.TONE_PROP_PROMPT);
    }

    public void playResumeTone(Context context) {
        playTone(ToneGenerator.TONE_PROP_ACK);
    }

    /**
     * Plays a 150 ms tone at volume 80 of 100 on the notification stream, then releases the
     * generator 300 ms later on the main looper, after the tone has ended. Failure to create or
     * start it is logged and nothing plays.
     */
    private void playTone(int tone) {
        try {
            final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            toneGenerator.startTone(tone, 150);
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(toneGenerator::release, 300);
        } catch (RuntimeException ex) {
            AppLogger.errorWithException("SoundManager", "Unable to play tone: " + ex.getMessage(), ex);
        }
    }
}

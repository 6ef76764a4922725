/*
 * Keeps the app's per-category sound and vibration preferences in line with the device ringer mode
 * each time this receiver gets a broadcast. On each receive it reads the current ringer mode from
 * AudioManager and writes six boolean preferences through PreferenceUtils: messages, calls, and
 * earnings-and-network, each with a play-sounds flag and a vibrate flag. Silent and vibrate modes
 * force fixed values, while normal mode restores each flag from its matching "_last_choice" key.
 */
package com.velvevel.talk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class SoundSettingsChangedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The ringer mode is read from AudioManager at receive time and the intent is not
        // inspected, so the result depends only on the device state at that moment.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The switch has no default branch, so any ringer mode other than the three handled below
        // leaves every preference unchanged.
        switch (audioManager.getRingerMode()) {
            // Silent mode turns off both sound and vibration for all three categories, overwriting
            // whatever the user had set.
            case AudioManager.RINGER_MODE_SILENT:
                PreferenceUtils.putBoolean(context, "preference_messages_play_sounds", false);
                PreferenceUtils.putBoolean(context, "preference_messages_vibrate", false);
                PreferenceUtils.putBoolean(context, "preference_calls_play_sounds", false);
                PreferenceUtils.putBoolean(context, "preference_calls_vibrate", false);
                PreferenceUtils.putBoolean(context, "preference_earnings_and_network_play_sounds", false);
                PreferenceUtils.putBoolean(context, "preference_earnings_and_network_vibrate", false);
                break;
            // Vibrate mode mutes sounds but turns vibration on in every category.
            case AudioManager.RINGER_MODE_VIBRATE:
                PreferenceUtils.putBoolean(context, "preference_messages_play_sounds", false);
                PreferenceUtils.putBoolean(context, "preference_messages_vibrate", true);
                PreferenceUtils.putBoolean(context, "preference_calls_play_sounds", false);
                PreferenceUtils.putBoolean(context, "preference_calls_vibrate", true);
                PreferenceUtils.putBoolean(context, "preference_earnings_and_network_play_sounds", false);
                PreferenceUtils.putBoolean(context, "preference_earnings_and_network_vibrate", true);
                break;
            // Normal mode copies each stored "_last_choice" value back into the live key. A choice
            // that was never stored reads as true, so on a fresh install all six flags end up on.
            case AudioManager.RINGER_MODE_NORMAL:
                boolean messagesPlaySounds = PreferenceUtils.getBoolean(context, "preference_messages_play_sounds_last_choice", true);
                PreferenceUtils.putBoolean(context, "preference_messages_play_sounds", messagesPlaySounds);
                boolean messagesVibrate = PreferenceUtils.getBoolean(context, "preference_messages_vibrate_last_choice", true);
                PreferenceUtils.putBoolean(context, "preference_messages_vibrate", messagesVibrate);
                boolean callsPlaySounds = PreferenceUtils.getBoolean(context, "preference_calls_play_sounds_last_choice", true);
                PreferenceUtils.putBoolean(context, "preference_calls_play_sounds", callsPlaySounds);
                boolean callsVibrate = PreferenceUtils.getBoolean(context, "preference_calls_vibrate_last_choice", true);
                PreferenceUtils.putBoolean(context, "preference_calls_vibrate", callsVibrate);
                boolean earningsAndNetworkPlaySounds = PreferenceUtils.getBoolean(context, "preference_earnings_and_network_play_sounds_last_choice", true);
                PreferenceUtils.putBoolean(context, "preference_earnings_and_network_play_sounds", earningsAndNetworkPlaySounds);
                boolean earningsAndNetworkVibrate = PreferenceUtils.getBoolean(context, "preference_earnings_and_network_vibrate_last_choice", true);
                PreferenceUtils.putBoolean(context, "preference_earnings_and_network_vibrate", earningsAndNetworkVibrate);
                break;
        }
    }
}

package com.velvevel.talk.api.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.BLUETOOTH_AUDIO_STATE;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.webrtc.Logging;
import org.webrtc.ThreadUtils;

/**
 * The {@code DeviceManager} is a utility class that helps with handling low-level audio routing and settings.
 * It wraps the android's {@link android.media.AudioManager} as well as the Bluetooth stack to communicate with
 * bluetooth headsets for putting them into the active state.
 *
 * All calls should be done on main thread
 */
public class DeviceManager {

    private static final String TAG = "DeviceManager";
    private final Context ctx;
    private boolean initialized = false;
    private final AudioManager audioManager;
    private int savedAudioMode = AudioManager.MODE_INVALID;
    private boolean savedIsMicrophoneMute = false;
    private AUDIO_DEVICE_TYPE selectedAudioDevice;
    private Set<AUDIO_DEVICE_TYPE> audioDevices = new HashSet<>();
    private final ArrayList<DeviceManagerListener> listenersArray;
    private final BluetoothManager bluetoothManager;

    /**
     * Constructs local {@code DeviceManager} instance and initialize bluetooth manager
     * @param context The received application context
     */
    private DeviceManager(final Context context) {
        ctx = context;
        listenersArray = new ArrayList<>();
        audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // Created and started before the selection and device set are filled in, because
        // updateAudioDeviceState at the end of the constructor queries it.
        this.bluetoothManager = new BluetoothManager(ctx,this);
        this.bluetoothManager.start();
        // The initial selection follows the current speakerphone state, so it is never BLUETOOTH
        // here even if a headset is already connected.
        selectedAudioDevice =  (isSpeakerphoneOn()) ? AUDIO_DEVICE_TYPE.SPEAKER_PHONE : AUDIO_DEVICE_TYPE.EARPIECE;
        // audioDevices starts empty, so this first update always counts as a set change, but no
        // listener can be registered yet.
        updateAudioDeviceState();
    }

    /**
     * Runs the commands for handling the bluetooth start.
     * Starts SCO audio if a bluetooth device is available, disconnected and requested.
     * @param device The current audio device we would like to start the bt device with
     */
    private void NeedBluetoothAudioStart(AUDIO_DEVICE_TYPE device){
        BLUETOOTH_AUDIO_STATE audioState = bluetoothManager.getAudioState();
        boolean bluetooth_disconnected = (audioState == BLUETOOTH_AUDIO_STATE.DISCONNECTED
                || audioState == BLUETOOTH_AUDIO_STATE.DISCONNECTED);
        boolean bluetoothAvailable = bluetoothManager.hasDeviceAvailable();
        Logging.d(TAG, "NeedBluetoothAudioStart disconnected:" + bluetooth_disconnected + " device available:" +bluetoothAvailable);
        // SCO audio is started only when a headset is available, SCO is down and Bluetooth is the
        // requested target.
        if(bluetoothAvailable && bluetooth_disconnected && device == AUDIO_DEVICE_TYPE.BLUETOOTH){
            Logging.d(TAG, "NeedBluetoothAudioStart =>  will start bluetooth device");
            // A failed start is only logged; the caller still records BLUETOOTH as the selected
            // device.
            if(!bluetoothManager.startScoAudio()) {
                Logging.e(TAG, "NeedBluetoothAudioStart => failed to start bluetooth device");
            }
        }
    }

    /**
     * Runs the commands for handling the bluetooth stop.
     * Stops SCO audio if bluetooth is connected or connecting and another device is requested.
     * @param device The current audio device we would like to stop the bt device with
     */
    private void NeedBluetoothAudioStop(AUDIO_DEVICE_TYPE device){
        BLUETOOTH_AUDIO_STATE audioState = bluetoothManager.getAudioState();
        // CONNECTING counts as connected so that a pending SCO connection is also torn down.
        boolean bluetooth_connected = (audioState == BLUETOOTH_AUDIO_STATE.CONNECTED
                || audioState == BLUETOOTH_AUDIO_STATE.CONNECTING);

        if(bluetooth_connected && device != AUDIO_DEVICE_TYPE.BLUETOOTH){
            Logging.d(TAG, "NeedBluetoothAudioStop => will stop bluetooth device");
            bluetoothManager.stopScoAudio();
        }
    }

    /**
     * Factory method to create {@code DeviceManager} object.
     * @param applicationContext Received application context
     * @return DeviceManager object created
     */
    public static DeviceManager create(final Context applicationContext) {
        return new DeviceManager(applicationContext);
    }

    /**
     * Check to see if the device has an earpiece
     * @return TRUE if it has an earpiece, FALSE otherwise
     */
    private boolean hasEarpiece() {
        // Earpiece presence is inferred from the telephony feature; a device without it is offered
        // only speaker and, if present, Bluetooth.
        return ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Check on the phone if the speakerphone is set ON or turned OFF
     * @return TRUE if the speakerphone is on, FALSE otherwise
     */
    private boolean isSpeakerphoneOn() {
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * Private method to set the audio device to be used for the voip call.
     * @param device The given audio device we would like to set
     * @return TRUE if successfully set, FALSE otherwise
     */
    private boolean setAudioDevicePriv(AUDIO_DEVICE_TYPE device) {

        Logging.d(TAG, "setAudioDevicePriv(device=" + device + ")");
        // Checked against the set from the last updateAudioDeviceState call, which public callers
        // refresh first.
        if(!audioDevices.contains(device)) {
            Logging.e(TAG, "setAudioDevicePriv => device not available") ;
            return false;
        }

        // Reselecting the current device changes no routing and still reports success.
        if(device == selectedAudioDevice) {
            Logging.w(TAG, "setAudioDevicePriv => same device so ignore") ;
            return true;
        }

        // SCO is released before the speaker or earpiece route is applied, so two routes are never
        // requested at once.
        NeedBluetoothAudioStop(device);
        switch (device) {
            case SPEAKER_PHONE:
                setSpeakerphoneOn(true);
                break;
            case EARPIECE:
                setSpeakerphoneOn(false);
                break;
            case BLUETOOTH:
                // Speakerphone goes off before SCO starts so audio does not stay on the
                // loudspeaker.
                setSpeakerphoneOn(false);
                NeedBluetoothAudioStart(device);
                break;
            default:
                break;
        }
        selectedAudioDevice = device;
        return true;
    }

    /**
     * Uses the AudioManager to set the speaker phone OFF or ON
     * @param on Boolean parameter indicating if the speakerphone should be ON or OFF
     * @return TRUE if it was set successfully, FALSE if the parameter given is already the current one
     */
    private boolean setSpeakerphoneOn(final boolean on) {
        final boolean wasOn = isSpeakerphoneOn();
        // No AudioManager call when the state already matches; false marks that no change was
        // made.
        if (wasOn == on) {
            return false;
        }

        audioManager.setSpeakerphoneOn(on);
        return true;
    }


    public void AddListener(DeviceManagerListener listener) {
        this.listenersArray.add(listener);
    }


    public Set<AUDIO_DEVICE_TYPE> GetAvailableAudioDevices() {
        Logging.d(TAG, "GetAvailableAudioDevices " + audioDevices) ;
        updateAudioDeviceState();
        // The set is replaced, not modified, on each update, so a set returned earlier keeps the
        // contents it had.
        return this.audioDevices;
    }

    public void RemoveListener(DeviceManagerListener listener) {
        this.listenersArray.remove(listener);
    }


    /**
     * Should be called when VoIP call session is created
     */
    public void StartVoipSession() {

        Logging.d(TAG, "StartVoipSession") ;
        // Repeated starts are ignored so the saved mode and mute state from the first start are
        // not overwritten with in-call values.
        if (initialized) {
            return;
        }

        // Saved before the mode and mute changes below so StopVoipSession can restore them.
        savedAudioMode = audioManager.getMode();
        savedIsMicrophoneMute = audioManager.isMicrophoneMute();
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        setMicrophoneMute(false);
        initialized = true;
    }


    /**
     * Should be called when VoIP call session is disbanded
     */
    public void StopVoipSession() {

        Logging.d(TAG, "StopVoipSession") ;
        // A stop without a prior start does nothing, so the MODE_INVALID default is never applied.
        if (!initialized) {
            return;
        }

        // Restores in reverse order of StartVoipSession: mute, mode, then focus.
        setMicrophoneMute(savedIsMicrophoneMute);
        audioManager.setMode(savedAudioMode);
        // The null listener matches the null one passed to requestAudioFocus.
        audioManager.abandonAudioFocus(null);
        initialized = false;
    }

    public void Terminate(){
        // Later calls to updateAudioDeviceState or getBluetoothAudioState call
        // bluetoothManager.start() again.
        bluetoothManager.stop();
    }


    /**
     * Calls the Bluetooth manager to get the current state of the Bluetooth audio device
     * @return The current Bluetooth audio state ( {@code BLUETOOTH_AUDIO_STATE} )
     */
    public BLUETOOTH_AUDIO_STATE getBluetoothAudioState(){
        Logging.d(TAG, "getCurrentAudioDevice " + selectedAudioDevice);
        bluetoothManager.start();
        return bluetoothManager.getAudioState();
    }

    /**
     * Gets the current audio device used in the VoIP session
     * @return The current audio device ( {@code AUDIO_DEVICE_TYPE} )
     */
    public AUDIO_DEVICE_TYPE getCurrentAudioDevice(){
        Logging.d(TAG, "getCurrentAudioDevice " + selectedAudioDevice);
        updateAudioDeviceState();
        return selectedAudioDevice;
    }

    /**
     * Changes selection of the currently active audio device.
     * @param device The new audio device we would like to set
     * @return TRUE if the device is available (set or already selected), FALSE otherwise
     */
    public boolean setAudioDevice(AUDIO_DEVICE_TYPE device) {
        Logging.d(TAG, "setAudioDevice(device=" + device + ")");
        // Refreshed first so a headset connected or removed since the last update is reflected in
        // the availability check.
        updateAudioDeviceState();
        return setAudioDevicePriv(device);
    }

    /**
     * Controls the state of the microphone during the call session
     * @param on True if we would like the microphone to be muted, false otherwise
     */
    public void setMicrophoneMute(boolean on) {

        // A true argument mutes; a call matching the current state skips the AudioManager call.
        boolean wasMuted = audioManager.isMicrophoneMute();
        if (wasMuted == on) {
            return;
        }
        audioManager.setMicrophoneMute(on);
    }

    /**
     * Updates list of possible audio devices and make new device selection.
     */
    public void updateAudioDeviceState() {
        // Throws if called off the main thread; the manager state has no other synchronization.
        ThreadUtils.checkIsOnMainThread();

        // Update the set of available audio devices.
        bluetoothManager.start();
        boolean has_bt_device = bluetoothManager.hasDeviceAvailable();
        Logging.d(TAG, "updateAudioDeviceState available devices =" + audioDevices + " selected=" + selectedAudioDevice + " has_bt_device=" + has_bt_device) ;
        Set<AUDIO_DEVICE_TYPE> newAudioDevices = new HashSet<>();

        // The speaker is always offered.
        newAudioDevices.add(AUDIO_DEVICE_TYPE.SPEAKER_PHONE);

        if (hasEarpiece()) {
            newAudioDevices.add(AUDIO_DEVICE_TYPE.EARPIECE);
        }

        if(has_bt_device) {
            newAudioDevices.add(AUDIO_DEVICE_TYPE.BLUETOOTH);
        }

        // Compared before replacement; listeners are told only about changes to the set, not to
        // the selection.
        boolean audioDeviceSetUpdated = !audioDevices.equals(newAudioDevices);
        audioDevices = newAudioDevices;

        // Runs after audioDevices is replaced so the fallback passes the availability check
        // against the new set; earpiece is preferred over speaker.
        if(selectedAudioDevice == AUDIO_DEVICE_TYPE.BLUETOOTH && !has_bt_device) {
            Logging.d(TAG, "updateAudioDeviceState => bluetooth unavailable switch to current device") ;
            if(hasEarpiece()) {
                setAudioDevicePriv(AUDIO_DEVICE_TYPE.EARPIECE);
            } else {
                setAudioDevicePriv(AUDIO_DEVICE_TYPE.SPEAKER_PHONE);
            }
        }

        if (audioDeviceSetUpdated) {
            for (DeviceManagerListener listener : listenersArray) {
                listener.OnAudioDeviceChange(audioDevices);
            }
        }
    }

    /**
     * Updates Bluetooth audio state change and notifies the listeners
     * @param state Given Bluetooth state received
     */
    void updateBluetoothAudioStateChange(BLUETOOTH_AUDIO_STATE state) {

        ThreadUtils.checkIsOnMainThread();
        Logging.d(TAG, "updateBluetoothAudioStateChange: " + state);

        switch (state) {

            case CONNECTED:
            case CONNECTING:
                break;
            case DISCONNECTED:
                // The speaker is re-enabled only if it is the selected device; the selection
                // itself is not changed here.
                if (selectedAudioDevice == AUDIO_DEVICE_TYPE.SPEAKER_PHONE) {
                    // Restore the speaker phone when bluetooth audio is gone.
                    setSpeakerphoneOn(true);
                }
                break;
            default:
                break;

        }

        // Listeners hear every state, including CONNECTED and CONNECTING.
        for (DeviceManagerListener listener : listenersArray) {
            listener.OnBluetoothAudioStateChange(state);
        }
    }


}

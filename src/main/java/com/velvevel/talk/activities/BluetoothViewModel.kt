/*
 * Holds a Bluetooth state for the UI and recomputes it on request from the permission, the
 * available audio devices and the call model. init stores the call model and does a first refresh.
 * refreshState can be called again at any time, and its label is only logged. Observers are
 * notified only when the new state differs from the last one.
 */
package com.velvevel.talk.activities

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.pojos.views.CallViewModel

class BluetoothViewModel : ViewModel() {

    private val mutableState: MutableLiveData<BluetoothState> = MutableLiveData()
    val state: LiveData<BluetoothState> = Transformations.distinctUntilChanged(mutableState)
    private var callModel : CallViewModel? = null

    fun init(context: Context, callModel: CallViewModel) {
        this.callModel = callModel
        refreshState(context, "initViewModel")
    }

    /**
     * Sets LiveData.value directly, so it must be called on the main thread.
     */
    fun refreshState(context: Context, from: String) {

        Log.d("refresh_check", "refresh from: $from")

        // The checks run in order: first the connect permission on Android 12 (S) and above, then
        // whether Bluetooth is among the engine's audio devices, then the call model.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !AppContainer.getInstance().permissionDialogManager.isPermissionGranted(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            mutableState.value = BluetoothState.NOT_GRANTED
        } else if (!AppContainer.getInstance().woowTalkApi.GetMediaEngine().GetAvailableAudioDevices()
                    .contains(AUDIO_DEVICE_TYPE.BLUETOOTH)) {
            mutableState.value = BluetoothState.UNAVAILABLE
        } else if (callModel?.isHoldRequested() == true) {
            mutableState.value = BluetoothState.ON
        } else if (callModel?.isHoldRequested() == false) {
            mutableState.value = BluetoothState.OFF
        } else {
            mutableState.value = BluetoothState.UNAVAILABLE
        }
    }
}

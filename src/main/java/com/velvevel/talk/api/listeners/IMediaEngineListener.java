/*
 * Callback interface through which call and media events are reported: calls being created,
 * destroyed or changing focus, call activity and binding failures keyed by a JID and call id,
 * preview frame size, Bluetooth audio state, the set of available audio devices, and changes to
 * the active group chat call list.
 */
package com.velvevel.talk.api.listeners;

import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.BLUETOOTH_AUDIO_STATE;
import com.velvevel.talk.api.datatypes.HANGUP_REASON;

import java.util.Set;

public interface IMediaEngineListener
{
    public void OnCallCreate(ICallInstance call);

    public void OnCallDestroy(ICallInstance call);

    /**
     * Passes both the call that lost focus and the call that gained it, so an implementer can
     * update both in one step.
     */
    public void OnCallFocusChange(ICallInstance previousFocusedCall, ICallInstance currentFocusedCall);

    public void OnIsCallActive(IJid jid, String callId, boolean active);

    public void OnPushCallBindingFailed(IJid jid, String callId, HANGUP_REASON reason);

    public void OnJoinCallBindingFailed(IJid jid, String callId, HANGUP_REASON reason);

    public void OnPreviewFrameSizeChanged(int width, int height);

    public void OnBluetoothAudioStateChange(BLUETOOTH_AUDIO_STATE eState);

    public void OnAvailableAudioDevicesChanged(Set<AUDIO_DEVICE_TYPE> deviceTypes);

    // Notifies the activeGroupChatsCallList changes.
    public void OnActiveGroupChatCallListChanged();
}

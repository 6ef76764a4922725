/*
 * Wraps a native media-engine handle (pThis) and passes most calls to IMediaEngineNative. The
 * native side calls back the protected Signal* methods, which keep calls_map of Java call wrappers
 * keyed by call id, send events on to every registered IMediaEngineListener, and register each
 * call for capture-device changes. The audio session in DeviceManager is opened before a call is
 * placed or the local monitor is enabled, and StopVoipSessionIfNeeded closes it after the monitor
 * is turned off or a call is destroyed. device_manager is null from SignalOnTerminate until
 * SignalOnInitialized, and the audio methods fall back to fixed defaults in that window.
 */
package com.velvevel.talk.api.impl;

import android.content.Context;
import android.view.SurfaceView;

import com.velvevel.talk.api.IActiveCallConversation;
import com.velvevel.talk.api.IAudioCodec;
import com.velvevel.talk.api.IAudioPlayer;
import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.ICallSession;
import com.velvevel.talk.api.IDevice;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IMediaEngine;
import com.velvevel.talk.api.IVideoCodec;
import com.velvevel.talk.api.audio.DeviceManager;
import com.velvevel.talk.api.audio.DeviceManagerListener;
import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.AUDIO_OPTIONS;
import com.velvevel.talk.api.datatypes.BLUETOOTH_AUDIO_STATE;
import com.velvevel.talk.api.datatypes.HANGUP_REASON;
import com.velvevel.talk.api.jni.ICallInstanceNative;
import com.velvevel.talk.api.jni.IMediaEngineNative;
import com.velvevel.talk.api.listeners.ICaptureDeviceChangeListener;
import com.velvevel.talk.api.listeners.IMediaEngineListener;
import com.velvevel.talk.api.utils.TypeCast;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MediaEngineImpl extends BaseImpl implements IMediaEngine, DeviceManagerListener{

    /**
     * Null between SignalOnTerminate and the next SignalOnInitialized, so every use checks for
     * null first.
     */
    private DeviceManager device_manager;
    /**
     * Set by SetLocalMonitor; while true, StopVoipSessionIfNeeded returns early so the monitor
     * keeps its audio session even with no calls.
     */
    private boolean local_monitor_running = false;
	/**
	 * Passed to each new CallInstanceImpl so calls created later start with the mirroring of the
	 * last accepted capture device; starts true and is updated in NotifyDeviceChange.
	 */
	private boolean mirror_local_renderer = true;

    private final AudioPlayerImpl audio_player;
    private final VideoRenderImpl preview_render;
    /**
     * One EGL context shared by the preview renderer and every call wrapper created in
     * SignalOnCallCreate and SignalOnCallDestroy.
     */
    private final RefCountedEglContext eglContext = new RefCountedEglContext();
	private final Context context;
	
	private final ArrayList<IMediaEngineListener> listenersArray = new ArrayList<IMediaEngineListener>();
	private final ArrayList<ICaptureDeviceChangeListener> deviceChangeListenerArray = new ArrayList<ICaptureDeviceChangeListener>();
	/**
	 * Filled by SignalOnCallCreate and emptied by SignalOnCallDestroy; it is also what
	 * StopVoipSessionIfNeeded scans to decide whether audio is still needed.
	 */
	private final HashMap<String, CallInstanceImpl> calls_map = new HashMap<String, CallInstanceImpl>();

    public MediaEngineImpl(long instance, Context app_context)
    {
        super(instance, false);
		context = app_context;

        audio_player = AudioPlayerImpl.CreateInstance(IMediaEngineNative.GetAudioPlayer(pThis));
        // Registers this object with the native engine, which is how the Signal* callbacks below
        // reach it; the Android context is attached right after.
        IMediaEngineNative.AttachJavaObject(pThis, this);
        IMediaEngineNative.AttachJavaContext(pThis, context);

        // Created here once; SignalOnInitialized creates it again only if SignalOnTerminate has
        // cleared it.
        device_manager = DeviceManager.create(context);
        device_manager.AddListener(this);
        preview_render = new VideoRenderImpl(eglContext);
        preview_render.setMirror(mirror_local_renderer);
        preview_render.setOverlay(true);
    }

    private void AddDeviceChangeListener(ICaptureDeviceChangeListener listener) {
        deviceChangeListenerArray.add(listener);
    }

    /**
     * useBackCamera holds IsFrontCamera(), so the preview is mirrored exactly when the new device
     * reports itself as a front camera. The value is also stored for future calls, and then each
     * registered listener (each live CallInstanceImpl) is told.
     */
    private void NotifyDeviceChange(final IDevice device) {
		final boolean useBackCamera = device.IsFrontCamera();
        mirror_local_renderer = useBackCamera? true : false;
        preview_render.setMirror(useBackCamera);
        for(ICaptureDeviceChangeListener listener : deviceChangeListenerArray){
			listener.OnDeviceChanged(this, device);
        }
    }
    
    private void RemoveDeviceChangeListener(ICaptureDeviceChangeListener listener) {
    	deviceChangeListenerArray.remove(listener);
    }

    /**
     * Stops the audio session only when the local monitor is off and no call still needs audio.
     * Any call that is not incoming counts as needing it, and an incoming call counts only if one
     * of its sessions is inProgress. Example: a single incoming call whose sessions are all not in
     * progress leaves the flag false, so the session stops; an empty map stops it too.
     */
    private void StopVoipSessionIfNeeded(){
        if (local_monitor_running == true){
            return;
        }

        boolean sessionsInProgress = false;

        for(ICallInstance call : calls_map.values()){
            if (call.IsIncomingCall()){
                for(ICallSession call_session : call.GetSessions().values()){
                    if (call_session.GetSessionState().inProgress()){
                        sessionsInProgress = true;
                        // This break leaves only the session loop; the check below then ends the
                        // outer call loop.
                        break;
                    }
                }
            }
            else{
                sessionsInProgress = true;
            }

            if (sessionsInProgress){
                break;
            }
        }

        // After termination there is no manager to stop, so nothing happens.
        if (sessionsInProgress == false && device_manager != null){
            device_manager.StopVoipSession();
        }
    }

    //START MEMBERS
    /*IMediaEngine*/
    public void AddListener(IMediaEngineListener listener)
    {
    	listenersArray.add(listener);
    }
    public boolean DeviceSupportsHD()
    {
        return IMediaEngineNative.DeviceSupportsHD(this.pThis);
    }
    public ArrayList<IActiveCallConversation> GetActiveGroupChatCalls()
    {
        ArrayList<IActiveCallConversation> ret = new ArrayList<IActiveCallConversation>();
        // The native side returns raw handles, each wrapped in a new Java object; an empty array
        // yields an empty list.
        long[] items = IMediaEngineNative.GetActiveGroupChatCalls(this.pThis);

        for(long it : items)
        {
            ret.add( ActiveCallConversationImpl.CreateInstance(it) );
        }

        return ret;
    }
    public ArrayList<IAudioCodec> GetAudioCodecs()
    {
        ArrayList<IAudioCodec> ret = new ArrayList<IAudioCodec>();
        long[] codecs = IMediaEngineNative.GetAudioCodecs(this.pThis);

        for(long it : codecs)
        {
            ret.add( AudioCodecImpl.CreateInstance(it, true) );
        }

        return ret;
    }
    public IAudioPlayer GetAudioPlayer()
    {
        return audio_player;
    }
    public String GetCallForwardingDomain()
    {
        return IMediaEngineNative.GetCallForwardingDomain(this.pThis);
    }
    public ICallInstance GetInstanceCallById(String id)
    {
        // Looks only in calls_map, so ids of calls never created or already destroyed give null.
        return calls_map.get(id);
    }
    public long GetCallsCount()
    {
        return IMediaEngineNative.GetCallsCount(this.pThis);
    }
    public int GetMicVolume()
    {
        return IMediaEngineNative.GetMicVolume(this.pThis);
    }
    public int GetMicrophoneLevel()
    {
        return IMediaEngineNative.GetMicrophoneLevel(this.pThis);
    }
    public String GetSipDomain()
    {
        return IMediaEngineNative.GetSipDomain(this.pThis);
    }
    public int GetSpeakerVolume()
    {
        return IMediaEngineNative.GetSpeakerVolume(this.pThis);
    }
    public IDevice GetUsedCaptureDevice()
    {
        return DeviceImpl.CreateInstance( IMediaEngineNative.GetUsedCaptureDevice(this.pThis), true);
    }
    public ArrayList<IDevice> GetVideoCaptureDevices()
    {
        ArrayList<IDevice> ret = new ArrayList<IDevice>();

        long[] devices = IMediaEngineNative.GetVideoCaptureDevices(this.pThis);
        for(long it : devices)
        {
            ret.add( DeviceImpl.CreateInstance(it, true) );
        }

        return ret;
    }
    public boolean HangupPushCall(IJid jid, String sessionId, IJid aliasJid) {
        return IMediaEngineNative.HangupPushCall(
                this.pThis,
                TypeCast.ToNative(jid),
                sessionId,
                TypeCast.ToNative(aliasJid));
    }
    public boolean HasAnyFocusedCall()
    {
        return IMediaEngineNative.HasAnyFocusedCall(this.pThis);
    }
    public boolean IsCallActive(IJid jid, String conferenceId)
    {
        return IMediaEngineNative.IsCallActive(this.pThis, TypeCast.ToNative(jid), conferenceId);
    }
    public boolean IsEnabledHDQuality()
    {
        return IMediaEngineNative.IsEnabledHDQuality(this.pThis);
    }
    public boolean IsInitialized()
    {
        return IMediaEngineNative.IsInitialized(this.pThis);
    }
    public ArrayList<IVideoCodec> GetVideoCodecs()
    {
        ArrayList<IVideoCodec> ret = new ArrayList<IVideoCodec>();
        long[] codecs = IMediaEngineNative.GetVideoCodecs(this.pThis);

        for(long it : codecs)
        {
            ret.add( VideoCodecImpl.CreateInstance(it, true) );
        }

        return ret;
    }
    public boolean PlaceCall(IJid jid, boolean audioOnly)
    {
        // After termination and before reinitialization, the call is refused without reaching
        // native code.
        if (device_manager == null) {
            return false;
        }

        // ensure that the audio session is initialized before calling.
        device_manager.StartVoipSession();

        return IMediaEngineNative.PlaceCall(this.pThis , TypeCast.ToNative(jid), audioOnly);
    }
    public void RemoveListener(IMediaEngineListener listener)
    {
    	listenersArray.remove(listener);
    }
    public boolean SendBindPushCallRequest(IJid jid, String sessionId) {
        return IMediaEngineNative.SendBindPushCallRequest(
                this.pThis,
                TypeCast.ToNative(jid),
                sessionId);
    }
    public boolean SendJoinCallRequest(IJid jid, String sessionId) {
        return IMediaEngineNative.SendJoinCallRequest(
                this.pThis,
                TypeCast.ToNative(jid),
                sessionId);
    }
    /**
     * Folds the set into one bitmask by OR-ing each option's getValue(); options with values 1 and
     * 4 give 5, and an empty set sends 0.
     */
    public boolean SetAudioOptions(EnumSet<AUDIO_OPTIONS> options)
    {
        int audioOptionsValue = 0;

        Iterator<AUDIO_OPTIONS> iterator = options.iterator();
        while (iterator.hasNext())
        {
            audioOptionsValue |= iterator.next().getValue();
        }

        return IMediaEngineNative.SetAudioOptions(this.pThis, audioOptionsValue);
    }
    public boolean SetCallForwardingDomain(String domain)
    {
        return IMediaEngineNative.SetCallForwardingDomain(this.pThis, domain);
    }
    public boolean SetEnableHDQuality(boolean enable)
    {
        return IMediaEngineNative.SetEnableHDQuality(this.pThis, enable);
    }
    public boolean SetFocus(ICallInstance call)
    {
        return IMediaEngineNative.SetFocus(this.pThis, TypeCast.ToNative(call));
    }
    /**
     * The flag is stored before anything else, whichever branch runs.
     */
    public boolean SetLocalMonitor(boolean enable) {
        local_monitor_running = enable;

        if (enable) {
            if (device_manager == null) {
                return false;
            }
            // ensure that the audio session is initialized before monitor call.
            device_manager.StartVoipSession();

            return IMediaEngineNative.SetLocalMonitor(this.pThis , true);
        }

        // The native monitor is switched off first; because the flag was already cleared above,
        // StopVoipSessionIfNeeded does not return early and may end the audio session if no call
        // needs it.
        boolean retValue = IMediaEngineNative.SetLocalMonitor(this.pThis , false);
        this.StopVoipSessionIfNeeded();
        return retValue;
    }
    public boolean SetMicVolume(int percent)
    {
        return IMediaEngineNative.SetMicVolume(this.pThis, percent);
    }
    public boolean SetPreferredAudioCodec(int codecId)
    {
        return IMediaEngineNative.SetPreferredAudioCodec(this.pThis, codecId);
    }
    public boolean SetPreferredVideoCodec(int codecId)
    {
        return IMediaEngineNative.SetPreferredVideoCodec(this.pThis, codecId);
    }
    public boolean SetPushCallInfo(IJid jid, String callId, String convoId){
        return IMediaEngineNative.SetPushCallInfo(
                this.pThis,
                TypeCast.ToNative(jid),
                callId,
                convoId);
    }
    public boolean SetPreviewRenderer(boolean enable)
    {
        return IMediaEngineNative.SetPreviewRenderer(this.pThis, enable);
    }
    public boolean SetSipDomain(String domain)
    {
        return IMediaEngineNative.SetSipDomain(this.pThis, domain);
    }
    public boolean SetSpeakerVolume(int percent)
    {
        return IMediaEngineNative.SetSpeakerVolume(this.pThis, percent);
    }
    public boolean SetVideoCaptureDevice(IDevice device)
    {
        final boolean retVal = IMediaEngineNative.SetVideoCaptureDevice(this.pThis, TypeCast.ToNative(device));

        // Mirroring and the call listeners are updated only when the native side accepts the
        // device.
        if(retVal == true)
        {
        	NotifyDeviceChange(device);
        }

        return retVal;
    }
    public boolean StartRecordingQualityDebug(String folder)
    {
        return IMediaEngineNative.StartRecordingQualityDebug(this.pThis, folder);
    }
    /**
     * preview_render builds the view and hands its native renderer handle back through the
     * callback, which passes it to the engine through the long overload of SetPreviewRenderer;
     * MediaEngineImpl.this is needed inside the anonymous class.
     */
    public SurfaceView StartPreviewRenderer() {
        return preview_render.StartPreviewRenderer(this.context, new VideoRenderImpl.StartCallback() {
            @Override
            public boolean SetPreviewRenderer(long nativeRenderer) {
                return IMediaEngineNative.SetPreviewRenderer(MediaEngineImpl.this.pThis, nativeRenderer);
            }
        });
    }

    public boolean StopPreviewRenderer() {
        // Same pattern as starting: the renderer drives the stop and calls back so the engine can
        // clear its preview renderer.
        return preview_render.StopPreviewRenderer(new VideoRenderImpl.StopCallback() {
            @Override
            public boolean CleanPreviewRenderer() {
                return IMediaEngineNative.CleanPreviewRenderer(MediaEngineImpl.this.pThis);
            }
        });
    }

    public boolean StopRecordingQualityDebug()
    {
        return IMediaEngineNative.StopRecordingQualityDebug(this.pThis);
    }
    //END MEMBERS

    protected void NativeRelease(long instance)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	protected void SignalOnActiveGroupChatCallListChanged()
    {
        for(IMediaEngineListener it : listenersArray)
        {
            it.OnActiveGroupChatCallListChanged();
        }
    }

    /**
     * Called from native code. The wrapper is stored and subscribed to device changes before
     * listeners hear of it, so a listener can already look it up with GetInstanceCallById.
     */
    protected void SignalOnCallCreate(long nativeCall)
    {
        CallInstanceImpl call = new CallInstanceImpl(nativeCall, device_manager, eglContext, context, mirror_local_renderer);
        calls_map.put(call.GetId(), call);
        AddDeviceChangeListener(call);

        for(IMediaEngineListener it : listenersArray)
        {
            it.OnCallCreate(call);
        }
    }

    /**
     * Listeners are told first, while the wrapper is still in the map and not disposed. It is then
     * removed and disposed, and only after removal is the audio check run, so the destroyed call
     * no longer counts.
     */
    protected void SignalOnCallDestroy(long nativeCall)
    {
        String callId = ICallInstanceNative.GetId(nativeCall);
        CallInstanceImpl call;

        call = calls_map.get(callId);

        // A call unknown to the map still gets a temporary wrapper, so listeners never receive
        // null here.
        if (call == null){
            call = new CallInstanceImpl(nativeCall, device_manager, eglContext, context, mirror_local_renderer);
        }

        for(IMediaEngineListener it : listenersArray)
        {
            it.OnCallDestroy(call);
        }

        RemoveDeviceChangeListener(call);
        calls_map.remove(callId);
        call.DisposeInternals();
        this.StopVoipSessionIfNeeded();
    }

    protected void SignalOnCallFocusChange(long call1, long call2)
    {
        ICallInstance instance1 = null;
        ICallInstance instance2 = null;

        // A handle of 0 or less means no call on that side and leaves the instance null; a handle
        // whose id is not in calls_map gives null too.
        if(call1 > 0)
        {
            String callId = ICallInstanceNative.GetId(call1);
            instance1 = calls_map.get(callId);
        }

        if(call2 > 0)
        {
            String callId = ICallInstanceNative.GetId(call2);
            instance2 = calls_map.get(callId);
        }

        for(IMediaEngineListener it : listenersArray)
        {
            it.OnCallFocusChange(instance1, instance2);
        }
    }

    /**
     * The constructor already made a manager, so this only replaces one cleared by
     * SignalOnTerminate.
     */
    protected void SignalOnInitialized() {
        if (device_manager == null) {
            device_manager = DeviceManager.create(context);
            device_manager.AddListener(this);
        }
    }

    protected void SignalOnJoinCallBindingFailed(long jidPtr, String callId, int reasonValue) {
        final IJid jid = JidImpl.CreateInstance(jidPtr);
        // The native int reason is mapped to the HANGUP_REASON enum before listeners see it.
        final HANGUP_REASON reason = HANGUP_REASON.get(reasonValue);

        for(IMediaEngineListener it : listenersArray){
            it.OnJoinCallBindingFailed(jid, callId, reason);
        }
    }

    protected void SignalOnPreviewFrameSizeChanged(int width, int height)
    {
        for(IMediaEngineListener it : listenersArray)
        {
            it.OnPreviewFrameSizeChanged(width, height);
        }
    }

    protected void SignalOnPushCallBindingFailed(long jidPtr, String callId, int reasonValue) {
        final IJid jid = JidImpl.CreateInstance(jidPtr);
        final HANGUP_REASON reason = HANGUP_REASON.get(reasonValue);

        for(IMediaEngineListener it : listenersArray){
            it.OnPushCallBindingFailed(jid, callId, reason);
        }
    }

    protected void SignalOnIsCallActive(long jidPtr, String conferenceId, boolean inside) {
        final IJid jid = JidImpl.CreateInstance(jidPtr);

        for(IMediaEngineListener it : listenersArray){
            it.OnIsCallActive(jid, conferenceId, inside);
        }
    }

    protected void SignalOnTerminate()
    {
        // After this, PlaceCall and SetAudioDevice return false and the audio getters return
        // defaults until SignalOnInitialized runs.
        if(device_manager != null) {
            device_manager.Terminate();
            device_manager = null;
        }
    }

    @Override
    public void OnBluetoothAudioStateChange(BLUETOOTH_AUDIO_STATE state) {
        for (IMediaEngineListener listener : listenersArray) {
            listener.OnBluetoothAudioStateChange(state);
        }
    }

    @Override
    public BLUETOOTH_AUDIO_STATE GetBluetoothAudioState() {
        // Without a manager the state is reported as CONNECTING.
        if (device_manager == null) {
            return BLUETOOTH_AUDIO_STATE.CONNECTING;
        }
        return device_manager.getBluetoothAudioState();
    }

    @Override
    public AUDIO_DEVICE_TYPE GetAudioDevice() {
        if (device_manager == null) {
            // Without a manager the speaker phone is reported as the current device.
            return AUDIO_DEVICE_TYPE.SPEAKER_PHONE;
        }
        return device_manager.getCurrentAudioDevice();
    }

    @Override
    public void OnAudioDeviceChange(Set<AUDIO_DEVICE_TYPE> newAudioDevices) {
        for (IMediaEngineListener listener : listenersArray) {
            listener.OnAvailableAudioDevicesChanged(newAudioDevices);
        }
    }

    @Override
    public boolean SetAudioDevice(AUDIO_DEVICE_TYPE device) {
        if (device_manager == null) {
            return false;
        }
        return device_manager.setAudioDevice(device);
    }

    @Override
    public Set<AUDIO_DEVICE_TYPE> GetAvailableAudioDevices() {
        if (device_manager == null) {
            // Each call without a manager returns a new empty set.
            return new HashSet<AUDIO_DEVICE_TYPE>();
        }
        return device_manager.GetAvailableAudioDevices();
    }
}

package com.velvevel.talk.api.listeners;

import com.velvevel.talk.api.ICallInstance;
import com.velvevel.talk.api.ICallSession;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.datatypes.HANGUP_REASON;

/**
 * Events of one call: its start, its sessions coming and going, and its local video.
 */
public interface ICallInstanceListener
{
    public void OnCallInitiate(ICallInstance call, boolean isIncoming);

    public void OnCallConferenceJidUpdate(ICallInstance call, IJid jid);

    public void OnNewSessionArrived(ICallInstance call, ICallSession session);

    public void OnAddSession(ICallSession session);

    public void OnRemoveSession(ICallSession session);

    public void OnSessionHangup(ICallInstance call, ICallSession session, HANGUP_REASON hangupReason);

    public void OnLocalFrameSizeChanged(ICallInstance call, int width, int height);

    public void OnLocalVideoMuteChanged(ICallInstance call);
}

package com.velvevel.talk.api.listeners;

import com.velvevel.talk.api.ICallSession;
import com.velvevel.talk.api.IConnectionInfo;
import com.velvevel.talk.api.datatypes.CALL_SESSION_STATE;

import java.util.ArrayList;

/**
 * Events of one call session: state, video and quality.
 */
public interface ICallSessionListener
{
    public void OnSessionStateChanged(ICallSession session, CALL_SESSION_STATE previousState);

    public void OnSessionConnectionMonitor(ICallSession session, ArrayList<IConnectionInfo> connectionInfo);

    public void OnUpdateAudioQualityScore(ICallSession session, float score);

    public void OnUpdateVideoQualityScore(ICallSession session, float leftQualityScore, float rightQualityScore);

    public void OnVideoFrameSizeChanged(ICallSession session, int width, int height);

    public void OnVideoMutedChanged(ICallSession session, boolean videoMuted);
}

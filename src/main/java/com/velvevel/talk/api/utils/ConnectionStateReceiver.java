/*
 * Watches Android connectivity broadcasts and asks native code to drop its connection when the
 * network in use goes away. StartMonitoring registers the receiver on a Context and records the
 * current network type in currentType_. onReceive compares each broadcast against that value
 * before deciding to disconnect. StopMonitoring unregisters the receiver and clears the state, and
 * finalize calls it as a last resort.
 */
package com.velvevel.talk.api.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvevel.talk.api.jni.NativeUtils;

public class ConnectionStateReceiver extends BroadcastReceiver
{
    private IntentFilter  intentFilter_ = null;
    private Context     context_ = null;
    private boolean     is_started_ = false;
    /**
     * Holds -1 when no active network is known; otherwise it holds the type of the network seen by
     * the last UpdateCurrentConnection call.
     */
    private int         currentType_ = -1;
    /**
     * Opaque native handle, passed unchanged to NativeUtils.DisconnectWithNetworkIssue.
     */
    private long        woowtalk_cpp_ptr;

    public ConnectionStateReceiver(long woowtalk_cpp_ptr)
    {
        this.woowtalk_cpp_ptr = woowtalk_cpp_ptr;
    }

    public boolean
    IsRunning()
    {
        return is_started_;
    }

    public boolean
    StartMonitoring(Context context)
    {
        // A second start while running returns false and keeps the first Context and registration.
        if (!is_started_)
        {
            WoowLogger.Log(WoowLogger.LS_INFO, "ConnectionStateReceiver::StartMonitoring");
            context_ = context;

            intentFilter_ = new IntentFilter();
            intentFilter_.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            context.registerReceiver(this, intentFilter_);

            // Must be set before UpdateCurrentConnection, which returns early when not running.
            is_started_ = true;
            UpdateCurrentConnection();
            return true;
        }

        return false;
    }

    public boolean
    StopMonitoring()
    {
        if (!is_started_)
        {
            return false;
        }
        WoowLogger.Log(WoowLogger.LS_INFO, "ConnectionStateReceiver::StopMonitoring");

        // A failed unregister is only logged, so the state below is still cleared and monitoring
        // can be started again.
        try
        {
            context_.unregisterReceiver(this);
        }
        catch(Exception e)
        {
            WoowLogger.Log(WoowLogger.LS_ERROR, "StopMonitoring exception = " + e.getMessage());
        }
        intentFilter_ = null;
        context_ = null;

        is_started_ = false;

        return true;
    }

    public void
    UpdateCurrentConnection()
    {
        if (!IsRunning())
        {
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context_.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A null active network, meaning no connection at all, is stored as -1.
        currentType_ = (info != null) ? info.getType() : -1;
    }

    @Override
    protected void finalize() throws Throwable {
        // Has no effect if monitoring was already stopped, because StopMonitoring then returns
        // false at once.
        StopMonitoring();
        super.finalize();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        WoowLogger.Log(WoowLogger.LS_INFO, "ConnectionStateReceiver::onReceive");
        boolean should_disconnect = false;

        if (intent.getExtras() != null)
        {
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (ni != null)
            {
                // Disconnects only if the broadcast concerns the tracked network type and that
                // network is no longer CONNECTED. For example, with Wi-Fi tracked, a broadcast
                // about mobile data going down is ignored.
                should_disconnect = (currentType_ == ni.getType());
                should_disconnect = should_disconnect && (ni.getState() != NetworkInfo.State.CONNECTED);

                if (should_disconnect)
                {
                    // After the reset, later broadcasts for the same type no longer match, so a
                    // single loss triggers one disconnect. Only UpdateCurrentConnection sets a new
                    // type.
                    currentType_ = -1;
                }

                WoowLogger.Log(WoowLogger.LS_INFO, "ConnectivityManager.EXTRA_NETWORK_INFO: " + ni +
                        " should_disconnect=>" + should_disconnect);
            }
        }

        // This flag forces a disconnect whatever the network type.
        if (intent.getExtras() != null && intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
        {
            should_disconnect = true;
            currentType_ = -1;
            WoowLogger.Log(WoowLogger.LS_INFO, "No connectivity: should_disconnect => " + should_disconnect);
        }

        if (should_disconnect)
        {
            NativeUtils.DisconnectWithNetworkIssue(woowtalk_cpp_ptr);
        }
    }
}

/*
 * Tracks chat and network connectivity, and drives re-login and sign-out through the AppContainer
 * managers. connectionAvailable and disconnectedFromJabber react to connection events, and both
 * can lead to reLogin. reLogin starts WoowService only when the network is up, saved WS
 * credentials exist and no login is complete or in progress. getConnectionType and
 * shouldAutoDownload read the active network from ConnectivityManager, and the latter combines it
 * with free storage and per-network file-type settings. signOut tears down session state across
 * managers and caches.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.datatypes.WOOW_DISCONNECT_REASON;
import com.velvevel.talk.new_arch.repository.manager.ResettableBusinessManager;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ChatEventMessages;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.TextFormatUtils;
import com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader.AvatarImageMetadataCache;
import com.torlarex.storagelib.AppStorage;

import java.util.List;

public class ConnectionManager
{

    /**
     * NO_CONNECTION also covers an active network that is neither Wi-Fi nor mobile.
     */
    public enum ConnectionType
    {
        WIFI,
        MOBILE,
        NO_CONNECTION
    }

    // ----------------------------------------------------------------------------------------
    // ---------- CONSTRUCTOR -------------------------------------------------------------

    public ConnectionManager()
    {
    }

    // ----------------------------------------------------------------------------------------
    // ---------- PUBLIC  -----------------------------------------------------------------


    /** Whether the chat connection is up (logged in to the chat server). */
    public boolean isConnected()
    {
        // A missing user cache counts as not connected.
        return AppContainer.getInstance().getUserCache() != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn();
    }

    /** Whether the device has a network connection. */
    public boolean isNetworkAvailable()
    {
        return DeviceUtils.isNetworkConnected(WoowApplication.getAppContext());
    }

    /**
     * Re-login starts only when the user is neither fully logged in nor connecting; the other two
     * branches just log why not. reLogin itself checks these states again.
     */
    public void connectionAvailable(Context context)
    {
        LoginManager userCache = AppContainer.getInstance().getUserCache();

        if (!userCache.isFullyLoggedIn() && !userCache.isConnecting())
        {
            AppLogger.debug("ConnectionManager", "connectionAvailable() -> Relogging in");

            // A connection is available, lets relogin!
            this.reLogin(context);
        }
        else if (userCache.isFullyLoggedIn())
        {
            AppLogger.debug("ConnectionManager", "connectionAvailable() -> not relogging in because already logged in");
        }
        else if (userCache.isConnecting())
        {
            AppLogger.debug("ConnectionManager", "connectionAvailable() -> not relogging in because already in connecting state");
        }
    }

    public void disconnectedFromJabber(WOOW_DISCONNECT_REASON reason, Context context)
    {
        LoginManager userCache = AppContainer.getInstance().getUserCache();

        // If we get here, means that the jabber connection is down...
        // Update the logged in status
        userCache.updateJabberStatus(false);
        // Clearing the connecting flag matters because reLogin skips while a connection is in
        // progress, and it would otherwise never retry.
        userCache.setConnecting(context,false);
        // CONNECTION_LOST is broadcast for every reason, before the reason-specific step.
        context.sendBroadcast(new Intent("com.velvevel.talk.android.CONNECTION_LOST"));

        AppLogger.debug("ConnectionManager", "disconnectedFromJabber() -> Connection Lost!!!");

        // A replaced connection only broadcasts and never relogs in. Server errors and network
        // issues retry through reLogin. Other reasons get nothing beyond CONNECTION_LOST.
        Runnable actions = new Runnable()
        {
            @Override
            public void run()
            {
                switch (reason)
                {
                    case WOOW_DISCONNECT_REASON_CONNECTION_REPLACED:
                        AppLogger.debug("ConnectionManager", "disconnectedFromJabber() -> Connection Lost because of: connection replaced!!!");
                        context.sendBroadcast(new Intent("com.velvevel.talk.android.CONNECTION_REPLACED"));
                        break;
                    case WOOW_DISCONNECT_REASON_INTERNAL_SERVER_ERROR:
                        AppLogger.debug("ConnectionManager", "disconnectedFromJabber() -> Connection Lost because of: internal server error!!!");
                        reLogin(context);
                        break;
                    case WOOW_DISCONNECT_REASON_NETWORK_ISSUE:
                        AppLogger.debug("ConnectionManager", "disconnectedFromJabber() -> Connection Lost because of: network issue!!!");
                        reLogin(context);
                        break;
                }

            }
        };
        // The reason-specific step runs 100 ms later on the calling thread's looper. new Handler()
        // needs that thread to have a Looper.
        new Handler().postDelayed(actions, 100);
    }


    /**
     * Verifies the type of the equipment currently connected to a Network.
     *
     * @return WIFI if the current connection is Wifi;
     * MOBILE if the current connection is internet data;
     * NO_CONNECTION if there's no internet connection
     */
    public ConnectionType getConnectionType(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which maps to
        // NO_CONNECTION below.
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();

        if (activeInfo != null)
        {
            if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                return ConnectionType.WIFI;
            }
            else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                return ConnectionType.MOBILE;
            }
            else
            {
                return ConnectionType.NO_CONNECTION;
            }
        }
        else
        {
            return ConnectionType.NO_CONNECTION;
        }
    }

    /**
     * Verifies whether a file should be downloaded automatically depending on its type, the user's
     * configurations and the current equipment's connexion type.
     *
     * @return true if the file described in the parameter should be downloaded automatically
     */
    public boolean shouldAutoDownload(CloudFileEvent cloudFileEvent)
    {
        //check if there's enough space to auto download
        if (FileUtils.getAvailableStorageMb() < 20)
        {
            return false;
        }

        //check the file type
        FileType type;
        // type is assigned inside the condition and reused by every later check.
        if ((type = cloudFileEvent.getFileType()) == FileType.NONE)
        {
            return false;
        }

        ConnectivityManager conMgr = (ConnectivityManager) WoowApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork == null)
        {
            return false;
        }
        
        // Voice messages download on any active network, ahead of the roaming and per-network
        // settings.
        if (type == FileType.VOICE_MESSAGE)
        {
            return true;
        }

        //check in roaming
        String allowedRoaming = AppStorage.getInstance().getSettingsPrefsStore().readString("auto_download_when_roaming", FileType.getNoneFileTypesAltString());

        List<Integer> roamingList = TextFormatUtils.parseIntList(allowedRoaming);

        if (activeNetwork.isRoaming())
        {
            return roamingList.contains(type.getFileType());
        }

        //check in wifi
        String allowedWifi = AppStorage.getInstance().getSettingsPrefsStore().readString("auto_download_on_wifi", FileType.getNonNoneFileTypesString());

        List<Integer> wifiList = TextFormatUtils.parseIntList(allowedWifi);

        // Wi-Fi is judged by the Wi-Fi network's connected state, not the active network's type. A
        // type missing from the Wi-Fi list falls through to the mobile-data check, so with both
        // networks connected the mobile list can still allow it.
        NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if(wifi != null && wifi.isConnected() && wifiList.contains(type.getFileType()))
        {
            return true;
        }

        //check in mobile data
        NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        String allowedData = AppStorage.getInstance().getSettingsPrefsStore().readString("auto_download_on_mobile_data", FileType.getNoneFileTypesString());

        List<Integer> dataList = TextFormatUtils.parseIntList(allowedData);

        return mobile != null && mobile.isConnected() && dataList.contains(type.getFileType());
    }

    /**
     * Starts a new login by starting WoowService, but only with network access, saved WS
     * credentials and an allowed session state.
     */
    public void reLogin(Context context)
    {
        // Check if we have internet connection
        AppLogger.debug("ConnectionManager", "reLogin() -> Begin; NetworkAvailable: " + DeviceUtils.isNetworkConnected(context));

        if (!DeviceUtils.isNetworkConnected(context))
        {
            return;
        }

        int activeSessions = AppContainer.getInstance().getUserCache().getActiveSessions();

        // The session state counts as allowed with at least one active session, or with exactly
        // zero sessions while a logout timer is still set. For example, zero sessions and no timer
        // give no re-login, and so do empty credentials.
        if ((activeSessions > 0 || (activeSessions == 0 && AppContainer.getInstance().getUserCache().getLogoutTimer() != null))
                && AppContainer.getInstance().getUserCache().getWsSession() != null
                && !TextUtils.isEmpty(AppContainer.getInstance().getUserCache().getWsSession().getUsername())
                && !TextUtils.isEmpty(AppContainer.getInstance().getUserCache().getWsSession().getPassword()))
        {
            // Nothing happens when already connecting; only the fully logged-in case is logged.
            if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn()
                    && !AppContainer.getInstance().getUserCache().isConnecting())
            {
                try
                {
                    AppLogger.debug("ConnectionManager", "reLogin() -> Logging in again!");

                    // Exceptions from starting the service are logged and printed, not thrown to
                    // the caller.
                    AppUtils.startServiceByClass(context, WoowService.class, false);
                }
                catch (Exception e)
                {
                    AppLogger.debug("ConnectionManager", "reLogin() -> Error re-logging in!");

                    e.printStackTrace();
                }
            }
            else if (AppContainer.getInstance().getUserCache().isFullyLoggedIn())
            {

                AppLogger.debug("ConnectionManager", "reLogin() -> not re-logging in because already logged in");

            }

        }
        else
        {

            AppLogger.debug("ConnectionManager", "reLogin() -> not re-logging in because (app not in foreground or logout timeout expired) and credentials are not set ");

        }
    }

    /**
     * The session-bound steps run only when fully logged in. The cache and manager resets after
     * that block run on every call.
     */
    public void signOut(Context context)
    {
        AppLogger.debug("ConnectionManager", "signOut() -> Signing out " + AppContainer.getInstance().getUserCache().isFullyLoggedIn());

        if (AppContainer.getInstance().getUserCache().isFullyLoggedIn())
        {
            // Remove any notification icon
            AppContainer.getInstance().getNotificationManagerHelper().cancelAllNotifications(context);

            // If we have an active call, HANG UP!
            CallPojo call = AppContainer.getInstance().getCallManager().getCurrentCall();

            // An ongoing call is hung up before contacts and the server session are torn down.
            if (call != null)
            {
                call.hangUp();
            }

            // Remove contacts from IM
            AppContainer.getInstance().getContactManager().resetRosterState(true);

            AppContainer.getInstance().getContactManager().removePendingRequestsGroup();
            AppStorage.getInstance().getContactStore().clearRoster();

            AppLogger.debug("ConnectionManager", "signOut() -> Signing out woowtalk");

            // Tell Jabber Module to sign out from server
            AppContainer.getInstance().getWoowTalkApi().Logout();

            // Update the logged in status
            AppContainer.getInstance().getUserCache().updateJabberStatus(false);

            AppContainer.getInstance().getDomainCheck().reset();
        }

        // From here on, call state, avatar and thumbnail caches, service, conversations,
        // activities and other managers are reset whether or not the user was logged in.
        AppContainer.getInstance().getCallManager().clear();

        AvatarImageMetadataCache.getInstance().clear();
        AppContainer.getInstance().getThumbnailProvider().clearCache();

        AppContainer.getInstance().clearWoowService();

        AppContainer.getInstance().getConversationManager().clearConversations();

        AppContainer.getInstance().getActivityManager().reset(context);

        AppContainer.getInstance().getAdMeFraudChecker().clearStateAsync();

        AppContainer.getInstance().getNetworkContactsManager().reset();

        ResettableBusinessManager.getInstance().reset();

        TypingStateManager.getInstance().clearCache();

        ChatEventMessages.getInstance().clearListeners();

        // The application-level reset runs last, after every manager has been cleared.
        WoowApplication.getInstance().resetAfterSignOut();

    }

}

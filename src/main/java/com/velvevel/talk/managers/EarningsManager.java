/*
 * Holds the user's combined earnings tab in memory, backed by the app's earnings-tab store.
 * getEarnings starts an async load of the stored tab when nothing is in memory and throws
 * TalkProtocolException until a tab is there; storeEarnings replaces the in-memory tab and saves
 * it. Two inner callbacks serve the user-log HTTP request: the response handler stores tabs for
 * the signed-in user, and the error callback resyncs when the answer is 422, no tab exists, or the
 * tab has expired. Broadcasts tell the UI when the tab was updated or read.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkProtocolException;
import com.velvevel.talk.pojos.mappers.EarningsMapper;
import com.velvevel.talk.pojos.ws.userlog.UserLogEarningsView;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventEarnings;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsReport;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

public class EarningsManager {

    private final String tag = "EarningsManager";
    private boolean tabVisible;
    private UserLogResponseListener responseListener;
    private UserLogRequestCallback requestCallback;
    /**
     * Static, so a load started by any instance blocks further loads; both store callbacks reset
     * it.
     */
    private static boolean loading = false;

    /**
     * Unless the store answers synchronously, the first call starts the load and then throws; the
     * update broadcast sent on success tells callers to ask again.
     */
    public UserLogEarningsView getEarnings() throws TalkProtocolException {

        if (earnings == null && !loading) {
            loading = true;

            AppStorage.getInstance().getEarningsTabStore().loadAsync(
                    "COMBINED_EARNINGS_TAB", new GenericEntity<EarningsReport>() {
                        @Override
                        public void onSuccess(EarningsReport entity) {
                            loading = false;
                            AppLogger.verbose(tag, "WoowUserLogEarnings getEarningsTabAsync ok" + entity);
                            // A tab the server answered while the stored one was read (storeEarnings) is the newer one.
                            if (earnings == null)
                                earnings = EarningsMapper.toUserLogWs(entity);
                            // The broadcast goes out only when the stored entity mapped to a tab.
                            if(earnings!=null)
                                WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.WS_EARNINGS_TAB_UPDATED"));
                        }
                    }, new StorageEntity() {
                        @Override
                        public void onError(Exception e) {
                            loading = false;
                            AppLogger.verbose(tag, "WoowUserLogEarnings getEarningsTabAsync error");
                        }});
        }
        if (earnings == null) {
            throw new TalkProtocolException();
        }
        return earnings;
    }

    /**
     * One lazily made callback is reused, and each call rebinds its context to the newest caller,
     * so an earlier holder's callback then logs and syncs with that context.
     */
    public UserLogRequestCallback getRequestCallback(Context context) {
        if(requestCallback == null){
            requestCallback = new UserLogRequestCallback();
        }
        requestCallback.setContext(context);
        return requestCallback;
    }

    /**
     * Same reuse as the request callback: one listener, with its context replaced on every call.
     */
    public UserLogResponseListener getResponseListener(Context context) {
        if(responseListener == null){
            responseListener = new UserLogResponseListener();
        }
        responseListener.setContext(context);
        return responseListener;
    }

    
    /**
     * Logs handler object for the HTTP requests
     */
    public class UserLogRequestCallback implements ErrorResponseCallback<EmptyResponse> {

        private Context context;

        /**
         * First tries to get the tab, which may start a load. A 422 or a still-missing tab resets
         * the sync; otherwise the tab is resynced when its expire time is before the error's
         * content length, or before the current time when there is no error or the length is -1.
         */
        @Override
        public void onErrorResponse(EmptyResponse volleyError, String url) {

            //try to load
            try {
                // On an exception the field keeps its previous value.
                earnings = getEarnings();
            } catch (TalkProtocolException e) {
                e.printStackTrace();
            }

            if(volleyError != null && (volleyError.getStatusCode() == 422 || earnings == null)) {
                //reset sync
                AppContainer.getInstance().getWsManager().setEarningsTabSynced(false);
                AppContainer.getInstance().getWsManager().clearPendingRequests();
                AppContainer.getInstance().getWsManager().syncUserLogs(this.context);
            } else {
                // For example, an expire time of 1000 with a content length of -1 is compared
                // against the current time, which triggers a resync.
                long contentLength = System.currentTimeMillis();
                if(volleyError != null) {
                    contentLength = volleyError.getContentLength();
                }
                if (contentLength == -1){
                    contentLength = System.currentTimeMillis();
                }

                try {
                    if (getEarnings().getExpireTime() < contentLength) {
                        //reset sync
                        AppContainer.getInstance().getWsManager().setEarningsTabSynced(false);
                        AppContainer.getInstance().getWsManager().clearPendingRequests();
                        AppContainer.getInstance().getWsManager().syncUserLogs(this.context);
                    }
                } catch (TalkProtocolException e) {
                }
            }

            // setContext must have run first (through getRequestCallback), as the log tag comes
            // from the context's class.
            AppLogger.verbose(this.context.getClass().getSimpleName() ,
                    "Error code returned for GetUserLogRequest (ContactManager): " +
                            (volleyError == null ? " no status code " : volleyError.getStatusCode() + " - " + volleyError.getMessage()));
        }

        public void setContext(Context context){
            this.context = context;
        }
    }

    //-------- Handle Response
    public class UserLogResponseListener implements ResponseHandler<UserLogEventsByTypeResponse> {

        private Context context;

        @Override
        public void handleResponse(UserLogEventsByTypeResponse response) {
            AppLogger.debug("TEST_UL", "onResponse in EarningsManager");
            if (response != null) {

                List<UserLogEventEarnings> eventsEarnings = AppUtils.filterInstances(response.getEventsByType(UserLogEventType.COMBINED_EARNINGS_TAB), UserLogEventEarnings.class);
                for(UserLogEventEarnings event : eventsEarnings){

                    //update the earnings that will be shown
                    UserLogEarningsView userLogEarnings = UserLogEarningsView.fromEarnings(event.getLogDetailEarnings().getEarnings());
                    if (userLogEarnings == null){
                        continue;
                    }

                    String actualUser = event.getActualUser();
                    if(AppContainer.getInstance().getUserCache().getWsSession() != null && AppContainer.getInstance().getUserCache().getWsSession().getUsername().equals(actualUser)) {
                        storeEarnings(userLogEarnings, true, context);
                    }
                }

                try {
                    // When no tab is held at all, getEarnings throws (and may start a load) and
                    // the resync is skipped.
                    if (getEarnings().getExpireTime() < response.getContentLength())
                        AppContainer.getInstance().getWsManager().syncUserLogs(this.context);
                } catch (TalkProtocolException e) {
                    e.printStackTrace();
                }
            }
        }

        public void setContext(Context context){
            this.context = context;
        }
    }
    //----------------

    private UserLogEarningsView earnings;

    public void setTabVisible(boolean tabVisible) {
        this.tabVisible = tabVisible;
    }

    /**
     * Needs a tab already in memory, since it dereferences it; the screen kind is set in memory
     * and written to the store by the tab's id.
     */
    public void markEarningsRead(String screenKind,
                               boolean markUpdated,
                               Context context) {
        earnings.setKind(screenKind);
        AppStorage.getInstance().getEarningsTabStore().updateAsync(earnings.getId(), screenKind);

        if (markUpdated) {
            context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_EARNINGS_TAB_READ"));
        }
    }

    /**
     * The in-memory tab is replaced even by null; only a non-null tab is saved, and the update
     * broadcast goes out after the save succeeds.
     */
    public void storeEarnings(UserLogEarningsView userLogEarnings, boolean markUpdated, final Context context){
        this.earnings = userLogEarnings;
        if (this.earnings != null) {
            AppStorage.getInstance().getEarningsTabStore().saveAsync(EarningsMapper.toUserLogEntity(this.earnings), new GenericEntity<Boolean>() {
                @Override
                public void onSuccess(Boolean entity) {

                    if (markUpdated) {
                        context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_EARNINGS_TAB_UPDATED"));
                    }
                }
            }, null);


        }
    }
}

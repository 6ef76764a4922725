package com.velvevel.talk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.requestbodies.StringRequestBody;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.analyticslib.AnalyticsListener;
import com.velvevel.talk.managers.AppContainer;

import org.json.JSONObject;

/**
 * Hands the analytics library's batches to the backend: events through WsManager (server time
 * applied), the profile as its own request (stored once the server took it). The session id is the one AnalyticsSessionTracker keeps.
 */
public class AnalyticsUploader implements AnalyticsListener {

    @Override
    public boolean sendEvents(Context context, String jsonString) {
        return AppContainer.getInstance().getWsManager().uploadUserLogEvents(jsonString);
    }

    @Override
    public String getSessionId(Context context) {
        return AppStorage.getInstance().getAccountPrefsStore().readString("analytics_session_id", "-");
    }

    @Override
    public void sendUserProfile(Context context, JSONObject object) {
        BackendApi.getInstance().sendAnalyticsUserProfile(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                new StringRequestBody(object.toString()),
                // The sent profile is stored as the copy that later change checks and event flushes read.
                response -> com.velvevel.analyticslib.AnalyticsManager.getInstance().restoreProfile(
                        !TextUtils.isEmpty(object.optString("userId")) && !TextUtils.isEmpty(object.optString("deviceId")), object.toString()),
                null);
    }

    @Override
    public void onError(Throwable throwable) {
        android.util.Log.e("AnalyticsUploader", "analytics flush failed", throwable);
    }
}

/*
 * A static entry point for rewarded video. initApp must run first because it builds the shared
 * parameter map and the weak activity reference that the other calls use. setVideoListener starts
 * a background RequestTask that works on a copy of the map: it first calls the notice API, then
 * the gigs API, and reports the result to the listener. show starts EmbedDoubleVideoActivity and
 * passes the parameters as a query string, taking out two of them and sending them as typed
 * extras.
 */
package com.torvito.sdk.video;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.torvito.sdk.video.backend.GigsApi;
import com.torvito.sdk.video.backend.NoticeApi;
import com.torvito.sdk.video.backend.model.EmbedGigsResponse;
import com.torvito.sdk.video.backend.model.NoticeCredential;
import com.torvito.sdk.video.backend.model.NoticeResponse;
import com.torvito.sdk.video.core.App;
import com.torvito.sdk.video.core.Logger;
import com.torvito.sdk.video.core.Result;
import com.torvito.sdk.video.utils.ResourcesUtil;
import com.torvito.sdk.video.utils.SharedPreferencesUtil;
import com.torvito.sdk.video.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TorvitoVideo {
    /**
     * Public keys. initApp fills APP_KEY and USER_ID from its arguments, and PARAMS names the
     * intent extra that carries the query string.
     */
    public static final String APP_KEY = "app_key";
    public static final String USER_ID = "sub_pubid";
    public static final String SUB_ID = "sb";
    public static final String SUB_ID2 = "sb2";
    public static final String SUB_ID3 = "sb3";
    public static final String SUB_ID4 = "sb4";
    public static final String SUB_ID5 = "sb5";
    public static final String PARAMS = "video_params";
    /**
     * Private keys that initApp always sets: the package name, the app version from Utils and a
     * fixed module version string.
     */
    private static final String APP_ID = "app";
    private static final String APP_VERSION = "ver";
    private static final String MODULE_VERSION = "v";
    /**
     * Static state shared by all calls; the activity is held weakly so this class does not keep it
     * alive.
     */
    private static AzRewardedVideoListener mListener;
    private static WeakReference<Activity> mActivity;
    private static HashMap<String, String> mParams;

    /**
     * The class of the activity given to the latest initApp, returned by getChildClass.
     */
    private static Class<? extends Activity> sChildClass;

    public static Class<? extends Activity> getChildClass() {
        return sChildClass;
    }

    public static synchronized void initApp(Activity activity, String appKey, String userKey) {
        initApp(activity, appKey, userKey, null /*otherFactor*/);
    }

    public static synchronized void initApp(
            Activity activity,
            String appKey,
            String userKey,
            HashMap<String, String> otherFactor
    ) {
        // Each call builds a new map, so extras from earlier calls are dropped. Caller entries go
        // in first, so the fixed keys set below win over any caller entry with the same name; for
        // example, a caller "app_key" is replaced by the appKey argument.
        App.init(activity.getApplicationContext());
        mActivity = new WeakReference<>(activity);
        mParams = new HashMap<>();
        if (otherFactor != null) {
            mParams.putAll(otherFactor);
            //save dbm params
            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(activity);
            // Only these three keys are also saved to shared preferences; other extras live only
            // in mParams.
            if (otherFactor.containsKey("dbm")) {
                sharedPreferencesUtil.putStringValue("dbm", otherFactor.get("dbm"));
            }

            if (otherFactor.containsKey("az_dbm")) {
                sharedPreferencesUtil.putStringValue("az_dbm", otherFactor.get("az_dbm"));
            }

            if (otherFactor.containsKey("moo_dbm")) {
                sharedPreferencesUtil.putStringValue("moo_dbm", otherFactor.get("moo_dbm"));
            }
        }
        mParams.put(TorvitoVideo.APP_KEY, appKey);
        mParams.put(TorvitoVideo.USER_ID, userKey);
        mParams.put(TorvitoVideo.APP_ID, activity.getApplicationContext().getPackageName());
        mParams.put(TorvitoVideo.APP_VERSION, Utils.getAppVersion(activity));
        mParams.put(TorvitoVideo.MODULE_VERSION, "1.3.8");
        sChildClass = activity.getClass();
    }

    public static void setVideoListener(AzRewardedVideoListener listener) {
        // A null listener just clears the callback. Each non-null listener starts a new
        // availability check, and the thread pool executor lets several checks run at the same
        // time.
        Activity activity = mActivity.get();
        mListener = listener;
        if (mListener != null) {
            new RequestTask(activity, mParams).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public static void show() {
        Activity activity = mActivity.get();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity.getApplicationContext(), EmbedDoubleVideoActivity.class);
            // video_category and is_featured are used up here: each is moved into its own extra
            // and removed from the map, so a later show() without a new initApp sends 0 and false.
            // Integer.valueOf throws on a value that is not a number, and Boolean.valueOf gives
            // true only for "true", in any case.
            intent.putExtra("video_category", mParams.containsKey("video_category") ? Integer.valueOf(mParams.get("video_category")) : 0);
            if (mParams.containsKey("video_category")) {
                mParams.remove("video_category");
            }

            intent.putExtra("is_featured", mParams.containsKey("is_featured") ? Boolean.valueOf(mParams.get("is_featured")) : false);
            if (mParams.containsKey("is_featured")) {
                mParams.remove("is_featured");
            }

            Logger.e("Utils.hashMapToQuery(mParams):" + Utils.hashMapToQuery(mParams));
            // The remaining entries are sent as one query string made by Utils.hashMapToQuery.
            intent.putExtra(PARAMS, Utils.hashMapToQuery(mParams));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    private static class RequestTask extends AsyncTask<Void, Void, String> {
        private GigsApi mGigsApi;
        private NoticeApi mNoticeApi;
        /**
         * The task takes its own copy when it is built, so later changes to the shared map, such
         * as the removals in show(), do not reach a request that is already running.
         */
        private HashMap<String, String> mParams = new HashMap<>();

        RequestTask(Activity activity, HashMap<String, String> params) {
            // These fields are always null at this point, so each task creates both APIs.
            if (mGigsApi == null) mGigsApi = new GigsApi(activity);
            if (mNoticeApi == null) mNoticeApi = new NoticeApi(activity);
            mParams.putAll(params);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Each step must succeed before the next one runs: a successful notice result with
            // credential.success, then a successful gigs result. A failure at any step ends the
            // task without calling the listener. The listener is read at the moment of calling, on
            // the background thread, so a listener swapped in after launch still gets the result.
            Result resultNotice = mNoticeApi.request(mParams);
            if (resultNotice.isSuccess()) {
                NoticeCredential credential = ((NoticeResponse) resultNotice.getResult()).credential;
                if (credential != null && credential.success) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("check", 1);
                    Result result = mGigsApi.getYtVideo(bundle);
                    if (result.isSuccess()) {
                        AzRewardedVideoListener listener = mListener;
                        if (listener == null) {
                            return null;
                        }
                        if (((EmbedGigsResponse) result.getResult()).success) {
                            listener.onRewardedVideoAvailable();
                        } else {
                            listener.onRewardedVideoNotAvailable(ResourcesUtil.getString(R.string.no_video_retry));
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * The callback for the availability check; the not-available case gets a message from the
     * string resources.
     */
    public interface AzRewardedVideoListener {
        void onRewardedVideoAvailable();

        void onRewardedVideoNotAvailable(String error);
    }
}

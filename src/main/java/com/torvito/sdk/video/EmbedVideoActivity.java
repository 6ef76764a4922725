/*
 * Plays a chain of videos in a full-screen landscape activity. A background worker runs backend
 * requests off the main thread and reports back by task name. At startup a query string from the
 * launching intent is used to request a notice, and that notice decides whether one video is
 * fetched or a list of police videos is played one by one from its end. Finished tasks hand video
 * data to the custom UI controller, which calls back here when a video ends, is skipped or fails,
 * so each step starts the next request. A failed step shows a dialog that finishes the activity.
 */
package com.torvito.sdk.video;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvito.sdk.video.backend.GigsApi;
import com.torvito.sdk.video.backend.NoticeApi;
import com.torvito.sdk.video.backend.model.EmbedGigsResponse;
import com.torvito.sdk.video.backend.model.NoticeResponse;
import com.torvito.sdk.video.core.BackgroundWorker;
import com.torvito.sdk.video.core.Result;
import com.torvito.sdk.video.player.VideoPlayer;
import com.torvito.sdk.video.player.VideoPlayerView;
import com.torvito.sdk.video.player.listeners.VideoPlayerInitListener;
import com.torvito.sdk.video.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class EmbedVideoActivity extends AppCompatActivity
        implements VideoPlayerInitListener,
        CustomVideoUIController.Listener, BackgroundWorker.Callbacks {

    /**
     * Bundle key that carries the raw query string from onCreate into the notice task.
     */
    private static final String QUERY_PARAMS = "query_params";

    /**
     * Task names are the switch keys in both worker callbacks, so each value must stay unique and
     * match between executeTaskInBackground and onBackgroundTaskCompleted.
     */
    private static final String TASK_VERIFY_YT = "youtube_task_verify";
    private static final String TASK_GET_YT = "youtube_task_init";
    private static final String TASK_GET_POLICE = "youtube_task_get_police";
    private static final String TASK_REPORT_YOUTUBE = "youtube_task_report";
    private static final String TASK_REQUEST_NOTICE = "task_request_notice";

    /**
     * Keys for objects stored in the worker; the backend key is checked before a new GigsApi is
     * built, so an existing one is reused.
     */
    private static final String OBJ_NOTICE_API = "obj_notice_api";
    private static final String OBJ_GIGS_BACKEND = "gigs_backend.youtube";

    /**
     * Static flag that is true after a normal onResume and false again after onStop, so other code
     * can read whether this screen is in front.
     */
    public static boolean sIsOpened;

    private BackgroundWorker mWorker;
    private GigsApi mGigsApi;
    private NoticeApi mNoticeApi;

    private boolean mIsInPictureMode;
    private boolean mIsPolice;
    /**
     * Set in onStop when the activity finishes from picture-in-picture; onResume checks it and
     * recreates the activity instead of resuming.
     */
    private boolean mPiPClosed;
    private boolean mBackStackLost = false;

    private String mQuery;
    private Bundle mQueryBundle;
    private NoticeResponse mNoticeResponse;
    private EmbedGigsResponse mVideoGigsResponse;
    /**
     * Remaining police videos. The last element plays next and is removed, so the list shrinks by
     * one per video.
     */
    private ArrayList<EmbedGigsResponse> mPoliceVideoResponse;
    private AlertDialog mNoVideoDialog;

    private VideoPlayerView mYouTubePlayerView;
    private CustomVideoUIController mCustomPlayerUIController;
    private View mCustomPlayerUI;

    private String mGigsUrl;

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Applies the mode change 300 ms after the system reports it. The controller's PiP mode
        // and mIsInPictureMode are updated together in that delayed step.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCustomPlayerUIController != null) {
                    mCustomPlayerUIController.setPipMode(isInPictureInPictureMode);
                }
                if (!isInPictureInPictureMode) {
                    mBackStackLost = true;
                }
                mIsInPictureMode = isInPictureInPictureMode;
            }
        }, 300);
    }

    /**
     * enterPictureInPictureMode exists only from API level 24 (N).
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void enablePictureInPicture() {
        enterPictureInPictureMode();
    }

    @Override
    public Result executeTaskInBackground(String task, Bundle params) {
        // Every task gets the featured flag and the category from the launching intent, with false
        // and 0 as defaults, so the backend always sees both keys.
        params = params != null ? params : new Bundle();
        params.putBoolean("is_featured", getIntent().getBooleanExtra("is_featured", false));
        params.putInt("video_category", getIntent().getIntExtra("video_category", 0));

        switch (task) {
            case TASK_REQUEST_NOTICE:
                // The notice request runs only when the parsed map holds both app_key and
                // sub_pubid with non-empty values. Otherwise an EMPTY error result is returned and
                // the notice backend is not called.
                String query = params.getString(QUERY_PARAMS);
                if (query != null) {
                    HashMap<String, String> map = Utils.queryToHashMap(query);
                    if (map.containsKey("app_key") && !map.get("app_key").isEmpty() &&
                            (map.containsKey("sub_pubid") && !map.get("sub_pubid").isEmpty()))
                        return mNoticeApi.request(map);
                }
                return new Result(com.torvito.sdk.video.core.Error.EMPTY);
            case TASK_GET_YT:
                return mGigsApi.getYtVideo(params);
            case TASK_GET_POLICE:
                return mGigsApi.getPoliceVideo();
            case TASK_VERIFY_YT:
                return mGigsApi.verifyWatchedYtVideo(params);
            case TASK_REPORT_YOUTUBE:
                return mGigsApi.reportYoutube(params);
            case "GigsBackend.skipVideo":
                return mGigsApi.skipVideo(params);
        }

        // An unknown task name returns null, and onBackgroundTaskCompleted then takes its default
        // branch and shows the dialog.
        return null;
    }

    @Override
    public void onBackgroundTaskCompleted(String task, Result result) {
        switch (task) {
            // Skip, verify and report all reply with the next video to play. They share one
            // success path that hands that video to the controller and sends a local refresh
            // broadcast.
            case "GigsBackend.skipVideo" :
            case TASK_VERIFY_YT :
            case TASK_REPORT_YOUTUBE :
                if (result.isSuccess()) {
                    mVideoGigsResponse = (EmbedGigsResponse) result.getResult();
                    mCustomPlayerUIController.verifiedYtVideo(mVideoGigsResponse);

                    Intent intent = new Intent("gigs_force_refresh_receiver");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    break;
                }
                videoNotAvailable();
                break;
            case TASK_GET_YT :
                if (result.isSuccess()) {
                    mVideoGigsResponse = (EmbedGigsResponse) result.getResult();
                    mCustomPlayerUIController.initializeYtVideoInfo(mVideoGigsResponse);
                    break;
                }
                videoNotAvailable();
                break;
            case TASK_GET_POLICE:
                if (result.isSuccess()) {
                    // The police list is used from its end: with three items, the third plays now
                    // and is removed, which leaves two for videoReachEndpoint. An empty array
                    // breaks out without playing anything and without the dialog.
                    EmbedGigsResponse[] gigsResponse = (EmbedGigsResponse[]) result.getResult();
                    if (gigsResponse.length > 0) {
                        mPoliceVideoResponse = new ArrayList<>(Arrays.asList(gigsResponse));
                        mCustomPlayerUIController.initializeYtVideoInfo(mPoliceVideoResponse.get(mPoliceVideoResponse.size()-1));
                        mPoliceVideoResponse.remove(mPoliceVideoResponse.size()-1);
                    }
                    break;
                }
                videoNotAvailable();
                break;
            case TASK_REQUEST_NOTICE :
                // This is the only branch that checks for a null result.
                if (result != null && result.isSuccess()) {
                    mNoticeResponse = (NoticeResponse) result.getResult();
                    mIsPolice = (mNoticeResponse != null) && mNoticeResponse.is_police;

                    // The player is initialized only after a successful notice, so onInitSuccess
                    // builds the controller with mIsPolice and the notice's interval already set.
                    mYouTubePlayerView.initialize(this, true);

                    // A police notice requests the police list. A non-police notice requests a
                    // video only with a successful credential. Every other outcome falls through
                    // to the dialog.
                    if (!mIsPolice) {
                        if (mNoticeResponse != null && mNoticeResponse.credential.success) {
                            mWorker.executeTask(TASK_GET_YT, null, this);
                            break;
                        }
                    } else {
                        mWorker.executeTask(TASK_GET_POLICE, null, this);
                        break;
                    }
                }
                // Reached when the notice fails, or when a non-police notice has no successful
                // credential.
                videoNotAvailable();
                break;
            default:
                videoNotAvailable();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is forced here; finish switches back to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_embed_video);

        mYouTubePlayerView = findViewById(R.id.player);
        // Registers the player view as a lifecycle observer of this activity, so it receives the
        // activity's lifecycle events.
        getLifecycle().addObserver(mYouTubePlayerView);
        mCustomPlayerUI = mYouTubePlayerView.inflateCustomPlayerUI(R.layout.custom_video_ui);

        mWorker = new BackgroundWorker(this);
        // Reuses a backend already stored in the worker; otherwise creates one and stores it under
        // the same key.
        mGigsApi = (GigsApi) mWorker.get(OBJ_GIGS_BACKEND);
        if (mGigsApi == null) {
            mGigsApi = new GigsApi(this);
            mWorker.put(OBJ_GIGS_BACKEND, mGigsApi);
        }

        // Seeds the notice from NoticeApi's static lookup, so skipVideo and onInitSuccess have a
        // value before the notice task finishes and replaces it.
        mNoticeResponse = NoticeApi.getNoticeResponse(getApplicationContext());
        // On a new instance mNoticeApi is still null here, so a new API object is built and stored
        // in the worker.
        if (mNoticeApi == null) {
            mNoticeApi = new NoticeApi(getApplicationContext());
            mWorker.put(OBJ_NOTICE_API, mNoticeApi);
        }

        mQuery = getIntent().getStringExtra("video_params");
        // Without a non-empty query no request starts, and this class never initializes the
        // player.
        if (mQuery != null && !mQuery.isEmpty()) {
            mQueryBundle = new Bundle();
            mQueryBundle.putString(QUERY_PARAMS, mQuery);
            mWorker.executeTask(TASK_REQUEST_NOTICE, mQueryBundle, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCustomPlayerUIController != null) {
            mCustomPlayerUIController.onDestroy();
        }
    }

    @Override
    public void onInitSuccess(VideoPlayer youTubePlayer) {
        if (mCustomPlayerUIController == null) {
            // Built only once, on the first init. The notice's passive interval is multiplied by
            // 1000, so 30 gives 30000, and with no notice the value is 0.
            mCustomPlayerUIController = new CustomVideoUIController(
                    this, this, mCustomPlayerUI, youTubePlayer, mYouTubePlayerView,
                    mNoticeResponse != null ? mNoticeResponse.passive_video_interval * 1000 : 0, mIsPolice);
            youTubePlayer.addListener(mCustomPlayerUIController);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCustomPlayerUIController != null) {
            mCustomPlayerUIController.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onStop has finished the activity from picture-in-picture, a resume recreates it
        // instead of resuming the controller, and the flag is cleared.
        if (mPiPClosed) {
            recreate();
            mPiPClosed = false;
        } else {
            if (mCustomPlayerUIController != null) {
                mCustomPlayerUIController.onResume();
            }
            sIsOpened = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        sIsOpened = false;
        // A stop while in picture-in-picture finishes without an animation and marks the activity
        // for recreation if it is resumed.
        if (mIsInPictureMode) {
            finish();
            overridePendingTransition(0, 0);
            mPiPClosed = true;
        }
    }

    @Override
    public void skipVideo(String tid) {
        // Skipping is refused during police playback or when no notice is known, and the dialog is
        // shown instead.
        if (mNoticeResponse == null || mNoticeResponse.is_police) {
            videoNotAvailable();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        mWorker.executeTask("GigsBackend.skipVideo", bundle, this);
    }

    @Override
    public void videoReachEndpoint(String tid, int ts) {
        // Non-police videos are verified with the backend, whose reply carries the next video.
        // Police videos come from the local list, taken from its end until it is empty, and then
        // the dialog is shown.
        if (!mIsPolice) {
            Bundle bundle = new Bundle();
            bundle.putString("tid", tid);
            bundle.putInt("ts", ts);
            mWorker.executeTask(TASK_VERIFY_YT, bundle, this);
        } else {
            if (mPoliceVideoResponse.size() > 0) {
                mCustomPlayerUIController.verifiedYtVideo(mPoliceVideoResponse.get(mPoliceVideoResponse.size()-1));
                mPoliceVideoResponse.remove(mPoliceVideoResponse.size()-1);
            } else {
                videoNotAvailable();
            }
        }
    }

    @Override
    public void youtubePlayableError(String tid, String sid) {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        bundle.putString("sid", sid);
        mWorker.executeTask(TASK_REPORT_YOUTUBE, bundle, this);
    }

    @Override
    public void videoNotAvailable() {
        // Shows the dialog only while the activity is not finishing and no earlier dialog is still
        // showing, so repeated failures do not stack dialogs. Its OK button finishes the activity.
        if (!isFinishing() && (mNoVideoDialog == null || (!mNoVideoDialog.isShowing() && !isFinishing()))) {
            mNoVideoDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialog))
                    .setCancelable(false)
                    .setMessage(R.string.no_video_retry)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void forceStopVideo() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 25 and lower the override configuration is ignored and the base configuration is
        // kept.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void finish(){
        // Every finish, whether from the dialog, forceStopVideo or onStop, turns off the exit
        // animation and asks for portrait again.
        super.finish();
        overridePendingTransition(0, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

/*
 * Embeds one video player as a page inside EmbedDoubleVideoActivity. The fragment casts its host
 * to that activity to register lifecycle observers and to share the set of video ids that are
 * playing. Each instance appends its page number to its task names, so tasks from different pages
 * have different names. The first video comes from a JSON response in the arguments and is shown
 * once the player has initialized; later videos come from verify, skip or report replies. If a
 * reply names a video already playing in another page, a new fetch starts. Failures go to the
 * listener with this page number.
 */
package com.torvito.sdk.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvito.sdk.video.backend.GigsApi;
import com.torvito.sdk.video.backend.NoticeApi;
import com.torvito.sdk.video.backend.model.EmbedGigsResponse;
import com.torvito.sdk.video.backend.model.NoticeResponse;
import com.torvito.sdk.video.core.App;
import com.torvito.sdk.video.core.BackgroundWorker;
import com.torvito.sdk.video.core.Result;
import com.torvito.sdk.video.player.VideoPlayer;
import com.torvito.sdk.video.player.VideoPlayerView;
import com.torvito.sdk.video.player.listeners.VideoPlayerInitListener;

import java.util.ArrayList;

public class EmbedVideoFragment extends Fragment implements
        BackgroundWorker.Callbacks, VideoPlayerInitListener, CustomVideoUIController.Listener {

    /**
     * Argument key for the page number. It is 0 when absent and is appended to every task name in
     * onCreate.
     */
    public static final String EMBED_PAGE = "page";

    /**
     * These are instance fields rather than constants because onCreate appends the page to them;
     * page 1, for example, turns video_task_init into video_task_init1.
     */
    private String TASK_GET_VIDEO = "video_task_init";
    private String TASK_GET_SAME_VIDEO = "video_task_same_init";
    private String TASK_VERIFY_VIDEO = "video_task_verify";
    private String TASK_REPORT_VIDEO = "video_task_report";
    private String TASK_SKIP_VIDEO = "video_task_skip";

    private String OBJ_GIGS_BACKEND = "gigs_backend.video";

    private BackgroundWorker mWorker;
    private GigsApi mGigsBackend;
    private EmbedVideoInterface mListener;
    private int mPage;

    private NoticeResponse mNoticeResponse;
    private EmbedGigsResponse mVideoGigsResponse;

    private VideoPlayerView mYouTubePlayerView;
    private CustomVideoUIController mCustomPlayerUIController;
    private View mCustomPlayerUI;

    public static EmbedVideoFragment newInstance(Bundle params) {
        // A null bundle is replaced by an empty one, so getArguments returns a bundle later.
        params = params == null ? new Bundle() : params;

        EmbedVideoFragment fragment = new EmbedVideoFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_embed_video, container, false);

        mYouTubePlayerView = view.findViewById(R.id.player);
        mCustomPlayerUI = mYouTubePlayerView.inflateCustomPlayerUI(R.layout.custom_video_ui);
        // Initialization starts as soon as the view exists; onInitSuccess then shows the video
        // from the arguments.
        mYouTubePlayerView.initialize(this, true);
        // The host must be an EmbedDoubleVideoActivity; the cast throws for any other activity.
        if (getActivity() != null) {
            ((EmbedDoubleVideoActivity) getActivity()).addLifecycleObserver(mYouTubePlayerView);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an activity nothing is set up, and the worker and backend stay null.
        if (getActivity() == null) { return;  }
        mWorker = new BackgroundWorker(getActivity());
        mGigsBackend = (GigsApi) mWorker.get(OBJ_GIGS_BACKEND);
        if (mGigsBackend == null) {
            mGigsBackend = new GigsApi(getContext());
            mWorker.put(OBJ_GIGS_BACKEND, mGigsBackend);
        }

        // Reads the stored notice once; this page's police mode and passive interval come from it.
        mNoticeResponse = NoticeApi.getNoticeResponse(getContext());

        String response = null;
        if (getArguments() != null) {
            response = getArguments().getString("video_response", null);
            mPage = getArguments().getInt(EMBED_PAGE);

            TASK_GET_VIDEO += mPage;
            TASK_VERIFY_VIDEO += mPage;
            TASK_REPORT_VIDEO += mPage;
            TASK_SKIP_VIDEO += mPage;
            TASK_GET_SAME_VIDEO += mPage;
        }

        if (response != null) {
            // Parses the JSON with the shared Gson instance into the first video this page shows.
            mVideoGigsResponse = App.gson().fromJson(getArguments().getString("video_response"), EmbedGigsResponse.class);
        }
    }

    @Override
    public Result executeTaskInBackground(String task, Bundle params) {
        params = params != null ? params : new Bundle();
        // Every task excludes videos playing in other pages. The host's id list is copied, this
        // page's current gid is removed, and the rest is sent as exclude_gid. For example, if a
        // and b are playing, the page showing a sends [b].
        if (getActivity() != null && getActivity() instanceof EmbedDoubleVideoActivity) {
            ArrayList<String> gidList = new ArrayList<>(((EmbedDoubleVideoActivity) getActivity()).getCurrentPlayingGid());
            if (gidList.size() > 0) {
                gidList.remove(mVideoGigsResponse.gid);
                params.putSerializable("exclude_gid", gidList);
            }
        }

        if (getArguments() != null) {
            params.putBoolean("is_featured", getArguments().getBoolean("is_featured", false));
            params.putInt("video_category", getArguments().getInt("video_category", 0));
        }

        // The first fetch and the refetch after a duplicate use the same backend call; they differ
        // only in how their results are handled.
        if (task.equals(TASK_GET_VIDEO) || task.equals(TASK_GET_SAME_VIDEO)) {
            return mGigsBackend.getYtVideo(params);
        } else if (task.equals(TASK_VERIFY_VIDEO)) {
            return mGigsBackend.verifyWatchedYtVideo(params);
        } else if (task.equals(TASK_REPORT_VIDEO)) {
            return mGigsBackend.reportYoutube(params);
        } else if (task.equals(TASK_SKIP_VIDEO)) {
            return mGigsBackend.skipVideo(params);
        }
        return null;
    }

    @Override
    public void onBackgroundTaskCompleted(String task, Result result) {
        if (task.equals(TASK_GET_VIDEO)) {
            mVideoGigsResponse = (EmbedGigsResponse) result.getResult();
            mCustomPlayerUIController.initializeYtVideoInfo(mVideoGigsResponse);
        } else if (task.equals(TASK_VERIFY_VIDEO) || task.equals(TASK_REPORT_VIDEO) || task.equals(TASK_SKIP_VIDEO) || task.equals(TASK_GET_SAME_VIDEO)) {
            if (result.isSuccess()) {
                EmbedGigsResponse gigsResponse = (EmbedGigsResponse) result.getResult();
                // If the reply's gid already plays in another page and differs from this page's
                // current video, a refetch starts and this reply is dropped. Otherwise the reply
                // becomes the current video and its gid is recorded with the host.
                if (gigsResponse != null && gigsResponse.gid != null && getActivity() != null) {
                    if (getActivity() != null && ((EmbedDoubleVideoActivity) getActivity()).isVideoIdExist(gigsResponse.gid)
                            && !gigsResponse.gid.equals(mCustomPlayerUIController.getPlayingVideoId())) {
                        mWorker.executeTask(TASK_GET_SAME_VIDEO, null, this);
                        return;
                    } else {
                        mVideoGigsResponse = gigsResponse;
                        ((EmbedDoubleVideoActivity) getActivity()).addPlayingGid(gigsResponse.gid);
                    }
                }

                // Replies without a gid also reach this point; they go to the controller without
                // being recorded with the host.
                mCustomPlayerUIController.verifiedYtVideo(gigsResponse);
                Intent intent = new Intent("gigs_force_refresh_receiver");
                if (getContext() != null) {
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
                return;
            }
            videoNotAvailable();
        } else {
            videoNotAvailable();
        }
    }

    /**
     * Needs an initialized player, because the controller is null before onInitSuccess.
     */
    public String getCurrentPlayingVideoId() {
        return mCustomPlayerUIController.getPlayingVideoId();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            getView().clearFocus();
        }
        if (mCustomPlayerUIController != null) {
            mCustomPlayerUIController.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCustomPlayerUIController != null) {
            mCustomPlayerUIController.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCustomPlayerUIController != null) {
            mCustomPlayerUIController.onPause();
        }
    }

    /**
     * Mute, volume control and reload are passed to the controller and ignored until the player
     * has initialized.
     */
    public void setMute(boolean mute) {
        if (mCustomPlayerUIController != null) {
            mCustomPlayerUIController.setMute(mute);
        }
    }

    public void setVolumeControl(boolean enabled) {
        if (mCustomPlayerUIController != null) {
            mCustomPlayerUIController.setVolumeControl(enabled);
        }
    }

    public void reload() {
        if (mCustomPlayerUIController != null) {
            mCustomPlayerUIController.reload();
        }
    }

    public void setListener(EmbedVideoInterface listener) {
        mListener = listener;
    }

    @Override
    public void onInitSuccess(VideoPlayer youTubePlayer) {
        if (mCustomPlayerUIController == null) {
            // Unlike the activity's controller, this one receives the page number. Police mode and
            // the interval come from the stored notice, with false and 0 when there is none.
            mCustomPlayerUIController = new CustomVideoUIController(
                    getActivity(), this, mPage, mCustomPlayerUI, youTubePlayer, mYouTubePlayerView,
                    mNoticeResponse != null ? mNoticeResponse.passive_video_interval * 1000 : 0, mNoticeResponse != null && mNoticeResponse.is_police);
            youTubePlayer.addListener(mCustomPlayerUIController);
            // Shows the video from the arguments right away; this is null when no response was
            // supplied.
            mCustomPlayerUIController.initializeYtVideoInfo(mVideoGigsResponse);
        }
    }

    @Override
    public void skipVideo(String tid) {
        if (mNoticeResponse == null || mNoticeResponse.is_police) {
            videoNotAvailable();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        mWorker.executeTask(TASK_SKIP_VIDEO, bundle, this);
    }

    @Override
    public void videoReachEndpoint(String tid, int ts) {
        // Police mode or a missing notice ends playback for this page instead of verifying the
        // video.
        if (mNoticeResponse == null || mNoticeResponse.is_police) {
            videoNotAvailable();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        bundle.putInt("ts", ts);
        mWorker.executeTask(TASK_VERIFY_VIDEO, bundle, this);
    }

    @Override
    public void youtubePlayableError(String tid, String sid) {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        bundle.putString("sid", sid);
        mWorker.executeTask(TASK_REPORT_VIDEO, bundle, this);
    }

    @Override
    public void videoNotAvailable() {
        // Failures are not shown here but passed to the listener with the page number. With no
        // listener, or while the host is finishing, they are dropped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mListener != null) {
                mListener.videoNotAvailable(mPage);
            }
        }
    }

    @Override
    public void forceStopVideo() {
        // Stopping a page finishes the whole host activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void enablePictureInPicture() {
    }

    /**
     * Implemented by the host so it learns which page could not get a video.
     */
    public interface EmbedVideoInterface {
        void videoNotAvailable(int page);
    }
}

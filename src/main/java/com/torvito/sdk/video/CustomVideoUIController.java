package com.torvito.sdk.video;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.andexert.library.RippleView;
import com.torvito.sdk.video.backend.NoticeApi;
import com.torvito.sdk.video.backend.model.EmbedGigsResponse;
import com.torvito.sdk.video.backend.model.NoticeResponse;
import com.torvito.sdk.video.core.Logger;
import com.torvito.sdk.video.player.PlayerConstants;
import com.torvito.sdk.video.player.VideoPlayer;
import com.torvito.sdk.video.player.VideoPlayerView;
import com.torvito.sdk.video.player.listeners.AbstractVideoPlayerListener;
import com.torvito.sdk.video.utils.ResourcesUtil;
import com.torvito.sdk.video.utils.SharedPreferencesUtil;
import com.torvito.sdk.video.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class CustomVideoUIController extends AbstractVideoPlayerListener
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Preference key that, when true, suppresses the skip confirmation dialog; it is written from
     * the dialog's checkbox when the user confirms.
     */
    private static final String SKIP_DIALOG_VISIBILITY = "skip_dialog_visiblity";
    /**
     * Preference key for the auto-skip toggle; when it is true, verifiedYtVideo moves straight on
     * to the next response without waiting for a tap.
     */
    public static final String YT_IS_AUTO_SKIP = "yt_is_auto_skip";
    /**
     * Code strings returned by parsePlayerError and passed to Listener.youtubePlayableError.
     */
    private static final String ERROR_INVALID_PARAMETER_IN_REQUEST = "2";
    private static final String ERROR_HTML_5_PLAYER = "5";
    private static final String ERROR_VIDEO_NOT_FOUND = "100";
    private static final String ERROR_VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER1 = "101";
    private static final String ERROR_VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER2 = "150";
    private static final String ERROR_VIDEO_LIVE_OFFLINE = "102";
    /**
     * Tick period in milliseconds between CountDownRunnable runs, so one tick counts as one
     * watched second.
     */
    private final int countdownInterval = 1000;
    private VideoPlayerView mPlayerView;
    /**
     * Delay in milliseconds before ViewDelayRunnable or DelayRunnable runs. It starts at 0, so the
     * first video loads at once, and is set to mDelayInterval after each load; onError and reload
     * put it back to 0.
     */
    private int mDefaultInterval = 0;
    /**
     * Default delay of 10 s, replaced only by a positive delay passed to the constructor.
     */
    private int mDelayInterval = 10 * 1000;
    /**
     * gid of the current response, passed to the Listener callbacks and to the double-video
     * activity.
     */
    private String mIdVideoPlaying;
    private View mAutoSkipContainer;
    private Button mStopButton;
    private RippleView mOpenContainer;
    private Button mOpenButton;
    private SwitchCompat mAutoSkipToggle;
    private RippleView mSkipContainer;
    private Button mSkipButton;
    private RoundCornerProgressBar mSkipProgress;
    private ProgressBar mSkipLoading;
    private View mSkipCoinContainer;
    private View mSkipRevealView;
    private Activity mActivity;
    private Listener mListener;
    private TextView mSkipCoin;
    private Handler mHandler;
    /**
     * Seconds to watch before the skip unlocks; also used as the progress bar's maximum.
     */
    private int mMinWatchTime;
    /**
     * ts value of the current response, handed back unchanged in videoReachEndpoint.
     */
    private int mTimestamp;
    private EmbedGigsResponse mResponse;
    /**
     * Next response received through verifiedYtVideo; it is loaded on skip, on ENDED or at once
     * when auto-skip is on.
     */
    private EmbedGigsResponse mNextYtInfo;
    /**
     * Seconds counted by CountDownRunnable rather than read from the player; DelayRunnable also
     * uses it as the load position.
     */
    private float mCurrentSeconds;
    /**
     * True while the endpoint has not yet been reported for the current watch round; cleared after
     * videoReachEndpoint fires so the report happens once per round.
     */
    private boolean mFirstTime;
    /**
     * Set when a video has been loaded, paused or restarted for a new round, so that only the next
     * PLAYING state starts or resumes the countdown.
     */
    private boolean mIsInitialize;
    /**
     * Page index passed to the double-video activity's per-page mute and unmute methods.
     */
    private int mPage;
    private boolean mIsMute;
    private VideoPlayer youTubePlayerCallback;
    private ViewDelayRunnable mViewDelayRunnable;
    private DelayRunnable mDelayRunnable;
    private CountDownRunnable mCountDownRunnable;
    private String mVideoType;
    private String mVideoUrl;
    private boolean mIsPolice;
    /**
     * Seconds to wait for playback before ErrorCountDownRunnable reports an UNKNOWN error; 0
     * disables the wait.
     */
    private int mErrorReportMaxTime;
    private String mVideoUniqueId;
    private SharedPreferencesUtil mPref;
    /**
     * Coins added across verified videos. initializeYtVideoInfo resets it, while reload keeps it.
     */
    private double mTotalCoinEarned;
    /**
     * True once a fresh CountDownRunnable has been started; while set, initializeYtVideoInfo
     * refuses to replace the video.
     */
    private boolean mPlayerIsPlaying;
    private boolean mIsYtEnded;
    private View mPanel;
    private boolean mIsOnPause;
    /**
     * True until the first onReady after initializeYtVideoInfo, so that this first onReady keeps
     * the current delay instead of forcing 0.
     */
    private boolean mFirstOnReady;
    private ErrorCountDownRunnable mErrorCountdown;
    private boolean mIsVideoError;
    private TextView mLiveStatus;
    private View mLiveIndicator;
    private ImageButton mVolume;
    private RippleView mVolumeContainer;
    /**
     * Number of countdown ticks so far; initSkipAdCountDown uses it to decide whether to offer
     * skipping without a reward.
     */
    private int mTotalTimeWatched;
    private Picasso mPicasso;
    private String mCoinImageUrl;
    private ImageView mSkipCoinImage;
    private String mVirtualCoin;
    /**
     * Whether the response carried video_html; it gates the error countdown and the resume of
     * ticking in onResume.
     */
    private boolean mIsVideoHtmlExist;
    /**
     * Lets the initial mute setup run only once per video.
     */
    private boolean mIsVideoStart = true;
    private View mLoadingBar;
    private ImageButton mPipButton;
    private RippleView mPipContainer;
    /**
     * Picture-in-picture state; while set, the skip UI is drawn smaller and several buttons stay
     * hidden.
     */
    private boolean mIsPipMode;

    public String getPlayingVideoId() {
        return mIdVideoPlaying;
    }

    /**
     * Callbacks through which the controller reports skips, stops, the watch endpoint, errors and
     * picture-in-picture requests to its host.
     */
    public interface Listener {
        void skipVideo(String videoId);

        void forceStopVideo();

        void videoReachEndpoint(String videoId, int timestamp);

        void videoNotAvailable();

        void youtubePlayableError(String code, String error);

        void enablePictureInPicture();
    }

    /**
     * Same as the page-aware constructor with page 0.
     */
    public CustomVideoUIController(Activity activity, Listener listener, View view, VideoPlayer player, VideoPlayerView playerView, int delayInterval, boolean isPolice) {
        init(activity, listener, 0, view, player, playerView, delayInterval, isPolice);
    }

    public CustomVideoUIController(Activity activity, Listener listener, int page, View view, VideoPlayer player, VideoPlayerView playerView, int delayInterval, boolean isPolice) {
        init(activity, listener, page, view, player, playerView, delayInterval, isPolice);
    }

    /**
     * mIsPolice is assigned before initViews because initViews reads it to hide the skip
     * container; the Handler is bound to the main looper so all runnables run on the UI thread.
     */
    private void init(Activity activity, Listener listener, int page, View view, VideoPlayer player, VideoPlayerView playerView, int delay, boolean isPolice) {
        mActivity = activity;
        mListener = listener;
        mPicasso = new Picasso.Builder(mActivity.getApplicationContext()).build();
        // The coin image URL and the vc label come from the cached notice response; if none exists
        // both stay null, and redrawsCountdownBar then hides the coin image.
        NoticeResponse noticeResponse = NoticeApi.getNoticeResponse(mActivity.getApplicationContext());
        if (noticeResponse != null) {
            mCoinImageUrl = noticeResponse.coin;
            mVirtualCoin = noticeResponse.vc;
        }
        ResourcesUtil.init(mActivity);
        youTubePlayerCallback = player;
        // A delay of zero or less keeps the 10 s default.
        if (delay > 0) {
            mDelayInterval = delay;
        }

        mIsPolice = isPolice;
        initViews(view);
        mPref = new SharedPreferencesUtil(activity);
        mPlayerView = playerView;
        mHandler = new Handler(Looper.getMainLooper());
        mPage = page;
    }

    /**
     * Binds the overlay views. Taps on the skip, open, volume and picture-in-picture buttons reach
     * onClick only after their RippleView's ripple completes, not through click listeners. onPause
     * removes these same ripple listeners and onResume attaches them again, and onResume is also
     * the only place the stop button gets its click listener.
     */
    private void initViews(View view) {
        mPanel = view.findViewById(R.id.panel);
        mLoadingBar = view.findViewById(R.id.progress_bar);
        mAutoSkipContainer = view.findViewById(R.id.yt_auto_skip_container);
        mAutoSkipToggle = view.findViewById(R.id.yt_auto_skip);
        mStopButton = view.findViewById(R.id.stop_button);
        mAutoSkipToggle.setOnCheckedChangeListener(this);
        mLiveIndicator = view.findViewById(R.id.live_container);
        mLiveStatus = view.findViewById(R.id.live_status);
        mOpenButton = view.findViewById(R.id.open_button);
        mOpenContainer = view.findViewById(R.id.open_container);
        mSkipButton = view.findViewById(R.id.skip_button);
        mSkipContainer = view.findViewById(R.id.skip_container);
        mVolume = view.findViewById(R.id.volume_button);
        mVolumeContainer = view.findViewById(R.id.volume_container);
        mPipButton = view.findViewById(R.id.pip_button);
        mPipContainer = view.findViewById(R.id.pip_container);
        mSkipCoinImage = view.findViewById(R.id.skip_coin_image);
        mSkipCoin = view.findViewById(R.id.skip_coin);
        mSkipProgress = view.findViewById(R.id.skip_progress);
        mSkipLoading = view.findViewById(R.id.skip_loading);
        mSkipCoinContainer = view.findViewById(R.id.skip_coin_container);
        mSkipRevealView = view.findViewById(R.id.skip_reveal_view);
        if (mIsPolice) {
            mSkipContainer.setVisibility(View.GONE);
        }

        mSkipContainer.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(final RippleView mSkipContainer) {
                if (mSkipButton != null) {
                    onClick(mSkipButton);
                }
            }
        });

        mOpenContainer.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(final RippleView mOpenContainer) {
                if (mOpenButton != null) {
                    onClick(mOpenButton);
                }
            }
        });

        mVolumeContainer.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(final RippleView mVolumeContainer) {
                if (mVolume != null) {
                    onClick(mVolume);
                }
            }
        });

        mPipContainer.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(final RippleView mPipContainer) {
                if (mPipButton != null) {
                    onClick(mPipButton);
                }
            }
        });
    }

    /**
     * Tells the double-video activity about mIdVideoPlaying before the new response is applied, so
     * the gid it receives is still that of the previous video.
     */
    public void initYtVideoInfo(EmbedGigsResponse response) {
        if (mActivity instanceof EmbedDoubleVideoActivity) {
            ((EmbedDoubleVideoActivity) mActivity).updateCurrentPlayingGid(mIdVideoPlaying);
        }
        initializeYtVideoInfo(response);
    }

    /**
     * Returns at once while a countdown is active, so callers that move to another video (skip,
     * verifiedYtVideo, ENDED, reload) clear mPlayerIsPlaying first. The current video is paused
     * and the player view refreshed before any new state is set.
     */
    public void initializeYtVideoInfo(EmbedGigsResponse response) {
        if (mPlayerIsPlaying) return;
        youTubePlayerCallback.pause();
        mPlayerView.refreshPlayer();
        mPanel.setBackgroundColor(ResourcesUtil.getColor(R.color.black));
        initUI();
        // A failed response or one without video_info resets the UI and informs the host; the
        // fields of the previous video are left as they were.
        if (!response.success || response.video_info == null) {
            mListener.videoNotAvailable();
            return;
        }
        mCurrentSeconds = 0;
        mResponse = response;
        // A clickable, focusable panel takes the touches when the response disables touch; with
        // isPolice set it never does.
        mPanel.setClickable(!response.enable_touch && !mIsPolice);
        mPanel.setFocusable(!response.enable_touch && !mIsPolice);
        // Dropping the runnable makes the next PLAYING create a fresh one, which is also what sets
        // mPlayerIsPlaying.
        mCountDownRunnable = null;
        // Marks the next onReady as the first one for this video, so onReady keeps
        // mDefaultInterval.
        mFirstOnReady = true;
        mIsVideoStart = true;
        mNextYtInfo = null;
        mIsVideoError = false;
        mMinWatchTime = response.video_info.min_watch_time;
        mVideoUrl = response.video_info.ourl;
        mVideoType = response.video_type;
        mVideoUniqueId = response.video_info.id;
        mIdVideoPlaying = response.gid;
        mTimestamp = response.ts;
        mErrorReportMaxTime = response.video_info.max_error_time;
        mIsVideoHtmlExist = response.video_html != null && !response.video_html.isEmpty();
        mSkipRevealView.setVisibility(View.GONE);
        mTotalCoinEarned = 0;
        mTotalTimeWatched = 0;
        // Called after mTotalCoinEarned is zeroed, so the coin label shows 0 in the response's
        // coin_dp format.
        redrawsCountdownBar();
        mSkipProgress.setProgress(0);
        mSkipProgress.setMax(response.video_info.min_watch_time);
        mSkipProgress.setProgressColor(ResourcesUtil.getColor(R.color.primary));

        // With HTML the player starts at once. Otherwise the HTML players on other pages are muted
        // and initialization waits mDefaultInterval (0 for the first video, mDelayInterval later).
        if (response.video_html != null && !response.video_html.isEmpty()) {
            mPlayerView.initPlayer(response.video_info.url, response.video_html);
        } else {
            if (mActivity instanceof EmbedDoubleVideoActivity) {
                ((EmbedDoubleVideoActivity) mActivity).muteAllHtmlEmbedPlayer(mPage);
            }
            mViewDelayRunnable = new ViewDelayRunnable(response);
            mHandler.postDelayed(mViewDelayRunnable, mDefaultInterval);
        }
    }

    /**
     * Dispatches on the view id; reached through the ripple listeners and the stop button's click
     * listener.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The double-video activity keeps a once-only skip flag, so a second skip tap is ignored.
        // The current video is then stopped, and the stored next response, if any, is loaded.
        if (id == R.id.skip_button) {
            if (mActivity != null && mActivity instanceof EmbedDoubleVideoActivity) {
                if (((EmbedDoubleVideoActivity) mActivity).isClickedSkipButton()) return;
                ((EmbedDoubleVideoActivity) mActivity).setIsSkipClicked();
            }
            mPlayerIsPlaying = false;
            skipEmbedVideo();
            if (mNextYtInfo != null) {
                initYtVideoInfo(mNextYtInfo);
            }
        } else if (id == R.id.stop_button) {
            mListener.forceStopVideo();
        } else if (id == R.id.open_button) {
            // The open button has two roles told apart by its label. The "skip video now" text set
            // by initSkipAdCountDown opens the skip dialog, and any other label, such as the
            // "Watch on" text from initSkipAd, opens mVideoUrl in a browser.
            if (view instanceof Button) {
                if (((Button) view).getText().equals(ResourcesUtil.getString(R.string.skip_video_now))) {
                    openSkipDialog();
                } else {
                    Utils.openBrowser(mActivity, mVideoUrl);
                }
            }
        } else if (id == R.id.volume_button) {
            setMute();
        } else if (id == R.id.pip_button) {
            // If the picture-in-picture app-op is allowed, the host enters picture-in-picture and
            // the button hides; otherwise the system picture-in-picture settings for this app are
            // opened.
            if (isSupportPip()) {
                if (enabledPictureInPicture()) {
                    mListener.enablePictureInPicture();
                    mPipButton.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                            Uri.parse("package:" + Utils.getAppId(mActivity.getApplicationContext())));
                    mActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * view video ok. skip can be click
     */
    public void verifiedYtVideo(EmbedGigsResponse nextResponse) {
        // The coins of the current response are added only here, once per verification;
        // nextResponse may be null, which leaves the skip control showing only the coin total.
        if (mResponse != null) {
            mTotalCoinEarned += mResponse.coins_converted;
        }
        mNextYtInfo = nextResponse;
        initSkipAd();

        // Continuous case: when the current response is continuous and the next one succeeds
        // without video_info, the same video keeps playing and a new watch round begins. The
        // counter and bar are reset and a synthetic PLAYING state restarts the countdown. After a
        // video error this path is skipped.
        if (!mIsVideoError && mResponse != null && mResponse.continuous && nextResponse != null &&
                nextResponse.success && nextResponse.video_info == null) {
            measureSkipContainerWidth();
            mFirstTime = true;
            mCurrentSeconds = 0;
            mSkipRevealView.setVisibility(View.GONE);
            mSkipLoading.setVisibility(View.VISIBLE);
            mSkipProgress.setProgress(0);
            mIsInitialize = true;
            mCountDownRunnable = null;
            onStateChange(PlayerConstants.PlayerState.PLAYING);
            return;
        }

        // Otherwise, the next response is loaded at once if auto-skip is on or playback already
        // ended; if not, the user has to tap skip.
        if (nextResponse != null && mResponse != null) {
            if (mPref.getBooleanValue(YT_IS_AUTO_SKIP, false) || mIsYtEnded) {
                mPlayerIsPlaying = false;
                initYtVideoInfo(nextResponse);
            }
        }
    }

    /**
     * Measures with unspecified specs (0 is MeasureSpec.UNSPECIFIED). After the next layout pass
     * it copies the coin container's measured width to the progress bar and the reveal view, so
     * all three span the same area. The listener removes itself, so it runs once per call.
     */
    private void measureSkipContainerWidth() {
        mSkipCoinContainer.measure(0, 0);
        mSkipCoin.measure(0, 0);
        mSkipCoinContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSkipCoinContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSkipProgress.getLayoutParams().width = mSkipCoinContainer.getMeasuredWidth();
                mSkipRevealView.getLayoutParams().width = mSkipCoinContainer.getMeasuredWidth();
                mSkipRevealView.measure(0, 0);
            }
        });
    }

    /**
     * Called once per tick with the rounded counted seconds; it returns true to keep ticking. Each
     * call adds one tick to mTotalTimeWatched, whichever branch runs.
     */
    private boolean onCurrentSecond(int currentSecond) {
        int second = Math.round(currentSecond);
        mTotalTimeWatched += 1;
        //reach endpoint
        if (((second == mMinWatchTime) || (second == 0)) && mFirstTime) {
            mFirstTime = false;
            mListener.videoReachEndpoint(mIdVideoPlaying, mTimestamp);
            mSkipButton.setVisibility(View.GONE);
            mSkipLoading.setVisibility(View.VISIBLE);
            return false;
        }

        //disable + update count down
        if (mFirstTime && (second < mMinWatchTime)) {
            if (!mIsPolice) {
                mSkipContainer.setVisibility(View.VISIBLE);
                mSkipContainer.setEnabled(false);
                mSkipButton.setVisibility(View.VISIBLE);
                mSkipLoading.setVisibility(View.GONE);
            }
            int leftSecond = mMinWatchTime - second;
            String countDown;
            int leftMinuteCount = (leftSecond % 3600) / 60;
            int leftSecondCount = leftSecond % 60;
            if (leftMinuteCount > 0) {
                countDown = String.format(Locale.US, "%02d:%02d", leftMinuteCount, leftSecondCount);
            } else {
                countDown = String.format(Locale.US, "%ds", leftSecondCount);
            }
            initSkipAdCountDown(String.format(ResourcesUtil.getString(R.string.yt_skip_video_count_down), countDown));

            return true;
        }
        return false;
    }

    /**
     * Cancels the tracked runnables, then schedules DelayRunnable to load the video. The first
     * onReady after initializeYtVideoInfo uses the current delay, and any later onReady forces a
     * positive delay to 0 so reloads are immediate. Afterwards the delay goes back to
     * mDelayInterval for the next load.
     */
    @Override
    public void onReady() {
        removeRunnableHandler();
        if (mDefaultInterval > 0 && !mFirstOnReady) {
            mDefaultInterval = 0;
        }
        // Loads by video_info.id, not by the gid kept in mIdVideoPlaying.
        mDelayRunnable = new DelayRunnable(mVideoUniqueId);
        mHandler.postDelayed(mDelayRunnable, mDefaultInterval);
        mDefaultInterval = mDelayInterval;
        mFirstOnReady = false;
    }

    /**
     * Stores the auto-skip choice so that initUI and verifiedYtVideo read it from preferences.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        if (compoundButton.getId() == R.id.yt_auto_skip) {
            mAutoSkipToggle.setChecked(isCheck);
            mPref.putBooleanValue(YT_IS_AUTO_SKIP, isCheck);
        }
    }

    @Override
    public void onStateChange(PlayerConstants.PlayerState state) {
        if (state == PlayerConstants.PlayerState.PLAYING) {
            Logger.e("PLAYING:" + mPage);
            stopErrorReportCountDown();
            mIsOnPause = false;
            // The countdown is started or resumed only on the first PLAYING after a load, pause or
            // new round, so repeated PLAYING events do not add extra ticking loops. A new runnable
            // marks the video as playing, while after a pause the existing runnable is posted
            // again.
            if (mIsInitialize) {
                mIsInitialize = false;
                mPanel.setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
                setMute(mIsMute);
                if (mCountDownRunnable == null) {
                    mCountDownRunnable = new CountDownRunnable();
                    mPlayerIsPlaying = true;
                    mHandler.postDelayed(mCountDownRunnable, 0);
                } else {
                    mHandler.postDelayed(mCountDownRunnable, 0);
                }
            }

        } else if (state == PlayerConstants.PlayerState.BUFFERING
                || state == PlayerConstants.PlayerState.VIDEO_CUED) {
            Logger.e("BUFFERING:" + mPage);
            mPanel.setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
            setMute(mIsMute);
        } else if (state == PlayerConstants.PlayerState.ENDED) {
            Logger.e("ENDED:" + mPage);
            mPlayerIsPlaying = false;
            // The end of a live video is treated as an offline error; any other video moves to the
            // stored next response. mIsYtEnded is set afterwards so a later verifiedYtVideo moves
            // on at once; the delayed showUiVideo of the next video clears it again.
            if (mVideoType.contains("youtube_live")) {
                onError(PlayerConstants.PlayerError.ERROR_VIDEO_LIVE_OFFLINE);
            } else if (mNextYtInfo != null) {
                initYtVideoInfo(mNextYtInfo);
            }
            mIsYtEnded = true;
        } else if (state == PlayerConstants.PlayerState.PAUSED) {
            // mIsOnPause stops CountDownRunnable at its next run, and mIsInitialize lets the next
            // PLAYING resume it.
            Logger.e("PAUSED:" + mPage);
            mIsOnPause = true;
            mIsInitialize = true;
            mFirstTime = true;
        } else if (state == PlayerConstants.PlayerState.OFFLINE) {
            // An offline state is reported as a live-offline error, and the countdown is not
            // resumed on a later PLAYING.
            mIsInitialize = false;
            onError(PlayerConstants.PlayerError.ERROR_VIDEO_LIVE_OFFLINE);
        } else if (state == PlayerConstants.PlayerState.VIDEOSTART) {
            // For a "mixer" type, the first start applies the initial mute setup; every other
            // start reapplies the stored mute state.
            if (mIsVideoStart && mVideoType.contains("mixer")) {
                setInitialMute();
                mIsVideoStart = false;
            } else {
                setMute(mIsMute);
            }
        }
    }

    /**
     * Stops and clears the current video through skipEmbedVideo and sets the next load to run
     * without delay. Without isPolice the mapped code is reported and the loading UI is shown
     * again; with isPolice the host is only told the video is not available.
     */
    @Override
    public void onError(PlayerConstants.PlayerError error) {
        super.onError(error);
        skipEmbedVideo();
        mDefaultInterval = 0;
        mPanel.setBackgroundColor(ResourcesUtil.getColor(R.color.black));
        if (!mIsPolice) {
            mIsVideoError = true;
            mListener.youtubePlayableError(mIdVideoPlaying, parsePlayerError(error));
            initUI();
        } else {
            mListener.videoNotAvailable();
        }
    }

    /**
     * Player progress is ignored here; watched time comes only from CountDownRunnable.
     */
    @Override
    public void onCurrentSecond(float currentSecond) {
    }

    /**
     * While the activity is in picture-in-picture mode nothing is paused, so playback goes on in
     * the small window. Otherwise the listeners are detached, so taps during the pause do nothing,
     * and the player is paused.
     */
    public void onPause() {
        if (mActivity == null || Build.VERSION.SDK_INT > Build.VERSION_CODES.N && mActivity.isInPictureInPictureMode()) {
            return;
        }
        Logger.e("onPause:");
        if (mStopButton != null) {
            mStopButton.setOnClickListener(null);
        }
        mSkipContainer.setOnRippleCompleteListener(null);
        mOpenContainer.setOnRippleCompleteListener(null);
        mVolumeContainer.setOnRippleCompleteListener(null);
        mPipContainer.setOnRippleCompleteListener(null);
        if (youTubePlayerCallback != null) {
            youTubePlayerCallback.pause();
        }
        stopErrorReportCountDown();
    }

    /**
     * Arms the error countdown if nothing is playing yet and the video has not ended. A playing
     * live video is rebuilt through reload rather than resumed, and DelayRunnable then loads it
     * from position 0.
     */
    public void onResume() {
        if (!mIsYtEnded && !mPlayerIsPlaying) {
            createErrorReportCountdown();
        }
        if (mPlayerIsPlaying && youTubePlayerCallback != null) {
            if (mVideoType.contains("youtube_live")) {
                reload();
            } else {
                youTubePlayerCallback.play();
            }
        }
        // For non-HTML videos paused by onPause or the player, ticking restarts after 1 s;
        // mIsOnPause is cleared next, so that run is not stopped.
        if (!mIsVideoHtmlExist && mIsOnPause) {
            if (mHandler != null && mCountDownRunnable != null) {
                mHandler.postDelayed(mCountDownRunnable, 1000);
            }
        }
        mIsOnPause = false;
        if (mStopButton != null) {
            mStopButton.setOnClickListener(this);
        }
        // Attaches the same ripple listeners as initViews again, replacing the nulls set in
        // onPause.
        mSkipContainer.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(final RippleView mSkipContainer) {
                if (mSkipButton != null) {
                    onClick(mSkipButton);
                }
            }
        });
        mOpenContainer.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(final RippleView mOpenContainer) {
                if (mOpenButton != null) {
                    onClick(mOpenButton);
                }
            }
        });
        mVolumeContainer.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(final RippleView mVolumeContainer) {
                if (mVolume != null) {
                    onClick(mVolume);
                }
            }
        });

        mPipContainer.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(final RippleView mPipContainer) {
                if (mPipButton != null) {
                    onClick(mPipButton);
                }
            }
        });
    }

    /**
     * Stores the state so that PLAYING, BUFFERING and VIDEOSTART can apply it again; the volume
     * icon is shown and updated only inside the double-video activity.
     */
    public void setMute(boolean isMute) {
        mIsMute = isMute;
        youTubePlayerCallback.setMute(isMute);
        if (mVolume != null && mActivity instanceof EmbedDoubleVideoActivity) {
            mVolume.setVisibility(View.VISIBLE);
            int resId = isMute ? R.drawable.volume_mute : R.drawable.volume_up;
            mVolume.setImageDrawable(ResourcesUtil.getDrawable(resId));
        }
    }

    /**
     * The volume button passes this page's index to the double-video activity; in any other
     * activity it does nothing.
     */
    private void setMute() {
        if (mActivity instanceof EmbedDoubleVideoActivity) {
            ((EmbedDoubleVideoActivity) mActivity).unmuteVideoPlayer(mPage);
        }
    }

    /**
     * Asks for confirmation that skipping earns no reward, unless the user earlier confirmed with
     * the checkbox ticked. The checkbox state is saved only on the positive button, and cancel
     * leaves both the preference and the video unchanged.
     */
    private void openSkipDialog() {
        if (!mPref.getBooleanValue(SKIP_DIALOG_VISIBILITY, false)) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.checkbox, null);
            final CheckBox checkbox = view.findViewById(R.id.skip);
            new AlertDialog.Builder(new ContextThemeWrapper(mActivity, R.style.AlertDialog))
                    .setCancelable(false)
                    .setView(view)
                    .setTitle(ResourcesUtil.getString(R.string.skip_video_now))
                    .setMessage(ResourcesUtil.getString(R.string.skip_video_no_reward_desc))
                    .setPositiveButton(R.string.skip, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mPref.putBooleanValue(SKIP_DIALOG_VISIBILITY, checkbox.isChecked());
                            mListener.skipVideo(mIdVideoPlaying);
                            skipEmbedVideo();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create()
                    .show();
        } else {
            mListener.skipVideo(mIdVideoPlaying);
            skipEmbedVideo();
        }
    }

    /**
     * Stops the current video for skip, dialog skip and onError. Marking it ended and paused stops
     * CountDownRunnable, and refreshUI removes every pending callback and shows the loading UI. In
     * the double-video activity, a non-HTML video also shows the volume control and tells the
     * activity the view is no longer playing.
     */
    private void skipEmbedVideo() {
        if (mActivity instanceof EmbedDoubleVideoActivity) {
            ((EmbedDoubleVideoActivity) mActivity).unmuteSkipVideoPlayer(mPage);
            if (!mIsVideoHtmlExist) {
                setVolumeControl(true);
                ((EmbedDoubleVideoActivity) mActivity).setViewPlaying(false);
            }
        }
        youTubePlayerCallback.pause();
        mIsYtEnded = true;
        mIsOnPause = true;
        mPlayerView.refreshPlayer();
        removeRunnableHandler();
        refreshUI();
    }

    /**
     * Shows the loading state with the saved auto-skip value. In picture-in-picture mode only the
     * open, volume and picture-in-picture buttons are hidden.
     */
    private void initUI() {
        if (!mIsPipMode) {
            mLoadingBar.setVisibility(View.VISIBLE);
            mAutoSkipContainer.setVisibility(View.VISIBLE);
            mStopButton.setVisibility(View.VISIBLE);
            mAutoSkipToggle.setChecked(mPref.getBooleanValue(YT_IS_AUTO_SKIP, false));
            if (!mIsPolice) {
                mSkipContainer.setVisibility(View.GONE);
                mSkipProgress.setProgressColor(ResourcesUtil.getColor(R.color.primary));
            }
        }
        mOpenButton.setVisibility(View.GONE);
        mVolume.setVisibility(View.GONE);
        mPipButton.setVisibility(View.GONE);
    }

    /**
     * Enables and shows, or disables and hides, the volume container together.
     */
    public void setVolumeControl(boolean isVisible) {
        mVolumeContainer.setEnabled(isVisible);
        mVolumeContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only for HTML videos with a positive max_error_time, and it replaces any pending countdown.
     * For example, with 15 it posts after 15000 ms and reports an UNKNOWN error unless a PLAYING
     * state cancels it first.
     */
    private void createErrorReportCountdown() {
        if (mErrorReportMaxTime > 0 && mIsVideoHtmlExist) {
            if (mErrorCountdown != null) {
                mHandler.removeCallbacks(mErrorCountdown);
            }
            mErrorCountdown = new ErrorCountDownRunnable();
            mHandler.postDelayed(mErrorCountdown, mErrorReportMaxTime * 1000);
        }
    }

    private void stopErrorReportCountDown() {
        if (mErrorCountdown != null) {
            mHandler.removeCallbacks(mErrorCountdown);
            mErrorCountdown = null;
        }
    }

    /**
     * Enables the skip control when the next response is usable, meaning it succeeded with
     * video_info or failed without video_info. A success without video_info, the continuous case,
     * only redraws the coin total. In picture-in-picture mode the icon is 16 dp instead of 28 dp
     * and the container 40 dp instead of 60 dp, with the button text hidden.
     */
    private void initSkipAd() {
        removeLoadingUI();
        if (mNextYtInfo != null && (mNextYtInfo.success && mNextYtInfo.video_info != null ||
                !mNextYtInfo.success && mNextYtInfo.video_info == null)) {
            if (mSkipButton != null) {
                if (!mIsPipMode) {
                    mSkipButton.setVisibility(View.VISIBLE);
                    mSkipButton.setText(R.string.yt_skip_video);
                    int padding = Utils.dpToPx(8);
                    mSkipButton.setPadding(padding, padding, padding, padding);
                    mSkipContainer.setEnabled(true);
                    if (!mIsPolice) {
                        mSkipContainer.setVisibility(View.VISIBLE);
                    }
                }
                mSkipLoading.setVisibility(View.GONE);
                mSkipCoinImage.getLayoutParams().width = mIsPipMode ? Utils.dpToPx(16) : Utils.dpToPx(28);
                mSkipCoinImage.getLayoutParams().height = mIsPipMode ? Utils.dpToPx(16) : Utils.dpToPx(28);
                mSkipContainer.getLayoutParams().height = Utils.dpToPx(mIsPipMode ? 40 : 60);
                mSkipButton.setVisibility(mIsPipMode ? View.GONE : View.VISIBLE);
                redrawsCountdownBar();
                reveal();
            }

            // The label is "Watch on " plus the video type with "_live" removed, so "youtube_live"
            // gives "Watch on youtube"; any label other than the skip-now text sends onClick to
            // the browser.
            if (!mIsPipMode && mOpenButton != null && !mIsPolice) {
                if (mVideoUrl != null && mVideoType != null) {
                    mOpenButton.setEnabled(true);
                    mOpenButton.setText("Watch on " + mVideoType.replace("_live", ""));
                    mOpenButton.setVisibility(View.VISIBLE);
                } else {
                    mOpenButton.setEnabled(false);
                    mOpenButton.setVisibility(View.GONE);
                }
            }
        } else {
            redrawsCountdownBar();
        }
    }

    /**
     * Shows the disabled countdown state. Skipping without a reward is offered only when the
     * minimum watch time or the ticks watched exceed 300. For example, a minimum of 600 after 20
     * ticks shows the button, while a minimum of 120 after 20 ticks hides it.
     */
    private void initSkipAdCountDown(String countdownText) {
        removeLoadingUI();
        if (mSkipButton != null) {
            if (!mIsPipMode) {
                mSkipButton.setText(countdownText);
                mSkipButton.setTextSize(12);
                int padding = Utils.dpToPx(8);
                mSkipButton.setPadding(padding, padding, padding, padding);
                mSkipContainer.setEnabled(false);
            }
            mSkipCoinImage.getLayoutParams().width = mIsPipMode ? Utils.dpToPx(16) : Utils.dpToPx(28);
            mSkipCoinImage.getLayoutParams().height = mIsPipMode ? Utils.dpToPx(16) : Utils.dpToPx(28);
            mSkipContainer.getLayoutParams().height = Utils.dpToPx(mIsPipMode ? 40 : 60);
            mSkipButton.setVisibility(mIsPipMode ? View.GONE : View.VISIBLE);

            redrawsCountdownBar();
        }

        if (!mIsPipMode && mOpenButton != null && !mIsPolice) {
            if (mMinWatchTime <= 300 && mTotalTimeWatched <= 300) {
                mOpenButton.setEnabled(false);
                mOpenButton.setVisibility(View.GONE);
            } else {
                mOpenButton.setEnabled(true);
                mOpenButton.setText(R.string.skip_video_now);
                mOpenButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the coin image only for a non-empty URL, loaded through Picasso. The total is
     * formatted to coin_dp decimals, so coin_dp 2 with 1.5 gives "1.50", in the device's default
     * locale. Without an image the vc label is added after the number. It then measures again so
     * the bar and reveal view match the new width.
     */
    private void redrawsCountdownBar() {
        mSkipLoading.setVisibility(View.GONE);
        mSkipCoinImage.setVisibility(View.VISIBLE);
        mSkipCoinImage.setVisibility(mCoinImageUrl != null && !mCoinImageUrl.isEmpty() ? View.VISIBLE : View.GONE);

        if (mCoinImageUrl != null && !mCoinImageUrl.isEmpty() && mPicasso != null) {
            mPicasso.load(mCoinImageUrl).into(mSkipCoinImage);
        }

        String formattedCoin = mResponse != null ?
                String.format("%." + mResponse.coin_dp + "f", mTotalCoinEarned) : String.valueOf(mTotalCoinEarned);

        formattedCoin = mCoinImageUrl == null || mCoinImageUrl.isEmpty() ?
                String.format("%s %s", formattedCoin, mVirtualCoin) : formattedCoin;
        mSkipCoin.setText(formattedCoin);
        measureSkipContainerWidth();
    }

    /**
     * Hides the loading bar, the auto-skip row and the stop button once a video is shown or a skip
     * state is drawn.
     */
    private void removeLoadingUI() {
        mLoadingBar.setVisibility(View.GONE);
        mAutoSkipContainer.setVisibility(View.GONE);
        mStopButton.setVisibility(View.GONE);
    }

    /**
     * Maps a player error to the code sent to the host. Errors not listed, such as the UNKNOWN
     * error from ErrorCountDownRunnable, give "0".
     */
    private String parsePlayerError(PlayerConstants.PlayerError error) {
        if (error.equals(PlayerConstants.PlayerError.INVALID_PARAMETER_IN_REQUEST)) {
            return ERROR_INVALID_PARAMETER_IN_REQUEST;
        }

        if (error.equals(PlayerConstants.PlayerError.HTML_5_PLAYER)) {
            return ERROR_HTML_5_PLAYER;
        }

        if (error.equals(PlayerConstants.PlayerError.VIDEO_NOT_FOUND)) {
            return ERROR_VIDEO_NOT_FOUND;
        }

        if (error.equals(PlayerConstants.PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER)) {
            return ERROR_VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER1;
        }

        if (error.equals(PlayerConstants.PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER)) {
            return ERROR_VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER2;
        }

        if (error.equals(PlayerConstants.PlayerError.ERROR_VIDEO_LIVE_OFFLINE)) {
            return ERROR_VIDEO_LIVE_OFFLINE;
        }

        return "0";
    }

    /**
     * Rebuilds the current video but keeps its progress. It saves the counters and the next
     * response, clears mPlayerIsPlaying so initializeYtVideoInfo does not return early, forces an
     * immediate load, then restores the values that initialization zeroed. Restoring
     * mCurrentSeconds before DelayRunnable runs lets a non-live video resume from it. A current
     * response from an earlier initialization is required.
     */
    public void reload() {
        refreshUI();
        float currentSeconds = mCurrentSeconds;
        int totalTime = mTotalTimeWatched;
        double totalCoinEarned = mTotalCoinEarned;
        EmbedGigsResponse nextResponse = mNextYtInfo;
        mPlayerIsPlaying = false;
        mDefaultInterval = 0;
        initializeYtVideoInfo(mResponse);
        mTotalTimeWatched = totalTime;
        mCurrentSeconds = currentSeconds;
        mTotalCoinEarned = totalCoinEarned;
        mNextYtInfo = nextResponse;
    }

    /**
     * Removes every callback posted on mHandler, not only the tracked runnables, then shows the
     * loading UI on a black panel.
     */
    private void refreshUI() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        initUI();
        mPanel.setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.black));
    }

    /**
     * After shutdown mPicasso is null, so redrawsCountdownBar stops loading coin images.
     */
    public void onDestroy() {
        removeRunnableHandler();
        mAutoSkipToggle.setOnCheckedChangeListener(null);
        if (mPicasso != null) {
            mPicasso.shutdown();
            mPicasso = null;
        }
    }

    /**
     * Cancels the four tracked runnables but keeps their references, so onResume and PLAYING can
     * post mCountDownRunnable again.
     */
    private void removeRunnableHandler() {
        if (mHandler != null) {
            if (mViewDelayRunnable != null) mHandler.removeCallbacks(mViewDelayRunnable);
            if (mDelayRunnable != null) mHandler.removeCallbacks(mDelayRunnable);
            if (mErrorCountdown != null) mHandler.removeCallbacks(mErrorCountdown);
            if (mCountDownRunnable != null) mHandler.removeCallbacks(mCountDownRunnable);
        }
    }

    /**
     * In the double-video activity, this page's player is unmuted if the activity reports no
     * unmuted player; otherwise it starts muted. Other activities get no change.
     */
    private void setInitialMute() {
        if (mActivity instanceof EmbedDoubleVideoActivity) {
            if (!((EmbedDoubleVideoActivity) mActivity).isUnmuteVideoExist()) {
                ((EmbedDoubleVideoActivity) mActivity).unmuteVideoPlayer(mPage);
            } else {
                setMute(true);
            }
        }
    }

    /**
     * Starts a new watch round: the endpoint can be reported again, the video counts as not ended,
     * and the picture-in-picture button appears only where supported.
     */
    private void showUiVideo() {
        mFirstTime = true;
        mIsYtEnded = false;
        removeLoadingUI();
        mPipButton.setVisibility(isSupportPip() ? View.VISIBLE : View.GONE);
    }

    /**
     * Posted so it runs after the pending layout. The circular reveal grows from the top-left
     * corner to 1.2 times the larger layout dimension, enough to reach the far corner; a 200 by 60
     * layout gives a radius of 240.
     */
    private void reveal() {
        mSkipRevealView.setVisibility(View.VISIBLE);
        mSkipRevealView.post(new Runnable() {

            @Override
            public void run() {
                mSkipRevealView.forceLayout();
                mSkipRevealView.requestLayout();
                float maxRadius = 1.2f * Math.max(mSkipRevealView.getLayoutParams().width,
                        mSkipRevealView.getLayoutParams().height);
                Animator anim = ViewAnimationUtils.createCircularReveal(mSkipRevealView, 0, 0, 0, maxRadius);
                mSkipRevealView.setBackgroundColor(ResourcesUtil.getColor(R.color.green));
                anim.start();
            }
        });
    }

    /**
     * Runs initSkipAd again when a next response is known, so the skip UI is redrawn at the sizes
     * for the new mode.
     */
    public void setPipMode(boolean isPipMode) {
        this.mIsPipMode = isPipMode;
        mPipButton.setVisibility(mIsPipMode ? View.GONE : View.VISIBLE);
        if (mNextYtInfo != null) {
            initSkipAd();
        }
    }

    /**
     * Picture-in-picture is offered only on API 26 and above and only inside EmbedVideoActivity.
     */
    private boolean isSupportPip() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mActivity instanceof EmbedVideoActivity;
    }

    /**
     * Checks the picture-in-picture app-op for this process uid and the app id. Below API 26, or
     * without the AppOps service, it returns false.
     */
    private boolean enabledPictureInPicture() {
        boolean isAvailable = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) mActivity.getSystemService(Context.APP_OPS_SERVICE);

            if (appOps != null) {
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(), Utils.getAppId(mActivity.getApplicationContext()));
                isAvailable = mode == AppOpsManager.MODE_ALLOWED;
            }
        }
        return isAvailable;
    }

    /**
     * Each run stops if paused and removes every other pending callback on the Handler, including
     * a waiting error countdown. It adds a second when mMinWatchTime is positive and animates the
     * bar over 3 s from its current value. It then either posts itself again after
     * countdownInterval or, once the round is over and the next response has video_info, enables
     * skip. With a minimum of 30, the 30th run ends the loop.
     */
    class CountDownRunnable implements Runnable {
        @Override
        public void run() {
            if (mIsOnPause) return;
            mHandler.removeCallbacksAndMessages(null);
            if (mMinWatchTime > 0) {
                mCurrentSeconds++;
            }
            if (mSkipProgress != null) {
                ObjectAnimator animation = ObjectAnimator.ofFloat(mSkipProgress,
                        "progress", mSkipProgress.getProgress(), mCurrentSeconds);
                animation.setDuration(3000);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
            if (onCurrentSecond(Math.round(mCurrentSeconds))) {
                mHandler.postDelayed(mCountDownRunnable, countdownInterval);
            } else if (mNextYtInfo != null && mNextYtInfo.video_info != null) {
                initSkipAd();
            }
        }
    }

    /**
     * Shows the video UI, arms the error countdown and loads the video from mCurrentSeconds, or
     * from 0 for any type containing "live". mIsInitialize makes the first PLAYING start the
     * countdown.
     */
    class DelayRunnable implements Runnable {

        private String mVideoId;

        DelayRunnable(String videoId) {
            mVideoId = videoId;
        }

        @Override
        public void run() {
            showUiVideo();
            createErrorReportCountdown();
            mIsInitialize = true;
            mPanel.setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
            float seconds = mCurrentSeconds;
            if (mVideoType.contains("live")) {
                seconds = 0;
            }
            if (mIsVideoStart) {
                setInitialMute();
                mIsVideoStart = false;
            }
            youTubePlayerCallback.loadVideo(mVideoId, seconds);
            mDefaultInterval = mDelayInterval;
        }
    }

    /**
     * Delayed player setup for responses without video_html, run after mDefaultInterval from
     * initializeYtVideoInfo.
     */
    class ViewDelayRunnable implements Runnable {

        private EmbedGigsResponse response;

        ViewDelayRunnable(EmbedGigsResponse response) {
            this.response = response;
        }

        @Override
        public void run() {
            showUiVideo();
            mIsInitialize = true;
            mPlayerView.initPlayer(response.video_info.url, response.video_html);
            mDefaultInterval = mDelayInterval;
        }
    }

    /**
     * Runs when playback has not reached PLAYING within max_error_time and reports it through
     * onError as UNKNOWN, which maps to code "0".
     */
    class ErrorCountDownRunnable implements Runnable {
        @Override
        public void run() {
            onError(PlayerConstants.PlayerError.UNKNOWN);
        }
    }
}

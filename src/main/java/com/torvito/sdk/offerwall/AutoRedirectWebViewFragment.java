/*
 * Shows a series of backend-supplied pages in a WebView and moves through them on a watch timer.
 * Once the activity is created it requests a page in the background, and a successful response
 * loads that page's URL. When the page finishes loading, a main-thread runnable ticks once a
 * second up to the page's minimum watch time and then sends a verify request. The verify response
 * is handled like the first one and supplies the next page. A touch on the page is recorded and
 * read when the next response arrives, so the user advances with a button instead, and a response
 * without a page leads to a dialog that finishes the activity.
 */
package com.torvito.sdk.offerwall;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torvito.sdk.R;
import com.torvito.sdk.backend.GigsApi;
import com.torvito.sdk.backend.model.AutoRedirectGigsResponse;
import com.torvito.sdk.backend.model.YoutubeVideoInfo;
import com.torvito.sdk.common.ExtendWebViewFragment;
import com.torvito.sdk.core.BackgroundWorker;
import com.torvito.sdk.core.Result;
import com.torvito.util.ResourceHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;

public class AutoRedirectWebViewFragment extends ExtendWebViewFragment implements View.OnTouchListener {
    private static final String TASK_INIT = "autoRedirectWebview_fragment.init";
    private static final String TASK_GET_REDIRECT_PAGE = "gigs_backend.getRedirectPage";
    private static final String TASK_VERIFIED_REDIRECT_PAGE = "gigs_backend.verifyRedirectPage";
    private static final String OBJ_GIGS_BACKEND = "gigs_backend.getPage";
    /**
     * Stays null until the first page finishes loading, which is why onPause and onResume check it
     * and mUpdateRunnable for null.
     */
    private Handler mHandler;
    // -1 means the countdown is stopped because the user touched the page or the verify request
    // was sent
    private int mTimeLeft;
    /**
     * Copied from the current page's min_watch_time and compared against mTimeLeft, which grows by
     * one per one-second tick.
     */
    private int mMinSuftPageTime;
    /**
     * Set in onPause so a tick that still runs while paused does nothing.
     */
    private boolean mIsPause;
    /**
     * Set when a no-page response arrives after a touch, so the next button click shows the dialog
     * instead of loading a page.
     */
    private boolean mIsNoPageAvailable;
    /**
     * Set by any ACTION_DOWN on the page but read only when a response arrives. startCountDown and
     * pageNotAvailable clear it.
     */
    private boolean mIsTouch;
    /**
     * The latest response, read by startCountDown for page_info and by the runnable for gid and
     * ts.
     */
    private AutoRedirectGigsResponse mResponse;
    private WebView mWebView;
    private View mView;
    /**
     * Kept so a second no-page signal does not open another dialog while one is showing.
     */
    private AlertDialog mNoPageDialog;

    private UpdateTimerRunnable mUpdateRunnable;
    private BackgroundWorker mWorker;
    private GigsApi mGigsBackend;
    private ActionBar mActionBar;

    private FloatingActionButton mFab;
    private TextView mFabCountDown;
    private ProgressBar mFabProgess;

    public static AutoRedirectWebViewFragment newInstance(Bundle args) {
        AutoRedirectWebViewFragment autoRedirectWebViewFragment = new AutoRedirectWebViewFragment();
        // A null argument is replaced by an empty Bundle, so the fragment always has an arguments
        // bundle.
        autoRedirectWebViewFragment.setArguments(args != null ? args : new Bundle());
        return autoRedirectWebViewFragment;
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_auto_redirect_webview, container, false);
        mWebView = mView.findViewById(R.id.web);
        mWebView.setOnTouchListener(this);
        mFab = mView.findViewById(R.id.fab);

        // The button is clickable only in the two touched states set in onBackgroundTaskCompleted,
        // and startCountDown makes it unclickable again.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsNoPageAvailable) {
                    pageNotAvailable();
                    mIsNoPageAvailable = false;
                } else {
                    startCountDown();
                }

            }
        });

        mFabCountDown = mView.findViewById(R.id.fab_countdown);
        mFabProgess = mView.findViewById(R.id.fab_progress);
        // Tints the indeterminate spinner with the primary color.
        mFabProgess.getIndeterminateDrawable()
            .setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_IN);

        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
        // Removing the pending tick freezes the countdown. mTimeLeft keeps its value, so onResume
        // continues from the same second.
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
        if (mHandler != null && mUpdateRunnable != null) {
            // The tick runs immediately on resume. If the countdown has already stopped (mTimeLeft
            // is -1), the tick does nothing.
            mHandler.postDelayed(mUpdateRunnable, 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mIsTouch = true;
        }

        // Returning false leaves the event to the WebView, so scrolling and links keep working.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            mActionBar = activity.getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setTitle("");
                mActionBar.setSubtitle("");
                mActionBar.setBackgroundDrawable(new ColorDrawable(ResourceHelper.getColor(R.color.primary)));
                mActionBar.setDisplayHomeAsUpEnabled(true);
                mActionBar.setDisplayShowHomeEnabled(true);
            }
        }

        // The GigsApi is stored in the worker under OBJ_GIGS_BACKEND, so an instance already held
        // there is reused instead of a new one being created.
        if (mWorker == null) {
            mWorker = new BackgroundWorker(getActivity());
            mGigsBackend = (GigsApi) mWorker.get(OBJ_GIGS_BACKEND);
            if (mGigsBackend == null) {
                mGigsBackend = new GigsApi(getContext());
                mWorker.put(OBJ_GIGS_BACKEND, mGigsBackend);
            }
        }
        // Every call here starts a new page request, with null params that executeTaskInBackground
        // fills in.
        mWorker.executeNewTask(TASK_GET_REDIRECT_PAGE, null, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mUrl comes from the base fragment, and TASK_INIT is passed to the base client as its
        // init task.
        mWebView.setWebViewClient(new AutoRedirectCustomWebViewClient(mView, mUrl, TASK_INIT));
        mWebView.addJavascriptInterface(new AutoRedirectWebViewJavascriptInterface(), "webview");
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBackgroundTaskCompleted(String intentType, Result result) {
        super.onBackgroundTaskCompleted(intentType, result);
        switch (intentType) {
            case TASK_GET_REDIRECT_PAGE:
            case TASK_VERIFIED_REDIRECT_PAGE:
                // A failed result changes nothing on screen, and the timer stays stopped.
                if (result.isSuccess()) {
                    mResponse = (AutoRedirectGigsResponse) result.getResult();
                    if (mResponse.success) {
                        mFab.setVisibility(View.VISIBLE);
                        // The user touched the previous page, so the timer is stopped and the new
                        // page waits for a button click, which calls startCountDown.
                        if (mIsTouch) {
                            mTimeLeft = -1;
                            mFab.setClickable(true);
                            mFab.setBackgroundTintList(ColorStateList.valueOf(
                                    ResourceHelper.getColor(R.color.primary)));
                            mFabProgess.setVisibility(View.INVISIBLE);

                        } else {
                            startCountDown();
                        }
                    } else {
                        // The response has no page. Without a touch the dialog shows at once;
                        // after a touch the button is re-shown so a click opens it.
                        mFab.setVisibility(View.GONE);
                        mFabProgess.setVisibility(View.INVISIBLE);
                        if (!mIsTouch) {
                            pageNotAvailable();
                        } else {
                            mIsNoPageAvailable = true;
                            mFab.setVisibility(View.VISIBLE);
                            mFab.setClickable(true);
                            mFab.setBackgroundTintList(ColorStateList.valueOf(
                                    ResourceHelper.getColor(R.color.primary)));
                        }
                    }
                }

                break;
        }
    }

    @Override
    public Result executeTaskInBackground(String taskId, Bundle params) {
        // The first page request passes null params, so a Bundle is created here.
        if (params == null) {
            params = new Bundle();
        }

        if (getArguments() != null) {
            // is_featured from the fragment arguments is sent with both the page request and the
            // verify request, with false as the default.
            params.putBoolean("is_featured", getArguments().getBoolean("is_featured", false));
        }

        switch (taskId) {
            case TASK_GET_REDIRECT_PAGE:
                return mGigsBackend.getRedirectPage(params);
            case TASK_VERIFIED_REDIRECT_PAGE:
                return mGigsBackend.verifyRedirectPage(params);
            default:
                return super.executeTaskInBackground(taskId, params);
        }
    }

    private class AutoRedirectWebViewJavascriptInterface
            extends ExtendWebViewFragment.CustomJavascriptInterface {

        private AutoRedirectWebViewJavascriptInterface() {
        }
    }

    public class AutoRedirectCustomWebViewClient extends ExtendWebViewFragment.CustomWebViewClient {

        AutoRedirectCustomWebViewClient(View view, String url, String initTask) {
            super(view, url, initTask);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Loads titled about:blank are skipped, so they neither set the title nor start the
            // timer.
            if (mActionBar != null && !view.getTitle().equals("about:blank")) {
                mActionBar.setTitle(view.getTitle());
                // mTimeLeft is 0 only between startCountDown and the first tick. That tick raises
                // it to 1, so later loads such as redirects do not start a second timer, and -1
                // also blocks a restart.
                if (mTimeLeft == 0) {
                    // A new handler and runnable are created for each page. The previous runnable
                    // has already stopped at -1, so it does not keep ticking.
                    mHandler = new Handler(Looper.getMainLooper());
                    mUpdateRunnable = new UpdateTimerRunnable();
                    mHandler.postDelayed(mUpdateRunnable, 0);
                    mFabProgess.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void startCountDown() {
        mIsTouch = false;
        // Requires mResponse with a non-null page_info, which only successful responses are shown
        // to provide.
        YoutubeVideoInfo page = mResponse.page_info;
        mMinSuftPageTime = page.min_watch_time;
        // Zero means waiting for the page load. onPageFinished sees it and starts the ticks.
        mTimeLeft = 0;
        setUrl(page.url);

        mFab.setBackgroundTintList(ColorStateList.valueOf(ResourceHelper.getColor(R.color.text_grey)));
        mFab.setClickable(false);
        mFabCountDown.setVisibility(View.VISIBLE);
        // Clearing the icon leaves room for the countdown text on the button.
        mFab.setImageResource(0);

    }

    public void pageNotAvailable() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Skips building a dialog while one is already showing. The dialog cannot be
            // cancelled, and OK finishes the activity.
            if (mNoPageDialog == null || !mNoPageDialog.isShowing()) {
                mNoPageDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                    android.R.style.Theme_Dialog))
                        .setCancelable(false)
                        .setMessage(R.string.no_page_retry)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        })
                        .show();
            }
        }
        // The touch flag is cleared even when the dialog is skipped.
        mIsTouch = false;
    }

    class UpdateTimerRunnable implements Runnable {

        @Override
        public void run() {
            // Both the pause flag and the -1 stop state make a stray tick a no-op.
            if (!mIsPause && mTimeLeft != -1) {
                // With min_watch_time 30, the first tick takes 0 to 1 and shows "29s". Each later
                // tick adds one second, and the tick that finds 30 sends the verify request about
                // 30 seconds after the page loaded. With 0, the first tick verifies at once.
                if (mTimeLeft >= mMinSuftPageTime) {
                    mFab.setImageResource(R.drawable.ic_next);
                    mFabCountDown.setVisibility(View.INVISIBLE);
                    mFabProgess.setVisibility(View.VISIBLE);

                    Bundle bundle = new Bundle();
                    bundle.putString("tid", mResponse.gid);
                    bundle.putInt("ts", mResponse.ts);
                    // Set before the request so a resume tick or a later page load cannot send a
                    // second verify.
                    mTimeLeft = -1;

                    mWorker.executeNewTask(TASK_VERIFIED_REDIRECT_PAGE, bundle, AutoRedirectWebViewFragment.this);

                } else {
                    mTimeLeft++;
                    // Locale.US keeps the digits in ASCII whatever the device locale.
                    mFabCountDown.setText(String.format(Locale.US, "%ds", mMinSuftPageTime - mTimeLeft));
                    mHandler.postDelayed(this, 1000);
                }

            }
        }

    }
}

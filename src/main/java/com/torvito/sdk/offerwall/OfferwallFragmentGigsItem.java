/*
 * Shows a single gig page in a WebView and turns the page's results into local broadcasts for the
 * rest of the offerwall. onCreate reads the arguments given to newInstance, onCreateView looks up
 * the views, and onViewCreated attaches the WebView client, the chrome client and the "gigs"
 * JavaScript bridge, so the fields they use are set before any page loads. When a page finishes,
 * the client reads gigs_result and, if it holds a submitted id, broadcasts that id and closes the
 * hosting activity. The bridge's onActionComplete sets mNoBackHistory so back presses stop walking
 * WebView history, and a VPN connection hides the WebView behind an error message.
 */
package com.torvito.sdk.offerwall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvito.sdk.R;
import com.torvito.sdk.backend.model.GigsCreatedResponse;
import com.torvito.sdk.common.ExtendWebViewFragment;
import com.torvito.sdk.core.App;
import com.torvito.sdk.core.Logger;
import com.torvito.util.DevPref;
import com.screenshot.ScreenshotManager;

import java.util.Arrays;
import java.util.List;

public class OfferwallFragmentGigsItem extends ExtendWebViewFragment {

    /**
     * Keys for the arguments bundle; OfferwallFragmentHistory and SubActivity put the same keys on
     * the intents that open this page, and SubActivity copies those extras into the arguments.
     */
    public static final String GIGS_LINK = "gigs_link";
    public static final String GIGS_TITLE = "gigs_title";
    public static final String GIGS_FILTER_LINK = "gigs_filter_link";

    private static final String TASK_INIT = "gigs_webview_fragment.init";

    private String mGigsUrl;
    private String mGigsTitle;
    private TextView mErrorMessage;
    private View mErrorContainer;
    private View mView;

    /**
     * Set by the bridge once the page reports an action; from then on onBackPressed returns false,
     * so back is left to the caller instead of returning to an already handled page.
     */
    private boolean mNoBackHistory;

    private WebView mWebView;

    private SwipeRefreshLayout mSwipeContainer;


    /**
     * Adds app_sc as 1 or 0 depending on ScreenshotManager.declaresPermissions for the current
     * context, e.g. "...?id=7" becomes "...?id=7&app_sc=1"; joining with "&" assumes the link
     * already has a query string.
     */
    private String getUrl(){
        return mGigsUrl + "&app_sc=" + (ScreenshotManager.declaresPermissions(getContext()) ? 1 : 0);
    }

    /**
     * A null bundle is replaced by an empty one, so onCreate always finds arguments and the fields
     * simply stay null.
     */
    protected static OfferwallFragmentGigsItem newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        OfferwallFragmentGigsItem fragment = new OfferwallFragmentGigsItem();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns true only when it handled the press by stepping back in the WebView; false means the
     * host should handle it.
     */
    public boolean onBackPressed() {
        if (mWebView != null) {
            if (mWebView.canGoBack() && !mNoBackHistory) {
                mWebView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mGigsUrl = args.getString(GIGS_LINK);
            mGigsTitle = args.getString(GIGS_TITLE);
            mGigsFilterUrl = args.getString(GIGS_FILTER_LINK);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_offerwall_webview, container, false);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // A missing or empty title clears the action-bar title, while a non-empty one
                // hides the title area altogether, so mGigsTitle is never shown here.
                if (mGigsTitle == null || mGigsTitle.isEmpty()) {
                    actionBar.setTitle("");
                } else {
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }

        mErrorContainer = mView.findViewById(R.id.error);
        mErrorMessage = (TextView) mView.findViewById(R.id.error_label);

        mSwipeContainer = (SwipeRefreshLayout) mView.findViewById(R.id.swipeContainer);

        mWebView = (WebView) mView.findViewById(R.id.web);

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getUrl is evaluated once here, so the app_sc flag reflects the permission state at the
        // moment the view is created.
        mWebView.setWebViewClient(new GigsCustomWebViewClient(mView, getUrl(), TASK_INIT));
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        // Page scripts reach this object as window.gigs; only methods annotated with
        // @JavascriptInterface can be called from them.
        mWebView.addJavascriptInterface(new GigsJavascriptInterface(), "gigs");
        WebSettings settings = mWebView.getSettings();
        // File and content URL access and all caching are turned off, so each load comes from the
        // network.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    private class GigsCustomWebViewClient extends CustomWebViewClient {

        /**
         * Set in onPageStarted and read in onPageFinished for the same load, so the WebView is
         * hidden again once the load finishes.
         */
        private boolean isVpn = false;

        GigsCustomWebViewClient(View view, String url, String taskInit) {
            super(view, url, taskInit);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isVpn) {
                mWebView.setVisibility(View.GONE);
            }
            // The callback ignores a null or empty gigs_result, so pages that don't set it change
            // nothing.
            evalJS("gigs_result", new EvalCallback() {
                @Override
                public void onComplete(String value) {
                    if (value == null || value.isEmpty()) {
                        return;
                    } else {
                        try {
                            // Example: {"submitted_id":"42","automated":true} broadcasts "42-1"
                            // and finishes the activity; an empty submitted_id with automated true
                            // only sends the offerwall refresh, and only when the WebView has back
                            // history. An IllegalStateException in this block finishes the
                            // activity.
                            GigsCreatedResponse data = App.gson().fromJson(value, GigsCreatedResponse.class);
                            // The result arrives asynchronously, so the fragment may have lost its
                            // activity or the activity may be closing by then.
                            if (getActivity() != null && !OfferwallFragmentGigsItem.this.getActivity().isFinishing()) {
                                if (data.submitted_id != null && !data.submitted_id.isEmpty()) {
                                    StringBuilder respondString = new StringBuilder();
                                    respondString.append(data.submitted_id);
                                    // Automated submissions are marked with a "-1" suffix
                                    if (data.automated) {
                                        respondString.append("-1");
                                    }
                                    // Receivers registered for offerwall_callback_receiver get the
                                    // id under offerwall_submitted_task_id before this hosting
                                    // activity is closed.
                                    Intent gigsCompleteIntent = new Intent("offerwall_callback_receiver");
                                    gigsCompleteIntent.putExtra("offerwall_submitted_task_id", respondString.toString());
                                    LocalBroadcastManager.getInstance(OfferwallFragmentGigsItem.this.getActivity()).sendBroadcast(gigsCompleteIntent);
                                    OfferwallFragmentGigsItem.this.getActivity().finish();
                                } else if (mWebView != null) {
                                    if (mWebView.canGoBack()) {
                                        if (data.automated) {
                                            Intent offerwallIntent = new Intent("offerwall_refresh_receiver");
                                            LocalBroadcastManager.getInstance(OfferwallFragmentGigsItem.this.getActivity()).sendBroadcast(offerwallIntent);
                                        }
                                    }
                                }
                            }
                        } catch (java.lang.IllegalStateException ise) {
                            if (getActivity() != null) {
                                OfferwallFragmentGigsItem.this.getActivity().finish();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // On a VPN connection, as reported by DevPref, each page start shows the not-allowed
            // message, stops the refresh spinner and hides the WebView; any other connection
            // clears the flag for this load.
            if(DevPref.getConnectionType().equals("vpn") && getContext() != null){
                mErrorMessage.setText(R.string.no_offer_not_allowed_vpn);
                mErrorContainer.setVisibility(View.VISIBLE);
                if(mSwipeContainer != null){
                    mSwipeContainer.setRefreshing(false);
                }
                mWebView.setVisibility(View.GONE);
                isVpn = true;
            }else{
                isVpn = false;
            }
        }
    }


    /**
     * The WebView calls these methods on its own background thread, not on the main thread.
     */
    private class GigsJavascriptInterface extends CustomJavascriptInterface {

        @Override
        @JavascriptInterface
        public void popUp(final String message) {
            // Dialog work is posted to the main looper because bridge calls arrive off the UI
            // thread; nothing is shown if the fragment has no activity when the post runs.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getActivity() != null) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    dialogBuilder.setMessage(message);
                    dialogBuilder.setPositiveButton("ok", null);
                    dialogBuilder.create().show();
                }
            });
        }

        /**
         * Takes a comma-separated list, e.g. "submitted,open" sends the history refresh and then
         * the offerwall refresh; matching ignores case but not spaces, so in "submitted, open"
         * only the first matches, and unknown items are skipped. Back history is disabled even
         * when there is no context to broadcast with.
         */
        @JavascriptInterface
        public void onActionComplete(String actions) {
            mNoBackHistory = true;

            final List<String> items = Arrays.asList(actions.split(","));
            if (getContext() != null) {
                for (final String item : items) {
                    switch (item.toLowerCase()) {
                        case "submitted": {
                            // OfferwallFragmentHistory listens for this action and reloads on its
                            // next onResume.
                            Intent intent = new Intent(OfferwallFragmentHistory.OFFERWALL_GIGS_HISTORY_REFRESH_RECEIVER);
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        }
                        break;
                        case "open": {
                            Logger.e("onActionComplete:gigitem");
                            Intent offerwallIntent = new Intent("offerwall_refresh_receiver");
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(offerwallIntent);
                        }
                        break;
                    }
                }
            }
        }
    }
}

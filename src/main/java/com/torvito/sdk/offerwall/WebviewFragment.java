/*
 * A screen that shows one web page in a WebView and sets up the host's action bar from values in
 * the fragment's argument Bundle. newInstance stores the arguments, onCreate reads them into
 * fields, onCreateView inflates the layout and finds the WebView, and onViewCreated turns off
 * caching and attaches the clients and the JavaScript bridge. Android calls these in that order,
 * so each step can use the fields the step before it set.
 */
package com.torvito.sdk.offerwall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.torvito.sdk.R;
import com.torvito.sdk.common.ExtendWebViewFragment;

public class WebviewFragment extends ExtendWebViewFragment {

    /**
     * Keys for the argument Bundle; callers put values under these before calling newInstance.
     */
    public static final String TITLE = "webview.title";
    public static final String WEBVIEW_URL = "webview.url";
    public static final String HIDE_ACTION_BAR = "webview.hide_actionbar";
    public static final String IS_HOME = "webview.isHome";
    public static final String FORCE_REFRESH = "webview.profile.refresh";

    private View mView;
    private WebView mWebView;
    private String mUrl;
    private String mTitle;
    private boolean mIsHome;
    private boolean mHideActionbar;

    /**
     * A null Bundle becomes an empty one, so onCreate always finds arguments and the fields keep
     * their defaults: null URL and title, both flags false.
     */
    protected static WebviewFragment newInstance(Bundle args) {
        WebviewFragment fragment = new WebviewFragment();
        if (args == null) {
            args = new Bundle();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be an AppCompatActivity; any other activity makes this cast throw.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            if (mHideActionbar) {
                actionBar.hide();
            }
            // Only a non-empty title replaces the action bar title; otherwise the host's current
            // title stays.
            if (mTitle != null && !mTitle.isEmpty()) {
                actionBar.setTitle(mTitle);
            }
            // A home page gets no up arrow: IS_HOME true sets both options to false, and the
            // default of false turns both on.
            actionBar.setDisplayHomeAsUpEnabled(!mIsHome);
            actionBar.setDisplayShowHomeEnabled(!mIsHome);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mUrl = args.getString(WEBVIEW_URL);
            mTitle = args.getString(TITLE);
            mIsHome = args.getBoolean(IS_HOME, false);
            mHideActionbar = args.getBoolean(HIDE_ACTION_BAR, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_offerwall_webview, container, false);
        mWebView = (WebView) mView.findViewById(R.id.web);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings webSettings = mWebView.getSettings();
        // With both cache settings off, every load comes from the network rather than from stored
        // copies.
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This uses mView, so onCreateView must already have run; the base client gets the view,
        // the page URL and this fragment's task id.
        mWebView.setWebViewClient(new CustomWebViewClient(mView, mUrl, TASK_INIT));
        // Page JavaScript reaches the bridge under the global name "webview".
        mWebView.addJavascriptInterface(new OtherWebViewJavascriptInterface(), "webview");
        mWebView.setWebChromeClient(new CustomWebChromeClient());
    }

    private static final String TASK_INIT = "webview_fragment.init";

    private class OtherWebViewJavascriptInterface extends ExtendWebViewFragment.CustomJavascriptInterface {
        private OtherWebViewJavascriptInterface() {
            super();
        }
    }

    private class CustomWebViewClient extends ExtendWebViewFragment.CustomWebViewClient {
        CustomWebViewClient(View view, String url, String taskId) {
            super(view, url, taskId);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The title is only changed for URLs containing "redeem_draws", and only if a title
            // was passed in. The page's own title then replaces it. getActivity() is null once the
            // fragment is detached, and the isFinishing check skips a closing host.
            if (url.contains("redeem_draws") && getActivity() != null) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                if (!appCompatActivity.isFinishing() && mTitle != null) {
                    ActionBar actionBar = appCompatActivity.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(view.getTitle());
                    }
                }
            }
        }
    }
}

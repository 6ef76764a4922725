// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The base of the offerwall's web pages: it loads a page into the layout's WebView
// (R.id.web), shows loading in R.id.swipeContainer and failures in R.id.error, and runs background
// tasks for its subclasses.
package com.torvito.sdk.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvito.sdk.R;
import com.torvito.sdk.core.BackgroundWorker;
import com.torvito.sdk.core.Result;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ExtendWebViewFragment extends Fragment
        implements BackgroundWorker.Callbacks, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /** The page shown (or about to be shown). */
    protected String mUrl;
    protected String mGigsFilterUrl;

    private BackgroundWorker mPageWorker;
    private String mInitTask;
    private String mInitUrl;

    /** Receives the value of a JavaScript expression evaluated in the page. */
    public interface EvalCallback {
        void onComplete(String value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View swipe = view.findViewById(R.id.swipeContainer);
        if (swipe instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) swipe).setOnRefreshListener(this);
        }
        View retry = view.findViewById(R.id.retry);
        if (retry != null) {
            retry.setOnClickListener(this);
        }
    }

    protected WebView getWebView() {
        View view = getView();
        return view != null ? (WebView) view.findViewById(R.id.web) : null;
    }

    /** Loads the page into the WebView. */
    public void setUrl(String url) {
        mUrl = url;
        WebView webView = getWebView();
        if (webView != null && url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    /**
     * Evaluates the expression in the page. The callback gets the value as text (a string value
     * without its quotes), or null when the page has no such value.
     */
    public void evalJS(String expression, final EvalCallback callback) {
        WebView webView = getWebView();
        if (webView == null) {
            callback.onComplete(null);
            return;
        }
        webView.evaluateJavascript(expression, value -> callback.onComplete(decodeJsValue(value)));
    }

    private static String decodeJsValue(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value == null || value == JSONObject.NULL) {
                return null;
            }
            return value.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public Result executeTaskInBackground(String task, Bundle params) {
        return new Result((Object) null);
    }

    @Override
    public void onBackgroundTaskCompleted(String task, Result result) {
        // The init task of the page client ends by loading the client's page.
        if (task != null && task.equals(mInitTask)) {
            mInitTask = null;
            setUrl(mInitUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        View view = getView();
        if (view != null) {
            View error = view.findViewById(R.id.error);
            if (error != null) {
                error.setVisibility(View.GONE);
            }
        }
        WebView webView = getWebView();
        if (webView != null && webView.getUrl() != null) {
            webView.reload();
        } else {
            setUrl(mUrl);
        }
    }

    private void setRefreshing(View loadingView, boolean refreshing) {
        if (loadingView == null) {
            return;
        }
        View swipe = loadingView.findViewById(R.id.swipeContainer);
        if (swipe instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) swipe).setRefreshing(refreshing);
        }
    }

    /**
     * Shows loading while a page loads and the error view when it fails. A client made with a page
     * runs its init task first and then loads that page.
     */
    public class CustomWebViewClient extends WebViewClient {
        private final View mLoadingView;

        public CustomWebViewClient(View loadingView, String url, String initTask) {
            mLoadingView = loadingView;
            if (url != null && !url.isEmpty() && getActivity() != null) {
                if (mPageWorker == null) {
                    mPageWorker = new BackgroundWorker(getActivity());
                }
                mInitTask = initTask;
                mInitUrl = url;
                mPageWorker.executeNewTask(initTask, null, ExtendWebViewFragment.this);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setRefreshing(mLoadingView, true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setRefreshing(mLoadingView, false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame() && mLoadingView != null) {
                setRefreshing(mLoadingView, false);
                View errorView = mLoadingView.findViewById(R.id.error);
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        }

        /** Web links stay in the WebView; other schemes (market:, mailto:, ...) open their app. */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (URLUtil.isNetworkUrl(url) || url.startsWith("about:")) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                // no app handles the link
            }
            return true;
        }
    }

    /** Methods the pages call; they run on a WebView thread. */
    public class CustomJavascriptInterface {
        @JavascriptInterface
        public void popUp(final String message) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public class CustomWebChromeClient extends WebChromeClient {
    }
}

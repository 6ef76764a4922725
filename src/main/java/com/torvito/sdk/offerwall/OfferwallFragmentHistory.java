package com.torvito.sdk.offerwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvito.sdk.R;
import com.torvito.sdk.backend.GigsApi;
import com.torvito.sdk.common.ExtendWebViewFragment;
import com.torvito.util.OfferWallPreferences;

public class OfferwallFragmentHistory extends ExtendWebViewFragment {

    static final String TAG = "offerwall_fragment_history_tag";

    public static final String OFFERWALL_GIGS_HISTORY_TASK_INIT = "offerwall_gigs_history_task_init";
    public static final String OFFERWALL_GIGS_HISTORY_REFRESH_RECEIVER = "offerwall_gigs_history_refresh";

    private WebView mWebView;


    /**
     * Set by the receiver and cleared in onResume, so several broadcasts before one resume still
     * cause a single refresh.
     */
    private boolean mNeedRefresh = false;
    BroadcastReceiver mHistoryRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mNeedRefresh = true;
        }
    };

    private View mView;

    private OfferWallPreferences mSharedPref;

    /**
     * Arguments are stored as given, including null.
     */
    protected static OfferwallFragmentHistory newInstance(Bundle args) {
        OfferwallFragmentHistory fragment = new OfferwallFragmentHistory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Open a pending gig link that was stored before this page was shown
        String redirectUrl = mSharedPref.getString(OfferwallFragmentGigsItem.GIGS_LINK, null);
        if (redirectUrl != null) {
            // The stored link becomes the new page's GIGS_LINK and mUrl its filter link; the
            // preference is removed before startActivity so the link is not opened again on the
            // next creation.
            Intent intent = new Intent(getContext(), SubActivity.class);
            intent.putExtra(SubActivity.TYPE, SubActivity.GIGS_ITEM_PAGE);
            intent.putExtra(OfferwallFragmentGigsItem.GIGS_FILTER_LINK, mUrl);
            intent.putExtra(OfferwallFragmentGigsItem.GIGS_LINK, redirectUrl);
            mSharedPref.remove(OfferwallFragmentGigsItem.GIGS_LINK);
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // LocalBroadcastManager delivers only broadcasts sent within this app, such as the one
        // OfferwallFragmentGigsItem sends for a "submitted" action.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mHistoryRefreshReceiver, new IntentFilter(OFFERWALL_GIGS_HISTORY_REFRESH_RECEIVER));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_offerwall_webview, container, false);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.history);
            }
        }

        mWebView = (WebView) mView.findViewById(R.id.web);
        mSharedPref = new OfferWallPreferences(getContext());
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = mWebView.getSettings();
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The history URL is fetched from GigsApi each time the view is created, and the bridge
        // uses the name "gigs", the same name the gig page gives its own bridge.
        mWebView.setWebViewClient(new GigsHistoryCustomWebViewClient(mView, GigsApi.getHistoryUrl(), OFFERWALL_GIGS_HISTORY_TASK_INIT));
        mWebView.addJavascriptInterface(new GigsHistoryJavascriptInterface(), "gigs");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering here pairs with the registration in onAttach, so the receiver lives
        // exactly as long as the fragment is attached.
        if (mHistoryRefreshReceiver != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mHistoryRefreshReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before onRefresh, so a broadcast arriving during the refresh
        // schedules one more.
        if (mNeedRefresh) {
            mNeedRefresh = false;
            onRefresh();
        }
    }


    private class GigsHistoryCustomWebViewClient extends CustomWebViewClient {

        GigsHistoryCustomWebViewClient(View view, String url, String taskInit) {
            super(view, url, taskInit);
        }
    }

    private class GigsHistoryJavascriptInterface extends CustomJavascriptInterface {

        /**
         * Called from page script off the UI thread, so the launch is posted to the main looper;
         * the WebView's URL at that moment becomes the new page's filter link and the link
         * argument its page URL.
         */
        @JavascriptInterface
        public void performClick(final String link, int id) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), SubActivity.class);
                    intent.putExtra(SubActivity.TYPE, SubActivity.GIGS_ITEM_PAGE);
                    intent.putExtra(OfferwallFragmentGigsItem.GIGS_FILTER_LINK, mWebView.getUrl());
                    intent.putExtra(OfferwallFragmentGigsItem.GIGS_LINK, link);
                    startActivity(intent);
                }
            });
        }
    }
}

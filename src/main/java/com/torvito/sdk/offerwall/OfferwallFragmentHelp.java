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
import com.torvito.sdk.backend.GigsApi;
import com.torvito.sdk.common.ExtendWebViewFragment;

public class OfferwallFragmentHelp extends ExtendWebViewFragment {

    public static final String ARG_VPN = "vpn";
    public static final String ARG_GIG = "gig";

    private static final String TASK_INIT = "faq_webview.init";

    private WebView mWebView;
    private boolean mIsVpn;
    private boolean mIsGigAvailable;
    private View mView;

    private String mUrl;

    /**
     * Example: vpn true and gig false append "&vpn=1&gig=0" to GigsApi.getFaqUrl(), which is
     * therefore expected to carry a query string already.
     */
    private String getUrl() {
        String url = GigsApi.getFaqUrl() + "&vpn=" + (mIsVpn ? 1 : 0);
        url += "&gig=" + (mIsGigAvailable ? 1 : 0);
        return url;
    }

    /**
     * Null arguments become an empty bundle, so both flags default to false.
     */
    protected static OfferwallFragmentHelp newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        OfferwallFragmentHelp fragment = new OfferwallFragmentHelp();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mIsVpn = args.getBoolean(ARG_VPN, false);
            mIsGigAvailable = args.getBoolean(ARG_GIG, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_offerwall_webview, container, false);
        // The cast requires the host to be an AppCompatActivity, as SubActivity is.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.help);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        mWebView = (WebView) mView.findViewById(R.id.web);

        // The URL is built once per fragment instance and reused if the view is created again.
        if (mUrl == null) {
            mUrl = getUrl();
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Caching is turned off before the client is attached, so the page comes from the network
        // every time.
        WebSettings settings = mWebView.getSettings();
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new FaqCustomWebViewClient(mView, mUrl, TASK_INIT));
        mWebView.addJavascriptInterface(new FaqCustomJavascriptInterface(), "faq");
    }

    private class FaqCustomWebViewClient extends CustomWebViewClient {

        public FaqCustomWebViewClient(View view, String url, String taskInit) {
            super(view, url, taskInit);
        }
    }

    private class FaqCustomJavascriptInterface extends CustomJavascriptInterface {
    }
}

/*
 * Shows an offer wall in a WebView inside a swipe-to-refresh layout, or an error panel when offers
 * can't be shown. onCreate reads the query string and an optional category link from the
 * arguments. onActivityCreated then either runs the notice request on a BackgroundWorker, whose
 * result reaches loadGigs through onBackgroundTaskCompleted, or calls loadGigs at once when a link
 * was given. Two local broadcast receivers, registered in onAttach and removed in onDetach, set
 * flags that onResume acts on. Page script calls back through a bridge named "gigs" and opens
 * SubActivity pages.
 */
package com.torvito.sdk.offerwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvito.sdk.R;
import com.torvito.sdk.backend.GigsApi;
import com.torvito.sdk.backend.NoticeApi;
import com.torvito.sdk.backend.model.NoticeResponse;
import com.torvito.sdk.common.ExtendWebViewFragment;
import com.torvito.sdk.core.BackgroundWorker;
import com.torvito.sdk.core.Logger;
import com.torvito.sdk.core.Result;
import com.torvito.util.EmulatorDetector;
import com.torvito.util.OfferWallPreferences;
import com.torvito.util.GigsUtils;

import java.util.HashMap;

public class OfferwallFragment extends ExtendWebViewFragment{
    public static final String TAG = "offerwall_fragment_tag";
    /**
     * Local broadcast action whose receipt makes the next onResume reload the current page.
     */
    static final String OFFERWALL_REFRESH_RECEIVER = "offerwall_refresh_receiver";
    /**
     * Local broadcast action that carries a submitted task id under SUBMITTED_TASK_ID.
     */
    static final String CALLBACK_RECEIVER = "offerwall_callback_receiver";
    static final String SUBMITTED_TASK_ID = "offerwall_submitted_task_id";
    public static final String GIGS_CAT_LINK = "gigs_cat_link";
    static final String OFFERWALL_GIGS_TASK_INIT = "offerwall_init_task";
    /**
     * Values of mStatus, read by onCreateOptionsMenu to decide whether history and help are shown.
     */
    private final int HIDE_MENU = 1;
    private final int SHOW_MENU = 2;
    private final String QUERY_PARAMS = "query_params";

    private final String OBJ_NOTICE_API = "obj_notice_api";

    /**
     * Task name used both to start the notice request and to pick its branch in
     * executeTaskInBackground and onBackgroundTaskCompleted.
     */
    private final String TASK_REQUEST_NOTICE = "task_request_offerwall_notice";

    private final String OBJ_GIGS_API = "obj_gigs_api";

    /**
     * Non-empty means a task id is waiting to be passed to the page on the next onResume; empty
     * means nothing is pending.
     */
    public String mTaskIdSubmitted = "";

    public View mView;
    /**
     * Starts hidden, so menu items stay invisible until loadGigs accepts a response for the
     * top-level wall.
     */
    private int mStatus = HIDE_MENU;
    private String mQuery;
    private Bundle mQueryBundle;
    private String mUrl;
    private NoticeResponse mNoticeResponse;
    /**
     * Holds the NoticeApi under OBJ_NOTICE_API so that onActivityCreated reuses a stored instance
     * instead of always making a new one.
     */
    private BackgroundWorker mWorker;
    private NoticeApi mNoticeApi;
    private boolean mNeedRefresh;
    private TextView mErrorMessage;
    private View mErrorContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private WebView mWebView;
    private OfferWallPreferences mSharedPref;

    /**
     * Set from the page's "available" value after each page finishes loading, and forwarded to the
     * help page by setupFaqParams.
     */
    private boolean mIsGigsAvailable = false;

    /**
     * Stores the submitted id and clears any pending reload, so onResume only hands the id to the
     * page.
     */
    private BroadcastReceiver mCallbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e("mCallbackReceiver:onReceive");
            mTaskIdSubmitted = intent.getStringExtra(SUBMITTED_TASK_ID);
            mNeedRefresh = false;
        }
    };

    private BroadcastReceiver mOfferwallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e("mOfferwallReceiver:onReceive");
            mNeedRefresh = true;
        }
    };

    /**
     * Chooses between loading a URL and showing the error panel. The response is accepted only if
     * it exists, the region is allowed or the response is not policed, and its credential
     * succeeded. An accepted response loads a page only when gigs are enabled and the network and
     * emulator checks pass; otherwise a reason is picked. A failed credential with a message shows
     * that message, a missing response shows fixed text, and anything else means no offers. Needs
     * the views bound in onCreateView.
     */
    private void loadGigs() {
        boolean allowed = GigsUtils.isAllowedRegion(getContext());
        boolean isNoOffer = false;
        boolean allowed_vpn = false;
        boolean emulator = false;
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(true);
        }
        if (mNoticeResponse != null && (allowed || !mNoticeResponse.is_police) &&
                mNoticeResponse.credential.success) {
            mErrorContainer.setVisibility(View.GONE);
            if (getActivity() != null) {
                // With no category link this is the top-level wall, so history and help are shown;
                // invalidateOptionsMenu makes onCreateOptionsMenu run again and read mStatus.
                if (mUrl == null) {
                    mStatus = SHOW_MENU;
                    getActivity().invalidateOptionsMenu();
                } else {
                    mStatus = HIDE_MENU;
                    getActivity().invalidateOptionsMenu();
                }
            }

            if (getContext() != null && mNoticeResponse.enable.enable_gigs &&
                    GigsUtils.getNetworkType().equals("none") &&
                    (getContext() != null && !EmulatorDetector.isEmulator(getContext()))) {
                HashMap<String, String> queries = new HashMap<>();
                // Without a query string the map stays empty and the category URL is built with no
                // parameters.
                if (mQuery != null) {
                    queries = GigsUtils.parseQuery(mQuery);
                }
                // The given link is used only if it is an http or https URL; any other value falls
                // back to the category URL.
                if (mUrl != null && URLUtil.isNetworkUrl(mUrl)) {
                    setUrl(mUrl);
                } else {
                    setUrl(GigsApi.getCategoryUrl(getContext(), queries));
                }
                // Returning here leaves the error panel hidden and the spinner running until the
                // page loads.
                return;
            }
            if (getContext() != null && EmulatorDetector.isEmulator(getContext())) {
                emulator = true;
            } else if (GigsUtils.getNetworkType().equals("vpn")) {
                allowed_vpn = true;
            } else {
                isNoOffer = true;
            }
        } else if (mNoticeResponse != null && (allowed || !mNoticeResponse.is_police) &&
                !mNoticeResponse.credential.msg.isEmpty()) {
            mErrorMessage.setText(mNoticeResponse.credential.msg);
        } else if (mNoticeResponse == null) {
            mErrorMessage.setText("Date Error");
        } else {
            isNoOffer = true;
        }
        // Only one reason is set per call, checked in the order emulator, no offer, VPN.
        if (emulator) {
            mErrorMessage.setText(R.string.emulator_dialog_message);
        } else if (isNoOffer) {
            mErrorMessage.setText(R.string.error_no_offer);
        } else if (allowed_vpn) {
            mErrorMessage.setText(R.string.no_offer_not_allowed_vpn);
        }
        // Every path that doesn't load a page ends here: the spinner stops, the error panel shows
        // and the WebView is hidden.
        mSwipeContainer.setRefreshing(false);
        mErrorContainer.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
    }

    /**
     * A null bundle is replaced by an empty one, so getArguments is non-null and onActivityCreated
     * still checks the stored links.
     */
    public static OfferwallFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        OfferwallFragment fragment = new OfferwallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills in the given intent for the help page, including gig availability and whether the
     * current network is a VPN, and returns that same intent.
     */
    private Intent setupFaqParams(Intent intent) {
        intent.putExtra("page_type", "help_page");
        intent.putExtra("gig", mIsGigsAvailable);
        if (GigsUtils.getNetworkType().equals("vpn")) {
            intent.putExtra("vpn", true);
        } else {
            intent.putExtra("vpn", false);
        }
        return intent;
    }

    public boolean canGoBack () {
        return  mWebView != null && mWebView.canGoBack();
    }

    @Override
    public Result executeTaskInBackground(String task, Bundle params) {
        switch (task) {
            case TASK_REQUEST_NOTICE:
                HashMap<String, String> queries = GigsUtils.parseQuery(params.getString(QUERY_PARAMS));
                if (!queries.containsKey("app_key") || queries.get("app_key").isEmpty() ||
                        !queries.containsKey("sub_pubid") || queries.get("sub_pubid").isEmpty()) {
                    return new Result(com.torvito.sdk.core.Error.EMPTY);
                } else {
                    return mNoticeApi.request(queries);
                }
        }
        return super.executeTaskInBackground(task, params);
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mWorker = new BackgroundWorker(getActivity());

        mNoticeApi = (NoticeApi) mWorker.get(OBJ_NOTICE_API);

        mNoticeResponse = NoticeApi.getNoticeResponse(getContext());

        if (mNoticeApi == null) {
            mNoticeApi = new NoticeApi(getContext());
            mWorker.put(OBJ_NOTICE_API, mNoticeApi);
        }
        if (mQuery != null && !mQuery.isEmpty()) {
            mQueryBundle = new Bundle();
            mQueryBundle.putString(QUERY_PARAMS, mQuery);

            mWorker.executeTask(TASK_REQUEST_NOTICE, mQueryBundle, this);
        } else if (mUrl != null) {
            loadGigs();
        }
        if (getArguments() != null) {
            String gigsFilterLink = mSharedPref.getString("gigs_filter_link", null);
            String gigsItemLink = mSharedPref.getString("gigs_link", null);
            Intent startIntent;
            if (gigsFilterLink != null) {
                startIntent = new Intent(getContext(), SubActivity.class);
                if (gigsFilterLink.contains("ty=3")) {
                    startIntent.putExtra("page_type", "history_page");
                    if (gigsItemLink != null) {
                        startIntent.putExtra("gigs_link", gigsItemLink);
                    }
                } else if (gigsFilterLink.contains("ty=faq")) {
                    startIntent = setupFaqParams(startIntent);
                } else {
                    startIntent.putExtra("page_type", "gigs_category_page");
                    startIntent.putExtra(GIGS_CAT_LINK, gigsFilterLink);
                }
                mSharedPref.remove("gigs_filter_link");
                startActivity(startIntent);
            } else if (gigsItemLink != null) {
                startIntent = new Intent(getContext(), SubActivity.class);
                startIntent.putExtra("page_type", "gigs_item_page");
                startIntent.putExtra("gigs_filter_link", mUrl);
                startIntent.putExtra("gigs_link", gigsItemLink);
                mSharedPref.remove("gigs_link");
                startActivity(startIntent);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(mCallbackReceiver,
                new IntentFilter(CALLBACK_RECEIVER));
        LocalBroadcastManager.getInstance(context).registerReceiver(mOfferwallReceiver,
                new IntentFilter(OFFERWALL_REFRESH_RECEIVER));
    }

    /**
     * Returns canGoBack as checked after goBack is called, so the caller learns whether history
     * remains. The spinner is turned on because going back starts a new load.
     */
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            mSwipeContainer.setRefreshing(true);
        }
        return mWebView.canGoBack();
    }

    @Override
    public void onBackgroundTaskCompleted(String task, Result result) {
        switch (task) {
            case TASK_REQUEST_NOTICE:
                if (result != null && result.isSuccess()) {
                    mNoticeResponse = (NoticeResponse) result.getResult();

                    loadGigs();
                    return;
                } else {
                    if (result != null) {
                        if (result.getError() == com.torvito.sdk.core.Error.EMPTY) {
                            mView.findViewById(R.id.retry).setVisibility(View.GONE);
                        } else {
                            mErrorMessage.setText(result.getErrorMessage());
                        }
                    }
                    mErrorContainer.setVisibility(View.VISIBLE);
                    if (mSwipeContainer != null) {
                        mSwipeContainer.setRefreshing(false);
                    }
                }
                break;
        }
        super.onBackgroundTaskCompleted(task, result);
    }

    @Override
    public void onClick(View v) {
        // Retry takes the same path as a swipe refresh.
        if (v.getId() == R.id.retry) {
            onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPref = new OfferWallPreferences(getContext());
        if (getArguments() != null) {
            mQuery = getArguments().getString("offerwall_params");
            mUrl = getArguments().getString(GIGS_CAT_LINK, null);
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.offerwall_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(false);
        }
        if (mStatus == SHOW_MENU) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.menu_history ||
                        menu.getItem(i).getItemId() == R.id.menu_help) {
                    menu.getItem(i).setVisible(true);
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView =  inflater.inflate(R.layout.fragment_offerwall_webview,container,false);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
            if (actionBar != null) {
                if (mUrl == null &&  getActivity() instanceof OfferwallActivity) {
                    actionBar.setDisplayShowTitleEnabled(false);
                    actionBar.setDisplayShowHomeEnabled(true);
                    actionBar.setLogo(R.drawable.az_logo);
                    actionBar.setDisplayUseLogoEnabled(true);
                } else if (mUrl != null &&  getActivity() instanceof SubActivity) {
                    actionBar.setDisplayShowTitleEnabled(false);
                }
            }
        }

        mErrorContainer = mView.findViewById(R.id.error);
        mErrorMessage = (TextView) mView.findViewById(R.id.error_label);
        mSwipeContainer = (SwipeRefreshLayout) mView.findViewById(R.id.swipeContainer);
        mWebView = (WebView) mView.findViewById(R.id.web);

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && !(getActivity() instanceof SubActivity)) {
            Intent successIntent = new Intent("screenshot_respond_receiver");
            successIntent.putExtra("screenshot_success_receiver", false);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(successIntent);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getContext() != null) {
            if (mCallbackReceiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mCallbackReceiver);
            }
            if (mOfferwallReceiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mOfferwallReceiver);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        Intent intent =  new Intent(getActivity(), SubActivity.class);
        if (id == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        } else if (id == R.id.menu_history) {
            intent.putExtra("page_type", "history_page");
        } else if (id == R.id.menu_help) {
            intent = setupFaqParams(intent);

        }
        startActivity(intent);
        return true;
    }

    @Override
    public void onRefresh() {
        if (mUrl != null) {
            loadGigs();
        } else {
            mWorker.executeTask(TASK_REQUEST_NOTICE, mQueryBundle, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!mTaskIdSubmitted.isEmpty()) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:setDraw(\"" + mTaskIdSubmitted + "\")");
                    mTaskIdSubmitted = "";
                }
            });
        } else if (mNeedRefresh && mWebView != null) {
            mNeedRefresh = false;
            mSwipeContainer.setRefreshing(true);
            Logger.e("OnRefresh");
            setUrl(mWebView.getUrl());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new GigsCustomWebViewClient(mView, "", OFFERWALL_GIGS_TASK_INIT));

        mWebView.setWebChromeClient(new CustomWebChromeClient());
        mWebView.addJavascriptInterface(new GigsJavascriptInterface(), "gigs");
    }

    /**
     * Records at page start whether a VPN was detected, so onPageFinished keeps the WebView hidden
     * for that page.
     */
    private class GigsCustomWebViewClient extends CustomWebViewClient {
        private boolean isVpn = false;
        GigsCustomWebViewClient(View loadingView, String webViewCurrentUrl, String task) {
            super(loadingView, webViewCurrentUrl, task);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isVpn) {
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
            }

            evalJS("available", new EvalCallback() {
                @Override
                public void onComplete(String value) {
                    if (value != null && !value.isEmpty()) {
                        mIsGigsAvailable = 1 == Integer.valueOf(value);
                    }
                }
            });
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(GigsUtils.getNetworkType().equals("vpn") && getContext() != null) {
                mErrorMessage.setText(R.string.no_offer_not_allowed_vpn);
                mErrorContainer.setVisibility(View.VISIBLE);
                if (mSwipeContainer != null) {
                    mSwipeContainer.setRefreshing(false);
                }
                mWebView.stopLoading();
                mWebView.setVisibility(View.GONE);
                isVpn = true;
            } else {
                isVpn = false;
            }
        }
    }

    /**
     * Exposed to page script as "gigs". Bridge calls don't arrive on the main thread, so
     * performClick posts to the main looper before it touches mWebView or starts SubActivity with
     * the clicked link and the current page URL.
     */
    private class GigsJavascriptInterface extends CustomJavascriptInterface {
        @JavascriptInterface
        public void performClick(final String link, final int reward) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent =  new Intent(getContext(), SubActivity.class);
                    intent.putExtra("page_type", "gigs_item_page");
                    intent.putExtra("gigs_filter_link", mWebView.getUrl());
                    intent.putExtra("gigs_link", link);
                    startActivity(intent);
                }
            });
        }
    }
}

/*
 * Shows a grid of trending or searched GIFs fetched through BackendApi and returns the tapped GIF
 * to the caller. Results arrive in handleResponse, 24 per request. page counts responses, so each
 * scroll-triggered request asks for the next offset, and a response at position 0 replaces the
 * grid. The loading flag and lastScrollPage keep the scroll listener from sending a second request
 * while one is pending or at the same bottom position. A long press opens GifActivity, whose
 * RESULT_OK is passed straight back; if the screen starts offline, a receiver loads trending when
 * a connection-gained broadcast arrives.
 */
package com.velvevel.talk.activities.gif;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.adapters.GifGridAdapter;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.GiphyResultResponse;
import com.torlarex.pojolib.backendapi.giphy.Gif;
import com.torlarex.pojolib.backendapi.giphy.GiphyResult;

public class GifListActivity extends BaseGifActivity implements ResponseHandler<GiphyResultResponse>, ErrorResponseCallback<EmptyResponse> {
    private ConnectionGainedReceiver connectionReceiver;

    private GridView gridView;
    /**
     * Cleared on the first text change, so a later connection broadcast does not replace the
     * user's search with trending GIFs.
     */
    private boolean shouldReloadOnConnect = true;
    /**
     * Starts true, so the scroll listener cannot request a page before the first response. It is
     * set on each request and cleared by handleResponse or onErrorResponse.
     */
    private boolean loading = true;
    /**
     * Number of responses received for the current query; requests send it as the page and 24 *
     * page as the offset.
     */
    private int page = 0;
    /**
     * Item count at which the last scroll load fired, or -1 when none has fired for the current
     * results.
     */
    private int lastScrollPage = -1;
    private EditText searchField;
    private GifGridAdapter adapter;
    private String query;

    /**
     * Cancels both request kinds by tag, so an older search or trending response cannot land in
     * the grid after the query changes.
     */
    private void cancelPendingRequests() {
        BackendApi.getInstance().cancelRequests("GiphySearchRequest");
        BackendApi.getInstance().cancelRequests("GiphyTrendingRequest");
    }

    /** Loads the trending gifs, or waits for a connection first. */
    private void loadInitialGifs() {
        //If there is a connection, load gifs. Otherwise, wait for a connection.
        if (DeviceUtils.isNetworkConnected(this)) {
            loadTrending();
        } else {
            // The receiver is registered only when offline at start; onStop unregisters it and
            // onRestart registers it again.
            IntentFilter intentFilter = new IntentFilter("com.velvevel.talk.android.CONNECTION_GAINED");
            connectionReceiver = new ConnectionGainedReceiver();
            AppUtils.registerAppReceiver(this, connectionReceiver, intentFilter);
        }
    }

    /**
     * Query gifs with giphy search.
     * @param query text to use as search query.
     */
    private void searchGifs(String query) {
        // Paging restarts only when a previous query exists and differs. Going from trending to
        // "cat" resets page to 0, while a scroll request repeating "cat" keeps it, so page 2 asks
        // for offset 48.
        if (!TextUtils.isEmpty(this.query) && !this.query.equals(query)) {
            page = 0;
        }

        this.query = query;
        BackendApi.getInstance().searchGiphy(
                RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                query,
                24,
                24 * page,
                page,
                DeviceUtils.getInputLanguage(this),
                "YOUR_GIPHY_API_KEY",
                this,
                this);
    }

    /** Queries trending gifs. */
    private void loadTrending() {
        // Uses the same reset rule as searchGifs, with the trending marker as the query, so
        // returning from a search to trending starts again at page 0.
        if (!TextUtils.isEmpty(query) && !query.equals("GifListActivity.TRENDING")) {
            page = 0;
        }

        query = "GifListActivity.TRENDING";
        BackendApi.getInstance().getGiphyTrending(
                RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                24,
                24 * page,
                page,
                DeviceUtils.getInputLanguage(this),
                "YOUR_GIPHY_API_KEY",
                this,
                this);
    }

    /** Initializes the search text field. */
    private void setupSearch() {
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, even one that sends no request, stops the connection receiver from
                // loading trending.
                shouldReloadOnConnect = false;

                //Replace the spaces with '+'.
                String text = editable.toString().trim().replaceAll(" ", "+");

                // The trimmed text, with spaces turned into '+', decides what happens. Empty text
                // reloads trending, "funny cat" is searched as "funny+cat", and one or two
                // characters send no request and leave the grid as it is.
                if (text.length() == 0) {
                    // Pending requests are cancelled before each new one, and loading blocks
                    // scroll loads until its response.
                    loading = true;
                    cancelPendingRequests();
                    loadTrending();
                } else if (text.length() >= 3) {
                    loading = true;
                    cancelPendingRequests();
                    searchGifs(text);
                }
            }
        });

    }

    /** Initializes the grid view. */
    private void setupGrid() {
        adapter = new GifGridAdapter(this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // A tap returns the GIF at once with RESULT_OK, but only while connected.
                if (DeviceUtils.isNetworkConnected(GifListActivity.this)) {
                    Intent returnIntent = new Intent();
                    Gif gif = (Gif)adapterView.getItemAtPosition(position);
                    returnIntent.putExtra("GifPreviewActivity.BUNDLE_GIF_OBJECT", gif);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    showNoConnectionToast();
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (DeviceUtils.isNetworkConnected(GifListActivity.this)) {
                    // The intent carries no EXTRA_PREVIEW, so GifActivity opens in grid mode with
                    // a select button. Its title is the trimmed search text or the trending label.
                    Intent intent = new Intent(GifListActivity.this, GifActivity.class);
                    intent.putExtra("GifPreviewActivity.BUNDLE_GIF_OBJECT", (Gif)adapterView.getItemAtPosition(position));
                    intent.putExtra(
                            "GifListActivity.BUNDLE_GIF_QUERY",
                            searchField.getText().toString().trim().isEmpty()? getString(R.string.gif_message_trending) : searchField.getText().toString().trim());
                    startActivityForResult(intent, 82);
                } else {
                    showNoConnectionToast();
                }
                // Returning true consumes the long press, so no tap is handled for it.
                return true;
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean load;

                // The bottom is reached when the position after the last visible item equals the
                // item count. With 24 items, first visible 18 and 6 visible, 24 == 24 triggers a
                // load and lastScrollPage becomes 24, so later scroll events there are ignored
                // until more items arrive.
                int lastScroll = firstVisibleItem + visibleItemCount;
                load = totalItemCount == lastScroll;
                load = load && lastScrollPage != lastScroll;

                if (load && !loading) {
                    loading = true;
                    lastScrollPage = lastScroll;

                    if (query.equals("GifListActivity.TRENDING")) {
                        loadTrending();
                    } else {
                        searchGifs(query);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_list);

        gridView = (GridView) findViewById(R.id.gifGridView);
        searchField = (EditText) findViewById(R.id.et_contactName);

        // Views are looked up first because initHeader and the setup methods use them. The adapter
        // exists before any request is sent, since handleResponse writes into it.
        initHeader();
        setupSearch();
        setupGrid();
        loadInitialGifs();
    }

    @Override
    public void handleResponse(GiphyResultResponse response) {
        // Counting responses here moves the next request's offset on by 24.
        page++;
        // A response at position 0 replaces the grid instead of appending, and resets the scroll
        // guard.
        if (response.getPosition() == 0) {
            adapter.clear();
            lastScrollPage = -1;
        }

        if (response.getData() != null) {
            adapter.addGifs(((GiphyResult) response.getData()).getData());
        }

        loading = false;
    }

    @Override
    public void onErrorResponse(EmptyResponse response, String errorMessage) {
        // Clearing loading and lastScrollPage lets the next scroll event at the bottom retry the
        // same page, since page was not advanced.
        showNoConnectionToast();
        loading = false;
        lastScrollPage = -1;
    }

    /** Reloads the trending gifs when the connection comes back. */
    private class ConnectionGainedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.velvevel.talk.android.CONNECTION_GAINED")) {
                // Trending loads only if the user has not typed since the screen opened.
                if (shouldReloadOnConnect) {
                    loadTrending();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from GifActivity, for any request code, is forwarded with its data and
        // closes this screen too, so the GIF reaches this screen's caller.
        if (resultCode == RESULT_OK) {
            setResult(resultCode,data);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Pending requests are cancelled so no response reaches the grid after leaving.
        cancelPendingRequests();
        UiUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (connectionReceiver != null) {
            AppUtils.registerAppReceiver(this, connectionReceiver, new IntentFilter("com.velvevel.talk.android.CONNECTION_GAINED"));
        }
    }

    @Override
    protected void onStop() {
        // The field stays set after unregistering, so onRestart can register it again. An
        // IllegalArgumentException from unregistering is ignored.
        if (connectionReceiver != null) {
            try {
                unregisterReceiver(connectionReceiver);
            } catch (IllegalArgumentException e) {
            }
        }

        super.onStop();
    }
}

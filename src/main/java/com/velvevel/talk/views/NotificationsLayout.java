/*
 * Shows the notifications list for a ListStateView model. setNotificationsModel subscribes this
 * layout, and every onUpdate reruns updateView, which switches between an empty message with an
 * optional spinner and the list itself. Whether older notifications remain, and whether a sync is
 * running, are read from the notification manager helper in AppContainer; that decides whether the
 * adapter shows its loading row. A refresh starts from the refresh button or from scrolling to the
 * top while new notifications are counted. It shows an overlay and calls the listener's onRefresh,
 * and the overlay is hidden once an update arrives with the model's enabled flag set.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.ListStateView;
import com.velvevel.talk.pojos.webservice.EarningsPeriod;
import com.velvevel.talk.pojos.webservice.EarningsSummary;
import com.velvevel.talk.pojos.webservice.TimedMessage;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.adapters.NotificationsAdapter;
import com.velvevel.talk.views.adapters.NotificationRowsAdapter;

/**
 * Layout that shows the list of notifications, with an empty state, a loading indicator
 * and a refresh overlay.
 */
public class NotificationsLayout extends BaseLayout implements AdapterView.OnItemClickListener, UpdateListener<ListStateView> {

    /**
     * Listener for the user actions of the notifications layout.
     */
    public interface NotificationsListener {
        void onEntryClicked(EarningsSummary invitesEntry);
        void onRetryClicked();
        void onNotificationAction(String message, String type);
        void onItemClicked(TimedMessage timedMessage);
        void onItemLongClicked(TimedMessage timedMessage);
        void onRefreshRequested();
        void onRefresh();
        void onFilterChanged(EarningsPeriod period);
        void onQueryChanged(String newQuery);
    }
    private NotificationsListener viewListener;

    private NotificationsAdapter adapter;

    private ProgressBar loadingIndicator;
    private ListView listView;
    private TextView emptyText;
    /**
     * Created in onFinishInflate but attached to the list only when updateView first builds the
     * adapter.
     */
    private AbsListView.OnScrollListener scrollListener;
    private Button refreshButton;
    private RelativeLayout refreshingOverlay;
    private Button retryButton;
    private ListStateView notificationsModel;
    private Context context;

    public NotificationsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Does nothing without a model. With null or empty entries the list is hidden and the empty
     * text shown. If no older notifications remain, the spinner is hidden and the push-loading
     * text shown; otherwise the spinner stays up with the second empty message.
     */
    private void updateView() {
        if (notificationsModel != null) {
            if (notificationsModel.getEntries() == null || notificationsModel.getEntries().size() == 0) {
                listView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);

                boolean allLoaded = AppContainer.getInstance().getNotificationManagerHelper().isOutOfOldNotifications();

                if (allLoaded) {
                    loadingIndicator.setVisibility(View.GONE);
                    emptyText.setText(context.getString(R.string.notifications_empty_push_loading));
                } else {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    emptyText.setText(context.getString(R.string.notifications_empty_second));
                }

            } else {
                AppLogger.verbose("PullToRefreshListView", "Notifications size " + notificationsModel.getEntries().size());
                listView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.GONE);

                // The first non-empty update creates the adapter over the model's entries. It
                // shows the loading row only when older notifications remain and the network is
                // up, and hides it otherwise. The scroll listener is attached only now, so
                // scrolling to the top can trigger a refresh only once a list exists.
                if (listView.getAdapter() == null) {
                    adapter = new NotificationsAdapter(context, notificationsModel.getEntries(), viewListener);
                    listView.setAdapter(adapter);
                    if (AppContainer.getInstance().getNotificationManagerHelper().isOutOfOldNotifications()) {
                        adapter.hideLoading();
                    } else if (DeviceUtils.isNetworkConnected(context)) {
                        adapter.showLoading();
                    } else {
                        adapter.hideLoading();
                    }
                    adapter.onToggled(true);
                    listView.setOnScrollListener(scrollListener);
                } else if (notificationsModel.isExpanded()){
                    adapter = (NotificationsAdapter) listView.getAdapter();
                    final NotificationRowsAdapter innerAdapter = adapter.getInnerAdapter();
                    adapter.hideLoading();
                    innerAdapter.onToggled(false);
                    innerAdapter.replaceItems(AppContainer.getInstance().getNotificationManagerHelper().getItems());
                    adapter.notifyDataSetChanged();

                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!AppContainer.getInstance().getNotificationManagerHelper().isOutOfOldNotifications()) {
                                if (DeviceUtils.isNetworkConnected(context)){
                                    adapter.showLoading();
                                }
                            }

                            innerAdapter.onToggled(true);
                        }
                    });
                } else if (!adapter.isLoading()){
                    adapter.notifyDataSetChanged();
                }
            }

            // The enabled flag works as a one-shot signal: seeing it set hides the refresh overlay
            // and clears the flag, so later updates leave the overlay alone.
            if (notificationsModel.isEnabled()) {
                hideRefreshingOverlay();
                notificationsModel.setEnabled(false);
            }
        }
    }

    /**
     * Compares only the first visible position, so a first row scrolled partly out of view still
     * counts as top.
     */
    public boolean isAtTop() {
        return listView.getFirstVisiblePosition() == 0;
    }

    public void disableAdapterLoading() {
        // No effect until the first non-empty update has created the adapter.
        if (adapter != null)
            adapter.onToggled(false);
    }

    public ListStateView getNotificationsModel() {
        return notificationsModel;
    }

    /**
     * @return The {@link com.velvevel.talk.views.NotificationsLayout.NotificationsListener} linked.
     */
    public NotificationsListener getViewListener() {
        return viewListener;
    }


    /**
     * Ignored when no listener is set. Otherwise it hides the refresh button and shows the overlay
     * before calling onRefresh. The overlay stays up until hideRefreshingOverlay runs or an update
     * arrives with the model's enabled flag set.
     */
    public void requestRefresh() {
        AppLogger.verbose("PullToRefreshListView", "onRefresh");
        if (viewListener != null) {
            refreshButton.setVisibility(View.GONE);
            refreshingOverlay.setVisibility(View.VISIBLE);

            viewListener.onRefresh();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        AppLogger.verbose("PullToRefreshListView", "OnFinishInflate NotificationsLayout");

        // The toolbar's right-hand button is reused as the retry button. viewListener must be set
        // before it is tapped.
        retryButton = (Button) findViewById(R.id.toolbar_right_button);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onRetryClicked();
            }
        });
        retryButton.setText(getResources().getString(R.string.RETRYBUTTON_TEXT));

        listView = (ListView) findViewById(R.id.notifications_listview);
        listView.setOnItemClickListener(this);

        emptyText = (TextView) findViewById(R.id.notifications_empty_textview);
        loadingIndicator = (ProgressBar) findViewById(R.id.notifications_loading_indicator);
        refreshButton = (Button) findViewById(R.id.notifications_refresh_button);
        refreshButton.setOnClickListener(new RefreshClickListener());
        refreshingOverlay = (RelativeLayout) findViewById(R.id.notifications_refreshing_overlay);
        // Runs on every scroll callback and requests a refresh each time row 0 is visible, the
        // session's new-notification count is above zero and no sync is running. requestRefresh
        // has no guard of its own, so these checks are the only gate. A TalkException from the
        // session is printed and that scroll is ignored.
        scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    if (firstVisibleItem == 0 && AppContainer.getInstance().getUserSession().getNotificationCounters().getNewNotificationsCount() > 0 && !AppContainer.getInstance().getNotificationManagerHelper().isSyncInProgress()) {
                        requestRefresh();
                    }
                } catch (TalkException je) {
                    je.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the item up by the row id cast to int, not by position, and casts it to
        // TimedMessage. adapter must already have been created by updateView.
        viewListener.onItemClicked((TimedMessage) adapter.getItem((int) id));
    }

    /**
     * Only subscribes; nothing is drawn until the model's first onUpdate calls updateView.
     */
    public void setNotificationsModel(ListStateView model) {
        this.notificationsModel = model;
        model.addListener(this);
    }

    /**
     * @param viewListener The {@link NotificationsListener} to set.
     */
    public void setViewListener(NotificationsListener viewListener) {
        this.viewListener = viewListener;
    }

    public void scrollToTop() {
        // Posted so it runs after pending list work. The last call leaves the selection at
        // position 0.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelectionAfterHeaderView();
                listView.setSelection(0);
            }
        });
    }

    private class RefreshClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            requestRefresh();
        }
    }

    public void loadMoreItems() {
        // Shows the loading row only when an adapter exists and the helper reports that older
        // notifications remain.
        if (adapter != null && !AppContainer.getInstance().getNotificationManagerHelper().isOutOfOldNotifications())
            adapter.showLoading();
    }

    public void enableAdapterLoading() {
        if (adapter != null)
            adapter.onToggled(true);
    }

    public void hideRefreshingOverlay() {
        refreshingOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onUpdate() {
        updateView();
    }

    public void startAdapterRefresh() {
        // Hides the adapter's loading row; has no effect before the adapter exists.
        if (adapter != null)
            adapter.hideLoading();
    }
}

/*
 * Shows history entries through an inner HistoryAdapter wrapped in a load-more list, with a
 * progress-bar footer. The toggle state is kept here and passed on to the inner adapter, and
 * refreshIfPending redraws only while that state is on.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.utils.AppLogger;

import java.util.List;

public class EndlessHistoryAdapter extends LoadMoreListAdapter implements ToggleCallback {

    private boolean hasPendingItems;

    public EndlessHistoryAdapter(Context context, List<HistoryEntry> entries) {
        super(new HistoryAdapter(context, entries));
    }

    @Override
    public void onToggled(boolean enabled) {
        hasPendingItems = enabled;

        if (getWrappedAdapter() instanceof ToggleCallback) {
            ((ToggleCallback) getWrappedAdapter()).onToggled(enabled);
        }
    }

    @Override
    protected boolean hasMore() {
        AppLogger.debug("ENDLESS_HISTORY_ADAPTER", "getItemsInBackground() -> loading more activities");
        AppContainer.getInstance().getActivityManager().loadMoreActivities();
        return AppContainer.getInstance().getActivityManager().hasMoreActivities();
    }

    @Override
    protected View createLoadingView(ViewGroup parent) {
        // The footer is inflated once and cached in the inherited field, so later calls return the
        // same view.
        if(footerView == null) {
            footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_progress_bar, null);
        }
        return footerView;
    }

    public HistoryAdapter getInnerAdapter() {
        return (HistoryAdapter) getWrappedAdapter();
    }

    public void refreshIfPending() {
        if (hasPendingItems) {
            notifyDataSetChanged();
        }
    }

}

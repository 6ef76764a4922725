/*
 * Wraps another ListAdapter and, while the loading flag is set, appends one footer row after the
 * wrapped items. The footer is built by the subclass's createLoadingView and reused until
 * clearFooter. When getView builds the footer, it re-reads hasMore to decide whether the footer
 * stays, and it marks the adapter as loading. showLoading and hideLoading set the flag directly.
 * The footer has view type −1, which ListView never recycles. It is never enabled and has no item.
 */
package com.velvevel.talk.views.adapters;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.velvevel.talk.pojos.interfaces.Marker;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LoadMoreListAdapter extends ListAdapterWrapper implements Marker {
    protected View footerView = null;

    // whether the loading row is appended after the wrapped items
    private AtomicBoolean loadingFlag = new AtomicBoolean(true);

    @SuppressWarnings("unused")
    private int footerPosition = -1;

    @SuppressWarnings("unused")
    private boolean footerShown = false;

    protected boolean loading = false;

    public LoadMoreListAdapter(ListAdapter wrapped) {
        super(wrapped);
    }

    abstract protected boolean hasMore();

    abstract protected View createLoadingView(ViewGroup parent);

    /**
     * A notify is sent only when the flag changes. For example, if the flag is true, setting true
     * does nothing, while setting false clears it, notifies and drops the count by one.
     */
    private void setLoadingVisible(boolean value) {
        boolean loading = value == loadingFlag.get();
        loadingFlag.set(value);
        if (!loading) {
            notifyDataSetChanged();
        }
    }

    /**
     * The next footer request calls createLoadingView again.
     */
    public void clearFooter() {
        footerView = null;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public int getCount() {
        // For example, with 10 wrapped items and the footer shown, the count is 11 and the footer
        // is at index 10.
        return loadingFlag.get() ? super.getCount() + 1 : super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return position >= super.getCount() ? null : super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == getWrappedAdapter().getCount() ? -1 : super.getItemViewType(position);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View getView(int position, View convertView, ViewGroup parent) {
        // If hasMore is false, the flag clears and a notify is queued, yet this call still returns
        // the footer. It disappears on the following layout.
        if (position == super.getCount() && loadingFlag.get()) {
            setLoadingVisible(hasMore());
            if (footerView == null) {
                footerView = this.createLoadingView(parent);
            }
            loading = true;
            return footerView;
        } else if (!loadingFlag.get()) {
            // loading returns to false only on a later getView after the footer has been hidden.
            loading = false;
        }

        return super.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // The extra type slot covers the footer row.
        return super.getViewTypeCount() + 1;
    }

    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public boolean isEnabled(int position) {
        return position >= super.getCount() ? false : super.isEnabled(position);
    }

    public void hideLoading() {
        setLoadingVisible(false);
    }
}

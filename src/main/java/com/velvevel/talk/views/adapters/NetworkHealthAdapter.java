/*
 * Shows network contacts through an inner NetworkItemAdapter inside the load-more list, and also
 * serves as the adapter for a sticky-header list. Every position reports header id 0, so the list
 * shows a single sticky header over all rows. hasMore always returns false, so no further pages
 * are requested from here.
 */
package com.velvevel.talk.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ToggleCallback;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.velvevel.talk.views.ViewNetworkHealthLayout;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;

import java.util.List;

public class NetworkHealthAdapter extends LoadMoreListAdapter implements ToggleCallback, StickyListHeadersAdapter {

    private boolean enabled;
    private Context context;

    public NetworkHealthAdapter(Context context, List<NetworkItem> networkItems, ViewNetworkHealthLayout.NetworkHealthListener networkHealthListener) {
        super(new NetworkItemAdapter(context, networkItems, networkHealthListener));
        this.context = context;
    }

    @Override
    public void onToggled(boolean enabled) {
        // Stored here and forwarded to the inner adapter when it accepts toggles.
        this.enabled = enabled;

        if (getWrappedAdapter() instanceof ToggleCallback) {
            ((ToggleCallback) getWrappedAdapter()).onToggled(enabled);
        }
    }

    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header layout is inflated only when there is no view to reuse.
        if (convertView == null) {
            return View.inflate(context, R.layout.listitem_network_header, null);
        } else {
            return convertView;
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return super.getWrappedAdapter();
    }

    @Override
    protected boolean hasMore() {
        return false;
    }

    @Override
    protected View createLoadingView(ViewGroup parent) {
        // The footer is built once and kept in the inherited field.
        if(footerView == null) {
            footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_progress_bar, null);
        }
        return footerView;
    }

}

/*
 * Passes every list call it overrides straight to a wrapped ListAdapter and relays that adapter's
 * change and invalidation events to its own observers. Subclasses can override individual calls
 * and still reach the original through getWrappedAdapter.
 */
package com.velvevel.talk.views.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public class ListAdapterWrapper extends BaseAdapter
{
    private ListAdapter wrapped;

    public ListAdapterWrapper(ListAdapter wrapped)
    {
        this.wrapped = wrapped;

        // Relaying the events lets views attached to the wrapper refresh whenever the wrapped
        // adapter's data changes.
        this.wrapped.registerDataSetObserver(new DataSetObserver()
        {
            @Override
            public void onChanged()
            {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated()
            {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount()
    {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position)
    {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        return wrapped.getItemId(position);
    }

    @Override
    public int getItemViewType(int position)
    {
        return wrapped.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return wrapped.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount()
    {
        return wrapped.getViewTypeCount();
    }

    /**
     * Lets subclasses reach the underlying adapter when they change only some of the forwarded
     * calls.
     */
    protected ListAdapter getWrappedAdapter()
    {
        return wrapped;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return wrapped.isEnabled(position);
    }
}

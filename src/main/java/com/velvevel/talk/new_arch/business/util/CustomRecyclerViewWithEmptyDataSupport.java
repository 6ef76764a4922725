/*
 * A RecyclerView that swaps itself for a separate empty-state view when a search query is set and
 * the adapter has no rows. setAdapter attaches an observer whose insert, remove and change
 * callbacks re-run updateEmptyState. setEmptyView and setQueryText re-run it as well, so the
 * visibility is right whatever order these three are called in. The empty view's message quotes
 * the query, and its button receives the query for a search elsewhere.
 */
package com.velvevel.talk.new_arch.business.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.AppNavigation;

public class CustomRecyclerViewWithEmptyDataSupport extends RecyclerView {

    private ViewGroup emptyView;
    private String queryText;

    public CustomRecyclerViewWithEmptyDataSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only these three callbacks re-check the state; item changes and moves keep the row count the
     * same, so they cannot switch between empty and non-empty.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyState();
        }
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyState();
        }
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyState();
        }
    };

    /**
     * The empty view is shown only when the query is non-null and non-empty and the adapter is
     * missing or has zero items. In every other case the list is shown and the empty view is
     * hidden, and with no empty view set nothing changes.
     */
    private void updateEmptyState() {
        if(emptyView == null){
            return;
        }

        if(queryText != null && !queryText.equals("")) {
            if (getAdapter() == null || getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);

                String messageFirstParagraph = getResources().getString(R.string.message_empty_store);
                // Long queries are cut to their first 20 characters plus an ellipsis: a
                // 25-character query shows 20 characters and "…", and a query of exactly 20 is
                // shown whole.
                String messageSecondParagraph = queryText.length() > 20
                        ? queryText.substring(0, 20) + "\u2026"
                        : queryText;
                // The empty view's layout must have a TextView as child 0 and a ViewGroup holding
                // a Button as child 1, or these casts throw ClassCastException.
                TextView title = (TextView) emptyView.getChildAt(0);
                // htmlEncode makes characters such as < and & in the query show as text instead of
                // being parsed by Html.fromHtml.
                title.setText(Html.fromHtml("<b>\"" + TextUtils.htmlEncode(messageSecondParagraph) + "\"</b>" + messageFirstParagraph));

                ViewGroup secondParagraph = (ViewGroup) emptyView.getChildAt(1);
                Button searchOnWoow = (Button) secondParagraph.getChildAt(0);
                // The listener reads the queryText field when clicked, not when attached, so it
                // always passes the latest query set.
                searchOnWoow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppNavigation.openSearchInWoow(getContext(), queryText);
                    }
                });

                this.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            this.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Registering here lets later adapter updates drive the empty state without the caller
        // having to call anything else.
        adapter.registerAdapterDataObserver(adapterObserver);
    }

    public void setEmptyView(ViewGroup emptyView) {
        this.emptyView = emptyView;

        updateEmptyState();
    }

    public void setQueryText(String queryText){
        this.queryText = queryText;

        updateEmptyState();
    }
}

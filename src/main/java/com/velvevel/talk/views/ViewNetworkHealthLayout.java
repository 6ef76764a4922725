/*
 * Network health screen with a header inflated from network_health_item above a sticky-header list
 * of items. The header holds a progress ring, an empty state, a perfect-score badge and an
 * expandable details section. setModel subscribes to a ProgressView, picks the section state,
 * builds the list adapter and animates the ring to the model's percent. Later model changes arrive
 * in onUpdate, which swaps the list items and picks the section state again, while retry and item
 * actions go to the NetworkHealthListener.
 */
package com.velvevel.talk.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.ProgressView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.velvevel.talk.views.adapters.NetworkHealthAdapter;
import com.velvevel.talk.views.adapters.NetworkItemAdapter;
import com.velvevel.talk.views.customwidgets.WoowProgressBarRing;

import java.text.NumberFormat;

public class ViewNetworkHealthLayout extends BaseLayout implements
        UpdateListener<ProgressView> {

    public interface NetworkHealthListener {
        void onSectionAction(String item);
        void onRetry();
    }

    private View readMoreButton;
    private View collapseButton;
    private View retryButton;
    private View detailsView;
    private StickyListHeadersListView listView;
    private NetworkHealthAdapter adapter;
    private ViewGroup contentView;
    private WoowProgressBarRing progressBar;
    private ViewGroup emptyView;
    private View perfectScoreView;

    private Button closeButton;
    private ProgressView model;

    private NetworkHealthListener viewListener;
    /**
     * Formats fractions as percentages, e.g. 0.8734 as 87.34% with the two fraction digits set in
     * the constructor. The 100 percent case in setModel lowers this to zero digits for the rest of
     * this view's life.
     */
    private NumberFormat percentFormat = NumberFormat.getPercentInstance();

    private void setupCloseButton() {
        closeButton = findViewById(R.id.view_popup_container)
            .findViewById(R.id.button_dialog_close);

        closeButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        });

        closeButton.setText(R.string.network_health);
    }

    public ViewNetworkHealthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        percentFormat.setMinimumFractionDigits(2);
        percentFormat.setMaximumFractionDigits(2);
    }

    /**
     * The state depends on item count. With no items the empty view shows, collapsed with the
     * perfect-score badge at exactly 100 percent and expanded without it otherwise. One or two
     * items expand the details, and three or more collapse them. callOnClick runs the same
     * listeners as a tap, so an automatic expand with items present also logs the read-more event.
     */
    private void updateSections() {
        if (model.getItems().size() == 0) {
            emptyView.setVisibility(VISIBLE);

            if (model.getPercent() == 100) {
                perfectScoreView.setVisibility(VISIBLE);

                collapseButton.callOnClick();
            } else {
                perfectScoreView.setVisibility(GONE);

                readMoreButton.callOnClick();
            }
        } else if (model.getItems().size() < 3) {
            readMoreButton.callOnClick();

            emptyView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(GONE);

            collapseButton.callOnClick();
        }
    }

    @Override
    public void onUpdate() {
        // An existing adapter keeps its list and only swaps the items of the NetworkItemAdapter it
        // wraps. No adapter is created for an empty list.
        if (adapter != null) {
            ((NetworkItemAdapter) adapter.getWrappedAdapter()).replaceItems(model.getItems());
        } else if (!model.getItems().isEmpty()) {
            adapter = new NetworkHealthAdapter(getContext(), model.getItems(), viewListener);
            listView.setAdapter(adapter);
        }

        updateSections();
    }

    public NetworkHealthListener getViewListener() {
        return viewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setupCloseButton();

        // Inflated without a parent and added below as a list header, so it scrolls with the
        // items.
        contentView = (ViewGroup) View.inflate(getContext(),
                R.layout.network_health_item,
                null);
        detailsView = contentView.findViewById(R.id.more_details);
        readMoreButton = contentView.findViewById(R.id.item_read_more_button);
        collapseButton = contentView.findViewById(R.id.item_collapse_button);
        retryButton = contentView.findViewById(R.id.item_retry_button);
        emptyView = contentView.findViewById(R.id.empty_list);
        perfectScoreView = contentView.findViewById(R.id.perfect_score);

        readMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged only when there are items.
                if (!model.getItems().isEmpty()) {
                    AppContainer.getInstance().getOfflineManager()
                        .logEvent("A_NH_ReadMore", null);
                }

                readMoreButton.setVisibility(GONE);
                collapseButton.setVisibility(VISIBLE);
                detailsView.setVisibility(VISIBLE);
            }
        });

        collapseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                readMoreButton.setVisibility(VISIBLE);
                collapseButton.setVisibility(GONE);
                detailsView.setVisibility(GONE);
            }
        });

        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewListener.onRetry();
            }
        });

        listView = (StickyListHeadersListView) findViewById(R.id.network_health_item_list);
        // The header and the empty footer view are both added as non-selectable.
        listView.addHeaderView(contentView, null, false);
        listView.addFooterView(new View(getContext()), null, false);

        progressBar = contentView.findViewById(R.id.progress_ring);
    }

    /**
     * Requires onFinishInflate to have run, and replaces any earlier adapter. The adapter gets the
     * listener held at this moment, so a listener set later does not reach it.
     */
    public void setModel(ProgressView model) {
        this.model = model;
        this.model.addListener(this);

        updateSections();

        adapter = new NetworkHealthAdapter(getContext(), model.getItems(), viewListener);
        listView.setAdapter(adapter);

        final float percent = model.getPercent();

        // Percents of 5 or more animate from 0 to the floored value, e.g. 87.34 to 87, with the
        // title following each step as 87.00%. Smaller ones jump straight to the rounded-up value,
        // e.g. 3.2 to 4.
        final int realProgress = (int)Math.floor(percent);

        if (realProgress >= 5) {
            progressBar.animateProgress(0, realProgress, new WoowProgressBarRing.ProgressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress) {
                    progressBar.setTitle(percentFormat.format(progress / 100f));
                }

                @Override
                public void onComplete() {
                    // At exactly 100 the format drops to zero maximum fraction digits, which also
                    // lowers the minimum, so the title reads 100% and later formats in this view
                    // have no decimals. Otherwise the final title shows the model's exact
                    // fraction.
                    if (percent == 100f) {
                        percentFormat.setMaximumFractionDigits(0);
                        progressBar.setTitle(percentFormat.format(1l));
                    } else {
                        progressBar.setTitle(percentFormat.format(ViewNetworkHealthLayout.this.model.getFraction()));
                    }
                }
            });
        } else {
            progressBar.setProgress((int)Math.ceil(percent));
            progressBar.setTitle(percentFormat.format(model.getFraction()));
        }
    }

    public void setViewListener(NetworkHealthListener viewListener) {
        this.viewListener = viewListener;
    }
}

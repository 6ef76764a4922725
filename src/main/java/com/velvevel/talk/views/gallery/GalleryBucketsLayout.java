/*
 * A custom RelativeLayout that shows a grid of gallery buckets under a header with a title, a
 * counter and an action button. After inflation it wires header and action clicks, plus grid item
 * taps, to a BucketsListener. If a GalleryManager model was already set, it builds a
 * GalleryAdapter at that point; otherwise onUpdate builds it later. The model must be set before
 * setupAdapter, refresh or updateEmptyView run, because they dereference it. refresh reapplies the
 * header and notifies the existing adapter, while pauseLoading and resumeLoading toggle that
 * adapter without replacing it.
 */
package com.velvevel.talk.views.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gallery.GalleryBucket;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.gallery.GalleryManager;
import com.velvevel.talk.views.adapters.GalleryAdapter;

public class GalleryBucketsLayout extends RelativeLayout
        implements View.OnClickListener, UpdateListener<GalleryManager> {

    /**
     * Header and action callbacks are null-checked before use, but onBucketSelected is called
     * directly, so a listener must be set before the grid can be tapped.
     */
    public interface BucketsListener {
        public void onHeaderClick();
        public void onActionClick();
        public void onBucketSelected(GalleryBucket galleryBucket);
    }

    private TextView titleView, countView, emptyView;
    private RelativeLayout headerLayout;
    private Button actionButton;
    private GridView gridView;

    private BucketsListener bucketsListener;
    /**
     * Stays null until setGalleryBucketsModel is called; nothing here creates it.
     */
    private GalleryManager galleryBucketsModel;
    private GalleryAdapter bucketsAdapter;

    public GalleryBucketsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();

        emptyView = (TextView) findViewById(R.id.fragment_gallery_grid_empty_view);
        gridView = (GridView) findViewById(R.id.fragment_gallery_grid_gridView);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row id, not the position, is cast to int and used as the adapter index, so
                // selection relies on the adapter's ids matching its positions.
                bucketsListener.onBucketSelected(bucketsAdapter.getItem((int) l));
            }
        });

        // Covers the case where the model was set before inflation finished; otherwise the grid
        // stays empty until onUpdate runs.
        if(galleryBucketsModel != null) {
            setupAdapter();
        }
    }

    /**
     * Not registered on any view here; the header and the button each get their own anonymous
     * listener.
     */
    @Override
    public void onClick(View view) {

    }

    private void initViews() {
        // Title, counter and button are looked up inside this included header, while app_layout is
        // searched across the whole layout.
        View headerView = findViewById(R.id.include_header_gallery);

        headerLayout = (RelativeLayout) findViewById(R.id.app_layout);
        headerLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(getViewListener() != null)
                    getViewListener().onHeaderClick();
            }
        });

        titleView = (TextView) headerView.findViewById(R.id.include_titleView);
        countView = (TextView) headerView.findViewById(R.id.include_countView);

        actionButton = (Button) headerView.findViewById(R.id.include_actionButton);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getViewListener() != null)
                    getViewListener().onActionClick();
            }
        });
    }

    private void updateEmptyView() {
        // When thumbnails are not shown, the empty view keeps whatever visibility it already had.
        if(!galleryBucketsModel.isShowThumbnails())
            return;

        // A null bucket list is treated the same as an empty one.
        if(galleryBucketsModel.getBuckets() == null ||
                galleryBucketsModel.getBuckets().size() <= 0) {
            emptyView.setVisibility(VISIBLE);
        }
        else {
            emptyView.setVisibility(GONE);
        }
    }

    private void updateHeader() {
        titleView.setText(getContext().getString(R.string.header_buckets));
        // Modes 1 and 2 clear the counter and hide the button. Mode 3 shows "count/10" and shows
        // the button only for a positive count, for example 4 gives "4/10" with the button
        // visible, and 0 gives "0/10" with it hidden. Any other value changes only the title.
        if(galleryBucketsModel.getMaxSelection() == 1) {
            actionButton.setVisibility(GONE);
            countView.setText("");
        }
        else if(galleryBucketsModel.getMaxSelection() == 2) {
            countView.setText("");
            actionButton.setVisibility(GONE);
        }
        else if(galleryBucketsModel.getMaxSelection() == 3) {
            // Only this mode shows the selection counter and the action button
            int limit = 10;
            countView.setText(galleryBucketsModel.getFileCount()+ "/" + limit);
            actionButton.setVisibility((galleryBucketsModel.getFileCount()>0)? VISIBLE: GONE);
        }
    }

    private void setupAdapter() {
        // Each call builds a fresh adapter and replaces the previous one on the grid, so adapter
        // state from earlier calls is discarded.
        updateHeader();

        bucketsAdapter = new GalleryAdapter(getContext(), galleryBucketsModel);
        // New adapters start enabled; pauseLoading is what turns them off.
        bucketsAdapter.onToggled(true);

        gridView.setAdapter(bucketsAdapter);

        updateEmptyView();
    }

    @Override
    public void onUpdate() {
        // A model update rebuilds the whole adapter rather than notifying the current one.
        setupAdapter();
    }

    public void refresh() {
        // Before any adapter exists, only the empty view is updated, and that still needs a
        // non-null model.
        if(bucketsAdapter != null) {
            updateHeader();
            bucketsAdapter.notifyDataSetChanged();
        }

        updateEmptyView();
    }

    public void pauseLoading() {
        if(bucketsAdapter != null) {
            bucketsAdapter.onToggled(false);
        }
    }

    public void resumeLoading() {
        if(bucketsAdapter != null) {
            bucketsAdapter.onToggled(true);
        }
    }

    public GalleryManager getGalleryBucketsModel() {
        return galleryBucketsModel;
    }

    public GridView getGridView() {
        return gridView;
    }

    public BucketsListener getViewListener() {
        return bucketsListener;
    }

    /**
     * Only stores the model; the grid is populated by onFinishInflate or a later onUpdate.
     */
    public void setGalleryBucketsModel(GalleryManager galleryBucketsModel) {
        this.galleryBucketsModel = galleryBucketsModel;
    }

    /**
     * gridView exists only after onFinishInflate, so this must not be called earlier.
     */
    public void setGridColumns(int columns) {
        gridView.setNumColumns(columns);
    }

    public void setViewListener(BucketsListener bucketsListener) {
        this.bucketsListener = bucketsListener;
    }
}

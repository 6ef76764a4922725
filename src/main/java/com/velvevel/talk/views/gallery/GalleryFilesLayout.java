/*
 * A RelativeLayout that shows a grid of gallery files for a GalleryFileQuery under a header with a
 * title, a counter and an action button. After inflation it routes header and action clicks, plus
 * grid item taps, to a FilesListener. If a model is already set, it builds a GalleryFilesAdapter
 * and hands that adapter the same listener. updateHeader derives the header from the query's
 * column count, limit and row count. refreshLayout applies the header now, again after the first
 * layout pass, and again 50 ms and 250 ms later.
 */
package com.velvevel.talk.views.gallery;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.gallery.GalleryFileQuery;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.views.adapters.GalleryFilesAdapter;

public class GalleryFilesLayout extends RelativeLayout
        implements View.OnClickListener, UpdateListener<GalleryFileQuery> {

    /**
     * This layout calls only onHeaderClick, onActionClick and onFileItemSelected itself; the whole
     * listener is also passed to the adapter.
     */
    public interface FilesListener {
        public void onHeaderClick();
        public void onActionClick();
        public void onFileClick(GalleryFile galleryFile);
        public void onFileItemSelected(GalleryFile galleryFile, int view);
        public void onFileRemoved(GalleryFile galleryFile);
        public void onFileEdit(GalleryFile galleryFile);
    }

    private TextView titleView, countView, emptyView;
    private Button actionButton;
    private GridView gridView;
    private RelativeLayout headerLayout;

    private FilesListener filesListener;
    private GalleryFileQuery galleryFilesModel;
    private GalleryFilesAdapter filesAdapter;

    public GalleryFilesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();

        emptyView = (TextView) findViewById(R.id.fragment_gallery_files_empty_view);
        gridView = (GridView) findViewById(R.id.fragment_gallery_files_gridView);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row id, cast to int, indexes the adapter, and the grid position is passed as
                // the second argument. The listener is not null-checked here.
                filesListener.onFileItemSelected(filesAdapter.getItem((int) l), i);
            }
        });

        if(galleryFilesModel != null) {
            setupAdapter();
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void initViews() {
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
        // Non-paginated queries leave the empty view untouched.
        if(!galleryFilesModel.isPaginated())
            return;

        if(galleryFilesModel.getGalleryFiles() != null &&
                galleryFilesModel.getGalleryFiles().size() > 0) {
            emptyView.setVisibility(GONE);
        }
        else {
            // The message depends on the query: multi-select recursive, multi-select
            // non-recursive, or single-select.
            if(galleryFilesModel.isMultiSelect()) {
                if (galleryFilesModel.isRecursive())
                    emptyView.setText(getContext().getString(R.string.select_file_pager_empty));
                else
                    emptyView.setText(getContext().getString(R.string.select_file_pager_empty_non_recursive));
            } else
                emptyView.setText(getContext().getString(R.string.select_file_pager_empty_single_select));

            emptyView.setVisibility(VISIBLE);
        }
    }

    private void addLayoutListener() {
        // Update the header once the title is laid out, and again after short delays
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                GalleryFilesLayout.this.titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                updateHeader();
            }
        });


        // The Handler binds to the calling thread's Looper, so refreshLayout must run on a thread
        // that has one. The same runnable is posted twice, and any exception updateHeader throws
        // there is ignored.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                try {
                    updateHeader();
                }
                catch (Exception e) {

                }
            }
        };
        handler.postDelayed(r, 50);
        handler.postDelayed(r, 250);
    }

    private void setupAdapter() {
        updateHeader();

        // The listener is captured when the adapter is built, so a listener set later reaches the
        // adapter only after setupAdapter runs again.
        filesAdapter = new GalleryFilesAdapter(getContext(), galleryFilesModel, filesListener);
        filesAdapter.onToggled(true);

        gridView.setAdapter(filesAdapter);

        updateEmptyView();
    }

    @Override
    public void onUpdate() {
        setupAdapter();
    }

    public void reload() {
        // Same effect as onUpdate: the adapter is rebuilt from the current model.
        setupAdapter();
    }

    public void refresh() {
        // Without an adapter, only the empty view is updated, and that still needs a non-null
        // model.
        if(filesAdapter != null) {
            updateHeader();
            filesAdapter.notifyDataSetChanged();
        }

        updateEmptyView();
    }

    public GalleryFileQuery getGalleryFilesModel() {
        return galleryFilesModel;
    }

    public GridView getGridView() {
        return gridView;
    }

    public FilesListener getViewListener() {
        return filesListener;
    }

    public void setGalleryFilesModel(GalleryFileQuery galleryFilesModel) {
        this.galleryFilesModel = galleryFilesModel;
    }

    public void setGridColumns(int columns) {
        gridView.setNumColumns(columns);
    }

    public void setViewListener(FilesListener filesListener) {
        this.filesListener = filesListener;
    }

    public void refreshLayout() {
        // Applies the header immediately; addLayoutListener then repeats it after layout and after
        // the two delays.
        updateHeader();
        addLayoutListener();
    }

    public void pauseLoading() {
        if(filesAdapter != null) {
            filesAdapter.onToggled(false);
        }
    }

    public void resumeLoading() {
        if(filesAdapter != null) {
            filesAdapter.onToggled(true);
        }
    }

    public void updateHeader() {
        // This guard lets updateHeader run before a model exists, unlike updateEmptyView.
        if(galleryFilesModel == null)
            return;


        // Column count 1 uses the display name, otherwise the included paths joined as "a, b". If
        // neither is available, the title keeps its previous text.
        if(galleryFilesModel.getColumnCount() == 1) {
            if(!TextUtils.isEmpty(galleryFilesModel.getDisplayName())) {
                titleView.setText(galleryFilesModel.getDisplayName());
            }
            else if (galleryFilesModel.getIncludedPaths() != null &&
                    galleryFilesModel.getIncludedPaths().size() > 0) {
                titleView.setText(TextFormatUtils.join(galleryFilesModel.getIncludedPaths(), ", "));
            }
            actionButton.setVisibility(GONE);
            countView.setText("");

            return;
        }
        else if(galleryFilesModel.getColumnCount() == 2) {
            countView.setText("");
            actionButton.setVisibility(GONE);
            titleView.setText(getContext().getString(R.string.header_files));

            return;
        }

        // For other column counts, a positive limit shows "limit/10" next to the joined paths, for
        // example limit 3 gives "3/10", and the action button is shown.
        if(galleryFilesModel.getLimit() > 0) {
            titleView.setText(TextFormatUtils.join(galleryFilesModel.getIncludedPaths(), ", "));

            countView.setText(galleryFilesModel.getLimit() + "/" + 10);
            actionButton.setVisibility(VISIBLE);
        }
        else {
            // Without a limit, row count 2 gives the images title, 3 gives videos, and any other
            // value gives the generic files title.
            if(galleryFilesModel.getRowCount() == 2) {
                titleView.setText(getContext().getString(R.string.header_images));
            }
            else if(galleryFilesModel.getRowCount() == 3) {
                titleView.setText(getContext().getString(R.string.header_videos));
            }
            else {
                titleView.setText(getContext().getString(R.string.files));
            }

            countView.setText("");
            actionButton.setVisibility(GONE);
        }
    }
}

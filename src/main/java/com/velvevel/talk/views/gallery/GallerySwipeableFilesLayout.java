/*
 * A full-screen pager over the files of a GalleryFileQuery, with a header (title, path, action and
 * close buttons) and a bottom bar (page counter, previous and next buttons). onFinishInflate loads
 * the slide animations and wires the buttons to a SwipeListener and to page navigation. It then
 * calls initPager, which builds the GalleryFilesPagerAdapter, jumps to the query's selected index,
 * and refreshes page info again on every page change. Clicks that reach onClick animate the header
 * and bottom bar in or out, and two flags block a second toggle while an animation is running.
 */
package com.velvevel.talk.views.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.gallery.GalleryFileQuery;
import com.velvevel.talk.views.adapters.GalleryFilesPagerAdapter;
import com.velvevel.talk.views.customwidgets.GalleryViewPager;

public class GallerySwipeableFilesLayout extends RelativeLayout
        implements View.OnClickListener, UpdateListener<GalleryFileQuery> {

    /**
     * Kept only for loading the animations; it is the same context passed to super.
     */
    Context context;

    public interface SwipeListener {
        public void onCloseClick();
        public void onActionClick();
        public void onFileSelected(GalleryFile galleryFile);
    }

    /**
     * Each flag is set in onAnimationStart and cleared in onAnimationEnd, so it is true only while
     * that animation runs.
     */
    private boolean isShowingControls = false, isHidingControls = false;

    private TextView titleView, nameView, pageCountView, emptyView;
    private RelativeLayout topLayout, bottomLayout;
    private RelativeLayout nextButtonLayout, previousButtonLayout;

    private GalleryViewPager viewPager;

    private SwipeListener viewListener;
    private GalleryFileQuery galleryFilesModel;
    private GalleryFilesPagerAdapter filesAdapter;
    private Animation showAnimation, hideAnimation;

    public GallerySwipeableFilesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down2);

        emptyView = (TextView) findViewById(R.id.fragment_gallery_pager_empty_view);

        titleView = (TextView) findViewById(R.id.include_titleView);
        nameView = (TextView) findViewById(R.id.include_countView);
        pageCountView = (TextView) findViewById(R.id.fragment_pager_pageCountView);

        View.OnClickListener actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getViewListener() != null)
                    getViewListener().onActionClick();
            }
        };

        ViewGroup actionButtonContainer = (ViewGroup) findViewById(R.id.include_actionButtonLayout);
        actionButtonContainer.setOnClickListener(actionClickListener);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getViewListener() != null)
                    getViewListener().onCloseClick();
            }
        };

        RelativeLayout closeButtonContainer = (RelativeLayout) findViewById(R.id.include_closeButtonLayout);
        closeButtonContainer.setOnClickListener(closeClickListener);

        topLayout = (RelativeLayout) findViewById(R.id.include_header_gallery);
        bottomLayout = (RelativeLayout) findViewById(R.id.fragment_gallery_pager_bottomLayout);

        // Raised so the header and bottom bar draw above the pager.
        topLayout.bringToFront();
        bottomLayout.bringToFront();

        View.OnClickListener previousPageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
            }
        };

        previousButtonLayout = (RelativeLayout) findViewById(R.id.fragment_pager_previousButtonLayout);
        previousButtonLayout.setOnClickListener(previousPageClickListener);

        View.OnClickListener nextPageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bounded by the adapter's page count, so filesAdapter must already exist when
                // next is tapped.
                if(viewPager.getCurrentItem() < filesAdapter.getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        };

        nextButtonLayout = (RelativeLayout) findViewById(R.id.fragment_pager_nextButtonLayout);
        nextButtonLayout.setOnClickListener(nextPageClickListener);

        // The page-button listeners read viewPager when clicked, so looking it up after creating
        // them is fine.
        viewPager = (GalleryViewPager) findViewById(R.id.fragment_pager_viewPager);
        viewPager.setOnClickListener(this);

        // Does nothing if no model is set yet. A later onUpdate builds the adapter but sets
        // neither the selected index nor the page-change listener.
        initPager();
    }

    @Override
    public void onClick(View view) {
        // Taps outside the header buttons toggle the controls
        switch (view.getId()) {
            // Clicks from these header containers never toggle the controls.
            case R.id.include_actionButtonLayout:
            case R.id.include_closeButtonLayout:
            case R.id.include_action_layout:
                break;
            default:
                // The decision follows topLayout only: visible and not already hiding means hide,
                // gone and not already showing means show. Any other state leaves the controls
                // alone.
                if(topLayout.getVisibility() == View.VISIBLE && !isHidingControls)
                    hideControls();
                else if(topLayout.getVisibility() == View.GONE && !isShowingControls)
                    showControls();
        }
    }

    private void hideControls() {
        // The listener is replaced on each call, and the same Animation instance is started on
        // both bars.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isHidingControls = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bars are set to GONE only when the animation ends, so during the slide they
                // still count as visible and isHidingControls blocks a repeat.
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                isHidingControls = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        topLayout.startAnimation(hideAnimation);
        bottomLayout.startAnimation(hideAnimation);
    }

    private void showControls() {
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShowingControls = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                isShowingControls = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        topLayout.startAnimation(showAnimation);

        // The bottom bar is animated only if it is currently hidden, but onAnimationEnd makes it
        // visible either way.
        if(bottomLayout.getVisibility() == View.GONE)
            bottomLayout.startAnimation(showAnimation);
    }

    private void updateEmptyView() {
        // Unlike the grid layout, there is no single-select message; only the recursive flag picks
        // the text.
        if(!galleryFilesModel.isPaginated())
            return;

        if(galleryFilesModel.getGalleryFiles() != null &&
                galleryFilesModel.getGalleryFiles().size() > 0) {
            emptyView.setVisibility(GONE);
        }
        else {
            if (galleryFilesModel.isRecursive())
                emptyView.setText(getContext().getString(R.string.select_file_pager_empty));
            else
                emptyView.setText(getContext().getString(R.string.select_file_pager_empty_non_recursive));

            emptyView.setVisibility(VISIBLE);
        }
    }

    private void updatePageInfo() {
        if(galleryFilesModel == null)
            return;

        // The bottom bar is shown only when the adapter has at least one page, so filesAdapter
        // must be built first.
        bottomLayout.setVisibility((filesAdapter.getCount() > 0)? View.VISIBLE : View.GONE);

        if(titleView != null) {
            if (!TextUtils.isEmpty(galleryFilesModel.getDisplayName())) {
                titleView.setText(galleryFilesModel.getDisplayName());
            } else if (galleryFilesModel.getIncludedPaths() != null &&
                    galleryFilesModel.getIncludedPaths().size() > 0) {
                // Falls back to the first included path only, not the joined list.
                titleView.setText(galleryFilesModel.getIncludedPaths().get(0));
            }
        }

        if(galleryFilesModel != null && galleryFilesModel.getGalleryFiles() != null &&
                galleryFilesModel.getGalleryFiles().size() > 0) {
            // The counter is one-based: index 2 of 5 files shows "3 of 5", next to the path of the
            // current file.
            nameView.setText(galleryFilesModel.getGalleryFiles().get(viewPager.getCurrentItem()).getPath());
            pageCountView.setText((viewPager.getCurrentItem() + 1) +  " of " + galleryFilesModel.getGalleryFiles().size());
        }

        // Both arrows start visible and are then hidden according to the current position.
        nextButtonLayout.setVisibility(View.VISIBLE);
        previousButtonLayout.setVisibility(View.VISIBLE);

        if(galleryFilesModel != null && galleryFilesModel.getGalleryFiles() != null &&
                galleryFilesModel.getGalleryFiles().size() == 1) {
            nextButtonLayout.setVisibility(View.GONE);
            previousButtonLayout.setVisibility(View.GONE);
            return;
        }

        // The first page hides previous, and the last index (size - 1) hides next. For example,
        // with 5 files, index 4 hides next and index 0 hides previous.
        if (viewPager.getCurrentItem() == 0) {
            previousButtonLayout.setVisibility(View.GONE);
        }
        else {
            if (galleryFilesModel != null && galleryFilesModel.getGalleryFiles() != null && viewPager.getCurrentItem() == galleryFilesModel.getGalleryFiles().size() - 1) {
                nextButtonLayout.setVisibility(View.GONE);
            }
            else {
                nextButtonLayout.setVisibility(View.VISIBLE);
                previousButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupAdapter() {
        // This layout and the swipe listener are both passed to the adapter, so a listener set
        // later reaches it only after setupAdapter runs again.
        filesAdapter = new GalleryFilesPagerAdapter(getContext(), galleryFilesModel, this, viewListener);
        viewPager.setAdapter(filesAdapter);

        updateEmptyView();
    }

    @Override
    public void onUpdate() {
        // Rebuilds the pager and refreshes the labels, but does not reapply the query's selected
        // index.
        setupAdapter();
        updatePageInfo();
    }

    public GalleryFileQuery getGalleryFilesModel() {
        return galleryFilesModel;
    }

    public SwipeListener getViewListener() {
        return viewListener;
    }

    public void initPager() {
        if(galleryFilesModel != null) {
            setupAdapter();

            // Jumps to the selected index without a smooth scroll, before the labels are computed
            // for it.
            viewPager.setCurrentItem(galleryFilesModel.getSelectedIndex());
            updatePageInfo();

            // Setting the listener replaces any earlier one, so repeated initPager calls do not
            // stack listeners.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    updatePageInfo();
                }
            });
        }
    }

    public void setGalleryFilesModel(GalleryFileQuery galleryFilesModel) {
        // Only stores the model; initPager or onUpdate must run afterwards to show it.
        this.galleryFilesModel = galleryFilesModel;
    }

    public void setViewListener(SwipeListener swipeListener) {
        this.viewListener = swipeListener;
    }
}

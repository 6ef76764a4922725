/*
 * Layout for an awards category list. Once inflated it wires the close button and footer and sets
 * up a RecyclerView with an AwardsCategoryAdapter. setModel renders the model at once and then
 * subscribes to it. Each onUpdate pushes the category into the adapter, scrolls once to a
 * requested award type, titles the close button and shows or hides the footer, while award and
 * footer clicks go to the AwardsCategoryListener.
 */
package com.velvevel.talk.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.AwardsCategoryViewModel;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.adapters.AwardsCategoryAdapter;

public class ViewAwardsCategoryLayout extends BaseLayout implements
        UpdateListener<AwardsCategoryViewModel> {

    public interface AwardsCategoryListener extends AwardsCategoryAdapter.AwardClickListener {
        void onFooterAction(View view);
    }

    private AwardsCategoryViewModel model;
    private AwardsCategoryListener viewListener;
    private RecyclerView recyclerView;
    private AwardsCategoryAdapter adapter;
    private View footerView;
    private Button closeButton;
    private LinearLayoutManager layoutManager;
    private int itemSpacing;

    private final String tag = "ViewAwardsCategoryLayout";

    public ViewAwardsCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupButtons() {
        // The close button is looked up inside the popup container, and its text stays empty until
        // onUpdate has a category.
        closeButton = findViewById(R.id.view_popup_container).findViewById(R.id.button_dialog_close);
        closeButton.setOnClickListener(this::onBackClick);
        closeButton.setText("");

        footerView = findViewById(R.id.footer_progress_container);
        footerView.setOnClickListener(this::onFooterClick);
    }

    /**
     * Requires the layout's context to be an Activity; the click acts as a back press on it.
     */
    private void onBackClick(View view) {
        ((Activity) getContext()).onBackPressed();
    }

    /**
     * Requires setViewListener to have run first.
     */
    private void onFooterClick(View view) {
        viewListener.onFooterAction(view);
    }

    @Override
    public void onUpdate() {
        // Nothing is updated while the model has no category.
        if (model.getCategory() != null) {
            adapter.setCategory(model.getCategory());

            if (model.getType() != null) {
                int position = adapter.findPositionByType(model.getType());

                // A position of zero or less leaves the list where it is, and the type stays set
                // to be tried again. Otherwise the target is scrolled to 50 dp below the top, e.g.
                // 150 px at density 3. The type is then cleared so later updates don't scroll
                // again.
                if (position > 0) {
                    AppLogger.verbose(tag, "Scroll to position " + position);
                    int offset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            50,
                            getResources().getDisplayMetrics());
                    layoutManager.scrollToPositionWithOffset(position, offset);

                    model.setType(null);
                }
            }

            closeButton.setText(model.getCategory().getCategoryType().getTitle());

            // The footer shows while the model's loading flag holds, which AwardsCategoryActivity
            // sets for the user's own awards, and is hidden otherwise.
            if (model.isLoading()) {
                footerView.setVisibility(VISIBLE);
            } else {
                footerView.setVisibility(GONE);
            }
        }
    }

    public AwardsCategoryListener getViewListener() {
        return viewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setupButtons();

        // A negative bottom offset pulls each following item up, so rows overlap by 20 dp, e.g.
        // -60 px at density 3.
        itemSpacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                -20,
                getResources().getDisplayMetrics());

        recyclerView = findViewById(R.id.items_list);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                parent.getChildAdapterPosition(view);

                outRect.set(0, 0, 0, itemSpacing);
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // View types 1 and 2 keep up to 20 recycled views each, while types 3 and 4 keep only one.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 20);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 20);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(3, 1);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(4, 1);
        recyclerView.setHasFixedSize(true);

        adapter = new AwardsCategoryAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must follow inflation, since onUpdate uses the adapter and views created in onFinishInflate.
     * onUpdate runs before the listener is added, so the current state shows without waiting for a
     * change.
     */
    public void setModel(AwardsCategoryViewModel model) {
        this.model = model;
        onUpdate();

        model.addListener(this);
    }

    /**
     * The listener is also handed to the adapter for award clicks, which needs the adapter, so
     * call this after inflation.
     */
    public void setViewListener(AwardsCategoryListener viewListener) {
        this.viewListener = viewListener;

        adapter.setListener(viewListener);
    }
}

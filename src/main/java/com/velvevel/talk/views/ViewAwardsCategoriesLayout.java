/*
 * Screen listing award categories in a RecyclerView with a header back button that calls the
 * hosting Activity's onBackPressed. The adapter is created during inflation. setModel pushes the
 * current awards into it straight away and then listens for changes, and setViewListener passes
 * the listener on to the adapter. Both setters therefore need onFinishInflate to have run first.
 */
package com.velvevel.talk.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.AwardsCategoryViewModel;
import com.velvevel.talk.pojos.views.AwardsViewModel;
import com.velvevel.talk.views.adapters.AwardsAdapter;

public class ViewAwardsCategoriesLayout extends BaseLayout implements UpdateListener<AwardsCategoryViewModel> {

    /**
     * Adds nothing to the adapter's listener, so any AwardsAdapter.AwardsListener behaviour
     * applies as is.
     */
    public interface ViewAwardsListener extends AwardsAdapter.AwardsListener {

    }

    private AwardsViewModel model;
    private ViewAwardsListener viewListener;
    private RecyclerView categoriesList;
    private AwardsAdapter categoriesAdapter;
    private LinearLayoutManager layoutManager;
    private Button backButton;
    private final String logTag = "ViewAwardsCategoryLayout";

    public ViewAwardsCategoriesLayout(Context paramContext, AttributeSet paramAttrs) {
        super(paramContext, paramAttrs);
    }

    private void setupBackButton() {
        final View header = findViewById(R.id.header_layout);
        backButton = (Button) header.findViewById(R.id.button_back);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        backButton.setText(R.string.common_back);
    }

    @Override
    public void onUpdate() {
        // An empty awards list leaves the adapter showing its previous categories. Otherwise the
        // model's title goes to setAccountId and its isEmpty flag decides whether the hint shows.
        if(!model.getAwards().isEmpty()) {
            categoriesAdapter.setAccountId(model.getTitle());
            categoriesAdapter.setShowHint(model.isEmpty());
            categoriesAdapter.setCategories(model.getAwards());
        }
    }

    public ViewAwardsListener getViewListener() {
        return viewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setupBackButton();
        categoriesList = (RecyclerView) findViewById(R.id.awards_list);
        layoutManager = new LinearLayoutManager(getContext());
        categoriesList.setLayoutManager(layoutManager);
        // The recycled pool keeps up to 20 views of view type 1 and only one of view type 2.
        categoriesList.getRecycledViewPool().setMaxRecycledViews(1, 20);
        categoriesList.getRecycledViewPool().setMaxRecycledViews(2, 1);
        // Declares that the list's size does not depend on adapter contents, so item changes do
        // not force the RecyclerView to measure itself again.
        categoriesList.setHasFixedSize(true);
        categoriesAdapter = new AwardsAdapter();
        categoriesList.setAdapter(categoriesAdapter);
    }

    public void setModel(AwardsViewModel model) {
        this.model = model;
        // Runs one update before registering, so existing awards appear without waiting for the
        // model's first notification.
        this.onUpdate();
        this.model.addListener(this);
    }

    public void setViewListener(ViewAwardsListener viewListener) {
        this.viewListener = viewListener;
        this.categoriesAdapter.setListener(viewListener);
    }

}

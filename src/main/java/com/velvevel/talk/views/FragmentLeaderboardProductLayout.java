/*
 * Shows the product leaderboard as a vertical RecyclerView, with a progress bar until the model
 * holds at least one user and a countdown text fed by the leaderboards manager. onFinishInflate
 * finds the views and wires the close button. setModel stores the model, registers this view for
 * updates and runs onUpdate, so first and later updates take the same path: create or refill the
 * adapter, then refreshVisibility, then updateTimer. The close button and product taps from the
 * adapter go to the ProductViewListener, which must be set before either can fire.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tapr.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.leaderboard.LeaderboardProductType;
import com.velvevel.talk.pojos.views.LeaderboardListView;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.adapters.LeaderboardPagerAdapter;
import com.velvevel.talk.views.customwidgets.LeaderboardImageZoomerView;
import com.torlarex.pojolib.backendapi.leaderboards.Duration;

/**
 * Product leaderboard screen. The list is built in setModel from the users the model already holds,
 * and refreshed on each model update.
 */
public class FragmentLeaderboardProductLayout extends BannerAdContainer implements UpdateListener<LeaderboardListView> {

    /**
     * Log tag passed to every AppLogger call in this class.
     */
    private static final String TAG = "ProductLayout";

    private LeaderboardImageZoomerView imageZoomer;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LeaderboardPagerAdapter adapter;
    private View progressBar;
    private TextView timerText;

    private ProductViewListener viewListener;
    private LeaderboardListView model;

    public interface ProductViewListener {
        void onCloseRequested();
        void onProductSelected(LeaderboardProductType type);
    }

    public FragmentLeaderboardProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        AppLogger.debug(TAG, "initAll");

        recyclerView = findViewById(R.id.page_list);
        progressBar = findViewById(R.id.progress_bar);
        timerText = findViewById(R.id.leaderboard_timer);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(true);
        // Lets the recycled pool hold up to 10 spare views of view type 0; other view types keep
        // the RecyclerView default.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        recyclerView.setLayoutManager(layoutManager);

        imageZoomer = findViewById(R.id.image_zoomer);
        // The zoomer starts with its overlay hidden; the adapter receives this same instance when
        // it is created in onUpdate.
        imageZoomer.setOverlayVisible(false);

        findViewById(R.id.btn_leaderboard_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewListener is used without a null check, so setViewListener has to run before
                // the user can press close.
                viewListener.onCloseRequested();
            }
        });
    }

    private void refreshVisibility() {
        // The progress bar is only ever hidden here, never shown again. It goes once the model
        // exists and has at least one user, so an empty list keeps the spinner up.
        if (model != null && model.getUsers().size() > 0 && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        // The timer is refreshed on every pass, not only the pass that hides the progress bar.
        updateTimer();
    }

    @Override
    public void showInfo() {

    }

    @Override
    public void showValidation() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onReset() {

    }

    @Override
    public void onUpdate() {
        AppLogger.debug(TAG, "onChange");
        // model is read without a null check, so onUpdate must only run after setModel has
        // assigned it. setModel guarantees this for the first call.
        if (adapter != null) {
            // Later updates reuse the adapter and only swap its items, so the RecyclerView keeps
            // the same adapter instance.
            adapter.setItems(model.getUsers());
        } else {
            // The first update builds the adapter. It needs imageZoomer and recyclerView from
            // initViews, so setModel has to come after inflation.
            adapter = new LeaderboardPagerAdapter(model.getUsers(), imageZoomer);
            recyclerView.setAdapter(adapter);
            adapter.setProductListener(new LeaderboardPagerAdapter.OnProductActionListener() {
                @Override
                public void onProductAction(LeaderboardProductType type) {
                    // Product taps are forwarded as they come; viewListener must already be set
                    // when a row is tapped.
                    viewListener.onProductSelected(type);
                }
            });
        }
        refreshVisibility();
    }

    public void setModel(LeaderboardListView model) {
        AppLogger.debug(TAG, "setModel");
        // The model is assigned before registering and updating, because onUpdate reads this.model
        // straight away.
        this.model = model;
        // From here on, every change in the model calls back into onUpdate.
        model.addListener(this);
        onUpdate();
    }

    public void setViewListener(ProductViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Writes nothing while the model is missing or has no users, and nothing while the manager has
     * no product duration, so the text keeps whatever it showed before.
     */
    public void updateTimer() {
        if (model != null && model.getUsers().size() > 0) {
            Duration duration = AppContainer.getInstance().getLeaderboardsManager().getProductDuration();
            if(duration!=null) {
                // Each field is zero-padded to two digits and joined by spaced colons. For 3 days,
                // 7 hours and 5 minutes the text is "03   :   07   :   05". A value of 100 or more
                // prints all its digits.
                timerText.setText(String.format("%02d", duration.getDays()) + "   :   " + String.format("%02d", duration.getHours()) + "   :   " + String.format("%02d", duration.getMinutes()));
            }
        }
    }
}

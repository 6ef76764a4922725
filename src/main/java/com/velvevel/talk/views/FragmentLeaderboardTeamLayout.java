/*
 * Shows the team leaderboard: a RecyclerView driven by a LeaderboardAdapter built from the model's
 * current user and friend list, plus a progress bar and a countdown text. The adapter is made in
 * initViews if a model is already present; otherwise the first refreshVisibility makes it.
 * setModel and every model update both run refreshVisibility. On an existing adapter it sets the
 * current user and appends friends, then hides the progress bar once there is data and refreshes
 * the timer from the team duration. A touch listener stops parent views from taking over gestures
 * on the list, and the close button goes to the TeamViewListener.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.tapr.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.LeaderboardPairView;
import com.velvevel.talk.views.adapters.LeaderboardAdapter;
import com.velvevel.talk.views.customwidgets.LeaderboardImageZoomerView;
import com.torlarex.pojolib.backendapi.leaderboards.Duration;

public class FragmentLeaderboardTeamLayout extends BannerAdContainer implements UpdateListener<LeaderboardPairView> {

    /**
     * The same listener object serves both row actions inside the adapter and the close button.
     */
    public interface TeamViewListener extends LeaderboardAdapter.LeaderboardActionListener {
        void onCloseRequested();
    }

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private LeaderboardAdapter adapter;

    private LeaderboardImageZoomerView imageZoomer;
    private View progressBar;
    private TextView timerText;

    private TeamViewListener viewListener;
    private LeaderboardPairView model;

    public FragmentLeaderboardTeamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.team_list);
        recyclerView.setHasFixedSize(true);
        // Sets the recycled-pool size for view type 2 to 30 and for view types 1 and 3 to one
        // each.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 30);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 1);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(3, 1);


        progressBar = findViewById(R.id.progress_bar);

        timerText = findViewById(R.id.leaderboard_timer);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        imageZoomer = findViewById(R.id.image_zoomer);
        imageZoomer.setOverlayVisible(false);

        // When a model is already there, the adapter is built here and the spinner hidden at once,
        // without checking whether the model holds any users.
        if (model != null) {
            adapter = new LeaderboardAdapter(model.getCurrentUser(), model.getFriends(), imageZoomer);
            // The adapter gets the listener value present at this moment. A later setViewListener
            // does not reach it, so row actions need the listener set before the adapter is
            // created.
            adapter.setActionListener(viewListener);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }

        // Keep the parent from intercepting the gesture until the finger is lifted
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_UP gives interception back to the parent. Every other action asks the
                // parent again not to intercept, which keeps a drag inside the list.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // and handles clicks as usual.
                return false;
            }
        });

        findViewById(R.id.btn_leaderboard_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewListener has no null check here; setViewListener must run before the button
                // can be pressed.
                viewListener.onCloseRequested();
            }
        });

    }

    /**
     * Both branches read model directly, so this must only run after setModel; the null check
     * further down does not protect them.
     */
    private void refreshVisibility() {
        if (adapter != null) {
            if (model.getCurrentUser() != null) {
                // The current user is pushed only when present, so a missing user leaves the
                // adapter's last one in place.
                adapter.setLeaderboard(model.getCurrentUser());
            }
            // CollectionUtils.isEmpty is true for null as well as for an empty list, so the append
            // happens only when at least one friend exists.
            if (!CollectionUtils.isEmpty(model.getFriends())) {
                adapter.appendNetworkItems(model.getFriends());
            }
        } else {
            adapter = new LeaderboardAdapter(model.getCurrentUser(), model.getFriends(), imageZoomer);
            recyclerView.setAdapter(adapter);
            // Here the listener is attached after the adapter is already set on the RecyclerView,
            // again with whatever listener is present now.
            adapter.setActionListener(viewListener);
        }
        // Either a current user or at least one friend is enough to hide the spinner, and it is
        // never shown again.
        if(model!=null && (model.getCurrentUser() != null || !CollectionUtils.isEmpty(model.getFriends())) && progressBar.getVisibility()== View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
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
        refreshVisibility();
    }

    public void setModel(LeaderboardPairView model) {
        this.model = model;
        // Registers for updates before the first refresh, so changes after this point also reach
        // refreshVisibility.
        model.addListener(this);
        refreshVisibility();
    }

    public void setViewListener(TeamViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void updateTimer() {
        // Requires a current user, unlike the product screen, which requires a non-empty user
        // list. The team duration is used, formatted the same way, for example 0 days, 12 hours,
        // 30 minutes gives "00   :   12   :   30".
        if (model != null && model.getCurrentUser() != null) {
            Duration duration = AppContainer.getInstance().getLeaderboardsManager().getTeamDuration();
            if (duration != null) {
                timerText.setText(String.format("%02d", duration.getDays()) + "   :   " + String.format("%02d", duration.getHours()) + "   :   " + String.format("%02d", duration.getMinutes()));
            }

        }
    }
}

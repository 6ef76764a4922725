/*
 * Runs the leaderboards screen: three tab views forward their clicks to a LeaderboardsListener,
 * and a banner ad slot is bound through the AdTabLayout helpers this class inherits.
 * onFinishInflate wires the tabs and the ad once the XML children exist. setDefaultNav casts the
 * tab fields to RadioButton, so it may run only after inflation. setModel attaches a
 * PlaceholderView and registers this layout as its UpdateListener.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.velvevel.talk.R;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.PlaceholderView;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;

public class LeaderboardsFragLayout extends AdTabLayout implements UpdateListener<PlaceholderView>{
    /**
     * Used without a null check in every tab click handler, so setViewListener must be called
     * before the user can tap a tab.
     */
    private LeaderboardsListener viewListener;

    private View defaultTab;
    private View productsTab;
    private View teamTab;

    public LeaderboardsFragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the three tabs by id and keeps them in fields, because setDefaultNav later needs
     * the same views to check one of them.
     */
    private void setupTabListeners() {
        defaultTab = this.findViewById(R.id.leaderboards_history_tab);
        defaultTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onDefaultTabSelected();
            }
        });
        productsTab = this.findViewById(R.id.leaderboards_packages_tab);
        productsTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onProductsTabSelected();
            }
        });
        teamTab = this.findViewById(R.id.leaderboards_team_tab);
        teamTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onTeamTabSelected();
            }
        });
    }

    /**
     * Binds the banner slot to the leaderboard placement. When a load finishes or fails while the
     * inherited visibleToUser flag is false, the ad is paused at once, so it stays paused behind a
     * hidden tab. Rendered and clicked events are only logged.
     */
    private void setupBannerAd() {
        bindAdView(R.id.leaderboards_history_bannerad, AdPlacement.LEADERBOARD_CUSTOM_BANNER, new CustomBannerAdView.BannerAdListener() {
            @Override
            public void onAdLoaded(CustomBannerAdView view) {
                AppLogger.verbose("ADME", "LeaderboardsFragLayout onBannerLoaded");
                if (!visibleToUser)
                    pauseAd();

            }
            @Override
            public void onAdRendered(CustomBannerAdView view) {
                AppLogger.verbose("ADME", "LeaderboardsFragLayout onBannerAdImpressed");
            }
            @Override
            public void onAdClicked(CustomBannerAdView view) {
                AppLogger.verbose("ADME", "LeaderboardsFragLayout onBannerAdClicked");
            }
            @Override
            public void onAdFailed(CustomBannerAdView view) {
                if (!visibleToUser)
                    pauseAd();
                AppLogger.verbose("ADME", "LeaderboardsFragLayout onBannerAdFailed");
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both setup steps look up inflated children by id. They run here rather than in the
        // constructor because the children do not exist there yet.
        setupTabListeners();
        setupBannerAd();
    }

    public void onViewShown() {

    }

    public void onViewHidden() {

    }

    public void onViewDetached() {

    }

    /**
     * Compares category against literal strings and checks the matching tab; any other value
     * checks the default tab. A null category throws, because a switch on a String calls hashCode
     * on it.
     */
    public void setDefaultNav(String category) {
        switch (category) {
            case "LeaderboardsFrag.INDEX_TEAM":
                ((RadioButton) teamTab).setChecked(true);
                break;
            case "LeaderboardsFrag.INDEX_PRODUCTS":
                ((RadioButton) productsTab).setChecked(true);
                break;
            default:
                ((RadioButton) defaultTab).setChecked(true);
                break;
        }
    }

    private PlaceholderView model;

    /**
     * Stores the model, subscribes this layout through addListener and then runs onModelBound.
     * model must be non-null, since addListener is called on it directly.
     */
    public void setModel(PlaceholderView model) {
        this.model = model;
        model.addListener(this);
        onModelBound();
    }
    private void onModelBound() {

    }

    @Override
    public void onUpdate() {

    }

    public void setViewListener(LeaderboardsListener viewListener) {
        this.viewListener = viewListener;
    }
    public interface LeaderboardsListener {
        void onDefaultTabSelected();
        void onProductsTabSelected();
        void onTeamTabSelected();
    }
}

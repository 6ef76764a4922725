package com.velvevel.talk.activities.offerwall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.offerwall.OfferWallState;
import com.velvevel.talk.views.offerwall.InstantEarnLayout;

/**
 * Instant-earn screen: the offer wall providers, surveys and rewarded video tiles of
 * InstantEarnLayout on one page. It is opened from the earnings links of AppNavigation; with the
 * extra "BUNDLE_FYBER_DAILY_OFFER" the Fyber daily offer is opened on top of it at once.
 */
public class InstantEarnActivity extends WoowRootActivity {

    private InstantEarnLayout layout;

    private OfferWallState model;

    private final InstantEarnLayout.InstantEarnListener viewListener = new InstantEarnLayout.InstantEarnListener() {

        /**
         * The login prize button opens the daily offer.
         */
        @Override
        public void onPrimaryButtonClicked() {
            openDailyOffer();
        }

        @Override
        public void onSecondaryButtonClicked() {
            openHelp();
        }

        @Override
        public void onHintClicked() {
            openHelp();
        }

        @Override
        public void onOfferwallClicked() {
            startActivity(new Intent(InstantEarnActivity.this, FyberOfferWallNavDrawerActivity.class));
        }

        @Override
        public void onBlueVideosClicked() {
            AppContainer.getInstance().getOfferwallManager().getPlatformStatus().showDefaultVideo();
        }

        @Override
        public void onPeanutLabsClicked() {
            AppContainer.getInstance().getOfferwallManager().showOfferwall(InstantEarnActivity.this);
        }

        @Override
        public void onOrangeVideosClicked() {
            AppContainer.getInstance().getOfferwallManager().getPlatformStatus().showDefaultVideo();
        }

        /**
         * Asks for the account's surveys; nothing is requested without a signed-in account.
         */
        @Override
        public void onInBrainClicked() {
            try {
                AppContainer.getInstance().getOfferwallManager().requestInbrainSurveys(InstantEarnActivity.this, AppContainer.getInstance().getUserSession());
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        /**
         * The container only groups the tiles; each tile handles its own click.
         */
        @Override
        public void onVideosContainerClicked() {
        }

        @Override
        public void onVideoCooldownExpired() {
            if (layout != null) {
                layout.refreshViews();
            }
        }

        @Override
        public void onRedVideosClicked() {
            AppContainer.getInstance().getOfferwallManager().getPlatformStatus().showRedVideo(InstantEarnActivity.this);
        }

        @Override
        public void onTapResearchClicked() {
            AppContainer.getInstance().getOfferwallManager().showOfferwall(InstantEarnActivity.this);
        }

        @Override
        public void onPollFishClicked() {
            AppContainer.getInstance().getOfferwallManager().showOfferwall(InstantEarnActivity.this);
        }

        /**
         * The switch state is shown from the model on the next refresh.
         */
        @Override
        public void onDailyNotifyChanged(final boolean isNotifyChecked) {
            if (layout != null) {
                layout.refreshViews();
            }
        }

        @Override
        public void onAyetClicked() {
            AppContainer.getInstance().getOfferwallManager().showOfferwall(InstantEarnActivity.this);
        }
    };

    private void openDailyOffer() {
        startActivity(new Intent(this, FyberOfferActivityDialog.class));
    }

    private void openHelp() {
        startActivity(new Intent(this, FyberOffersHelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A launch intent taken over by the login, onboarding or share routing closes this screen
        // before any layout is built.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        model = new OfferWallState();

        layout = (InstantEarnLayout) View.inflate(this, R.layout.activity_instant_earn, null);
        // The listener and the model are set before the layout is shown, so taps always have a
        // target.
        layout.setViewListener(viewListener);
        layout.setInstantEarnModel(model);

        setContentView(layout);

        if (getIntent().getBooleanExtra("BUNDLE_FYBER_DAILY_OFFER", false)) {
            openDailyOffer();
        }
    }

    @Override
    protected void onDestroy() {
        if (layout != null) {
            layout.stopAllTimers();
        }
        super.onDestroy();
    }
}

/*
 * Builds and refreshes an earning screen from one OfferWallState model: three timed video tiles
 * (red, blue and orange), a set of offer and survey cards, a daily-notification switch and a text
 * pager. onFinishInflate looks up the views and fills in the fixed card texts, and
 * setupVideoLayouts creates the tiles in code. The addRedVideosView, addBlueVideosView and
 * addOrangeVideosView methods place those tiles in the grid. A caller sets the model and the
 * InstantEarnListener and then calls refreshViews, which runs the per-tile load methods and then
 * every visibility update. onUpdate repeats that refresh on the main thread through a weak
 * reference, and the tiles also read and clear play flags kept in the shared offerwall manager's
 * platform status.
 */
package com.velvevel.talk.views.offerwall;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.makeopinion.cpxresearchlib.models.CPXCardConfiguration;
import com.viewpagerindicator.CirclePageIndicator;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.offerwall.OfferWallState;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.BaseLayout;
import com.velvevel.talk.views.adapters.OfferTypesAdapter;
import com.velvevel.talk.views.adapters.TextPagerAdapter;
import com.velvevel.talk.views.customwidgets.CustomSwitch;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Also serves as the click listener for the card containers and as the model's UpdateListener.
 * onUpdate only posts work to the main looper, so it may be called from a background thread.
 */
public class InstantEarnLayout extends BaseLayout implements View.OnClickListener, UpdateListener<OfferWallState> {

    /**
     * Receives every user action and tile cooldown expiry from this layout. The layout holds one
     * instance, set through setViewListener.
     */
    public interface InstantEarnListener {

        void onPrimaryButtonClicked();
        void onSecondaryButtonClicked();
        void onHintClicked();
        void onOfferwallClicked();
        void onBlueVideosClicked();
        void onPeanutLabsClicked();
        void onOrangeVideosClicked();
        void onInBrainClicked();
        void onVideosContainerClicked();
        /**
         * Fired by whichever of the three tiles finishes its cooldown. The callback does not say
         * which tile it was.
         */
        void onVideoCooldownExpired();
        void onRedVideosClicked();
        void onTapResearchClicked();
        void onPollFishClicked();
        /**
         * Fired with the switch's new checked state each time its checked-change listener runs.
         */
        void onDailyNotifyChanged(final boolean isNotifyChecked);
        void onAyetClicked();
    }

    private Button primaryButton;
    private Button secondaryButton;
    private GridLayout gridLayoutVideos;
    private TimerOfferView redVideosLayout;
    private TimerOfferView orangeVideosLayout;
    private ViewGroup offerwallContainer;
    private ViewGroup ayetContainer;
    private ViewGroup peanutLabsContainer;
    private ViewGroup inBrainContainer;
    private ViewGroup tapResearchContainer;
    private ViewGroup pollFishContainer;
    private ViewGroup fyberContainer;
    private LinearLayout videosContainer;
    private LinearLayout hintsLayout;
    private LinearLayout dailyNotifyParent;

    private OfferTypesAdapter offerwallAdapter;
    private CustomSwitch notifySwitch;

    /**
     * The click handlers call this without a null check, so it must be set before the user can
     * tap. Only the three cooldown-expiry handlers check it for null.
     */
    private InstantEarnListener        viewListener;
    private TimerOfferView blueVideosLayout;
    /**
     * Every refresh and every has* query calls getStatus on this directly, so it must be set
     * before refreshViews or any has* method runs.
     */
    private OfferWallState                              instantEarnModel;
    /**
     * Accumulated by appendDebugLog. It is sent with a crash report and set back to null when an
     * update arrives after the Activity has gone.
     */
    private String                                      debugLog;

    private TextView inBrainTitle;
    private TextView inBrainSubtitle;

    private TextView pollFishTitle;
    private TextView pollFishSubtitle;
    private ImageView pollFishIcon;

    private TextView providersCountText;
    private TextView dailyNotifyText;
    private View separatorView;


    /**
     * Only the inflation constructor exists. Child views can be found only once onFinishInflate
     * has run.
     */
    public InstantEarnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the three tiles in code, all sharing one LayoutParams object (match parent width,
     * wrap content height). They are not attached to any parent until the matching add*VideosView
     * method is called.
     */
    private void setupVideoLayouts() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                       ViewGroup.LayoutParams.WRAP_CONTENT);

        this.redVideosLayout = new TimerOfferView(getContext(), null);
        this.redVideosLayout.setLayoutParams(params);
        this.redVideosLayout.setBackgroundGradient(R.drawable.offerwall_red_layout_bckg);
        this.redVideosLayout.setTitle(R.string.iw_instant_earn_video_ironsource);
        // When the cooldown expires, the listener is told and the title is reset to the same
        // string set above, which undoes any title change made while the tile was counting down.
        this.redVideosLayout.setCooldownExpiredListener(this::onRedCooldownExpired);

        this.redVideosLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Dereferences viewListener with no null check, so a tap on the tile before
                // setViewListener would throw.
                viewListener.onRedVideosClicked();
            }
        });

        this.blueVideosLayout = new TimerOfferView(getContext(), null);
        this.blueVideosLayout.setLayoutParams(params);
        this.blueVideosLayout.setBackgroundGradient(R.drawable.offerwall_blue_layout_bckg);
        this.blueVideosLayout.setTitle(R.string.iw_instant_earn_video_fyber);
        this.blueVideosLayout.setCooldownExpiredListener(this::onBlueCooldownExpired);

        this.blueVideosLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                viewListener.onBlueVideosClicked();
            }
        });

        this.orangeVideosLayout = new TimerOfferView(getContext(), null);
        this.orangeVideosLayout.setLayoutParams(params);

        setSecondaryVideoEnabled(false);

        this.orangeVideosLayout.setBackgroundGradient(R.drawable.offerwall_orange_layout_bckg);
        this.orangeVideosLayout.setTitle(R.string.iw_instant_earn_video_fyber_secondary);
        this.orangeVideosLayout.setCooldownExpiredListener(this::onOrangeCooldownExpired);

        this.orangeVideosLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                viewListener.onOrangeVideosClicked();
            }
        });
    }

    public void setSecondaryVideoEnabled(boolean enabled) {
    }


    /**
     * Must run after inflation because it looks the switch up by id. It installs a touch filter
     * and forwards checked changes to the listener.
     */
    private void setupNotifySwitch() {
        notifySwitch = findViewById(R.id.notify_switch);
        notifySwitch.setOnTouchEventListener(switchTouchListener);
        notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNotifySwitchChanged(buttonView, isChecked));
    }

    private void onNotifySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        viewListener.onDailyNotifyChanged(isChecked);
    }

    /**
     * Kept in a field and passed to the switch, which calls it for each touch event.
     */
    CustomSwitch.TouchEventListener switchTouchListener = event -> onSwitchTouch(event);

    /**
     * For ACTION_DOWN, the value given back to the switch is whatever UiUtils.canTouch reports for
     * this context. Every other action returns true, so only the start of a gesture is filtered.
     */
    private boolean onSwitchTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            return UiUtils.canTouch(getContext());
        }

        return true;
    }

    private void onPrimaryClick(View view) {
        viewListener.onPrimaryButtonClicked();
    }

    private void onSecondaryClick(View view) {
        viewListener.onSecondaryButtonClicked();
    }

    private void onHintClick(View view) {
        viewListener.onHintClicked();
    }

    /**
     * This handler and the blue and orange ones below share the same order: notify the listener if
     * one is set, then restore the tile's default title.
     */
    private void onRedCooldownExpired() {
        if (viewListener != null) {
            viewListener.onVideoCooldownExpired();
        }
        redVideosLayout.setTitle(R.string.iw_instant_earn_video_ironsource);
    }

    private void onBlueCooldownExpired() {
        if (viewListener != null) {
            viewListener.onVideoCooldownExpired();
        }
        blueVideosLayout.setTitle(R.string.iw_instant_earn_video_fyber);
    }

    private void onOrangeCooldownExpired() {
        if (viewListener != null) {
            viewListener.onVideoCooldownExpired();
        }
        orangeVideosLayout.setTitle(R.string.iw_instant_earn_video_fyber_secondary);
    }

    /**
     * Shows the card whose clicks reach onVideosContainerClicked (it is found by the
     * view_video_tiles_container id), but only when the offerwall status has a non-null getAyeT
     * entry.
     */
    private void updateAyetVisibility() {
        this.ayetContainer.setVisibility(hasAyetOffers() ? View.VISIBLE : View.GONE);
    }

    /**
     * Visible only when hasFyberVideo holds, which requires the provider and a non-null delay. A
     * delay of 0 still shows the tile.
     */
    private void updateBlueVideoVisibility() {
        this.blueVideosLayout.setVisibility(hasFyberVideo() ? View.VISIBLE : View.GONE);
    }

    /**
     * Both containers always get the same visibility. refreshViews may later override the survey
     * container depending on the loading state.
     */
    private void updateCpxVisibility(ViewGroup cpxSurveyContainer, ViewGroup cpxTemplateContainer) {
        cpxSurveyContainer.setVisibility(hasCpxSurveys() ? View.VISIBLE : View.GONE);

        cpxTemplateContainer.setVisibility(hasCpxSurveys() ? View.VISIBLE : View.GONE);
    }

    /**
     * The card needs both an offer object and an offerwall provider entry (see canShowOfferTypes).
     */
    private void updateFyberVisibility() {
        fyberContainer.setVisibility(canShowOfferTypes() ? View.VISIBLE : View.GONE);
    }

    private void updateInBrainVisibility() {
        this.inBrainContainer.setVisibility(hasInBrain() ? View.VISIBLE: View.GONE);
    }

    /**
     * If the status or the offerwall status is null, both the container visibility and the text
     * keep their previous values. Otherwise a count of 3 shows the card and formats 3 into the
     * providers string, while a count of 0 hides the card but still sets the text.
     */
    private void updateProvidersCount() {
        if (instantEarnModel.getStatus() != null && instantEarnModel.getStatus().getInstantOffersOfferwallStatus() != null) {
            offerwallContainer.setVisibility(instantEarnModel.getStatus().getInstantOffersOfferwallStatus().getProvidersCount() > 0 ? View.VISIBLE : View.GONE);
            providersCountText.setText(getResources().getString(R.string.iw_instant_earn_card_offerwall_providers,
                    instantEarnModel.getStatus().getInstantOffersOfferwallStatus().getProvidersCount()));
        }
    }

    private void updateOrangeVideoVisibility() {
        this.orangeVideosLayout.setVisibility(hasFyberSecondaryVideo() ? View.VISIBLE : View.GONE);
    }

    private void updatePeanutLabsVisibility() {
        this.peanutLabsContainer.setVisibility(hasPeanutLabs() ? View.VISIBLE : View.GONE);
    }

    private void updatePollFishVisibility() {
        this.pollFishContainer.setVisibility(hasPollFish() ? View.VISIBLE : View.GONE);
    }

    private void updateRedVideoVisibility() {
        this.redVideosLayout.setVisibility(hasIronSourceVideo() ? View.VISIBLE : View.GONE);
    }

    private void updateTapResearchVisibility() {
        this.tapResearchContainer.setVisibility(hasTapResearch() ? View.VISIBLE: View.GONE);
    }

    /**
     * The separator is shown if any one of the three video tiles or the offerwall provider is
     * present.
     */
    private void updateSeparatorVisibility() {
        boolean shouldShow = hasIronSourceVideo() || hasFyberVideo() || hasFyberSecondaryVideo() || hasFyberOfferwall();

        separatorView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the blue tile from the provider's delay and availability. The red and orange loaders
     * follow the same pattern with their own flags.
     */
    private void loadFyberVideo() {

        // With no provider the tile is left exactly as it was, including any running cooldown.
        if (instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider() == null) {
            return;
        }

        // A positive delay, for example 30, is passed straight to startCooldown and clears the
        // shared default-video-playing flag. The orange loader also reads and clears that same
        // flag.
        if (instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider().getDelay() > 0) {
            blueVideosLayout.startCooldown(instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider().getDelay());
            AppContainer.getInstance().getOfferwallManager().getPlatformStatus().setDefaultVideoPlaying(false);

        } else {
            blueVideosLayout.clearTimerText();

        }

        // While the shared flag is still set (only possible when the delay was 0 or negative), the
        // subtitle and state are left unchanged.
        if (AppContainer.getInstance().getOfferwallManager().getPlatformStatus().getDefaultVideoPlaying() == true) {
            return;
        }

        if (!blueVideosLayout.isCoolingDown()) {
            // Availability here requires both the provider's isAvailable and the model's
            // isVisible. The red tile uses isSelected and the orange tile uses isExpanded instead.
            if (instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider().isAvailable() &&
                    instantEarnModel.isVisible()) {
                blueVideosLayout.setSubtitle(R.string.iw_instant_earn_status_available);
            } else {
                blueVideosLayout.setSubtitle(R.string.iw_instant_earn_status_unavailable);
            }
            // Each tile passes a different single true flag to showActiveState and
            // showInactiveState: red uses the first, blue the second and orange the third.
            blueVideosLayout.showActiveState(false, true, false);
        } else {
            blueVideosLayout.showInactiveState(false, true, false);
        }
    }

    /**
     * The first entry gets the prefix "IELayout - " and later entries are joined with ";;". Two
     * calls with a and b give "IELayout - <timestamp>  - a;;<timestamp>  - b"; the double space
     * comes from the trailing space in the pattern.
     */
    public void appendDebugLog(String logMessage) {
        this.debugLog = (TextUtils.isEmpty(this.debugLog) ?
                "IELayout - " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS ").format(new Date()) + " - " + logMessage
                :
                this.debugLog + ";;" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS ").format(new Date()) + " - " + logMessage);
    }

    /**
     * A tile counts as ready whenever its timer is not cooling down, whether or not its provider
     * is available.
     */
    public boolean isOrangeVideoReady() {
        return !this.orangeVideosLayout.isCoolingDown();
    }

    public boolean isBlueVideoReady() {
        return !this.blueVideosLayout.isCoolingDown();
    }

    public boolean isRedVideoReady() {
        return !this.redVideosLayout.isCoolingDown();
    }

    /**
     * Cancels every tile's cooldown but does not touch the subtitles or the active and inactive
     * state.
     */
    public void stopAllTimers() {
        this.blueVideosLayout.cancelCooldown();
        this.orangeVideosLayout.cancelCooldown();
        this.redVideosLayout.cancelCooldown();
    }

    /**
     * The start* methods put a tile into its loading display, and the resume* methods switch it
     * back to the available subtitle with the timer shown.
     */
    public void startRedTimer() {
        redVideosLayout.setSubtitle(R.string.iw_instant_earn_status_loading);
        redVideosLayout.showLoading();
    }

    public void resumeRedTimer() {
        redVideosLayout.setSubtitle(R.string.iw_instant_earn_status_available);
        redVideosLayout.showTimer();
    }

    /**
     * A new Handler on the main looper is created for each call, so every update posts its own
     * runnable.
     */
    @Override
    public void onUpdate() {
        Handler handler = new Handler((Looper.getMainLooper()));

        handler.post(new WeakViewUpdater(new WeakReference<InstantEarnLayout>(this)));
    }

    /**
     * Holds the layout only weakly, so a pending post does not keep a detached layout and its
     * Activity alive.
     */
    private static class WeakViewUpdater implements Runnable {

        private WeakReference<InstantEarnLayout> layoutRef;

        public WeakViewUpdater(WeakReference<InstantEarnLayout> weakLayout) {
            layoutRef = weakLayout;
        }

        @Override
        public void run() {
            // The layout may already have been collected by the time the runnable runs. In that
            // case the update is dropped.
            if(layoutRef == null || layoutRef.get() == null){
                return;
            }
            InstantEarnLayout layout = layoutRef.get();
            Context context = layout.getContext();
            // The refresh happens only when the view's context is an Activity. For any other
            // context the runnable does nothing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    // A crash report is dispatched only if something was logged earlier. The log
                    // is then set to null, so a later stale update with no new entries is not
                    // reported again.
                    if (!TextUtils.isEmpty(layout.debugLog)) {
                        layout.appendDebugLog("UpdateViewRunnable executed after Activity destroyed");
                        com.torlarex.pojolib.crashreporter.CrashDispatcher.dispatchCrash(WoowApplication.getInstance().getCrashListener(), new RuntimeException("OfferWallsActivityDestroyed"), layout.debugLog);
                        layout.debugLog = null;

                    }
                    return;

                }

                // Runs on the main thread because the runnable was posted to the main looper.
                layout.refreshViews();
            }
        }

    }

    public void startBlueTimer() {
        blueVideosLayout.setSubtitle(R.string.iw_instant_earn_status_loading);
        blueVideosLayout.showLoading();
    }

    public void resumeBlueTimer() {
        blueVideosLayout.setSubtitle(R.string.iw_instant_earn_status_available);
        blueVideosLayout.showTimer();
    }

    public void startOrangeTimer() {
        orangeVideosLayout.setSubtitle(R.string.iw_instant_earn_status_loading);
        orangeVideosLayout.showLoading();
    }

    public void resumeOrangeTimer() {
        orangeVideosLayout.setSubtitle(R.string.iw_instant_earn_status_available);
        orangeVideosLayout.showTimer();
    }


    public TimerOfferView getBlueVideosLayout() {
        return blueVideosLayout;
    }

    public GridLayout getGridLayoutVideos() {
        return gridLayoutVideos;
    }

    public ViewGroup getHintsLayout() {
        return hintsLayout;
    }

    public OfferWallState getInstantEarnModel() {
        return instantEarnModel;
    }

    public TimerOfferView getOrangeVideosLayout() {
        return orangeVideosLayout;
    }

    public TimerOfferView getRedVideosLayout() {
        return redVideosLayout;
    }

    public ViewGroup getVideosContainer() {
        return videosContainer;
    }

    public InstantEarnListener getViewListener() {
        return viewListener;
    }

    /**
     * Same flow as the blue tile, but it uses the red provider, the separate red-video-playing
     * flag and the model's isSelected.
     */
    public void loadIronSourceVideo() {

        if (instantEarnModel.getStatus().getInstantOffersVideoStatus().getIronSourceVideoProvider() == null) {
            return;
        }

        if (instantEarnModel.getStatus().getInstantOffersVideoStatus().getIronSourceVideoProvider().getDelay() > 0) {
            redVideosLayout.startCooldown(instantEarnModel.getStatus().getInstantOffersVideoStatus().getIronSourceVideoProvider().getDelay());
            // Only the red flag is cleared here, so a red cooldown never affects the blue or
            // orange tiles' early return.
            AppContainer.getInstance().getOfferwallManager().getPlatformStatus().setRedVideoPlaying(false);

        } else {
            redVideosLayout.clearTimerText();

        }

        if (AppContainer.getInstance().getOfferwallManager().getPlatformStatus().getRedVideoPlaying() == true) {
            return;
        }

        if (!redVideosLayout.isCoolingDown()) {
            if (instantEarnModel.getStatus().getInstantOffersVideoStatus().getIronSourceVideoProvider().isAvailable() &&
                    instantEarnModel.isSelected()) {
                redVideosLayout.setSubtitle(R.string.iw_instant_earn_status_available);
            } else {
                redVideosLayout.setSubtitle(R.string.iw_instant_earn_status_unavailable);
            }

            redVideosLayout.showActiveState(true, false, false);
        } else {
            redVideosLayout.showInactiveState(true, false, false);
        }
    }

    /**
     * Adds the tile to the grid each time it is called. Calling it twice for the same tile would
     * give the view a second parent add, which Android rejects for a view that already has a
     * parent.
     */
    public void addBlueVideosView() {
        gridLayoutVideos.addView(blueVideosLayout);
    }


    /**
     * Main redraw path. The tile loaders run first and only when the video status exists; the
     * visibility updates, cards and CPX section follow in a fixed order.
     */
    public void refreshViews() {
        if (instantEarnModel.getStatus() != null && instantEarnModel.getStatus().getInstantOffersVideoStatus() != null) {
            loadIronSourceVideo();
            loadFyberVideo();
            loadFyberSecondaryVideo();
        }

        //For separately visible tiles
        updateRedVideoVisibility();
        updateBlueVideoVisibility();
        updateOrangeVideoVisibility();
        // The offer tags are rebuilt before the container's visibility is decided.
        refreshOfferTypes();
        updateFyberVisibility();
        // This can move the separator into the notify row before updateSeparatorVisibility sets
        // its visibility.
        updateDailyNotifyText();
        updateSeparatorVisibility();
        updateAyetVisibility();
        updateInBrainVisibility();
        updatePollFishVisibility();
        updatePeanutLabsVisibility();
        updateTapResearchVisibility();
        updateProvidersCount();

        // The poll card is restyled only when the survey status exists and its entry is absent or
        // available. If the entry exists but is unavailable, the card keeps its last colors and
        // texts.
        if (instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus() != null &&
                (instantEarnModel.getStatus().getInstantOffersSurveyStatus().getPollFish() == null || instantEarnModel.getStatus().getInstantOffersSurveyStatus().getPollFish().isAvailable())
        ) {
            // The model's isCompleted selects the green, clickable style. Otherwise the card turns
            // orange and stops taking clicks. The container is cast to CardView, so the layout
            // must declare it as one.
            if (instantEarnModel.isCompleted()) {
                ((CardView)pollFishContainer).setCardBackgroundColor(getResources().getColor(R.color.green_check));
                pollFishTitle.setText(R.string.iw_instant_earn_poll_fish_title);
                pollFishTitle.setTextColor(getResources().getColor(R.color.text_white));
                pollFishSubtitle.setText(R.string.iw_instant_earn_card_available);
                pollFishContainer.setClickable(true);
            } else {
                ((CardView)pollFishContainer).setCardBackgroundColor(getResources().getColor(R.color.orange));
                pollFishTitle.setText(R.string.iw_instant_earn_poll_fish_please);
                pollFishTitle.setTextColor(getResources().getColor(R.color.text_black));
                pollFishSubtitle.setText(R.string.iw_instant_earn_card_unavailable);
                pollFishContainer.setClickable(false);
            }
        }

        // Same guard as the poll card, applied to the getInBrain entry.
        if (instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus() != null &&
                (instantEarnModel.getStatus().getInstantOffersSurveyStatus().getInBrain() == null || instantEarnModel.getStatus().getInstantOffersSurveyStatus().getInBrain().isAvailable())
        ) {
            // Here the model's isFailed, not isCompleted, selects the green, clickable style with
            // the refresh title.
            if (instantEarnModel.isFailed()) {
                ((CardView)inBrainContainer).setCardBackgroundColor(getResources().getColor(R.color.green_check));
                inBrainTitle.setText(R.string.iw_instant_earn_in_brain_refresh);
                inBrainTitle.setTextColor(getResources().getColor(R.color.text_white));
                inBrainSubtitle.setText(R.string.iw_instant_earn_card_available);
                inBrainContainer.setClickable(true);
            } else {
                ((CardView)inBrainContainer).setCardBackgroundColor(getResources().getColor(R.color.orange));
                inBrainTitle.setText(R.string.iw_instant_earn_in_brain_please);
                inBrainTitle.setTextColor(getResources().getColor(R.color.text_black));
                inBrainSubtitle.setText(R.string.iw_instant_earn_card_unavailable);
                inBrainContainer.setClickable(false);
            }
        }

        // Looked up on every refresh instead of being cached in a field.
        ViewGroup cpxTemplateContainer = findViewById(R.id.view_card_container_cpx_template);
        ViewGroup cpxSurveyContainer = findViewById(R.id.view_instant_earn_card_container_cpx);

        // Sets both containers from hasCpxSurveys. The branch below then overrides the survey
        // container from the loading state.
        updateCpxVisibility(cpxSurveyContainer, cpxTemplateContainer);
        if (hasCpxSurveys() == true) {
            TextView textStatus = cpxTemplateContainer.findViewById(R.id.view_instant_earn_card_text_status);

            // While the model reports isLoading, the survey container is shown and the library
            // inserts its cards into it. Otherwise the survey container is hidden and the template
            // shows the unavailable text.
            if (instantEarnModel.isLoading()) {
                cpxSurveyContainer.setVisibility(View.VISIBLE);
                textStatus.setText(R.string.iw_instant_earn_loading_tiles);


                CPXCardConfiguration configuration;

                // Non-live environments get the library's default card style. Live ones get app
                // colors, a 4.0 corner radius and 16.0 horizontal padding.
                if (DeviceUtils.isNonLiveEnvironment() == true) {
                    configuration = new CPXCardConfiguration.Builder().build();
                } else {
                    configuration = new CPXCardConfiguration.Builder().accentColor(getResources().getColor(R.color.lightning_blue))
                            .backgroundColor(Color.WHITE).starColor(getResources().getColor(R.color.rating_star)).
                                    inactiveStarColor(getResources().getColor(R.color.divider)).cornerRadius(4.0F).paddingHorizontal(16.0F).build();
                }

                // Casts the context to Activity, so this path requires the layout to be hosted
                // directly in an Activity.
                AppContainer.getInstance().getOfferwallManager().getCpxResearch().insertCPXResearchCardsIntoContainer((Activity) getContext(), cpxSurveyContainer, configuration);

            } else {
                cpxSurveyContainer.setVisibility(View.GONE);
                textStatus.setText(R.string.iw_instant_earn_card_unavailable);
            }
        }
    }

    /**
     * Drives the orange tile from the same provider as the blue tile, but uses getDelay_secondary
     * and the model's isExpanded.
     */
    private void loadFyberSecondaryVideo() {
        if (instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider() == null) {
            return;
        }

        if (instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider().getDelay_secondary() > 0) {
            setSecondaryVideoEnabled(false);
            orangeVideosLayout.startCooldown(instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider().getDelay_secondary());
            // Clears the shared default-video-playing flag, which the blue loader also reads.
            AppContainer.getInstance().getOfferwallManager().getPlatformStatus().setDefaultVideoPlaying(false);

        } else {
            setSecondaryVideoEnabled(true);
            orangeVideosLayout.clearTimerText();

        }

        // Unlike the other loaders, this does not return early while the flag is set. It only
        // skips the subtitle and state update, so the notify switch sync below still runs.
        if (!AppContainer.getInstance().getOfferwallManager().getPlatformStatus().getDefaultVideoPlaying()) {
            if (!orangeVideosLayout.isCoolingDown()) {
                if (instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider().isAvailable() &&
                        instantEarnModel.isExpanded()) {
                    orangeVideosLayout.setSubtitle(R.string.iw_instant_earn_status_available);
                } else {
                    orangeVideosLayout.setSubtitle(R.string.iw_instant_earn_status_unavailable);
                }
                orangeVideosLayout.showActiveState(false, false, true);
            } else {
                orangeVideosLayout.showInactiveState(false, false, true);
            }
        }

        // Syncs the notify switch from the video status's notify flag. It is skipped whenever the
        // provider is null, because of the early return above.
        notifySwitch.setCheckedSilently(instantEarnModel.getStatus().getInstantOffersVideoStatus().getVideoNotify());
    }

    /**
     * Does nothing when the model has no offer, leaving any earlier tags in place.
     */
    private void refreshOfferTypes() {

        if (instantEarnModel.getOffer() == null) {
            return;
        }

        offerwallAdapter.bind(getContext(), instantEarnModel.getOffer());

        // The tag container is cleared before the tags are added, so repeated refreshes do not
        // pile up duplicate tags.
        offerwallAdapter.getContainer().removeAllViews();
        UiUtils.addOfferTags(getContext(), instantEarnModel.getOffer().getTypes(), offerwallAdapter.getContainer());
    }

    /**
     * Does nothing when the status is null, leaving the previous label text.
     */
    private void updateDailyNotifyText() {
        if (instantEarnModel.getStatus() != null) {
            if (instantEarnModel.getStatus().getDailyOfferNotify()) {
                // Moves the separator only while it still sits in videosContainer, so it moves
                // once and later refreshes skip the move.
                if (separatorView != null &&
                        videosContainer == separatorView.getParent()) {
                    videosContainer.removeView(separatorView);
                    // Inserting at index 2 requires dailyNotifyParent to already hold at least two
                    // children, or addView throws.
                    dailyNotifyParent.addView(separatorView, 2);
                }

                dailyNotifyText.setText(R.string.iw_instant_earn_daily_notification_enable);
            } else {
                dailyNotifyText.setText(R.string.iw_instant_earn_daily_notification_disable);
            }
        }
    }

    public void addOrangeVideosView() {
        gridLayoutVideos.addView(orangeVideosLayout);
    }

    public void addRedVideosView() {
        gridLayoutVideos.addView(redVideosLayout);
    }

    @Override
    public void onClick(View view) {
        // Routes clicks from the card containers registered in onFinishInflate by view id. An id
        // not listed here is ignored.
        switch (view.getId()) {
            case R.id.view_video_tiles_container:
                viewListener.onVideosContainerClicked();
                break;
            case R.id.view_instant_earn_card_container_in_brain:
                viewListener.onInBrainClicked();
                break;
            case R.id.view_instant_earn_card_container_peanut_labs:
                viewListener.onPeanutLabsClicked();
                break;
            case R.id.view_instant_earn_card_container_offerwall:
                viewListener.onAyetClicked();
                break;
            case R.id.view_instant_earn_card_container_poll_fish:
                viewListener.onPollFishClicked();
                break;
            case R.id.view_instant_earn_card_container_fyber:
                viewListener.onOfferwallClicked();
                break;
            case R.id.view_instant_earn_card_container_tap_research:
                viewListener.onTapResearchClicked();
                break;
        }
    }

    /**
     * Runs once the XML children exist. Every lookup below depends on the inflated layout
     * containing these ids.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.primaryButton = findViewById(R.id.action_primary_button);
        this.primaryButton.setOnClickListener(view -> onPrimaryClick(view));
        this.primaryButton.setText(getContext().getString(R.string.iw_take_login_prize));

        this.secondaryButton = findViewById(R.id.action_secondary_button);
        this.secondaryButton.setOnClickListener(view -> onSecondaryClick(view));
        this.secondaryButton.setText(R.string.iw_hint);

        View hintsButton = findViewById(R.id.hints_button);
        hintsButton.setOnClickListener(view -> onHintClick(view));

        // The hints button is forced visible only in debuggable builds. Otherwise it keeps the
        // visibility set in the layout.
        if (DeviceUtils.isDebuggable()) {
            hintsButton.setVisibility(View.VISIBLE);
        }

        this.gridLayoutVideos = findViewById(R.id.grid_layout_video_tiles);

        // Must follow the grid lookup only by convention. The tiles are created here but still
        // need the add*VideosView calls to appear.
        setupVideoLayouts();

        // The pager gets its own adapter and indicator. Nothing else in this class touches them
        // afterward.
        ViewPager pager = findViewById(R.id.view_instant_earn_items_pager);
        TextPagerAdapter pagerAdapter = new TextPagerAdapter(LayoutInflater.from(getContext()));
        pager.setAdapter(pagerAdapter);

        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        setupNotifySwitch();

        // Several cards reuse one card layout, so their title, status and icon views share ids and
        // must be looked up inside each container, not from this layout.
        offerwallContainer = findViewById(R.id.view_instant_earn_card_container_offerwall);
        ayetContainer = findViewById(R.id.view_video_tiles_container);
        fyberContainer = findViewById(R.id.view_instant_earn_card_container_fyber);
        separatorView = findViewById(R.id.image_view_separator);
        videosContainer = findViewById(R.id.view_ll_container_video_tiles);
        hintsLayout = findViewById(R.id.view_ll_container_hints);
        dailyNotifyParent = findViewById(R.id.view_ll_container_switch);
        dailyNotifyText = findViewById(R.id.view_tv_label_switch);

        fyberContainer.setOnClickListener(this);
        // The adapter is built on the offerwall card that refreshOfferTypes later binds and fills
        // with tags.
        offerwallAdapter = new OfferTypesAdapter(fyberContainer);

        offerwallContainer.setOnClickListener(this);

        TextView title = offerwallContainer.findViewById(R.id.view_instant_earn_card_title);
        title.setText(R.string.iw_instant_earn_card_offerwall_title);

        providersCountText = offerwallContainer.findViewById(R.id.view_instant_earn_card_text_status);
        providersCountText.setText(R.string.iw_instant_earn_card_offerwall_subtitle);
        // This view is kept as providersCountText, so updateProvidersCount later replaces this
        // default subtitle with the formatted count.
        providersCountText.setTextAppearance(R.style.TextView_Light_14);

        ImageView imageView = offerwallContainer.findViewById(R.id.view_instant_earn_card_image_icon);
        imageView.setImageResource(R.drawable.iw_ic_offerwall);
        // Adds 8 dp, converted to pixels by UiUtils.scaleDpFloat and truncated to int, to the
        // values passed for the top and bottom padding.
        imageView.setPadding(imageView.getLeft(), imageView.getTop() + (int) UiUtils.scaleDpFloat(8), imageView.getRight(),
                imageView.getBottom() + (int) UiUtils.scaleDpFloat(8));


        ayetContainer.setOnClickListener(this);

        // The title, status and icon here are local variables because this card's texts never
        // change after inflation. The poll and survey cards below keep theirs in fields for
        // refreshViews to restyle.
        TextView aytTitle = ayetContainer.findViewById(R.id.view_instant_earn_card_title);
        aytTitle.setText(R.string.iw_instant_earn_card_ayet_title);

        TextView aytSubtitle = ayetContainer.findViewById(R.id.view_instant_earn_card_text_status);
        aytSubtitle.setText(R.string.iw_instant_earn_card_ayet_subtitle);

        ImageView aytIcon = ayetContainer.findViewById(R.id.view_instant_earn_card_image_icon);
        aytIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ayet_logo_transparent));

        peanutLabsContainer = findViewById(R.id.view_instant_earn_card_container_peanut_labs);
        peanutLabsContainer.setOnClickListener(this);

        TextView pnTitle = peanutLabsContainer.findViewById(R.id.view_instant_earn_card_title);
        pnTitle.setText(R.string.iw_instant_earn_peanut_labs_title);

        TextView pnSubtitle = peanutLabsContainer.findViewById(R.id.view_instant_earn_card_text_status);
        pnSubtitle.setText(R.string.iw_instant_earn_card_available);

        ImageView pnIcon = peanutLabsContainer.findViewById(R.id.view_instant_earn_card_image_icon);
        pnIcon.setImageResource(R.drawable.image_ic_peanut_card);

        pollFishContainer = findViewById(R.id.view_instant_earn_card_container_poll_fish);
        pollFishContainer.setOnClickListener(this);

        pollFishTitle = pollFishContainer.findViewById(R.id.view_instant_earn_card_title);
        pollFishTitle.setText(R.string.iw_instant_earn_poll_fish_title);

        pollFishSubtitle = pollFishContainer.findViewById(R.id.view_instant_earn_card_text_status);
        pollFishSubtitle.setText(R.string.iw_instant_earn_card_available);

        pollFishIcon =  pollFishContainer.findViewById(R.id.view_instant_earn_card_image_icon);
        pollFishIcon.setImageResource(R.drawable.image_ic_poll_fish_card);

        tapResearchContainer = findViewById(R.id.view_instant_earn_card_container_tap_research);
        tapResearchContainer.setOnClickListener(this);

        TextView tapResearchTitle = tapResearchContainer.findViewById(R.id.view_instant_earn_card_title);
        tapResearchTitle.setText(R.string.iw_instant_earn_tap_research_title);

        TextView tapResearchStatus = tapResearchContainer.findViewById(R.id.view_instant_earn_card_text_status);
        tapResearchStatus.setText(R.string.iw_instant_earn_card_available);
        ImageView tapResearchIcon = tapResearchContainer.findViewById(R.id.view_instant_earn_card_image_icon);
        tapResearchIcon.setImageResource(R.drawable.image_ic_tap_research_card);

        inBrainContainer = findViewById(R.id.view_instant_earn_card_container_in_brain);
        inBrainContainer.setOnClickListener(this);

        inBrainTitle = inBrainContainer.findViewById(R.id.view_instant_earn_card_title);
        inBrainTitle.setText(R.string.iw_instant_earn_in_brain_title);

        inBrainSubtitle = inBrainContainer.findViewById(R.id.view_instant_earn_card_text_status);
        inBrainSubtitle.setText(R.string.iw_instant_earn_card_available);

        ImageView icon = inBrainContainer.findViewById(R.id.view_instant_earn_card_image_icon);
        icon.setImageResource(R.drawable.image_ic_brain_card);

        // A model set before inflation is drawn right away. Otherwise the caller must call
        // refreshViews after setInstantEarnModel.
        if (instantEarnModel != null) {
            refreshViews();

        }
    }

    /**
     * Like every has* method below, it walks the status chain with null checks at each step but
     * expects the model itself to be non-null.
     */
    public boolean hasAyetOffers() {
        return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersOfferwallStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersOfferwallStatus().getAyeT() != null;
    }

    /**
     * Requires a non-null delay as well as the provider. A provider whose delay is null counts as
     * absent, even though loadFyberVideo only checks the provider.
     */
    public boolean hasFyberVideo() {
        return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersVideoStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider() != null &&
                instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider().getDelay() != null;
    }

    /**
     * The only has* check that also requires an isAvailable flag. The other survey checks only
     * test for presence.
     */
    public boolean hasCpxSurveys() {
        return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus().getCpxSurveys() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus().getCpxSurveys().isAvailable();
    }

    /**
     * Requires both the offer, which refreshOfferTypes binds, and an offerwall provider entry.
     */
    public boolean canShowOfferTypes() {
        return instantEarnModel.getOffer() != null && hasFyberOfferwall();
    }

    /**
     * Only stores the model. Nothing is redrawn until refreshViews or onUpdate runs.
     */
    public void setInstantEarnModel(OfferWallState model) {
        instantEarnModel = model;
    }

    public void setViewListener(InstantEarnListener listener) {
        viewListener = listener;
    }


    public boolean hasFyberOfferwall() {
        return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersOfferwallStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersOfferwallStatus().getFyber() != null;
    }

    public boolean hasInBrain() {
        return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus().getInBrain() != null;
    }

    /**
     * Shares the provider with hasFyberVideo but checks the secondary delay, so the two tiles can
     * be shown independently.
     */
    public boolean hasFyberSecondaryVideo() {
        return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersVideoStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider() != null &&
                instantEarnModel.getStatus().getInstantOffersVideoStatus().getFyberVideoProvider().getDelay_secondary() != null;
    }

    public boolean hasPeanutLabs() {
        return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus().getPeanutLabs() != null;
    }

    public boolean hasPollFish() {
        return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus().getPollFish() != null;
    }

    /**
     * Both the provider and its delay must be non-null for the red tile and the separator to count
     * it.
     */
    public boolean hasIronSourceVideo() {
        return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersVideoStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersVideoStatus().getIronSourceVideoProvider() != null &&
                instantEarnModel.getStatus().getInstantOffersVideoStatus().getIronSourceVideoProvider().getDelay() != null;
    }

    public boolean hasTapResearch() {
            return instantEarnModel.getStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus() != null &&
                instantEarnModel.getStatus().getInstantOffersSurveyStatus().getTapResearch() != null;
    }
}

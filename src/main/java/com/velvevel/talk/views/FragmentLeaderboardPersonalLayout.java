/*
 * Shows the signed-in user's personal leaderboard: a column of rows inside a ScrollView, a
 * countdown until the leaderboard ends, and country and region tabs. A LeaderboardComparison model
 * calls onUpdate, and refreshLeaderboard then binds rows through populateRows and bindUserRow and
 * centres the user's own row once layout is known. When fresh stats differ from the old ones and
 * have not been shown yet, animateNewStats runs a sequence. Old rows fade out, rows are inserted
 * and the view scrolls, then the new rows fade in. A hidden placeholder ListView is scrolled to
 * drive part of that motion, and its idle event advances the sequence. The animating flag and
 * pendingAnimations counter are shared across these steps; while animating is true, touches and
 * clicks are blocked and updates are deferred.
 */
package com.velvevel.talk.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tapr.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.LeaderboardComparison;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.adapters.PlaceholderRowAdapter;
import com.velvevel.talk.views.customwidgets.LeaderboardImageZoomerView;
import com.torlarex.commons.glide.CrossFadeFactory;
import com.torlarex.commons.glide.DrawableRequestListener;
import com.torlarex.pojolib.backendapi.leaderboards.Duration;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardLocationType;
import com.torlarex.pojolib.backendapi.leaderboards.UserInfo;

import java.util.ArrayList;

public class FragmentLeaderboardPersonalLayout extends BannerAdContainer implements UpdateListener<LeaderboardComparison> {

    private static final String TAG = "LeaderboardsFragLayout";

    /**
     * Holds both the current stats (getUserStats) and, when available, the previous stats
     * (getOtherStats). Most methods assume it is non-null once setModel has run.
     */
    private LeaderboardComparison model;

    /**
     * Receives retry, location-change and join events. It is dereferenced without a check, so it
     * must be set before the user can tap anything.
     */
    private LeaderboardViewListener viewListener;

    private View countryTab, regionTab;

    private TextView daysLabel, hoursLabel, minutesLabel, timerText;

    private ShimmerFrameLayout shimmerLayout;

    private ViewGroup rowContainer;

    /**
     * The highlighted row for the user's own entry. It lives inside rowContainer at the user's
     * index, and it is null when that row has been removed so that populateRows will inflate a new
     * one.
     */
    private ViewGroup meUserRow;

    private ListView listView;

    private ScrollView scrollView;

    private ViewGroup scrollContent;

    /**
     * Cached child count of rowContainer. It must be refreshed whenever meUserRow is added or
     * removed.
     */
    private int rowCount;

    /**
     * Flag that indicates we are animating.
     */
    private boolean animating = false;

    /**
     * The last fade AnimatorSet started, kept so that a new fade can cancel it before starting.
     */
    private Animator currentAnimator;

    private int fadeDuration, scrollDuration;

    private LeaderboardImageZoomerView imageZoomer;

    private int marginPx;

    private View.OnClickListener itemClickListener;

    private View progressBar;

    private View statsContainer;

    /**
     * Height of one row in pixels. All scroll offsets are computed as row index times this value.
     */
    private int itemHeight;

    /**
     * Number of whole or fractional rows that fit above (and below) a centred row. It is computed
     * only after the first layout pass, so it is zero until then.
     */
    private float visibleHalfItems;

    /**
     * Counts the asynchronous steps (row insertion with scroll, placeholder list scroll) still
     * running after the fade-out. The final fade-in only starts once each step has reported back
     * and this reaches zero.
     */
    private int pendingAnimations = 0;

    public FragmentLeaderboardPersonalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls the placeholder list by the remainder of scrollAmount after dividing by the row
     * height. This puts it at the same offset within a row as the ScrollView. Example: itemHeight
     * 282 and scrollAmount 700 give 700 - 2*282 = 136 px.
     */
    private void adjustScrollBy(int scrollAmount) {
        listView.smoothScrollBy(scrollAmount - (scrollAmount / itemHeight) * itemHeight, 0);
    }

    /**
     * Scrolls the ScrollView so that the row at position sits with visibleHalfItems rows above it,
     * clamped to the valid scroll range, and returns the applied offset.
     */
    private int centerOnPosition(int position) {
        // Example: itemHeight 100, visibleHalfItems 2.5, position 10 gives 1000 - 250 = 750. With
        // content 2000 and viewport 600 the cap is 1400, so 750 is used. Position 1 goes negative
        // and becomes 0.
        int scrollTo = Math.min((int) (Math.max(position * itemHeight - visibleHalfItems * itemHeight, 0)), scrollContent.getHeight() - scrollView.getHeight());

        int meOffset = position * itemHeight;
        AppLogger.debug(TAG, "center on position:" + position + " meOffset:" + meOffset + " maxAvailableSpace:" + visibleHalfItems + " scrollTo:" + scrollTo + " adjustBy:" + (scrollTo - (scrollTo / itemHeight) * itemHeight));
        scrollView.setScrollY(scrollTo);
        return scrollTo;
    }

    /**
     * Returns how many rows the user's on-screen slot moves between the old and new positions, as
     * a fractional row count. Example: avail 2.5, max 20, old 10 maps to 2.5 and new 19 maps to 4,
     * so the delta is 1.5.
     */
    private float computeScrollDelta(int currentPosition, int newPosition, float availableNumberOfItems, int maxPosition) {
        float newCenteredPosition = clampPosition(newPosition, availableNumberOfItems, maxPosition);
        float currentCenteredPosition = clampPosition(currentPosition, availableNumberOfItems, maxPosition);

        return newCenteredPosition - currentCenteredPosition;
    }

    /**
     * Maps a list position to the slot, counted in rows from the top of the viewport, that the row
     * occupies once centred. Rows near either end cannot be centred because scrolling stops at the
     * content edge.
     */
    private float clampPosition(int position, float availableNumberOfItems, int maxPosition) {
        float newCenteredPosition;
        // Near the top the scroll is pinned at 0, so the slot equals the position itself.
        if (position <= availableNumberOfItems) {
            newCenteredPosition = position;
        } else if (position >= maxPosition - availableNumberOfItems) {
            newCenteredPosition = position - ((maxPosition - availableNumberOfItems) - availableNumberOfItems);
        } else {
            newCenteredPosition = availableNumberOfItems;
        }
        return newCenteredPosition;
    }

    /**
     * Looks up child views, wires tab, row and info clicks, and sets animation durations. It must
     * run after inflation, because every later method dereferences these fields.
     */
    private void initViews() {

        // Fixed row height, scaled by UiUtils.scaleDpFloat. It has to match the inflated row
        // layouts for the scroll arithmetic to line up.
        itemHeight = (int) UiUtils.scaleDpFloat(94);

        findViewById(R.id.btnLeaderboardInfo).setOnClickListener(this::onInfoClicked);


        timerText = findViewById(R.id.textViewLeaderboardTimer);
        progressBar = findViewById(R.id.progress_bar);
        statsContainer = findViewById(R.id.stats_container);
        countryTab = findViewById(R.id.tab_country);
        regionTab = findViewById(R.id.tab_region);

        regionTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionTab.setSelected(true);
                countryTab.setSelected(false);

                // The user's index differs between country and region lists, so the highlighted
                // row is dropped here. populateRows inflates it again at the right place when the
                // new list arrives.
                if (meUserRow != null) {
                    rowContainer.removeView(meUserRow);
                    meUserRow = null;
                    rowCount = rowContainer.getChildCount();
                }
                viewListener.onLocationChanged(LeaderboardLocationType.REGION);
            }
        });

        countryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionTab.setSelected(false);
                countryTab.setSelected(true);

                if (meUserRow != null) {
                    rowContainer.removeView(meUserRow);
                    meUserRow = null;
                    rowCount = rowContainer.getChildCount();
                }
                viewListener.onLocationChanged(LeaderboardLocationType.COUNTRY);
            }
        });

        countryTab.setSelected(true);

        listView = findViewById(R.id.dummyListView);
        scrollView = findViewById(R.id.scrollView);
        // Swallows touches while an animation runs, so the user cannot fight the scripted scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return animating; /*return value: true -> event is consumed, false -> event passed to second listener */
            }
        });

        scrollContent = (ViewGroup) scrollView.findViewById(R.id.scroll_layout);

        rowContainer = scrollView.findViewById(R.id.leaderboardTopLayout);
        rowCount = rowContainer.getChildCount();

        meUserRow = scrollView.findViewById(R.id.me_header);

        imageZoomer = findViewById(R.id.imageZoomer);

        // A row's index in rowContainer is used directly as an index into the current leaderboard.
        // Clicks are ignored mid-animation, while rows are inserted and the indexes are shifted.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!animating) {
                    showZoomedAvatar(v, rowContainer.indexOfChild(v));
                }
            }
        };

        for (int i = 0; i < rowCount; i++) {
            View rowView = rowContainer.getChildAt(i);
            rowView.setOnClickListener(itemClickListener);
        }

        PlaceholderRowAdapter adapter = new PlaceholderRowAdapter(getContext(), 50);

        listView.setAdapter(adapter);

        // The placeholder list starts at its middle item, which leaves room to smooth-scroll
        // either up or down during the rank animation.
        listView.setSelection(adapter.getCount() / 2);

        daysLabel = findViewById(R.id.days);
        hoursLabel = findViewById(R.id.hours);
        minutesLabel = findViewById(R.id.minutes);
        shimmerLayout = findViewById(R.id.shimmer_layout);
        shimmerLayout.useDefaults();
        shimmerLayout.setAngle(ShimmerFrameLayout.MaskAngle.CW_180);


        // Durations in milliseconds. scrollDuration is also the retry delay onUpdate uses while an
        // animation is running.
        fadeDuration = 1000;
        scrollDuration = 1500;
    }


    private void onInfoClicked(View view) {
        viewListener.onRetry();
    }

    /**
     * Binds each user in leaderboard to the row at startIndex + i. It hides any remaining rows
     * with alpha 0 so that they keep their layout space. It returns the user's own index within
     * leaderboard, or 0 if the user is absent or the view cannot be bound.
     */
    private int populateRows(ArrayList<UserInfo> leaderboard, int startIndex, boolean userHasRank) {

        Context context = getContext();

        // Glide and inflation need a live context, so binding is skipped once the host activity is
        // finishing or destroyed.
        if (context == null) {
            return 0;
        }

        if (context instanceof FragmentActivity){
            Activity activity = (FragmentActivity)context;
            if(activity.isFinishing() || activity.isDestroyed()){
                return 0;
            }
        }


        // The progress bar is hidden before the null check, so a null list still clears the
        // loading state.
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);

        if (leaderboard == null) {
            return 0;
        }

        if (scrollView.getVisibility() != View.VISIBLE) {
            scrollView.setVisibility(View.VISIBLE);
        }

        int meIndex = 0;
        int count = leaderboard.size();
        for (int i = 0; i < count; i++) {

            // This may return null when the list is longer than the rows present. bindUserRow then
            // logs and skips the row.
            ViewGroup row = (ViewGroup) rowContainer.getChildAt(startIndex + i);

            UserInfo user = leaderboard.get(i);
            // The current user is found by a case-insensitive match between the username and the
            // model's label. On the first match a highlighted row is inflated and inserted at this
            // index, which pushes the later rows down by one.
            if (user.getUsername().equalsIgnoreCase(model.getLabel())) {
                if (meUserRow == null) {
                    meUserRow = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.leaderboard_me_item_main_new, rowContainer, false);
                    meUserRow.setOnClickListener(itemClickListener);
                    rowContainer.addView(meUserRow, startIndex + i);
                    rowCount++;
                    row = meUserRow;
                }
                // This is the index within leaderboard, not within rowContainer. Callers pass
                // startIndex 0 when they use it for centring.
                meIndex = i;
            }

            bindUserRow(row, user, userHasRank);
            if (!animating && row != null)
                row.setAlpha(1);
        }

        // Rows beyond the data are made transparent rather than removed. The insert and remove
        // logic in insertRows relies on a stable child count.
        int childCount = rowContainer.getChildCount();
        for (int i = startIndex + count; i < childCount; i++) {
            ViewGroup row = (ViewGroup) rowContainer.getChildAt(i);
            if (row != null)
                row.setAlpha(0);
        }

        return meIndex;
    }

    /**
     * Fills one row from userInfo: rank, earnings, flag, avatar, and either best rank with a
     * rank-change badge or the first name, depending on which views the row's layout contains.
     */
    private void bindUserRow(ViewGroup userView, UserInfo userInfo, boolean userHasRank) {

        if (userView == null) {
            Log.e(TAG, "Something went wrong? updateUserView with null userView ", new Throwable());
            return;
        }

        TextView rank = userView.findViewById(R.id.user_rank);
        TextView earnings = userView.findViewById(R.id.user_earnings);
        TextView bestRank = userView.findViewById(R.id.best_rank);
        TextView deltaRank = userView.findViewById(R.id.delta_rank);
        // If the current user is unranked, other users' rank labels are hidden but still take up
        // space. Example: userHasRank false and rank 5 make the label invisible, while rank -1
        // shows the not-available text.
        if (!userHasRank && userInfo.getRank() >= 0) {
            rank.setVisibility(View.INVISIBLE);
        } else {
            rank.setVisibility(View.VISIBLE);
            if (userInfo.getRank() <= 0) {
                rank.setText(R.string.rank_not_available);
            } else {
                rank.setText("#" + userInfo.getFormattedRank());
            }
        }
        earnings.setText("" + userInfo.getFormattedEarnings());

        ImageView countryFlag = userView.findViewById(R.id.country_flag);
        if (userInfo.getCountryFlagResId() > 0) {
            countryFlag.setVisibility(View.VISIBLE);
            WowGlide.with(userView.getContext()).load(userInfo.getCountryFlagResId()).into(countryFlag);
        } else {
            countryFlag.setVisibility(View.INVISIBLE);
        }

        // Only layouts that contain a best_rank view get the best-rank and delta badge treatment.
        // Other rows show the first name in the else branch instead.
        if (bestRank != null) {
            if (userInfo.getBestRank() <= 0) {
                bestRank.setVisibility(View.GONE);
            } else {
                bestRank.setVisibility(View.VISIBLE);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(getResources().getString(R.string.best_rank));
                String formattedBestRank = " #" + userInfo.getFormattedBestRank();
                SpannableString ss = new SpannableString(formattedBestRank);
                ss.setSpan(new TextAppearanceSpan(getContext(), R.style.WoowRegularTextStyle_Red_8_0), 0, formattedBestRank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss);

                bestRank.setText(ssb);
            }


            deltaRank.setVisibility(View.VISIBLE);

            int textResId = 0;
            int bgResId = 0;
            int colorResId = 0;
            // The sign of the delta picks the text, background and colour: positive is up (blue),
            // negative is down, and zero is neutral.
            if (userInfo.getDeltaRank() > 0) {
                textResId = R.string.delta_rank_up;
                bgResId = R.drawable.rank_delta_up_background;
                colorResId = R.color.blue;
            } else if (userInfo.getDeltaRank() < 0) {
                textResId = R.string.delta_rank_down;
                bgResId = R.drawable.rank_delta_down_background;
                colorResId = R.color.timetalk;
            } else {
                textResId = R.string.delta_rank_none;
                bgResId = R.drawable.rank_delta_none_background;
                colorResId = R.color.rank_delta_none;
            }

            if (textResId > 0) {
                deltaRank.setTextColor(ContextCompat.getColor(getContext(), colorResId));
                deltaRank.setBackgroundResource(bgResId);
                SpannableStringBuilder ssb = new SpannableStringBuilder(UiUtils.applyWowSymbolFont(getContext(), (SpannedString) getResources().getText(textResId)));
                ssb.append(userInfo.getFormattedDeltaRank());
                deltaRank.setText(ssb);
            } else {
                deltaRank.setText("-");
                deltaRank.setTextColor(getResources().getColor(R.color.blue));
                deltaRank.setBackgroundResource(R.drawable.rank_delta_up_background);
            }


        } else {
            TextView username = userView.findViewById(R.id.user_username);
            username.setText(userInfo.getFirstName());
        }
        // The avatar cache key is the ETag when present, otherwise the username. A changed ETag
        // therefore forces a reload, while a missing one reuses the cached image per user.
        String signatureKey = TextUtils.isEmpty(userInfo.getAvatarEtag()) ? userInfo.getUsername() : userInfo.getAvatarEtag();


        WowGlide.with(getContext())
                .load(userInfo.getAvatarUrl())
                .transition(CrossFadeFactory.crossFadeFactory())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new DrawableRequestListener())
                .signature(new ObjectKey(signatureKey))
                .placeholder(R.drawable.avatar_placeholder)
                .into((ImageView) userView.findViewById(R.id.user_logo));


    }

    /**
     * Redraws everything from the model. It picks either the current stats or the previous stats
     * (when an animation is about to play), binds rows, and recentres on the user after the next
     * layout.
     */
    private void refreshLeaderboard() {
        if (model != null && model.getUserStats() != null) {
            updateCountdown();

            // The tabs and stats strip are only shown once a region leaderboard exists in the
            // leaderboards manager.
            if (AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard() != null) {
                statsContainer.setVisibility(View.VISIBLE);
                regionTab.setSelected(model.getLocationType().equals(LeaderboardLocationType.REGION));
                countryTab.setSelected(model.getLocationType().equals(LeaderboardLocationType.COUNTRY));
            }

            if (model.getLocationType() == LeaderboardLocationType.COUNTRY) {
                imageZoomer.setBestRankTitle(R.string.best_rank_country);
            } else {
                imageZoomer.setBestRankTitle(R.string.best_rank_region);
            }

            // The unranked header is found by id so that it is inflated at most once. It is added
            // when the user's rank is negative and removed again once a rank exists.
            ViewGroup meHeader = findViewById(R.id.me_unranked);

            boolean userHasRank = true;
            if (model.getUserStats().getYou().getRank() < 0) {
                if (meHeader == null) {
                    LayoutInflater.from(getContext()).inflate(R.layout.leaderboard_me_not_ranked_header_new, (ViewGroup) scrollContent, true);
                    findViewById(R.id.unranked_btn_join).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewListener.onJoinClicked();
                        }
                    });
                }
            } else {
                if (meHeader != null)
                    scrollContent.removeView(meHeader);
            }


            ArrayList<UserInfo> leaderboard;
            // A shown count of 0 means the latest stats have not been displayed yet. If previous
            // stats exist, the view may animate from them to the new ones.
            if (model.getUserStats().getShown() == 0 && model.getOtherStats() != null) {
                // Differences results from changes in stats. Just animate to the new rows
                int deltaPlace = model.getPositionDelta();
                int deltaRank = model.getRankDifference();

                // No change in place or rank, so the new stats are shown directly without
                // animation.
                if (deltaPlace == 0 && deltaRank ==0) {
                    AppContainer.getInstance().getLeaderboardsManager().resetLeaderboards();
                    leaderboard = model.getUserStats().getLeaderboard();
                    userHasRank = model.getUserStats().getYou().getRank() > 0;
                }else{

                    // The previous stats are selected here because animateNewStats moves from old
                    // to new. The animation only starts when visibleToUser is true, so off-screen
                    // updates wait for scheduleStatsAnimation.
                    leaderboard = model.getOtherStats().getLeaderboard();
                    userHasRank = model.getOtherStats().getYou().getRank() > 0;

                    if (visibleToUser) {
                        animateNewStats(deltaPlace , deltaRank);
                    }
                }



            } else {
                // No differences, just display the stats.
                leaderboard = model.getUserStats().getLeaderboard();
                userHasRank = model.getUserStats().getYou().getRank() > 0;

                if (model.getUserStats().getShown() == 0) {
                    AppContainer.getInstance().getLeaderboardsManager().resetLeaderboards();
                }
            }


            // Skipped while animating so that a static rebind does not overwrite rows
            // mid-transition.
            if (!animating) {
                int meIndex = populateRows(leaderboard, 0, userHasRank);
                listView.setSelection(listView.getAdapter().getCount() / 2);

                final int targetPosition = meIndex;

                // Row and viewport heights are only valid after layout. The listener removes
                // itself so that centring happens once per refresh.
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // We only know how much height is available, once we are able to reach the OnGlobalLayout
                        visibleHalfItems = (scrollView.getHeight() - itemHeight) * 1f / itemHeight / 2;

                        int currentScrollY = centerOnPosition(targetPosition);

                        adjustScrollBy(currentScrollY);
                    }
                });
            }
        }
    }

    /**
     * Runs the old-to-new transition. It centres on the old position, fades out the old rows, then
     * inserts or scrolls rows in runRowAnimation, and finally fades in the new ones. Zero deltas
     * just rebind the current stats unless an animation is already running.
     */
    public void animateNewStats(final int deltaPlace, final int deltaRank) {

        AppLogger.debug(TAG, "animateNewStats deltaPlace:" + deltaPlace + " deltaRank:" + deltaRank);

        if (deltaPlace ==0 && deltaRank ==0){
            if(animating){
                return;
            }

            boolean userHasRank = model.getUserStats().getYou().getRank() > 0;
            populateRows(model.getUserStats().getLeaderboard(), 0, userHasRank);

            AppContainer.getInstance().getLeaderboardsManager().resetLeaderboards();
            return;
        }

        AppContainer.getInstance().getLeaderboardsManager().resetLeaderboards();
        int oldPosition = model.getOtherStats().getPosition();
        int newPosition = model.getUserStats().getPosition();
        // Index of the last row, used as the upper bound when clampPosition works out where the
        // user's row can sit.
        int maxVisibleItems = model.getUserStats().getLeaderboard().size() - 1;

        animating = true;

        final float scrollPlaces = computeScrollDelta(oldPosition, newPosition, visibleHalfItems, maxVisibleItems);

        // Resets the counter before the chain starts, so counts left over from an earlier run
        // cannot block the final fade-in.
        pendingAnimations = 0;
        centerOnPosition(oldPosition);

        runRowAnimation(true, deltaPlace, deltaRank, scrollPlaces);

        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
        // Scroll state 0 is AbsListView.SCROLL_STATE_IDLE. When the placeholder scroll started in
        // runRowAnimation settles, it reports one finished step, and the listener then detaches so
        // later idle events are ignored.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == 0) {
                    if (animating) {
                        runRowAnimation(false, deltaPlace, deltaRank, scrollPlaces);
                        listView.setOnScrollListener(null);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * Grows rowContainer by |deltaPlace| blank rows, binds the new stats so they are offset by the
     * inserted rows, and animates the ScrollView by scrollPlaces rows. When the scroll ends it
     * trims the extra rows and recentres on the new position.
     */
    public void insertRows(final int deltaPlace, final int deltaRank, final float scrollPlaces) {
        int scrollFrom = scrollView.getScrollY();
        int scrollTo = scrollFrom;

        int indexToLoad = 0;
        // A negative deltaPlace appends rows at the bottom and binds the new list starting after
        // the |deltaPlace| leading rows. Those leading rows are removed once the scroll ends.
        if (deltaPlace < 0) {
            // Insert rows below all
            for (int i = deltaPlace; i < 0; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.leaderboard_item_main_new, rowContainer, false);
                view.setAlpha(0);
                view.setOnClickListener(itemClickListener);
                rowContainer.addView(view);
            }
            indexToLoad = Math.abs(deltaPlace);
        } else {
            // Insert rows on top
            for (int i = 0; i < deltaPlace; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.leaderboard_item_main_new, rowContainer, false);
                view.setAlpha(0);
                view.setOnClickListener(itemClickListener);
                rowContainer.addView(view, 0);
            }
            // Rows added on top push the content down. The start offset moves by the same amount
            // so that what the user sees does not jump. Example: deltaPlace 3 and itemHeight 100
            // add 300 px.
            scrollTo += itemHeight * deltaPlace;
        }
        boolean userHasRank = model.getUserStats().getYou().getRank() > 0;
        populateRows(model.getUserStats().getLeaderboard(), indexToLoad, userHasRank);

        // Scrolls from scrollTo to scrollTo minus scrollPlaces rows. A positive slot delta
        // therefore scrolls the content up. Example: itemHeight 100 and scrollPlaces 1.5 move it
        // by -150 px.
        ObjectAnimator scrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollTo, scrollTo
                + (int) ((itemHeight) * scrollPlaces) * -1);

        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.setDuration(scrollDuration);
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the rows that are now surplus: the top |deltaPlace| rows when rows were
                // appended, or the last deltaPlace rows when they were prepended. This brings the
                // bound list back to index 0.
                int rowsToRemove = Math.abs(deltaPlace);
                int removeIndex;

                if (deltaPlace < 0) {
                    removeIndex = 0;
                } else {
                    removeIndex = rowContainer.getChildCount() - deltaPlace;
                }
                rowContainer.removeViews(removeIndex, rowsToRemove);


                // Recentres on the new position after trimming, because removing rows changes the
                // offsets the animation ended on.
                centerOnPosition(model.getUserStats().getPosition());

                runRowAnimation(false, deltaPlace, deltaRank, scrollPlaces);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scrollAnimator.start();
    }

    /**
     * Re-checks the model half a second later and starts the transition if unseen new stats are
     * still pending. It is meant for when the view becomes visible after an update that skipped
     * the animation.
     */
    public void scheduleStatsAnimation() {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (model != null && model.getUserStats() != null) {
                    if (model.getUserStats().getShown() == 0
                            && model.getOtherStats() != null) {

                        int deltaPlace = model.getPositionDelta();
                        int deltaRank = model.getRankDifference();
                        animateNewStats(deltaPlace, deltaRank);
                    }
                }
            }
        }, 500);
    }

    public void onStop() {

    }

    public void onCountdownTick() {
        updateCountdown();
    }


    /**
     * Opens the zoomed avatar for the row at index in the current stats. The overlay is shown only
     * when the user has a best rank, and indexes past the list are ignored.
     */
    public void showZoomedAvatar(View sourceView, int index) {
        if (model.getUserStats().getLeaderboard().size() <= index) {
            return;
        }

        UserInfo userInfo = model.getUserStats().getLeaderboard().get(index);
        if (userInfo.getBestRank() <= 0) {
            imageZoomer.setOverlayVisible(false);
        } else {
            imageZoomer.setOverlayVisible(true);
        }
        imageZoomer.bindUser(userInfo, sourceView.findViewById(R.id.user_logo));
    }

    /**
     * Fades the leaderboard rows and, in the opposite direction, the placeholder list. With fadeIn
     * true, rows go from alpha 1 to 0, and when that ends it launches insertion and scroll steps.
     * With fadeIn false, each call reports a finished step, and only the last one fades the rows
     * back to 1 and clears animating.
     */
    public void runRowAnimation(final boolean fadeIn, final int deltaPlace, final int deltaRank, final float scrollPlaces) {

        // Only one fade set runs at a time. A running one is cancelled before a new one starts.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        float firstAlpha = fadeIn ? 1 : 0;
        float lastAlpha = fadeIn ? 0 : 1;

        // Each insertion or scroll step ends with one call here. Calls that leave other steps
        // outstanding return early, so the rows only reappear once.
        if (!fadeIn) {
            pendingAnimations--;
            if (pendingAnimations != 0) return;
        }

        ArrayList<Animator> resultantAnimators = new ArrayList<>();

        // Before the transition the old list length is used. After it, the count is the new length
        // capped by the rows actually present.
        int count = fadeIn ? model.getOtherStats().getLeaderboard().size() : Math.min(model.getUserStats().getLeaderboard().size(), rowContainer.getChildCount());

        // Fade in / Fade out all the rows from the loaded list
        for (int i = 0; i < count; i++) {
            ViewGroup rowMain = (ViewGroup) rowContainer.getChildAt(i);
            if (rowMain == null) {
                break;
            }
            View animationTarget = rowMain;
            // For the user's own row only the rank-change badge is faded, so the highlighted row
            // stays visible throughout.
            if (rowMain.getId() != R.id.me_header) {
                animationTarget = rowMain;
                resultantAnimators.add(
                        ObjectAnimator.ofFloat(animationTarget, View.ALPHA, firstAlpha, lastAlpha));

            } else {
                animationTarget = rowMain.findViewById(R.id.delta_rank);
                resultantAnimators.add(
                        ObjectAnimator.ofFloat(animationTarget, View.ALPHA, firstAlpha, lastAlpha));
            }
        }

        // Also animate the list view
        resultantAnimators.add(ObjectAnimator.ofFloat(listView, View.ALPHA, lastAlpha, firstAlpha));

        // All row fades and the list fade run together with the same duration and easing.
        AnimatorSet updateDeltas = new AnimatorSet();
        updateDeltas.playTogether(resultantAnimators);

        updateDeltas.setInterpolator(new DecelerateInterpolator());
        updateDeltas.setDuration(fadeDuration);
        updateDeltas.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End of the fade-out: it works out how far the placeholder list should scroll to
                // suggest the rank change, beyond the rows the ScrollView already moves.
                if (fadeIn) {

                    float scrollPlacesRank = Math.abs(deltaRank);

                    // Rank change minus the slot movement, capped at 10 minus that movement.
                    // Example: deltaRank -7 and scrollPlaces 1.5 give min(8.5, 5.5) = 5.5 rows,
                    // and deltaRank 30 with 0 gives 10.
                    float scrollBy = Math.min(10 - Math.abs(scrollPlaces), scrollPlacesRank - (Math.abs(scrollPlaces)));


                    AppLogger.debug(TAG, "scrollPlaces:" + scrollBy);

                    // Insert rows for the changed places
                    if (deltaPlace != 0) {
                        // Counted before the call, because insertRows reports back through
                        // runRowAnimation(false) when its scroll ends.
                        pendingAnimations++;
                        insertRows(deltaPlace, deltaRank, scrollPlaces);
                    }


                    // A scroll is only started for a positive distance. The list scrolls upward
                    // for a rank drop, and the idle listener set in animateNewStats later reports
                    // this step as finished.
                    if (scrollBy > 0) {

                        // As no rows were inserted, the previously loaded list will need to be loaded
                        if (deltaPlace == 0) {
                            // Without inserted rows nothing else has bound the new stats yet, so
                            // they are bound here before the rows fade back in.
                            boolean userHasRank = model.getUserStats().getYou().getRank() > 0;
                            populateRows(model.getUserStats().getLeaderboard(), 0, userHasRank);
                        }

                        int multiplier = 1;
                        if(deltaRank < 0){
                            multiplier = -1;
                        }

                        pendingAnimations++;
                        listView.smoothScrollBy((int) ((itemHeight) * scrollBy) * multiplier, scrollDuration);
                    }

                } else {
                    // The final fade-in has finished, so touches, clicks and deferred updates are
                    // allowed again.
                    animating = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        updateDeltas.start();
        currentAnimator = updateDeltas;
    }

    @Override
    public void showInfo() {
    }

    @Override
    public void showValidation() {

    }

    /**
     * Shows days, hours and minutes until the personal leaderboard ends. A negative duration
     * switches to the finished text, hides the unit labels and starts the shimmer.
     */
    public void updateCountdown() {
        if (model != null && model.getUserStats() != null) {
            Duration remainingTime = AppContainer.getInstance().getLeaderboardsManager().getPersonalDuration();
            if (remainingTime != null) {
                if (remainingTime.getDurationSeconds() < 0) {
                    timerText.setText(R.string.leaderboards_finished);
                    daysLabel.setVisibility(View.INVISIBLE);
                    hoursLabel.setVisibility(View.INVISIBLE);
                    minutesLabel.setVisibility(View.INVISIBLE);
                    shimmerLayout.startShimmerAnimation();
                } else {
                    if (shimmerLayout.isAnimationStarted()) {
                        shimmerLayout.stopShimmerAnimation();
                    }
                    // Each unit is zero-padded to two digits. Example: 2 days, 5 hours and 9
                    // minutes render as "02   :   05   :   09".
                    timerText.setText(String.format("%02d", remainingTime.getDays())
                            + "   :   "
                            + String.format("%02d", remainingTime.getHours())
                            + "   :   "
                            + String.format("%02d", remainingTime.getMinutes())
                    );
                    daysLabel.setVisibility(View.VISIBLE);
                    hoursLabel.setVisibility(View.VISIBLE);
                    minutesLabel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Model callback. While an animation is running it retries every scrollDuration milliseconds
     * until the animation clears, then it refreshes, so a rebind cannot interrupt the transition.
     */
    @Override
    public void onUpdate() {
        if (animating) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onUpdate();
                }
            }, scrollDuration);
        } else {
            refreshLeaderboard();
        }
    }

    /**
     * initViews runs here because child views only exist once inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();

        // 20 dp converted to pixels using the current display density.
        marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics());
    }

    /**
     * Registers this view for model updates and draws the current state straight away.
     */
    public void setModel(LeaderboardComparison model) {
        this.model = model;
        model.addListener(this);
        refreshLeaderboard();
    }

    public void setViewListener(LeaderboardViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Callbacks the host implements: retry (fired by the info button), a switch between country
     * and region lists, and joining from the unranked header.
     */
    public interface LeaderboardViewListener {

        void onRetry();

        void onLocationChanged(LeaderboardLocationType type);

        void onJoinClicked();
    }
}

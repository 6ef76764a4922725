/*
 * Drives the auto-donation tab and binds it to an AutoDonationViewModel, which calls onUpdate
 * whenever it changes. onUpdate and onShown both run refreshData. That method resizes the progress
 * rings, builds or refreshes the donation-history pager and the charity pager, and decides which
 * history page to show. Paging near the oldest loaded entries asks the web-service manager for
 * more history, and the next refresh keeps the user on the same entry. Progress is animated when
 * the auto-donation manager reports inactive, and set straight away otherwise; finishing the
 * animation marks it active. onFinishInflate must run before the model and listener are set,
 * because every view is looked up there.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.AutoDonationViewModel;
import com.velvevel.talk.pojos.webservice.ProfileInfo;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.adapters.CharityPagerAdapter;
import com.velvevel.talk.views.adapters.DonationHistoryPagerAdapter;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;
import com.velvevel.talk.views.customwidgets.PagerContainer;
import com.velvevel.talk.views.customwidgets.WoowProgressBarRing;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationHistoryItem;

import java.lang.reflect.Field;
import java.text.NumberFormat;

public class DoGoodFragLayout extends AdTabLayout implements UpdateListener<AutoDonationViewModel> {

    /*** Holder ***/

    private AutoDonationViewModel model;

    /*** Adapters ***/

    private CharityPagerAdapter charitiesAdapter;
    /**
     * Created on the first refresh with non-empty history. Whether it is still null chooses
     * between the first-load path and the update path in refreshData.
     */
    private DonationHistoryPagerAdapter historyAdapter;

    /*** Listener ***/

    private DoGoodListener listener;

    /*** Views ***/

    private TextView amountText;
    private TextView goalText;
    private TextView optionOneText;
    private TextView optionTwoText;
    private ImageButton actionButton;
    private TextView linkText;
    private WoowProgressBarRing progressRing;
    private WoowProgressBarRing progressRingSecondary;
    private ViewPager charitiesPager;
    private PagerContainer charitiesContainer;
    private ViewPager historyPager;
    private ViewGroup historyContainer;
    private View emptyStateView;
    private View spacerView;



    /*** Data ***/

    private NumberFormat numberFormat;
    /**
     * History page to show. The page-change listener sets it on every swipe, and refreshData
     * recomputes it when the list changes.
     */
    private int currentPage = 0;
    /**
     * Adapter count seen at the previous refresh. Comparing it with the new count tells apart an
     * unchanged list, a replaced list and a list that gained older entries.
     */
    private int itemCount = 0;
    /**
     * Id of history element 0 at the previous refresh. Together with an equal count, it marks the
     * history as unchanged.
     */
    private String lastItemId;
    /**
     * When setShouldRequestMoreHistoryItems clears this, swiping no longer asks for older history.
     */
    private boolean shouldRequestMore = true;
    /**
     * Set only when a history request was accepted. The next refresh that grows the list then
     * keeps the current position instead of jumping to the end, and clears the flag.
     */
    private boolean requestedMore = false;

    /*** Constructors ***/

    public DoGoodFragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*** Private Methods ***/

    private void initViews(){
        // Uses the default locale's formatting with at least one fraction digit.
        numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(1);
        amountText = (TextView) findViewById(R.id.amount);
        goalText = (TextView) findViewById(R.id.goalAmount);
        progressRing = (WoowProgressBarRing) findViewById(R.id.progressBarRing);
        progressRingSecondary = (WoowProgressBarRing) findViewById(R.id.progressBarRingSecondary);
        spacerView = (View) findViewById(R.id.spacerView);

        optionOneText = (TextView) findViewById(R.id.btnOne);
        optionOneText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is dereferenced without a check, so setViewListener must be called
                // before any of these buttons can be tapped.
                listener.onPrimaryClicked();
            }
        });

        optionTwoText = (TextView) findViewById(R.id.btnTwo);
        optionTwoText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSecondaryClicked();
            }
        });
        actionButton = (ImageButton) findViewById(R.id.btnLeftAction);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClicked();
            }
        });
        linkText = (TextView) findViewById(R.id.linkText);
        // The OR keeps the existing paint flags and adds underlining.
        linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        linkText.setText(getResources().getString(R.string.ten_corp_da_21));
        linkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHistoryClicked();
            }
        });
        charitiesContainer = (PagerContainer) findViewById(R.id.charityContainer);
        charitiesPager = (ViewPager) findViewById(R.id.charityPager);
        // Keeps up to three charity pages on each side of the current one attached.
        charitiesPager.setOffscreenPageLimit(3);

        historyContainer = (ViewGroup) findViewById(R.id.historyContainer);
        historyPager = (ViewPager) findViewById(R.id.historyPager);
        // Keeps up to five history pages on each side attached, so swiping through nearby entries
        // does not rebuild them.
        historyPager.setOffscreenPageLimit(5);
        try {
            Field mScroller;
            // Uses reflection to set the ViewPager field with this name to a SlowScroller, so page
            // changes run at its fixed duration. If the field is missing or cannot be set, the
            // exception is swallowed and the pager keeps its own scroller.
            mScroller = ViewPager.class.getDeclaredField("k");
            mScroller.setAccessible(true);
            SlowScroller scroller = new SlowScroller(historyPager.getContext(), new DecelerateInterpolator());
            mScroller.set(historyPager, scroller);
        } catch (NoSuchFieldException e) {
        }
        catch (IllegalArgumentException e) {
        }
        catch (IllegalAccessException e) {
        }



        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        ViewGroup.LayoutParams layoutParams = historyPager.getLayoutParams();
        // The width is the shorter screen side divided by 1.75, but never less than 230dp. On a
        // 1080x1920 px screen at density 3: 1080/1.75 ≈ 617 px, while 230dp = 690 px, so the pager
        // is 690 px wide.
        layoutParams.width = (int) Math.max((Math.min(size.x, size.y) / 1.75f),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230,
                        getResources().getDisplayMetrics()));
        historyPager.setLayoutParams(layoutParams);
        Log.d("DoGoodFragLayout", "width:" + Math.min(size.x, size.y) / 1.75f);

        // Also rerun from setOrientation, because the margin depends on the current screen width.
        updateSpacerMargins();

        historyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                // Asks for more history when the user reaches the low end of the pager in LTR
                // (page 2 or lower, with at least 4 items) or the high end in RTL (the last two
                // pages), and requesting is still allowed. Example: with 10 items in LTR, landing
                // on page 2 triggers a request.
                if (((DeviceUtils.isRtlLocale() && position >= itemCount - 2) || (!DeviceUtils.isRtlLocale() && position <= 2 && itemCount >= 4))&& shouldRequestMore) {

                    // The id of history element 0 is the cursor passed to the request.
                    String id =model.getHistory().get(0).getId();

                    // Near the oldest loaded item: ask for older history
                    if(AppContainer.getInstance().getWsManager().requestAutoDonationHistory(id))
                    {
                        // Set only when requestAutoDonationHistory returns true, so a rejected
                        // request does not affect the next refresh's positioning.
                        requestedMore = true;
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_DGM_RequestHistory", null);
                    }
                }
            }
        });
    }

    private void initBannerAd(){
        // Binds the tab's banner. If an ad loads or fails while the tab is hidden, it is paused at
        // once so it does not run off-screen.
        bindAdView( R.id.ad_view, AdPlacement.DOGOOD_CUSTOM_BANNER, new  CustomBannerAdView.BannerAdListener(){
            @Override
            public void onAdRendered(CustomBannerAdView bannerView)
            {
                AppLogger.verbose("ADME",  "DoGoodFragLayout onBannerAdImpressed");
            }

            @Override
            public void onAdLoaded(CustomBannerAdView bannerView) {
                AppLogger.verbose("ADME",  "DoGoodFragLayout onBannerLoaded");
                if ( !visibleToUser ) {
                    pauseAd();
                }
            }

            @Override
            public void onAdFailed(CustomBannerAdView bannerView)
            {
                if ( !visibleToUser ) {
                    pauseAd();
                }
                AppLogger.verbose("ADME",  "DoGoodFragLayout onBannerAdFailed");
            }

            @Override
            public void onAdClicked(CustomBannerAdView bannerView)
            {
                AppLogger.verbose("ADME",  "DoGoodFragLayout onBannerAdClicked" );
            }
        } );
    }

    private void refreshData(){
        // Does nothing until a model has been set.
        if (model != null) {

            // Both rings take selectedIndex as their maximum. The primary ring then fills to
            // selectedAmount and the secondary ring fills completely.
            progressRing.setMax(model.getSelectedIndex());
            progressRingSecondary.setMax(model.getSelectedIndex());

            // A null or empty history leaves the history container's visibility as it was.
            if(model.getHistory() != null && model.getHistory().size() != 0) {
                historyContainer.setVisibility(View.VISIBLE);


                if (historyAdapter == null) {
                    historyAdapter = new DonationHistoryPagerAdapter(this.getContext(), model.getHistory());
                    historyPager.setAdapter(historyAdapter);

                    itemCount = historyAdapter.getCount();
                    //Check if the dogood flow is completed
                    int isNotCompleted = AppContainer.getInstance().getAutoDonationsManager().isAutoDonationActive() ? 0 : 1;
                    if (!DeviceUtils.isRtlLocale()) {
                        currentPage = historyAdapter.getCount() - 1 - isNotCompleted;
                    } else {
                        currentPage = 0 + isNotCompleted;
                    }
                    historyPager.setCurrentItem(currentPage);


                    if (itemCount > 0) {
                        lastItemId = model.getHistory().get(0).getId();
                    }

                    scrollToEndPage();

                } else {
                    // Update path. The adapter gets the new list and the old and new counts are
                    // compared.
                    historyAdapter.setDonations(model.getHistory());



                    // If the count did not grow: with the same count and the same first id nothing
                    // changed, so only the progress is redrawn. Otherwise the list was replaced,
                    // so the pager aims one page short of the newest entry and scrolls again.
                    if (itemCount >= historyAdapter.getCount()) {
                        if (itemCount == historyAdapter.getCount() && model.getHistory().get(0).getId().equalsIgnoreCase(lastItemId)) {
                            setProgressImmediately();
                        } else {
                            if (!DeviceUtils.isRtlLocale()) {
                                currentPage = historyAdapter.getCount() - 2;
                            } else {
                                currentPage = 1;
                            }
                            scrollToEndPage();
                        }
                    } else {
                        // The count grew because older entries were added. The pager only scrolls
                        // to the end when the growth did not come from this view's own paging
                        // request.
                        if (!requestedMore) {
                            scrollToEndPage();
                        }
                        requestedMore = false;

                        if (!DeviceUtils.isRtlLocale()) {
                            // In LTR, older entries are inserted before the current one, so the
                            // index moves by the number added. Example: 10 items viewed at page 2,
                            // now 20 items, gives 20 − 10 + 2 = 12. In RTL the index stays the
                            // same.
                            currentPage = historyAdapter.getCount() - itemCount + currentPage;
                        }
                    }
                    itemCount = historyAdapter.getCount();

                    // Jumps without animation, so the user does not see the pager pass over the
                    // inserted pages.
                    historyPager.setCurrentItem(currentPage, false);
                    lastItemId = model.getHistory().get(0).getId();
                }
            }

            if (model.getDonationOptions() != null && model.getDonationOptions().size() > 0){
                // While loading, the charity pager is hidden and a placeholder is shown instead.
                // The stub is inflated the first time; later passes reuse the stored
                // emptyStateView when the stub is no longer found.
                if(model.isLoading()){
                    charitiesContainer.setVisibility(View.GONE);

                    ViewStub viewStub = (ViewStub) findViewById(R.id.empty_state);
                    if (viewStub != null) {
                        emptyStateView = viewStub.inflate();
                    }

                    if (emptyStateView != null)
                        emptyStateView.setVisibility(View.VISIBLE);

                    TextView textView = (TextView)emptyStateView.findViewById(R.id.image_text);
                    textView.setText(model.getDonationOptions().get(0).getDisplayName());
                    ImageView imageViewRight = (ImageView)emptyStateView.findViewById(R.id.image_view_right);
                    ImageView imageViewLeft = (ImageView)emptyStateView.findViewById(R.id.image_view_left);

                    ProfileInfo charity = model.getDonationOptions().get(0);
                    // The left image path is built from the charity's nickname and statusText
                    // under the app's files directory. The right image below uses avatarUrl
                    // instead. A missing bitmap leaves the image view unchanged.
                    String fileName = WoowApplication.getInstance().getFilesDir() + "/.charities/" + charity.getNickname() + "/" + charity.getStatusText() + ".jpg";

                    Bitmap bitmapLeft = AppContainer.getInstance().getThumbnailProvider().getBitmap(getContext(), fileName);

                    if (bitmapLeft != null)
                        imageViewLeft.setImageBitmap(bitmapLeft);

                    String fileNameRight = WoowApplication.getInstance().getFilesDir() + "/.charities/" + charity.getNickname() + "/" + charity.getAvatarUrl() + ".jpg";


                    Bitmap bitmapRight = AppContainer.getInstance().getThumbnailProvider().getBitmap(getContext(), fileNameRight);

                    if (bitmapRight != null)
                        imageViewRight.setImageBitmap(bitmapRight);


                }else {
                    if (model.getDonationOptions().size() > 0){

                        charitiesContainer.setVisibility(View.VISIBLE);
                        if(emptyStateView != null)
                            emptyStateView.setVisibility(View.GONE);

                        // The adapter is built once with the listener attached. Later refreshes
                        // swap its list and call notifyDataSetChanged.
                        if(charitiesAdapter == null) {
                            charitiesAdapter = new CharityPagerAdapter(getContext(), model.getDonationOptions());
                            charitiesAdapter.setClickListener(listener);
                            charitiesPager.setAdapter(charitiesAdapter);
                        } else {

                            charitiesAdapter.setCharities(model.getDonationOptions());
                            charitiesAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // With no donation options, both the charity pager and the placeholder are hidden.
                charitiesContainer.setVisibility(View.GONE);
                if(emptyStateView != null)
                    emptyStateView.setVisibility(View.GONE);
            }
        }
    }

    /*** Public Methods ***/

    public void animateProgress() {

        // Resets both labels before the delayed animation starts, so old numbers do not flash.
        progressRing.setMax(model.getSelectedIndex());
        progressRingSecondary.setMax(model.getSelectedIndex());
        amountText.setText(String.format("%d", 1));
        goalText.setText(String.format("%d", 1));
        goalText.setBackgroundDrawable(null);

        // After 150 ms, the primary ring animates from 0 to selectedAmount and the label tracks
        // each value.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                progressRing.animateProgress(0, model.getSelectedAmount(), new WoowProgressBarRing.ProgressListener() {
                    @Override
                    public void onStart() {
                        amountText.setText(String.format("%d", 1));
                    }

                    @Override
                    public void onComplete() {
                        amountText.setText(String.format("%d", model.getSelectedAmount()));
                        // Marking auto-donation active makes later refreshes call
                        // setProgressImmediately instead of animating again.
                        AppContainer.getInstance().getAutoDonationsManager().setAutoDonationActive(true);
                    }

                    @Override
                    public void onProgress(int value) {
                        amountText.setText(String.format("%d", value));
                    }
                });
                progressRingSecondary.setMax(model.getSelectedIndex());
                progressRingSecondary.setProgress(model.getSelectedIndex());

                // Once the amount reaches the goal, the goal number is replaced by the check
                // drawable.
                if (model.getSelectedAmount() != model.getSelectedIndex()) {
                    goalText.setText(String.format("%d", model.getSelectedIndex()));
                    goalText.setBackgroundDrawable(null);
                } else {
                    goalText.setText("");
                    goalText.setBackgroundResource(R.drawable.check);
                }
            }
        }, 150);

    }

    /**
     * Same end state as animateProgress, without animation. Used when the history is unchanged or
     * auto-donation is already active.
     */
    public void setProgressImmediately(){

        progressRing.setMax(model.getSelectedIndex());
        progressRingSecondary.setMax(model.getSelectedIndex());

        progressRing.setProgress(model.getSelectedAmount());
        progressRingSecondary.setProgress(model.getSelectedIndex());

        amountText.setText(String.format("%d", model.getSelectedAmount()));
        if (model.getSelectedAmount() != model.getSelectedIndex()) {
            goalText.setText(String.format("%d", model.getSelectedIndex()));
            goalText.setBackgroundDrawable(null);
        } else {
            goalText.setText("");
            goalText.setBackgroundResource(R.drawable.check);
        }
    }

    public void updateSpacerMargins(){
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The margin is a sixth of the screen width left after two 146dp blocks. Example: a 1080
        // px wide screen at density 3 gives 438 px per block, so (1080 − 876)/6 = 34 px on each
        // side.
        int margin = (int)(size.x- 2*(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 146, getResources().getDisplayMetrics())))/6;
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams)spacerView.getLayoutParams());
        // Only the left and right margins change; top and bottom are kept.
        layoutParams.setMargins(margin, layoutParams.topMargin, margin, layoutParams.bottomMargin);
        spacerView.setLayoutParams(layoutParams);
    }

    /**
     * Skips everything while the tab is hidden; onShown refreshes again once it is visible.
     */
    public void scrollToEndPage(){
        if (!isVisibleToUser()) {
            return;
        }
        // RTL layouts keep the newest entry at index 0, so scrolling is handed to
        // scrollToStartPage.
        if (DeviceUtils.isRtlLocale()) {
            scrollToStartPage();
            return;
        }
        // While auto-donation is inactive and the pager is not on the last page, it is placed on
        // the second-to-last page first.
        if (itemCount > 1 && !AppContainer.getInstance().getAutoDonationsManager().isAutoDonationActive() && historyAdapter.getCount() - 1 != currentPage) {
            historyPager.setCurrentItem(historyAdapter.getCount() - 2, false);
        }

        if(!AppContainer.getInstance().getAutoDonationsManager().isAutoDonationActive())
            animateProgress();
        else
            setProgressImmediately();

        // After 450 ms, the pager jumps to the second-to-last page and then smoothly scrolls one
        // page to the last. The user sees a single slide into the newest entry. currentPage is
        // read when the task runs, not when it is posted.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemCount > 1 && historyAdapter.getCount() - 1 != currentPage) {
                    historyPager.setCurrentItem(historyAdapter.getCount() - 2, false);
                    historyPager.setCurrentItem(historyAdapter.getCount() - 1, true);
                }
            }
        }, 450);


    }

    /**
     * Mirror of scrollToEndPage for RTL: it places the pager on page 1, then after 450 ms slides
     * it to page 0.
     */
    public void scrollToStartPage(){
        if (itemCount > 1 && currentPage != 0) {
            historyPager.setCurrentItem(1, false);
        }

        if(!AppContainer.getInstance().getAutoDonationsManager().isAutoDonationActive())
            animateProgress();
        else
            setProgressImmediately();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemCount > 1 && currentPage != 0) {
                    historyPager.setCurrentItem(1, false);
                    historyPager.setCurrentItem(0, true);
                }
            }
        }, 450);
    }

    /*** Listeners ***/

    @Override
    public void onUpdate() {
        // Called by the model whenever its data changes.
        refreshData();
    }

    /** The tab became visible (after setVisibleToUser(true)): rebind from the model. */
    public void onShown() {
        if (model != null) {
            refreshData();
        }
    }

    /*** Lifecycle ***/

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initBannerAd();
    }

    /*** Setters ***/

    public void setDoGoodModel(AutoDonationViewModel model){
        this.model = model;
        // Registers this view with the model, so every later change to the model runs refreshData
        // here.
        model.addListener(this);
    }

    public void setOrientation(boolean changed) {
        // The flag is ignored; the margins are recomputed from the current display width.
        updateSpacerMargins();
    }

    public void setShouldRequestMoreHistoryItems(boolean shouldRequestMoreHistoryItems) {
        Log.d("DoGoodFragLayout", "setShouldRequestMoreHistoryItems:"+shouldRequestMoreHistoryItems);
        shouldRequestMore = shouldRequestMoreHistoryItems;
    }

    public void setViewListener(DoGoodListener listener){
        this.listener = listener;
    }

    /*** Inner Classes ***/

    class SlowScroller extends Scroller {

        /**
         * Every scroll runs for this fixed 500 ms, whatever duration the ViewPager asks for.
         */
        private int duration = 500;


        public SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }


        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            //  Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);

        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            //  Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);

        }
    }


    /*** Listeners ***/

    public interface DoGoodListener {

        void onItemSelected(String id);

        void onHistoryClicked();

        void onSecondaryClicked();

        void onPrimaryClicked();

        void onActionClicked();

    }
}

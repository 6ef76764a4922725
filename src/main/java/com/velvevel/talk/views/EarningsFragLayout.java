package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.velvevel.talk.R;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.EarningsMenu;
import com.velvevel.talk.pojos.webservice.EarningSourceItem;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;
import com.velvevel.talk.views.customwidgets.WoowTextViewEmoji;
import com.velvevel.talk.views.customwidgets.WowCoinToUsdRateView;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.List;

/**
 * Tab view that is also the model's update listener, so every model change rebuilds the list, the
 * balances and the collectable icon rows.
 */
public class EarningsFragLayout extends AdTabLayout implements UpdateListener<EarningsMenu>{

    private WoowTextViewEmoji networkBalanceText;
    private WoowTextViewEmoji networkUnitText;
    /**
     * Created once, on the first populate with a known balance, so repeated updates do not stack
     * listeners on the balance text.
     */
    private WoowTextViewEmoji.EllipsisListener networkBalanceEllipsisListener;
    private EarningsListener viewListener;
    private NumberFormat numberFormat;
    private WowCoinToUsdRateView usdRateView;
    private TextView dateText;
    private WoowTextViewEmoji coinUnitText;
    private WoowTextViewEmoji coinBalanceText;
    private TextView coinDeltaText;
    private TextView networkDeltaText;
    private LinearLayout coinBar;
    private RelativeLayout coinRow;
    private ViewGroup networkRow;
    private ViewGroup listContainer;
    private View topTouchView;
    private ViewGroup bannerContainer;
    private TextView bannerTitle;
    private ImageView bannerImage;
    private View dividerView;
    private EarningsMenu earningsModel;
    private View.OnClickListener onItemClickListener;
    /**
     * Wall-clock start of the running network collection; 0 means none is running, and showDeltas
     * and the network touch handler both check it.
     */
    private long networkAnimStart = 0;
    /**
     * Same as networkAnimStart but for the coin collection; cleared by finishCoinAnimation or by
     * resetStaleAnimations.
     */
    private long coinAnimStart = 0;
    /**
     * Display size in pixels, refreshed at the start of each showDeltas pass and used to split the
     * width between the coin and network sections.
     */
    Point screenSize = new Point();
    private boolean firstLoad = true;
    Long networkTouchTime;
    Long coinTouchTime;
    /**
     * Working copies of the network figures; the collect animation counts them up and down per
     * landing icon, so the texts change while the model stays as it was.
     */
    int networkDelta;
    int networkBalance;
    /**
     * Working copies of the coin figures, taken from the model in layoutCoinDeltas and moved by
     * each landing icon's tagged value.
     */
    float coinBalance;
    float coinDelta;
    /**
     * When true, OFFERS rows use the first-item layout with a 6 px bottom margin; it is read only
     * while the list is rebuilt.
     */
    private boolean showDailyOffer = false;
    /**
     * Bound to the looper of the thread that builds the view, so the delayed showDeltas retry runs
     * on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Retry used by showDeltas when a collection is in progress; the handler reposts it until the
     * animations have cleared.
     */
    private Runnable showDeltasRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.debug("EarningsFragLayout", "run showDeltas from runnable");
            showDeltas();
        }
    };
    /**
     * Forwards taps on the network balance block to the controller; viewListener must already be
     * set when the first tap arrives.
     */
    private View.OnClickListener onTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewListener.onTopClicked();
        }
    };
    /**
     * Forwards taps on the coin balance block to the controller.
     */
    private View.OnClickListener onBottomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewListener.onBottomClicked();
        }
    };

    public EarningsFragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the pressed-down scale animation
     * @return an animation for onTouch down
     */
    public Animation createPressInAnimation() {
        // Shrinks to 90% about the view's center, with pivots given as 0.5 of the view's own size.
        Animation anim = new ScaleAnimation( 1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(100);
        // Fill-after keeps the view at 90% after the 100 ms run, so it stays pressed until the
        // release animation replaces it.
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        return anim;
    }

    /**
     * Creates the release scale animation
     * @return an animation for onTouch up
     */
    public Animation createPressOutAnimation(long d) {
        // Grows from 90% back to full size over 150 ms without fill, so the view returns to its
        // normal state when it ends.
        Animation anim = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Callers pass the time the finger was held, capped at 100 ms (the length of the
        // press-in), as the delay before the release runs.
        anim.setStartOffset(d);
        anim.setDuration(150);
        anim.setFillAfter(false);
        anim.setFillEnabled(false);
        return anim;
    }

    /**
     * Creates an animation to destination coordinates
     * @param view Animation anchor view
     * @param dest destination [x,y] coordinates for the "end" of the animation, relative to screen
     * @param start start offset for the animation
     * @return The newly created animation
     */
    private AnimationSet animateToTarget(View view, int[] dest, int start) {
        // Screen position of the icon, so the translation can be expressed relative to where the
        // icon sits now.
        int loc[] = new int[2];
        view.getLocationOnScreen(loc);

        // true makes both child animations share one interpolator; fill-after keeps the icon at
        // the target until the row is cleared.
        AnimationSet coinAnim = new AnimationSet(true);
        coinAnim.setFillAfter(true);
        coinAnim.setFillEnabled(true);
        // Moves by the screen distance to the target. Example: icon at (300, 900) and balance text
        // at (100, 200) gives a shift of (-200, -700) px.
        Animation translate = new TranslateAnimation(0, dest[0]-loc[0], 0, dest[1]-loc[1]);
        translate.setStartOffset(start + 0);
        translate.setDuration(500);
        translate.setFillAfter(true);
        translate.setFillEnabled(true);
        coinAnim.addAnimation(translate);

        // Shrinks to nothing about a pivot at the same shifted offset in the icon's own pixel
        // coordinates, so it shrinks toward the target point.
        Animation falloff = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.ABSOLUTE, dest[0]-loc[0], Animation.ABSOLUTE, dest[1]-loc[1]);
        // Shrinking starts 200 ms after the move, and each child runs 500 ms, so the whole set
        // spans start to start + 700 ms; its end event counts as the landing.
        falloff.setStartOffset(start + 200);
        falloff.setDuration(500);
        falloff.setFillAfter(false);
        falloff.setFillEnabled(false);
        coinAnim.addAnimation(falloff);
        // Started right away; callers attach their end listener to the returned set afterwards,
        // before any frame of it has run.
        view.startAnimation(coinAnim);

        return coinAnim;
    }

    /**
     * Controller interface for {@link EarningsFragLayout} that subscribes to UI events
     */
    public interface EarningsListener {

        /** Fired when the user taps on the network balance section of the earnings layout
         */
        void onTopClicked();

        /**
         * Fired when a touch on the top balance area is released (ACTION_UP), after its release
         * animation has been started; a cancelled touch does not fire it.
         */
        void onTopReleased();

        /**
         * Called at the end of the animation sequence for a Coin pickup from the coin menu section
         */
        void onCoinsCollected();

        /**
         * Fired when the user taps on the coin balance section of the earnings layout
         */
        void onBottomClicked();

        /**
         * Called at the end of the animation sequence for a network pickup
         */
        void onNetworkCollected();

        /**
         * Fired when any item in the list is clicked
         * @param view the view that was clicked. When using this listener, views should be tagged
         */
        void onItemClicked(View view);

        /**
         * Fired when the banner is clicked
         */
        void onBannerClicked();
    }

    /*
    Coin stuff
     */

    private ArrayList<View> coinIcons = new ArrayList<>();
    /**
     * Denomination groups for the current coin bonus, largest value first, as built by
     * layoutCoinDeltas.
     */
    private ArrayList<CoinParticle> coinParticles = new ArrayList<>();
    /**
     * Total coin icons over all groups; startCoinCollect starts its landing index at coinCount -
     * 1.
     */
    private int coinCount=0;

    /**
     * Resets the coin section to the empty state: no icon views, no groups, zero width and count,
     * and the row, delta text and banner hidden.
     */
    private void clearCoinViews() {
        // Icon views are removed only when some were added; removeAllViewsInLayout removes them
        // without asking for a new layout pass.
        if (coinIcons.size()!=0) {
            coinRow.removeAllViewsInLayout();
        }
        coinParticles.clear();
        coinIcons.clear();
        // The width is reset here because layoutCoinDeltas adds to it group by group.
        coinParticlesWidth = 0;
        coinCount=0;

        // The row becomes visible again only when layoutCoinDeltas finds a bonus of at least one
        // smallest unit.
        coinRow.setVisibility(GONE);
        coinDeltaText.setVisibility(GONE);
        bannerTitle.setVisibility(GONE);
        bannerImage.setVisibility(GONE);
        hideDividerIfEmpty();
    }

    /**
     * Network counterpart of clearCoinViews; it leaves the banner alone because the banner belongs
     * to the coin section.
     */
    private void clearNetworkViews() {
        if (networkIcons.size()!=0) {
            networkRow.removeAllViewsInLayout();
        }
        networkParticles.clear();
        networkIcons.clear();
        networkParticlesWidth = 0;
        networkCount=0;

        networkRow.setVisibility(GONE);
        networkDeltaText.setVisibility(GONE);
        hideDividerIfEmpty();
    }

    /**
     * Upper bound on the number of network particles shown in a single pickup sequence.
     */
    private final int MAX_NETWORK = 35;
    /**
     * Treats any collection that started more than 15 s ago as finished, so showDeltas cannot stay
     * blocked for good if an end callback never arrives.
     */
    private void resetStaleAnimations() {
        final long AnimationTimeoutMillis = 15000;
        final long now = System.currentTimeMillis();
        // A value of 0 means nothing is running, so only a set timestamp is checked and cleared.
        if ((coinAnimStart>0)&&(now-coinAnimStart)>AnimationTimeoutMillis) {
            coinAnimStart=0;
        }
        if ((networkAnimStart>0)&&(now-networkAnimStart)>AnimationTimeoutMillis) {
            networkAnimStart=0;
        }
    }

    /**
     * Reads the coinDelta and networkDelta fields as they stand when called; the divider is hidden
     * only when both are zero or below, and is never shown here.
     */
    private void hideDividerIfEmpty() {
        //divider shouldn't show if there is no cash or coin out
        if (coinDelta<=0&&networkDelta<=0) {
            dividerView.setVisibility(GONE);
        }
    }

    /**
     * A pile of identical icons of one value. Icons sit in a grid of step columns; each column
     * moves right by size - spacing and each row rises by size - startOffset, so the pile grows
     * upward from the baseline.
     */
    private class CoinParticle {
        private int step = 1;
        private int count = 0;
        private int size=0;
        private int spacing=0;
        private int startOffset=0;
        private int offset=0;
        private int height;
        private int extent;
        private int visibleCount;
        /**
         * Positions used before overflow handling applies; setStep resets it to 10 * step.
         */
        private int maxVisible=10;
        private int iconRes=0;
        private float value;

        /**
         * With a count of 0 or less, size, spacing and offsets stay 0, so setStep gives the group
         * zero height and extent and addParticles adds no views.
         */
        public CoinParticle(int count, int iconRes, float value, int size, int spacing, int startOffset, int offset) {
            this.iconRes = iconRes;
            if (count>0) {
                this.count = count;
                this.size = size;
                this.spacing = spacing;
                this.startOffset = startOffset;
                this.offset = offset;
            }
            // Value written into each icon's tag; the coin collect adds it to the balance when
            // that icon lands.
            this.value = value;
            maxVisible=10;
            setStep(1);
        }

        /**
         * Height covers every row up to maxVisible icons. Example for network icons at density 1:
         * 35 icons, step 7, size 40, startOffset 20 gives 5 rows, 5*(40-20)+20 = 120 px. Extent is
         * the width of one full row: 40 + 6*(40-20) = 160 px.
         */
        private void computeLayout() {
            // Only the first maxVisible icons take part in the height.
            int maxCount = Math.min(maxVisible,count);
            // Whole rows needed, rounded up: 9 icons in a single column give 9 rows, and 8 icons
            // at step 7 give 2.
            int rows = (int)Math.ceil(((double)maxCount)/(double)step);
            this.height = (rows*(size-startOffset))+startOffset;
            // visibleCount is set by setStep before this runs, and it is the number of columns
            // actually filled.
            this.extent = size+(visibleCount-1)*(size-spacing);
        }

        /**
         * Horizontal margin for icon index: its column (index % step) times the column pitch,
         * added to x.
         */
        public int offsetX(int x, int index) {
            int xoffset = index;
            // When there are more icons than positions, the last maxVisible icons are renumbered
            // from 0, so they reuse the grid from its first position.
            if (count>maxVisible) {
                if ((count-index)<=maxVisible) {
                    xoffset = index-(count-maxVisible);
                }
            } else {
                xoffset=index;
            }
            // Example: step 7, size 40, spacing 20, index 9: column 2, so x + 40.
            return x+((xoffset%step)*(size-spacing));
        }

        /**
         * Vertical margin for icon index: its row (index / step) times the row pitch, subtracted
         * from y so later rows sit higher.
         */
        public int offsetY(int y, int index) {
            int yoffset = index;
            if (count>maxVisible) {
                // In overflow, the icon's row comes from how many icons follow it, capped at
                // maxVisible.
                yoffset = maxVisible-Math.min(count-index,maxVisible);
            }
            // Example: a coin of size 53 with startOffset 45 rises 8 px per coin, so the fourth
            // coin (index 3) sits 24 px above the first.
            return y-((yoffset/step)*(size-startOffset));
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getSize() {
            return size;
        }

        public float getValue() {
            return value;

        }

        public int getCount() {
            return count;
        }

        /**
         * Returns the offset field, which addParticles subtracts from the group's start and the
         * row width sums leave out; it lets a group overlap the one before it.
         */
        public int getStartOffset() {
            return offset;
        }

        public int getHeight() {
            return height;
        }

        public int getExtent() {
            return extent;
        }

        /**
         * Sets the column count and derives maxVisible and visibleCount from it; a count of zero
         * keeps the layout at zero size, since computeLayout would give a negative extent.
         */
        public void setStep(int step) {
            this.step=step;
            // Ten rows of step columns: 10 positions for coin piles and 70 for network icons at
            // step 7.
            maxVisible=10*step;
            // A row is never wider than the icon count: 3 icons at step 7 fill only 3 columns.
            if (count>step) {
                visibleCount=step;
            } else {
                visibleCount=count;
            }
            if (count==0) {
                height = 0;
                extent = 0;
            } else {
                computeLayout();
            }
        }

        /**
         * Scales every dimension by ratio with integer truncation and recomputes height and
         * extent; the row layouts use it to fit a section that is too wide.
         */
        public void scale(float ratio) {
            size = (int)(size*ratio);
            spacing = (int)(spacing*ratio);
            startOffset = (int)(startOffset*ratio);
            offset = (int)(offset*ratio);
            computeLayout();
        }
    }

    /**
     * Summed widths of each row's groups (extent minus offset per group); they must be zeroed
     * before each pass because the layouts only add to them.
     */
    int coinParticlesWidth=0;
    int networkParticlesWidth=0;
    /**
     * Tallest group over both rows; both rows use it for their height and baseline, so their icon
     * bottoms line up. showDeltas sets it to 0 first.
     */
    int maxParticleHeight = 0;
    /**
     * Minimum gap, in raw pixels, between a row and the edge of its section before the row is
     * scaled down.
     */
    private int minEdgeMargin = 50;


    /**
     * Splits the coin bonus into icon piles, one per decimal place from 100 coins down to 0.0001,
     * and records the new balance and bonus. Example: 12.3456 becomes 123456 units, giving 1 icon
     * of 10, 2 of 1, 3 of 0.1, 4 of 0.01, 5 of 0.001 and 6 of 0.0001, which makes 21 icons.
     */
    private void layoutCoinDeltas(Float coinBonusRate) {
        clearCoinViews();
        // Converts to whole units of 0.0001 coin, capped at seven digits so the seven places below
        // cover the whole value.
        int coinCents = (int) Math.min(9.999999E06, coinBonusRate * 10000);
        Log.d("EarningsFragLayout", "earnings delta intVal is " + coinCents);
        // The working balance and bonus are refreshed from the model even when the bonus is too
        // small to show.
        coinBalance = earningsModel.getRate();
        coinDelta = earningsModel.getBonusRate();
        // Below one smallest unit nothing is drawn and the section stays as clearCoinViews left
        // it, hidden.
        if (coinBonusRate<0.0001) return;
        coinRow.setVisibility(VISIBLE);
        dividerView.setVisibility(VISIBLE);
        coinDeltaText.setText("+" + UiUtils.formatFourDecimals(coinBonusRate.toString()));
        coinDeltaText.setVisibility(VISIBLE);
        // Units per icon for the first place: 1,000,000 units, i.e. 100 coins; it is divided by
        // ten per place.
        int rate = 1000000;


        // Icon size in dp for the largest place; it shrinks by 6 dp per place (53, 47, 41, 35, 29,
        // 23, 17), so smaller values draw smaller coins.
        int size=53;
        boolean firstParticle=false;
        // Pixels per dp on this display, used to turn the dp sizes into pixels.
        float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());

        for (int i = 0; i < 7; i++) {
            // Icons for this place: integer division gives the digit, which is 0 to 9 because of
            // the seven-digit cap.
            int c = (int) Math.floor(coinCents / rate);
            coinCents -= c*rate;
            coinCount += c;
            int particleSize = (int) (size * scale);
            int particleOffset = (int) (particleSize * 0.86);
            // Every group after the first non-empty one moves 3 dp left so it tucks against its
            // neighbor; the first group has no shift.
            int ofs = ((int) (3.0f * scale))*(firstParticle?1:0);
            if (c>0) {
                // Each icon is worth rate / 10000 coins. startOffset is 86% of the size, so
                // stacked coins show 14% of each coin below the next.
                coinParticles.add(new CoinParticle(c, R.drawable.ic_woowcoin, (((float)rate)+0f)/10000f, particleSize, 0, particleOffset, ofs));
                firstParticle=true;
            }
            // Move to the next place: one tenth the value and a smaller icon.
            rate /= 10;
            size -= 6;
        }
        // Sums the row width and keeps the tallest pile height across both sections.
        for (CoinParticle cp:coinParticles) {
            coinParticlesWidth += cp.getExtent() - cp.getStartOffset();
            maxParticleHeight = Math.max(maxParticleHeight, cp.getHeight());
        }
    }

    /**
     * Ends a coin collection: hides the row at once, clears the text and banner, and tells the
     * controller the coins were collected.
     */
    private void finishCoinAnimation() {
        coinRow.setVisibility(GONE);
        // Views are cleared and the running flag is reset 100 ms later, so showDeltas and new
        // touches stay blocked until the row is empty.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                clearCoinViews();
                coinAnimStart=0;
            }
        },100);
        coinDeltaText.setText("");
        coinDeltaText.setVisibility(INVISIBLE);
        bannerTitle.setVisibility(GONE);
        bannerImage.setVisibility(GONE);
        hideDividerIfEmpty();

        // Called after the landing that brought the index to 0.
        viewListener.onCoinsCollected();
    }

    /**
     * Animates the coins flying to the coin balance and updates the balance as each one lands
     */
    private void startCoinCollect() {
        // Marks a coin collection as running; touches on the row and re-layout in showDeltas are
        // refused until it is reset.
        coinAnimStart = System.currentTimeMillis();
        int duration = 80;
        int[] dest = new int[2];
        coinBalanceText.getLocationOnScreen(dest);

        // Icons land in reverse list order (see the start offsets below), so the landing index
        // counts down from the last icon.
        coinIndex = coinCount-1;

        // A single listener is shared by all icon animations; each end event is one landing and
        // uses coinIndex to find which icon landed.
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // The tag is the icon's coin value as a Float, set in addParticles.
                    float v = (Float)coinIcons.get(coinIndex).getTag();
                    coinBalance += v;
                    coinDelta -= v;
                    coinDeltaText.setText("+" + UiUtils.formatFourDecimals(Float.toString(coinDelta)));
                    coinBalanceText.setText(UiUtils.formatMoney(Float.toString(coinBalance), true));
                    // Index 0 is the last icon to land, so the sequence ends here.
                    if (coinIndex==0) finishCoinAnimation();
                    coinIndex--;
                } catch (IndexOutOfBoundsException ex) {
                    if (coinIndex==-1) finishCoinAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        // Staggers launches 80 ms apart, with the first icon latest. Example: 3 icons start at
        // 240, 160 and 80 ms, so the third icon lands first.
        int start = coinIcons.size()*duration;
        for (View v: coinIcons) {
            AnimationSet anim = animateToTarget(v, dest, start);
            start-=duration;
            anim.setAnimationListener(listener);
        }
    }

    /*
    Network stuff
     */

    private ArrayList<View> networkIcons = new ArrayList<>();
    /**
     * Holds the single group of green network icons built by layoutNetworkDeltas.
     */
    private ArrayList<CoinParticle> networkParticles = new ArrayList<>();
    /**
     * Icons shown in the network row, at most MAX_NETWORK.
     */
    private int networkCount=0;
    /**
     * Builds one group of green icons for the network gain. The parameter is the count to draw;
     * the networkDelta field is set from the model's total earnings.
     */
    private void layoutNetworkDeltas(long networkDelta) {
        clearNetworkViews();
        // Working network balance and delta come from the model, cast to int.
        networkBalance = (int)earningsModel.getBalance();
        this.networkDelta = (int)earningsModel.getTotalEarnings();

        long intVal=networkDelta;
        // With no positive gain the row stays hidden by clearNetworkViews.
        if (intVal<=0) return;
        networkRow.setVisibility(VISIBLE);
        dividerView.setVisibility(VISIBLE);
        networkDeltaText.setText("+"+ UiUtils.formatNumberString(Long.toString(networkDelta)));
        networkDeltaText.setVisibility(VISIBLE);
        // One icon per unit of gain, capped: a gain of 100 draws 35 icons.
        networkCount = (int)Math.min(intVal, MAX_NETWORK);
        float scale=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        coinRow.getTop();
        int radius = (int)(20*scale);
        int particleSize = (int) (40 * scale);
        // Icons are 40 dp with a 20 dp column pitch and a 20 dp row rise, each worth 1.
        CoinParticle cp = new CoinParticle(networkCount, R.drawable.ic_woowcoin_green, 1, particleSize,radius,radius ,0);
        // Seven icons per row; the example in computeLayout gives a 160 x 120 dp block for 35
        // icons at density 1.
        cp.setStep(7);
        networkParticles.add(cp);
        // Same width and height bookkeeping as the coin row; maxParticleHeight may already hold
        // the coin height from earlier in the same pass.
        for (CoinParticle particle:networkParticles) {
            networkParticlesWidth += particle.getExtent() - particle.getStartOffset();
            maxParticleHeight = Math.max(maxParticleHeight, particle.getHeight());
        }

    }

    /**
     * Counts down once per landing network icon; the landing that reaches 0 ends the sequence.
     */
    int networkIndex = 0;

    /**
     * Ends a network collection the same way finishCoinAnimation ends a coin one, and notifies the
     * controller.
     */
    private void finishNetworkAnimation() {
        networkRow.setVisibility(GONE);
        // Clearing and resetting the flag wait 100 ms, so the row stays blocked until its views
        // are gone.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                clearNetworkViews();
                networkAnimStart=0;
            }
        }, 100);
        networkDeltaText.setText("");
        networkDeltaText.setVisibility(INVISIBLE);
        hideDividerIfEmpty();

        viewListener.onNetworkCollected();
    }

    /**
     * Flies every network icon to the network balance text, with the same staggered timing as the
     * coin collection.
     */
    private void startNetworkCollect() {
        networkAnimStart = System.currentTimeMillis();
        int duration = 80;
        // First icon starts latest; each later icon starts 80 ms earlier, so icons launch in
        // reverse list order.
        int start = networkIcons.size()*duration;
        int[] dest = new int[2];
        networkBalanceText.getLocationOnScreen(dest);
        // Set before any icon can land, since the first landing comes at least 700 ms after its
        // launch.
        networkIndex = networkCount-1;
        for (View v: networkIcons) {
            AnimationSet anim = animateToTarget(v, dest, start);
            start -= duration;
            // Each icon gets its own listener; every landing adds exactly 1 to the shown balance
            // and takes 1 from the shown delta.
            if (anim!=null) anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The icon's tag is not read; the network counters step by one.
                    networkBalance++;
                    networkDelta--;
                    networkDeltaText.setText("+"+ UiUtils.formatNumberString(Integer.toString(networkDelta)));
                    networkBalanceText.setText(UiUtils.formatNumberString(Integer.toString(networkBalance)));
                    // Index 0 is the last landing, which finishes the sequence.
                    if (networkIndex==0) finishNetworkAnimation();
                    networkIndex--;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Landing index for the coin collection, set by startCoinCollect.
     */
    int coinIndex = 0;
    /**
     * adds particles visually to the given layout.
     * @param particle the particle details
     * @param layout where to attach to
     * @param start where to start from
     * @param baseline the y coordinate of the bottom of the particles
     * @param resultIcons an arraylist in which the resulting views will be added, for future animation
     */
    public void addParticles(CoinParticle particle, ViewGroup layout, int start, int baseline, ArrayList<View> resultIcons) {

        // The group's offset pulls it left into the previous group; in the row's coordinates, a
        // group starts at the sum of the widths before it.
        int left = start - particle.getStartOffset();
        // Top of the first icon: its bottom sits on the baseline, and offsetY raises later rows
        // from there.
        int top = baseline - particle.getSize();
        for (int i=0; i<particle.getCount(); i++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(particle.getSize(),particle.getSize());
            // Icons are placed with left and top margins inside the row.
            params.setMargins(particle.offsetX(left, i),particle.offsetY(top, i),0,0);
            ImageView iv = new ImageView(layout.getContext());
            iv.setImageResource(particle.getIconRes());
            iv.setLayoutParams(params);
            // The Float value tag is what the coin landing listener adds to the balance.
            iv.setTag(particle.getValue());
            layout.addView(iv, params);
            resultIcons.add(iv);
        }
    }

    /**
     * Sizes and centers the coin row in its section, scales it down if it would come closer than
     * minEdgeMargin to an edge, adds the icon views, and loads the banner. It needs
     * layoutCoinDeltas to have run in the same pass.
     */
    private void layoutCoinRow() {
        if (coinCount<=0) return;
        // The coin section uses the full width, or the left half when there are network earnings
        // to share the screen with.
        int splitWidth=screenSize.x;
        if (this.earningsModel.getTotalEarnings()>0) splitWidth=screenSize.x/2;
        //center coin delta text in its section
        coinDeltaText.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams)coinDeltaText.getLayoutParams();
        // Centers the delta text in the section using its width from the last layout pass.
        rp.leftMargin = (splitWidth-coinDeltaText.getWidth())/2;
        coinDeltaText.setLayoutParams(rp);
        float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        coinRow.getTop();
        int topMargin = (int)(10*scale);
        // Every icon's bottom sits 10 dp below the tallest pile's height, the same for both rows.
        int baseline = maxParticleHeight+topMargin;
        int start = coinParticlesWidth;
        // Centers the row within the section.
        int left = (splitWidth-start)/2;
        int margin = minEdgeMargin;
        if (left<margin) {
            // Example: section 540 px, row 600 px gives left = -30; ratio = (540 - 50) / 600 ≈
            // 0.82 scales the row to about 490 px, and it is centered again at left ≈ 25.
            float ratio=(1.0f*(splitWidth-margin))/(1.0f*coinParticlesWidth);
            coinParticlesWidth=0;
            for (CoinParticle p:coinParticles) {
                p.scale(ratio);
                coinParticlesWidth+=(p.getExtent() - p.getStartOffset());
            }
            left = (splitWidth-coinParticlesWidth)/2;
        }

        //size and position the row to fit the particles
        rp = (RelativeLayout.LayoutParams)coinRow.getLayoutParams();
        // The row is exactly as wide as its icons and as tall as the shared baseline.
        rp.height = maxParticleHeight+topMargin;
        rp.width = coinParticlesWidth;
        rp.leftMargin = left;
        coinRow.setLayoutParams(rp);
        ViewGroup layout = coinRow;
        // Groups are placed left to right from the row's own left edge.
        start=0;
        for (CoinParticle p:coinParticles) {
            addParticles(p, layout, start, baseline, coinIcons);
            start+=p.getExtent() - p.getStartOffset();
        }
        //Banner below the coin row
        String title = this.earningsModel.getTitle();
        // The subtitle is used as the banner image address, passed through
        // UiUtils.getFeaturedLogoUrl with the title.
        String imageUrl = this.earningsModel.getSubtitle();
        // The cache key for the image is today's date in this format, so a cached image is used
        // for at most one day.
        DateFormat df = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
        // The banner loads only when both title and image address are present; otherwise it stays
        // hidden as clearCoinViews left it.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(imageUrl)) {
            imageUrl = UiUtils.getFeaturedLogoUrl(title, imageUrl);
            // Glide loads the image into the banner view; the title and image become visible and
            // clickable only once a resource is ready.
            Glide.with(getContext())
                    .load(imageUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .signature(new ObjectKey(df.format(Calendar.getInstance().getTime()))).dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                         boolean isFirstResource) {
                            // Returning false from both callbacks lets Glide go on with its normal
                            // display of the result or the failure.
                            bannerTitle.setVisibility(View.VISIBLE);
                            bannerImage.setVisibility(View.VISIBLE);
                            bannerImage.setOnClickListener(view -> onBannerClick(view));
                            return false;
                        }

                        private void onBannerClick(View view) {
                            viewListener.onBannerClicked();
                        }
                    }).into(bannerImage);
        }

    }

    /**
     * Blank view of a fixed dimension-resource height that separates list categories and ends the
     * list.
     */
    private View getSpacer() {
        View v = new View(getContext());
        v.setMinimumHeight((int) getResources().getDimension(R.dimen.earnings_list_spacer));
        return v;
    }

    /**
     * Network counterpart of layoutCoinRow: centers the delta text and the icon block in the
     * network section and scales the block down when it would come too close to an edge.
     */
    private void layoutNetworkRow() {
        if (networkCount<=0) return;
        float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        networkRow.getTop();
        int topMargin = (int)(10*scale);
        int baseline = maxParticleHeight+topMargin;

        // With a coin bonus the network section is the right half, centered at 3/4 of the width;
        // example on 1080 px: center 810, section 540. With no bonus it is centered on the screen.
        int centerOfMe = 0;
        int splitWidth=screenSize.x;
        if (earningsModel.getBonusRate()>=0.0001) {
            //center network delta text in its section
            centerOfMe = splitWidth/2 + splitWidth/4;
            splitWidth = splitWidth/2;
        } else {
            centerOfMe = splitWidth/2;
        }
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams)networkDeltaText.getLayoutParams();
        // Centers the delta text on the section center using its last measured width.
        rp.leftMargin = centerOfMe - networkDeltaText.getWidth()/2;
        networkDeltaText.setLayoutParams(rp);
        networkDeltaText.setVisibility(VISIBLE);


        int start = networkParticlesWidth;
        // The block is centered on the section center, not placed from the section's left edge.
        int left = centerOfMe - start/2;
        int margin = minEdgeMargin;
        // Same fit rule as the coin row: the ratio brings the width down to the section width
        // minus the margin, then the block is centered again.
        if (left<margin) {
            float ratio=(1.0f*(splitWidth-margin))/(1.0f*networkParticlesWidth);
            networkParticlesWidth=0;
            for (CoinParticle p:networkParticles) {
                p.scale(ratio);
                networkParticlesWidth+=(p.getExtent() - p.getStartOffset());
            }
            left = centerOfMe-(networkParticlesWidth/2);
        }
        rp = (RelativeLayout.LayoutParams)networkRow.getLayoutParams();
        rp.height = maxParticleHeight+topMargin;
        rp.width = networkParticlesWidth;
        rp.leftMargin = left;
        networkRow.setLayoutParams(rp);

        ViewGroup layout = networkRow;

        // Groups are placed from the row's own left edge; the row itself was moved by leftMargin.
        start=0;
        for (CoinParticle p:networkParticles) {
            addParticles(p, layout, start, baseline, networkIcons);
            start+=p.getExtent() - p.getStartOffset();
        }
    }

    /**
     * Rebuilds the whole screen from the model: currency icon, date, the list rows, both balances,
     * and then the delta rows through showDeltas.
     */
    private void populateEarnings() {
        applyBalanceIcon();
        // Day and full month name in the default locale, from the store's date in epoch
        // milliseconds.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM");
        dateText.setText(simpleDateFormat.format(new Date(earningsModel.getItemStore().getDate()) ));
        // Every old row is removed below, so each update lays out the list from scratch.
        LinearLayout layout = (LinearLayout)findViewById(R.id.earnings_frag_list);

        //clear any items left in the list
        layout.removeAllViewsInLayout();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        long start = System.currentTimeMillis();
        long total = 0;
        List<EarningSourceItem> items = earningsModel.getItems();
        int category=0;

        // One inflated row per item; its layout depends on the item's source category and the
        // daily-offer flag.
        for (EarningSourceItem item:items) {
            start = System.currentTimeMillis();
            View v;
            if (showDailyOffer && item.getSourceCategory()== EarningSourceItem.EarningSourceCategory.OFFERS)
                v = inflater.inflate(R.layout.earningsdatalist_first_item_layout,
                        layout, false);
            else if (item.getSourceCategory() == EarningSourceItem.EarningSourceCategory.COMPETITIONS) {
                v = inflater.inflate(R.layout.earningsdatalist_item_layout_red,
                        layout, false);
            } else v = inflater.inflate(R.layout.earningsdatalist_item_layout,
                    layout, false);

            // The row and both texts carry the item id as their tag, so onItemClicked can tell
            // which item was tapped wherever the touch landed.
            TextView itemTitle = (TextView) v.findViewById(R.id.listview_earnings_frag_list_item_text);
            TextView itemIncome = (TextView) v.findViewById(R.id.listview_earnings_frag_list_item_income);
            v.setTag(item.getId());
            itemTitle.setTag(item.getId());
            itemIncome.setTag(item.getId());
            total += System.currentTimeMillis() - start;
            // A spacer goes in whenever the category changes, including before the first item if
            // its category is not 0, since tracking starts at 0.
            if (category!=item.getCategory()) {
                layout.addView(getSpacer());
                category = item.getCategory();
            }
            // Rows in a category other than 0 lose the margins from their layout file; a daily
            // offer row then gets a 6 px bottom margin.
            if (item.getCategory()!=0) {
                ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            if (showDailyOffer && item.getSourceCategory()== EarningSourceItem.EarningSourceCategory.OFFERS) {
                ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(0, 0, 0, 6);

            }

            ((ImageView) v.findViewById(com.tapr.R.id.icon)).setImageResource(item.getIcon());
            // The label text comes from the item given the app resources.
            itemTitle.setText(item.getLabel(getResources()));

            // PERCENTAGE values get a percent sign, bold text, and no compound drawables.
            if ("PERCENTAGE".equals(item.getValueType())) {
                String val = Float.valueOf(item.getValue()).toString();
                itemIncome.setText(UiUtils.formatMoney(val, false) + "%");
                androidx.core.widget.TextViewCompat.setTextAppearance(itemIncome, R.style.BoldRalewayText);
                itemIncome.setCompoundDrawables(null, null, null, null);
            } else if ("WOW_COIN".equals(item.getValueType())) {
                // WOW_COIN values use the styled spannable unless DeviceUtils asks for plain text,
                // in which case four decimals are shown.
                if (!DeviceUtils.usePlainCoinText()) {
                    itemIncome.setText(UiUtils.formatFloatSpannable(getContext(), Float.valueOf(item.getValue()), R.style.BoldRalewayText, R.style.AutofitLayoutParams_white));
                } else {
                    itemIncome.setText(UiUtils.formatFourDecimals(item.getValue()));
                }
            } else {
                itemIncome.setText(item.getValue());
                androidx.core.widget.TextViewCompat.setTextAppearance(itemIncome, R.style.BoldRalewayText);
                itemIncome.setCompoundDrawables(null, null, null, null);
            }

            // The TOTAL row has a dark background, and its label is a format string that takes the
            // store date as day and short month.
            if (item.getSourceCategory() == EarningSourceItem.EarningSourceCategory.TOTAL) {
                DateFormat simpleDateFormatTotal = new SimpleDateFormat("dd MMM");
                v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_screen_blue_dark));
                itemTitle.setText(String.format(itemTitle.getText().toString(), simpleDateFormatTotal.format(new Date(earningsModel.getItemStore().getDate()))));
            } else if (item.getSourceCategory() == EarningSourceItem.EarningSourceCategory.MISSED_EARNINGS) {
                v.setBackgroundResource(R.drawable.textview_border_gray_radius_small);
            }

            // Disabled items gray out the title and the circle marker but stay clickable if
            // isClickable says so.
            if (!item.isEnabled()) {
                itemTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_transparent_k));
                TextView circle = (TextView) v.findViewById(R.id.listview_earnings_frag_list_item_circle);
                circle.setTextColor(getResources().getColor(R.color.gray_transparent_k));
            }

            // Rows that cannot be clicked hide the circle marker and get no click listener.
            if(!item.isClickable()){
                v.findViewById(R.id.listview_earnings_frag_list_item_circle).setVisibility(INVISIBLE);
            } else {
                v.setOnClickListener(onItemClickListener);
            }

            layout.addView(v);
        }
        layout.addView(getSpacer());
        long balance = earningsModel.getBalance();
        // A balance of -1 shows an empty balance text.
        if (balance==-1) {
            networkBalanceText.setText("");
        } else {
            networkBalanceText.setText(UiUtils.formatNumberString(Long.valueOf(balance).toString()));
            // When the full number no longer fits, a balance above 1000 switches to the compact
            // form; the listener reads the current model balance each time.
            if (networkBalanceEllipsisListener == null) {
                networkBalanceEllipsisListener = new WoowTextViewEmoji.EllipsisListener() {
                    @Override
                    public void onEllipsisChanged(boolean ellipsized) {
                        long current = earningsModel.getBalance();
                        if ((ellipsized)&&(current>1000))
                            networkBalanceText.setText(UiUtils.formatCompactNumber(current));
                    }
                };
                networkBalanceText.addEllipsisListener(networkBalanceEllipsisListener);
            }
        }
        earningsModel.getTotalEarnings();
        float rate = earningsModel.getRate();
        // Coin balance formats: 0 or at least 0.01 uses 2 decimals, above 99,999.99 no decimals,
        // above 999,999.99 millions with 3 decimals and an "M" suffix; anything between 0 and
        // 0.01, or below 0, gets 4 decimals.
        if (rate>=0.01f||rate==0) {
            if (rate>999999.99)
                coinBalanceText.setText(UiUtils.formatDecimal(Float.valueOf(rate/1000000.0f).toString(),3)+"M");
            else
                if (rate>99999.99)
                    coinBalanceText.setText(UiUtils.formatDecimal(Float.valueOf(rate).toString(),0));
                else
                    coinBalanceText.setText(UiUtils.formatDecimal(Float.valueOf(rate).toString(),2));
        } else
            coinBalanceText.setText(UiUtils.formatDecimal(Float.valueOf(rate).toString(),4));
        // The delta rows are laid out after the balances so the collect animations start from the
        // new figures.
        showDeltas();
    }

    /**
     * Model update callback: each change rebuilds the whole screen.
     */
    @Override
    public void onUpdate() {
        populateEarnings();
    }

    public void onAnimationsPaused() {
    }

    public void onAnimationsCleared() {
    }

    public void onEarningsReset() {
    }

    /**
     * Rebuilds both collectable rows from the model, unless a collection is running; in that case
     * it retries in 7.5 s, and any retry already queued is removed so only one stays pending.
     */
    public void showDeltas() {
        // Timestamps older than 15 s are cleared first, so a stuck animation cannot block this
        // forever.
        resetStaleAnimations();
        if ((coinAnimStart > 0) || (networkAnimStart > 0)) {
            {
                AppLogger.debug("EarningsFragLayout", "ShowDeltas can't run. Animation in progress: coinAnimationInProgress+" + coinAnimStart + " networkAnimationInProgress:" + networkAnimStart);
                handler.removeCallbacks(showDeltasRunnable);
                handler.postDelayed(showDeltasRunnable, 7500);
                return;
            }
        }
        screenSize.x = getContext().getResources().getDisplayMetrics().widthPixels;
        screenSize.y = getContext().getResources().getDisplayMetrics().heightPixels;
        // Reset before both layouts so the shared baseline uses only the current groups.
        maxParticleHeight=0;
        // The two delta layouts must run before the row layouts, which need the groups, widths and
        // tallest height they compute.
        layoutCoinDeltas(earningsModel.getBonusRate());
        layoutNetworkDeltas(earningsModel.getTotalEarnings());
        layoutCoinRow();
        layoutNetworkRow();
        //shift the delta texts to the top of the z-order so touches reach them
        ViewGroup vg = (ViewGroup) coinDeltaText.getParent();
        // Removing and re-adding each delta text makes it the last child, so it draws above the
        // icons and gets touches first.
        vg.removeView(coinDeltaText);
        vg.addView(coinDeltaText);
        vg = (ViewGroup) networkDeltaText.getParent();
        vg.removeView(networkDeltaText);
        vg.addView(networkDeltaText);
    }

    /**
     * Children exist only after inflation, so binding views and listeners happens here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Binds the widget's views to fields, sets up touch and click handlers and binds the banner ad
     */
    private void bindViews() {

        // Number format with at least one fraction digit, stored for the view.
        numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(1);

        // Shared by every clickable list row; it hands the tagged row view to the controller.
        onItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onItemClicked(v);
            }
        };

        // All views are looked up by id, so the inflated layout must contain each of these ids.
        dateText = (TextView) findViewById(R.id.fragment_earnings_date_text);
        usdRateView = (WowCoinToUsdRateView)findViewById(R.id.wow_coin_tousd_view_1);
        usdRateView.setTextColor(ContextCompat.getColor(getContext(), R.color.woow_green_2));

        LinearLayout networkBalance = (LinearLayout)findViewById(R.id.earnings_wallet_balance);
        networkBalanceText = (WoowTextViewEmoji) networkBalance.findViewById(R.id.earnings_wallet_balance_text);
        networkUnitText = (WoowTextViewEmoji) networkBalance.findViewById(R.id.earnings_wallet_joins_text);

        // Tapping the network balance block goes to onTopClicked; the top area's own touch
        // listener below handles press feedback and onTopReleased.
        networkBalance.setOnClickListener(onTopClickListener);

        listContainer = (ViewGroup)findViewById(R.id.earnings_frag_list_scroll);
        topTouchView = findViewById(R.id.earnings_top_layout);

        // The top area shrinks while pressed and springs back on release or cancel; every event is
        // consumed.
        topTouchView.setOnTouchListener(new OnTouchListener() {
            // Time of the last ACTION_DOWN, used to delay the release animation by the press time
            // capped at 100 ms.
            Long touchStart;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation press;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        press = createPressInAnimation();
                        v.setAnimation(press);
                        v.startAnimation(press);
                        touchStart = System.currentTimeMillis();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Remove the animation.
                        Animation pressout = createPressOutAnimation(Math.min(System.currentTimeMillis()-touchStart, 100));
                        v.setAnimation(pressout);
                        v.startAnimation(pressout);
                        viewListener.onTopReleased();
                        return true;

                    case MotionEvent.ACTION_CANCEL:
                        // Remove the animation.
                        pressout = createPressOutAnimation(Math.min(System.currentTimeMillis()-touchStart, 100));
                        v.setAnimation(pressout);
                        v.startAnimation(pressout);
                        return true;
                }
                return true;
            }
        });

        bannerContainer = (ViewGroup)findViewById(R.id.earnings_banner_layout);

        LinearLayout coinsRow = (LinearLayout)findViewById(R.id.earnings_coin_balance_layout);
        coinUnitText = (WoowTextViewEmoji) coinsRow.findViewById(R.id.earnings_coin_text);
        coinBalanceText = (WoowTextViewEmoji) coinsRow.findViewById(R.id.earnings_coin_balance_text);
        coinsRow.setOnClickListener(onBottomClickListener);

        // Shared by the coin row and its delta text: press feedback on the row, then a coin
        // collection once the release animation ends.
        View.OnTouchListener clickMenuHeader = new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // While a coin collection runs, every touch is consumed and ignored, so a second
                // collection cannot start.
                if (coinAnimStart>0) return true;
                Animation press;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        press = createPressInAnimation();
                        coinRow.setAnimation(press);
                        coinRow.startAnimation(press);
                        coinTouchTime = System.currentTimeMillis();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Remove the animation.
                        Animation pressout = createPressOutAnimation(Math.min(System.currentTimeMillis()-coinTouchTime, 100));
                        // The collection waits for the release animation to end and then runs only
                        // if UiUtils.isActionAllowed permits it.
                        pressout.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (!UiUtils.isActionAllowed(getContext(), true))
                                    return;
                                startCoinCollect();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        coinRow.setAnimation(pressout);
                        coinRow.startAnimation(pressout);
                        return true;

                    case MotionEvent.ACTION_CANCEL:
                        // Remove the animation.
                        pressout = createPressOutAnimation(Math.min(System.currentTimeMillis()-coinTouchTime, 100));
                        coinRow.setAnimation(pressout);
                        coinRow.startAnimation(pressout);
                        return true;
                }
                return true;
            }
        };

        coinDeltaText = (TextView) findViewById(R.id.earnings_coin_delta_text);

        coinRow = (RelativeLayout)findViewById(R.id.earnings_coin_row);
        // Tapping either the icon pile or the delta text starts the same coin collection.
        coinRow.setOnTouchListener(clickMenuHeader);
        coinDeltaText.setOnTouchListener(clickMenuHeader);

        bannerImage = (ImageView)findViewById(R.id.earnings_banner_image);
        bannerTitle = (TextView)findViewById(R.id.earnings_banner_title_text);

        // Network version of the coin touch handler, guarded by networkAnimStart and ending in
        // startNetworkCollect.
        View.OnTouchListener networkHeader = new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (networkAnimStart>0) return true;
                Animation press;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        press = createPressInAnimation();
                        networkRow.setAnimation(press);
                        networkRow.startAnimation(press);
                        networkTouchTime = System.currentTimeMillis();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Remove the animation.
                        Animation pressout = createPressOutAnimation(Math.min(System.currentTimeMillis()-networkTouchTime, 100));
                        pressout.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (!UiUtils.isActionAllowed(getContext(), true))
                                    return;
                                startNetworkCollect();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        networkRow.setAnimation(pressout);
                        networkRow.startAnimation(pressout);
                        return true;

                    case MotionEvent.ACTION_CANCEL:
                        // Remove the animation.
                        pressout = createPressOutAnimation(Math.min(System.currentTimeMillis()-networkTouchTime, 100));
                        networkRow.setAnimation(pressout);
                        networkRow.startAnimation(pressout);
                        return true;
                }
                return true;
            }
        };

        networkDeltaText = (TextView) findViewById(R.id.earnings_wallet_delta_text);

        networkRow = (ViewGroup)findViewById(R.id.earnings_wallet_row);
        // As with coins, both the icon block and the delta text start the network collection.
        networkRow.setOnTouchListener(networkHeader);
        networkDeltaText.setOnTouchListener(networkHeader);

        dividerView=(View)findViewById(R.id.earnings_vertical_divider);

        // Binds the custom banner ad in its slot through the base class; a banner that loads or
        // fails while the tab is not visible to the user is paused at once.
        bindAdView(R.id.earnings_frag_banner_ad_view, AdPlacement.EARNINGS_CUSTOM_BANNER, new CustomBannerAdView.BannerAdListener() {
            @Override
            public void onAdRendered(CustomBannerAdView bannerAdView) {
                AppLogger.verbose("ADME", "EarningsFragLayout onBannerAdImpressed");
            }

            @Override
            public void onAdLoaded(CustomBannerAdView bannerAdView) {
                AppLogger.verbose("ADME", "EarningsFragLayout onBannerLoaded");
                if (!visibleToUser) {
                    pauseAd();
                }
            }

            @Override
            public void onAdFailed(CustomBannerAdView bannerAdView) {
                AppLogger.verbose("ADME", "EarningsFragLayout onBannerAdFailed");
                if (!visibleToUser) {
                    pauseAd();
                }
            }

            @Override
            public void onAdClicked(CustomBannerAdView bannerAdView) {
                AppLogger.verbose("ADME", "EarningsFragLayout onBannerAdClicked");
            }
        });
    }

    /**
     * Sets a reference to the client model
     * @param earningsModel client model
     */
    public void setEarningsModel(EarningsMenu earningsModel) {
        // Stores the model and registers for its updates; nothing is drawn until the model reports
        // an update.
        this.earningsModel = earningsModel;
        this.earningsModel.addListener(this);
    }

    /**
     * Takes effect at the next rebuild of the list.
     */
    public void setShowDailyOffer(boolean showDailyOffer) {
        this.showDailyOffer = showDailyOffer;
    }

    /**
     * sets a reference to a controller/listener that will get fired when user interacts with this
     * view
     * @param viewListener the client supplied view listener
     */
    public void setViewListener(EarningsListener viewListener) {
        // Needed before any touch or collection finishes, since every handler calls it directly.
        this.viewListener = viewListener;
    }

    /**
     * Puts the currency icon to the left of the network balance, 19 dp tall with its aspect ratio
     * kept; nothing changes when the model has no currency.
     */
    public void applyBalanceIcon() {
        if (earningsModel.getCurrency()!=null) {
            Drawable balanceIcon = ContextCompat.getDrawable(getContext(),
                    UiUtils.getCurrencyIcon(earningsModel.getCurrency()));
            int targetHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    19, getResources().getDisplayMetrics());

            // Example: a 60 x 40 icon has aspect 1.5; at 2 px per dp the height is 38 px, the
            // width 57 px, and the padding 57 / 5 = 11 px.
            double aspect = balanceIcon.getIntrinsicWidth() * 1.0 / balanceIcon.getIntrinsicHeight();
            int targetWidth = (int) (targetHeight * aspect);

            balanceIcon.setBounds(0, 0, targetWidth, targetHeight);
            networkBalanceText.setCompoundDrawables(balanceIcon, null, null, null);
            networkBalanceText.setCompoundDrawablePadding(targetWidth / 5);
        }
    }
}

/*
 * Builds the full-screen lock screen overlay. It inflates its layout, sends taps to a
 * MainViewListener that it also hands to the four notification sub-layouts, and runs an upward
 * unlock swipe on the unlock area. A swipe longer than swipeThreshold grows the CircleView to
 * screen height and then calls the OnFinishActivityListener; a shorter swipe animates the circle
 * and the action button back. Drawing is held by a pre-draw listener until a global layout
 * listener sees either the interstitial ad format or two nonzero heights from setLayoutSize.
 * rearrangeViews then moves the clock, date and settings views into new wrappers. Those heights
 * and hideNotificationViews are kept through SavedState and applied again in onAttachedToWindow.
 */
package com.velvevel.talk.views.lockscreen.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.lockscreen.LockScreenNotificationData;
import com.velvevel.talk.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Layout for the lock screen overlay.
 */
public class LockScreenOverlayLayout extends RelativeLayout {

    /**
     * Serves as the log tag and also as the view tag that attachToRoot uses to find an overlay
     * that is already attached.
     */
    private final static String TAG = LockScreenOverlayLayout.class.getSimpleName();

    /**
     * Receives taps from the overlay. propagateListener passes the same instance to every
     * notification sub-layout that is found, so a null listener makes all those taps do nothing.
     */
    public interface MainViewListener {
        void onSettingsTap();
        void onNewsfeedTap();
        void onChatTap(String chatID);
        void onUnreadChatsTap();
        void onLatestChatsTap();
        void onInviteTap();
        void onActivityEmptyTap();
        void onInviteAccept(String contactId);
    }

    /**
     * Called once the unlock swipe has finished: after the circle fill animation ends, or at once
     * when isPowerSaveMode is true.
     */
    public interface OnFinishActivityListener {
        void onFinishActivity();
    }

    private TextView helloText;
    private ImageView actionButton;
    private RelativeLayout unlockArea;
    private CircleView circleView;
    private ImageView swipeAnim;
    /**
     * Holds the shrink-back animator from the last short swipe. ACTION_DOWN cancels it if it is
     * still running, so a new gesture starts from the default radius.
     */
    private ValueAnimator circleAnimator;
    /**
     * The upward distance in pixels, in raw screen coordinates from touchStartY, that must be
     * exceeded at ACTION_UP for the swipe to count as an unlock.
     */
    private int swipeThreshold;
    /**
     * The raw screen Y of the latest ACTION_DOWN. The threshold test, the button scaling and the
     * fill duration are all measured from it.
     */
    private float touchStartY;
    /**
     * The display height in pixels, used by animateCircleOut as the final circle radius.
     */
    private float screenHeight;
    private View.OnTouchListener touchListener;
    private ViewGroup topViewsHolder;
    private ViewGroup notificationHolder;
    private ViewGroup newsfeedHolder;
    private View adPlaceholder;
    private ImageView newsfeedImage;
    private TextView newsfeedText;
    private TextView clockText;
    private TextView dateText;
    private TextView dateNativeText;
    private ImageView settingsButton;
    private TextView dateDayText;

    private LockScreenOverlayNotificationUnreadChatsLayout unreadChatsLayout;
    private LockScreenOverlayNotificationLatestChatsLayout latestChatsLayout;
    private LockScreenOverlayNotificationInviteLayout inviteLayout;
    private LockScreenOverlayNotificationActivityEmptyLayout activityEmptyLayout;

    private MainViewListener mainViewListener;

    private OnFinishActivityListener finishActivityListener;

    // Param holders for saving instance state
    private int holderHeight;
    /**
     * Both heights stay 0 until setLayoutSize or onRestoreInstanceState sets them. rearrangeViews
     * does nothing while either of them is 0.
     */
    private int adPlaceholderHeight;

    /**
     * When true, setLayoutSize, rearrangeViews and updateNotifications return at once, and
     * showDateLayout replaces the hello text with the separate day and date texts.
     */
    private boolean hideNotificationViews;

    /**
     * initViews runs inside the constructor, so hideNotificationViews is still false while it
     * runs. attachToRoot sets the flag afterwards, and onAttachedToWindow applies it.
     */
    public LockScreenOverlayLayout(Context context) {
        super(context);
        initViews();
    }

    public void setOnFinishActivityListener(OnFinishActivityListener listener) {
        this.finishActivityListener = listener;
    }

    /**
     * Pushes the new listener down at once, because the sub-layouts only forward taps to the
     * listener they were given.
     */
    public void setViewListener(MainViewListener mainViewListener) {
        this.mainViewListener = mainViewListener;
        propagateListener();
    }

    /**
     * Each sub-layout that was found in the inflated layout gets the current listener, which may
     * be null. Null checks skip any layout that was not found.
     */
    private void propagateListener() {
        if (unreadChatsLayout != null) {
            unreadChatsLayout.setMainViewListener(mainViewListener);
        }

        if (latestChatsLayout != null) {
            latestChatsLayout.setMainViewListener(mainViewListener);
        }

        if (inviteLayout != null) {
            inviteLayout.setMainViewListener(mainViewListener);
        }

        if (activityEmptyLayout != null) {
            activityEmptyLayout.setMainViewListener(mainViewListener);
        }
    }

    /**
     * Attach an instance of LockScreenOverlayLayout to the root view.
     *
     * @param rootView  The ViewGroup which acts as the root. Must not be null.
     * @param hideNotificationViews whether or not to hide notification views.
     * @return LockScreenOverlayLayout instance or null if the LockScreenOverlayLayout has already been attached.
     */
    public static LockScreenOverlayLayout attachToRoot(final ViewGroup rootView, boolean hideNotificationViews) {

        // A second call on the same root finds the tagged view and returns null, instead of
        // stacking another overlay.
        if (rootView.findViewWithTag(TAG) != null) {
            Log.d(TAG, "attachToRoot. LockScreenLayout is already attached!");
            return null;
        }

        // create the overlay layout
        final LockScreenOverlayLayout overlayLayout = new LockScreenOverlayLayout(rootView.getContext());
        overlayLayout.setId(ViewUtils.generateViewId());  // generate a unique view id
        overlayLayout.setTag(TAG);
        // The flag is stored before addView, so it is already in place whenever onAttachedToWindow
        // runs.
        overlayLayout.setHideNotificationViews(hideNotificationViews);
        rootView.addView(overlayLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        return overlayLayout;
    }

    /**
     * Removes instance of LockScreenOverlayLayout from the specified activity.
     *
     * @param activity  The activity we want to remove the LockScreenOverlayLayout from.
     */
    public static void removeFromActivity(final Activity activity) {
        if (activity == null) {
            return;
        }

        removeFromWindow(activity.getWindow());

    }

    /**
     * Removes instance of LockScreenOverlayLayout from the specified window.
     *
     * @param window    The window we want to remove the LockScreenOverlayLayout from.
     */
    public static void removeFromWindow(final Window window) {

        if (window == null) {
            return;
        }

        if (window.getDecorView() != null
                && window.getDecorView().getRootView() != null) {

            // This is the content view of the window we want to remove the LockScreenOverlayLayout from.
            removeFromView(window.getDecorView().getRootView().findViewById(android.R.id.content));
        }
    }

    /**
     * Removes instance of LockScreenOverlayLayout from the specified view.
     *
     * @param rootView  The view which was defined as root.
     */
    public static void removeFromView(final View rootView) {

        if (rootView == null) {
            return;
        }

        // The search uses the woow_lockscreen_overlay id, not TAG, and it is that view's parent
        // that gets removed.
        final View view = rootView.findViewById(R.id.woow_lockscreen_overlay);

        if (rootView instanceof ViewGroup
                && view != null) {

            // ViewGroup.removeView only takes out direct children. The container is therefore
            // removed only when it sits directly under rootView; otherwise the hierarchy is left
            // as it is.
            final View container = (View) view.getParent();
            if (container != null) {
                ((ViewGroup) rootView).removeView(container);
            }

        }
    }

    public void setHideNotificationViews(boolean hideNotificationViews) {
        this.hideNotificationViews = hideNotificationViews;
    }

    /**
     * Runs once, from the constructor. Every findViewById below depends on the layout having been
     * inflated into this view first.
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.part_lockscreen_overlay, this);

        this.topViewsHolder = (ViewGroup) findViewById(R.id.lockscreen_top_views_holder);
        this.notificationHolder = (ViewGroup) findViewById(R.id.lockscreen_overlay_notification_holder);
        this.newsfeedHolder = (ViewGroup) findViewById(R.id.lockscreen_overlay_newsfeed_holder);
        this.adPlaceholder = findViewById(R.id.lockscreen_overlay_ad_placeholder);

        this.actionButton = (ImageView) findViewById(R.id.woow_lockscreen_overlay_action_btn);
        this.unlockArea = (RelativeLayout) findViewById(R.id.lockscreen_overlay_unlock_area);
        this.circleView = (CircleView) findViewById(R.id.circleVew);

        this.helloText = (TextView) findViewById(R.id.lockscreen_hello);
        this.clockText = (TextView) findViewById(R.id.lockscreen_textclock);
        this.dateNativeText = (TextView) findViewById(R.id.lockscreen_date_native);
        this.settingsButton = (ImageView) findViewById(R.id.lockscreen_btn_settings);
        this.dateDayText = (TextView) findViewById(R.id.lockscreen_date_interstitial_day);
        this.dateText = (TextView) findViewById(R.id.lockscreen_date_interstitial_date);

        // Uses the default locale and the time at construction: "EEE" gives the short day name and
        // "MM.dd" gives a two-digit month and day joined by a dot. This class does not refresh
        // these texts afterwards.
        String todayDay = new SimpleDateFormat("EEE").format(new Date());
        String todayDate = new SimpleDateFormat("MM.dd").format(new Date());
        this.dateNativeText.setText(todayDay + " " + todayDate);
        this.dateDayText.setText(todayDay);
        this.dateText.setText(todayDate);

        if (this.hideNotificationViews) {
            showDateLayout();
        }

        // Both heights are still 0 during construction, so this call returns without changing
        // anything.
        rearrangeViews();

        // One listener is shared by the newsfeed text and the newsfeed image, so a tap on either
        // reports the same onNewsfeedTap.
        View.OnClickListener  newsfeedClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mainViewListener != null) {
                    mainViewListener.onNewsfeedTap();
                }

            }
        };

        this.newsfeedText = (TextView) findViewById(R.id.lockscreen_newsfeed_text);
        this.newsfeedText.setOnClickListener(newsfeedClickListener);

        this.newsfeedImage = (ImageView) findViewById(R.id.lockscreen_newsfeed_image);
        this.newsfeedImage.setOnClickListener(newsfeedClickListener);

        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mainViewListener != null) {
                    mainViewListener.onSettingsTap();
                }

            }
        });

        // In power save mode the circle starts hidden and no centering listener is registered.
        // When power save is off, ACTION_DOWN shows the circle again.
        if (!isPowerSaveMode()) {

            // Center the circle on top of the woow_lockscreen_overlay_action_btn
            this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // This listener stays registered and recomputes the center on every layout
                    // pass. Example: a button at screen Y 1500 that is 90 px tall with 20 px
                    // bottom padding gives offset 10 (the division by 9 is an integer division)
                    // and centerY = 1500 - 45 + 10 + 10 = 1475. centerX is the button's left edge
                    // plus half its width.
                    int[] coordinates = new int[2];
                    actionButton.getLocationOnScreen(coordinates);
                    float offset = actionButton.getHeight() / 9;
                    float centerX = coordinates[0]+(actionButton.getWidth()/2);
                    float centerY = coordinates[1]+ -(actionButton.getHeight()/2) + offset + actionButton.getPaddingBottom()/2;

                    circleView.setCenter(centerX, centerY);
                    circleView.invalidate();
                }
            });
        } else {
            circleView.setVisibility(INVISIBLE);
        }

        // Measure display height for the swipe animation.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        this.screenHeight = (float)point.y;
        // The threshold is 400 px by default. On a display at most 600 px tall it becomes a third
        // of the height, so 480 gives 160.
        this.swipeThreshold = 400;
        if (this.screenHeight <= 600){
            this.swipeThreshold = (int)screenHeight/3;
        }

        this.touchListener = new View.OnTouchListener() {

            // The raw Y of the previous event in this gesture. Each ACTION_MOVE grows the circle
            // by the step since the last event, not by the distance since ACTION_DOWN.
            float prevY = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch ( event.getAction() ) {
                    case MotionEvent.ACTION_DOWN:

                        // When the user touches anywhere, it cancels the action button scaling-up.
                        actionButton.animate().cancel();

                        if (!isPowerSaveMode()) {
                            // Cancelling the shrink-back fires its onAnimationCancel, which resets
                            // the radius to the default. When nothing is running the reset is done
                            // directly, so both paths start the gesture from
                            // CircleView.defaultRadius.
                            if (circleAnimator != null && circleAnimator.isRunning()) {
                                circleAnimator.cancel();
                            } else {
                                circleView.setCircleRadius(CircleView.defaultRadius);
                                circleView.invalidate();
                            }
                            circleView.setVisibility(View.VISIBLE);
                        }
                        // The hint is hidden after the button cancel above, whose listener may
                        // have just shown it and posted a start. The stop is posted later, so it
                        // runs after that start.
                        swipeAnim.setVisibility(INVISIBLE);

                        //stop the looping animation
                        swipeAnim.post(new Runnable() {
                            @Override
                            public void run() {
                                ((AnimationDrawable)swipeAnim.getBackground()).stop();
                            }
                        });

                        // Stored as a raw screen coordinate, to match the raw Y values read in
                        // ACTION_MOVE and ACTION_UP.
                        touchStartY = event.getRawY();
                        prevY = touchStartY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only upward travel counts. A swipe from raw Y 1500 to 1050 gives 450,
                        // which is above the default 400, so the fill starts. A downward swipe
                        // gives a negative value and resets.
                        if (touchStartY - event.getRawY() > swipeThreshold) {
                            animateCircleOut(event.getRawY());
                        } else{
                            resetSwipe();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Button scaling follows only 0 to swipeThreshold of upward travel. Beyond
                        // the threshold, or below the start point, the button keeps its last
                        // scale.
                        float yDist = touchStartY - event.getRawY();
                        if (yDist >= 0 && yDist <= swipeThreshold) {
                            scaleActionButton(yDist);
                        }

                        if (!isPowerSaveMode()) {
                            // Moving up 10 px between events passes +20 to growRadius, and moving
                            // down passes a negative value. This step ignores the yDist range
                            // check above.
                            float radiusGrowth = (prevY - event.getRawY()) * 2;
                            circleView.growRadius(radiusGrowth);
                            circleView.invalidate();
                        }

                        prevY = event.getRawY();
                        break;
                }

                // Returning false does not consume the event, so the unlock area's own touch
                // handling also receives it.
                return false;
            }
        };

        this.unlockArea.setOnTouchListener(touchListener);

        // The hint's background must be an AnimationDrawable, because it is cast before every
        // start and stop. Starting it is posted so it runs from the message queue after
        // construction.
        this.swipeAnim = (ImageView) findViewById(R.id.lockscreen_overlay_swipe_anim);
        this.swipeAnim.post(new Runnable() {
            @Override
            public void run() {
                ((AnimationDrawable)swipeAnim.getBackground()).start();
            }
        });

        unreadChatsLayout = (LockScreenOverlayNotificationUnreadChatsLayout) findViewById(R.id.ls_notif_unread_chats_root);
        latestChatsLayout = (LockScreenOverlayNotificationLatestChatsLayout) findViewById(R.id.ls_notif_latest_chats_root);
        inviteLayout = (LockScreenOverlayNotificationInviteLayout) findViewById(R.id.ls_notif_invite_root);
        activityEmptyLayout = (LockScreenOverlayNotificationActivityEmptyLayout) findViewById(R.id.ls_notif_activity_empty_root);

        // The sub-layouts receive the listener held at this point, which is still null during
        // construction. A later setViewListener call repeats this pass.
        propagateListener();

        /*
         * Two listeners are used here:
         *
         * - OnPreDrawListener: holds back drawing of the layout until interstitialHandled is set,
         *   i.e. while we're waiting to handle the interstitial Ad.
         *
         * - OnGlobalLayoutListener: updates the banner ad position in the overlay and rearranges
         *   the views once the holder/adholder heights are known.
         */

        final AtomicBoolean interstitialHandled = new AtomicBoolean(
                AppContainer.getInstance().getLockScreenManager().isAtInterstitialAdFormat()
        );

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // Returning false cancels the current draw pass. Once the flag is set, the
                // listener removes itself so that later frames draw without this check.
                if (interstitialHandled.get()) {
                    // delete the listener before continuing.
                    LockScreenOverlayLayout.this.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;

                } else {
                    return false;
                }
            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // In interstitial format the banner math and the height wait are skipped: drawing
                // is released and this listener is removed on its first pass.
                if (AppContainer.getInstance().getLockScreenManager().isAtInterstitialAdFormat()) {
                    interstitialHandled.set(true);
                    ViewUtils.removeOnGlobalLayoutListener(LockScreenOverlayLayout.this, this);
                    return;
                }

                // Example: at 3x density the ad is 750 px tall, so in a 1920 px overlay adY is 960
                // - 375 = 585, measured from the overlay's top. This centres the ad vertically and
                // is sent again on every pass until the listener is removed.
                if (AppContainer.getInstance().getLockScreenManager().isAtBannerAdFormat()) {

                    int totalHeight = getHeight();
                    int adHeight = ViewUtils.dpToPx(getContext(), 250);
                    int adY = totalHeight / 2 - adHeight / 2;

                    // update the ad height and position within the overlay.
                    AppContainer.getInstance().getLockScreenManager().setAdPositionInLSOverlay(adY, adHeight);
                }

                // Drawing stays held until setLayoutSize has supplied two nonzero heights, unless
                // notification views are hidden. Until then this listener runs on every layout pass.
                if (hideNotificationViews || (holderHeight != 0 && adPlaceholderHeight != 0)) {
                    // delete the listener before rearranging the views.
                    ViewUtils.removeOnGlobalLayoutListener(LockScreenOverlayLayout.this, this);
                    rearrangeViews();
                    // allow the layout to draw.
                    interstitialHandled.set(true);
                }
            }
        });
    }

    /**
     * Without a listener the swipe ends with the circle at full size and nothing else happens.
     */
    private void finishActivity() {
        if (finishActivityListener != null) {
            finishActivityListener.onFinishActivity();
        }
    }

    /**
     * Shows the day and date texts in place of the hello text, the native date and the settings
     * button, and makes the top holder visible. The notification holder is left unchanged.
     */
    private void showDateLayout() {
        dateNativeText.setVisibility(GONE);
        settingsButton.setVisibility(GONE);
        dateDayText.setVisibility(VISIBLE);
        dateText.setVisibility(VISIBLE);
        helloText.setVisibility(GONE);
        topViewsHolder.setVisibility(VISIBLE);
    }

    /**
     * The argument is the raw Y at ACTION_UP. Example: touchStartY 1500, threshold 400 and a
     * release at 1000 give 1000 * 250 / 1100, about 227 ms, so releases higher on the screen get
     * shorter fills. ACTION_UP guarantees touchStartY > threshold + raw Y, so the divisor is
     * positive for on-screen touches. The 250 ms fallback covers a result of zero or less.
     */
    private void animateCircleOut(float yDist) {

        if (!isPowerSaveMode()) {

            float motionDuration = yDist * 250.0f / (touchStartY - swipeThreshold);
            float animDuration = motionDuration <= 0 ? 250.0f : motionDuration;

            // Grows the radius from its current, finger-grown value to screenHeight with an
            // accelerating curve.
            final ValueAnimator radiusAnimator =
                    ValueAnimator.ofFloat(circleView.getCircleRadius(), this.screenHeight)
                            .setDuration((long)animDuration);
            radiusAnimator.setInterpolator(new AccelerateInterpolator());
            radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    circleView.setCircleRadius((Float)radiusAnimator.getAnimatedValue());
                    circleView.invalidate();
                }
            });
            // Under the Animator contract, onAnimationEnd also fires after a cancel, so
            // finishActivity runs whether the fill completes or is cancelled.
            radiusAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishActivity();
                }
            });
            radiusAnimator.start();

        } else {
            // In power save mode there is no fill animation and the callback fires at once.
            finishActivity();
        }

    }

    /**
     * Shrinks the circle to 0 and scales the button back to 1, each over 150 ms, then shows and
     * restarts the swipe hint. The end and cancel paths of both animators run the same reset, so
     * an interrupted reset still leaves the default state.
     */
    private void resetSwipe() {

        if (!isPowerSaveMode()) {
            // Each call builds a new animator in place of the previous one. setInterpolator(null)
            // makes the ValueAnimator progress linearly.
            circleAnimator = ValueAnimator.ofFloat(circleView.getCircleRadius(), 0).setDuration(150);
            circleAnimator.setInterpolator(null);
            circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    circleView.setCircleRadius((Float) circleAnimator.getAnimatedValue());
                    circleView.invalidate();
                }
            });
            circleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The circle is hidden again at its default radius, ready to be shown by the
                    // next ACTION_DOWN.
                    circleView.setVisibility(View.INVISIBLE);
                    circleView.setCircleRadius(CircleView.defaultRadius);
                    circleView.invalidate();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    circleView.setVisibility(View.INVISIBLE);
                    circleView.setCircleRadius(CircleView.defaultRadius);
                    circleView.invalidate();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }


        // ViewPropertyAnimator keeps its listener for later animations, so both the end and the
        // cancel callbacks clear it. Otherwise the ACTION_DOWN cancel or a later scale would run
        // this hint restart again.
        actionButton.animate().scaleX(1.f).scaleY(1.f)
                .setDuration(150)
                .setStartDelay(0)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        actionButton.animate().setListener(null);
                        actionButton.setScaleX(1.f);
                        actionButton.setScaleY(1.f);
                        swipeAnim.setVisibility(View.VISIBLE);
                        swipeAnim.post(new Runnable() {
                            @Override
                            public void run() {
                                ((AnimationDrawable) swipeAnim.getBackground()).start();
                            }
                        });
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        actionButton.animate().setListener(null);
                        actionButton.setScaleX(1.f);
                        actionButton.setScaleY(1.f);
                        swipeAnim.setVisibility(View.VISIBLE);
                        swipeAnim.post(new Runnable() {
                            @Override
                            public void run() {
                                ((AnimationDrawable) swipeAnim.getBackground()).start();
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                })
                .start();

        // Guarded the same way as above, because circleAnimator is only built when power save mode
        // is off.
        if (!isPowerSaveMode()) {
            circleAnimator.start();
        }
    }

    /**
     * The scale grows linearly to 1.75 at swipeThreshold. With a threshold of 400 and 200 px of
     * travel it is 75 / 400 * 200 / 100 + 1 = 1.375.
     */
    private void scaleActionButton(float yDist) {

        float maxFactor = 75.f;

        float scale = maxFactor / (float)this.swipeThreshold * yDist * 1.f / 100.f + 1.0f;
        actionButton.setScaleX(scale);
        actionButton.setScaleY(scale);
    }

    /**
     * Queried on every call, so a change in power save mode takes effect from the next touch event
     * or animation step.
     */
    private boolean isPowerSaveMode() {
        PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        return powerManager.isPowerSaveMode();
    }

    /**
     * Ignored when notification views are hidden. Otherwise both heights are stored and, if both
     * are nonzero, the views are rearranged at once. The stored values also let the layout
     * listener from initViews release drawing.
     */
    public void setLayoutSize(int newHolderHeight, int newAdPlaceholderHeight) {

        if (this.hideNotificationViews) {
            return;
        }

        this.holderHeight = newHolderHeight;
        this.adPlaceholderHeight = newAdPlaceholderHeight;
        rearrangeViews();
    }

    /**
     * Fixes the heights of the ad placeholder and the top holder. It then inserts, at index 0 of
     * the top holder, a centred vertical LinearLayout that holds a RelativeLayout with the clock
     * and settings button, followed by the native date. Each call that passes both guards inserts
     * another such wrapper and moves the three views into it.
     */
    private void rearrangeViews() {

        if (this.hideNotificationViews) {
            return;
        }

        if (this.holderHeight == 0 || this.adPlaceholderHeight == 0) {
            return;
        }

        ViewGroup.LayoutParams adPHParams = this.adPlaceholder.getLayoutParams();
        adPHParams.height =adPlaceholderHeight;
        this.adPlaceholder.setLayoutParams(adPHParams);

        ViewGroup.LayoutParams holderParams = this.topViewsHolder.getLayoutParams();
        holderParams.height = holderHeight;
        this.topViewsHolder.setLayoutParams(holderParams);
        // Only the top padding is cleared; the other sides keep their values.
        this.topViewsHolder.setPadding(
                topViewsHolder.getPaddingLeft(),
                0,
                topViewsHolder.getPaddingRight(),
                topViewsHolder.getPaddingBottom()
        );

        LinearLayout ll = new LinearLayout(getContext());
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);

        this.topViewsHolder.addView(ll, 0);
        ll.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        RelativeLayout rl = new RelativeLayout(getContext());
        ll.addView(rl);

        LayoutParams rlParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        ((ViewGroup) settingsButton.getParent()).removeView(settingsButton);
        ((ViewGroup) clockText.getParent()).removeView(clockText);
        ((ViewGroup) dateNativeText.getParent()).removeView(dateNativeText);

        // The three views were detached first because a view that already has a parent cannot be
        // added elsewhere. addView converts their layout params to the new parent's type, which is
        // what makes the casts below valid.
        rl.addView(clockText);
        rl.addView(settingsButton);
        ll.addView(dateNativeText);

        clockText.setPadding(0, 0, 0, 0);
        LayoutParams clockParams = (LayoutParams) clockText.getLayoutParams();
        // The negative 6 dp top margin pulls the clock up.
        clockParams.setMargins(0, ViewUtils.dpToPx(getContext(),-6), 0, 0);
        clockParams.addRule(CENTER_HORIZONTAL, 1);
        clockText.setLayoutParams(clockParams);

        RelativeLayout.LayoutParams buttonParams = (LayoutParams) settingsButton.getLayoutParams();
        buttonParams.addRule(ALIGN_PARENT_RIGHT, 1);
        // ALIGN_BOTTOM refers to the clock's id, which resolves because both views now share the
        // same RelativeLayout.
        buttonParams.addRule(ALIGN_BOTTOM, R.id.lockscreen_textclock);
        settingsButton.setLayoutParams(buttonParams);

        dateNativeText.setPadding(0,0,0,0);
        LinearLayout.LayoutParams dateParams = (LinearLayout.LayoutParams) dateNativeText.getLayoutParams();
        dateParams.setMargins(0, ViewUtils.dpToPx(getContext(), -6), 0, 0);
        dateNativeText.setLayoutParams(dateParams);

        // show the holders once the newsfeed holder has been laid out.
        this.newsfeedHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed on its first call, so the holders are revealed once, after the first
                // layout pass of the newsfeed holder.
                ViewUtils.removeOnGlobalLayoutListener(newsfeedHolder, this);

                topViewsHolder.setVisibility(View.VISIBLE);
                notificationHolder.setVisibility(View.VISIBLE);
                newsfeedHolder.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each update helper reads the latest notification data from the lock screen manager and skips
     * the update when that data is null.
     */
    private void updateUnreadChats() {

        LockScreenNotificationData notificationData = AppContainer.getInstance().getLockScreenManager().getNotificationData();
        if (notificationData == null) {
            return;
        }

        unreadChatsLayout.updateChats(notificationData.getUnreadChats());
    }

    private void updateLatestChats() {

        LockScreenNotificationData notificationData = AppContainer.getInstance().getLockScreenManager().getNotificationData();
        if (notificationData == null) {
            return;
        }

        latestChatsLayout.updateChats(notificationData.getLatestChats());

    }

    private void updateInvites() {

        LockScreenNotificationData notificationData = AppContainer.getInstance().getLockScreenManager().getNotificationData();
        if (notificationData == null) {
            return;
        }

        inviteLayout.updateContactCount(notificationData.getContactCount());
    }

    /**
     * Shows exactly one of the four sub-layouts. Example: with no unread chats, an activity count
     * of 3 and 4 contacts, the invite layout shows; with 5 or more contacts the latest chats show
     * instead. An activity count of 0 or less shows the empty layout whatever the contact count.
     */
    public void updateNotifications() {

        if (this.hideNotificationViews) {
            return;
        }

        LockScreenNotificationData notificationData = AppContainer.getInstance().getLockScreenManager().getNotificationData();
        if (notificationData == null) {
            return;
        }

        // A null or empty unread list falls through to the activity and contact checks.
        if (notificationData.getUnreadChats() != null
                && !notificationData.getUnreadChats().isEmpty()) {

            // Display only unread chats
            inviteLayout.setVisibility(GONE);
            activityEmptyLayout.setVisibility(GONE);
            latestChatsLayout.setVisibility(GONE);

            unreadChatsLayout.setVisibility(VISIBLE);

            updateUnreadChats();

        } else {

            // There are no unread chats

            if (notificationData.getActivityCount() <= 0) {

                // Display only the activity_empty layout

                unreadChatsLayout.setVisibility(GONE);
                latestChatsLayout.setVisibility(GONE);
                inviteLayout.setVisibility(GONE);

                activityEmptyLayout.setVisibility(VISIBLE);

            } else {

                if (notificationData.getContactCount() < 5) {

                    // Display invites
                    unreadChatsLayout.setVisibility(GONE);
                    latestChatsLayout.setVisibility(GONE);
                    activityEmptyLayout.setVisibility(GONE);

                    inviteLayout.setVisibility(VISIBLE);

                    updateInvites();

                } else {

                    // Display latest chats
                    unreadChatsLayout.setVisibility(GONE);
                    inviteLayout.setVisibility(GONE);
                    activityEmptyLayout.setVisibility(GONE);

                    latestChatsLayout.setVisibility(VISIBLE);

                    updateLatestChats();
                }
            }
        }

    }

    /**
     * Reapplies the stored heights, which after onRestoreInstanceState are the saved ones, and
     * refreshes the notifications. It then applies a hideNotificationViews flag that was set after
     * construction.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setLayoutSize(holderHeight, adPlaceholderHeight);
        updateNotifications();
        if (hideNotificationViews && topViewsHolder != null) {
            showDateLayout();
        }
    }

    /**
     * Saves only the two heights and the hide flag. Notification content is rebuilt from the
     * manager on attach.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState( superState, holderHeight,
                                            adPlaceholderHeight,
                                            hideNotificationViews);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state ) {
        // The state must be the SavedState produced by onSaveInstanceState; super receives the
        // parent state wrapped inside it.
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());

        this.holderHeight           = savedState.getHolderHeight();
        this.adPlaceholderHeight    = savedState.getAdPlaceholderHeight();

        this.hideNotificationViews  = savedState.getHideNotificationViews();
    }

    /**
     * Written in this order: super state, holder height, ad height, then the flag as the string
     * "true" or "false". The Parcel constructor reads in the same order, so changing one side
     * means changing the other.
     */
    protected static class SavedState extends View.BaseSavedState {
        private int holderHeight;
        private int adPlaceholderHeight;
        private boolean hideNotificationViews;

        private SavedState(Parcelable savedState, int holderHeight,
                                                    int adPlaceholderHeight,
                                                    boolean hideNotificationViews) {
            super(savedState);
            this.holderHeight           = holderHeight;
            this.adPlaceholderHeight    = adPlaceholderHeight;
            this.hideNotificationViews  = hideNotificationViews;
        }

        private SavedState(Parcel in) {
            super(in);
            this.holderHeight           = in.readInt();
            this.adPlaceholderHeight    = in.readInt();
            // Boolean.valueOf gives true only for "true", ignoring case, and false for anything
            // else.
            this.hideNotificationViews  = Boolean.valueOf(in.readString());
        }

        public int getHolderHeight() { return holderHeight; }
        public int getAdPlaceholderHeight() { return adPlaceholderHeight; }
        public boolean getHideNotificationViews() { return hideNotificationViews; }

        @Override
        public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            destination.writeInt(this.holderHeight);
            destination.writeInt(this.adPlaceholderHeight);
            destination.writeString(String.valueOf(this.hideNotificationViews));
        }

        /**
         * Parcelable requires this CREATOR, which the framework uses to rebuild SavedState from a
         * Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}

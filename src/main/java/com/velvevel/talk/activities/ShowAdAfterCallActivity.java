/*
 * Shows a post-call screen over the lock screen with the contact's name, the call duration, the
 * avatar and an ad slot filled by a single-placement ad waterfall; when the waterfall reports no
 * ad or an unavailable ad, the avatar is shown instead. Five star toggles collect a call quality
 * rating. Three or more stars swap the stars for a thank-you panel after a delay, while one or two
 * stars leave at once. Every exit goes through exitShowAdAfterCallActivityWithCQFSent, which sends
 * feedback, opens CallFeedbackActivity or just finishes, depending on the checked stars. A
 * three-second countdown replaces its label with the close button, and that button's visibility
 * also gates the back key.
 */
package com.velvevel.talk.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.reports.CallFeedbackActivity;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ads.singleplacement.AdEventsListener;
import com.velvevel.talk.utils.ads.singleplacement.AdWaterfallSinglePlacement;
import com.velvevel.talk.utils.ads.singleplacement.SinglePlacementAdListener;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WoowButtonLight;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.feedback.CQFRating;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ShowAdAfterCallActivity extends WoowRootActivity {

    /**
     * Extra key read from the incoming intent and forwarded unchanged to CallFeedbackActivity;
     * when it is true, finishing on the non-negative paths may also sign the user out.
     */
    public static final String CALL_INITIATED_FROM_PUSH = "CALL_INITIATED_FROM_PUSH";

    /**
     * Delay in milliseconds before the stars give way to the thank-you panel; it is used after a
     * 3–5 star tap and once more from onCreate.
     */
    private final int REPLACE_RATING_STARS_WITH_TEXT_TIMEOUT = 3000;

    private TextView closeCountTv;

    private ImageButton btnClose;

    private FrameLayout adsFragmentHolder;

    private AvatarImageView imgContactAvatar;

    /**
     * Display the name of the contact.
     */
    private TextView txtContactName;

    /**
     * Display the call duration (time).
     */
    private TextView txtCallDuration;

    /**
     * The star buttons that represent the call quality.
     */
    private ToggleButton toggleStar1, toggleStar2, toggleStar3, toggleStar4, toggleStar5;

    /**
     * Only one of these is made visible at a time: rateMeLayout holds the stars and thankYouLayout
     * replaces it after a positive rating.
     */
    private RelativeLayout rateMeLayout, thankYouLayout;

    private TextView txtSelectedRatingLabel;

    /**
     * The call instance id.
     */
    private String callInstanceId;

    /**
     * Main-looper handler for the delayed layout swaps, countdown view updates and the deferred
     * sign-out check; it is created in onCreate before any click or timer callback can use it.
     */
    private Handler handler;

    /**
     * Countdown shown before the close button appears.
     */
    private CountDownTimer timer;

    private AdWaterfallSinglePlacement adWaterfallSinglePlacement;
    /**
     * Callbacks from the waterfall decide what fills the slot: a loaded ad shows the ad container,
     * and both the no-ad and unavailable cases fall back to the avatar.
     */
    private SinglePlacementAdListener adWaterfallListenerSinglePlacement = new SinglePlacementAdListener() {
        @Override
        public void onAdLoaded() {
            showAd();
        }

        @Override
        public void onNoAd() {
            showAvatar();
        }

        @Override
        public void onAdUnavailable() {
            showAvatar();
        }
    };

    /**
     * The stored intent is replaced so that later reads of CALL_INITIATED_FROM_PUSH see the newest
     * extras, and the views and callInstanceId are refreshed from it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setData(intent);
    }

    /**
     * The returned intent carries no extras, so setData leaves the views at their layout defaults
     * and callInstanceId stays null unless the caller adds the extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ShowAdAfterCallActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ad_after_call);
        // These two flags let the screen appear over the keyguard, and wakeScreen turns the
        // display on so the result is visible after the call.
        getWindow().addFlags(LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(LayoutParams.FLAG_DISMISS_KEYGUARD);
        ScreenUtils.wakeScreen(this);

        closeCountTv = findViewById(R.id.txt_close);

        btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(view -> {
            exitShowAdAfterCallActivityWithCQFSent();
        });
        adsFragmentHolder = findViewById(R.id.ad_fragment_holder);
        imgContactAvatar = findViewById(R.id.img_contact_avatar);
        txtContactName = findViewById(R.id.txt_contact_name);
        txtCallDuration = findViewById(R.id.txt_call_duration);

        toggleStar1 = findViewById(R.id.star1);
        toggleStar2 = findViewById(R.id.star2);
        toggleStar3 = findViewById(R.id.star3);
        toggleStar4 = findViewById(R.id.star4);
        toggleStar5 = findViewById(R.id.star5);

        rateMeLayout = findViewById(R.id.rate_me_layout);
        thankYouLayout = findViewById(R.id.thank_you_layout);

        txtSelectedRatingLabel = findViewById(R.id.txt_rating_label);

        WoowButtonLight thankYouButton = findViewById(R.id.thank_you_button);

        thankYouButton.setOnClickListener(v ->
                exitShowAdAfterCallActivityWithCQFSent()
        );

        setData(getIntent());

        handler = new Handler(Looper.getMainLooper());

        // Use those listeners on the buttons to display the texts on the center of the stars.
        toggleStar1.setChecked(false);
        toggleStar2.setChecked(false);
        toggleStar3.setChecked(false);
        toggleStar4.setChecked(false);
        toggleStar5.setChecked(false);

        // Stars 1 and 2 check themselves and every lower star, then leave at once, and a checked
        // star 1 or 2 with no higher star sends the user to CallFeedbackActivity.
        toggleStar1.setOnClickListener(button -> {
            txtSelectedRatingLabel.setText(getString(R.string.rating_label_1));
            toggleStar1.setChecked(true);
            toggleStar2.setChecked(false);
            toggleStar3.setChecked(false);
            toggleStar4.setChecked(false);
            toggleStar5.setChecked(false);
            exitShowAdAfterCallActivityWithCQFSent();
        });

        toggleStar2.setOnClickListener(button -> {
            txtSelectedRatingLabel.setText(getString(R.string.rating_label_2));
            toggleStar1.setChecked(true);
            toggleStar2.setChecked(true);
            toggleStar3.setChecked(false);
            toggleStar4.setChecked(false);
            toggleStar5.setChecked(false);
            exitShowAdAfterCallActivityWithCQFSent();
        });

        // Stars 3–5 check themselves and every lower star, schedule the swap to the thank-you
        // panel after 3000 ms unless the activity is finishing, and lock all stars. The screen
        // then stays open until the thank-you button, the close button or the back key is used.
        toggleStar3.setOnClickListener(button -> {
            txtSelectedRatingLabel.setText(getString(R.string.rating_label_3));
            toggleStar1.setChecked(true);
            toggleStar2.setChecked(true);
            toggleStar3.setChecked(true);
            toggleStar4.setChecked(false);
            toggleStar5.setChecked(false);
            handler.postDelayed(() -> {
                if (!isFinishing()) {
                    rateMeLayout.setVisibility(View.GONE);
                    thankYouLayout.setVisibility(View.VISIBLE);
                }
            }, REPLACE_RATING_STARS_WITH_TEXT_TIMEOUT);

            disableAllToggleStarButtons();
        });

        toggleStar4.setOnClickListener(button -> {
            txtSelectedRatingLabel.setText(getString(R.string.rating_label_4));
            toggleStar1.setChecked(true);
            toggleStar2.setChecked(true);
            toggleStar3.setChecked(true);
            toggleStar4.setChecked(true);
            toggleStar5.setChecked(false);
            handler.postDelayed(() -> {
                if (!isFinishing()) {
                    rateMeLayout.setVisibility(View.GONE);
                    thankYouLayout.setVisibility(View.VISIBLE);
                }
            }, REPLACE_RATING_STARS_WITH_TEXT_TIMEOUT);

            disableAllToggleStarButtons();
        });

        toggleStar5.setOnClickListener(button -> {
            txtSelectedRatingLabel.setText(getString(R.string.rating_label_5));
            toggleStar1.setChecked(true);
            toggleStar2.setChecked(true);
            toggleStar3.setChecked(true);
            toggleStar4.setChecked(true);
            toggleStar5.setChecked(true);
            handler.postDelayed(() -> {
                if (!isFinishing()) {
                    rateMeLayout.setVisibility(View.GONE);
                    thankYouLayout.setVisibility(View.VISIBLE);
                }
            }, REPLACE_RATING_STARS_WITH_TEXT_TIMEOUT);

            disableAllToggleStarButtons();
        });

        // Runs once, 3000 ms after creation, and only swaps the panels if a positive rating is
        // already checked by then; otherwise the stars stay on screen.
        handler.postDelayed(() -> {
            if (!isFinishing() && isPositiveRating()) {
                rateMeLayout.setVisibility(View.GONE);
                thankYouLayout.setVisibility(View.VISIBLE);
            }
        }, REPLACE_RATING_STARS_WITH_TEXT_TIMEOUT);

        // Placement, container id and listener are all set before start(), because the listener's
        // callbacks pick between showAd and showAvatar.
        adWaterfallSinglePlacement = new AdWaterfallSinglePlacement(this, getSupportFragmentManager());
        adWaterfallSinglePlacement.setAdPlacement(AdPlacement.AFTER_CALL);
        adWaterfallSinglePlacement.setFragContainerLayoutRes(adsFragmentHolder.getId());
        adWaterfallSinglePlacement.setAdWaterfallListenerSinglePlacement(adWaterfallListenerSinglePlacement);
        adWaterfallSinglePlacement.start();
        // The close countdown runs alongside the ad load and does not wait for it.
        startExitTimer();
    }

    private void showAvatar() {
        adsFragmentHolder.setVisibility(View.GONE);
        imgContactAvatar.setVisibility(View.VISIBLE);
    }

    private void showAd() {
        adsFragmentHolder.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the avatar's layout space while the ad is shown.
        imgContactAvatar.setVisibility(View.INVISIBLE);
    }

    @Override
    public AdEventsListener getAdEventsListener() {
        // Delegates to the waterfall created in onCreate, so the waterfall is only available after
        // onCreate has run.
        return adWaterfallSinglePlacement.getAdEventsListener();
    }

    /**
     * Sets the data. If an intent has been passed, that data is displayed in the views.
     *
     * @param intent with Extras, used to get the:<br>
     *               1. The first name of the contact.<br>
     *               2. The call duration time.<br>
     *               3. The conversation id for the avatar.<br>
     *               4. The call instance id.<br>
     */
    private void setData(Intent intent) {
        // Without extras nothing is updated, and callInstanceId keeps its previous value.
        if (intent != null && intent.getExtras() != null) {

            txtContactName.setText(intent.getStringExtra("com.velvevel.talk.android.CALL_FIRST_NAME"));
            txtCallDuration.setText(getFormatedHourMinuteSecondString(intent));
            imgContactAvatar.setupCallAvatar(intent.getStringExtra("com.velvevel.talk.android.CONVERSATION_ID"));

            // This id is the key for the call manager's feedback lookup and is passed on to
            // CallFeedbackActivity.
            callInstanceId = intent.getStringExtra("com.velvevel.talk.android.CALL_INSTANCE_ID");
        }
    }

    private void startExitTimer() {
        // Three seconds with one-second ticks. toSeconds truncates, so for example 2999 ms left is
        // shown as 2.
        final long totalMillis = TimeUnit.SECONDS.toMillis(3);
        final long countdownInterval = TimeUnit.SECONDS.toMillis(1);
        timer = new CountDownTimer(totalMillis, countdownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {

                final long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // View updates go through the main-looper handler.
                handler.post(() -> updateCloseCount(seconds));
            }

            private void updateCloseCount(long seconds) {
                closeCountTv.setText(String.valueOf((seconds)));
            }

            @Override
            public void onFinish() {
                // When the countdown ends the label is hidden and the close button shown, which
                // also enables the back key through onBackPressed.
                handler.post(() -> {
                    showCloseButton();
                });
            }

            private void showCloseButton() {
                closeCountTv.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
            }
        };

        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any onTick or onFinish that is still pending from touching views after
        // destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Disable all buttons to not allow user to click them again.
     */
    private void disableAllToggleStarButtons() {
        toggleStar1.setClickable(false);
        toggleStar2.setClickable(false);
        toggleStar3.setClickable(false);
        toggleStar4.setClickable(false);
        toggleStar5.setClickable(false);
    }

    private boolean isPositiveRating() {
        // Taps always check every lower star, so star 3 being checked means a rating of at least
        // 3.
        return toggleStar3.isChecked() || toggleStar4.isChecked() || toggleStar5.isChecked();
    }

    private boolean isNegativeRating() {
        // Callers test this only after isPositiveRating is false, so there it means exactly 1 or 2
        // stars.
        return toggleStar1.isChecked() || toggleStar2.isChecked();
    }

    private CQFRating getRatingFromChecks() {
        // Stars 4 or 5 map to WOW, star 3 to GOODENOUGH, and anything else to BAD. For example,
        // tapping star 4 checks stars 1–4 and gives WOW.
        return (toggleStar4.isChecked() || toggleStar5.isChecked()) ? CQFRating.WOW : toggleStar3.isChecked() ? CQFRating.GOODENOUGH : CQFRating.BAD;
    }

    private void exitShowAdAfterCallActivityWithCQFSent() {
        // A positive rating is sent only when the call manager holds a feedback entry for this
        // call instance; otherwise the screen just finishes.
        if (isPositiveRating()) {
            if (AppContainer.getInstance().getCallManager().getCallQualityFeedbacks().containsKey(callInstanceId)) {
                try {
                    CQFRating cqfRating = getRatingFromChecks();
                    // Success and network error both finish and run the sign-out check, so the
                    // screen stays open until the request completes either way.
                    ResponseHandler<StringMapResponse> responseSuccessListener = successResponse -> {
                        finish();
                        handleSignOutIfPushedCall();
                    };
                    ErrorResponseCallback<EmptyResponse> networkErrorCallback = (error, eTag) -> {
                        finish();
                        handleSignOutIfPushedCall();
                    };
                    AppContainer.getInstance().getWsManager().sendCallQualityFeedback(responseSuccessListener, cqfRating, callInstanceId,
                            new ArrayList<>(), new ArrayList<>(), "", "", networkErrorCallback);
                } catch (TalkException e) {
                    e.printStackTrace();
                    // If sending throws TalkException, the screen still finishes, so the user is
                    // not stuck on it.
                    finish();
                    handleSignOutIfPushedCall();
                }
            } else {
                finish();
                handleSignOutIfPushedCall();
            }
        } else if (isNegativeRating()) {
            Intent callFeedbackActivityIntent = new Intent(ShowAdAfterCallActivity.this, CallFeedbackActivity.class);
            // A negative rating hands over to CallFeedbackActivity with the call id and push flag,
            // and the sign-out check is skipped here.
            callFeedbackActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            callFeedbackActivityIntent.putExtra("call_instance_id", callInstanceId);
            callFeedbackActivityIntent.putExtra(CALL_INITIATED_FROM_PUSH,
                    getIntent().getBooleanExtra(CALL_INITIATED_FROM_PUSH, false)
            );

            startActivity(callFeedbackActivityIntent);
            finish();
        } else {
            // No star checked: the screen finishes without sending anything.
            finish();
            handleSignOutIfPushedCall();
        }
    }

    /**
     * Acts only for calls started from a push. It posts a check that signs out when the user is
     * logged in to Jabber, this activity is the task root, and no call is active.
     */
    private void handleSignOutIfPushedCall() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getBooleanExtra(CALL_INITIATED_FROM_PUSH, false)) {
                handler.post(() -> {
                    if (AppContainer
                            .getInstance()
                            .getUserCache()
                            .isJabberLoggedIn() && ShowAdAfterCallActivity.this.isTaskRoot() && AppContainer.getInstance().getCallManager().getCurrentCall() == null) {

                        AppContainer.getInstance().getConnectionManager().signOut(ShowAdAfterCallActivity.this);
                    }
                });
            }
        }

    }

    /**
     * Method that formats the time from seconds, minutes and hours to a single string
     * representation. It does not use the resources to translate the numbers.
     *
     * @param intent the intent holding the call duration
     * @return A Format String e.g: "00:12:11"
     */
    private String getFormatedHourMinuteSecondString(Intent intent) {
        String formatedTimeString;

        // -1 marks a missing duration extra.
        long duration = intent.getLongExtra("com.velvevel.talk.android.CALL_DURATION", -1);

        if (duration != -1) {
            // The duration is in seconds. For example, 3671 gives hour 1, min 71 % 60... that is
            // (3671 % 3600) / 60 = 1 and sec 11, producing "01:01:11"; hours of 10 or more are not
            // padded further, so 36000 gives "10:00:00".
            long hour = duration / 3600;
            long min = (duration % 3600) / 60;
            long sec = duration % 60;

            String stringHour = hour + "";
            String stringMin = min + "";
            String stringSec = sec + "";

            if (hour < 10) {
                stringHour = "0" + hour;
            }

            if (min < 10) {
                stringMin = "0" + min;
            }

            if (sec < 10) {
                stringSec = "0" + sec;
            }

            formatedTimeString = stringHour + ":" + stringMin + ":" + stringSec;
        } else {
            // A missing extra yields the two-field "00:00", unlike the three-field form above.
            formatedTimeString = "00:00";
        }

        return formatedTimeString;
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back does nothing until the close button shows; after that it
        // behaves like the close button.
        boolean isCloseAfterCallButtonDisplaying = btnClose.getVisibility() == View.VISIBLE;
        if (!isFinishing() && isCloseAfterCallButtonDisplaying) {
            exitShowAdAfterCallActivityWithCQFSent();
        }
    }
}

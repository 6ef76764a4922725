/*
 * Offer card that inflates its own layout and shows a title, subtitle, background gradient and
 * either a countdown or a loading spinner. The active and inactive states choose the title and
 * gradient from the first true flag of three. startCooldown runs a one-second CountDownTimer that
 * writes the formatted remaining time and tracks remainingSeconds. When it finishes, it clears the
 * timer, shows the clock and notifies the listener. The remaining seconds are saved in the
 * instance state, and restoring them starts a new countdown.
 */
package com.velvevel.talk.views.offerwall;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.TextFormatUtils;

public class TimerOfferView extends FrameLayout {

    public interface CooldownListener {
        void onCooldownExpired();
    }

    private ImageView backgroundImage;

    private TextView titleView;
    private TextView subtitleView;
    private TextView timerView;

    private ProgressBar progressBar;
    private ImageView arrowIcon;

    private CountDownTimer cooldownTimer;

    private CooldownListener cooldownListener;

    /**
     * Whole seconds left, updated on every tick. onSaveInstanceState writes it only while a
     * countdown is running.
     */
    private long remainingSeconds;

    public TimerOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById calls below can find them.
        inflater.inflate(R.layout.timer_offer_layout, this, true);

        backgroundImage = findViewById(R.id.backgroundImage);

        titleView = findViewById(R.id.titleText);
        titleView.setText(R.string.activate_offer_1_title);

        subtitleView = findViewById(R.id.descriptionText);
        subtitleView.setText(R.string.activate_offer_subtitle);

        timerView = findViewById(R.id.timerText);

        progressBar = findViewById(R.id.loadingProgress);

        arrowIcon = findViewById(R.id.activateArrow);
    }

    public void setBackgroundGradient(int gradientId) {
        // 0 means no resource and clears the image; showInactiveState relies on this.
        if(gradientId == 0)
            backgroundImage.setImageDrawable(null);
        else
            backgroundImage.setImageDrawable(getContext().getResources().getDrawable(gradientId));
    }

    public void setCooldownExpiredListener(CooldownListener cooldownListener) {
        this.cooldownListener = cooldownListener;
    }

    public void setSubtitle(int subtitleId) {
        subtitleView.setText(subtitleId);
    }

    public void setSubtitleColor(int color) {
        subtitleView.setTextColor(color);
    }

    public void setTitle(int titleValue) {
        titleView.setText(titleValue);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Flags are checked in the order clickCache, then videoCache, then videoOnline. If all are
     * false, the gradient and title stay as they were, but the colours, timer and arrow still
     * change.
     */
    public void showActiveState(boolean clickCache, boolean videoCache, boolean videoOnline) {
        if(clickCache) {
            setBackgroundGradient(R.drawable.trivia_active_gradient);
            setTitle(R.string.activate_offer_4_title);
        } else if(videoCache) {
            setBackgroundGradient(R.drawable.live_card_active_gradient);
            setTitle(R.string.activate_offer_1_title);
        } else if(videoOnline) {
            setBackgroundGradient(R.drawable.free_credits_active_gradient);
            setTitle(R.string.activate_offer_3_title);
        }

        setTitleColor(getContext().getResources().getColor(R.color.white));
        setSubtitleColor(getContext().getResources().getColor(R.color.white));

        timerView.setVisibility(VISIBLE);
        timerView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.clock_icon,0);

        arrowIcon.setVisibility(GONE);
    }

    /**
     * Unlike the active state, this always removes the gradient, shows the arrow and replaces the
     * subtitle. The timer stays visible but has no clock icon.
     */
    public void showInactiveState(boolean clickCache, boolean videoCache, boolean videoOnline) {
        if(clickCache) {
            setTitle(R.string.activate_offer_4_title);
        } else if(videoCache) {
            setTitle(R.string.activate_offer_1_title);
        } else if(videoOnline) {
            setTitle(R.string.activate_offer_3_title);
        }

        setBackgroundGradient(0);
        setTitleColor(getContext().getResources().getColor(R.color.black));

        arrowIcon.setVisibility(VISIBLE);

        setSubtitle(R.string.activate_offer_press);
        setSubtitleColor(getContext().getResources().getColor(R.color.mediumGray));

        timerView.setVisibility(VISIBLE);
        timerView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
    }

    public void clearTimerText() {
        timerView.setText("");
    }

    /**
     * A non-null timer means a countdown is running; onFinish and cancelCooldown both set it back
     * to null.
     */
    public boolean isCoolingDown() {
        return cooldownTimer!=null;
    }

    public void cancelCooldown() {
        if(cooldownTimer!=null) {
            cooldownTimer.cancel();
            cooldownTimer = null;
        }
    }

    public void startCooldown(int secondsInFuture) {
        // A call while a countdown runs is ignored and the running end time is kept; call
        // cancelCooldown first to restart.
        if(cooldownTimer==null) {
            // 90 seconds becomes a 90000 ms countdown that ticks every 1000 ms.
            cooldownTimer = new CountDownTimer(secondsInFuture*1000,1000) {
                @Override
                public void onFinish() {
                    // Cleared before the listener is notified, so the listener sees
                    // isCoolingDown() as false and may start a new cooldown.
                    cooldownTimer = null;
                    showTimer();
                    if(cooldownListener!=null) {
                        cooldownListener.onCooldownExpired();
                    } else {
                        Log.e("TimerOfferView", "Cooldowntimer ended and not notified", new Throwable());
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    timerView.setText(TextFormatUtils.formatDuration(millisUntilFinished));
                    // Integer division truncates, so 89500 ms left is stored as 89 seconds.
                    remainingSeconds = millisUntilFinished/1000;
                }
            };

            cooldownTimer.start();
            // Set right after start, so a save before the first tick stores the full duration.
            remainingSeconds = secondsInFuture;
            timerView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

    /**
     * Hides the timer and shows the progress bar; showTimer reverses this and restores the clock
     * icon.
     */
    public void showLoading() {
        timerView.setCompoundDrawables(null,null,null,null);
        timerView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public void showTimer() {
        timerView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.clock_icon,0);
        timerView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Carries the remaining seconds through save and restore; -1 means no countdown was running.
     */
    static class SavedState extends BaseSavedState {
        long savedSeconds;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(savedSeconds);
        }

        SavedState(Parcelable source) {
            super(source);
        }

        private SavedState(Parcel in) {
            super(in);
            savedSeconds = in.readLong();
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State from anything other than this class goes straight to the superclass.
        if(!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Restoring starts a countdown from the saved seconds if one was running when saved. A
        // listener set later still receives the expiry.
        if(ss.savedSeconds >= 0) {
            remainingSeconds = ss.savedSeconds;
            // This restarts from the truncated whole seconds. If a countdown is already running,
            // startCooldown ignores the restored value.
            startCooldown((int)remainingSeconds);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        // -1 makes restore skip the restart. A saved 0, taken when under a second was left, still
        // passes the >= 0 check and starts a zero-length countdown that finishes and notifies at
        // once.
        ss.savedSeconds = isCoolingDown() ? remainingSeconds : -1;
        return ss;
    }
}

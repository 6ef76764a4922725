/*
 * Cross-fades repeatedly between the phone-and-cat holder and the notification holder. After
 * inflation it treats whichever holder is visible as shown, then each cycle waits 3000 ms, fades
 * the shown view out and the hidden one in together. The fadeInDone and fadeOutDone flags are
 * shared by both animation listeners, so the next cycle is scheduled only once both animations
 * have ended, with roles swapped because the faded-out view was set GONE.
 */
package com.velvevel.talk.views.permissions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.velvevel.talk.R;

public class PermissionNotificationsLayout extends ListeningLayout<ListeningLayout.PermissionListener> {

    private RelativeLayout phoneAndCatHolder;
    private RelativeLayout notificationHolder;
    private View shownView;
    private View hiddenView;
    /**
     * Both flags start true so the first scheduleAnimations call from onFinishInflate passes its
     * check.
     */
    private boolean fadeInDone = true;
    private boolean fadeOutDone = true;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private ListeningLayout.PermissionListener viewListener;


    public PermissionNotificationsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListeningLayout.PermissionListener getViewListener() {
        return this.viewListener;
    }

    @Override
    public void setViewListener(ListeningLayout.PermissionListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.phoneAndCatHolder = (RelativeLayout)findViewById(R.id.rl_phone_and_cat_holder);
        this.notificationHolder = (RelativeLayout)findViewById(R.id.rl_notification_holder);

        this.fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        this.fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                fadeInDone = false;
                // The incoming view may be GONE from the previous cycle, so it is made visible as
                // its fade-in begins.
                hiddenView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeInDone = true;
                // Whichever end callback runs last sees both flags true and schedules the next
                // cycle; the earlier one finds a flag still false and does nothing.
                scheduleAnimations();
            }
        });

        this.fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                fadeOutDone = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeOutDone = true;
                // Setting the faded view GONE is the signal scheduleAnimations checks before
                // swapping shownView and hiddenView.
                shownView.setVisibility(GONE);
                scheduleAnimations();
            }
        });

        if(phoneAndCatHolder.getVisibility() == VISIBLE) {
            shownView = phoneAndCatHolder;
            hiddenView = notificationHolder;
        }

        // If both holders are visible, this second check wins and the notification holder is
        // treated as shown.
        if(notificationHolder.getVisibility() == VISIBLE) {
            shownView = notificationHolder;
            hiddenView = phoneAndCatHolder;
        }

        scheduleAnimations();
    }

    private void scheduleAnimations() {
        if(fadeInDone && fadeOutDone) {
            // Swap roles once the shown view has faded out
            if(shownView.getVisibility() == GONE){
                View temp = shownView;
                shownView = hiddenView;
                hiddenView = temp;
            }

            // Both animations use the same 3000 ms delay, so they run together. Example: phone
            // holder shown; after 3 s it fades out while the notification holder fades in; once
            // both end the phone holder is GONE, roles swap, and 3 s later the reverse runs.
            shownView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shownView.startAnimation(fadeOutAnimation);
                }
            }, 3000);

            hiddenView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hiddenView.startAnimation(fadeInAnimation);
                }
            }, 3000);


        }
    }

}

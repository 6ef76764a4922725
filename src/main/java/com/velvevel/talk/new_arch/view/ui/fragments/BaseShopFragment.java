/*
 * Shows and hides a shop screen's content layout by network state and drives the reconnecting bar
 * in the top bar. onResume runs showContentIfConnected, then onFragmentShown, then
 * updateReconnectingBar. That last call either marks the bar connected, schedules it to hide and
 * calls showContentIfConnected again, or marks it offline, shows it and calls hideContent. The
 * hiding flag links the two content methods: hideContent sets it before its exit animation and
 * showContentIfConnected clears it, so an exit animation that ends after a show no longer sets the
 * layout to GONE.
 */
package com.velvevel.talk.new_arch.view.ui.fragments;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.InteractiveFragment;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.TopBarLayout;

public abstract class BaseShopFragment extends InteractiveFragment {
    /**
     * Assigned here only by setContentLayout; showContentIfConnected and hideContent return early
     * while it is null.
     */
    protected RelativeLayout contentLayout;
    /**
     * Never assigned in this class; updateReconnectingBar returns early while it is null.
     */
    protected TopBarLayout topBar;
    /**
     * Created lazily on the first connected update that schedules a bar hide; onPause drops its
     * pending callbacks.
     */
    private Handler reconnectHandler;
    /**
     * True while hideContent's exit animation runs; the animation's end listener sets GONE only if
     * it is still true.
     */
    private boolean hiding;

    @Override
    public void showContentIfConnected() {
        if(this.contentLayout == null)
            return;
        // If the layout is visible but mid-exit, falling through clears hiding and restarts the
        // enter animation, so the pending GONE is skipped.
        if(contentLayout.getVisibility() == View.VISIBLE && !hiding)
            return;

        // Connectivity is checked only while attached; a detached fragment skips this check.
        if(isAdded()) {
            if(getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity()))
                return;
        }

        if(!LegacyCodeUtils.isFeatureEnabled())
            return;

        hiding = false;
        contentLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_base_shop_fragment_003e);
        contentLayout.startAnimation(animation);
    }

    protected void setContentLayout(RelativeLayout contentLayout) {
        this.contentLayout = contentLayout;
        // Tapping the content layout starts a reconnect when UiUtils.checkConnection returns true.
        this.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UiUtils.checkConnection(getContext()))
                    NetworkUtils.reconnect(getContext());
            }
        });
    }

    public void updateReconnectingBar() {
        if(topBar == null)
            return;
        if(getActivity()==null)
            return;

        final RelativeLayout reconnectingBar = (RelativeLayout) topBar.getReconnectingBar();
        if(reconnectingBar == null)
            return;
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // The bar switches to its second text and colour only when it is visible with the
            // offline or second text, then hides after 1000 ms.
            String barText = topBar.getReconnectingBarTextView().getText().toString();
            if (reconnectingBar.getVisibility() == View.VISIBLE && (barText.equals(getString(R.string.top_bar_reconnecting_bar_text)) || barText.equals(getString(R.string.top_bar_connected_bar_text)))) {
                topBar.getReconnectingBarTextView().setText(getString(R.string.top_bar_connected_bar_text));
                reconnectingBar.setBackgroundColor(getResources().getColor(R.color.topbar_connected_color));
                if (reconnectHandler == null)
                    reconnectHandler = new Handler();
                // The runnable holds the bar view itself and hides it 1000 ms later whatever its
                // text is by then.
                reconnectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnectingBar.setVisibility(View.GONE);
                    }
                }, 1000);
            }
            // Runs on every connected update, not only when the bar changed, so content hidden
            // while offline is brought back.
            showContentIfConnected();
        } else {
            topBar.getReconnectingBarTextView().setText(getString(R.string.top_bar_reconnecting_bar_text));
            reconnectingBar.setBackgroundColor(getResources().getColor(R.color.topbar_no_internet_connection_color));
            // The toast appears only on the first offline update, while the bar is still hidden;
            // repeated offline updates stay silent.
            if (reconnectingBar.getVisibility() != View.VISIBLE)
                Toast.makeText(getActivity(), R.string.chat_private_no_internet_message, Toast.LENGTH_SHORT).show();
            hideContent();
            reconnectingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending bar-hide runnables are dropped; onResume's updateReconnectingBar schedules a new
        // one if the bar still shows the connected text.
        if(reconnectHandler!=null)
            reconnectHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        showContentIfConnected();
        onFragmentShown();
        updateReconnectingBar();
    }

    @Override
    public void hideContent() {
        if(this.contentLayout == null)
            return;
        // Only a visible layout is animated out; a GONE or INVISIBLE one is left untouched.
        if(contentLayout.getVisibility() != View.VISIBLE)
            return;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_base_shop_fragment_0040);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(!hiding)
                    return;
                hiding = false;
                contentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hiding = true;
        contentLayout.startAnimation(animation);
    }
}

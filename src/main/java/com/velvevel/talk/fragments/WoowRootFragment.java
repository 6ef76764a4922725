/*
 * A base fragment that redraws a top bar's active-call strip and reconnecting strip whenever the
 * app broadcasts a connection, login, connecting-status or call event. The receiver is registered
 * in onResume and unregistered in onPause, so events only arrive while the fragment is resumed.
 * Every event ends in updateTopBar. That method reads the current and held call from the call
 * manager, the login state from the user cache (both via the AppContainer singleton) and network
 * state from ScreenUtils. Subclasses may override onLoggedInSuccess, onConnectionLost or
 * updateReceived to react to the same broadcasts.
 */
package com.velvevel.talk.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.ConnectionStateListener;
import com.velvevel.talk.fragments.groupchat.GroupChatActivityAddSubjectAndIconFragment;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.views.TopBarLayout;

/**
 * Root for all fragments (basic operations)
 */
public class WoowRootFragment extends Fragment implements ConnectionStateListener {


    /**
     * Bar whose strips are redrawn; it stays null unless onResume assigns it, and while it is null
     * updateTopBar draws nothing.
     */
    private TopBarLayout topBarLayout;

    /**
     * Routes CONNECTION_LOST and LOGIN_SUCCESS to their own callbacks and every other action to
     * updateReceived, which redraws only for the three remaining registered actions.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.velvevel.talk.android.CONNECTION_LOST")) {
                onConnectionLost();
            } else if (intent.getAction().equals("com.velvevel.talk.android.LOGIN_SUCCESS")) {
                onLoggedInSuccess();
            } else {
                updateReceived(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // One unregisterReceiver call in onPause removes all five filters registered here for
        // this receiver.
        AppUtils.registerAppReceiver(getActivity(), receiver, new IntentFilter("com.velvevel.talk.android.CONNECTION_LOST"));

        AppUtils.registerAppReceiver(getActivity(), receiver, new IntentFilter("CONNECTING_STATUS_CHANGED"));

        AppUtils.registerAppReceiver(getActivity(), receiver, new IntentFilter("com.velvevel.talk.android.LOGIN_SUCCESS"));

        AppUtils.registerAppReceiver(getActivity(), receiver, new IntentFilter("IMediaEngineListener.MSG_CALL_DESTROY"));

        AppUtils.registerAppReceiver(getActivity(), receiver, new IntentFilter("IMediaEngineListener.MSG_CALL_ON_HOLD"));

        // Only this subclass supplies a top bar (the other group chat screens extend
        // NetworkStatusFragment). For any other fragment topBarLayout stays null and updateTopBar
        // only logs an error.
        if (this instanceof GroupChatActivityAddSubjectAndIconFragment) {
            topBarLayout = ((GroupChatActivityAddSubjectAndIconFragment) this).getTopBarLayout();
        }

        // Redraws at once because broadcasts sent while paused were not received, so the bars
        // could otherwise show stale state.
        updateTopBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the reconnecting strip on leaving; if the device is still offline, the next
        // updateTopBar from onResume shows it again.
        if (topBarLayout != null && topBarLayout.getReconnectingBar() != null) {
            topBarLayout.getReconnectingBar().setVisibility(View.GONE);
        }
        if (receiver != null) {
            // Pairs with the registrations in onResume; unregistering a receiver that is not
            // registered throws IllegalArgumentException, so the two methods must stay balanced.
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onLoggedInSuccess() {
        updateTopBar();
    }

    @Override
    public void onConnectionLost() {
        updateTopBar();
    }

    @Override
    public void updateReceived(Intent intent) {
        // Any other action reaching this method is ignored without a redraw.
        if (intent.getAction().equals("IMediaEngineListener.MSG_CALL_DESTROY") || intent.getAction().equals("IMediaEngineListener.MSG_CALL_ON_HOLD") || intent.getAction().equals("CONNECTING_STATUS_CHANGED")) {
            updateTopBar();
        }
    }

    public void updateTopBar() {
        Log.d("updateTopBar", "updateTopBar");
        // Nothing is drawn inside CallActivity, or when no bar was found, and only the log line
        // below runs.
        if (topBarLayout != null && !(getActivity() instanceof CallActivity)) {
            RelativeLayout activeCallBar = (RelativeLayout) topBarLayout.getActiveCallBar();

            CallPojo callSession = AppContainer.getInstance().getCallManager().getCurrentCall();

            PhoneVerificationView callOnHoldState = AppContainer.getInstance().getCallManager().getHeldCall();

            if (activeCallBar != null) {
                // The strip is hidden only when there is neither a current call nor a held call.
                if (callSession == null && callOnHoldState == null) {
                    activeCallBar.setVisibility(View.GONE);
                }
                else {
                    activeCallBar.setVisibility(View.VISIBLE);

                    TextView view = (TextView) activeCallBar.findViewById(R.id.active_call_text);

                    // a call that is not active, or an explicit on-hold state, shows the "on hold" bar
                    if ((callSession != null && callSession.getCallViewModel() != null && callSession.getCallViewModel().getState() != CallViewModel.CallState.ACTIVE && (!callSession.getCallViewModel().isIncoming() || (callSession.getCallViewModel().isIncoming() && callSession.getCallViewModel().isAnswered()))) || (callOnHoldState != null && callOnHoldState.isWaiting())) {
                        // Worked cases: an outgoing call in a non-ACTIVE state turns the strip
                        // gold, and so does a held call that isWaiting. An incoming call that is
                        // ringing and unanswered fails the inner test, so it stays green unless a
                        // waiting held call exists.
                        activeCallBar.setBackgroundColor(getResources().getColor(R.color.gen_gold_normal));
                        view.setTextColor(getResources().getColor(R.color.gen_black));
                        view.setText(getResources().getString(R.string.call_on_hold_topbar_text));
                        view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icn_topbar_call_on_hold), null, null, null);
                    } else {
                        // Green covers an ACTIVE call, an unanswered incoming call, and a held
                        // record that is not waiting when there is no current call.
                        activeCallBar.setBackgroundColor(getResources().getColor(R.color.gen_green));
                        view.setTextColor(getResources().getColor(R.color.gen_white));
                        view.setText(getResources().getString(R.string.top_bar_active_call_bar_text));
                        view.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(getResources(), R.drawable.ic_active_call_topbar, null), null, null, null);
                    }
                }
            }

            // The reconnecting strip has three cases: online and logged in, online and still
            // connecting, or offline. If the device is online but neither logged in nor
            // connecting, the strip is left as it is.
            final RelativeLayout reconnectingBar = (RelativeLayout) topBarLayout.getReconnectingBar();

            if (reconnectingBar != null) {
                if (ScreenUtils.isNetworkAvailable(getActivity())) {
                    Log.d("updateTopBar", "isNetworkAvailable");
                    if (AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
                        // The strip's current text records which state showed it. The "connecting"
                        // text first switches to the "connected" text and colour and then hides
                        // after 1000 ms. The offline "reconnecting" text just hides after the
                        // delay. Any other text leaves the strip unchanged.
                        if (reconnectingBar.getVisibility() == View.VISIBLE) {
                            if (topBarLayout.getReconnectingBarTextView().getText().toString().equals(getString(R.string.top_bar_connecting_bar_text))) {
                                topBarLayout.getReconnectingBarTextView().setText(getString(R.string.top_bar_connected_bar_text));
                                reconnectingBar.setBackgroundColor(getResources().getColor(R.color.topbar_connected_color));

                                // The one-second delay keeps the "connected" text on screen
                                // briefly before the strip disappears.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (reconnectingBar != null) {
                                            reconnectingBar.setVisibility(View.GONE);
                                        }
                                    }
                                }, 1000);
                            }else if (topBarLayout.getReconnectingBarTextView().getText().toString().equals(getString(R.string.top_bar_reconnecting_bar_text))){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (reconnectingBar != null) {
                                            reconnectingBar.setVisibility(View.GONE);
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    } else if (AppContainer.getInstance().getUserCache().isConnecting()) {
                        // The strip is hidden now (below) and shown only if, 5000 ms later, the
                        // app is still connecting and not logged in. A reconnect shorter than five
                        // seconds therefore never shows the strip or the toast.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecks the fragment's attachment because it may have been
                                // detached during the delay, and getString or getResources then
                                // throw IllegalStateException.
                                if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn() && AppContainer.getInstance().getUserCache().isConnecting() && getActivity() != null && !getActivity().isFinishing() && isAdded()) {

                                    if (topBarLayout != null) {
                                        topBarLayout.getReconnectingBarTextView().setText(getString(R.string.top_bar_connecting_bar_text));
                                    }
                                    if (reconnectingBar != null) {
                                        reconnectingBar.setBackgroundColor(getResources().getColor(R.color.topbar_connecting_color));
                                        reconnectingBar.setVisibility(View.VISIBLE);
                                    }

                                    Toast.makeText(getActivity(), R.string.chat_private_connecting_message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 5000);
                        // Runs immediately, before the delayed runnable above has a chance to show
                        // the strip.
                        reconnectingBar.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("updateTopBar", "! isNetworkAvailable");
                    // This text is what the online branch later matches to hide the strip once the
                    // network returns.
                    topBarLayout.getReconnectingBarTextView().setText(getString(R.string.top_bar_reconnecting_bar_text));
                    reconnectingBar.setBackgroundColor(getResources().getColor(R.color.topbar_no_internet_connection_color));

                    // The toast appears only when the strip goes from hidden to visible, so
                    // repeated broadcasts while offline do not repeat it.
                    if (reconnectingBar.getVisibility() != View.VISIBLE) {
                        Toast.makeText(getActivity(), R.string.chat_private_no_internet_message, Toast.LENGTH_SHORT).show();
                    }

                    reconnectingBar.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Log.e("WoowRootActivity", "No topbar for activity: " + this);
        }
    }
}

/*
 * Shows the team leaderboard tab. It asks the WsManager for team leaderboard data, copies whatever
 * the leaderboards manager holds into a LeaderboardPairView model bound to the inflated layout,
 * and reacts to app-wide intents passed to updateReceived. Data comes in two ways: requests are
 * sent on view creation, selection, login and some resumes, and the model is rebuilt from cached
 * data when a TEAM leaderboard change or a contacts update arrives. The flags requestDataOnResume,
 * updateModelOnShow and isInView decide whether the model is rebuilt when the tab comes back.
 * Layout callbacks open the invite, contact, profile and leaderboard info screens.
 */
package com.velvevel.talk.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.LeaderboardInfoActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.profile.FriendContactActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.LeaderboardPairView;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.views.FragmentLeaderboardTeamLayout;
import com.velvevel.talk.views.fullscreendialogs.StatusBannerDialog;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;

import org.json.JSONObject;

public class FragmentLeaderboardTeam extends TabbedRootFrag<FragmentLeaderboardTeamLayout> {

    private static final String TAG = "FragmentLeaderboardProduct";

    /**
     * Main-thread handler for the delayed model refresh in notifyModelChanged; onPause clears
     * every pending message on it.
     */
    private Handler hndUpdates;
    private FragmentLeaderboardTeamLayout layout;
    /**
     * Created anew in each onCreateView. It holds the current user's team leaderboard and the
     * network contacts, and initLeaderboardsModel fills it.
     */
    private LeaderboardPairView leaderboardTeamModel;

    private StatusBannerDialog changeStatusDialog;


    //Variables
    private boolean requestDataOnResume = false;

    //region Fragment Listeners
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    //endregion

    //region Fragment Life Cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.debug("USER_VISIBLE", "EarningsFrag.onCreateView() -> isVisibleToUser: " + getUserVisibleHint());

        // The request goes out before the model exists. initLeaderboardsModel on the next lines
        // only uses a team leaderboard the leaderboards manager already holds, and leaves the
        // model empty while that is null.
        AppContainer.getInstance().getWsManager().requestTeamLeaderboards();

        leaderboardTeamModel = new LeaderboardPairView();
        initLeaderboardsModel();

        hndUpdates = new Handler();

        /**
         * Create the Layout
         */
        layout = (FragmentLeaderboardTeamLayout) inflater.inflate(R.layout.fragment_leaderboard_team, container, false);
        // The listener and model are attached before the view is returned, so callbacks and model
        // refreshes reach the layout from its first display.
        layout.setViewListener(viewListener);
        layout.setModel(leaderboardTeamModel);

        // Cleared because the model was just filled; manageSelection rebuilds the model only when
        // this flag is true.
        updateModelOnShow = false;

        syncNetworkItems();

        return layout;

    }

    @Override
    public void onResume() {
        AppLogger.debug("USER_VISIBLE", "LeaderboardsFrag.onResume() -> isVisibleToUser: " + getUserVisibleHint() + "; isInterActive: " + ScreenUtils.isInteractive(WoowApplication.getAppContext()));

        if (layout != null) {

            layout.onReset();
            // Visible only if the tab hint is true, the fragment is attached, the screen is
            // interactive and the drawer is closed; any one of these false hides it.
            layout.setVisibleToUser(getUserVisibleHint() && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());

            // onPause sets this flag when no current user was shown. On resume it re-requests if
            // the manager still has no team leaderboard, and otherwise builds the model from the
            // cached one. The flag is then cleared, so the retry happens once per pause.
            if (requestDataOnResume) {
                if(AppContainer.getInstance().getLeaderboardsManager().getTeamLeaderboard() == null) {
                    AppContainer.getInstance().getWsManager().requestTeamLeaderboards();
                } else {
                    initLeaderboardsModel();
                }
                requestDataOnResume = false;
            }
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if (layout != null) {
            layout.setVisibleToUser(false);
            layout.onStop();
            // A model with no current user means nothing was shown yet, so the next onResume
            // retries loading.
            if (leaderboardTeamModel == null || leaderboardTeamModel.getCurrentUser() == null)
                requestDataOnResume = true;

        }

        if (hndUpdates != null) {
            // Passing null removes all callbacks and messages, including a pending delayed
            // refresh, so nothing touches the model while paused.
            hndUpdates.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(layout != null)
            layout.refreshAd();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches the layout from the model before the view goes away. leaderboardTeamModel must
        // be non-null here, which onCreateView ensures.
        leaderboardTeamModel.removeListener(layout);
        super.onDestroyView();
    }
    //endregion

    //region Layout Listener
    private final FragmentLeaderboardTeamLayout.TeamViewListener viewListener = new FragmentLeaderboardTeamLayout.TeamViewListener() {
        // Logs the invite event and opens the invite screen, only while the fragment has an
        // activity.
        @Override
        public void onFooterClicked() { //Add Friends
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_InviteAndErn", (JSONObject) null);
                NavigationUtils.openInviteFriends(activity);
            }
        }

        // Opens FriendContactActivity for the friend id with source value 2. CLEAR_TOP closes any
        // activities above an existing instance in the task instead of stacking a new one on them.
        @Override
        public void onChatClicked(String friendId) { //Contact
            Intent intent = new Intent(getContext(), FriendContactActivity.class);
            intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", friendId);
            intent.putExtra("FriendContactActivity.BUNDLE_FRIEND_SOURCE", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
            AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Friends_Contact", (JSONObject) null);
        }

        // Opens FriendProfileActivity unless the id is the user's own account. A TalkException
        // from that check is printed, and nothing opens.
        @Override
        public void onEmailClicked(String friendId) { //Friend Profile
            try {
            if(!AppContainer.getInstance().getUserSession().isOwnAccount(friendId)) {
                Intent intent = new Intent(getContext(), FriendProfileActivity.class);
                intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", friendId);
                getContext().startActivity(intent);
            }
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCloseRequested() {// leaderboard info
            Intent intent = new Intent(getContext(), LeaderboardInfoActivity.class);
            startActivity(intent);
        }
    };

    //endregion

    //region Layout Control
    @Override
    public FragmentLeaderboardTeamLayout getLayout() {
        return layout;
    }

    //endregion

    //region Extras
    private void initLeaderboardsModel(){
        // Does nothing unless the fragment is attached and the model exists. With a cached team
        // leaderboard, it sets that as the current user, takes the network contacts as friends and
        // refreshes the model. With none, only a debug line is written and the model keeps its old
        // data.
        if(isAdded() && leaderboardTeamModel != null) {
            if(AppContainer.getInstance().getLeaderboardsManager().getTeamLeaderboard() != null) {
                leaderboardTeamModel.setCurrentUser(AppContainer.getInstance().getLeaderboardsManager().getTeamLeaderboard());
                leaderboardTeamModel.setFriends(AppContainer.getInstance().getNetworkContactsManager().getContacts());
                leaderboardTeamModel.refresh();
                AppLogger.debug(TAG, "initLeaderboardsModel");
            } else {
                AppLogger.debug(TAG, "initLeaderboardsModel empty PersonalProductLeaderboard");
            }
        }
    }

    /**
     * Can run before onCreateView, so the null check stores the hint without touching the layout.
     * layout.onStart runs only on becoming visible, but the visibility flag is recomputed on every
     * call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.debug("USER_VISIBLE", "LeaderboardsFrag.setUserVisibleHint(): " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (layout == null) return;

        if (isVisibleToUser) {
            layout.onStart();
        }

        layout.setVisibleToUser(isVisibleToUser && isAdded() && ScreenUtils.isInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());
    }

    @Override
    public void manageOrientationChange(boolean isAlive) {
        //No Op
    }

    /**
     * Every selection sends a fresh request. The model is rebuilt from cached data only when
     * updateModelOnShow is true, and the flag is cleared first.
     */
    @Override
    public void manageSelection() {
        AppContainer.getInstance().getWsManager().requestTeamLeaderboards();

        isInView = true;
        if (updateModelOnShow) {
            updateModelOnShow = false;
            initLeaderboardsModel();
        }
    }

    @Override
    public void manageUnselection() {
        isInView = false;
    }

    @Override
    public boolean consumeOnBackPressed() {
        return false;
    }

    public void stopAutomations() {
        //No Op
    }

    /**
     * Resets the ad failure state and shows the ad only when the fragment is attached and has a
     * layout. It then re-requests team leaderboards in every case, and re-syncs contacts only when
     * the layout exists.
     */
    @Override
    public void onLoggedInSuccess() {
        if (isAdded()) {
            if (layout != null) {
                layout.resetAdFailed();
                layout.showAd();
            }
        }
        AppContainer.getInstance().getWsManager().requestTeamLeaderboards();
        if (layout != null)
            syncNetworkItems();
    }

    @Override
    public void onConnectionLost() {
        if (layout != null)
            layout.hide();
    }

    public void onDrawerClosed() {
        //No Op
    }

    public void onDrawerOpened() {
        //No Op
    }

    /**
     * Intents without an action are ignored. Profile and fraud-check updates refresh the layout
     * only while the tab is in view. Contact updates always replace the model's friends, but
     * refresh the model only once a current user is set. A leaderboard change rebuilds the model
     * only when its extra names the TEAM type.
     */
    @Override
    public void updateReceived(Intent receivedIntent) {
        AppLogger.info(TAG, "updateReceived:" + receivedIntent.getAction() + isInView);
        if (receivedIntent.getAction() == null) {
            return;
        }

        switch (receivedIntent.getAction()) {
            case "com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED":
                if(isInView) { //Update UI
                    if(layout != null)
                        layout.refreshIfAllowed();
                }
                break;
            case "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE":
                if (isInView && layout != null) {
                    layout.refreshIfAllowed();
                }
                break;

            case "com.velvevel.talk.android.WS_NETWORK_CONTACTS_UPDATED":
                if(leaderboardTeamModel != null) {
                    leaderboardTeamModel.setFriends(AppContainer.getInstance().getNetworkContactsManager().getContacts());
                    if(leaderboardTeamModel.getCurrentUser() != null) {
                        leaderboardTeamModel.refresh();
                    }
                }
                break;
            case "com.velvevel.talk.android.LEADERBOARDS_CHANGED":
                // equals is called on the TEAM key, so a missing extra simply fails the test
                // instead of throwing.
                if (LeaderboardType.TEAM.getKey().equals(receivedIntent.getStringExtra("com.velvevel.talk.android.LEADERBOARDS_CHANGED"))) {
                    initLeaderboardsModel();
                }
                break;

        }
    }

    /**
     * View.post runs the task on the UI thread through the view's queue. The task then starts a
     * new thread for requestNetworkContacts, so that call stays off the UI thread. Each call
     * starts its own thread.
     */
    private void syncNetworkItems() {
        if(layout != null)
            layout.post(new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AppContainer.getInstance().getWsManager().requestNetworkContacts();

                        }
                    }).start();
                }
            });
    }

    /**
     * Gaining window focus resets the layout and losing it stops it, the same calls onResume and
     * onPause make.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(layout != null) {
            if (hasFocus) {
                layout.onReset();
            } else {
                layout.onStop();
            }
        }
    }
    //endregion

    //region Private utils
    private void notifyModelChanged() {
        // Debounces refreshes: each call cancels everything pending on the handler and schedules
        // one model refresh 50 ms later. For example, calls at 0 ms and 30 ms give a single
        // refresh at 80 ms. Before onCreateView creates the handler, the call does nothing.
        if (hndUpdates == null) {
            return;
        }
        hndUpdates.removeCallbacksAndMessages(null);
        hndUpdates.postDelayed(new Runnable() {
            @Override
            public void run() {
                leaderboardTeamModel.refresh();
            }
        }, 50);
    }
    //endregion
}

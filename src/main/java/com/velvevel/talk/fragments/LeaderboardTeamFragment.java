/*
 * Shows the team leaderboard: the current user's team entry, paired with the user's network
 * contacts, in a LeaderboardPairView model. Team data is requested over the web socket and rebuilt
 * into the model by initModel when a LEADERBOARDS_CHANGED broadcast carries the team key. Contacts
 * are requested on a separate thread and pushed into the model by the WS_NETWORK_CONTACTS_UPDATED
 * broadcast. onPause marks a reload when no current user is set, and onResume handles that only
 * while a layout exists. The listener handles invites, chats and profile views for contacts.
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
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.views.FragmentLeaderboardTeamLayout;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;

public class LeaderboardTeamFragment extends AccountAwareFragment<FragmentLeaderboardTeamLayout>
{

  private static final String TAG = "FragmentLeaderboardProduct";
  private FragmentLeaderboardTeamLayout layout;
  private LeaderboardPairView model;
  private Handler handler;

  //indicates that a reload is needed on the next resume
  private boolean needsReload = false;


  /**
   * Sets the team leaderboard as the current user, replaces the friends with the contacts
   * manager's list, and refreshes. Contacts are copied only when a team leaderboard is cached;
   * otherwise the model is left unchanged.
   */
  private void initModel()
  {
    if (!isAdded())
    {
      return;
    }

    if(model == null)
    {
      return;
    }

    if (AppContainer.getInstance().getLeaderboardsManager().getTeamLeaderboard() != null)
    {
      model.setCurrentUser(AppContainer.getInstance().getLeaderboardsManager().getTeamLeaderboard());
      model.setFriends(AppContainer.getInstance().getNetworkContactsManager().getContacts());
      model.refresh();
      AppLogger.verbose(TAG, "initLeaderboardsModel");
    }
    else
    {
      AppLogger.verbose(TAG, "initLeaderboardsModel empty PersonalProductLeaderboard");
    }
  }

  /**
   * Posts to the layout's message queue and then starts a new thread for the contacts request, so
   * the request never runs on the main thread. Nothing is queued when there is no layout yet.
   */
  private void reloadInBackground()
  {
    if(layout != null)
    {
      layout.post(new Runnable()
      {
        @Override
        public void run()
        {
          new Thread(new Runnable()
          {
            public void run()
            {
              AppContainer.getInstance().getWsManager().requestNetworkContacts();
            }
          }).start();
        }
      });
    }
  }

  @Override
  public void setBusy(boolean busy)
  {
  }

  @Override
  public void hideKeyboard()
  {
    // Clearing the inherited visible flag stops the profile and fraud-check broadcasts from
    // refreshing the layout; reloadData sets the flag again.
    visible = false;
  }

  @Override
  public boolean isReady()
  {
    return false;
  }

  @Override
  public FragmentLeaderboardTeamLayout getContentView()
  {
    return layout;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Handles the layout's callbacks: the info screen, invites, chatting with a contact and opening
   * a contact's profile.
   */
  private final FragmentLeaderboardTeamLayout.TeamViewListener viewListener = new FragmentLeaderboardTeamLayout.TeamViewListener()
  {

    @Override
    public void onCloseRequested()
    {
      Intent intent = new Intent(getContext(), LeaderboardInfoActivity.class);
      startActivity(intent);
    }

    @Override
    public void onFooterClicked()
    {
      // The event is tracked and the invite screen opened only while the fragment is attached to
      // an activity.
      FragmentActivity activity = getActivity();
      if (activity != null)
      {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_InviteAndErn", null);
        AppNavigation.openSendInvite(activity);
      }
    }

    @Override
    public void onChatClicked(String otherUserId)
    {

      // Opens the contact screen for the given user id, with the source extra set to 2. CLEAR_TOP
      // reuses an existing instance in the task and closes any activities above it.
      Intent intent = new Intent(getContext(), FriendContactActivity.class);
      intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", otherUserId);
      intent.putExtra("FriendContactActivity.BUNDLE_FRIEND_SOURCE", 2);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      getContext().startActivity(intent);

      AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Friends_Contact", null);
    }

    @Override
    public void onEmailClicked(String otherUserId)
    {

      //can't open the profile
      try {
      // The user's own entry has no friend profile, so a click on it is ignored. If the ownership
      // check throws, the stack trace is printed and the profile opens anyway.
      if (AppContainer.getInstance().getUserSession().isOwnAccount(otherUserId))
      {
        return;
      }
      } catch (com.velvevel.talk.exceptions.TalkException e) {
        e.printStackTrace();
      }


      Intent intent = new Intent(getContext(), FriendProfileActivity.class);
      intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", otherUserId);
      getContext().startActivity(intent);
    }
  };


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    AppLogger.verbose("USER_VISIBLE", "EarningsFrag.onCreateView() -> isVisibleToUser: " + this.getUserVisibleHint());
    // The request goes out before the model exists, and the model is filled from whatever is
    // already cached. The fresher team data arrives through the LEADERBOARDS_CHANGED broadcast.
    AppContainer.getInstance().getWsManager().requestTeamLeaderboards();
    model = new LeaderboardPairView();
    // The model must be created first, because initModel returns early while the model is null.
    initModel();
    handler = new Handler();

    layout = (FragmentLeaderboardTeamLayout) inflater.inflate(R.layout.fragment_leaderboard_team, container, false);
    layout.setViewListener(viewListener);
    layout.setModel(model);

    // The model was just built from the cache, so any earlier pending refresh is dropped.
    pendingRefresh = false;

    // This must run after the layout is assigned, because reloadInBackground posts through the
    // layout and does nothing without it.
    reloadInBackground();

    return layout;
  }

  @Override
  public void onDestroy()
  {
    if(layout != null)
    {
      layout.refreshAd();
    }

    super.onDestroy();
  }

  @Override
  public void onDestroyView()
  {
    // Detaches the layout from the model's listeners as the view goes away.
    model.removeListener(layout);
    super.onDestroyView();
  }

  @Override
  public void onPause()
  {
    if (layout != null)
    {
      layout.setVisibleToUser(false);
      layout.onStop();
      // With no current user the team data never arrived, so the next resume loads it again.
      if( model == null ||
          model.getCurrentUser() == null)
      {
        needsReload = true;
      }
    }

    if (handler != null)
    {
      handler.removeCallbacksAndMessages(null);
    }

    super.onPause();
  }

  @Override
  public void onResume()
  {
    AppLogger.verbose("USER_VISIBLE", "LeaderboardsFrag.onResume() -> isVisibleToUser: " + this.getUserVisibleHint() + "; isInterActive: " + NetworkUtils.isScreenOn(WoowApplication.getInstance()));

    if(layout != null)
    {
      // Unlike in the product fragment, the reload logic sits inside this check. A resume without
      // a layout keeps needsReload set and starts no fetch.
      layout.onReset();
      layout.setVisibleToUser(this.getUserVisibleHint() && isAdded() && NetworkUtils.isScreenOn(WoowApplication.getInstance()) && !hasOverlay());

      //requests a reload if it's needed
      if (needsReload)
      {
        //the information is empty. Request it
        if (AppContainer.getInstance().getLeaderboardsManager().getTeamLeaderboard() == null)
        {
          // No team entry is cached, so it is requested from the server and arrives by broadcast.
          AppContainer.getInstance().getWsManager().requestTeamLeaderboards();
        }
        else
        {
          // Cached data is applied at once, and then a fetch is started.
          initModel();
          AppContainer.getInstance().getLeaderboardsManager().fetchTeamLeaderboard();
        }

        // Cleared in both branches, so one empty pause causes at most one reload.
        needsReload = false;
      } else
      {
        // Normal resume: only a fetch is started.
        AppContainer.getInstance().getLeaderboardsManager().fetchTeamLeaderboard();
      }
    }

    super.onResume();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    if (layout != null)
    {
      if (hasFocus)
      {
        // Gaining focus resets the layout; losing focus stops it.
        layout.onReset();
      }
      else
      {
        layout.onStop();
      }
    }
  }

  @Override
  public void onCallStateChanged()
  {
    if (layout != null)
    {
      layout.hide();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    AppLogger.verbose("USER_VISIBLE", "LeaderboardsFrag.setUserVisibleHint(): " + isVisibleToUser);
    // Super is called first so that getUserVisibleHint matches the new value. The layout is
    // started only when the fragment becomes visible.
    super.setUserVisibleHint(isVisibleToUser);

    if (layout == null)
    {
      return;
    }

    if (isVisibleToUser)
    {
      layout.onStart();
    }

    layout.setVisibleToUser(isVisibleToUser && isAdded() && NetworkUtils.isScreenOn(WoowApplication.getInstance()) && !hasOverlay());
  }

  @Override
  public void onBroadcastIntent(Intent intent)
  {
    AppLogger.debug(TAG, "updateReceived:" + intent.getAction() + visible);
    // A switch on a null String throws NullPointerException, so actions without a name are
    // skipped.
    if (intent.getAction() == null)
    {
      return;
    }

    switch (intent.getAction())
    {
      case "com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED":
        if(visible && layout != null)
        {
          layout.refreshIfAllowed();
        }
        break;

      case "com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE":
        if (visible && layout != null)
        {
          layout.refreshIfAllowed();
        }
        break;

      case "com.velvevel.talk.android.LEADERBOARDS_CHANGED":
        // The extra is stored under the action name itself. Only the team key rebuilds the model.
        String leaderboardType = intent.getStringExtra("com.velvevel.talk.android.LEADERBOARDS_CHANGED");
        if(LeaderboardType.TEAM.getKey().equals(leaderboardType))
        {
          initModel();
        }
        break;

      case "com.velvevel.talk.android.WS_NETWORK_CONTACTS_UPDATED":
        if(model != null)
        {
          // The new contacts always replace the friends, but the model is redrawn only once a
          // current user is set. Before that, initModel refreshes the model when the team data
          // arrives.
          model.setFriends(AppContainer.getInstance().getNetworkContactsManager().getContacts());
          if(model.getCurrentUser() != null)
          {
            model.refresh();
          }
        }

        break;
    }
  }

  @Override
  public void onConnectionChanged()
  {
    // Clears the layout's ad-failed state and shows the ad again while attached. Team data is
    // requested in every case, and contacts whenever a layout exists.
    if (isAdded() && layout != null)
    {
      layout.resetAdFailed();
      layout.showAd();
    }

    AppContainer.getInstance().getWsManager().requestTeamLeaderboards();


    if(layout != null)
    {
      reloadInBackground();
    }
  }

  @Override
  public void reloadData()
  {
    // Unlike the product fragment, this leaves needsReload as it is. It restores the visible flag
    // and applies a deferred refresh by rebuilding the model.
    AppContainer.getInstance().getWsManager().requestTeamLeaderboards();

    visible = true;
    if (pendingRefresh)
    {
      pendingRefresh = false;
      initModel();
    }
  }
}

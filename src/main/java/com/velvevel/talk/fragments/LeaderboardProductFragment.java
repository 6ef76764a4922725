/*
 * Shows the product leaderboard as a list and opens a product's tutorial when the user picks it.
 * onCreateView asks the web-socket manager for fresh product leaderboards and builds a
 * LeaderboardListView model that initModel fills from the leaderboards manager's cache. Later data
 * arrives as a LEADERBOARDS_CHANGED broadcast, which rebuilds the model again. onPause marks the
 * fragment for reload when the model has no users, and onResume then either requests the data
 * again or rebuilds from the cache. The layout counts as visible to the user only when the visible
 * hint is set, the fragment is attached, the screen is on and no overlay is shown.
 */
package com.velvevel.talk.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.util.CollectionUtils;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.LeaderboardInfoActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.leaderboard.LeaderboardProductType;
import com.velvevel.talk.pojos.views.LeaderboardListView;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.views.FragmentLeaderboardProductLayout;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;

public class LeaderboardProductFragment extends AccountAwareFragment<FragmentLeaderboardProductLayout>
{
  private static final String TAG = "FragmentLeaderboardProduct";
  private FragmentLeaderboardProductLayout layout;
  private LeaderboardListView model;
  private Handler handler;

  //indicates that a reload is needed on the next resume
  private boolean needsReload = false;


  /**
   * Copies the cached product leaderboards into the model and refreshes it. It does nothing while
   * the fragment is detached or before onCreateView has created the model. When the cache is null,
   * the model keeps whatever users it already had.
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

    if (AppContainer.getInstance().getLeaderboardsManager().getProductLeaderboards() != null)
    {
      model.setUsers(AppContainer.getInstance().getLeaderboardsManager().getProductLeaderboards());
      model.refresh();
      AppLogger.verbose(TAG, "initLeaderboardsModel");
    }
    else
    {
      AppLogger.verbose(TAG, "initLeaderboardsModel empty PersonalProductLeaderboard");
    }
  }

  /**
   * Clears any pending callback before posting, so calls that come less than 50 ms apart collapse
   * into a single refresh. It returns early until onCreateView has created the handler.
   */
  private void refreshModelDelayed()
  {
    if (handler == null)
    {
      return;
    }

    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        model.refresh();
      }
    }, 50);
  }


  /**
   * Only a switch to busy schedules a refresh; setBusy(false) does nothing.
   */
  @Override
  public void setBusy(boolean busy)
  {
    if ((model != null) && busy)
    {
      AppLogger.debug(TAG, "notifyModelChanged");
      refreshModelDelayed();
    }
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
  public FragmentLeaderboardProductLayout getContentView()
  {
    return layout;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Handles the layout's callbacks: the close request opens the leaderboard info screen, and a
   * product selection opens that product's tutorial.
   */
  private final FragmentLeaderboardProductLayout.ProductViewListener viewListener = new FragmentLeaderboardProductLayout.ProductViewListener()
  {

    @Override
    public void onCloseRequested()
    {
      Intent intent = new Intent(getContext(), LeaderboardInfoActivity.class);
      startActivity(intent);
    }

    @Override
    public void onProductSelected(LeaderboardProductType leaderboardProductType)
    {

      // GAMES to SHOP pass true as the second argument, while COMPUTER, UBI and WEB take only the
      // activity. UNDEFINED is ignored silently; any other value shows a toast.
      switch (leaderboardProductType)
      {
        case GAMES:
          AppNavigation.openGamesTutorial(getActivity(), true);
          break;

        case AUTODONATION:
          AppNavigation.openDoingGoodTutorial(getActivity(), true);
          break;

        case REMIT:
          AppNavigation.openRemitTutorial(getActivity(), true);
          break;

        case TALK:
          AppNavigation.openTalkTutorial(getActivity(), true);
          break;

        case OFFERWALL:
          AppNavigation.openInstantEarnTutorial(getActivity(), true);
          break;

        case SHOP:
          AppNavigation.openShopTutorial(getActivity(), true);
          break;

        case COMPUTER:
          AppNavigation.openComputerTutorial(getActivity());
          break;

        case UBI:
          AppNavigation.openUBITutorial(getActivity());
          break;

        case WEB:
          AppNavigation.openSmartWebTutorial(getActivity());
          break;

        case UNDEFINED:
          break;

        default:
          Toast.makeText(getActivity(), "Product not supported", Toast.LENGTH_SHORT).show();
      }
    }
  };


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    AppLogger.verbose("USER_VISIBLE", "EarningsFrag.onCreateView() -> isVisibleToUser: " + this.getUserVisibleHint());
    // The request goes out before the model exists, and the model is filled from whatever is
    // already cached. The fresher data then arrives through the LEADERBOARDS_CHANGED broadcast.
    AppContainer.getInstance().getWsManager().requestProductLeaderboards();
    model = new LeaderboardListView();
    // The model must be created first, because initModel returns early while the model is null.
    initModel();
    handler = new Handler();

    layout = (FragmentLeaderboardProductLayout) inflater.inflate(R.layout.fragment_leaderboard_product, container, false);
    layout.setViewListener(viewListener);
    layout.setModel(model);

    // The model was just built from the cache, so any earlier pending refresh is dropped.
    pendingRefresh = false;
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
      // Hides and stops the layout while paused.
      layout.setVisibleToUser(false);
      layout.onStop();
      // An empty result (a null model, or a null or empty user list) marks the fragment so that
      // the next onResume loads the data again.
      if( model == null ||
          CollectionUtils.isEmpty(model.getUsers()))
      {
        needsReload = true;
      }
    }

    if (handler != null)
    {
      // Drops any delayed refresh so that none runs while the fragment is paused.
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
      layout.onReset();
      // Uses the same four conditions as setUserVisibleHint, so both paths agree on visibility.
      layout.setVisibleToUser(this.getUserVisibleHint() && isAdded() && NetworkUtils.isScreenOn(WoowApplication.getInstance()) && !hasOverlay());

    }


    //requests a reload if it's needed
    if(needsReload)
    {
      //the information is empty. Request it
      if(CollectionUtils.isEmpty(AppContainer.getInstance().getLeaderboardsManager().getProductLeaderboards()))
      {
         // Nothing is cached (a null or empty list), so the leaderboards are requested from the
         // server and arrive by broadcast.
         AppContainer.getInstance().getWsManager().requestProductLeaderboards();
      }
      //we have information. Rebuild the model from it
      else
      {
        // Data is cached: the model is rebuilt from it at once, and then a fetch is started.
        initModel();
        AppContainer.getInstance().getLeaderboardsManager().fetchProductLeaderboard();
      }

      // Cleared in both branches, so one empty pause causes at most one reload.
      needsReload = false;
    }
    else
    {
      // Normal resume: only a fetch is started, because the model already has users.
      AppContainer.getInstance().getLeaderboardsManager().fetchProductLeaderboard();
    }

    super.onResume();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    if (layout != null)
    {
      // Gaining focus resets the layout; losing focus stops it.
      if (hasFocus)
      {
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
      // A call-state change hides the layout.
      layout.hide();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    AppLogger.verbose("USER_VISIBLE", "LeaderboardsFrag.setUserVisibleHint(): " + isVisibleToUser);
    // Super is called first so that getUserVisibleHint matches the new value. Before onCreateView
    // there is no layout, and only the hint is stored.
    super.setUserVisibleHint(isVisibleToUser);

    if (layout == null)
    {
      return;
    }

    if (isVisibleToUser)
    {
      // The layout is started only when the fragment becomes visible; hiding only updates the
      // visibility flag.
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
        // The profile and fraud-check events only refresh the layout while the visible flag is
        // set.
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
        // The extra is stored under the action name itself. Only the product key rebuilds the
        // model, and a missing extra fails the equals check.
        String leaderboardType = intent.getStringExtra("com.velvevel.talk.android.LEADERBOARDS_CHANGED");
        if(LeaderboardType.PRODUCT.getKey().equals(leaderboardType))
        {
          initModel();
        }
        break;
    }
  }

  @Override
  public void onConnectionChanged()
  {
    // Clears the layout's ad-failed state and shows the ad again, but only while attached. The
    // leaderboards are requested again in every case.
    if (isAdded() && layout != null)
    {
      layout.resetAdFailed();
      layout.showAd();
    }

    AppContainer.getInstance().getWsManager().requestProductLeaderboards();
  }

  @Override
  public void reloadData()
  {
    // A request is already in flight, so the resume reload is not needed. The visible flag is
    // restored, and a refresh deferred through pendingRefresh is applied by rebuilding the model
    // from the cache.
    AppContainer.getInstance().getWsManager().requestProductLeaderboards();

    needsReload = false;

    visible = true;
    if (pendingRefresh)
    {
      pendingRefresh = false;
      initModel();
    }
  }
}
